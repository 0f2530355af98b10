/*
 * Binds SelectCoinActivity's single RecyclerView into its field on construction, and unbind clears
 * that field. A second unbind throws IllegalStateException because the stored target is already
 * null.
 */
package treex.ex.otc.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class SelectCoinActivity$$ViewBinder<T extends SelectCoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCoinActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The recycler id must exist in the activity's layout, or binding fails here.
      target.rv_public_recyclerview = finder.findRequiredViewAsType(source, R.id.rv_public_recyclerview, "field 'rv_public_recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_public_recyclerview = null;

      this.target = null;
    }
  }
}
