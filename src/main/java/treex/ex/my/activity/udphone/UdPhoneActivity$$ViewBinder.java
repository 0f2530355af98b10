/*
 * Binds the activity's phone field, send-code text, code field and submit button from the source
 * through the Finder. Clicks on the send-code text and the submit button are routed to the
 * activity's onClick through debouncing listeners. InnerUnbinder keeps the target and the two
 * clickable views so that unbind can null the activity's fields, detach both listeners and drop
 * the target. A second unbind throws.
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

public class UdPhoneActivity$$ViewBinder<T extends UdPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so the returned object both performs the
    // binding and later undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UdPhoneActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the send-code listener after the activity's own field has
     * been nulled.
     */
    private View view2131230758;

    private View view2131230755;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.UdphoneEtPhone = finder.findRequiredViewAsType(source, R.id.Udphone_et_phone, "field 'UdphoneEtPhone'", EditText.class);
      // The untyped view is fetched first because it is needed for both the stored reference and
      // the listener; castView then types it for the field.
      view = finder.findRequiredView(source, R.id.Udphone_tv_send_code, "field 'UdphoneTvSendCode' and method 'onClick'");
      target.UdphoneTvSendCode = finder.castView(view, R.id.Udphone_tv_send_code, "field 'UdphoneTvSendCode'");
      view2131230758 = view;
      // ButterKnife's debouncing listener ignores rapid repeat taps before they reach onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.UdphoneEtCode = finder.findRequiredViewAsType(source, R.id.Udphone_et_code, "field 'UdphoneEtCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.Udphone_btn_submit, "field 'UdphoneBtnSubmit' and method 'onClick'");
      target.UdphoneBtnSubmit = finder.castView(view, R.id.Udphone_btn_submit, "field 'UdphoneBtnSubmit'");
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
      // This makes unbind one-shot: the last line sets target to null, so a repeated call fails
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.UdphoneEtPhone = null;
      target.UdphoneTvSendCode = null;
      target.UdphoneEtCode = null;
      target.UdphoneBtnSubmit = null;

      // The anonymous listeners capture target, so they are cleared before the view references are
      // dropped; otherwise the views would keep the activity reachable.
      view2131230758.setOnClickListener(null);
      view2131230758 = null;
      view2131230755.setOnClickListener(null);
      view2131230755 = null;

      this.target = null;
    }
  }
}
