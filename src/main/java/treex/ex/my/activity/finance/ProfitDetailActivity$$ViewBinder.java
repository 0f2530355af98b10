/*
 * Wires the profit-detail activity's views at bind time. Each view is found by resource id. The
 * two date fields, the query button, the list and the refresh layout go into the activity's
 * fields. Six views get debounced click listeners that all forward to the activity's one
 * onViewClicked. The unbinder keeps the clicked views so unbind can detach their listeners and
 * null the activity's fields, and a second unbind throws.
 */
package treex.ex.my.activity.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import treex.ex.R;

public class ProfitDetailActivity$$ViewBinder<T extends ProfitDetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the six clicked views for as long as the binding lives; a null target
   * marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ProfitDetailActivity> implements Unbinder {
    protected T target;

    private View startDateView;

    private View endDateView;

    private View profitQueryView;

    private View linearStartDateView;

    private View linearEndDateView;

    private View profitResetView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the layout lacks this id, so the activity's layout must contain
      // every id bound here; the description string only names the field and method in that error.
      view = finder.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
      target.startDate = (EditText) finder.castView(view, R.id.start_date, "field 'startDate'");
      startDateView = view;
      // The debouncing listener ignores a click that arrives before the previous one has been
      // handled, so a quick double tap does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
      target.endDate = (EditText) finder.castView(view, R.id.end_date, "field 'endDate'");
      endDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.profit_query, "field 'profitQuery' and method 'onViewClicked'");
      target.profitQuery = (TextView) finder.castView(view, R.id.profit_query, "field 'profitQuery'");
      profitQueryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These two views get no listener, so unbind only nulls them on the activity and this class
      // keeps no reference to them.
      target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // The row containers and the reset button have no field on the activity; only their click
      // listener is bound, and the view is kept here so unbind can remove it.
      view = finder.findRequiredView(source, R.id.linear_start_date, "method 'onViewClicked'");
      linearStartDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_end_date, "method 'onViewClicked'");
      linearEndDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.profit_reset, "method 'onViewClicked'");
      profitResetView = view;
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
      // Guards a second unbind, when the view fields are already null and setOnClickListener would
      // fail on them.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.startDate = null;
      target.endDate = null;
      target.profitQuery = null;
      target.smartRefresh = null;
      target.recyclerView = null;

      startDateView.setOnClickListener(null);
      startDateView = null;
      endDateView.setOnClickListener(null);
      endDateView = null;
      profitQueryView.setOnClickListener(null);
      profitQueryView = null;
      linearStartDateView.setOnClickListener(null);
      linearStartDateView = null;
      linearEndDateView.setOnClickListener(null);
      linearEndDateView = null;
      profitResetView.setOnClickListener(null);
      profitResetView = null;

      this.target = null;
    }
  }
}
