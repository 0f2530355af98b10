/*
 * Binds the activity's four views from the layout and sends clicks on the send-code text and the
 * submit button to the activity's onClick. bind only creates an InnerUnbinder, whose constructor
 * does every lookup and listener setup. The two clickable views are also kept in the unbinder
 * itself, so unbind can detach their listeners after the activity's fields are nulled. unbind may
 * run once per binding; a second call throws.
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

public class UdMailboxActivity$$ViewBinder<T extends UdMailboxActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UdMailboxActivity> implements Unbinder {
        protected T target;

        /**
         * Kept apart from the target's fields so unbind can still reach these views to clear their
         * listeners.
         */
        private View udmailboxTvSendCodeView;

        private View udmailboxBtnSubmitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The description string only labels the error raised when a required view is missing
            // from the layout.
            target.udmailboxEtEmail = finder.findRequiredViewAsType(source, R.id.udmailbox_et_email, "field 'udmailboxEtEmail'", EditText.class);
            View view;
            view = finder.findRequiredView(source, R.id.udmailbox_tv_send_code, "field 'udmailboxTvSendCode' and method 'onClick'");
            target.udmailboxTvSendCode = (TextView) finder.castView(view, R.id.udmailbox_tv_send_code, "field 'udmailboxTvSendCode'");
            udmailboxTvSendCodeView = view;
            // DebouncingOnClickListener drops quick repeat clicks, so one tap reaches onClick at
            // most once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
            target.udmailboxEtCode = finder.findRequiredViewAsType(source, R.id.udmailbox_et_code, "field 'udmailboxEtCode'", EditText.class);
            View view1;
            view1 = finder.findRequiredView(source, R.id.udmailbox_btn_submit, "field 'udmailboxBtnSubmit' and method 'onClick'");
            target.udmailboxBtnSubmit = (Button) finder.castView(view1, R.id.udmailbox_btn_submit, "field 'udmailboxBtnSubmit'");
            udmailboxBtnSubmitView = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // After the first unbind the target is null, so this check makes a repeat call fail
            // instead of touching cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.udmailboxEtEmail = null;
            target.udmailboxTvSendCode = null;
            target.udmailboxEtCode = null;
            target.udmailboxBtnSubmit = null;

            udmailboxTvSendCodeView.setOnClickListener(null);
            udmailboxTvSendCodeView = null;
            udmailboxBtnSubmitView.setOnClickListener(null);
            udmailboxBtnSubmitView = null;

            this.target = null;
        }
    }
}
