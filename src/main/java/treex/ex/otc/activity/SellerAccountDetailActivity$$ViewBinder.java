/*
 * Connects SellerAccountDetailActivity's layout views to its fields and sends clicks on six of
 * them to the activity's single onClick. bind creates an InnerUnbinder whose constructor does
 * every lookup and listener registration at once, and unbind later reverses all of it. The
 * unbinder remembers each clickable view so it can detach that view's listener, and unbind works
 * only once per binding.
 */
package treex.ex.otc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class SellerAccountDetailActivity$$ViewBinder<T extends SellerAccountDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for clearing these bindings, so the caller must
    // keep it until teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between binding and unbinding; a null target marks
   * the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SellerAccountDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These six views are kept only so unbind can remove their listeners, since each anonymous
     * listener holds a reference to target.
     */
    private View tvAccountBankClick;

    private View tvAccountNameClick;

    private View tvAccountNumClick;

    private View ivAccountCodeClick;

    private View btnCancelClick;

    private View btnConfirmClick;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType lookup fails with an exception naming the quoted field if the
      // layout lacks the id or the view has another type, so the layout and these fields must stay
      // in step.
      target.tv_money_total = finder.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tv_money_total'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.ll_bank = finder.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
      target.ll_wx_ali = finder.findRequiredViewAsType(source, R.id.ll_wx_ali, "field 'll_wx_ali'", LinearLayout.class);
      target.tv_account_name_b = finder.findRequiredViewAsType(source, R.id.tv_account_name_b, "field 'tv_account_name_b'", TextView.class);
      target.tv_account_bank_name = finder.findRequiredViewAsType(source, R.id.tv_account_bank_name, "field 'tv_account_bank_name'", TextView.class);
      target.tv_account_bank_name_branch = finder.findRequiredViewAsType(source, R.id.tv_account_bank_name_branch, "field 'tv_account_bank_name_branch'", TextView.class);
      // A view that is both a field and a click source is found once as a plain View and then
      // cast, so the field and the listener share one instance.
      view = finder.findRequiredView(source, R.id.tv_account_bank, "field 'tv_account_bank' and method 'onClick'");
      target.tv_account_bank = (TextView) finder.castView(view, R.id.tv_account_bank, "field 'tv_account_bank'");
      tvAccountBankClick = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a copy or submit
      // view runs onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
      target.iv_account_type = finder.findRequiredViewAsType(source, R.id.iv_account_type, "field 'iv_account_type'", ImageView.class);
      target.tv_account_type = finder.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tv_account_type'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name' and method 'onClick'");
      target.tv_account_name = (TextView) finder.castView(view, R.id.tv_account_name, "field 'tv_account_name'");
      tvAccountNameClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_account_num, "field 'tv_account_num' and method 'onClick'");
      target.tv_account_num = (TextView) finder.castView(view, R.id.tv_account_num, "field 'tv_account_num'");
      tvAccountNumClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_account_code, "field 'iv_account_code' and method 'onClick'");
      target.iv_account_code = (ImageView) finder.castView(view, R.id.iv_account_code, "field 'iv_account_code'");
      ivAccountCodeClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // btn_1 and btn_2 have no field on the activity; they are found only to attach the click
      // listener.
      view = finder.findRequiredView(source, R.id.btn_1, "method 'onClick'");
      btnCancelClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_2, "method 'onClick'");
      btnConfirmClick = view;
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
      // Calling unbind a second time reaches here because the last step of the first call sets
      // target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields stops the activity from holding views of a layout that is going away.
      target.tv_money_total = null;
      target.tv_time = null;
      target.ll_bank = null;
      target.ll_wx_ali = null;
      target.tv_account_name_b = null;
      target.tv_account_bank_name = null;
      target.tv_account_bank_name_branch = null;
      target.tv_account_bank = null;
      target.tv_remark = null;
      target.iv_account_type = null;
      target.tv_account_type = null;
      target.tv_account_name = null;
      target.tv_account_num = null;
      target.iv_account_code = null;

      // Removing each listener breaks the listener-to-target reference before the view fields are
      // dropped.
      tvAccountBankClick.setOnClickListener(null);
      tvAccountBankClick = null;
      tvAccountNameClick.setOnClickListener(null);
      tvAccountNameClick = null;
      tvAccountNumClick.setOnClickListener(null);
      tvAccountNumClick = null;
      ivAccountCodeClick.setOnClickListener(null);
      ivAccountCodeClick = null;
      btnCancelClick.setOnClickListener(null);
      btnCancelClick = null;
      btnConfirmClick.setOnClickListener(null);
      btnConfirmClick = null;

      this.target = null;
    }
  }
}
