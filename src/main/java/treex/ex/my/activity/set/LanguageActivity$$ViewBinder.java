/*
 * Attaches the language screen's three labels, three check icons and three clickable rows to a
 * LanguageActivity. Each row is wired to the activity's onViewClicked. The constructor finds every
 * view and installs the listeners. unbind nulls the activity's fields, detaches the three
 * listeners and then drops the target, so a binding can be released only once.
 */
package treex.ex.my.activity.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class LanguageActivity$$ViewBinder<T extends LanguageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LanguageActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LanguageActivity> implements Unbinder {
    protected T target;

    /**
     * The row views are kept here, not just on the target, so that unbind can remove their click
     * listeners after the target fields have been nulled.
     */
    private View view;

    private View view2;

    private View view3;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvChineseLanguage = finder.findRequiredViewAsType(source, R.id.tv_chinese_language, "field 'tvChineseLanguage'", TextView.class);
      target.ivSelectChinaIcon = finder.findRequiredViewAsType(source, R.id.iv_select_china_icon, "field 'ivSelectChinaIcon'", ImageView.class);
      // The lookup fails if the id is missing; the message names both the field and the click
      // method, because this single view serves both.
      view = finder.findRequiredView(source, R.id.set_rl_chinese_language, "field 'setRlChineseLanguage' and method 'onViewClicked'");
      // castView fails when the found view cannot be cast to the field's declared type, which here
      // is RelativeLayout.
      target.setRlChineseLanguage = finder.castView(view, R.id.set_rl_chinese_language, "field 'setRlChineseLanguage'");
      // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
      // handled, so a quick double tap cannot run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // All three rows call the same method; onViewClicked tells them apart by the clicked
          // view's id.
          target.onViewClicked(clicked);
        }
      });
      target.tvChineseLanguageR = finder.findRequiredViewAsType(source, R.id.tv_chinese_language_r, "field 'tvChineseLanguageR'", TextView.class);
      target.ivSelectTWIcon = finder.findRequiredViewAsType(source, R.id.iv_select_tw_icon, "field 'ivSelectTWIcon'", ImageView.class);
      view2 = finder.findRequiredView(source, R.id.set_rl_chinese_language_r, "field 'setRlChineseLanguageR' and method 'onViewClicked'");
      target.setRlChineseLanguageR = finder.castView(view2, R.id.set_rl_chinese_language_r, "field 'setRlChineseLanguageR'");
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvEnglishLanguage = finder.findRequiredViewAsType(source, R.id.tv_english_language, "field 'tvEnglishLanguage'", TextView.class);
      target.ivSelectEnIcon = finder.findRequiredViewAsType(source, R.id.iv_select_en_icon, "field 'ivSelectEnIcon'", ImageView.class);
      view3 = finder.findRequiredView(source, R.id.set_rl_english_language, "field 'setRlEnglishLanguage' and method 'onViewClicked'");
      target.setRlEnglishLanguage = finder.castView(view3, R.id.set_rl_english_language, "field 'setRlEnglishLanguage'");
      view3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind again after a successful unbind throws here, before any view is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvChineseLanguage = null;
      target.ivSelectChinaIcon = null;
      target.setRlChineseLanguage = null;
      target.tvChineseLanguageR = null;
      target.ivSelectTWIcon = null;
      target.setRlChineseLanguageR = null;
      target.tvEnglishLanguage = null;
      target.ivSelectEnIcon = null;
      target.setRlEnglishLanguage = null;

      // Removing the listeners stops a late tap on a row from calling into an activity whose
      // fields are already null.
      view.setOnClickListener(null);
      view = null;
      view2.setOnClickListener(null);
      view2 = null;
      view3.setOnClickListener(null);
      view3 = null;

      this.target = null;
    }
  }
}
