/*
 * Connects NoticeDetailActivity's recycler, refresh layout and customer-service row to their views
 * by id, and releases them on unbind; it has the same shape as the NoticeActivity binder because
 * both activities bind the same three ids.
 */
package treex.ex.home.activity;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NoticeDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the bound layout lacks one of these ids or
      // the view has another type.
      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.customerService = finder.findRequiredViewAsType(source, R.id.customer_service, "field 'customerService'", LinearLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, since the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.smartRefresh = null;
      target.customerService = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
