/*
 * Binds the four views of the about screen onto an AboutActivity and clears them again. bind
 * returns an InnerUnbinder whose constructor fills the target's fields from the layout, and whose
 * unbind nulls those same fields. It must be called once per binding.
 */
package treex.ex.my.activity.set;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The work happens in the InnerUnbinder constructor, so views are looked up as soon as bind is
    // called.
    return new AboutActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from source or the view is not a
      // TextView; the quoted field name appears in that error message.
      target.tvAboutTitle = finder.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
      target.tvAppNameTitle = finder.findRequiredViewAsType(source, R.id.tv_app_name_title, "field 'tvAppNameTitle'", TextView.class);
      target.tvCopyRightTitle = finder.findRequiredViewAsType(source, R.id.tv_copy_right_title, "field 'tvCopyRightTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, so each unbinder can be
      // released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAboutTitle = null;
      target.ivIcon = null;
      target.tvAppNameTitle = null;
      target.tvCopyRightTitle = null;

      // Dropping target is what makes any later unbind call throw.
      this.target = null;
    }
  }
}
