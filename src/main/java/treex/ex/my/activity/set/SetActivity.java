/*
 * Settings screen that shows the cached-data size and the current language label, and offers
 * service terms, update check, about, cache clearing and logout. Clicks reach onClick through the
 * generated binder; cache clearing and logout first pass through a confirmation dialog keyed by
 * its title. The update check stores the link and status in fields that the EventBus handlers
 * UpDateMsg and WebUpDateUrlBackMsg read later. The "language_state" preference is set by a
 * language change and consumed by back and onKeyDown, which reopen MainActivity. Network calls use
 * bindUntilEvent(DESTROY), so their callbacks stop once the activity is destroyed.
 */
package treex.ex.my.activity.set;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import treex.ex.GdproApplication;
import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.LogInMsgBean;
import treex.ex.common.bean.MyLoginMsgBean;
import treex.ex.common.bean.SetingLanguageMessage;
import treex.ex.common.bean.UpDateMsgBean;
import treex.ex.common.bean.VersionBean;
import treex.ex.common.bean.WebInfoDataBean;
import treex.ex.common.bean.WebUpDateUrlBackMsgBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.db.WebInfoDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.service.DownloadFileService;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.FileCacheUtils;
import treex.ex.common.utils.MPermissionUtils;
import treex.ex.common.utils.MobilePhoneDeviceInfo;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.widget.OngoingUpdateDialog;
import treex.ex.common.widget.UpDateDialog;

/**
 * ARouter route by which other screens open this one.
 */
@Route(path = "/my/activity/set")
public class SetActivity extends BaseAppCompatActivity {


    /**
     * Filled by SetActivity$$ViewBinder before initData runs; each id must exist in
     * my_activity_set.
     */
    @BindView(R.id.set_rl_service)
    RelativeLayout setRlService;
    @BindView(R.id.set_rl_update)
    RelativeLayout setRlUpdate;
    @BindView(R.id.set_rl_about)
    RelativeLayout setRlAbout;
    @BindView(R.id.set_txt_cache)
    TextView setTxtCache;
    @BindView(R.id.set_emptythe_cache)
    RelativeLayout setEmptytheCache;
    @BindView(R.id.set_btn_outlogin)
    Button setBtnOutlogin;
    @BindView(R.id.tv_type_language)
    TextView tvTypeLanguage;

    @Override
    protected void initView() {
        setTitle(getString(R.string.set_title_set));
    }

    /**
     * Runs super.back() first. If a language change was flagged, it clears the flag and starts
     * MainActivity again, so the flag acts only once. The task is cleared: MainActivity is
     * singleTask, so only a new instance shows the new language.
     */
    @Override
    public void back() {
        super.back();
        boolean languageChanged = (boolean) SharedPreferencesUtils.getInstance().getData("language_state", false);
        if (languageChanged) {
            SharedPreferencesUtils.getInstance().saveData("language_state", false);
            startActivity(new Intent(SetActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_set;
    }


    @Override
    protected void initData() {
        // The logout button appears only when at least one stored session row exists, so a
        // logged-out user never sees it.
        if (SessionDaoOpe.queryAll(this).size() <= 0) {
            setBtnOutlogin.setVisibility(View.GONE);
        } else {
            setBtnOutlogin.setVisibility(View.VISIBLE);
        }
        setTxtCache();
        String lang = Locale.getDefault().getLanguage();

        // With no saved language text, the label follows the system locale: "zh" gives 简体中文 and
        // any other language code gives English.
        if (SharedPreferencesUtils.getInstance().getString("language_text", "").equals("")) {
            if (lang.equals("zh")) {

                tvTypeLanguage.setText("简体中文");
            } else {
                tvTypeLanguage.setText("English");
            }
        } else {

            // The saved text is shown as stored; the 简体中文 default never applies here because the
            // branch requires a non-empty value.
            tvTypeLanguage.setText(SharedPreferencesUtils.getInstance().getString("language_text", "简体中文"));
        }
    }

    @OnClick({R.id.set_rl_language, R.id.set_rl_service, R.id.set_rl_update, R.id.set_rl_about,
            R.id.set_emptythe_cache, R.id.set_btn_outlogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_rl_language:

                // Passes the label's current text so the language screen can mark the active
                // choice.
                baseStartActivityWith("/seting/LanguageActivity").withString("language", tvTypeLanguage.getText().toString()).navigation();
                break;
            case R.id.set_rl_service:
                //        跳service
                if (WebInfoDaoOpe.queryAll(this).size() > 0) {
                    // Builds e.g. strH5Url + "/news/mobile-detail?id=12&lang=en" from the first
                    // stored web-info row and the "lang" preference, defaulting to "cn".
                    baseStartActivityWith("/common/WebPageLoading").withString("url",
                            GdproApplication.strH5Url + "/news/mobile-detail?id=" + WebInfoDaoOpe
                                    .queryAll(this).get(0).getArticle_service() + "&lang=" + SharedPreferencesUtils
                                    .getInstance()
                                    .getString("lang", "cn"))
                            .withString("title", getString(R.string.my_service_clause)).navigation();

                } else {
                    // With no stored web info, it shows the loading dialog and requests it;
                    // getWebInfoDataBean then opens the page.
                    DialogUtils.showDialogLoading(this);
                    getWebInfo();
                }
                break;
            case R.id.set_rl_update:
                // The loading dialog is dismissed in every CheckTheUpdate callback.
                DialogUtils.showDialogLoading(this);
                CheckTheUpdate();
                break;
            case R.id.set_rl_about:
                baseStartActivity("/my/AboutActivity");
                break;
            case R.id.set_emptythe_cache:
                Dialog(getString(R.string.set_emptythe_cache), getString(R.string.set_dialog_emptythe_cache));
                break;
            case R.id.set_btn_outlogin:
                //        退出登录
                Dialog(getString(R.string.set_out_login), getString(R.string.set_dialog_outmsg));
                break;
            default:
                break;
        }
    }

    @Override
    public void getWebInfoDataBean(WebInfoDataBean bean) {
        super.getWebInfoDataBean(bean);
        // The URL is built from the first stored row, not from bean, so a row must already be
        // stored when bean is non-null.
        if (bean != null) {
            DialogUtils.dismissDialogLoading();
            baseStartActivityWith("/common/WebPageLoading").withString("url",
                    GdproApplication.strH5Url + "/news/mobile-detail?id=" + WebInfoDaoOpe
                            .queryAll(this).get(0).getArticle_service() + "&lang=" + SharedPreferencesUtils
                            .getInstance()
                            .getString("lang", "cn"))
                    .withString("title", getString(R.string.my_service_clause)).navigation();
        } else {
            // A null bean requests again with the loading dialog still shown, so it repeats until
            // a non-null bean arrives.
            getWebInfo();
        }
    }

    /**
     * 计算缓存大小
     */
    private void setTxtCache() {
        try {
            // getCacheSize returns display text; on an exception the label keeps its previous
            // text.
            setTxtCache.setText(FileCacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Title selects the action on confirm: the logout title logs out, and any other title clears
     * the cache. Cancel only dismisses.
     */
    private void Dialog(final String Title, String message) {
        new AlertDialog.Builder(this).setTitle(Title).setMessage(message).setNegativeButton(getText(R.string
                .login_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(getText(R.string
                .trading_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Compares against the localized string, so callers must pass exactly
                // getString(R.string.set_out_login).
                if (TextUtils.equals(Title, getString(R.string.set_out_login))) {
                    //                出去登录
                    DialogUtils.showDialogLoading(SetActivity.this);
                    OutLogin();

                } else {
                    //                    缓存
                    FileCacheUtils.cleanExternalCache(SetActivity.this);
                    // Both external and internal caches are cleared, then the label is recomputed
                    // to show the new size.
                    FileCacheUtils.cleanInternalCache(SetActivity.this);
                    showToast(getString(R.string.set_emptythe_cache_ok));
                    setTxtCache();
                }

            }
        }).create().show();


    }

    public void OutLogin() {
        // The loading dialog shown by the confirm button is dismissed in each callback below.
        RequestUtils.post().url("/api/v1/logout").build().compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String loginDataBean) {
                        DialogUtils.dismissDialogLoading();
                        // Local logout runs only after the server call succeeds; on error the
                        // session and Cookie stay as they were.
                        SessionDaoOpe.deletData(SetActivity.this);
                        //                        对我的页面进行改变
                        EventBus.getDefault().post(new LogInMsgBean(""));
                        //                        对我的页面db的改变
                        EventBus.getDefault().post(new MyLoginMsgBean(null));
                        //                       将Cookie在sp中停掉
                        SharedPreferencesUtils.getInstance().saveData(SharedPreferencesUtils.getInstance()
                                .getString("userName", ""), SharedPreferencesUtils.getInstance()
                                .getString("Cookie", ""));
                        // The line above copies the current Cookie under a key equal to the stored
                        // userName value, e.g. userName "amy" with Cookie "abc" stores "abc" under
                        // key "amy". Blanking Cookie here then ends the active session in
                        // preferences.
                        SharedPreferencesUtils.getInstance().saveData("Cookie", "");

                        // Both branches open the verification screen and finish; only a pending
                        // language change adds the slide animation. The flag itself is not cleared
                        // here.
                        boolean languageChanged = (boolean) SharedPreferencesUtils.getInstance().getData("language_state", false);
                        if (languageChanged) {

                            baseStartActivity("/login/verification");
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        } else {
                            baseStartActivity("/login/verification");
                            finish();
                        }

                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Only a message equal to "2018" produces a toast; any other error message
                        // just dismisses the loading dialog.
                        switch (e.getMessage()) {
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                        }

                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * 设置语言
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetingLanguageMessage(SetingLanguageMessage message) {
        String language = message.getLanguage();
        // Setting the flag makes the next back or back key restart MainActivity so the whole app
        // picks up the language.
        SharedPreferencesUtils.getInstance().saveData("language_state", true);
        if (!language.equals(tvTypeLanguage.getText().toString())) {

            System.out.println("daf");
        }

        // The stored "language" value, not message's language, is applied before recreate rebuilds
        // this screen with it.
        languageSeting(SharedPreferencesUtils.getInstance().getString
                ("language", ""));
        recreate();

        // Removing the sticky event keeps the recreated activity from receiving it again and
        // looping on recreate.
        EventBus.getDefault().removeStickyEvent(message);
    }


    /**
     * Back behaves like back(): a flagged language change clears the flag and reopens
     * MainActivity, and otherwise the screen just finishes. Back returns true, and other keys get
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean languageChanged = (boolean) SharedPreferencesUtils.getInstance().getData("language_state", false);
            if (languageChanged) {
                SharedPreferencesUtils.getInstance().saveData("language_state", false);
                startActivity(new Intent(SetActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebUpDateUrlBackMsg(WebUpDateUrlBackMsgBean message) {
        // Acts only when isUpdate() is false; the sticky event is removed in either case.
        if (!message.isUpdate()) {
            String url = message.getUrl();

            // type holds the last CheckTheUpdate status: 1 (optional) downloads in the background
            // through DownloadFileService. Any other value, including the initial 0, shows a
            // progress dialog that the user cannot cancel.
            if (type == 1) {
                showToast(getString(R.string.start_download_ing));
                Intent intent = new Intent(this, DownloadFileService.class);
                intent.putExtra("url", url);
                this.startService(intent);
                mUpDateDialog.dismiss();
            } else {
                mUpDateDialog.dismiss();
                OngoingUpdateDialog dialog = new OngoingUpdateDialog(SetActivity.this, R.style
                        .Dialog, url);
                dialog.setCancelable(false);
                dialog.show();
            }


        }
        EventBus.getDefault().removeStickyEvent(message);
    }
    /*
     * 处理版本更新跳转
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDateMsg(UpDateMsgBean updateMsg) {
        boolean message = updateMsg.ismUpDateMsg();
        boolean state = updateMsg.ismMianAndSet();
        // Events flagged for the main screen are ignored here apart from sticky removal.
        if(!state){
            if (message) {
                //            跳最新版本
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                // The update page opens only after both storage permissions are granted; denial
                // shows a tips dialog instead.
                MPermissionUtils.requestPermissionsResult(this, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        baseStartActivityWith
                                ("/common/WebLoadingUpdateActivity").withString("mMianAndSet", "set").withString
                                ("strUrl", strLink).navigation();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(SetActivity.this);
                    }
                }, permissions);


            } else {
                // A false message means the user declined, so the update dialog from
                // CheckTheUpdate is closed.
                mUpDateDialog.dismiss();
            }
        }

        EventBus.getDefault().removeStickyEvent(updateMsg);
    }

    /**
     * 检查是否用新版本
     */
    private UpDateDialog mUpDateDialog;
    /**
     * strLink and mUpDateDialog are set by CheckTheUpdate and read by the EventBus handlers above;
     * strLink is overwritten on every response.
     */
    private String strLink;
    /**
     * Holds 1 or 2 only after such a status arrives; status 0 leaves the previous value.
     */
    private int type;

    public void CheckTheUpdate() {
        // Sends the installed version name and the platform string ANDROID; the server answers
        // with a status, link and content text.
        RequestUtils.post().url("/api/v1/version").addParams("version", MobilePhoneDeviceInfo.getVersionName
                (this)).addParams("platform", "ANDROID")
                .build().compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<VersionBean>() {
                    @Override
                    public void onCallBackNext(VersionBean bean) {
                        DialogUtils.dismissDialogLoading();
                        // Status 0 means up to date, 1 shows a dismissible dialog and 2 shows a
                        // forced one; any other status only dismisses loading.
                        int status = bean.getData().getStatus();
                        strLink = bean.getData().getLink();
                        if (status == 0) {
                            showToast(getString(R.string.update_newest));
                        } else if (status == 1) {
                            type = status;
                            mUpDateDialog = new UpDateDialog
                                    (SetActivity.this, R.style.Dialog, false, bean.getData()
                                            .getContent(), "set");
                            mUpDateDialog.show();
                        } else if (status == 2) {
                            type = status;
                            // The true flag and "set" tell UpDateDialog that this is a forced
                            // update started from settings.
                            mUpDateDialog = new UpDateDialog
                                    (SetActivity.this, R.style.Dialog, true, bean.getData()
                                            .getContent(), "set");
                            // The forced dialog cannot be cancelled, so keylistener makes back
                            // leave the screen instead.
                            mUpDateDialog.setOnKeyListener(keylistener);
                            mUpDateDialog.setCancelable(false);
                            mUpDateDialog.show();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        switch (e.getMessage()) {
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });

    }

    /**
     * Used only by the forced-update dialog. Back on its first press, with repeat count 0, closes
     * the dialog and finishes the activity, and returns true so the dialog does no default
     * handling. Every other key returns false and gets the default behavior.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (mUpDateDialog.isShowing()) {
                    mUpDateDialog.dismiss();
                }
                SetActivity.this.finish();
                return true;
            } else {
                return false; // 默认返回 false
            }
        }
    };
}
