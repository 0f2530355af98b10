/*
 * Login screen at the "/login/verification" route. Account and password go to /api/v1/login, and
 * if the server answers with error code 6 or 7 the code row rlLayoutCode is shown; after that the
 * login button sends a device code to /api/v1/secLogin. Either success stores the returned "data"
 * as user_id and calls the base class's getSession, and the overridden userSession hook then
 * records flags, saves the account name, posts two EventBus events and closes the screen. A
 * loading dialog is shown before each request and dismissed in its error callbacks.
 */
package treex.ex.login.verification;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.LogInMsgBean;
import treex.ex.common.bean.MyLoginMsgBean;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.utils.TimerUtils;

/**
 * 手机验证
 */
@Route(path = "/login/verification")
public class VerificationActivity extends BaseAppCompatActivity {

    /**
     * Filled by the generated ViewBinder and set back to null by its unbind.
     */
    @BindView(R.id.et_account_number)
    EditText etAccountNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.v_ch_line)
    View vChLine;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_retrieve)
    TextView tvRetrieve;
    @BindView(R.id.rl_layout_code)
    RelativeLayout rlLayoutCode;

    /**
     * Register-type popup, created on the first tv_register click and reused for every later
     * click.
     */
    private PopupWindow mPopupWindowHeadSelect = null;

    /**
     * Set from the "loginMsg" intent extra by the generated ARouter injector; only whether it is
     * null matters here.
     */
    @Autowired
    String loginMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_verification;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Pre-fills the account with the name that userSession saved after the last successful
        // login, or with empty text if there is none.
        etAccountNumber.setText(SharedPreferencesUtils.getInstance().getString("userName", ""));
        if (loginMsg != null) {
            // Any non-null extra, even an empty string, triggers the login_exceed toast.
            showToast(getString(R.string.login_exceed));
        }
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @OnClick({R.id.btn_login, R.id.iv_clear, R.id.tv_register, R.id.tv_retrieve, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:  //注册
                // The popup is built only once. On later clicks the background is dimmed here,
                // while on the first click showHeadSelectWindow dims it itself, and the popup's
                // dismiss listener restores full opacity in both cases.
                if (mPopupWindowHeadSelect != null) {
                    backgroundAlpha(0.4f);
                    mPopupWindowHeadSelect.showAtLocation(tvRegister, Gravity.BOTTOM, 0, 0);
                } else {
                    showHeadSelectWindow();
                    mPopupWindowHeadSelect.showAtLocation(tvRegister, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_retrieve:  //找回密码
                baseStartActivity("/login/register/RetrieveActivity");
                break;
            case R.id.tv_send_code: //发送验证码
                // Each of sendRegCode's callbacks dismisses this dialog.
                DialogUtils.showDialogLoading(this);
                sendRegCode();
                break;
            case R.id.btn_login:    //登录
                // If a non-empty value is stored under a key equal to the typed account name, it
                // is copied to the "Cookie" entry before the request; an account with no such
                // entry leaves "Cookie" unchanged.
                if (!SharedPreferencesUtils.getInstance().getString(etAccountNumber.getText().toString(), "").equals("")) {
                    SharedPreferencesUtils.getInstance().saveData("Cookie", SharedPreferencesUtils.getInstance().getString(etAccountNumber.getText().toString(), ""));
                }
                // The mode follows the code row. In this class only login() error codes 6 and 7
                // make the row visible and nothing hides it again, so once it is shown, each later
                // press with a code entered goes to secLogin.
                if (rlLayoutCode.getVisibility() == View.VISIBLE) {
                    /**
                     * 验证码登录
                     */
                    if (TextUtils.isEmpty(etCode.getText().toString())) {
                        showToast(getString(R.string.login_code_hint));
                    } else {
                        DialogUtils.showDialogLoading(this);
                        secLogin();
                    }
                } else {
                    // The checks run in order, so an empty account shows only the phone/email
                    // prompt even when the password is empty too.
                    if (TextUtils.isEmpty(etAccountNumber.getText().toString())) {
                        showToast(getString(R.string.login_input_phone_email));
                    } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                        showToast(getString(R.string.login_input_pwd));
                    } else {
                        DialogUtils.showDialogLoading(this);
                        login();
                    }
                }
                break;
            case R.id.iv_clear: //返回
                // When language_state is true, the flag is cleared and MainActivity is started
                // with the in_from_left/out_to_right transition; otherwise the screen simply
                // finishes. userSession and onKeyDown repeat the same rule.
                if ((boolean) SharedPreferencesUtils.getInstance().getData("language_state", false)) {
                    SharedPreferencesUtils.getInstance().saveData("language_state", false);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                } else {
                    finish();
                }
                break;

        }
    }

    /**
     * 设备验证码登录
     */
    public void secLogin() {
        // Only the code field is sent. bindUntilEvent(DESTROY) ends the subscription when the
        // activity is destroyed, so these callbacks do not run on a destroyed screen.
        RequestUtils.post().url("/api/v1/secLogin").addParams("code", etCode.getText().toString()).build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // The response's "data" value is stored as user_id. A body that is not
                            // JSON or lacks "data" throws JSONException and ends in the net_error
                            // toast instead of getSession.
                            SharedPreferencesUtils.getInstance().saveData("user_id", object.getString("data"));
                            // On this path the loading dialog stays up; the userSession override
                            // dismisses it.
                            getSession();
                        } catch (JSONException e) {
                            DialogUtils.dismissDialogLoading();
                            showToast(getString(R.string.net_error));
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Error codes arrive as the exception message. Codes not listed here show
                        // no toast, although the dialog has already been dismissed.
                        switch (e.getMessage()) {
                            case "1":
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            case "100":
                                showToast(getString(R.string.login_before_send_code));
                                break;
                            case "101":
                                showToast(getString(R.string.login_send_frequently_code));
                                break;
                            case "102":
                                showToast(getString(R.string.login_code_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String E) {
                        DialogUtils.dismissDialogLoading();
                        // The message string is shown directly as the toast.
                        showToast(E);
                    }
                });
    }

    /**
     * 发送登录验证码
     */
    public void sendRegCode() {
        // The request carries no parameters; only a successful reply starts the timer on
        // tvSendCode.
        RequestUtils.post()
                .url("/api/v1/sendLoginCode")
                .build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        // TimerUtils receives tvSendCode, the value 60 and the resend label, and
                        // the dialog closes after the timer starts.
                        TimerUtils.getInitialise().startTimer(tvSendCode, 60, getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The same numbers map to other messages in login(): "5" shows
                        // login_unregistered here but login_account_freezing there.
                        switch (e.getMessage()) {
                            case "1":
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            case "2":
                                showToast(getString(R.string.login_no_correct_phone_and_email));
                                break;
                            case "3":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "4":
                                showToast(getString(R.string.login_bindings));
                                break;
                            case "5":
                                showToast(getString(R.string.login_unregistered));
                                break;
                            case "6":
                                showToast(getString(R.string.login_disable));
                                break;

                        }

                    }

                    @Override
                    public void onCallbackErrorWithMsg(String E) {
                        DialogUtils.dismissDialogLoading();
                        showToast(E);
                    }
                });
    }


    /**
     * 登录
     */
    public void login() {
        // Name and password are sent exactly as typed, with no trimming.
        RequestUtils.post().url("/api/v1/login")
                .addParams("name", etAccountNumber.getText().toString())
                .addParams("pwd", etPassword.getText().toString())
                .build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            SharedPreferencesUtils.getInstance().saveData("user_id", object.getString("data"));
                            getSession();
                        } catch (JSONException e) {
                            DialogUtils.dismissDialogLoading();
                            showToast(getString(R.string.net_error));
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Unlike the other two requests, "1" is not handled here and produces no
                        // toast.
                        switch (e.getMessage()) {
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            case "3":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "4":
                                showToast(getString(R.string.login_account_pwd_error));
                                break;
                            case "5":
                                showToast(getString(R.string.login_account_freezing));
                                break;
                            case "6":
                                // Codes 6 and 7 reveal the code row, which switches the next
                                // btn_login press to secLogin. For example, a reply of 6 shows
                                // login_no_equipment, and the user then enters the device code.
                                rlLayoutCode.setVisibility(View.VISIBLE);
                                showToast(getString(R.string.login_no_equipment));
                                break;
                            case "7":
                                rlLayoutCode.setVisibility(View.VISIBLE);
                                showToast(getString(R.string.login_no_equipment_code));
                                break;
                        }

                    }

                    @Override
                    public void onCallbackErrorWithMsg(String E) {
                        DialogUtils.dismissDialogLoading();
                        showToast(E);
                    }
                });
    }

    @Override
    public void userSession(SessionBean sessionBean) {
        // A null session stores login_user_ifno as true and a non-null one stores false.
        super.userSession(sessionBean);
        if (sessionBean == null) {
            //需要登录
            SharedPreferencesUtils.getInstance().saveData("login_user_ifno", true);
        } else {
            SharedPreferencesUtils.getInstance().saveData("login_user_ifno", false);
        }
        // Closes the loading dialog that the success paths of login() and secLogin() left open.
        DialogUtils.dismissDialogLoading();
        // This saved name is what initData pre-fills on the next visit.
        SharedPreferencesUtils.getInstance().saveData("userName", etAccountNumber.getText().toString());
        // Both events carry an empty string.
        EventBus.getDefault().post(new LogInMsgBean(""));
        EventBus.getDefault().post(new MyLoginMsgBean(""));
        showToast(getString(R.string.login_success));
        if ((boolean) SharedPreferencesUtils.getInstance().getData("language_state", false)) {
            SharedPreferencesUtils.getInstance().saveData("language_state", false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((boolean) SharedPreferencesUtils.getInstance().getData("language_state", false)) {
                SharedPreferencesUtils.getInstance().saveData("language_state", false);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            } else {
                finish();
            }
        }
        // For the back key this returns true without calling super, so the default back handling
        // does not run after the finish above; other keys return super's result.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化注册方式选择弹窗
     */
    public void showHeadSelectWindow() {
        mPopupWindowHeadSelect = new PopupWindow(this);
        // Both sizes are MATCH_PARENT, so the content view spans the whole screen.
        mPopupWindowHeadSelect.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowHeadSelect.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with focusable and outsideTouchable lets the back key or
        // a touch outside the popup dismiss it.
        mPopupWindowHeadSelect.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowHeadSelect.setAnimationStyle(R.style.PopupWindowAnim);
        mPopupWindowHeadSelect.setFocusable(true);
        mPopupWindowHeadSelect.setOutsideTouchable(true);
        // Every dismissal, whichever control causes it, restores full window opacity.
        mPopupWindowHeadSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        backgroundAlpha(0.4f);
        // The content is attached last; onViewClicked calls showAtLocation after this returns.
        addHeadSelectWindowView();
    }

    public void addHeadSelectWindowView() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pw_register_select, null);
        LinearLayout llLayoutRegisterSelect = (LinearLayout) popupView.findViewById(R.id.ll_layout_register_select);
        RelativeLayout rlLayoutHeadSelectTbg = (RelativeLayout) popupView.findViewById(R.id.rl_layout_head_select_tbg);
        TextView tvPhone = (TextView) popupView.findViewById(R.id.tv_phone);
        TextView tvEmail = (TextView) popupView.findViewById(R.id.tv_email);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);

        // A listener with an empty body makes the panel clickable, so taps on it are consumed and
        // do not close the popup.
        llLayoutRegisterSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Tapping the backdrop view closes the popup.
        rlLayoutHeadSelectTbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindowHeadSelect.dismiss();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores opacity through the dismiss listener. RegisterActivity
                // then receives registerType "phone", while the email row passes "email".
                mPopupWindowHeadSelect.dismiss();
                //手机注册
                baseStartActivityWith("/login/register/RegisterActivity")
                        .withString("registerType", "phone")
                        .navigation();
            }
        });
        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindowHeadSelect.dismiss();
                //邮件注册
                baseStartActivityWith("/login/register/RegisterActivity")
                        .withString("registerType", "email")
                        .navigation();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindowHeadSelect.dismiss();
            }
        });
        mPopupWindowHeadSelect.setContentView(popupView);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.4 while the popup is shown and 1.0
        // after it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
