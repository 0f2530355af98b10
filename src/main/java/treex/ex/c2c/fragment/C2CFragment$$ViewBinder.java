/*
 * Binds the C2C host fragment's tab strip and pager to its fields and clears both on unbind. No
 * click handlers are set, and unbind throws if it runs twice.
 */
package treex.ex.c2c.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;

import treex.ex.R;

public class C2CFragment$$ViewBinder<T extends C2CFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends C2CFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups throw if the view is missing, so C2CFragment can use the tab and pager fields
      // in initData without null checks.
      target.tlC2cTab = finder.findRequiredViewAsType(source, R.id.tl_c2c_tab, "field 'tlC2cTab'", TabLayout.class);
      target.vpC2cFunction = finder.findRequiredViewAsType(source, R.id.vp_c2c_function, "field 'vpC2cFunction'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tlC2cTab = null;
      target.vpC2cFunction = null;

      this.target = null;
    }
  }
}
