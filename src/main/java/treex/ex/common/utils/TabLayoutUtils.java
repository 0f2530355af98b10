package treex.ex.common.utils;

import com.google.android.material.tabs.TabLayout;

/** Tab strip look shared by the OTC screens. */
public class TabLayoutUtils {

    /** The selected-tab indicator as wide as the tab's text instead of the whole tab. */
    public static void reflex(TabLayout tabLayout) {
        if (tabLayout != null) {
            tabLayout.setTabIndicatorFullWidth(false);
        }
    }
}
