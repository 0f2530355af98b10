/*
 * Attaches and detaches the recycler field of a RateFragment. The InnerUnbinder constructor finds
 * the view with id recycler in the source and assigns it, and unbind sets that field and the held
 * target back to null.
 */
package treex.ex.home.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class RateFragment$$ViewBinder<T extends RateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RateFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call already nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycler = null;

      this.target = null;
    }
  }
}
