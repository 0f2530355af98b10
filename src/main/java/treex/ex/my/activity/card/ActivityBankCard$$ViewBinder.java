/*
 * Binds the views of an ActivityBankCard for ButterKnife. The InnerUnbinder constructor stores six
 * views in the activity's fields and attaches one listener each to the modify text and to the add
 * layout. unbind clears those fields and listeners and can run only once. Each listener calls both
 * onViewClicked overloads in turn: first the one with no arguments, then the one that takes the
 * clicked view.
 */
package treex.ex.my.activity.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class ActivityBankCard$$ViewBinder<T extends ActivityBankCard> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityBankCard$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivityBankCard> implements Unbinder {
    protected T target;

    /**
     * The modify text and the add layout are kept here and in the next field so unbind can remove
     * their listeners.
     */
    private View view2131231459;

    private View view2131231110;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvAdd = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
      target.tvBankName = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
      target.tvBankId = finder.findRequiredViewAsType(source, R.id.tv_bank_id, "field 'tvBankId'", TextView.class);
      // Both @OnClick methods name this id, so one found view gets a single listener that serves
      // the field and both handlers.
      view = finder.findRequiredView(source, R.id.tv_bank_modify, "field 'tvBankModify', method 'onViewClicked', and method 'onViewClicked'");
      target.tvBankModify = (TextView) finder.castView(view, R.id.tv_bank_modify, "field 'tvBankModify'");
      view2131231459 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The no-argument overload runs first. The activity's version of it is empty, so the
          // work happens in the second call, which switches on the id of p0.
          target.onViewClicked();
          target.onViewClicked(p0);
        }
      });
      target.llLayoutCard = finder.findRequiredViewAsType(source, R.id.ll_layout_card, "field 'llLayoutCard'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ll_layout_add, "field 'llLayoutAdd', method 'onViewClicked', and method 'onViewClicked'");
      target.llLayoutAdd = (LinearLayout) finder.castView(view, R.id.ll_layout_add, "field 'llLayoutAdd'");
      view2131231110 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAdd = null;
      target.tvBankName = null;
      target.tvBankId = null;
      target.tvBankModify = null;
      target.llLayoutCard = null;
      target.llLayoutAdd = null;

      // Listeners are removed after the fields are nulled, using the views saved in this unbinder
      // rather than the activity's now-null fields.
      view2131231459.setOnClickListener(null);
      view2131231459 = null;
      view2131231110.setOnClickListener(null);
      view2131231110 = null;

      this.target = null;
    }
  }
}
