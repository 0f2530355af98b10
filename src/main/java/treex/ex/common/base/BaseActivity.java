/*
 * Base for RxActivity screens: onCreate applies the stored language, locks portrait, injects
 * ARouter fields, optionally builds a toolbar header, then inflates the subclass layout beneath
 * it, binds ButterKnife views and calls initData before initView. The toolbar and the content
 * share one vertical LinearLayout created by initHeadView, which the overridden setContentView
 * then fills. Subclasses supply getLayoutId, initData and initView, and handle menu clicks by
 * overriding setMenuOnClickListener; the remaining helpers cover keyboard, toasts, routing and
 * analytics.
 */
package treex.ex.common.base;

import android.app.Activity;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.RxActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import treex.ex.R;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.utils.ToastUtil;

public abstract class BaseActivity extends RxActivity {
    /**
     * Set to this in onCreate just before initData, so subclasses can use it from initData,
     * initView and later.
     */
    protected Activity mActivity;
    protected Toolbar mToolbar;
    private TextView mTvTitle;
    /**
     * Read only through isShowToolBar and isShowBack; nothing here changes them, so a subclass
     * turns the toolbar or back button off by overriding those methods.
     */
    private boolean mShowToolBar = true;
    private boolean mShowBack = true;
    /**
     * Holds the toolbar header and then the subclass layout; it exists only after initHeadView has
     * run, so methods using it need the toolbar enabled.
     */
    private LinearLayout parentLinearLayout;
    private ImageView mIvMenu ;

    /**
     * 设置布局的 id
     *
     * @return layout的id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化 view
     */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before any layout is inflated so that the layout's resources
        // resolve in the stored locale; an empty stored value leaves the system locale in place.
        String lau =  SharedPreferencesUtils.getInstance().getString("language","");
       if(!lau.equals("")){
           languageSeting(SharedPreferencesUtils.getInstance().getString("language",""));
       }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 注入
        ARouter.getInstance().inject(this);

        // initHeadView must run before setContentView, because the overridden setContentView
        // inflates into the LinearLayout it creates.
        if (isShowToolBar()) {
            initHeadView(R.layout.public_toolbar);
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mIvMenu = (ImageView)findViewById(R.id.iv_menu);
            // Wired after the lookup, so the menu icon is found.
            MenuOnClickListener();
        }

        // 设置左上角返回按钮
        if (isShowToolBar() && isShowBack()) {
            // Relies on the toolbar lookup above; the back icon's click is then wired to finish
            // the activity by finishActivity.
            mToolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
            finishActivity();
        }

        // Goes through the override below, so with the toolbar the subclass layout is added under
        // the header instead of replacing it.
        setContentView(getLayoutId());
        // Bound after inflation so the annotated views exist when ButterKnife looks them up.
        ButterKnife.bind(this);

        mActivity = this;

        // initData runs before initView, both after views are bound and ARouter fields are
        // injected.
        initData();
        initView();
    }

    /**
     * Paired with MobclickAgent.onPause in onPause; the analytics SDK expects each resume to be
     * matched by a pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // android统计分析
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // android统计分析
        MobclickAgent.onPause(this);
    }

    private void initImmersed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }



    /**
     * 切换语言
     */
    public void languageSeting2(String language) {
        // Builds a Locale straight from the given code, e.g. "en" gives new Locale("en"), and
        // writes it into this Resources' configuration; on API 24 and up it also sets the default
        // LocaleList and the JVM default locale.
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale=new Locale(language);
        config.locale=locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            createConfigurationContext(config);
            Locale.setDefault(locale);
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * Chooses the locale from the stored "language" preference: "zh_rTW" maps to Locale.TAIWAN,
     * "en" to Locale.ENGLISH, anything else to Locale.CHINESE. API 24 and up set it through a
     * LocaleList, older versions through config.locale; both paths end with updateConfiguration on
     * this activity's Resources.
     */
    public void languageSeting(String language) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale= Locale.CHINESE;
        String lau =  SharedPreferencesUtils.getInstance().getString("language","");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            if(lau.equals("zh_rTW")){
                localeList = new LocaleList(Locale.TAIWAN);
            }
            if(lau.equals("en")){
                localeList = new LocaleList(Locale.ENGLISH);
            }
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            createConfigurationContext(config);
            // The first list entry becomes the JVM default, so Locale.getDefault() matches the
            // chosen language.
            Locale.setDefault(localeList.get(0));
        }else {
            if(lau.equals("zh_rTW")){
                config.locale = Locale.TAIWAN;
            }else if(lau.equals("en")){
                config.locale = Locale.ENGLISH;
            }else {
                config.locale = locale;
            }


        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * 初始化 HeadView
     */
    public void initHeadView(@LayoutRes int layoutResID) {
        // Replaces whatever sits in the window's content frame with a fresh vertical LinearLayout
        // and inflates the header into it; layouts added later by setContentView stack below the
        // header.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);

        if (contentFrameLayout != null) {
            contentFrameLayout.removeAllViews();
        }

        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        contentFrameLayout.addView(parentLinearLayout);

        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

    /**
     * 设置主体内容背景颜色
     */
    protected void setBackgroudColor(int color) {
        // Requires the toolbar header, since parentLinearLayout is created only by initHeadView.
        parentLinearLayout.setBackgroundColor(color);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // With the toolbar the layout is appended to parentLinearLayout below the header; without
        // it the platform replaces the content as usual.
        if (isShowToolBar()) {
            LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
        } else {
            super.setContentView(layoutResID);
        }
    }


    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        // Does nothing unless some view has focus and is attached to a window, because the
        // keyboard is hidden through that view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
    public void showSoftKeyboard(){
        // toggleSoftInput flips the keyboard state rather than only showing it; the focused-view
        // check decides whether to call it, though the view itself is not passed.
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null) {
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 是否显示 toolbar
     */
    public boolean isShowToolBar() {
        // Public and non-final, so a subclass can return false here to skip the header; title,
        // menu and back-button setup are then skipped too.
        return mShowToolBar;
    }

    /**
     * 是否显示 返回按钮
     */
    public boolean isShowBack() {
        return mShowBack;
    }

    /**
     * 默认实现finish，如有需求可自己实现finishActivity的点击事件
     */
    public void finishActivity() {
        // Makes the navigation-icon click call finish(); a subclass can override this method to
        // handle the back button another way. Has no effect when there is no toolbar.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }
    }
    public void MenuOnClickListener() {
        if(mIvMenu != null){
            mIvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The default hook does nothing; subclasses override setMenuOnClickListener to
                    // give the menu icon an action.
                    setMenuOnClickListener();
                }
            });
        }
    }

    /**
     * 菜单点击实现
     */
    public void setMenuOnClickListener() {

    }
    /**
     * 设置 title
     */
    @Override
    public void setTitle(CharSequence title) {
        // Writes to the toolbar title view instead of the window title, so without the toolbar the
        // call has no visible effect.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 设置菜单按钮
     */
    public void setMenu(Drawable drawable){
        // Requires the toolbar, as mIvMenu is looked up only when the header is shown.
        mIvMenu.setImageDrawable(drawable);
    }
    public void setMenu(int resid){
        mIvMenu.setImageResource(resid);
    }

    /**
     * Toast 显示消息
     */
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 不带参数路由跳转
     */
    public void baseStartActivity(String path) {
        // Navigates to the route registered for path with no extras.
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * 返回路由 Postcard，可携带参数跳转
     */
    public Postcard baseStartActivityWith(String path) {
        // The caller adds extras to the returned Postcard and then calls navigation() itself.
        return ARouter.getInstance().build(path);
    }

    /**
     * startActivityForResult
     */
    public void baseStartActivityForResult(String path, int requestCode) {
        // Passing this activity and requestCode makes the result come back through
        // onActivityResult.
        ARouter.getInstance().build(path).navigation(this, requestCode);
    }

}
