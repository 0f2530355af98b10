/*
 * Binds the order detail screen's views and click handling. The constructor looks up nine text
 * views and two buttons by id and stores them in the activity's fields. It also attaches a
 * debouncing click listener to five views, and each listener forwards to the activity's single
 * onClick. The Unbinder keeps those five views so unbind can detach their listeners and clear
 * every field. unbind may run only once for each binding.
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

public class QuickOrderSellDetailActivity$$ViewBinder<T extends QuickOrderSellDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the five clickable views from construction until unbind.
   */
  protected static class InnerUnbinder<T extends QuickOrderSellDetailActivity> implements Unbinder {
    /**
     * Each of these five fields keeps one clickable view so unbind can remove its listener,
     * including views that have no field in the activity.
     */
    private View view2131230815;

    private View view2131230816;

    private View view2131231455;

    private View view2131231621;

    private View view2131231619;

    protected T target;

    /**
     * The findRequired calls fail when an id is absent from the source layout, so every id used
     * here must exist in the activity's layout.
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
      // btn_1 is looked up once and used twice: it is cast into the activity field and also given
      // the listener. DebouncingOnClickListener suppresses rapid repeat clicks.
      view = finder.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onClick'");
      target.btn_1 = (Button) finder.castView(view, R.id.btn_1, "field 'btn_1'");
      view2131230815 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onClick'");
      target.btn_2 = (Button) finder.castView(view, R.id.btn_2, "field 'btn_2'");
      view2131230816 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // tv_bank, tv_zhifubao and tv_wx only get click listeners. The activity has no fields for
      // them, so unbind has nothing to null on the target for these three.
      view = finder.findRequiredView(source, R.id.tv_bank, "method 'onClick'");
      view2131231455 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_zhifubao, "method 'onClick'");
      view2131231621 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_wx, "method 'onClick'");
      view2131231619 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so a repeated call fails here before touching
      // any view.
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

      // Removing the listeners stops the views from holding the activity through the anonymous
      // listener classes after unbinding.
      view2131230815.setOnClickListener(null);
      view2131230815 = null;
      view2131230816.setOnClickListener(null);
      view2131230816 = null;
      view2131231455.setOnClickListener(null);
      view2131231455 = null;
      view2131231621.setOnClickListener(null);
      view2131231621 = null;
      view2131231619.setOnClickListener(null);
      view2131231619 = null;

      this.target = null;
    }
  }
}
