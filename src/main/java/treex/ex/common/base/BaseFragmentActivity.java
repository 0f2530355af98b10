/*
 * Base activity that builds every screen in one fixed onCreate sequence. That sequence runs:
 * stored language, portrait lock, transparent status bar, ARouter injection, optional toolbar
 * header, back arrow, then the subclass layout, ButterKnife binding, initData and initView.
 * setContentView is overridden so that, when the header is shown, the subclass layout goes below
 * the header inside a vertical wrapper. The remaining methods are title, menu, keyboard, toast and
 * ARouter navigation helpers for subclasses.
 */
package treex.ex.common.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import treex.ex.R;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.utils.StatusBarUtil;
import treex.ex.common.utils.ToastUtil;

public abstract class BaseFragmentActivity extends RxFragmentActivity {

    /**
     * Both default to true; a subclass opts out by overriding isShowToolBar or isShowBack.
     */
    private boolean mShowToolBar = true;
    private boolean mShowBack = true;
    private ImageView mIvMenu;
    private TextView mTvTitle;
    private Toolbar mToolbar;
    private LinearLayout parentLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied first, so every layout inflated later in onCreate uses the
        // chosen locale.
        String lan = SharedPreferencesUtils.getInstance().getString("language","");
        if (!lan.equals("")){
            languageSeting(SharedPreferencesUtils.getInstance().getString("language",""));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent),0);
        // Fills the subclass's ARouter @Autowired fields from the intent extras before initData
        // reads them.
        ARouter.getInstance().inject(this);
        if (isShowToolBar()) {
            // The header must exist before setContentView, because the override inflates into
            // parentLinearLayout. findViewById finds the header views because the wrapper is
            // already attached to the content frame.
            initHeadView(R.layout.public_toolbar);
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mIvMenu = (ImageView) findViewById(R.id.iv_menu);
        }
        if (isShowToolBar() && isShowBack()) {
            mToolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
            // Makes the navigation icon finish this activity.
            finishActivity();
        }
        // Goes through the override below, not the framework version, when the header is shown.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Here initData runs before initView, the reverse of BaseFragment.
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

   //多国语切换
    public void languageSeting2(String languageSet){
        Resources resources = this.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();

        Configuration config = resources.getConfiguration();

        Locale myLocale = new Locale(languageSet);

        config.locale = myLocale;

        if (android.os.Build.VERSION.SDK_INT >= 24){
            LocaleList localeList = new LocaleList(myLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            createConfigurationContext(config);
            Locale.setDefault(myLocale);
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * Uses the same preference-to-locale mapping as BaseFragment.languageSeting: "zh_rTW" gives
     * TAIWAN, "en" gives ENGLISH, and anything else gives CHINESE.
     */
    public void languageSeting(String languageSet){
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale myLocale = Locale.CHINESE;
        String language = SharedPreferencesUtils.getInstance().getString("language","");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            LocaleList localeList = new LocaleList(Locale.CHINESE);
            if (language.equals("zh_rTW")){
                localeList = new LocaleList(Locale.TAIWAN);
            }
            if (language.equals("en")){
                localeList = new LocaleList(Locale.ENGLISH);
            }
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            createConfigurationContext(config);
            Locale.setDefault(localeList.get(0));
        }else{
            if (language.equals("zh_rTW")){
                myLocale = Locale.TAIWAN;
                config.locale = myLocale;
            }else if (language.equals("en")){
                myLocale = Locale.ENGLISH;
                config.locale = myLocale;
            }else{
                config.locale = myLocale;
            }
        }
        resources.updateConfiguration(config, dm);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    public void initHeadView(@LayoutRes int layoutResId) {
        // Clears the content frame before adding the wrapper, so any views set there earlier are
        // removed.
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        parent.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        parent.addView(parentLinearLayout);
        LayoutInflater.from(this).inflate(layoutResId, parentLinearLayout, true);
    }

    /**
     * With the header, the layout is appended under it in the wrapper and super.setContentView is
     * never called. Without it, the framework method runs as usual.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (isShowToolBar()) {
            LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
        } else {
            super.setContentView(layoutResID);
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = this.getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = this.getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                imm.showSoftInput(view, 0);
            }
        }
    }

    public boolean isShowToolBar() {
        return mShowToolBar;
    }

    public boolean isShowBack() {
        return mShowBack;
    }

    /**
     * Wires the listener only when a toolbar was found in the header.
     */
    public void finishActivity() {
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * onCreate does not call this. A subclass calls it after onCreate so that icon taps reach
     * setMenuOnClickListener.
     */
    public void MenuOnClickListener() {
        if (mIvMenu != null) {
            mIvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setMenuOnClickListener();
                }
            });
        }
    }


    public void setMenuOnClickListener() {
    }


    /**
     * Does not call super, so the window title is unchanged. Only the header title text is set,
     * and nothing happens without a header.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Has no null check, so both setMenu overloads require the header to be shown.
     */
    public void setMenu(Drawable drawable) {
        mIvMenu.setImageDrawable(drawable);
    }

    public void setMenu(int resId) {
        mIvMenu.setImageResource(resId);
    }


    public void showToast(String msg){
        ToastUtil.show(msg);
    }

    public void baseStartActivity(String pathString){
        ARouter.getInstance().build(pathString).navigation();
    }

    public Postcard baseStartActivityWith(String pathString){
        return ARouter.getInstance().build(pathString);
    }

    public void baseStartActivityForResult(String pathString,int requestCode){
        // The request is started from this activity with the given request code.
        ARouter.getInstance().build(pathString).navigation(this,requestCode);
    }
}
