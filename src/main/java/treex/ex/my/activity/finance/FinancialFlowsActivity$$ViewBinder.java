/*
 * Connects the transfer screen's title, prompt, amount field and confirm button to the activity's
 * fields. Taps on the title, the confirm button and the all-amount view go to its onViewClicked.
 * Each clickable view is kept in its own field so unbind can detach its listener. unbind clears
 * the bound fields and the listeners, and it throws if it runs a second time.
 */
package treex.ex.my.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class FinancialFlowsActivity$$ViewBinder<T extends FinancialFlowsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FinancialFlowsActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View view2131231173;

    private View view2131230982;

    private View view2131230819;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The title is both a bound field and a click source, so the view is looked up once, cast
      // for the field and then given the listener.
      view = finder.findRequiredView(source, R.id.flows_title, "field 'flowsTitle' and method 'onViewClicked'");
      target.flowsTitle = finder.castView(view, R.id.flows_title, "field 'flowsTitle'");
      view2131230982 = view;
      // The debouncing listener drops repeated taps that come in quick succession, then passes the
      // view to onViewClicked, which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.inputFlowsNumber = finder.findRequiredViewAsType(source, R.id.input_flows_number, "field 'inputFlowsNumber'", TextView.class);
      target.editNumber = finder.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      view2131230819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The all-amount view has no field in the activity, only the listener.
      view = finder.findRequiredView(source, R.id.number_all, "method 'onViewClicked'");
      view2131231173 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.flowsTitle = null;
      target.inputFlowsNumber = null;
      target.editNumber = null;
      target.btnConfirm = null;

      view2131230982.setOnClickListener(null);
      view2131230982 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231173.setOnClickListener(null);
      view2131231173 = null;

      this.target = null;
    }
  }
}
