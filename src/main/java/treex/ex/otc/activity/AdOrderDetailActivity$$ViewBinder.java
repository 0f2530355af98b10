/*
 * Binds the order-detail screen's views by resource id into the activity's package-visible fields,
 * and releases them again. bind creates an InnerUnbinder whose constructor does every lookup
 * against the given source. The returned Unbinder is the only handle for clearing those fields,
 * and once it runs they are all null, so the views must not be touched afterwards.
 */
package treex.ex.otc.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

/**
 * Entry point for the binding framework; it holds no state of its own, since everything lives in
 * the returned InnerUnbinder.
 */
public class AdOrderDetailActivity$$ViewBinder<T extends AdOrderDetailActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the activity between bind and unbind; a null target marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends AdOrderDetailActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails if the id is absent from the source layout, so every id
            // below must exist in the inflated layout, and the typed lookups also require that
            // view type.
            target.tv_otc_sell_name = finder.findRequiredViewAsType(source, R.id.tv_otc_sell_name, "field 'tv_otc_sell_name'", TextView.class);
            target.tv_otc_sell_contact = finder.findRequiredViewAsType(source, R.id.tv_otc_sell_contact, "field 'tv_otc_sell_contact'", TextView.class);
            target.tv_otc_deal_amount = finder.findRequiredViewAsType(source, R.id.tv_otc_deal_amount, "field 'tv_otc_deal_amount'", TextView.class);
            target.tv_otc_price = finder.findRequiredViewAsType(source, R.id.tv_otc_price, "field 'tv_otc_price'", TextView.class);
            target.tv_otc_num = finder.findRequiredViewAsType(source, R.id.tv_otc_num, "field 'tv_otc_num'", TextView.class);
            target.tv_otc_order_num = finder.findRequiredViewAsType(source, R.id.tv_otc_order_num, "field 'tv_otc_order_num'", TextView.class);
            target.tv_otc_order_time = finder.findRequiredViewAsType(source, R.id.tv_otc_order_time, "field 'tv_otc_order_time'", TextView.class);
            target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
            target.tv_otc_sell_contact_t = finder.findRequiredViewAsType(source, R.id.tv_otc_sell_contact_t, "field 'tv_otc_sell_contact_t'", TextView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            target.rl_bank_name = finder.findRequiredViewAsType(source, R.id.rl_bank_name, "field 'rl_bank_name'", RelativeLayout.class);
            target.rl_bank_branch = finder.findRequiredViewAsType(source, R.id.rl_bank_branch, "field 'rl_bank_branch'", RelativeLayout.class);
            // The two divider views are stored as plain View, so no type check is made on them.
            target.v_1 = finder.findRequiredView(source, R.id.v_1, "field 'v_1'");
            target.v_2 = finder.findRequiredView(source, R.id.v_2, "field 'v_2'");
            target.tv_otc_order_remark = finder.findRequiredViewAsType(source, R.id.tv_otc_order_remark, "field 'tv_otc_order_remark'", TextView.class);
            target.tv_otc_branch_bank = finder.findRequiredViewAsType(source, R.id.tv_otc_branch_bank, "field 'tv_otc_branch_bank'", TextView.class);
            target.tv_otc_bank_name = finder.findRequiredViewAsType(source, R.id.tv_otc_bank_name, "field 'tv_otc_bank_name'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Guards against a second unbind, which throws instead of silently succeeding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tv_otc_sell_name = null;
            target.tv_otc_sell_contact = null;
            target.tv_otc_deal_amount = null;
            target.tv_otc_price = null;
            target.tv_otc_num = null;
            target.tv_otc_order_num = null;
            target.tv_otc_order_time = null;
            target.tv_status = null;
            target.tv_otc_sell_contact_t = null;
            target.tv_time = null;
            target.rl_bank_name = null;
            target.rl_bank_branch = null;
            target.v_1 = null;
            target.v_2 = null;
            target.tv_otc_order_remark = null;
            target.tv_otc_branch_bank = null;
            target.tv_otc_bank_name = null;

            // Dropping the target last is what makes the guard above trip on any later call.
            this.target = null;
        }
    }
}
