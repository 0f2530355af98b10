/*
 * Wires RetrieveActivity's six view fields to its layout and routes taps on the send-code text and
 * the submit button to onViewClicked. bind creates an InnerUnbinder whose constructor does every
 * lookup at once, and unbind reverses that work and can succeed only once per binding.
 */
package treex.ex.login.retrieve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class RetrieveActivity$$ViewBinder<T extends RetrieveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinder that has all of the logic to remove views from target object. */
  protected static class InnerUnbinder<T extends RetrieveActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the tv_send_code view so that unbind can detach its click listener after the target
     * field has been nulled.
     */
    private View view2131231575;

    private View view2131230827;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequired call fails if the id is absent from the source and names the field in
      // its message, so a layout missing any of these views stops binding here.
      target.etAccountNumber = finder.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
      target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
      view2131231575 = view;
      // DebouncingOnClickListener ignores clicks that follow one it has just handled, so a quick
      // double tap does not call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      target.etRepeatPassword = finder.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
      target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
      view2131230827 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, before it could reach the view fields that were already
      // nulled below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etAccountNumber = null;
      target.tvSendCode = null;
      target.etCode = null;
      target.etPassword = null;
      target.etRepeatPassword = null;
      target.btnSubmit = null;

      // Listeners are removed through the stored views because the target fields are already null
      // at this point.
      view2131231575.setOnClickListener(null);
      view2131231575 = null;
      view2131230827.setOnClickListener(null);
      view2131230827 = null;

      this.target = null;
    }
  }
}
