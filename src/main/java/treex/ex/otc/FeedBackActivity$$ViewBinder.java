/*
 * Binds FeedBackActivity's three text inputs and its submit button from a view source, and sends
 * clicks on the button to the activity's onClick through a debouncing listener. The unbinder keeps
 * the target and the button view so that unbind can clear them, and a second unbind throws
 * IllegalStateException.
 */
package treex.ex.otc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View btnView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      // The button view is looked up once and used both for the field cast and for the click
      // listener, so it is kept in btnView for unbind.
      View view = finder.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onClick'");
      target.btn_2 = (Button) finder.castView(view, R.id.btn_2, "field 'btn_2'");
      btnView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_name = null;
      target.et_phone = null;
      target.et_content = null;
      target.btn_2 = null;

      // Removing the listener releases the anonymous listener, which holds a reference to the
      // activity.
      btnView.setOnClickListener(null);
      btnView = null;

      this.target = null;
    }
  }
}
