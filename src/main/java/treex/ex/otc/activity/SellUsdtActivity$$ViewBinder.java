/*
 * Connects SellUsdtActivity's view fields to the views in its layout, looking each one up by
 * resource id. It also routes clicks on btn_submit to onViewClicked. bind creates an
 * InnerUnbinder, whose constructor does all of the lookups and the listener wiring. unbind
 * reverses this: it nulls every bound field, detaches the click listener and drops the target, and
 * it may run only once per binding.
 */
package treex.ex.otc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class SellUsdtActivity$$ViewBinder<T extends treex.ex.otc.activity.SellUsdtActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target activity and the submit button. This is what lets unbind undo exactly what
   * the constructor set up.
   */
  protected static class InnerUnbinder<T extends treex.ex.otc.activity.SellUsdtActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the submit button so that unbind can remove its click listener later.
     */
    private View view2131230827;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the layout lacks the id or the view has a different type.
      // A layout missing any of these views therefore fails at bind time, not later on use.
      target.iv_coin = finder.findRequiredViewAsType(source, R.id.iv_coin, "field 'iv_coin'", ImageView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_limit = finder.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
      target.et_account_number = finder.findRequiredViewAsType(source, R.id.et_account_number, "field 'et_account_number'", EditText.class);
      target.et_account_pass = finder.findRequiredViewAsType(source, R.id.et_account_pass, "field 'et_account_pass'", EditText.class);
      target.tv_coin_unit = finder.findRequiredViewAsType(source, R.id.tv_coin_unit, "field 'tv_coin_unit'", TextView.class);
      target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
      target.rg_select_pay = finder.findRequiredViewAsType(source, R.id.rg_select_pay, "field 'rg_select_pay'", RadioGroup.class);
      target.rb_bank = finder.findRequiredViewAsType(source, R.id.rb_bank, "field 'rb_bank'", RadioButton.class);
      target.rb_zhifubao = finder.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rb_zhifubao'", RadioButton.class);
      target.rb_wx = finder.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", RadioButton.class);
      view2131230827 = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
      ((View)view2131230827).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so every binding must be unbound
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_coin = null;
      target.tv_price = null;
      target.tv_limit = null;
      target.et_account_number = null;
      target.et_account_pass = null;
      target.tv_coin_unit = null;
      target.tv_total = null;
      target.rg_select_pay = null;
      target.rb_bank = null;
      target.rb_zhifubao = null;
      target.rb_wx = null;

      // Detaching the listener stops the button from keeping a reference to the activity through
      // the anonymous click handler.
      view2131230827.setOnClickListener(null);
      view2131230827 = null;

      this.target = null;
    }
  }
}
