/*
 * Binds the five text views of WithdrawOrderDetailActivity from the source to the target's fields
 * and nulls them on unbind. No listeners are attached, so nothing else needs detaching.
 * findRequiredViewAsType fails on an id missing from the source or on a view that is not a
 * TextView.
 */
package treex.ex.c2c_usdt.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class WithdrawOrderDetailActivity$$ViewBinder<T extends WithdrawOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawOrderDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvPayNameTitle = finder.findRequiredViewAsType(source, R.id.tv_pay_name_title, "field 'tvPayNameTitle'", TextView.class);
      target.tvPayAccount = finder.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
      target.tvCharge = finder.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
      target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind finds target null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvPayNameTitle = null;
      target.tvPayAccount = null;
      target.tvCharge = null;
      target.tvMoney = null;
      target.tvState = null;

      this.target = null;
    }
  }
}
