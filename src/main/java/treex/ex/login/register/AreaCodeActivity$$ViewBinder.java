/*
 * Puts the required recycler view into AreaCodeActivity.rvPublicRecyclerview when bind builds an
 * InnerUnbinder, and nulls that field again in unbind.
 */
package treex.ex.login.register;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class AreaCodeActivity$$ViewBinder<T extends AreaCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AreaCodeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.rvPublicRecyclerview = finder.findRequiredViewAsType(source, R.id.rv_public_recyclerview, "field 'rvPublicRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.rvPublicRecyclerview = null;

      // Clearing target last arms that check for any later call.
      this.target = null;
    }
  }
}
