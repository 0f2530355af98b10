/*
 * Wires VoteListActivity's views through ButterKnife. bind creates an InnerUnbinder, whose
 * constructor looks up four required views into the activity's fields. It also attaches debounced
 * click listeners to three more views, and all three forward to onViewClicked. unbind undoes the
 * field assignments and the listeners, and it may run only once per binder.
 */
package treex.ex.my.activity.vote;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class VoteListActivity$$ViewBinder<T extends VoteListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VoteListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the view found for R.id.linear_back so unbind can detach its listener. The next two
     * fields do the same for the result and rule views.
     */
    private View view7f080174;

    private View view7f0803a1;

    private View view7f0803a2;

    /**
     * Each findRequired call passes a description that the Finder uses in its error when the view
     * id is not present in source. The views must therefore exist before binding.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.activityEnd = finder.findRequiredViewAsType(source, R.id.activity_end, "field 'activityEnd'", TextView.class);
      target.activityClosedDate = finder.findRequiredViewAsType(source, R.id.activity_closed_date, "field 'activityClosedDate'", TextView.class);
      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.linear_back, "method 'onViewClicked'");
      view7f080174 = view;
      // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
      // double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.vote_result, "method 'onViewClicked'");
      view7f0803a1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.vote_rule, "method 'onViewClicked'");
      view7f0803a2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of a successful unbind, so a second call always fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.activityEnd = null;
      target.activityClosedDate = null;
      target.smartRefresh = null;
      target.recyclerView = null;

      // Listeners are cleared before the references are dropped. The anonymous listeners capture
      // target, so the views stop keeping the activity reachable.
      view7f080174.setOnClickListener(null);
      view7f080174 = null;
      view7f0803a1.setOnClickListener(null);
      view7f0803a1 = null;
      view7f0803a2.setOnClickListener(null);
      view7f0803a2 = null;

      this.target = null;
    }
  }
}
