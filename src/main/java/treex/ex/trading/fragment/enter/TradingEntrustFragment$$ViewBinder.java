/*
 * Binds the three views of a TradingEntrustFragment layout into its fields and routes taps on
 * tv_more and tv_hint_text to the fragment's onViewClicked. bind() does all lookups at once inside
 * the InnerUnbinder constructor, and each required lookup fails if its id is absent from source.
 * The returned unbinder keeps the two clickable views so that unbind() can later detach their
 * listeners and clear the fragment's fields. unbind() may succeed only once per bind.
 */
package treex.ex.trading.fragment.enter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class TradingEntrustFragment$$ViewBinder<T extends TradingEntrustFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradingEntrustFragment> implements Unbinder {
    protected T target;

    private View view7f080112;

    private View view7f080148;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rvEntrust = finder.findRequiredViewAsType(source, R.id.rv_entrust, "field \'rvEntrust\'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_more, "field \'tvMore\' and method \'onViewClicked\'");
      target.tvMore = finder.castView(view, R.id.tv_more, "field \'tvMore\'");
      // Kept here because unbind() clears target.tvMore before it removes this listener, so the
      // fragment field cannot be used for that step.
      view7f080112 = view;
      // The debouncing wrapper suppresses rapid repeat taps before onViewClicked runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_hint_text, "field \'tvHintText\' and method \'onViewClicked\'");
      target.tvHintText = finder.castView(view, R.id.tv_hint_text, "field \'tvHintText\'");
      view7f080148 = view;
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
      // A second unbind() finds target already cleared and throws rather than touching released
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvEntrust = null;
      target.tvMore = null;
      target.tvHintText = null;

      view7f080112.setOnClickListener(null);
      view7f080112 = null;
      view7f080148.setOnClickListener(null);
      view7f080148 = null;

      this.target = null;
    }
  }
}
