/*
 * Base for landscape activities: on create it applies a stored language, locks the screen to
 * landscape, tints the status bar, injects router arguments, and can wrap the subclass layout
 * under a shared toolbar. Subclasses supply getLayoutId, initData and initView, which onCreate
 * calls in that order after the content view is set and ButterKnife is bound. When the toolbar is
 * shown, initHeadView builds a vertical LinearLayout in the content frame, and the overridden
 * setContentView inflates into it, so the toolbar sits above the page. Helpers cover the soft
 * keyboard, the title and menu icon, toasts, analytics on resume and pause, and ARouter
 * navigation.
 */
package treex.ex.common.base;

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
import treex.ex.common.utils.StatusBarUtil;
import treex.ex.common.utils.ToastUtil;

public abstract class BaseLandActivity extends RxActivity {

    /**
     * Vertical root built by initHeadView. It holds the toolbar layout first and then the subclass
     * layout, and it stays null when the toolbar is not shown.
     */
    private LinearLayout parentLinearLayout;
    private ImageView mIvMenu;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    /**
     * No setter changes these flags, so a subclass overrides isShowToolBar or isShowBack to change
     * the result.
     */
    private boolean mShowToolBar = true;
    private boolean mShowBack = true;

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty stored value means no language was chosen, so the system locale stays. The
        // locale is applied before any view is inflated, so strings load in that language.
        if(!SharedPreferencesUtils.getInstance().getString("language","").equals("")){
            languageSeting(SharedPreferencesUtils.getInstance().getString("language",""));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Sets the status bar to the transparent color resource with an alpha of 0.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent),0);
        // Fills the subclass's route-argument fields before initData can read them.
        ARouter.getInstance().inject(this);
        if (isShowToolBar()) {
            // Must run before setContentView below, because the overridden setContentView inflates
            // into the parentLinearLayout that this call creates.
            initHeadView(R.layout.public_toolbar);
            mTvTitle = findViewById(R.id.tv_title);
            mToolbar = findViewById(R.id.toolbar);
            mIvMenu = findViewById(R.id.iv_menu);
            // Wired after the lookup, so the menu icon is found.
            MenuOnClickListener();
        }
        // The back arrow is added only when the toolbar exists, since mToolbar is null otherwise;
        // finishActivity then makes a tap on it close the page.
        if (isShowToolBar() && isShowBack()) {
            mToolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
            finishActivity();
        }
        setContentView(getLayoutId());
        // Bound after the layout is inflated, so the annotated views exist.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent sees when this page starts and stops being
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initImmersed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Builds the locale straight from the given language code, so "en" yields English. On Android
     * N and later it also sets the default LocaleList and the JVM default, and on every version it
     * writes the configuration back with updateConfiguration.
     */
    public void languageSeting2(String language){
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        Locale locale = new Locale(language);
        config.locale = locale;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            this.createConfigurationContext(config);
            Locale.setDefault(locale);
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * Chooses the locale from the stored "language" preference: "zh_rTW" maps to Locale.TAIWAN,
     * "en" maps to Locale.ENGLISH, and any other value keeps Locale.CHINESE. For example, "fr"
     * ends up as Chinese.
     */
    public void languageSeting(String language){
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = Locale.CHINESE;

        String l = SharedPreferencesUtils.getInstance().getString("language","");
        // Android N and later use a LocaleList, while older versions set the single config.locale
        // field.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            LocaleList localeList = new LocaleList(Locale.CHINESE);
            if(l.equals("zh_rTW")){
                localeList = new LocaleList(Locale.TAIWAN);
            }
            if(l.equals("en")){
                localeList = new LocaleList(Locale.ENGLISH);
            }


            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            this.createConfigurationContext(config);
            // localeList.get(0) is the one locale chosen just above.
            Locale.setDefault(localeList.get(0));
        }
        else {
            if(l.equals("zh_rTW")){
                locale = Locale.TAIWAN;
            }
            if(l.equals("en")){
                locale = Locale.ENGLISH;
            }
            config.locale = locale;
        }
        resources.updateConfiguration(config, dm);
    }



    /**
     * 初始化titleBar 布局
     */
    public void initHeadView(@LayoutRes int layoutResID) {
        // The content frame is cleared so the new wrapper becomes its only child.
        ViewGroup layout = findViewById(android.R.id.content);
        if (layout != null) {
            layout.removeAllViews();
        }
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        //添加标题栏布局到activity布局中
        layout.addView(parentLinearLayout);
        // With attachToRoot set to true, the toolbar becomes the first child, and content inflated
        // later goes below it.
        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

    /**
     * 设置根布局颜色
     */
    protected void setBackgroudColor(int color) {
        // Works only after initHeadView has created parentLinearLayout.
        parentLinearLayout.setBackgroundColor(color);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // With the toolbar shown, the layout is appended to parentLinearLayout under the toolbar
        // instead of replacing the content frame.
        if (isShowToolBar()) {
            LayoutInflater.from(this).inflate(layoutResId, parentLinearLayout, true);
        } else {
            super.setContentView(layoutResId);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            View v = getCurrentFocus();
            // Without a focused view that is attached to a window there is no token to hide from,
            // so the method returns quietly.
            if (v == null || v.getWindowToken() == null) {
                return;
            }
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            View v = getCurrentFocus();
            if (v == null || v.getWindowToken() == null) {
                return;
            }
            // toggleSoftInput flips the keyboard state, so the keyboard is shown only if it is
            // currently hidden and is hidden if it is already up.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A subclass overrides this to return false and get a plain layout with no toolbar.
     */
    public boolean isShowToolBar() {
        return mShowToolBar;
    }

    public boolean isShowBack() {
        return mShowBack;
    }

    /**
     * Does nothing when no toolbar was found.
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
     * Each tap on the menu icon calls setMenuOnClickListener, which a subclass overrides to supply
     * its action.
     */
    public void MenuOnClickListener() {
        if (mIvMenu != null) {
            mIvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMenuOnClickListener();
                }
            });
        }
    }

    /**
     * Empty hook, so the menu icon does nothing unless a subclass overrides this method.
     */
    public void setMenuOnClickListener() {

    }

    /**
     * Overridden to write into the toolbar title view without calling super, so with no toolbar
     * the call has no effect.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 设置菜单按钮资源Drawable
     */
    public void setMenu(Drawable drawable) {
        // mIvMenu is looked up only when the toolbar is shown.
        mIvMenu.setImageDrawable(drawable);
    }

    /**
     * 设置菜单按钮资源ID
     */
    public void setMenu(int resId) {
        mIvMenu.setImageResource(resId);
    }

    /**
     * 显示Toast
     */
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void baseStartActivity(String router){
        ARouter.getInstance().build(router).navigation();
    }

    /**
     * Returns the Postcard without navigating, so callers can add extras before they call
     * navigation.
     */
    public Postcard baseStartActivityWith(String router){
        return ARouter.getInstance().build(router);
    }

    public void baseStartActivityForResult(String router, int requestCode){
        // Passing this activity lets the target's result come back to onActivityResult with the
        // given requestCode.
        ARouter.getInstance().build(router).navigation(this, requestCode);
    }
}
