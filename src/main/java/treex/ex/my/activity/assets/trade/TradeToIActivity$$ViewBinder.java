/*
 * Looks up TradeToIActivity's amount label, both input fields and confirm button by resource id,
 * and sends confirm clicks to the activity's onClick. The unbinder it returns keeps the target and
 * the clicked view, so unbind can clear every bound field and remove the listener. A second unbind
 * throws.
 */
package treex.ex.my.activity.assets.trade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class TradeToIActivity$$ViewBinder<T extends TradeToIActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradeToIActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the listener from the view that received it.
     */
    private View view2131230819;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws when the id is missing or the view has the wrong type, so all
      // four ids must exist in the layout.
      target.tv_amount_remain = finder.findRequiredViewAsType(source, R.id.tv_amount_remain, "field 'tv_amount_remain'", TextView.class);
      target.et_account_number = finder.findRequiredViewAsType(source, R.id.et_account_number, "field 'et_account_number'", EditText.class);
      target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
      View view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
      target.btn_confirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      view2131230819 = view;
      // Rapid repeat clicks are suppressed by the debouncing wrapper; the rest are forwarded to
      // onClick.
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
      // The target is null only after an earlier unbind, so a repeated call stops here before
      // touching the cleared listener view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_amount_remain = null;
      target.et_account_number = null;
      target.et_password = null;
      target.btn_confirm = null;

      view2131230819.setOnClickListener(null);
      view2131230819 = null;

      this.target = null;
    }
  }
}
