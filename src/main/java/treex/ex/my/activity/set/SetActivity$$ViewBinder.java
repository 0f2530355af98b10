/*
 * Butter Knife binder for SetActivity that looks up its widgets by id, assigns them to the
 * activity's fields and routes clicks on six of them to the activity's single onClick. The inner
 * unbinder's constructor does every lookup and listener registration. It keeps each clickable view
 * in a private field so that unbind can later detach the listeners. unbind clears the activity's
 * fields, the listeners and its own target, and a second call throws IllegalStateException.
 */
package treex.ex.my.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A new unbinder is built on every bind. Because all lookups run in its constructor, a layout
    // missing any required id fails right here.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views from the constructor until unbind; the target is
   * nulled on unbind and checked there.
   */
  protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
    protected T target;

    /**
     * The view fields exist only so unbind can remove click listeners; they stay non-null between
     * construction and unbind.
     */
    private View setRlServiceView;

    private View setRlUpdateView;

    private View setRlAboutView;

    private View setEmptytheCacheView;

    private View setBtnOutloginView;

    private View setRlLanguageView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description only labels the error that Butter Knife raises when the id is
      // absent from the inflated layout.
      view = finder.findRequiredView(source, R.id.set_rl_service, "field 'setRlService' and method 'onClick'");
      target.setRlService = finder.castView(view, R.id.set_rl_service, "field 'setRlService'");
      setRlServiceView = view;
      // Debouncing drops rapid repeat clicks, so a double tap reaches onClick once; onClick tells
      // the rows apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.set_rl_update, "field 'setRlUpdate' and method 'onClick'");
      target.setRlUpdate = finder.castView(view, R.id.set_rl_update, "field 'setRlUpdate'");
      setRlUpdateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.set_rl_about, "field 'setRlAbout' and method 'onClick'");
      target.setRlAbout = finder.castView(view, R.id.set_rl_about, "field 'setRlAbout'");
      setRlAboutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The cache label is display-only, so it gets a typed lookup and no listener.
      target.setTxtCache = finder.findRequiredViewAsType(source, R.id.set_txt_cache, "field 'setTxtCache'", TextView.class);
      view = finder.findRequiredView(source, R.id.set_emptythe_cache, "field 'setEmptytheCache' and method 'onClick'");
      target.setEmptytheCache = finder.castView(view, R.id.set_emptythe_cache, "field 'setEmptytheCache'");
      setEmptytheCacheView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.set_btn_outlogin, "field 'setBtnOutlogin' and method 'onClick'");
      target.setBtnOutlogin = finder.castView(view, R.id.set_btn_outlogin, "field 'setBtnOutlogin'");
      setBtnOutloginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTypeLanguage = finder.findRequiredViewAsType(source, R.id.tv_type_language, "field 'tvTypeLanguage'", TextView.class);
      // The language row has no activity field; only its listener is bound, so unbind just
      // detaches it.
      view = finder.findRequiredView(source, R.id.set_rl_language, "method 'onClick'");
      setRlLanguageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against double unbind, since the view fields below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.setRlService = null;
      target.setRlUpdate = null;
      target.setRlAbout = null;
      target.setTxtCache = null;
      target.setEmptytheCache = null;
      target.setBtnOutlogin = null;
      target.tvTypeLanguage = null;

      // Listeners are removed before the references are dropped so the views stop holding
      // anonymous classes that capture target.
      setRlServiceView.setOnClickListener(null);
      setRlServiceView = null;
      setRlUpdateView.setOnClickListener(null);
      setRlUpdateView = null;
      setRlAboutView.setOnClickListener(null);
      setRlAboutView = null;
      setEmptytheCacheView.setOnClickListener(null);
      setEmptytheCacheView = null;
      setBtnOutloginView.setOnClickListener(null);
      setBtnOutloginView = null;
      setRlLanguageView.setOnClickListener(null);
      setRlLanguageView = null;

      this.target = null;
    }
  }
}
