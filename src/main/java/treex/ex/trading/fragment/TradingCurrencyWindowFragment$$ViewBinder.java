/*
 * Connects TradingCurrencyWindowFragment to its layout by finding the currency row, the tab strip
 * and the pager by id, and hooks a tap on the row to the fragment's onViewClicked. The row view is
 * kept in view2131231117 so that unbind can detach the listener. unbind then nulls every bound
 * field and the target.
 */
package treex.ex.trading.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;

import treex.ex.R;

public class TradingCurrencyWindowFragment$$ViewBinder<T extends TradingCurrencyWindowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradingCurrencyWindowFragment> implements Unbinder {
    protected T target;

    private View view2131231117;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookup fails with an exception naming the field and the method when the
      // layout lacks this view.
      view = finder.findRequiredView(source, R.id.ll_layout_currency, "field 'llLayoutCurrency' and method 'onViewClicked'");
      target.llLayoutCurrency = (LinearLayout) finder.castView(view, R.id.ll_layout_currency, "field 'llLayoutCurrency'");
      view2131231117 = view;
      // The debouncing listener drops a rapid second tap, so onViewClicked, which pops the back
      // stack, does not run twice for one burst of taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.tlCurrencyInfoTab = finder.findRequiredViewAsType(source, R.id.tl_currency_info_tab, "field 'tlCurrencyInfoTab'", TabLayout.class);
      target.vpCurrencyInfo = finder.findRequiredViewAsType(source, R.id.vp_currency_info, "field 'vpCurrencyInfo'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llLayoutCurrency = null;
      target.tlCurrencyInfoTab = null;
      target.vpCurrencyInfo = null;

      // Removing the listener drops the view's hold on the anonymous listener, which captures
      // target.
      view2131231117.setOnClickListener(null);
      view2131231117 = null;

      this.target = null;
    }
  }
}
