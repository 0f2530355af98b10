/*
 * Connects OtcMarketSellTabCoinFragment to its layout: bind looks up the single RecyclerView in
 * the inflated source and stores it in the fragment's field. InnerUnbinder keeps the fragment
 * until unbind clears that field.
 */
package treex.ex.otc.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class OtcMarketSellTabCoinFragment$$ViewBinder<T extends OtcMarketSellTabCoinFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtcMarketSellTabCoinFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife throws if no view with this id exists or it is not a RecyclerView, and the
      // quoted field name goes into that error message.
      target.rv_public_recyclerview = finder.findRequiredViewAsType(source, R.id.rv_public_recyclerview, "field 'rv_public_recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbind works once, because the target reference is nulled at the end, so a second call
      // lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_public_recyclerview = null;

      this.target = null;
    }
  }
}
