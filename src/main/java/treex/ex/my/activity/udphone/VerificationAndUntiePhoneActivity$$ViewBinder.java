/*
 * Binds the four views of VerificationAndUntiePhoneActivity and sends clicks on the send-code text
 * and the submit button to the activity's onClick. bind only creates an InnerUnbinder, whose
 * constructor finds each view by id, stores it in the target's fields and keeps the two clickable
 * views. unbind uses those kept views to detach the listeners, then clears every field; it can be
 * called only once.
 */
package treex.ex.my.activity.udphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class VerificationAndUntiePhoneActivity$$ViewBinder<T extends VerificationAndUntiePhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VerificationAndUntiePhoneActivity> implements Unbinder {
    protected T target;

    private View view2131230758;

    private View view2131230755;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.UdphoneEtPhone = finder.findRequiredViewAsType(source, R.id.Udphone_et_phone, "field 'UdphoneEtPhone'", EditText.class);
      // findRequiredView fails if the id is missing from source, and its message names both the
      // field and the click method that rely on the view.
      view = finder.findRequiredView(source, R.id.Udphone_tv_send_code, "field 'UdphoneTvSendCode' and method 'onClick'");
      target.UdphoneTvSendCode = (TextView) finder.castView(view, R.id.Udphone_tv_send_code, "field 'UdphoneTvSendCode'");
      view2131230758 = view;
      // A debouncing listener suppresses rapid repeat clicks, so a quick double tap does not reach
      // onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.UdphoneEtCode = finder.findRequiredViewAsType(source, R.id.Udphone_et_code, "field 'UdphoneEtCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.Udphone_btn_submit, "field 'UdphoneBtnSubmit' and method 'onClick'");
      target.UdphoneBtnSubmit = (Button) finder.castView(view, R.id.Udphone_btn_submit, "field 'UdphoneBtnSubmit'");
      view2131230755 = view;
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
      // target is nulled at the end of a successful unbind, so a second call lands here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.UdphoneEtPhone = null;
      target.UdphoneTvSendCode = null;
      target.UdphoneEtCode = null;
      target.UdphoneBtnSubmit = null;

      // Removing the listeners drops the views' references to the anonymous classes that capture
      // the target activity.
      view2131230758.setOnClickListener(null);
      view2131230758 = null;
      view2131230755.setOnClickListener(null);
      view2131230755 = null;

      this.target = null;
    }
  }
}
