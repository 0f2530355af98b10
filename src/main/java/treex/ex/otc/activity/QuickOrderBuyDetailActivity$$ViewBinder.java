/*
 * Connects a QuickOrderBuyDetailActivity to its layout: bind creates an InnerUnbinder whose
 * constructor looks up each view by resource id and stores it in the matching activity field, and
 * it routes clicks on both buttons to the activity's onClick. unbind undoes this by nulling every
 * field, detaching both click listeners and dropping the target, so it may run only once per
 * binding. The quoted descriptions passed to the finder are used only to name the field or method
 * in the error raised when a required view is missing or of the wrong type.
 */
package treex.ex.otc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

/**
 * Stateless entry point; each bind call returns a fresh InnerUnbinder that holds the state for
 * that one binding.
 */
public class QuickOrderBuyDetailActivity$$ViewBinder<T extends QuickOrderBuyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the references for one binding; target stays non-null until unbind, which is how a second
   * unbind is detected.
   */
  protected static class InnerUnbinder<T extends QuickOrderBuyDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps btn_1's view so unbind can clear the click listener set on it; view2131230816 does the
     * same for btn_2.
     */
    private View view2131230815;

    private View view2131230816;

    /**
     * Every lookup is required, so a missing id or wrong view type throws here and leaves the
     * activity partly bound.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tv_otc_sell_name = finder.findRequiredViewAsType(source, R.id.tv_otc_sell_name, "field 'tv_otc_sell_name'", TextView.class);
      target.tv_otc_sell_contact = finder.findRequiredViewAsType(source, R.id.tv_otc_sell_contact, "field 'tv_otc_sell_contact'", TextView.class);
      target.tv_otc_deal_amount = finder.findRequiredViewAsType(source, R.id.tv_otc_deal_amount, "field 'tv_otc_deal_amount'", TextView.class);
      target.tv_otc_price = finder.findRequiredViewAsType(source, R.id.tv_otc_price, "field 'tv_otc_price'", TextView.class);
      target.tv_otc_num = finder.findRequiredViewAsType(source, R.id.tv_otc_num, "field 'tv_otc_num'", TextView.class);
      target.tv_otc_order_num = finder.findRequiredViewAsType(source, R.id.tv_otc_order_num, "field 'tv_otc_order_num'", TextView.class);
      target.tv_otc_order_time = finder.findRequiredViewAsType(source, R.id.tv_otc_order_time, "field 'tv_otc_order_time'", TextView.class);
      target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      // Each button is looked up once as a plain View and reused, first for the typed field and
      // then for the listener.
      view = finder.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onClick'");
      target.btn_1 = finder.castView(view, R.id.btn_1, "field 'btn_1'");
      view2131230815 = view;
      // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has
      // been handled, so a fast double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onClick'");
      target.btn_2 = finder.castView(view, R.id.btn_2, "field 'btn_2'");
      view2131230816 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after the binding is cleared, fails here rather than dereferencing
      // null views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_otc_sell_name = null;
      target.tv_otc_sell_contact = null;
      target.tv_otc_deal_amount = null;
      target.tv_otc_price = null;
      target.tv_otc_num = null;
      target.tv_otc_order_num = null;
      target.tv_otc_order_time = null;
      target.tv_status = null;
      target.tv_time = null;
      target.btn_1 = null;
      target.btn_2 = null;
      target.tv_remark = null;

      // Detaching the listeners breaks the reference from each button back to the activity held by
      // the anonymous listeners.
      view2131230815.setOnClickListener(null);
      view2131230815 = null;
      view2131230816.setOnClickListener(null);
      view2131230816 = null;

      this.target = null;
    }
  }
}
