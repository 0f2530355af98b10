/*
 * Binds BankcardListActivity's views for three sections: the bank card, _ali and _wx. Each section
 * has an add row, a card row, and name, id and modify texts. Six views per binding forward clicks
 * to onViewClicked: the add row and the modify text of each section. Those six are kept in fields
 * so unbind can clear their listeners. bind must run first. unbind nulls all eighteen activity
 * fields and may run only once.
 */
package treex.ex.c2c_usdt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class BankcardListActivity$$ViewBinder<T extends BankcardListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BankcardListActivity> implements Unbinder {
    protected T target;

    /**
     * The six View fields hold the clickable views, one add row and one modify text per section,
     * so unbind can reach them.
     */
    private View view2131231459;

    private View view2131231110;

    private View view2131231460;

    private View view2131231111;

    private View view2131231461;

    private View view2131231112;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvAdd = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
      target.tvBankName = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
      target.tvBankId = finder.findRequiredViewAsType(source, R.id.tv_bank_id, "field 'tvBankId'", TextView.class);
      // findRequiredView followed by castView binds one view to both a field and the click
      // handler. The cast takes the field's type, so a layout view of another class fails here.
      view2131231459 = finder.findRequiredView(source, R.id.tv_bank_modify, "field 'tvBankModify' and method 'onViewClicked'");
      target.tvBankModify = finder.castView(view2131231459, R.id.tv_bank_modify, "field 'tvBankModify'");
      view2131231459.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Card rows are looked up as RelativeLayout, while the add rows get their type from the
      // activity's fields through castView.
      target.llLayoutCard = finder.findRequiredViewAsType(source, R.id.ll_layout_card, "field 'llLayoutCard'", RelativeLayout.class);
      // The add row follows the same pattern: one lookup serves the field, the cast and the
      // listener.
      view2131231110 = finder.findRequiredView(source, R.id.ll_layout_add, "field 'llLayoutAdd' and method 'onViewClicked'");
      target.llLayoutAdd = finder.castView(view2131231110, R.id.ll_layout_add, "field 'llLayoutAdd'");
      view2131231110.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The _ali section repeats the bank section's pattern with its own ids.
      target.tv_add_ali = finder.findRequiredViewAsType(source, R.id.tv_add_ali, "field 'tv_add_ali'", TextView.class);
      target.tv_bank_name_ali = finder.findRequiredViewAsType(source, R.id.tv_bank_name_ali, "field 'tv_bank_name_ali'", TextView.class);
      target.tv_bank_id_ali = finder.findRequiredViewAsType(source, R.id.tv_bank_id_ali, "field 'tv_bank_id_ali'", TextView.class);
      view2131231460 = finder.findRequiredView(source, R.id.tv_bank_modify_ali, "field 'tv_bank_modify_ali' and method 'onViewClicked'");
      target.tv_bank_modify_ali = finder.castView(view2131231460, R.id.tv_bank_modify_ali, "field 'tv_bank_modify_ali'");
      view2131231460.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ll_layout_card_ali = finder.findRequiredViewAsType(source, R.id.ll_layout_card_ali, "field 'll_layout_card_ali'", RelativeLayout.class);
      view2131231111 = finder.findRequiredView(source, R.id.ll_layout_add_ali, "field 'll_layout_add_ali' and method 'onViewClicked'");
      target.ll_layout_add_ali = finder.castView(view2131231111, R.id.ll_layout_add_ali, "field 'll_layout_add_ali'");
      view2131231111.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The _wx section repeats the same pattern again.
      target.tv_add_wx = finder.findRequiredViewAsType(source, R.id.tv_add_wx, "field 'tv_add_wx'", TextView.class);
      target.tv_bank_name_wx = finder.findRequiredViewAsType(source, R.id.tv_bank_name_wx, "field 'tv_bank_name_wx'", TextView.class);
      target.tv_bank_id_wx = finder.findRequiredViewAsType(source, R.id.tv_bank_id_wx, "field 'tv_bank_id_wx'", TextView.class);
      view2131231461 = finder.findRequiredView(source, R.id.tv_bank_modify_wx, "field 'tv_bank_modify_wx' and method 'onViewClicked'");
      target.tv_bank_modify_wx = finder.castView(view2131231461, R.id.tv_bank_modify_wx, "field 'tv_bank_modify_wx'");
      view2131231461.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ll_layout_card_wx = finder.findRequiredViewAsType(source, R.id.ll_layout_card_wx, "field 'll_layout_card_wx'", RelativeLayout.class);
      view2131231112 = finder.findRequiredView(source, R.id.ll_layout_add_wx, "field 'll_layout_add_wx' and method 'onViewClicked'");
      target.ll_layout_add_wx = finder.castView(view2131231112, R.id.ll_layout_add_wx, "field 'll_layout_add_wx'");
      view2131231112.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were cleared already, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields lets the activity drop its references to the bound views.
      target.tvAdd = null;
      target.tvBankName = null;
      target.tvBankId = null;
      target.tvBankModify = null;
      target.llLayoutCard = null;
      target.llLayoutAdd = null;
      target.tv_add_ali = null;
      target.tv_bank_name_ali = null;
      target.tv_bank_id_ali = null;
      target.tv_bank_modify_ali = null;
      target.ll_layout_card_ali = null;
      target.ll_layout_add_ali = null;
      target.tv_add_wx = null;
      target.tv_bank_name_wx = null;
      target.tv_bank_id_wx = null;
      target.tv_bank_modify_wx = null;
      target.ll_layout_card_wx = null;
      target.ll_layout_add_wx = null;

      // Each listener is removed before its reference is dropped. Otherwise the view would keep
      // the activity reachable through the anonymous listener.
      view2131231459.setOnClickListener(null);
      view2131231459 = null;
      view2131231110.setOnClickListener(null);
      view2131231110 = null;
      view2131231460.setOnClickListener(null);
      view2131231460 = null;
      view2131231111.setOnClickListener(null);
      view2131231111 = null;
      view2131231461.setOnClickListener(null);
      view2131231461 = null;
      view2131231112.setOnClickListener(null);
      view2131231112 = null;

      // Clearing target marks this binder as unbound for the check above.
      this.target = null;
    }
  }
}
