/*
 * Looks up the record screen's app bar, tab strip and pager by id, assigns them to the activity,
 * and clears them again on unbind.
 */
package treex.ex.otc.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import treex.ex.R;

public class AdOrderRecordActivity$$ViewBinder<T extends AdOrderRecordActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AdOrderRecordActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Field names differ from the ids here: tlHomeTab is bound to tl_tab and appBarLayout
            // to appbar_layout, so renaming an id means changing the matching lookup.
            target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
            target.tlHomeTab = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlHomeTab'", TabLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind throws, because the target reference has already been dropped.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.appBarLayout = null;
            target.viewPager = null;
            target.tlHomeTab = null;

            this.target = null;
        }
    }
}
