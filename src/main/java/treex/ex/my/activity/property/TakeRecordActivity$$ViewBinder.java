/*
 * Looks up the record list and swipe-refresh views in the given source and assigns them to a
 * TakeRecordActivity's fields, then clears those fields again on unbind.
 */
package treex.ex.my.activity.property;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class TakeRecordActivity$$ViewBinder<T extends TakeRecordActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target only between binding and unbind; a null target means the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends TakeRecordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required, and the field name passed here labels the error that the finder
      // raises if a view is missing or has the wrong type.
      target.rvTakeRecordList = finder.findRequiredViewAsType(source, R.id.rv_take_record_list, "field 'rvTakeRecordList'", RecyclerView.class);
      target.srSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.sr_SwipeRefreshLayout, "field 'srSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvTakeRecordList = null;
      target.srSwipeRefreshLayout = null;

      // Dropping the reference lets the activity be released and marks this unbinder as spent.
      this.target = null;
    }
  }
}
