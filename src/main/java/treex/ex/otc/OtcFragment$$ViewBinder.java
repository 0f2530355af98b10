/*
 * Binds OtcFragment's radio group, its buy and sell buttons and the page container from a view
 * source, and sends debounced clicks on the iv_plus view to the fragment's onViewClicked. Unbind
 * nulls those fields, detaches the click listener and forgets the target, and a second unbind
 * throws IllegalStateException.
 */
package treex.ex.otc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class OtcFragment$$ViewBinder<T extends OtcFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtcFragment> implements Unbinder {
    protected T target;

    private View viewView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rg_otc = finder.findRequiredViewAsType(source, R.id.rg_otc, "field 'rg_otc'", RadioGroup.class);
      target.rb_otc_buy = finder.findRequiredViewAsType(source, R.id.rb_otc_buy, "field 'rb_otc_buy'", RadioButton.class);
      target.rb_otc_sell = finder.findRequiredViewAsType(source, R.id.rb_otc_sell, "field 'rb_otc_sell'", RadioButton.class);
      target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
      // iv_plus has no field on the fragment, so the view is kept in viewView only so that unbind
      // can remove its listener.
      View view = finder.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
      viewView = view;
      // The debouncing listener ignores further clicks within the same frame, so a quick double
      // tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rg_otc = null;
      target.rb_otc_buy = null;
      target.rb_otc_sell = null;
      target.frameLayout = null;

      viewView.setOnClickListener(null);
      viewView = null;

      this.target = null;
    }
  }
}
