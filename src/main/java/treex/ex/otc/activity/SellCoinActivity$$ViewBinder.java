/*
 * Connects the sell screen's views to its fields and its submit button to onViewClicked. The
 * InnerUnbinder constructor looks up each view by id in the source and assigns the target's image,
 * text, edit-text and three checkbox fields. It then attaches a debouncing click listener to the
 * submit button and keeps that button so it can be detached later. unbind nulls every field it
 * set, then the button reference, then target, so the activity keeps no view references
 * afterwards.
 */
package treex.ex.otc.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class SellCoinActivity$$ViewBinder<T extends SellCoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SellCoinActivity> implements Unbinder {
    protected T target;

    private View view2131230827;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when an id is absent from the layout or the view is not of
      // the given class. A layout change that drops or retypes one of these views therefore fails
      // here at bind time, not later when the field is used.
      target.iv_coin = finder.findRequiredViewAsType(source, R.id.iv_coin, "field 'iv_coin'", ImageView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_limit = finder.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
      target.et_account_number = finder.findRequiredViewAsType(source, R.id.et_account_number, "field 'et_account_number'", EditText.class);
      target.et_account_pass = finder.findRequiredViewAsType(source, R.id.et_account_pass, "field 'et_account_pass'", EditText.class);
      target.tv_coin_unit = finder.findRequiredViewAsType(source, R.id.tv_coin_unit, "field 'tv_coin_unit'", TextView.class);
      target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
      target.rb_bank = finder.findRequiredViewAsType(source, R.id.rb_bank, "field 'rb_bank'", CheckBox.class);
      target.rb_zhifubao = finder.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rb_zhifubao'", CheckBox.class);
      target.rb_wx = finder.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", CheckBox.class);
      // Only the button is kept in its own field, because it alone carries a listener to remove.
      // The plain view fields are released through the target in unbind.
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
      view2131230827 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is set to null at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.iv_coin = null;
      target.tv_price = null;
      target.tv_limit = null;
      target.et_account_number = null;
      target.et_account_pass = null;
      target.tv_coin_unit = null;
      target.tv_total = null;
      target.rb_bank = null;
      target.rb_zhifubao = null;
      target.rb_wx = null;

      view2131230827.setOnClickListener(null);
      view2131230827 = null;

      this.target = null;
    }
  }
}
