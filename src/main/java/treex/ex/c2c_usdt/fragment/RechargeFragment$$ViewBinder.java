/*
 * Wires a RechargeFragment's amount label, amount field, price label, update-time label and
 * recharge button to views in its layout, and routes button clicks to onViewClicked. The
 * InnerUnbinder constructor does the lookups and the click setup. unbind clears the five fields,
 * detaches the listener and may run only once.
 */
package treex.ex.c2c_usdt.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RechargeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the typed field so that unbind can still remove the listener after
     * target.c2cBtnRecharge has been set to null.
     */
    private View c2cBtnRechargeView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvRechargeAmount = finder.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
      target.etRechargeAmount = finder.findRequiredViewAsType(source, R.id.et_recharge_amount, "field 'etRechargeAmount'", EditText.class);
      target.tvUsdtPrice = finder.findRequiredViewAsType(source, R.id.tv_usdt_price, "field 'tvUsdtPrice'", TextView.class);
      target.tvPriceUpdateTime = finder.findRequiredViewAsType(source, R.id.tv_price_update_time, "field 'tvPriceUpdateTime'", TextView.class);
      // One lookup serves both the field and the click binding, which is why the missing-view
      // message names both.
      View view = finder.findRequiredView(source, R.id.c2c_btn_recharge, "field 'c2cBtnRecharge' and method 'onViewClicked'");
      // castView fails when the view found under this id is not a Button.
      target.c2cBtnRecharge = (Button) finder.castView(view, R.id.c2c_btn_recharge, "field 'c2cBtnRecharge'");
      c2cBtnRechargeView = view;
      // DebouncingOnClickListener ignores clicks until the current one has been handled, so a fast
      // double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvRechargeAmount = null;
      target.etRechargeAmount = null;
      target.tvUsdtPrice = null;
      target.tvPriceUpdateTime = null;
      target.c2cBtnRecharge = null;

      // The listener is removed through the saved view because the field was already nulled above.
      c2cBtnRechargeView.setOnClickListener(null);
      c2cBtnRechargeView = null;

      this.target = null;
    }
  }
}
