/*
 * Binds TradeRecordActivity's tab strip and pager fields from the source view and clears them
 * again on unbind. No click listeners are set, so unbind only nulls the two fields and then the
 * target.
 */
package treex.ex.c2c_usdt.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;

import treex.ex.R;

public class TradeRecordActivity$$ViewBinder<T extends TradeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradeRecordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
      target.vpager = finder.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tab = null;
      target.vpager = null;

      this.target = null;
    }
  }
}
