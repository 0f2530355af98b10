/*
 * Butter Knife binding for CreateOrderBuyFragment. bind creates an InnerUnbinder, whose
 * constructor looks up each view in the source and stores it in the matching fragment field, then
 * hooks the submit button to onViewClicked. unbind later nulls those fields and detaches the
 * listener. The fields are usable only between these two calls, and unbind may run only once per
 * binder.
 */
package treex.ex.otc.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class CreateOrderBuyFragment$$ViewBinder<T extends CreateOrderBuyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups happen in the InnerUnbinder constructor, so the fragment's fields are
    // filled as soon as bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreateOrderBuyFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener; the button itself is not a field of the
     * fragment.
     */
    private View submitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a view missing from the source layout makes the binding fail here
      // instead of leaving a null field.
      target.et_cny = finder.findRequiredViewAsType(source, R.id.et_cny, "field 'et_cny'", EditText.class);
      target.tv_cny_unit = finder.findRequiredViewAsType(source, R.id.tv_cny_unit, "field 'tv_cny_unit'", TextView.class);
      target.et_usdt = finder.findRequiredViewAsType(source, R.id.et_usdt, "field 'et_usdt'", EditText.class);
      target.tv_usdt_unit = finder.findRequiredViewAsType(source, R.id.tv_usdt_unit, "field 'tv_usdt_unit'", TextView.class);
      target.et_min = finder.findRequiredViewAsType(source, R.id.et_min, "field 'et_min'", EditText.class);
      target.tv_usdt_unit1 = finder.findRequiredViewAsType(source, R.id.tv_usdt_unit1, "field 'tv_usdt_unit1'", TextView.class);
      target.et_max = finder.findRequiredViewAsType(source, R.id.et_max, "field 'et_max'", EditText.class);
      target.tv_usdt_unit2 = finder.findRequiredViewAsType(source, R.id.tv_usdt_unit2, "field 'tv_usdt_unit2'", TextView.class);
      target.rb_bank = finder.findRequiredViewAsType(source, R.id.rb_bank, "field 'rb_bank'", CheckBox.class);
      target.rb_zhifubao = finder.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rb_zhifubao'", CheckBox.class);
      target.rb_wx = finder.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", CheckBox.class);
      target.et_pass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
      target.otc_rate = finder.findRequiredViewAsType(source, R.id.otc_rate, "field 'otc_rate'", TextView.class);
      View view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
      submitView = view;
      // The debouncing listener drops clicks that arrive too close together, which limits repeated
      // submits from a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is cleared at the end of unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_cny = null;
      target.tv_cny_unit = null;
      target.et_usdt = null;
      target.tv_usdt_unit = null;
      target.et_min = null;
      target.tv_usdt_unit1 = null;
      target.et_max = null;
      target.tv_usdt_unit2 = null;
      target.rb_bank = null;
      target.rb_zhifubao = null;
      target.rb_wx = null;
      target.et_pass = null;
      target.otc_rate = null;

      // Detaching the listener drops the anonymous class's reference to the fragment.
      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
