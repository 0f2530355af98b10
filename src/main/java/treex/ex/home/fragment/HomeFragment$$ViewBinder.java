/*
 * Connects HomeFragment's annotated view fields to views found in a source layout, and wires the
 * notice view's click to the fragment's onViewClicked. bind creates an unbinder that does all the
 * lookups right away. A later unbind call sets every field back to null and detaches the click
 * listener. The lookups are "required", so a missing id or a view of the wrong type fails during
 * bind instead of leaving a null field. The description strings passed with each lookup name the
 * field for that failure message.
 */
package treex.ex.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import treex.ex.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh InnerUnbinder. Its constructor fills the target's fields, so the
    // returned object must be kept for the later unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends treex.ex.home.fragment.HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the notice view that received the click listener, so unbind can remove the listener
     * after the target's field has been cleared.
     */
    private View view2131231520;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.homeTitle = finder.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
      target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
      target.bnHomeBanner = finder.findRequiredViewAsType(source, R.id.bn_home_banner, "field 'bnHomeBanner'", Banner.class);
      target.vpCurrency = finder.findRequiredViewAsType(source, R.id.vp_currency, "field 'vpCurrency'", ViewPager.class);
      target.tlHomeTab = finder.findRequiredViewAsType(source, R.id.tl_home_tab, "field 'tlHomeTab'", TabLayout.class);
      // The notice view is looked up once as a plain View. It is then cast for the field and
      // reused for the listener, because the same view serves both the field and the click method.
      View view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
      target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
      view2131231520 = view;
      // The debouncing listener drops clicks that arrive in quick succession, so a double tap
      // opens the notice detail only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.linearOtc = finder.findRequiredViewAsType(source, R.id.linear_otc, "field 'linearOtc'", LinearLayout.class);
      target.linearHelp = finder.findRequiredViewAsType(source, R.id.linear_help, "field 'linearHelp'", LinearLayout.class);
      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run. A second call therefore throws instead of
      // failing on the cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields stops the fragment from holding on to views of a destroyed layout.
      target.mainContent = null;
      target.appBarLayout = null;
      target.toolbar = null;
      target.homeTitle = null;
      target.toolbarLayout = null;
      target.bnHomeBanner = null;
      target.vpCurrency = null;
      target.tlHomeTab = null;
      target.tvNotice = null;
      target.linearOtc = null;
      target.linearHelp = null;
      target.smartRefresh = null;

      view2131231520.setOnClickListener(null);
      view2131231520 = null;

      // The target is cleared last, so an unbind that fails partway leaves this guard unset and
      // the call can be seen to have not finished.
      this.target = null;
    }
  }
}
