/*
 * Connects the withdraw screen's views to the fragment's fields and routes clicks on the withdraw
 * button and the manage-card text to the fragment's onViewClicked. The constructor looks up four
 * display views by ID. It then finds the two clickable views, casts them, keeps them in private
 * fields and attaches debouncing listeners. unbind clears every field and detaches those
 * listeners. It may run once per binder, because a second call throws.
 */
package treex.ex.c2c_usdt.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class WithdrawCashFragment$$ViewBinder<T extends WithdrawCashFragment> implements
    ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawCashFragment> implements Unbinder {
    protected T target;

    /**
     * The view is kept here so that unbind can detach its click listener even after the fragment's
     * own field has been nulled.
     */
    private View c2cBtnWithdrawView;

    private View tvManageCardView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvWithdrawAmount = finder.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
      target.etWithdrawAmount = finder.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field 'etWithdrawAmount'", EditText.class);
      target.tvUsdtPrice = finder.findRequiredViewAsType(source, R.id.tv_usdt_price, "field 'tvUsdtPrice'", TextView.class);
      target.tvPriceUpdateTime = finder.findRequiredViewAsType(source, R.id.tv_price_update_time, "field 'tvPriceUpdateTime'", TextView.class);
      View view;
      // The description names both the field and the method, so if the view is missing, the error
      // says what depends on it.
      view = finder.findRequiredView(source, R.id.c2c_btn_withdraw, "field 'c2cBtnWithdraw' and method 'onViewClicked'");
      target.c2cBtnWithdraw = (Button) finder.castView(view, R.id.c2c_btn_withdraw, "field 'c2cBtnWithdraw'");
      c2cBtnWithdrawView = view;
      // DebouncingOnClickListener ignores a click that comes too soon after one it has already
      // handled, so a fast double tap does not reach onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_manage_card, "field 'tvManageCard' and method 'onViewClicked'");
      target.tvManageCard = (TextView) finder.castView(view, R.id.tv_manage_card, "field 'tvManageCard'");
      tvManageCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvWithdrawAmount = null;
      target.etWithdrawAmount = null;
      target.tvUsdtPrice = null;
      target.tvPriceUpdateTime = null;
      target.c2cBtnWithdraw = null;
      target.tvManageCard = null;

      // Listeners are removed before the references are dropped, so these views no longer call
      // back into a fragment whose bindings are gone.
      c2cBtnWithdrawView.setOnClickListener(null);
      c2cBtnWithdrawView = null;
      tvManageCardView.setOnClickListener(null);
      tvManageCardView = null;

      this.target = null;
    }
  }
}
