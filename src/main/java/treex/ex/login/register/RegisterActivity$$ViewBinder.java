/*
 * Wires RegisterActivity's twelve view fields to their layout views and routes clicks on five of
 * them (captcha image, send-code text, agreement text, submit button, area-code text) to
 * onViewClicked, then undoes all of it in unbind. The constructor does the binding, so the layout
 * must already hold every id or the required-view lookups fail. Each clickable view is also kept
 * in a private field so unbind can detach its listener. unbind may run only once, since a second
 * call finds target null and throws.
 */
package treex.ex.login.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * Holds a clickable view whose listener this binder installed, so unbind can clear that
     * listener; the four fields below do the same for the other clickable views.
     */
    private View view2131231064;

    private View view2131231575;

    private View view2131231440;

    private View view2131230827;

    private View view2131231445;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etAccountNumber = finder.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      target.etRepeatPassword = finder.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", EditText.class);
      target.etInviteCode = finder.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
      // Views that are both a field and a click source are found untyped first, then cast for the
      // field, so the same View instance gets the listener.
      view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
      target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
      view2131231064 = view;
      // DebouncingOnClickListener ignores a repeated click that arrives before the previous one
      // has been handled, which keeps a quick double tap from firing onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five listeners call the same method, and onViewClicked tells them apart by view
          // id.
          target.onViewClicked(p0);
        }
      });
      target.etImgCode = finder.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
      target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
      view2131231575 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      target.cbSelect = finder.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
      target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
      view2131231440 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
      target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
      view2131230827 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
      target.tvAreaCode = finder.castView(view, R.id.tv_area_code, "field 'tvAreaCode'");
      view2131231445 = view;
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
      // A null target means unbind already ran, so a second call fails loudly instead of touching
      // views already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to the bound views.
      target.etAccountNumber = null;
      target.etPassword = null;
      target.etRepeatPassword = null;
      target.etInviteCode = null;
      target.ivCode = null;
      target.etImgCode = null;
      target.tvSendCode = null;
      target.etCode = null;
      target.cbSelect = null;
      target.tvAgreement = null;
      target.btnSubmit = null;
      target.tvAreaCode = null;

      // Listeners are removed before the view references are dropped, because afterwards this
      // binder could no longer reach those views.
      view2131231064.setOnClickListener(null);
      view2131231064 = null;
      view2131231575.setOnClickListener(null);
      view2131231575 = null;
      view2131231440.setOnClickListener(null);
      view2131231440 = null;
      view2131230827.setOnClickListener(null);
      view2131230827 = null;
      view2131231445.setOnClickListener(null);
      view2131231445 = null;

      // Clearing target last marks the binder as used, which the guard at the top checks.
      this.target = null;
    }
  }
}
