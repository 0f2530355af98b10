/*
 * Base fragment that builds its screen on creation. onCreateView applies the stored language,
 * inflates the subclass layout and binds ButterKnife, then calls initView. If isShowToolBar is
 * overridden to return true, the layout is first wrapped under a shared toolbar header.
 * onActivityCreated later calls initData and tints the status bar, so every view exists before any
 * data loading starts. The class also has keyboard, navigation, toast, session-fetch and list-sort
 * helpers, and empty hooks (setMenuOnClickListener, userSession) that subclasses override.
 */
package treex.ex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import treex.ex.R;
import treex.ex.common.bean.SeesionDataBean;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.utils.StatusBarUtil;
import treex.ex.common.utils.ToastUtil;

public abstract class BaseFragment extends RxFragment {

    /**
     * mContext and mActivity both hold the host activity, set in onAttach. They are null before
     * attach, and baseStartActivityForResult casts mContext back to Activity.
     */
    public Context mContext;
    protected Activity mActivity;
    protected Toolbar mToolbar;
    public TextView mTvTitle;
    TextView mTvMenu;
    ImageView mIvMenu;
    private LinearLayout parentLinearLayout;
    /**
     * This is a color resource id, not a color value, because onActivityCreated resolves it
     * through getResources().getColor. A setter call only takes effect if it comes before that
     * callback.
     */
    private int mStatusBarColor = R.color.colorPrimaryDark;
    private int mStatusBarAlpha = 0;
    /**
     * Starts false and has no setter, so a subclass turns the header on by overriding
     * isShowToolBar.
     */
    private boolean mShowToolBar = false;
    private Toast mToast;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the call in onPause for Umeng page statistics, reported against the host
        // activity.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    //多国语切换
    public void languageSeting2(String languageSet){
        // Builds a Locale straight from the argument as a language code, so "en" gives new
        // Locale("en"), and writes it into the shared Resources configuration. On API 24+ it also
        // becomes the default LocaleList and the JVM default. Strings loaded after
        // updateConfiguration use it, but views already inflated keep their text.
        Resources resources = this.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();

        Configuration config = resources.getConfiguration();

        Locale myLocale = new Locale(languageSet);

        config.locale = myLocale;

        if (android.os.Build.VERSION.SDK_INT >= 24){
            LocaleList localeList = new LocaleList(myLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            mContext.createConfigurationContext(config);
            Locale.setDefault(myLocale);
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * The locale comes from the stored "language" preference, read again here. "zh_rTW" selects
     * Locale.TAIWAN, "en" selects Locale.ENGLISH, and anything else, including an empty value,
     * selects Locale.CHINESE. On API 24+ the choice goes in as a one-entry LocaleList that is also
     * made the default list and the JVM default. Older versions only set config.locale.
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
            mContext.createConfigurationContext(config);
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
        // These Resources belong to the host activity, so the chosen locale also applies to the
        // activity and to fragments created later.
        resources.updateConfiguration(config, dm);
    }

    /**
     * 初始化自定义头部
     *
     * @param layoutResId
     * @param parent
     * @param inflater
     */
    public void initHeadView(@LayoutRes int layoutResId, ViewGroup parent, LayoutInflater inflater) {
        // The header is inflated first into the vertical wrapper, so a layout inflated into it
        // afterwards sits below the toolbar. The wrapper is not added to parent: onCreateView
        // returns it and the fragment manager attaches it. Views the header lacks stay null, and
        // the menu and title setters check for that.
        parentLinearLayout = new LinearLayout(mContext);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        parentLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View header = inflater.inflate(layoutResId, parentLinearLayout, true);
        mTvTitle = (TextView) header.findViewById(R.id.tv_title);
        mToolbar = (Toolbar) header.findViewById(R.id.toolbar);
        mIvMenu = (ImageView) header.findViewById(R.id.iv_menu);
        mTvMenu = (TextView) header.findViewById(R.id.tv_menu);
        MenuOnClickListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The language is applied before any inflation, so the layout below resolves its strings
        // in the chosen locale. An empty preference leaves the configuration as it is.
        String lan = SharedPreferencesUtils.getInstance().getString("language","");
        if (!lan.equals("")){
            languageSeting(SharedPreferencesUtils.getInstance().getString("language",""));
        }
        View view;
        // With the header, inflate with attachToRoot true returns the root, so view becomes the
        // wrapper holding header then content, and ButterKnife and initView see both. Without it,
        // the content root is returned, and container only supplies layout params.
        if (isShowToolBar()) {
            initHeadView(R.layout.public_toolbar, container, inflater);
            view = inflater.inflate(getLayoutId(), parentLinearLayout, true);
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        ButterKnife.bind(this, view);
        // initView runs here, before initData in onActivityCreated, so initData can rely on bound
        // views.
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The posted runnable runs after the current main-thread message, so requestLayout asks
        // for one more layout pass once the view is in the window.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.requestLayout();
            }
        });
    }

    public boolean isShowToolBar() {
        return mShowToolBar;
    }

    /**
     * Routes taps on either menu view to setMenuOnClickListener. Only views found by initHeadView
     * are non-null, so without the header nothing gets wired.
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

        if (mTvMenu != null) {
            mTvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setMenuOnClickListener();
                }
            });
        }
    }

    /**
     * Empty by default; subclasses override it to react to menu taps.
     */
    public void setMenuOnClickListener() {
    }

    /**
     * Acts only when both menu views exist. Text and icon are mutually exclusive: this overload
     * shows the text and hides the icon, while the drawable and resource overloads do the reverse.
     */
    public void setMenu(CharSequence menu) {
        if (mIvMenu != null && mTvMenu != null) {
            mIvMenu.setVisibility(View.GONE);
            mTvMenu.setVisibility(View.VISIBLE);
            mTvMenu.setText(menu);
        }
    }

    public void setMenu(Drawable drawable) {
        if (mIvMenu != null && mTvMenu != null) {
            mIvMenu.setVisibility(View.VISIBLE);
            mTvMenu.setVisibility(View.GONE);
            mIvMenu.setImageDrawable(drawable);
        }
    }

    public void setMenu(int resId) {
        if (mIvMenu != null && mTvMenu != null) {
            mIvMenu.setVisibility(View.VISIBLE);
            mTvMenu.setVisibility(View.GONE);
            mIvMenu.setImageResource(resId);
        }
    }

    public void setTitle(CharSequence title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data setup runs before the status-bar tint and after onCreateView has finished building
        // the views.
        initData();
        // Uses the colour resource from getStatusBarColor and the alpha from getStatusBarAlpha, by
        // default colorPrimaryDark and 0.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(getStatusBarColor()), getStatusBarAlpha());
    }

    public void hideSoftKeyboard() {
        // getActivity() is dereferenced, so this only works while attached. It does nothing when
        // no view has focus or the focused view has no window token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Same focus and token checks as hideSoftKeyboard. Flag 0 passes no show options.
     */
    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                imm.showSoftInput(view, 0);
            }
        }
    }

    public int getStatusBarColor() {
        return mStatusBarColor;
    }

    public void setStatusBarColor(int mStatusBarColor) {
        this.mStatusBarColor = mStatusBarColor;
    }

    public int getStatusBarAlpha() {
        return mStatusBarAlpha;
    }

    public void setStatusBarAlpha(int mStatusBarAlpha) {
        this.mStatusBarAlpha = mStatusBarAlpha;
    }

    public void baseStartActivity(String pathString){
        // Navigates with no context or extras.
        ARouter.getInstance().build(pathString).navigation();
    }

    /**
     * Returns the Postcard without navigating, so the caller can add extras and then call
     * navigation itself.
     */
    public Postcard baseStartActivityWith(String pathString){
        return ARouter.getInstance().build(pathString);
    }

    public void baseStartActivityForResult(String pathString,int requestCode){
        // The request is started from the host activity, taken by casting mContext.
        ARouter.getInstance().build(pathString).navigation((Activity) mContext,requestCode);
    }

    public void showToast(String msg){
        ToastUtil.show(msg);
    }

    /*
    * get session
    * */
    public void getSession(){
        GetBuilder getBuilder = RequestUtils.get()
                .url("/api/v1/session");

        // bindUntilEvent(DESTROY) disposes the subscription when the fragment is destroyed, so no
        // callback runs against a destroyed fragment.
        getBuilder.build().compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<SeesionDataBean>() {
                    @Override
                    public void onCallBackNext(SeesionDataBean entity) {
                        // Delete then insert keeps only the latest session in storage, and
                        // userSession receives the same object.
                        SessionDaoOpe.deletData(mContext);
                        SessionDaoOpe.insertData(mContext, entity.getData());
                        userSession(entity.getData());

                    }

                    @Override
                    public void onCallBackError(Throwable errorMsg) {
                        // An error whose message is "1" skips the hook. Any other error reports a
                        // null session to userSession.
                        if (!"1".equals(errorMsg.getMessage())) {
                            userSession(null);
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // Dismisses the loading dialog before showing the server message as a
                        // toast.
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Empty hook for subclasses; the argument is null when getSession reports an error other than
     * "1".
     */
    public void userSession(SessionBean sessionBean){

    }

    /**
     * Sorts the list in place by getHomeOrder compared as strings, so the order is lexicographic,
     * not numeric: "2", "10", "1" becomes "1", "10", "2". Collections.sort is stable, so entries
     * with equal keys keep their relative order.
     */
    protected void ascendingSort(List<TradingCurrencyInfoBean> list) {
        Collections.sort(list, new Comparator<TradingCurrencyInfoBean>() {
            @Override
            public int compare(TradingCurrencyInfoBean o1, TradingCurrencyInfoBean o2) {
                if (o1.getHomeOrder().compareTo(o2.getHomeOrder()) > 0) {
                    return 1;
                } else if (TextUtils.equals(o1.getHomeOrder(), o2.getHomeOrder())) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

}
