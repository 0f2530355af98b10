/*
 * Binds OtcMarketBuyFragment's refresh layout, view pager and tab layout from a view source. On
 * unbind it nulls the three fields and drops the target. The tab layout is looked up by the id
 * tl_tab but stored in the tlHomeTab field. No click listeners are set, so unbind has no views of
 * its own to release, and a second unbind throws.
 */
package treex.ex.otc;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class OtcMarketBuyFragment$$ViewBinder<T extends OtcMarketBuyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtcMarketBuyFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.tlHomeTab = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlHomeTab'", TabLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.smartRefresh = null;
      target.viewPager = null;
      target.tlHomeTab = null;

      this.target = null;
    }
  }
}
