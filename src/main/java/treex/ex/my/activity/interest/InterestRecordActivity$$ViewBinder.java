/*
 * Binds the views of InterestRecordActivity to its fields and sends clicks on four of them to the
 * activity's single onClick handler. bind creates an InnerUnbinder, and that object's constructor
 * does all the view lookups. The unbinder keeps its own references to the clickable views so that
 * unbind can later detach their listeners and clear the activity's fields.
 */
package treex.ex.my.activity.interest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

/**
 * The type Interest record activity $$ view binder.
 *
 * @param <T> the type parameter
 */
public class InterestRecordActivity$$ViewBinder<T extends InterestRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup and listener hookup happens inside the InnerUnbinder constructor, so the
    // returned object is what the caller must keep in order to release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The type Inner unbinder.
   *
   * @param <T> the type parameter
   */
  protected static class InnerUnbinder<T extends InterestRecordActivity> implements Unbinder {
    /**
     * The Target.
     */
    protected T target;

    /**
     * These four references are separate from the target's fields, so unbind can still reach each
     * clickable view to remove its listener after the target fields have been nulled.
     */
    private View llToTypeView;
    private View llToStartTimeView;
    private View llToEndTimeView;
    private View tvSearchView;

    /**
     * Instantiates a new Inner unbinder.
     *
     * @param target the target
     * @param finder the finder
     * @param source the source
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent, with the quoted description in its error.
      // The same local view is then cast into the field and given a listener, and the pattern
      // repeats for each clickable view.
      view = finder.findRequiredView(source, R.id.ll_to_type, "field \'ll_to_type\' and method \'onClick\'");
      target.ll_to_type = (LinearLayout) finder.castView(view, R.id.ll_to_type, "field \'ll_to_type\'");
      llToTypeView = view;
      // The debouncing wrapper forwards the click to target.onClick, which tells the four sources
      // apart by view id, so all four listeners can share one handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Display-only views are looked up and cast by class in one call and get no listener.
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field \'tv_type\'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_to_start_time, "field \'ll_to_start_time\' and method \'onClick\'");
      target.ll_to_start_time = (LinearLayout) finder.castView(view, R.id.ll_to_start_time, "field \'ll_to_start_time\'");
      llToStartTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_start_time = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field \'tv_start_time\'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_to_end_time, "field \'ll_to_end_time\' and method \'onClick\'");
      target.ll_to_end_time = (LinearLayout) finder.castView(view, R.id.ll_to_end_time, "field \'ll_to_end_time\'");
      llToEndTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field \'tv_end_time\'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_search, "field \'tv_search\' and method \'onClick\'");
      target.tv_search = (Button) finder.castView(view, R.id.tv_search, "field \'tv_search\'");
      tvSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.sr_refresh = finder.findRequiredViewAsType(source, R.id.sr_refresh, "field \'sr_refresh\'", SwipeRefreshLayout.class);
      target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field \'rv_list\'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // A second call to unbind fails here because target is set to null at the end of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_to_type = null;
      target.tv_type = null;
      target.ll_to_start_time = null;
      target.tv_start_time = null;
      target.ll_to_end_time = null;
      target.tv_end_time = null;
      target.tv_search = null;
      target.sr_refresh = null;
      target.rv_list = null;

      // Listeners are removed through the saved references, because the target fields were already
      // cleared above.
      llToTypeView.setOnClickListener(null);
      llToTypeView = null;
      llToStartTimeView.setOnClickListener(null);
      llToStartTimeView = null;
      llToEndTimeView.setOnClickListener(null);
      llToEndTimeView = null;
      tvSearchView.setOnClickListener(null);
      tvSearchView = null;

      // Clearing target is what marks these bindings as released and makes any later unbind call
      // throw.
      target = null;
    }
  }
}
