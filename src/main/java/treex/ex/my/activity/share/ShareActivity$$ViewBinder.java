/*
 * Connects a ShareActivity to its inflated views. bind creates an InnerUnbinder, and its
 * constructor looks up each required view by id and assigns it to the activity's fields. It also
 * routes clicks on the copy, share and copy-invite views to the activity's onClick. The unbinder
 * keeps the clickable views so unbind can later detach their listeners and clear the fields,
 * reversing construction exactly once.
 */
package treex.ex.my.activity.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShareActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners after the target's
     * fields have been nulled.
     */
    private View view2131230809;

    private View view2131230812;

    private View view2131230810;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The lookup throws if the source has no view with this id; the message names the field and
      // method that needed it.
      view = finder.findRequiredView(source, R.id.bt_copy, "field 'copyUrl' and method 'onClick'");
      target.copyUrl = (Button) finder.castView(view, R.id.bt_copy, "field 'copyUrl'");
      view2131230809 = view;
      // The debouncing listener ignores further clicks until its re-enable has run on the main
      // thread, then forwards to onClick, which tells the buttons apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_share, "field 'share' and method 'onClick'");
      target.share = (Button) finder.castView(view, R.id.bt_share, "field 'share'");
      view2131230812 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.qrcode1 = finder.findRequiredViewAsType(source, R.id.iv_share_img, "field 'qrcode1'", ImageView.class);
      target.tv_invite = finder.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
      target.tv_invite_count = finder.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tv_invite_count'", TextView.class);
      // This view is bound only for its click; the activity has no field for it.
      view = finder.findRequiredView(source, R.id.bt_copy_invite, "method 'onClick'");
      view2131230810 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call throws here; unbind may run
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.copyUrl = null;
      target.share = null;
      target.qrcode1 = null;
      target.tv_invite = null;
      target.tv_invite_count = null;

      view2131230809.setOnClickListener(null);
      view2131230809 = null;
      view2131230812.setOnClickListener(null);
      view2131230812 = null;
      view2131230810.setOnClickListener(null);
      view2131230810 = null;

      this.target = null;
    }
  }
}
