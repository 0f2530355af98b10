/*
 * Binds VerificationActivity's views by id for ButterKnife. The constructor looks up each required
 * view, stores it in the activity's field and sends clicks on five views to onViewClicked through
 * debounced listeners. unbind reverses this by nulling the activity fields and detaching the
 * listeners. The per-view fields exist only so those listeners can still be removed, and target
 * doubles as the already-unbound flag.
 */
package treex.ex.login.verification;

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

public class VerificationActivity$$ViewBinder<T extends VerificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind call creates a fresh InnerUnbinder that does every lookup in its constructor; the
    // returned object must be kept so unbind can be called later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VerificationActivity> implements Unbinder {
    protected T target;

    /**
     * Views carrying click listeners are kept here because unbind nulls the activity's fields
     * first, and iv_clear has no activity field at all.
     */
    private View tvSendCodeView;

    private View btnLoginView;

    private View tvRegisterView;

    private View tvRetrieveView;

    private View ivClearView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the id is missing from source or the view is
      // not an EditText, so a layout change shows up immediately.
      target.etAccountNumber = finder.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      View view;
      // One lookup serves both the field and the click binding; the description string names both
      // so an error message covers either use.
      view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
      target.tvSendCode = (TextView) finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
      tvSendCodeView = view;
      // ButterKnife's DebouncingOnClickListener suppresses repeated taps in quick succession, so a
      // burst of taps on send-code reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
      target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
      btnLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.vChLine = finder.findRequiredView(source, R.id.v_ch_line, "field 'vChLine'");
      view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
      target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
      tvRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_retrieve, "field 'tvRetrieve' and method 'onViewClicked'");
      target.tvRetrieve = (TextView) finder.castView(view, R.id.tv_retrieve, "field 'tvRetrieve'");
      tvRetrieveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlLayoutCode = finder.findRequiredViewAsType(source, R.id.rl_layout_code, "field 'rlLayoutCode'", RelativeLayout.class);
      // iv_clear is bound only for its click, so unbind clears just its listener and has no
      // activity field to null.
      view = finder.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
      ivClearView = view;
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
      // target is null only after an earlier unbind, so a second call throws instead of failing on
      // the already-cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etAccountNumber = null;
      target.etPassword = null;
      target.tvSendCode = null;
      target.etCode = null;
      target.btnLogin = null;
      target.vChLine = null;
      target.tvRegister = null;
      target.tvRetrieve = null;
      target.rlLayoutCode = null;

      // Detaching the listeners drops the anonymous classes that capture target, so the views no
      // longer hold the activity.
      tvSendCodeView.setOnClickListener(null);
      tvSendCodeView = null;
      btnLoginView.setOnClickListener(null);
      btnLoginView = null;
      tvRegisterView.setOnClickListener(null);
      tvRegisterView = null;
      tvRetrieveView.setOnClickListener(null);
      tvRetrieveView = null;
      ivClearView.setOnClickListener(null);
      ivClearView = null;

      this.target = null;
    }
  }
}
