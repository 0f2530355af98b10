/*
 * Binds the two views that a CurrencyListFragment needs into its package-visible fields, and
 * clears them again later. bind hands the work to InnerUnbinder. Its constructor looks up each
 * view by id in the source and casts it, and ButterKnife's required lookup fails when a view is
 * absent. unbind nulls those fields and the stored target.
 */
package treex.ex.market.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class CurrencyListFragment$$ViewBinder<T extends CurrencyListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CurrencyListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.smartRefresh = null;
      target.recyclerview = null;

      this.target = null;
    }
  }
}
