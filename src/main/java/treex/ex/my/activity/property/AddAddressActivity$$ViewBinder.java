/*
 * Binds the AddAddressActivity layout's views to the activity's fields. It routes clicks on the
 * submit button and on the send-code text to onViewClicked, passing the clicked view so the
 * activity can branch on its id. bind creates an InnerUnbinder that does the lookups in its
 * constructor and keeps the two clickable views. unbind reverses this, and calling it a second
 * time throws.
 */
package treex.ex.my.activity.property;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between binding and unbinding; a null target marks
   * that unbind has already run.
   */
  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    protected T target;

    private View view2131230807;

    private View view2131231439;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etTakeAddressName = finder.findRequiredViewAsType(source, R.id.et_take_addressName, "field 'etTakeAddressName'", EditText.class);
      target.etTakeAddress = finder.findRequiredViewAsType(source, R.id.et_take_address, "field 'etTakeAddress'", EditText.class);
      target.etTakeTag = finder.findRequiredViewAsType(source, R.id.et_take_tag, "field 'etTakeTag'", EditText.class);
      // The lookup fails when the view is absent, with the quoted description in its message, so a
      // layout without this id stops binding here.
      view = finder.findRequiredView(source, R.id.bt_address_submit, "field 'btAddressSubmit' and method 'onViewClicked'");
      target.btAddressSubmit = finder.castView(view, R.id.bt_address_submit, "field 'btAddressSubmit'");
      view2131230807 = view;
      // Clicks arrive debounced, so rapid repeat taps are dropped instead of each starting a
      // request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_address_send_code, "field 'tvAddressSendCode' and method 'onViewClicked'");
      target.tvAddressSendCode = finder.castView(view, R.id.tv_address_send_code, "field 'tvAddressSendCode'");
      view2131231439 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etAddressCode = finder.findRequiredViewAsType(source, R.id.et_address_code, "field 'etAddressCode'", EditText.class);
      target.rlAddressCode = finder.findRequiredViewAsType(source, R.id.rl_address_code, "field 'rlAddressCode'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etTakeAddressName = null;
      target.etTakeAddress = null;
      target.etTakeTag = null;
      target.btAddressSubmit = null;
      target.tvAddressSendCode = null;
      target.etAddressCode = null;
      target.rlAddressCode = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the activity.
      view2131230807.setOnClickListener(null);
      view2131230807 = null;
      view2131231439.setOnClickListener(null);
      view2131231439 = null;

      this.target = null;
    }
  }
}
