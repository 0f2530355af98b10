/*
 * Binds TakeActivity's views to its fields and wires click handling. bind creates an
 * InnerUnbinder, and its constructor looks up each view by resource id and stores it on the
 * target. It attaches a click listener to the send-code text, the submit button and the address
 * row, and each listener forwards to target.onViewClicked. The same three views are kept so that
 * unbind can detach their listeners after it has nulled every field. unbind can run only once per
 * binding.
 */
package treex.ex.my.activity.property;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class TakeActivity$$ViewBinder<T extends TakeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // source is the object that findRequired calls search, so the same binder serves whatever
    // container the Finder understands.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The returned object owns the binding. Calling unbind on it is the only way these fields and
   * listeners are released.
   */
  protected static class InnerUnbinder<T extends TakeActivity> implements Unbinder {
    protected T target;

    /**
     * The view is held here rather than read back from the target, because unbind nulls the target
     * fields before it clears the listeners.
     */
    private View sendCodeView;

    private View submitView;

    private View addressView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequired call fails with an exception that names the field if the id is missing
      // from the layout, so layout and field list must stay in step.
      target.tvTakeAvailableBalance = finder.findRequiredViewAsType(source, R.id.tv_take_availableBalance, "field 'tvTakeAvailableBalance'", TextView.class);
      target.tvTakeBlockedBalances = finder.findRequiredViewAsType(source, R.id.tv_take_blockedBalances, "field 'tvTakeBlockedBalances'", TextView.class);
      target.etTakeNumber = finder.findRequiredViewAsType(source, R.id.et_take_number, "field 'etTakeNumber'", EditText.class);
      target.tvTakeAddress = finder.findRequiredViewAsType(source, R.id.tv_take_address, "field 'tvTakeAddress'", TextView.class);
      target.tvTakeServiceCharge = finder.findRequiredViewAsType(source, R.id.tv_take_serviceCharge, "field 'tvTakeServiceCharge'", TextView.class);
      target.etTakeSafePassword = finder.findRequiredViewAsType(source, R.id.et_take_safePassword, "field 'etTakeSafePassword'", EditText.class);
      // The view is fetched untyped and then cast, because the same lookup both fills the field
      // and receives the click listener.
      view = finder.findRequiredView(source, R.id.tv_take_send_code, "field 'tvTakeSendCode' and method 'onViewClicked'");
      target.tvTakeSendCode = (TextView)finder.castView(view, R.id.tv_take_send_code, "field 'tvTakeSendCode'");
      sendCodeView = view;
      // DebouncingOnClickListener drops a rapid second tap, so a double tap does not fire
      // onViewClicked twice in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.etTakeCode = finder.findRequiredViewAsType(source, R.id.et_take_code, "field 'etTakeCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_take_submit, "field 'btnTakeSubmit' and method 'onViewClicked'");
      target.btnTakeSubmit = (Button)finder.castView(view, R.id.btn_take_submit, "field 'btnTakeSubmit'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvTakeTip = finder.findRequiredViewAsType(source, R.id.tv_take_tip, "field 'tvTakeTip'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_take_address, "field 'rlTakeAddress' and method 'onViewClicked'");
      target.rlTakeAddress = (RelativeLayout)finder.castView(view, R.id.rl_take_address, "field 'rlTakeAddress'");
      addressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    /**
     * Nulls the eleven view fields, removes the three click listeners and then forgets the target.
     * Views that outlive the activity then keep no path back to it.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, which flags double release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTakeAvailableBalance = null;
      target.tvTakeBlockedBalances = null;
      target.etTakeNumber = null;
      target.tvTakeAddress = null;
      target.tvTakeServiceCharge = null;
      target.etTakeSafePassword = null;
      target.tvTakeSendCode = null;
      target.etTakeCode = null;
      target.btnTakeSubmit = null;
      target.tvTakeTip = null;
      target.rlTakeAddress = null;

      sendCodeView.setOnClickListener(null);
      sendCodeView = null;
      submitView.setOnClickListener(null);
      submitView = null;
      addressView.setOnClickListener(null);
      addressView = null;

      // Cleared last so that the guard at the start of unbind catches any later call.
      this.target = null;
    }
  }
}
