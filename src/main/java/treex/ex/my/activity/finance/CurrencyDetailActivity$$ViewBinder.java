/*
 * Wires the detail screen's three text views from the given source into the activity's fields, and
 * clears them again on unbind. bind returns an unbinder that does the lookups right away. Its
 * unbind can run only once, because it clears the kept target and a second call throws.
 */
package treex.ex.my.activity.finance;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class CurrencyDetailActivity$$ViewBinder<T extends CurrencyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CurrencyDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the field when the id is missing or the view is not
      // a TextView.
      target.currencyType01 = finder.findRequiredViewAsType(source, R.id.currency_type01, "field 'currencyType01'", TextView.class);
      target.currencyType02 = finder.findRequiredViewAsType(source, R.id.currency_type02, "field 'currencyType02'", TextView.class);
      target.currencyRate = finder.findRequiredViewAsType(source, R.id.currency_rate, "field 'currencyRate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.currencyType01 = null;
      target.currencyType02 = null;
      target.currencyRate = null;

      this.target = null;
    }
  }
}
