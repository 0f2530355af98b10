/*
 * Butter Knife binding for TradeAccountFragment: bind creates an InnerUnbinder that looks up the
 * SmartRefreshLayout and the list view in the source and assigns them to the fragment. unbind
 * nulls those fields and the held target, so the views are not retained after teardown.
 */
package treex.ex.my.activity.assets.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class TradeAccountFragment$$ViewBinder<T extends TradeAccountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradeAccountFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.assetsRv = finder.findRequiredViewAsType(source, R.id.assets_rv, "field 'assetsRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target shows the bindings were already released; calling unbind again throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.smartRefresh = null;
      target.assetsRv = null;

      this.target = null;
    }
  }
}
