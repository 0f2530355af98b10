/*
 * Connects the five view fields of EnturstManageActivity to views in its layout, and later
 * disconnects them. bind hands the work to InnerUnbinder: its constructor looks up each view by id
 * and type through the Finder, and its unbind sets the same fields back to null.
 */
package treex.ex.my.activity.enturst;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class EnturstManageActivity$$ViewBinder<T extends treex.ex.my.activity.enturst.EnturstManageActivity>
    implements ViewBinder<T> {

    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends treex.ex.my.activity.enturst.EnturstManageActivity> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup carries a description of its field, so a view that is absent or of
            // another class is reported by field name.
            target.spCurrency = finder.findRequiredViewAsType(source, R.id.sp_currency, "field 'spCurrency'", Spinner.class);
            target.spType = finder.findRequiredViewAsType(source, R.id.sp_type, "field 'spType'", Spinner.class);
            target.spState = finder.findRequiredViewAsType(source, R.id.sp_state, "field 'spState'", Spinner.class);
            target.rvEntrustList = finder.findRequiredViewAsType(source, R.id.rv_entrust_list, "field 'rvEntrustList'", RecyclerView.class);
            target.srSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.sr_SwipeRefreshLayout, "field 'srSwipeRefreshLayout'", SwipeRefreshLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // The target is cleared at the end of unbind, so a second unbind call fails here
            // instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.spCurrency = null;
            target.spType = null;
            target.spState = null;
            target.rvEntrustList = null;
            target.srSwipeRefreshLayout = null;

            this.target = null;
        }
    }
}
