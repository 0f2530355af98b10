/*
 * Binds the fragment's single RecyclerView field to the view with id rv_public_recyclerview, and
 * clears it again on unbind. bind creates an InnerUnbinder, which does the lookup in its
 * constructor and holds the target until unbind is called.
 */
package treex.ex.trading.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class PopupCurrencyInfoFragment$$ViewBinder<T extends PopupCurrencyInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PopupCurrencyInfoFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvPublicRecyclerview = finder.findRequiredViewAsType(source, R.id.rv_public_recyclerview, "field 'rvPublicRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls target as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvPublicRecyclerview = null;

      this.target = null;
    }
  }
}
