/*
 * Binds the withdraw record list fragment's two views by ID. The constructor looks up the
 * RecyclerView and the SwipeRefreshLayout in the given source and stores them in the fragment's
 * fields, and unbind sets those fields back to null. Binding has to happen before the fragment
 * touches those fields.
 */
package treex.ex.c2c_usdt.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class WithdrawRecordFragment$$ViewBinder<T extends WithdrawRecordFragment> implements
    ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawRecordFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerRecord = finder.findRequiredViewAsType(source, R.id.recycler_record, "field 'recyclerRecord'", RecyclerView.class);
      target.srl = finder.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binder can be cleared at
      // most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerRecord = null;
      target.srl = null;

      this.target = null;
    }
  }
}
