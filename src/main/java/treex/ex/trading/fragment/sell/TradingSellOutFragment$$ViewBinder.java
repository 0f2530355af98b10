/*
 * Looks up each view the sell fragment needs from a source by resource id, casts it and stores it
 * in the fragment's fields, and routes clicks on the confirm button and the login row to the
 * fragment's onViewClicked. bind hands all the work to InnerUnbinder, whose constructor does every
 * lookup at once. The returned unbinder is the handle that later clears those fields and detaches
 * the two click listeners. unbind may run once per binding, because a second call finds the target
 * already cleared and throws.
 */
package treex.ex.trading.fragment.sell;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

/**
 * Receives a Finder that knows how to search the given source; it keeps no state of its own, so
 * each bind call yields an independent unbinder.
 */
public class TradingSellOutFragment$$ViewBinder<T extends TradingSellOutFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradingSellOutFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, and that null is the marker that
     * the bindings are gone.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the login row after the fragment's field
     * has been cleared.
     */
    private View view2131231249;

    private View view2131230819;

    /**
     * Each findRequired lookup throws an exception naming the quoted field if the id is absent
     * from the source, so a layout missing any of these views stops binding here rather than
     * leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvCionName = finder.findRequiredViewAsType(source, R.id.tv_cion_name, "field 'tvCionName'", TextView.class);
      target.tvCionNumber = finder.findRequiredViewAsType(source, R.id.tv_cion_number, "field 'tvCionNumber'", TextView.class);
      target.rlLayoutRealTime = finder.findRequiredViewAsType(source, R.id.rl_layout_real_time, "field 'rlLayoutRealTime'", RelativeLayout.class);
      target.rvSellOut = finder.findRequiredViewAsType(source, R.id.rv_sell_out, "field 'rvSellOut'", RecyclerView.class);
      target.rvBuyEnter = finder.findRequiredViewAsType(source, R.id.rv_buy_enter, "field 'rvBuyEnter'", RecyclerView.class);
      // The confirm button is fetched as a plain View first, so the same reference can both be
      // cast into the field and receive the click listener.
      view2131230819 = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = finder.castView(view2131230819, R.id.btn_confirm, "field 'btnConfirm'");
      // The debouncing listener ignores a click that follows another too closely, so a rapid
      // double tap reaches onViewClicked once.
      view2131230819.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvSellPriceSymbol = finder.findRequiredViewAsType(source, R.id.tv_sell_price_symbol, "field 'tvSellPriceSymbol'", TextView.class);
      target.etSellPrice = finder.findRequiredViewAsType(source, R.id.et_sell_price, "field 'etSellPrice'", EditText.class);
      target.tvSellCionNumberSymbol = finder.findRequiredViewAsType(source, R.id.tv_sell_cion_number_symbol, "field 'tvSellCionNumberSymbol'", TextView.class);
      target.etCionSellNumber = finder.findRequiredViewAsType(source, R.id.et_cion_sell_number, "field 'etCionSellNumber'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      target.tvRealSellAccount = finder.findRequiredViewAsType(source, R.id.tv_real_sell_account, "field 'tvRealSellAccount'", TextView.class);
      target.tvLoginHint = finder.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
      target.tvAvailableCion = finder.findRequiredViewAsType(source, R.id.tv_available_cion, "field 'tvAvailableCion'", TextView.class);
      target.tvAvailableSell = finder.findRequiredViewAsType(source, R.id.tv_available_sell, "field 'tvAvailableSell'", TextView.class);
      target.tvAvailableCionNumber = finder.findRequiredViewAsType(source, R.id.tv_available_cion_number, "field 'tvAvailableCionNumber'", TextView.class);
      target.tvAvailableSellNumber = finder.findRequiredViewAsType(source, R.id.tv_available_sell_number, "field 'tvAvailableSellNumber'", TextView.class);
      view2131231249 = finder.findRequiredView(source, R.id.rl_layout_login, "field 'rlLayoutLogin' and method 'onViewClicked'");
      target.rlLayoutLogin = finder.castView(view2131231249, R.id.rl_layout_login, "field 'rlLayoutLogin'");
      view2131231249.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvCionName = null;
      target.tvCionNumber = null;
      target.rlLayoutRealTime = null;
      target.rvSellOut = null;
      target.rvBuyEnter = null;
      target.btnConfirm = null;
      target.tvSellPriceSymbol = null;
      target.etSellPrice = null;
      target.tvSellCionNumberSymbol = null;
      target.etCionSellNumber = null;
      target.etPassword = null;
      target.tvRealSellAccount = null;
      target.tvLoginHint = null;
      target.tvAvailableCion = null;
      target.tvAvailableSell = null;
      target.tvAvailableCionNumber = null;
      target.tvAvailableSellNumber = null;
      target.rlLayoutLogin = null;

      // Listeners are detached before the view references are dropped, so the views no longer hold
      // callbacks into the fragment.
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231249.setOnClickListener(null);
      view2131231249 = null;

      // Clearing target last lets a later unbind detect the repeat through the check above.
      this.target = null;
    }
  }
}
