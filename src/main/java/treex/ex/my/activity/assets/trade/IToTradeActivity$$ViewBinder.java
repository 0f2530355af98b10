/*
 * Finds IToTradeActivity's four views by resource id and routes clicks on the confirm button to
 * the activity's onClick. The returned unbinder keeps the target and the clicked view, so that
 * unbind can null each bound field and detach the listener. It can run only once.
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

public class IToTradeActivity$$ViewBinder<T extends IToTradeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IToTradeActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the listener from the same view it was attached to.
     */
    private View view2131230819;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the layout lacks this id or the view has another type, so
      // the layout must contain all four ids.
      target.tv_amount_remain = finder.findRequiredViewAsType(source, R.id.tv_amount_remain, "field 'tv_amount_remain'", TextView.class);
      target.et_account_number = finder.findRequiredViewAsType(source, R.id.et_account_number, "field 'et_account_number'", EditText.class);
      target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
      View view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
      target.btn_confirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      view2131230819 = view;
      // The debouncing wrapper suppresses rapid repeat clicks before forwarding a click to the
      // activity's onClick.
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
      // A null target means unbind already ran, so a second call fails here instead of touching
      // the cleared listener view.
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
