/*
 * Binds the views of RechargeOrderDetailActivity to its fields and wires its click handling, then
 * undoes both. bind creates an InnerUnbinder whose constructor looks up each required view in the
 * source and assigns it to the target's field. For six copyable text views and the confirm button
 * it also keeps the view in a private field and attaches a DebouncingOnClickListener. Those
 * listeners forward to target.onClick(view) or to target.onViewClicked(). unbind clears the
 * target's fields, detaches those listeners and drops the target, so it can succeed only once per
 * bind.
 */
package treex.ex.c2c_usdt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class RechargeOrderDetailActivity$$ViewBinder<T extends RechargeOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a fresh InnerUnbinder, which holds the target and the clicked views until
    // its unbind runs.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RechargeOrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The view fields keep each view that got a listener, so unbind can still detach the listeners
     * after the target's own fields have been nulled.
     */
    private View view7f0900d0;

    private View view7f0900d2;

    private View view7f0900d6;

    private View view7f0900cf;

    private View view7f0900d1;

    private View view7f0900de;

    private View view7f080045;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvPayNameTitle = finder.findRequiredViewAsType(source, R.id.tv_pay_name_title, "field 'tvPayNameTitle'", TextView.class);
      // findRequiredView throws when the id is absent from source, and the description names both
      // the field and the handler for that error. castView then assigns the found view to the
      // TextView field.
      view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvPayName' and method 'onClick'");
      target.tvPayName = finder.castView(view, R.id.tv_pay_name, "field 'tvPayName'");
      view7f0900d1 = view;
      // The debouncing listener drops a repeat click that arrives within its debounce window, so a
      // double tap copies only once. Every copyable view forwards to the same onClick, which picks
      // the text by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvBankNameTitle = finder.findRequiredViewAsType(source, R.id.tv_bank_name_title, "field 'tvBankNameTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
      target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
      view7f0900d2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_bank_name_b, "field 'tv_bank_name_b' and method 'onClick'");
      target.tv_bank_name_b = finder.castView(view, R.id.tv_bank_name_b, "field 'tv_bank_name_b'");
      view7f0900cf = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
      target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
      view7f0900d0 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onClick'");
      target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
      view7f0900d6 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks' and method 'onClick'");
      target.tvRemarks = finder.castView(view, R.id.tv_remarks, "field 'tvRemarks'");
      view7f0900de = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
      target.tvTipTitle = finder.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
      target.tvTipCountdown = finder.findRequiredViewAsType(source, R.id.tv_tip_countdown, "field 'tvTipCountdown'", TextView.class);
      // The confirm button is the only view routed to onViewClicked, which takes no view argument,
      // so p0 is not passed on.
      view = finder.findRequiredView(source, R.id.c2c_btn_confirm, "field 'c2cBtnConfirm' and method 'onViewClicked'");
      target.c2cBtnConfirm = finder.castView(view, R.id.c2c_btn_confirm, "field 'c2cBtnConfirm'");
      view7f080045 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      // llOperatorView gets no listener; it is bound only so the activity can show or hide it.
      target.llOperatorView = finder.findRequiredViewAsType(source, R.id.ll_operator_view, "field 'llOperatorView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvPayNameTitle = null;
      target.tvPayName = null;
      target.tvBankNameTitle = null;
      target.tvBankName = null;
      target.tv_bank_name_b = null;
      target.tvAccount = null;
      target.tvMoney = null;
      target.tvRemarks = null;
      target.tvState = null;
      target.tvTipTitle = null;
      target.tvTipCountdown = null;
      target.c2cBtnConfirm = null;
      target.llOperatorView = null;

      // Listeners are removed through the saved views because the target's fields were nulled just
      // above. Without this, the anonymous listeners, which capture target, would keep the
      // activity referenced from its views.
      view7f0900d1.setOnClickListener(null);
      view7f0900d1 = null;
      view7f0900d2.setOnClickListener(null);
      view7f0900d2 = null;
      view7f0900cf.setOnClickListener(null);
      view7f0900cf = null;
      view7f0900d0.setOnClickListener(null);
      view7f0900d0 = null;
      view7f0900d6.setOnClickListener(null);
      view7f0900d6 = null;
      view7f0900de.setOnClickListener(null);
      view7f0900de = null;
      view7f080045.setOnClickListener(null);
      view7f080045 = null;

      // Clearing target last makes any later unbind hit the IllegalStateException above.
      this.target = null;
    }
  }
}
