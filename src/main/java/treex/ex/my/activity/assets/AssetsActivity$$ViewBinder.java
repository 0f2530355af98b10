/*
 * Butter Knife binder for the assets screen: the constructor looks up the required tab strip and
 * view pager in the source and assigns them to the activity's tab and vpager fields, throwing if
 * either is absent. unbind nulls both fields and the target, and a second unbind throws.
 */
package treex.ex.my.activity.assets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;

import treex.ex.R;
import treex.ex.common.widget.BaseViewPager;

public class AssetsActivity$$ViewBinder<T extends AssetsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AssetsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
      target.vpager = finder.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", BaseViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tab = null;
      target.vpager = null;

      this.target = null;
    }
  }
}
