/*
 * Looks up the record list and swipe-refresh views of a RechargeRecordActivity and clears those
 * fields again on unbind. bind does no lookups itself: it returns an InnerUnbinder whose
 * constructor assigns both fields and keeps the target until unbind.
 */
package treex.ex.my.activity.property;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class RechargeRecordActivity$$ViewBinder<T extends RechargeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RechargeRecordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error raised when the view is missing or has
      // another type.
      target.rvRechargeRecordList = finder.findRequiredViewAsType(source, R.id.rv_recharge_record_list, "field 'rvRechargeRecordList'", RecyclerView.class);
      target.srSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.sr_SwipeRefreshLayout, "field 'srSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvRechargeRecordList = null;
      target.srSwipeRefreshLayout = null;

      this.target = null;
    }
  }
}
