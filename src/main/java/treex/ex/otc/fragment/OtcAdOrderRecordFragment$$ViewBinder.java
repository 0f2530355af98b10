/*
 * Attaches and detaches the two views that OtcAdOrderRecordFragment reads. bind creates an
 * InnerUnbinder, which looks up the RecyclerView and the SwipeRefreshLayout by id through the
 * Finder and stores them in the fragment's fields. unbind sets those fields back to null.
 */
package treex.ex.otc.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class OtcAdOrderRecordFragment$$ViewBinder<T extends OtcAdOrderRecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtcAdOrderRecordFragment> implements
      Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if an id is missing from the inflated layout or belongs to a
      // view of another type, so both views must exist before the fragment uses them.
      target.rv_public_recyclerview = finder
          .findRequiredViewAsType(source, R.id.rv_public_recyclerview, "field 'rv_public_recyclerview'", RecyclerView.class);
      target.sr_refresh = finder.findRequiredViewAsType(source, R.id.sr_refresh, "field 'sr_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of the first unbind, so a second call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_public_recyclerview = null;
      target.sr_refresh = null;

      this.target = null;
    }
  }
}
