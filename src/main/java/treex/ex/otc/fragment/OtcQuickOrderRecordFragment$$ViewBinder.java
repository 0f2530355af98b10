/*
 * Connects OtcQuickOrderRecordFragment to its layout: bind finds the RecyclerView and the
 * SwipeRefreshLayout in the inflated source and assigns them to the fragment's fields.
 * InnerUnbinder keeps the fragment so that unbind can null both fields.
 */
package treex.ex.otc.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class OtcQuickOrderRecordFragment$$ViewBinder<T extends OtcQuickOrderRecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtcQuickOrderRecordFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view has another type, and the quoted field
      // name is put into the message.
      target.rv_public_recyclerview = finder.findRequiredViewAsType(source, R.id.rv_public_recyclerview, "field 'rv_public_recyclerview'", RecyclerView.class);
      // The layout returned by getLayoutId must hold both ids, or binding fails here.
      target.sr_refresh = finder.findRequiredViewAsType(source, R.id.sr_refresh, "field 'sr_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_public_recyclerview = null;
      target.sr_refresh = null;

      this.target = null;
    }
  }
}
