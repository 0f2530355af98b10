/*
 * Butter Knife binder for PartnerTotalActivity. bind looks up the total-person text view, the list
 * and the swipe-refresh layout in the source and assigns them to the activity's fields. The
 * unbinder it returns clears those fields again.
 */
package treex.ex.my.activity.partner;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class PartnerTotalActivity$$ViewBinder<T extends PartnerTotalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PartnerTotalActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type, and the
      // quoted field name goes into the message.
      target.tvTotalPerson = finder.findRequiredViewAsType(source, R.id.tv_total_person, "field 'tvTotalPerson'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
      target.srSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.sr_SwipeRefreshLayout, "field 'srSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second call is rejected here instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTotalPerson = null;
      target.recyclerView = null;
      target.srSwipeRefreshLayout = null;

      this.target = null;
    }
  }
}
