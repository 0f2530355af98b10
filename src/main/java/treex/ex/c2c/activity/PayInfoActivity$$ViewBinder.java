/*
 * Looks up seven TextViews in the source by resource id and stores them on the target activity's
 * fields, then clears those fields again on unbind. bind creates the unbinder, which holds the
 * target between those two steps.
 */
package treex.ex.c2c.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class PayInfoActivity$$ViewBinder<T extends PayInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PayInfoActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws when the view is missing or is not a TextView; the
            // quoted field name is only used in that error message.
            target.tvPayName = finder.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
            target.tvBankName = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
            target.tvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
            target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
            target.tvRemarks = finder.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
            target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
            target.tvTipTitle = finder.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each binder can be unbound
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvPayName = null;
            target.tvBankName = null;
            target.tvAccount = null;
            target.tvMoney = null;
            target.tvRemarks = null;
            target.tvState = null;
            target.tvTipTitle = null;

            // Dropping the reference releases the activity and also marks this binder as used.
            this.target = null;
        }
    }
}
