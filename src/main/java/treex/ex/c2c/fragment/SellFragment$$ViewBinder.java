/*
 * Connects a SellFragment to its layout. The constructor looks up four required views into the
 * fragment's fields and sends sell-button clicks to onViewClicked. unbind clears those fields and
 * the listener, and it throws if the bindings were already cleared.
 */
package treex.ex.c2c.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class SellFragment$$ViewBinder<T extends SellFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SellFragment> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can remove the click listener.
     */
    private View c2cBtnSell;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Lookups throw when a view is absent or not of the stated type, so binding fails at once
      // rather than leaving a null field.
      target.c2cTvSellPrice = finder.findRequiredViewAsType(source, R.id.c2c_tv_SellPrice, "field 'c2cTvSellPrice'", TextView.class);
      target.c2cEtSellPrice = finder.findRequiredViewAsType(source, R.id.c2c_et_SellPrice, "field 'c2cEtSellPrice'", EditText.class);
      target.c2cTvSellStyle = finder.findRequiredViewAsType(source, R.id.c2c_tv_SellStyle, "field 'c2cTvSellStyle'", TextView.class);
      target.c2cEdSellStyle = finder.findRequiredViewAsType(source, R.id.c2c_ed_SellStyle, "field 'c2cEdSellStyle'", EditText.class);
      c2cBtnSell = finder.findRequiredView(source, R.id.c2c_btn_Sell, "method 'onViewClicked'");
      // Debouncing drops repeat taps that come before it re-enables, which limits duplicate sell
      // requests.
      c2cBtnSell.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.c2cTvSellPrice = null;
      target.c2cEtSellPrice = null;
      target.c2cTvSellStyle = null;
      target.c2cEdSellStyle = null;

      c2cBtnSell.setOnClickListener(null);
      c2cBtnSell = null;

      this.target = null;
    }
  }
}
