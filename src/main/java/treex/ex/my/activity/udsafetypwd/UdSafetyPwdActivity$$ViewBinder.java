/*
 * Binds the five views of UdSafetyPwdActivity by resource id and routes clicks on the send-code
 * text view and the submit button to the activity's single onClick. All lookups happen in the
 * InnerUnbinder constructor, so views are bound as soon as bind is called. The two clickable views
 * are also kept in fields of the unbinder so that unbind can detach their listeners later. unbind
 * nulls the activity's view fields and its own references. Calling it a second time throws,
 * because the target reference is cleared on the first call.
 */
package treex.ex.my.activity.udsafetypwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class UdSafetyPwdActivity$$ViewBinder<T extends UdSafetyPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder holds the only references needed to undo this binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UdSafetyPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the send-code listener.
     */
    private View view2131231630;

    /**
     * Kept only so that unbind can remove the submit listener.
     */
    private View view2131231626;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequired lookups throw if the layout lacks the id, so a layout without one of these
      // views fails here, not later in onClick.
      target.udsafetypwdEtPassword = finder.findRequiredViewAsType(source, R.id.udsafetypwd_et_password, "field 'udsafetypwdEtPassword'", EditText.class);
      target.udsafetypwdEtRepeatPwd = finder.findRequiredViewAsType(source, R.id.udsafetypwd_et_repeatPwd, "field 'udsafetypwdEtRepeatPwd'", EditText.class);
      // A single lookup serves both the field and the listener, which is why the view is fetched
      // untyped first and cast afterwards.
      view = finder.findRequiredView(source, R.id.udsafetypwd_tv_send_code, "field 'udsafetypwdTvSendCode' and method 'onClick'");
      target.udsafetypwdTvSendCode = finder.castView(view, R.id.udsafetypwd_tv_send_code, "field 'udsafetypwdTvSendCode'");
      view2131231630 = view;
      // The debouncing listener drops rapid repeat taps, so one burst of clicks cannot start two
      // code requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.udsafetypwdEtCode = finder.findRequiredViewAsType(source, R.id.udsafetypwd_et_code, "field 'udsafetypwdEtCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.udsafetypwd_btn_submit, "field 'udsafetypwdBtnSubmit' and method 'onClick'");
      target.udsafetypwdBtnSubmit = finder.castView(view, R.id.udsafetypwd_btn_submit, "field 'udsafetypwdBtnSubmit'");
      view2131231626 = view;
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
      // This guard makes a second unbind fail loudly instead of nulling fields on an already
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.udsafetypwdEtPassword = null;
      target.udsafetypwdEtRepeatPwd = null;
      target.udsafetypwdTvSendCode = null;
      target.udsafetypwdEtCode = null;
      target.udsafetypwdBtnSubmit = null;

      // Removing the listeners drops the anonymous classes' references to the activity once the
      // views stop being used.
      view2131231630.setOnClickListener(null);
      view2131231630 = null;
      view2131231626.setOnClickListener(null);
      view2131231626 = null;

      this.target = null;
    }
  }
}
