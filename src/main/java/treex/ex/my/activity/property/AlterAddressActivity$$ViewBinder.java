/*
 * Binds the AlterAddressActivity layout's two text fields and button to the activity's fields, and
 * sends debounced button clicks to the parameterless onViewClicked. The InnerUnbinder created by
 * bind does the lookups in its constructor and keeps the button. unbind clears the fields,
 * detaches the listener and throws if called twice.
 */
package treex.ex.my.activity.property;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class AlterAddressActivity$$ViewBinder<T extends AlterAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AlterAddressActivity> implements Unbinder {
    protected T target;

    private View view2131230808;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etAlterAddressName = finder.findRequiredViewAsType(source, R.id.et_alter_addressName, "field 'etAlterAddressName'", EditText.class);
      target.etAlterAddress = finder.findRequiredViewAsType(source, R.id.et_alter_address, "field 'etAlterAddress'", EditText.class);
      // Fails when the layout lacks this id, naming the field in the message, so every required
      // view must exist in the layout.
      view = finder.findRequiredView(source, R.id.bt_alter_address, "field 'btAlterAddress' and method 'onViewClicked'");
      target.btAlterAddress = finder.castView(view, R.id.bt_alter_address, "field 'btAlterAddress'");
      view2131230808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etAlterAddressName = null;
      target.etAlterAddress = null;
      target.btAlterAddress = null;

      // Detaching the listener stops a late click from reaching the activity after the bindings
      // are gone.
      view2131230808.setOnClickListener(null);
      view2131230808 = null;

      this.target = null;
    }
  }
}
