/*
 * Binds the add-account screen's views for ButterKnife. bind creates an InnerUnbinder whose
 * constructor looks up each required view in the source and stores it on the activity. It also
 * attaches debouncing click listeners to the upload image and the button, and both forward to the
 * activity's onClick. unbind reverses all of this and can succeed only once per binder.
 */
package treex.ex.otc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class AddAccountActivity$$ViewBinder<T extends AddAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddAccountActivity> implements Unbinder {
    protected T target;

    /**
     * The upload image view, kept so unbind can detach its listener.
     */
    private View view2131231079;

    /**
     * The button view, kept for the same reason even though the activity has no field for it.
     */
    private View view2131230816;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_account = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
      target.tv_update_info = finder.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tv_update_info'", TextView.class);
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_account = finder.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
      target.et_pass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
      // Looked up as a plain View first because it is both stored on a field and given a listener.
      view = finder.findRequiredView(source, R.id.iv_upload, "field 'iv_upload' and method 'onClick'");
      target.iv_upload = finder.castView(view, R.id.iv_upload, "field 'iv_upload'");
      view2131231079 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
      view2131230816 = view;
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
      // A second unbind finds target already null and throws, so each binder is cleared exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_name = null;
      target.tv_account = null;
      target.tv_update_info = null;
      target.et_name = null;
      target.et_account = null;
      target.et_pass = null;
      target.iv_upload = null;

      // Removing the listeners keeps the views from holding the activity through the anonymous
      // listeners after unbinding.
      view2131231079.setOnClickListener(null);
      view2131231079 = null;
      view2131230816.setOnClickListener(null);
      view2131230816 = null;

      this.target = null;
    }
  }
}
