/*
 * Binds the two views of SelectionCurrencyActivity by resource id into its smartRefresh and
 * recyclerView fields, and clears them again on unbind. bind passes the work to an InnerUnbinder,
 * which does the lookups in its constructor and holds the activity until unbind.
 */
package treex.ex.my.activity.currency;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class SelectionCurrencyActivity$$ViewBinder<T extends SelectionCurrencyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectionCurrencyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing or the view has another type, and its
      // message carries the quoted field name.
      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.smartRefresh = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
