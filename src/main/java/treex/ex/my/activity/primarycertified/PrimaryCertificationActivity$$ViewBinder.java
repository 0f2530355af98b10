/*
 * Butter Knife binder for PrimaryCertificationActivity. It fills the name and ID-number edit
 * fields and the submit button, and it sends submit clicks to the activity's onClick through a
 * debouncing listener. The unbinder nulls those fields and removes the click listener it set.
 */
package treex.ex.my.activity.primarycertified;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class PrimaryCertificationActivity$$ViewBinder<T extends PrimaryCertificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PrimaryCertificationActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener, which captures target and would otherwise keep the
     * activity reachable from the view.
     */
    private View btnSubmitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.PrimaryCertificationEtTneme = finder.findRequiredViewAsType(source, R.id.PrimaryCertification_et_neme, "field 'PrimaryCertificationEtTneme'", EditText.class);
      target.PrimaryCertificationEtIdnumber = finder.findRequiredViewAsType(source, R.id.PrimaryCertification_et_idnumber, "field 'PrimaryCertificationEtIdnumber'", EditText.class);
      // The view is looked up once as a plain View. It then serves as the field, via castView, and
      // as the click source.
      view = finder.findRequiredView(source, R.id.PrimaryCertification_btn_submit, "field 'PrimaryCertificationBtnSubmit' and method 'onClick'");
      target.PrimaryCertificationBtnSubmit = finder.castView(view, R.id.PrimaryCertification_btn_submit, "field 'PrimaryCertificationBtnSubmit'");
      btnSubmitView = view;
      // Debouncing drops a click that arrives before the previous one's posted reset, so a quick
      // double tap on submit calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.PrimaryCertificationEtTneme = null;
      target.PrimaryCertificationEtIdnumber = null;
      target.PrimaryCertificationBtnSubmit = null;

      btnSubmitView.setOnClickListener(null);
      btnSubmitView = null;

      this.target = null;
    }
  }
}
