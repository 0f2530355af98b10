/*
 * Binds CreateOrderActivity's buy/sell radio group, its two buttons and the page container by id
 * into the activity's fields through an InnerUnbinder. unbind clears those fields and the target,
 * and a second unbind throws IllegalStateException.
 */
package treex.ex.otc.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class CreateOrderActivity$$ViewBinder<T extends CreateOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreateOrderActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is absent from the layout or the view has another type.
      target.rg_otc = finder.findRequiredViewAsType(source, R.id.rg_otc, "field 'rg_otc'", RadioGroup.class);
      target.rb_otc_buy = finder.findRequiredViewAsType(source, R.id.rb_otc_buy, "field 'rb_otc_buy'", RadioButton.class);
      target.rb_otc_sell = finder.findRequiredViewAsType(source, R.id.rb_otc_sell, "field 'rb_otc_sell'", RadioButton.class);
      target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rg_otc = null;
      target.rb_otc_buy = null;
      target.rb_otc_sell = null;
      target.frameLayout = null;

      // Clearing target is what makes a repeated unbind detectable above.
      this.target = null;
    }
  }
}
