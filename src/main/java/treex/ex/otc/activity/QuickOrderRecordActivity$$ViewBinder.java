/*
 * Binds three layout views to the activity's fields by resource id and clears them on unbind. bind
 * returns an InnerUnbinder whose constructor does the lookups immediately and keeps the target
 * until the one allowed unbind.
 */
package treex.ex.otc.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import treex.ex.R;

public class QuickOrderRecordActivity$$ViewBinder<T extends QuickOrderRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuickOrderRecordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws when the id is absent from source or the view is of another type; the quoted string
      // names the field in that error.
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.tlHomeTab = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlHomeTab'", TabLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.appBarLayout = null;
      target.viewPager = null;
      target.tlHomeTab = null;

      this.target = null;
    }
  }
}
