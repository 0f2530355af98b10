/*
 * Binds the views of the currency introduction layout to an activity's fields and wires its
 * confirm button to onViewClicked, then undoes both on unbind. bind creates an InnerUnbinder whose
 * constructor does every lookup at once, so the target's fields are set as soon as bind returns.
 * unbind clears each bound field and the click listener, and it may be called only once per
 * unbinder.
 */
package treex.ex.my.activity.currency;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class CurrencyIntroduceActivity$$ViewBinder<T extends CurrencyIntroduceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder's constructor performs the binding, so the returned object is also the one
    // unbind must later be called on.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked view so unbind can release them; both are nulled on unbind.
   */
  protected static class InnerUnbinder<T extends CurrencyIntroduceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener set on it.
     */
    private View view7f080063;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing from source or the view has another type; the
      // quoted field name labels that error.
      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.currencyImg = finder.findRequiredViewAsType(source, R.id.currency_img, "field 'currencyImg'", ImageView.class);
      target.currencyName = finder.findRequiredViewAsType(source, R.id.currency_name, "field 'currencyName'", TextView.class);
      target.currencyIntroduceTip = finder.findRequiredViewAsType(source, R.id.currency_introduce_tip, "field 'currencyIntroduceTip'", TextView.class);
      target.currencyIntroduceTip02 = finder.findRequiredViewAsType(source, R.id.currency_introduce_tip02, "field 'currencyIntroduceTip02'", TextView.class);
      target.currencyStartTime = finder.findRequiredViewAsType(source, R.id.currency_start_time, "field 'currencyStartTime'", TextView.class);
      target.currencyStartEnd = finder.findRequiredViewAsType(source, R.id.currency_start_end, "field 'currencyStartEnd'", TextView.class);
      target.currencySellPrice = finder.findRequiredViewAsType(source, R.id.currency_sell_price, "field 'currencySellPrice'", TextView.class);
      target.currencyBuyRequire = finder.findRequiredViewAsType(source, R.id.currency_buy_require, "field 'currencyBuyRequire'", TextView.class);
      target.currencyBuyQuota = finder.findRequiredViewAsType(source, R.id.currency_buy_quota, "field 'currencyBuyQuota'", TextView.class);
      target.currencyBuyPrice = finder.findRequiredViewAsType(source, R.id.currency_buy_price, "field 'currencyBuyPrice'", TextView.class);
      target.currencyBuySmall = finder.findRequiredViewAsType(source, R.id.currency_buy_small, "field 'currencyBuySmall'", TextView.class);
      target.linearAlreadyApply = finder.findRequiredViewAsType(source, R.id.linear_already_apply, "field 'linearAlreadyApply'", LinearLayout.class);
      target.yourApplyQuota = finder.findRequiredViewAsType(source, R.id.your_apply_quota, "field 'yourApplyQuota'", TextView.class);
      target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
      target.currencyTip = finder.findRequiredViewAsType(source, R.id.currency_tip, "field 'currencyTip'", TextView.class);
      target.linearNoApply = finder.findRequiredViewAsType(source, R.id.linear_no_apply, "field 'linearNoApply'", LinearLayout.class);
      target.inputYourQuota = finder.findRequiredViewAsType(source, R.id.input_your_quota, "field 'inputYourQuota'", TextView.class);
      target.inputQuota = finder.findRequiredViewAsType(source, R.id.input_quota, "field 'inputQuota'", EditText.class);
      // The button is looked up untyped first because the same view is both cast into btnConfirm
      // and given the click listener.
      view7f080063 = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = (Button) finder.castView(view7f080063, R.id.btn_confirm, "field 'btnConfirm'");
      // Debounced so a quick burst of taps triggers one onViewClicked call, and with it one buy
      // request.
      view7f080063.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check after target was nulled and fails instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to the view tree, so a later access to
      // any of them throws NullPointerException.
      target.smartRefresh = null;
      target.currencyImg = null;
      target.currencyName = null;
      target.currencyIntroduceTip = null;
      target.currencyIntroduceTip02 = null;
      target.currencyStartTime = null;
      target.currencyStartEnd = null;
      target.currencySellPrice = null;
      target.currencyBuyRequire = null;
      target.currencyBuyQuota = null;
      target.currencyBuyPrice = null;
      target.currencyBuySmall = null;
      target.linearAlreadyApply = null;
      target.yourApplyQuota = null;
      target.recycler = null;
      target.currencyTip = null;
      target.linearNoApply = null;
      target.inputYourQuota = null;
      target.inputQuota = null;
      target.btnConfirm = null;

      // Detaching the listener stops the anonymous callback from keeping target reachable through
      // the view.
      view7f080063.setOnClickListener(null);
      view7f080063 = null;

      // Cleared last; it is the flag the check above tests.
      this.target = null;
    }
  }
}
