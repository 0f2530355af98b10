/*
 * Looks up the five views that TradingFragment marks with @BindView and assigns them to its
 * fields, then sets those fields back to null when unbound.
 */
package treex.ex.trading.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;

import treex.ex.R;

public class TradingFragment$$ViewBinder<T extends treex.ex.trading.fragment.TradingFragment> implements ViewBinder<T> {
    /**
     * All of the binding happens in the InnerUnbinder constructor, so the returned object both
     * holds the bindings and undoes them.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

    protected static class InnerUnbinder<T extends treex.ex.trading.fragment.TradingFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is found by resource id in source. A required lookup fails at once if the view
      // is missing or is not the given class, and the quoted text names the field in that error.
      target.vpTradingFunction = finder.findRequiredViewAsType(source, R.id.vp_trading_function, "field 'vpTradingFunction'", ViewPager.class);
      target.tlTradingTab = finder.findRequiredViewAsType(source, R.id.tl_trading_tab, "field 'tlTradingTab'", TabLayout.class);
      target.title = finder.findRequiredViewAsType(source, R.id.trade_title, "field 'title'", TextView.class);
      target.collection = finder.findRequiredViewAsType(source, R.id.trade_collection, "field 'collection'", ImageView.class);
      target.kline = finder.findRequiredViewAsType(source, R.id.trade_kline, "field 'kline'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target serves as the bound flag; unbind sets it to null at the end, so a second call stops
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpTradingFunction = null;
      target.tlTradingTab = null;
      target.title = null;
      target.collection = null;
      target.kline = null;

      this.target = null;
    }
  }
}
