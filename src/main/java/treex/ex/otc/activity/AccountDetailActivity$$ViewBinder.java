/*
 * Binds AccountDetailActivity's view fields to views in its layout and sends clicks on six views
 * to the activity's single onClick(View). bind does no work itself: the InnerUnbinder constructor
 * does every lookup and sets every listener. unbind later nulls the fields, detaches the
 * listeners, and may run only once. Every lookup is required, so a layout that lacks any of these
 * ids fails at bind time instead of leaving a null field to crash later.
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

public class AccountDetailActivity$$ViewBinder<T extends AccountDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps target and the six clickable views so that unbind can undo exactly what the constructor
   * set up.
   */
  protected static class InnerUnbinder<T extends AccountDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The six view fields hold the clickable views, including btn_1 and btn_2, which have no field
     * on the activity; without them unbind could not reach those views to remove their listeners.
     */
    private View tvAccountBankView;

    private View tvAccountNameView;

    private View tvAccountNumView;

    private View ivAccountCodeView;

    private View cancelButtonView;

    private View confirmButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tv_money_total = finder.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tv_money_total'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.ll_bank = finder.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
      target.ll_wx_ali = finder.findRequiredViewAsType(source, R.id.ll_wx_ali, "field 'll_wx_ali'", LinearLayout.class);
      target.tv_account_name_b = finder.findRequiredViewAsType(source, R.id.tv_account_name_b, "field 'tv_account_name_b'", TextView.class);
      target.tv_account_bank_name = finder.findRequiredViewAsType(source, R.id.tv_account_bank_name, "field 'tv_account_bank_name'", TextView.class);
      target.tv_account_bank_name_branch = finder.findRequiredViewAsType(source, R.id.tv_account_bank_name_branch, "field 'tv_account_bank_name_branch'", TextView.class);
      // A clickable view is first fetched as a plain View so one reference serves the cast into
      // the activity field, the saved copy and the listener. The description string names both
      // uses for the error message.
      view = finder.findRequiredView(source, R.id.tv_account_bank, "field 'tv_account_bank' and method 'onClick'");
      target.tv_account_bank = finder.castView(view, R.id.tv_account_bank, "field 'tv_account_bank'");
      tvAccountBankView = view;
      // ButterKnife's DebouncingOnClickListener ignores further clicks until the current click's
      // handling has been posted through, which guards against a double tap firing onClick twice.
      // Each listener just forwards to target.onClick, which tells views apart by id.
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
      target.tv_account_name = finder.castView(view, R.id.tv_account_name, "field 'tv_account_name'");
      tvAccountNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_account_num, "field 'tv_account_num' and method 'onClick'");
      target.tv_account_num = finder.castView(view, R.id.tv_account_num, "field 'tv_account_num'");
      tvAccountNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_account_code, "field 'iv_account_code' and method 'onClick'");
      target.iv_account_code = finder.castView(view, R.id.iv_account_code, "field 'iv_account_code'");
      ivAccountCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // btn_1 and btn_2 are bound only for their clicks; nothing is assigned on the activity for
      // them.
      view = finder.findRequiredView(source, R.id.btn_1, "method 'onClick'");
      cancelButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_2, "method 'onClick'");
      confirmButtonView = view;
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
      // The first unbind nulls this.target at its end, so any second call throws here instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

      // Removing each listener stops the views from keeping the anonymous listeners, and through
      // them the activity, reachable after unbinding.
      tvAccountBankView.setOnClickListener(null);
      tvAccountBankView = null;
      tvAccountNameView.setOnClickListener(null);
      tvAccountNameView = null;
      tvAccountNumView.setOnClickListener(null);
      tvAccountNumView = null;
      ivAccountCodeView.setOnClickListener(null);
      ivAccountCodeView = null;
      cancelButtonView.setOnClickListener(null);
      cancelButtonView = null;
      confirmButtonView.setOnClickListener(null);
      confirmButtonView = null;

      this.target = null;
    }
  }
}
