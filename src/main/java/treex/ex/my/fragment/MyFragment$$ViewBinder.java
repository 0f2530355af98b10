/*
 * Binds MyFragment's layout views to its fields, sends clicks on four of those views to
 * target.onClick, and undoes all of it on unbind. bind creates an InnerUnbinder, and its
 * constructor does every lookup through the supplied Finder against source. Each lookup is
 * required, so a missing id or a wrong view type fails during binding rather than at first use.
 * The unbinder keeps its own references to the four clickable views so that unbind can still
 * detach their listeners after the fragment's fields are nulled. unbind is allowed once per bind;
 * a second call throws.
 */
package treex.ex.my.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is made on every bind call, and the caller must keep it to release the views
    // later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    /**
     * This is set to null by unbind, and that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These four fields hold the clickable views apart from the target, so unbind can still reach
     * them to remove their listeners after the target's fields are cleared.
     */
    private View meLoginView;

    private View meSetView;

    private View meRechargeView;

    private View meTakeView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.meImgAvatar = finder.findRequiredViewAsType(source, R.id.me_imgAvatar, "field 'meImgAvatar'", ImageView.class);
      // This id feeds both a field and the click handler, so the view is fetched untyped once and
      // cast separately. The description string is what Finder reports if the lookup or cast
      // fails.
      view = finder.findRequiredView(source, R.id.me_login, "field 'meLogin' and method 'onClick'");
      target.meLogin = (LinearLayout) finder.castView(view, R.id.me_login, "field 'meLogin'");
      meLoginView = view;
      // DebouncingOnClickListener ignores a repeated click until it re-enables itself, so a quick
      // double tap does not reach onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.me_set, "field 'meSet' and method 'onClick'");
      target.meSet = (ImageView) finder.castView(view, R.id.me_set, "field 'meSet'");
      meSetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.meMoney = finder.findRequiredViewAsType(source, R.id.me_money, "field 'meMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.me_recharge, "field 'meRecharge' and method 'onClick'");
      target.meRecharge = (Button) finder.castView(view, R.id.me_recharge, "field 'meRecharge'");
      meRechargeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.me_take, "field 'meTake' and method 'onClick'");
      target.meTake = (Button) finder.castView(view, R.id.me_take, "field 'meTake'");
      meTakeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The remaining views are fields only and have no listener, so no extra reference is kept
      // for them.
      target.meRv = finder.findRequiredViewAsType(source, R.id.me_rv, "field 'meRv'", RecyclerView.class);
      target.myNologin = finder.findRequiredViewAsType(source, R.id.my_nologin, "field 'myNologin'", TextView.class);
      target.myOklogin = finder.findRequiredViewAsType(source, R.id.my_oklogin, "field 'myOklogin'", LinearLayout.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
      target.radio01 = finder.findRequiredViewAsType(source, R.id.radio01, "field 'radio01'", RadioButton.class);
      target.radio02 = finder.findRequiredViewAsType(source, R.id.radio02, "field 'radio02'", RadioButton.class);
      target.radio03 = finder.findRequiredViewAsType(source, R.id.radio03, "field 'radio03'", RadioButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guards against a second unbind; bind again to get a fresh unbinder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.meImgAvatar = null;
      target.meLogin = null;
      target.meSet = null;
      target.meMoney = null;
      target.meRecharge = null;
      target.meTake = null;
      target.meRv = null;
      target.myNologin = null;
      target.myOklogin = null;
      target.tvPhone = null;
      target.tvId = null;
      target.radioGroup = null;
      target.radio01 = null;
      target.radio02 = null;
      target.radio03 = null;

      // The listeners are removed through the saved views, which stay reachable here even though
      // the target's fields were just nulled.
      meLoginView.setOnClickListener(null);
      meLoginView = null;
      meSetView.setOnClickListener(null);
      meSetView = null;
      meRechargeView.setOnClickListener(null);
      meRechargeView = null;
      meTakeView.setOnClickListener(null);
      meTakeView = null;

      // Nulling target marks this unbinder as spent, so the next unbind call throws at the guard
      // above.
      this.target = null;
    }
  }
}
