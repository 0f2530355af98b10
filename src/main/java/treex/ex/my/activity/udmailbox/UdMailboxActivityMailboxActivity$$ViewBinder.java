/*
 * Binds the mailbox activity's four views and routes clicks on the send-code text and the submit
 * button to its onClick. bind returns an unbinder that does the lookups in its constructor. It
 * keeps the two clickable views so that unbind can detach their listeners, null the target's
 * fields and refuse a second unbind.
 */
package treex.ex.my.activity.udmailbox;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class UdMailboxActivityMailboxActivity$$ViewBinder<T extends UdMailboxActivityMailboxActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UdMailboxActivityMailboxActivity> implements Unbinder {
    protected T target;

    private View udmailboxTvSendCodeView;

    private View udmailboxBtnSubmitView;

    /**
     * Each required lookup throws if the id is absent from source and puts the quoted description
     * in the message, so a layout that drops one of these ids fails here at bind time rather than
     * later.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.udmailboxEtEmail = finder.findRequiredViewAsType(source, R.id.udmailbox_et_email, "field 'udmailboxEtEmail'", EditText.class);
      view = finder.findRequiredView(source, R.id.udmailbox_tv_send_code, "field 'udmailboxTvSendCode' and method 'onClick'");
      target.udmailboxTvSendCode = (TextView) finder.castView(view, R.id.udmailbox_tv_send_code, "field 'udmailboxTvSendCode'");
      udmailboxTvSendCodeView = view;
      // The debouncing listener ignores a click that follows another too quickly, so a double tap
      // does not fire two requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.udmailboxEtCode = finder.findRequiredViewAsType(source, R.id.udmailbox_et_code, "field 'udmailboxEtCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.udmailbox_btn_submit, "field 'udmailboxBtnSubmit' and method 'onClick'");
      target.udmailboxBtnSubmit = (Button) finder.castView(view, R.id.udmailbox_btn_submit, "field 'udmailboxBtnSubmit'");
      udmailboxBtnSubmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind lands here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.udmailboxEtEmail = null;
      target.udmailboxTvSendCode = null;
      target.udmailboxEtCode = null;
      target.udmailboxBtnSubmit = null;

      // The listener views are held in their own fields because the target's fields were already
      // cleared above.
      udmailboxTvSendCodeView.setOnClickListener(null);
      udmailboxTvSendCodeView = null;
      udmailboxBtnSubmitView.setOnClickListener(null);
      udmailboxBtnSubmitView = null;

      this.target = null;
    }
  }
}
