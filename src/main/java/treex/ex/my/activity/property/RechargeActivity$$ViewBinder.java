/*
 * Binds RechargeActivity's layout views to its fields and wires their click handlers, then undoes
 * both on unbind. bind creates an InnerUnbinder. Its constructor looks up each view by id in the
 * source, assigns it to the matching target field and attaches debouncing click listeners to the
 * three clickable views. unbind on the returned Unbinder may be called once, and after it the
 * unbinder holds no references.
 */
package treex.ex.my.activity.property;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class RechargeActivity$$ViewBinder<T extends treex.ex.my.activity.property.RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views so unbind can detach their listeners; a null
   * target also marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends treex.ex.my.activity.property.RechargeActivity> implements Unbinder {
    protected T target;

    private View btGetAddressView;

    private View tvCopyAddressView;

    private View tvCopyTagView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from the source layout, so a layout lacking
      // any of these ids fails at bind time rather than leaving a null field.
      view = finder.findRequiredView(source, R.id.bt_get_address, "field 'btGetAddress' and method 'onClick'");
      target.btGetAddress = (Button) finder.castView(view, R.id.bt_get_address, "field 'btGetAddress'");
      btGetAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlTag = finder.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
      target.rlAddress = finder.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
      target.tvRechargeAddress = finder.findRequiredViewAsType(source, R.id.tv_recharge_address, "field 'tvRechargeAddress'", TextView.class);
      // The copy-address view carries two click bindings, so its listener calls onViewClicked
      // first and then onClick with the clicked view.
      view = finder.findRequiredView(source, R.id.tv_copy_address, "field 'tvCopyAddress', method 'onViewClicked', and method 'onClick'");
      target.tvCopyAddress = (TextView) finder.castView(view, R.id.tv_copy_address, "field 'tvCopyAddress'");
      tvCopyAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
          target.onClick(p0);
        }
      });
      target.tvRechargeTag = finder.findRequiredViewAsType(source, R.id.tv_recharge_tag, "field 'tvRechargeTag'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_copy_tag, "field 'tvCopyTag' and method 'onClick'");
      target.tvCopyTag = (TextView) finder.castView(view, R.id.tv_copy_tag, "field 'tvCopyTag'");
      tvCopyTagView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvRechargeTip = finder.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btGetAddress = null;
      target.rlTag = null;
      target.rlAddress = null;
      target.tvRechargeAddress = null;
      target.tvCopyAddress = null;
      target.tvRechargeTag = null;
      target.tvCopyTag = null;
      target.tvRechargeTip = null;

      // Each listener captures the target, so clearing them stops the views from keeping the
      // activity reachable.
      btGetAddressView.setOnClickListener(null);
      btGetAddressView = null;
      tvCopyAddressView.setOnClickListener(null);
      tvCopyAddressView = null;
      tvCopyTagView.setOnClickListener(null);
      tvCopyTagView = null;

      this.target = null;
    }
  }
}
