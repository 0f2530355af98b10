/*
 * Butter Knife binder for the address list screen: bind looks up the required RecyclerView in the
 * source and stores it in the activity's addressRv field, and unbind clears that field and the
 * target.
 */
package treex.ex.my.activity.address;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class AddresslListActivity$$ViewBinder<T extends AddresslListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddresslListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.addressRv = finder.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and fails here instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.addressRv = null;

      this.target = null;
    }
  }
}
