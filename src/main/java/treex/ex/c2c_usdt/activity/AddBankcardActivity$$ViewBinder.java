/*
 * Binds AddBankcardActivity's five text inputs and its add button from the source view tree, and
 * sends button clicks to onViewClicked; unbind undoes all of it. The findRequired lookups throw
 * when an id is absent, so the layout must hold every id. bind must run before unbind, and unbind
 * may run only once.
 */
package treex.ex.c2c_usdt.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class AddBankcardActivity$$ViewBinder<T extends AddBankcardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddBankcardActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the add button so unbind can remove its click listener.
     */
    private View view2131230818;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etBankName = finder.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
      target.etBankBranch = finder.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etBankBranch'", EditText.class);
      target.etBankAccount = finder.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      view2131230818 = finder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
      // The debouncing listener ignores further clicks until the first one has been handled, so a
      // double tap does not start two saves.
      view2131230818.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails loudly instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etName = null;
      target.etBankName = null;
      target.etBankBranch = null;
      target.etBankAccount = null;
      target.etCode = null;

      // Removing the listener stops the button from keeping the activity reachable through the
      // anonymous listener.
      view2131230818.setOnClickListener(null);
      view2131230818 = null;

      this.target = null;
    }
  }
}
