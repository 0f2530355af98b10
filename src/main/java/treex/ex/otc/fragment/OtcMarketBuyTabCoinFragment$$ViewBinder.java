/*
 * Binds and releases the single RecyclerView of OtcMarketBuyTabCoinFragment. The InnerUnbinder
 * constructor fetches it by id through the Finder and stores it in the fragment field, and unbind
 * sets that field back to null.
 */
package treex.ex.otc.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class OtcMarketBuyTabCoinFragment$$ViewBinder<T extends OtcMarketBuyTabCoinFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtcMarketBuyTabCoinFragment> implements
      Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rv_public_recyclerview = finder
          .findRequiredViewAsType(source, R.id.rv_public_recyclerview, "field 'rv_public_recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_public_recyclerview = null;

      this.target = null;
    }
  }
}
