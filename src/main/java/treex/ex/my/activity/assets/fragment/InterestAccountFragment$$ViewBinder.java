/*
 * Butter Knife binding for InterestAccountFragment: bind returns an InnerUnbinder whose
 * constructor finds the swipe-refresh layout and the list view in the source and writes them into
 * the fragment's fields. unbind later nulls those same fields and drops the held target.
 */
package treex.ex.my.activity.assets.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class InterestAccountFragment$$ViewBinder<T extends InterestAccountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InterestAccountFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.srl = finder.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
      target.assetsRv = finder.findRequiredViewAsType(source, R.id.assets_rv, "field 'assetsRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.srl = null;
      target.assetsRv = null;

      this.target = null;
    }
  }
}
