/*
 * Binds the single RecyclerView of RechargeOnTakeActivity to its field and clears it again on
 * unbind. The constructor throws through findRequiredViewAsType if the layout lacks that id or the
 * view is not a RecyclerView. unbind nulls the field and the stored target, and a second unbind
 * throws IllegalStateException.
 */
package treex.ex.my.activity.property;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class RechargeOnTakeActivity$$ViewBinder<T extends treex.ex.my.activity.property.RechargeOnTakeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends treex.ex.my.activity.property.RechargeOnTakeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rvPropertyList = finder.findRequiredViewAsType(source, R.id.rv_property_list, "field 'rvPropertyList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvPropertyList = null;

      this.target = null;
    }
  }
}
