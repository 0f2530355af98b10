/*
 * Wires a SearchActivity's layout to its fields. bind creates an InnerUnbinder whose constructor
 * looks up five required views by id, casts them into the target's fields, and attaches debounced
 * click listeners to the clear, cancel and delete-history views, each forwarding to the target's
 * onViewClicked. The unbinder keeps the target and those three clicked views so that unbind can
 * null the fields and detach the listeners. unbind works once; a second call finds the target
 * already cleared and throws.
 */
package treex.ex.market.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listeners are set up eagerly in the InnerUnbinder constructor, so a required
    // view missing from source makes the finder fail here at bind time.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners; only
     * edit_delete is also stored in the target.
     */
    private View view2131230909;

    private View view2131231284;

    private View view2131230895;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rootViewLinear = finder.findRequiredViewAsType(source, R.id.root_view_linear, "field 'rootViewLinear'", LinearLayout.class);
      target.searchEdit = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
      // edit_delete is both a field and a click source, so it is found untyped once, then cast for
      // the field, and the same view gets the listener.
      view = finder.findRequiredView(source, R.id.edit_delete, "field 'editDelete' and method 'onViewClicked'");
      target.editDelete = (ImageView) finder.castView(view, R.id.edit_delete, "field 'editDelete'");
      view2131230909 = view;
      // DebouncingOnClickListener ignores a click that arrives before the previous one has been
      // re-enabled, so a fast double tap forwards a single click.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View click) {
          target.onViewClicked(click);
        }
      });
      target.historyRecycleView = finder.findRequiredViewAsType(source, R.id.history_recycleView, "field 'historyRecycleView'", RecyclerView.class);
      target.searchRecycleView = finder.findRequiredViewAsType(source, R.id.search_recycleView, "field 'searchRecycleView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.search_cancel, "method 'onViewClicked'");
      view2131231284 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View click) {
          target.onViewClicked(click);
        }
      });
      view = finder.findRequiredView(source, R.id.delete_history_search, "method 'onViewClicked'");
      view2131230895 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View click) {
          target.onViewClicked(click);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind sees a null target and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rootViewLinear = null;
      target.searchEdit = null;
      target.editDelete = null;
      target.historyRecycleView = null;
      target.searchRecycleView = null;

      // Listeners are detached before the references are dropped, because each anonymous listener
      // captures target and would keep the activity reachable through the view.
      view2131230909.setOnClickListener(null);
      view2131230909 = null;
      view2131231284.setOnClickListener(null);
      view2131231284 = null;
      view2131230895.setOnClickListener(null);
      view2131230895 = null;

      this.target = null;
    }
  }
}
