/*
 * Looks up the news list activity's RecyclerView and SmartRefreshLayout by resource id, writes
 * them into its fields, and sets those fields back to null on unbind. Binding fails if either view
 * is missing or has another type.
 */
package treex.ex.my.activity.news;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

// Generated code from Butter Knife. Do not modify!
public class NewsActivity$$ViewBinder<T extends treex.ex.my.activity.news.NewsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can clear its fields; a null target means the bindings were already
   * released, so a second unbind throws.
   */
  protected static class InnerUnbinder<T extends treex.ex.my.activity.news.NewsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.smartRefresh = null;

      // Dropping the reference here is what makes a repeated unbind fail rather than silently
      // clear the fields again.
      this.target = null;
    }
  }
}
