/*
 * Attaches the detail screen's title and description TextViews to a VoteListDetailActivity's
 * fields, then clears them on unbind. The Unbinder returned by bind keeps the target between those
 * two calls, so the fields can be cleared exactly once.
 */
package treex.ex.my.activity.vote;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class VoteListDetailActivity$$ViewBinder<T extends VoteListDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new VoteListDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VoteListDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view that is not a TextView makes binding fail,
      // and the quoted field name goes into that error.
      target.detailTitle = finder.findRequiredViewAsType(source, R.id.vote_detail_title, "field 'detailTitle'", TextView.class);
      target.detailDesc = finder.findRequiredViewAsType(source, R.id.vote_detail_desc, "field 'detailDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one drops the target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.detailTitle = null;
      target.detailDesc = null;

      this.target = null;
    }
  }
}
