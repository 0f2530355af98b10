/*
 * Wires click handling for the order-type screen. bind creates an InnerUnbinder, whose constructor
 * finds the quick-order and ad-order buttons in the source and sends both taps to the target's
 * single onClick. The debouncing listener suppresses repeated clicks in quick succession. Each
 * found button is kept in a field so that unbind can detach its listener and release the view.
 */
package treex.ex.otc.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class SelectCoinOrderActivity$$ViewBinder<T extends SelectCoinOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCoinOrderActivity> implements Unbinder {
    protected T target;

    private View view2131230825;

    private View view2131230817;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is not in the layout, so a missing button fails at
      // bind time rather than on first tap.
      view = finder.findRequiredView(source, R.id.btn_quick_order, "method 'onClick'");
      view2131230825 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_ad_order, "method 'onClick'");
      view2131230817 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind call fails here, because the first one sets target to null at its end.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      view2131230825.setOnClickListener(null);
      view2131230825 = null;
      view2131230817.setOnClickListener(null);
      view2131230817 = null;

      this.target = null;
    }
  }
}
