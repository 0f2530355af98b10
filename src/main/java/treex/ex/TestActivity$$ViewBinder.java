package treex.ex;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TestActivity> implements Unbinder {
    protected T target;

    private View btnOkView;

    private View btnEnView;

    private View btnUpView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
      target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
      btnOkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_en, "field 'btnEn' and method 'onViewClicked'");
      target.btnEn = finder.castView(view, R.id.btn_en, "field 'btnEn'");
      btnEnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
      target.btnUp = finder.castView(view, R.id.btn_up, "field 'btnUp'");
      btnUpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvSeep = finder.findRequiredViewAsType(source, R.id.tv_seep, "field 'tvSeep'", TextView.class);
      target.progressBar3 = finder.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnOk = null;
      target.btnEn = null;
      target.btnUp = null;
      target.tvSeep = null;
      target.progressBar3 = null;

      btnOkView.setOnClickListener(null);
      btnOkView = null;
      btnEnView.setOnClickListener(null);
      btnEnView = null;
      btnUpView.setOnClickListener(null);
      btnUpView = null;

      this.target = null;
    }
  }
}
