/*
 * Connects an OtcMarketSellFragment to its layout views: bind returns an InnerUnbinder whose
 * constructor looks up three views in source and stores them in the fragment's fields, and unbind
 * later sets those fields back to null.
 */
package treex.ex.otc;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class OtcMarketSellFragment$$ViewBinder<T extends OtcMarketSellFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtcMarketSellFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view is not of the requested class, and the
      // quoted field name appears in that error message.
      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.tlHomeTab = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlHomeTab'", TabLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and fails loudly instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.smartRefresh = null;
      target.viewPager = null;
      target.tlHomeTab = null;

      this.target = null;
    }
  }
}
