/*
 * Binds the tab strip and the pager of a MarketSubFragment into its package-visible fields, and
 * clears them again. bind delegates to InnerUnbinder. Its constructor looks up both views by id
 * and casts them, and ButterKnife's required lookup fails when a view is missing. unbind nulls the
 * fields and the stored target.
 */
package treex.ex.market.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;

import treex.ex.R;

public class MarketSubFragment$$ViewBinder<T extends MarketSubFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MarketSubFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tlTab = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target shows that unbind already ran, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.tlTab = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
