/*
 * Base for AppCompat screens that builds the same screen layout as the RxActivity base: stored
 * language first, portrait lock, ARouter injection, a toolbar header in a vertical LinearLayout
 * that the subclass layout is appended to, then ButterKnife binding, initData and initView. It
 * adds a text menu beside the icon menu, a back() hook run before the toolbar back button
 * finishes, and runtime language switching through EventBus, registered in onStart and
 * unregistered in onDestroy. getWebInfo and getSession fetch data over the network, refresh a
 * local table and hand the results to overridable hooks, with each request bound to the activity's
 * lifetime.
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

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import treex.ex.R;
import treex.ex.common.bean.LanguageMessage;
import treex.ex.common.bean.SeesionDataBean;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.bean.WebInfoBean;
import treex.ex.common.bean.WebInfoDataBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.db.WebInfoDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.utils.ToastUtil;

/**
 * Activity基类
 */

public abstract class BaseAppCompatActivity extends RxAppCompatActivity {

    /**
     * Text alternative to the menu icon; the setMenu overloads keep only one of the two visible.
     */
    TextView mTvMenu;
    private boolean mShowToolBar = true;
    private boolean mShowBack = true;
    /**
     * Holds the header and the subclass layout; it is created only by initHeadView, so
     * toolbar-free screens never get one.
     */
    private LinearLayout parentLinearLayout;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private ImageView mIvMenu;

    private boolean mLanguage =true;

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
        // Applied before any inflation so the layout picks up resources for the stored language;
        // an empty value keeps the system locale.
        String lau =  SharedPreferencesUtils.getInstance().getString("language","");
        if(!lau.equals("")){
            languageSeting(SharedPreferencesUtils.getInstance().getString("language",""));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 注入
        ARouter.getInstance().inject(this);

        // The header must exist before setContentView, which inflates into the LinearLayout made
        // here; the four views below are looked up only in this branch and stay null otherwise.
        if (isShowToolBar()) {
            initHeadView(R.layout.public_toolbar);
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mIvMenu = (ImageView)findViewById(R.id.iv_menu);
            mTvMenu = (TextView)findViewById(R.id.tv_menu);
            MenuOnClickListener();

        }



        // 设置左上角返回按钮
        if (isShowToolBar() && isShowBack()) {
            // Needs mToolbar from the branch above, so isShowBack only matters while the toolbar
            // is shown.
            mToolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
            finishActivity();
        }

        // Uses the override below, so the subclass layout lands under the toolbar; ButterKnife
        // binds afterwards so the views exist.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        initView();
    }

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
     * 初始化 HeadView
     */
    public void initHeadView(@LayoutRes int layoutResID) {
        // Clears the window's content frame and puts a vertical LinearLayout there with the header
        // inflated first, so later content stacks below it.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);

        if (contentFrameLayout != null) {
            contentFrameLayout.removeAllViews();
        }

        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        contentFrameLayout.addView(parentLinearLayout);

        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // With the toolbar the layout is appended under the header; without it the platform
        // replaces the content as usual.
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
        // Needs a focused view attached to a window, since the keyboard is hidden through that
        // view's window token; otherwise nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void showSoftKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null) {
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                // showSoftInput only shows the keyboard, so calling this while the keyboard is
                // open keeps it open.
                inputMgr.showSoftInput(view, 0);
            }
        }
    }

    /**
     * 是否显示 toolbar
     */
    public boolean isShowToolBar() {
        // Public and non-final, so a subclass can return false to skip the header together with
        // the title, menu and back setup.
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
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // back() runs before finish(), so a subclass can react to the toolbar back
                    // button without replacing this listener; the default back() does nothing.
                    back();
                    BaseAppCompatActivity.this.finish();

                }
            });
        }
    }

    /**
     * Icon and text menu both route to the same setMenuOnClickListener hook, so one override
     * handles either; each view is wired only if it was found.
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
        if(mTvMenu != null){
            mTvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMenuOnClickListener();
                }
            });
        }

    }

    public void back(){



    }
    /**
     * 菜单点击实现
     */
    public  void setMenuOnClickListener() {

    }



    /**
     * 设置菜单按钮
     */
    public void setMenu(CharSequence menu){
        // Shows the text menu and hides the icon; the Drawable and resource overloads do the
        // reverse. All three need the toolbar header, since both views are looked up only when it
        // is shown.
        mIvMenu.setVisibility(View.GONE);
        mTvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setText(menu);
    }
    public void setMenu(Drawable drawable) {
        mIvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setVisibility(View.GONE);
        mIvMenu.setImageDrawable(drawable);
    }

    public void setMenu(int resid) {
        mIvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setVisibility(View.GONE);
        mIvMenu.setImageResource(resid);
    }
    /**
     * 设置 title
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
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
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * 返回路由 Postcard，可携带参数跳转
     */
    public Postcard baseStartActivityWith(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * startActivityForResult
     */
    public void baseStartActivityForResult(String path, int requestCode) {
        ARouter.getInstance().build(path).navigation(this, requestCode);
    }

    /**
     * Turns the given code straight into a Locale, e.g. "en" becomes new Locale("en"), and on API
     * 24 and up also sets it as the default LocaleList and JVM locale before updating this
     * Resources' configuration.
     */
    public void languageSeting2(String language) {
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
     * Chooses the locale from the stored "language" preference: "zh_rTW" gives Locale.TAIWAN, "en"
     * gives Locale.ENGLISH, anything else Locale.CHINESE. API 24 and up go through a LocaleList,
     * older versions through config.locale, and both finish with updateConfiguration.
     */
    public void languageSeting(String language) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale=Locale.CHINESE;
        String lau =  SharedPreferencesUtils.getInstance().getString("language","");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleList localeList = new LocaleList(Locale.CHINESE);
        if(lau.equals("zh_rTW")){
            localeList = new LocaleList(Locale.TAIWAN);
        }
            if(lau.equals("en")){
                localeList = new LocaleList(Locale.ENGLISH);
            }
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

        createConfigurationContext(config);
        // Makes Locale.getDefault() return the chosen language, the first and only list entry.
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
     * Delivered on the main thread, where recreate() and resource updates must run. The new
     * language is applied first, then recreate() rebuilds the activity so its layout re-inflates
     * with the new resources; notifyDataFragment is an empty hook for subclasses.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onStringEvent(LanguageMessage message){
        languageSeting(message.getLanguage());
        this.recreate();
        notifyDataFragment();
        // Removes the message from EventBus's sticky store, if it was posted sticky, so
        // subscribers registering later for sticky events do not receive it again.
        EventBus.getDefault().removeStickyEvent(message);
    }
    public void notifyDataFragment(){

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws when the same
        // subscriber registers twice, hence the check; registration then lasts through onStop
        // until onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    public void getWebInfo(){
        GetBuilder getBuilder = RequestUtils
                .get()
                .url("/api/v1/webInfo");

        // bindUntilEvent(DESTROY) ends the request when the activity is destroyed, so no callback
        // runs on a destroyed activity.
        getBuilder.build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<WebInfoBean>(){

            @Override
            public void onCallBackNext(WebInfoBean stringBaseBean) {


                // The table is cleared before inserting, so it keeps only the latest response; the
                // same data then goes to the getWebInfoDataBean hook.
                WebInfoDaoOpe.deleteData(BaseAppCompatActivity.this);
                WebInfoDaoOpe.insertData(BaseAppCompatActivity.this,stringBaseBean.getData());
                getWebInfoDataBean(stringBaseBean.getData());

            }

            @Override
            public void onCallBackError(Throwable e) {
                // 请求失败时使用本地缓存
                if(  WebInfoDaoOpe.queryAll(BaseAppCompatActivity.this).size()>0){
                    // Only the first cached row is used; with an empty table the hook receives
                    // null, so overrides must handle null.
                    getWebInfoDataBean(WebInfoDaoOpe.queryAll(BaseAppCompatActivity.this).get(0));
                }else {
                    getWebInfoDataBean(null);
                }
            }

            @Override
            public void onCallbackErrorWithMsg(String errMsg) {
                // Reports a server error message to the user as a toast; no cached data and no
                // hook call on this path.
                showToast(errMsg);
            }
        });
    }
    /**
     * Empty hook for subclasses; receives fresh data, the first cached row, or null, as chosen in
     * getWebInfo.
     */
    public void getWebInfoDataBean(WebInfoDataBean dataBean){

    }
    public void getSession(){
        GetBuilder getBuilder = RequestUtils
                .get()
                .url("/api/v1/session");

            getBuilder.build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<SeesionDataBean>() {
                @Override
                public void onCallBackNext(SeesionDataBean stringBaseBean) {


                    // Replaces the stored session with the new one before passing it to
                    // userSession.
                    SessionDaoOpe.deletData(BaseAppCompatActivity.this);
                    SessionDaoOpe.insertData(BaseAppCompatActivity.this,stringBaseBean.getData());
                    userSession(stringBaseBean.getData());

                }

                @Override
                public void onCallBackError(Throwable e) {

                    // A throwable whose message is exactly "1" skips the hook; any other failure,
                    // including a null message, reports null to userSession.
                    if(!"1".equals(e.getMessage())){

                        userSession(null);
                    }

                }

                @Override
                public void onCallbackErrorWithMsg(String errMsg) {
                    // Dismisses a loading dialog that a caller may have shown before the error
                    // toast; getWebInfo's equivalent only shows the toast.
                    DialogUtils.dismissDialogLoading();
                    showToast(errMsg);
                }
            });
        }
    /**
     * Empty hook for subclasses; receives the new session on success or null on most failures.
     */
    public void userSession(SessionBean detailBean){

    }
}
