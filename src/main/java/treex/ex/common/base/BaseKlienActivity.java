/*
 * Base activity with the same onCreate sequence as BaseFragmentActivity, built on RxActivity. The
 * sequence is stored language, portrait, transparent status bar, ARouter injection, optional
 * header and back arrow, then the subclass layout, binding, initData and initView. The overridden
 * setContentView places the subclass layout under the header when it is shown. It differs in that
 * languageSeting maps its argument rather than rereading the preference, and showSoftKeyboard
 * passes SHOW_IMPLICIT.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public abstract class BaseKlienActivity extends RxActivity {

    /**
     * Both default to true; override isShowToolBar or isShowBack to change them.
     */
    private boolean mShowToolBar = true;
    private boolean mShowBack = true;
    private ImageView mIvMenu;
    private TextView mTvTitle;
    private Toolbar mToolbar;
    private LinearLayout parentLinearLayout;
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored value is passed whole to languageSeting, which picks the locale from it.
        String lan = SharedPreferencesUtils.getInstance().getString("language","");
        if (!lan.equals("")){
            languageSeting(SharedPreferencesUtils.getInstance().getString("language",""));
        }
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent),0);
        ARouter.getInstance().inject(this);
        if (isShowToolBar()) {
            // Must precede setContentView, because the override inflates into the wrapper that
            // initHeadView creates.
            initHeadView(R.layout.public_toolbar);
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mIvMenu = (ImageView) findViewById(R.id.iv_menu);
        }
        if (isShowToolBar() && isShowBack()) {
            // Sets the back arrow, and finishActivity wires it to finish().
            mToolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
            finishActivity();
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initData runs before initView.
        initData();
        initView();
    }

    private void initImmersed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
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
    public void languageSeting(String languageSet){

        Resources resources = this.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();

        Configuration config = resources.getConfiguration();

        // The stored values as LanguageActivity writes them, mapped as the other base classes do.
        Locale myLocale = languageSet.equals("zh_rTW") ? Locale.TAIWAN : languageSet.equals("en") ? Locale.ENGLISH : Locale.CHINESE;

        // config.locale is set on every API level. On 24+ the locale also goes into a one-entry
        // LocaleList that becomes the default list and the JVM default.
        config.locale = myLocale;

        if (android.os.Build.VERSION.SDK_INT >= 24){
            LocaleList localeList = new LocaleList(myLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            createConfigurationContext(config);
            Locale.setDefault(myLocale);
        }
        // Runs before setContentView in onCreate, so the subclass layout inflates with the new
        // locale.
        resources.updateConfiguration(config, dm);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    public void initHeadView(@LayoutRes int layoutResId) {
        // Empties the content frame, then adds the vertical wrapper and inflates the header into
        // it first.
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        parent.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        parent.addView(parentLinearLayout);
        LayoutInflater.from(this).inflate(layoutResId, parentLinearLayout, true);
    }

    /**
     * With the header, the layout is appended under it; otherwise the framework method runs.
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
                // Uses SHOW_IMPLICIT where the other base classes pass 0.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public boolean isShowToolBar() {
        return mShowToolBar;
    }

    public boolean isShowBack() {
        return mShowBack;
    }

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
     * Not called from onCreate; a subclass calls it to route icon taps to setMenuOnClickListener.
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
     * Sets only the header title, without calling super, and does nothing when there is no header.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Has no null check, so it requires the header to be shown.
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

    /**
     * The request is started from this activity with the given request code.
     */
    public void baseStartActivityForResult(String pathString,int requestCode){
        ARouter.getInstance().build(pathString).navigation(this,requestCode);
    }
}
