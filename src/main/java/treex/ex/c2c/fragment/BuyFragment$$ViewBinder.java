/*
 * Connects a BuyFragment to its inflated layout. bind creates an InnerUnbinder whose constructor
 * looks up six required views into the fragment's fields and routes buy-button clicks to
 * onViewClicked. unbind reverses this by clearing those fields and the listener, and it may run
 * only once for each bind.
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

public class BuyFragment$$ViewBinder<T extends BuyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder that holds its own button reference, so separate bindings
    // share no state.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BuyFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener set below.
     */
    private View c2cBtnBuy;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A view that is absent or of another type makes the lookup throw, so binding fails at once
      // instead of leaving a null field for later code.
      target.c2cTvBuyPrice = finder.findRequiredViewAsType(source, R.id.c2c_tv_buyPrice, "field 'c2cTvBuyPrice'", TextView.class);
      target.c2cEtBuyPrice = finder.findRequiredViewAsType(source, R.id.c2c_et_buyPrice, "field 'c2cEtBuyPrice'", EditText.class);
      target.c2cTvBuyStyle = finder.findRequiredViewAsType(source, R.id.c2c_tv_buyStyle, "field 'c2cTvBuyStyle'", TextView.class);
      target.c2cEdBuyStyle = finder.findRequiredViewAsType(source, R.id.c2c_ed_buyStyle, "field 'c2cEdBuyStyle'", EditText.class);
      target.tvExplain = finder.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
      target.tvExplainEmail = finder.findRequiredViewAsType(source, R.id.tv_explain_email, "field 'tvExplainEmail'", TextView.class);
      c2cBtnBuy = finder.findRequiredView(source, R.id.c2c_btn_buy, "method 'onViewClicked'");
      // The debouncing listener drops repeat taps that arrive before it re-enables, which limits
      // double submissions of the buy request.
      c2cBtnBuy.setOnClickListener(new DebouncingOnClickListener() {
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

      target.c2cTvBuyPrice = null;
      target.c2cEtBuyPrice = null;
      target.c2cTvBuyStyle = null;
      target.c2cEdBuyStyle = null;
      target.tvExplain = null;
      target.tvExplainEmail = null;

      c2cBtnBuy.setOnClickListener(null);
      c2cBtnBuy = null;

      this.target = null;
    }
  }
}
