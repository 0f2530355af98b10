/*
 * Attaches and detaches the RecyclerView field of a NoticeFragment. bind creates an InnerUnbinder,
 * whose constructor finds the view with id rv_public_recyclerview in the source and assigns it to
 * the target. unbind later clears that field along with the held target.
 */
package treex.ex.home.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NoticeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvPublicRecyclerview = finder.findRequiredViewAsType(source, R.id.rv_public_recyclerview, "field 'rvPublicRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvPublicRecyclerview = null;

      this.target = null;
    }
  }
}
