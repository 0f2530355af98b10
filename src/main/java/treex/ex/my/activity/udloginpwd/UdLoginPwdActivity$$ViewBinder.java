/*
 * Connects an UdLoginPwdActivity to its inflated views. bind builds an InnerUnbinder whose
 * constructor looks up the password, repeat-password and code inputs, the send-code text and the
 * submit button by id, and assigns them to the activity. It forwards clicks on the send-code and
 * submit views to the activity's onClick. unbind reverses this once, removing both listeners and
 * clearing the fields.
 */
package treex.ex.my.activity.udloginpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class UdLoginPwdActivity$$ViewBinder<T extends UdLoginPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UdLoginPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Only the two clickable views are kept, so unbind can detach their listeners after the
     * target's fields are nulled.
     */
    private View view2131230754;

    private View view2131230750;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the source has no view with the id or the view is not of the
      // requested type.
      target.UdLoginPwdEtPassword = finder.findRequiredViewAsType(source, R.id.UdLoginPwd_et_password, "field 'UdLoginPwdEtPassword'", EditText.class);
      target.UdLoginPwdEtRepeatPwd = finder.findRequiredViewAsType(source, R.id.UdLoginPwd_et_repeatPwd, "field 'UdLoginPwdEtRepeatPwd'", EditText.class);
      view = finder.findRequiredView(source, R.id.UdLoginPwd_tv_send_code, "field 'UdLoginPwdTvSendCode' and method 'onClick'");
      target.UdLoginPwdTvSendCode = (TextView) finder.castView(view, R.id.UdLoginPwd_tv_send_code, "field 'UdLoginPwdTvSendCode'");
      view2131230754 = view;
      // The debouncing listener ignores further clicks until its re-enable has run, then calls
      // onClick, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.UdLoginPwdEtCode = finder.findRequiredViewAsType(source, R.id.UdLoginPwd_et_code, "field 'UdLoginPwdEtCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.UdLoginPwd_btn_submit, "field 'UdLoginPwdBtnSubmit' and method 'onClick'");
      target.UdLoginPwdBtnSubmit = (Button) finder.castView(view, R.id.UdLoginPwd_btn_submit, "field 'UdLoginPwdBtnSubmit'");
      view2131230750 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.UdLoginPwdEtPassword = null;
      target.UdLoginPwdEtRepeatPwd = null;
      target.UdLoginPwdTvSendCode = null;
      target.UdLoginPwdEtCode = null;
      target.UdLoginPwdBtnSubmit = null;

      view2131230754.setOnClickListener(null);
      view2131230754 = null;
      view2131230750.setOnClickListener(null);
      view2131230750 = null;

      this.target = null;
    }
  }
}
