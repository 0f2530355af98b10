/*
 * Binds the buy fragment's layout views into its fields and wires two click handlers, following
 * ButterKnife's ViewBinder contract. bind hands the work to InnerUnbinder, whose constructor looks
 * up each view in source and assigns it to the target, and whose unbind later reverses every
 * assignment. The confirm button and the login row both forward clicks to target.onViewClicked,
 * which tells them apart by view id. unbind may run only once per binding.
 */
package treex.ex.trading.fragment.buy;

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

public class TradingBuyEnterFragment$$ViewBinder<T extends TradingBuyEnterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside this constructor, so bind fails at once if a required view is
    // missing; the returned object is what the caller keeps to release the bindings later.
    return new TradingBuyEnterFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradingBuyEnterFragment> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the confirm button.
     */
    private View view2131230819;

    /**
     * Kept so unbind can detach the click listener from the login row.
     */
    private View view2131231249;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
      // text names the field in that error.
      target.tvCionName = finder.findRequiredViewAsType(source, R.id.tv_cion_name, "field 'tvCionName'", TextView.class);
      target.tvCionNumber = finder.findRequiredViewAsType(source, R.id.tv_cion_number, "field 'tvCionNumber'", TextView.class);
      target.rlLayoutRealTime = finder.findRequiredViewAsType(source, R.id.rl_layout_real_time, "field 'rlLayoutRealTime'", RelativeLayout.class);
      target.rvSellOut = finder.findRequiredViewAsType(source, R.id.rv_sell_out, "field 'rvSellOut'", RecyclerView.class);
      target.rvBuyEnter = finder.findRequiredViewAsType(source, R.id.rv_buy_enter, "field 'rvBuyEnter'", RecyclerView.class);
      // Looked up untyped first because the same view is both cast into a field and given a
      // listener, so the message mentions both uses.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      view2131230819 = view;
      // The debouncing listener drops rapid repeat taps, so one press does not start several
      // submissions.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Forwards the clicked view so onViewClicked can branch on its id.
          target.onViewClicked(clickedView);
        }
      });
      target.tvBuyPriceSymbol = finder.findRequiredViewAsType(source, R.id.tv_buy_price_symbol, "field 'tvBuyPriceSymbol'", TextView.class);
      target.etBuyPrice = finder.findRequiredViewAsType(source, R.id.et_buy_price, "field 'etBuyPrice'", EditText.class);
      target.tvBuyCionNumberSymbol = finder.findRequiredViewAsType(source, R.id.tv_buy_cion_number_symbol, "field 'tvBuyCionNumberSymbol'", TextView.class);
      target.etBuyCionNumber = finder.findRequiredViewAsType(source, R.id.et_buy_cion_number, "field 'etBuyCionNumber'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      target.tvRealBuyAccount = finder.findRequiredViewAsType(source, R.id.tv_real_buy_account, "field 'tvRealBuyAccount'", TextView.class);
      target.tvLoginHint = finder.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
      target.tvAvailableCion = finder.findRequiredViewAsType(source, R.id.tv_available_cion, "field 'tvAvailableCion'", TextView.class);
      target.tvAvailableBuy = finder.findRequiredViewAsType(source, R.id.tv_available_buy, "field 'tvAvailableBuy'", TextView.class);
      target.tvAvailableCionNumber = finder.findRequiredViewAsType(source, R.id.tv_available_cion_number, "field 'tvAvailableCionNumber'", TextView.class);
      target.tvAvailableBuyNumber = finder.findRequiredViewAsType(source, R.id.tv_available_buy_number, "field 'tvAvailableBuyNumber'", TextView.class);
      // Same pattern as the confirm button, reusing the local view variable for the login row.
      view = finder.findRequiredView(source, R.id.rl_layout_login, "field 'rlLayoutLogin' and method 'onViewClicked'");
      target.rlLayoutLogin = (RelativeLayout) finder.castView(view, R.id.rl_layout_login, "field 'rlLayoutLogin'");
      view2131231249 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is refused with an exception rather than silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every field lets the fragment drop its references to the view hierarchy once it
      // is gone.
      target.tvCionName = null;
      target.tvCionNumber = null;
      target.rlLayoutRealTime = null;
      target.rvSellOut = null;
      target.rvBuyEnter = null;
      target.btnConfirm = null;
      target.tvBuyPriceSymbol = null;
      target.etBuyPrice = null;
      target.tvBuyCionNumberSymbol = null;
      target.etBuyCionNumber = null;
      target.etPassword = null;
      target.tvRealBuyAccount = null;
      target.tvLoginHint = null;
      target.tvAvailableCion = null;
      target.tvAvailableBuy = null;
      target.tvAvailableCionNumber = null;
      target.tvAvailableBuyNumber = null;
      target.rlLayoutLogin = null;

      // Listeners are removed before the references are dropped because each anonymous listener
      // holds the target.
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231249.setOnClickListener(null);
      view2131231249 = null;

      // Marks the binding as spent for the check at the top of this method.
      this.target = null;
    }
  }
}
