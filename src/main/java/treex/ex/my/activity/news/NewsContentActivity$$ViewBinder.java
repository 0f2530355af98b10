/*
 * Looks up the message detail activity's title and content TextViews by resource id, stores them
 * in its fields, and sets those fields back to null on unbind. Binding fails if either view is
 * missing or is not a TextView.
 */
package treex.ex.my.activity.news;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

// Generated code from Butter Knife. Do not modify!
public class NewsContentActivity$$ViewBinder<T extends treex.ex.my.activity.news.NewsContentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can clear its fields; a null target means the bindings were already
   * released, so a second unbind throws.
   */
  protected static class InnerUnbinder<T extends treex.ex.my.activity.news.NewsContentActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvMessageTitle = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
      target.tvMessageContent = finder.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvMessageTitle = null;
      target.tvMessageContent = null;

      // Dropping the reference here makes any later unbind call throw.
      this.target = null;
    }
  }
}
