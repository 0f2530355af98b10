/*
 * Wires the activity's layout views into its fields, sends clicks from four of them to its single
 * onClick handler, and undoes that wiring on unbind. bind creates an InnerUnbinder, and its
 * constructor does every lookup against the given source through the Finder. The same object keeps
 * references to the four clickable views so that unbind can detach their listeners later. Every
 * lookup is required, so a layout lacking any listed id fails during binding instead of leaving a
 * null field. unbind works once; a second call throws because target is cleared at its end.
 */
package treex.ex.my.activity.assets.trade;

import android.view.View;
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
 * The type bound lets this binder serve the activity or a subclass, but it only fills fields
 * declared on TurnTradeRecordActivity.
 */
public class TurnTradeRecordActivity$$ViewBinder<T extends TurnTradeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the constructor, so the returned Unbinder is the only handle for
    // releasing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Simple unbinding flow that ONLY works on a specific type and does not traverse
   * up the hierarchy. Good for runtime performance and object size but has no
   * way to cooperate with other unbinders in the case of subclassing.
   */
  protected static class InnerUnbinder<T extends TurnTradeRecordActivity> implements Unbinder {
    /**
     * Stays set until unbind runs, and a null value afterwards marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Kept separately because unbind nulls the field on target before it removes the listeners,
     * and this reference is what still reaches the view then.
     */
    private View llToTypeClickView;

    private View llToStartTimeClickView;

    private View llToEndTimeClickView;

    private View tvSearchClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the error that is raised when the id is absent or the
      // view has the wrong type.
      view = finder.findRequiredView(source, R.id.ll_to_type, "field 'll_to_type' and method 'onClick'");
      target.ll_to_type = (LinearLayout) finder.castView(view, R.id.ll_to_type, "field 'll_to_type'");
      llToTypeClickView = view;
      // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
      // double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four listeners call the same method, and the activity tells them apart by view id.
          target.onClick(p0);
        }
      });
      // Views without click handling are found and cast in a single step.
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_to_start_time, "field 'll_to_start_time' and method 'onClick'");
      target.ll_to_start_time = (LinearLayout) finder.castView(view, R.id.ll_to_start_time, "field 'll_to_start_time'");
      llToStartTimeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_start_time = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_to_end_time, "field 'll_to_end_time' and method 'onClick'");
      target.ll_to_end_time = (LinearLayout) finder.castView(view, R.id.ll_to_end_time, "field 'll_to_end_time'");
      llToEndTimeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
      target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
      tvSearchClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.sr_refresh = finder.findRequiredViewAsType(source, R.id.sr_refresh, "field 'sr_refresh'", SwipeRefreshLayout.class);
      target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is set to null at the end of this method.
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

      // The listeners are removed explicitly so the views no longer hold anonymous listeners that
      // reference target.
      llToTypeClickView.setOnClickListener(null);
      llToTypeClickView = null;
      llToStartTimeClickView.setOnClickListener(null);
      llToStartTimeClickView = null;
      llToEndTimeClickView.setOnClickListener(null);
      llToEndTimeClickView = null;
      tvSearchClickView.setOnClickListener(null);
      tvSearchClickView = null;

      this.target = null;
    }
  }
}
