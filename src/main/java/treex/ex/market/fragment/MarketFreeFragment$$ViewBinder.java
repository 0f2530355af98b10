/*
 * Binds the four views that a MarketFreeFragment needs, among them the empty-state containers,
 * into its package-visible fields, and clears them again. bind hands the work to InnerUnbinder.
 * Its constructor looks up each view by id in the source and casts it to the expected type, and
 * ButterKnife's required lookup fails when any view is absent. unbind nulls all four fields and
 * then drops the stored target.
 */
package treex.ex.market.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class MarketFreeFragment$$ViewBinder<T extends MarketFreeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MarketFreeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.rootViewNoData = finder.findRequiredViewAsType(source, R.id.root_view_no_data, "field 'rootViewNoData'", LinearLayout.class);
      target.linearNoData = finder.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.smartRefresh = null;
      target.recyclerView = null;
      target.rootViewNoData = null;
      target.linearNoData = null;

      this.target = null;
    }
  }
}
