/*
 * Binds the chartView field of a KLineFragment to the required view with id kLineChartView; bind
 * returns an unbinder that keeps the target. Calling unbind nulls the field and then drops the
 * target.
 */
package treex.ex.kline;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.icechao.klinelib.view.KLineChartView;

import treex.ex.R;

public class KLineFragment$$ViewBinder<T extends KLineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KLineFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.chartView = finder.findRequiredViewAsType(source, R.id.kLineChartView, "field 'chartView'", KLineChartView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.chartView = null;

      this.target = null;
    }
  }
}
