/*
 * Connects a C2CUSDTFragment's tab bar and pager fields to views found in its layout, and clears
 * them again. bind creates an InnerUnbinder whose constructor looks up both views, failing if
 * either id is missing or has the wrong type. unbind nulls the fields and may run only once; a
 * second call throws IllegalStateException.
 */
package treex.ex.c2c_usdt.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;

import treex.ex.R;

public class C2CUSDTFragment$$ViewBinder<T extends C2CUSDTFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends C2CUSDTFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tlC2cTab = finder.findRequiredViewAsType(source, R.id.tl_c2c_tab, "field 'tlC2cTab'", TabLayout.class);
      target.vpC2cFunction = finder.findRequiredViewAsType(source, R.id.vp_c2c_function, "field 'vpC2cFunction'", ViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A cleared target means unbind already ran, so a repeat call is reported instead of
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tlC2cTab = null;
      target.vpC2cFunction = null;

      this.target = null;
    }
  }
}
