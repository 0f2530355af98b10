/*
 * Binds the views of an ActivityAddBankCard for ButterKnife. bind creates an InnerUnbinder whose
 * constructor looks up six views in source and stores them in the activity's fields. It also
 * routes clicks on the send-code text and on the add button to onViewClicked. unbind undoes all of
 * this and may run only once.
 */
package treex.ex.my.activity.card;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class ActivityAddBankCard$$ViewBinder<T extends ActivityAddBankCard> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityAddBankCard$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivityAddBankCard> implements Unbinder {
    protected T target;

    /**
     * Holds the send-code view so unbind can remove its listener; the add button is kept in the
     * next field for the same reason, since it has no field on the activity.
     */
    private View view2131231575;

    private View view2131230818;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etBankName = finder.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
      target.etBankBranch = finder.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etBankBranch'", EditText.class);
      target.etBankAccount = finder.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
      // Found once as a plain View so the same instance serves both as the tvSendCode field and as
      // the click target.
      view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
      target.tvSendCode = (TextView) finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
      view2131231575 = view;
      // DebouncingOnClickListener ignores a click that arrives right after a previous one, so a
      // quick double tap does not fire onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
      view2131230818 = view;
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
      // A second unbind finds target null and throws instead of touching views that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etName = null;
      target.etBankName = null;
      target.etBankBranch = null;
      target.etBankAccount = null;
      target.tvSendCode = null;
      target.etCode = null;

      view2131231575.setOnClickListener(null);
      view2131231575 = null;
      view2131230818.setOnClickListener(null);
      view2131230818 = null;

      this.target = null;
    }
  }
}
