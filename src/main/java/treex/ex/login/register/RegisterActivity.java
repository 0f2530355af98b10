/*
 * Registers a new account by phone number or email address, picked by the registerType extra.
 * "phone" keeps the area-code picker; any other value gets the email hint and hides the picker,
 * and "email" also gets an address format check. initView fetches an image captcha and site info,
 * and the site info's frontInvite flag shows or hides the invite-code field. onViewClicked handles
 * every click: refreshing the captcha, sending a verification code, choosing an area code, opening
 * the user agreement, and submitting after validation. The two POST requests read paramsMap and
 * paramsRegister, which the click handler fills just before calling them, and every request is
 * dropped when the activity is destroyed.
 */
package treex.ex.login.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.WebInfoDataBean;
import treex.ex.common.db.WebInfoDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.BitmapCallBack;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.RegexUtils;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.utils.TimerUtils;

/**
 * 注册页
 */
@Route(path = "/login/register/RegisterActivity")
public class RegisterActivity extends BaseAppCompatActivity {
    /**
     * Injected from the "registerType" intent extra by the ARouter helper. Only "phone" and
     * "email" are compared against, and a null value would make the equals calls below throw.
     */
    @Autowired
    String registerType;
    @BindView(R.id.et_account_number)
    EditText etAccountNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_img_code)
    EditText etImgCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    /**
     * Body of the register request: rebuilt from the form on each submit that passes validation
     * and read by requestRegister, so it must be filled before that call.
     */
    private Map<String, String> paramsRegister;
    /**
     * Body of the send-code request, rebuilt on each valid send-code click before sendRegCode
     * reads it.
     */
    private Map<String, String> paramsMap;
    /**
     * Hint text for the account field, reused as the toast when that field is empty.
     */
    private String strRegisterHint;

    @Override
    protected void initView() {
        setTitle(getString(R.string.login_register_title));
        // The captcha is requested at once so its image is shown on open, since sending a code
        // needs the captcha text.
        sendImgCode();
        getWebInfo();
        cbSelect.setChecked(true);
        // Only "phone" keeps the area-code selector visible; every other value is handled as
        // email.
        if (registerType.equals("phone")) {
            etAccountNumber.setHint(R.string.login_phone_hiht);
            strRegisterHint = getString(R.string.login_phone_hiht);
        } else {
            etAccountNumber.setHint(R.string.login_email_address);
            strRegisterHint = getString(R.string.login_email_address);
            tvAreaCode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_register;
    }

    @Override
    public void getWebInfoDataBean(WebInfoDataBean mWebInfoDataBean) {
        super.getWebInfoDataBean(mWebInfoDataBean);
        // Only the string "1" shows the invite field; the invite code stays optional because
        // submit adds it only when non-empty.
        if (mWebInfoDataBean.getFrontInvite().equals("1")) {
            etInviteCode.setVisibility(View.VISIBLE);
        } else {
            etInviteCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_code, R.id.tv_send_code, R.id.btn_submit, R.id.tv_area_code, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Each branch validates only what its own request needs and returns on the first failure
        // with a toast, so just one message shows per click.
        switch (view.getId()) {
            case R.id.iv_code:
                // The loading dialog shown here is dismissed by either callback of sendImgCode.
                DialogUtils.showDialogLoading(this);
                sendImgCode();
                break;
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(etAccountNumber.getText().toString())) {
                    showToast(strRegisterHint);
                    return;
                }
                // Only email input gets a format check; a phone number is sent as typed.
                if (registerType.equals("email")) {
                    if (!RegexUtils.isEmail(etAccountNumber.getText().toString())) {
                        showToast(getString(R.string.login_correct_email_address));
                        return;
                    }
                }
                // The captcha text is required here because the send-code request carries it as
                // "code".
                if (TextUtils.isEmpty(etImgCode.getText().toString())) {
                    showToast(getString(R.string.login_image_code));
                    return;
                }
                paramsMap = new HashMap<>();
                paramsMap.put("name", etAccountNumber.getText().toString());
                paramsMap.put("code", etImgCode.getText().toString());
                if (registerType.equals("phone")) {
                    // The plus sign is stripped, so a label of "+86" is sent as "86"; email
                    // send-code requests carry no area code.
                    paramsMap.put("areaCode", tvAreaCode.getText().toString().replace("+", ""));
                }
                DialogUtils.showDialogLoading(this);
                sendRegCode();
                break;
            // Checks run in a fixed order: account, email format, password, repeat, match, length,
            // captcha, sent code, agreement box.
            case R.id.btn_submit:
                if (TextUtils.isEmpty(etAccountNumber.getText().toString())) {
                    showToast(strRegisterHint);
                    return;
                }
                if (registerType.equals("email")) {
                    if (!RegexUtils.isEmail(etAccountNumber.getText().toString())) {
                        showToast(getString(R.string.login_correct_email_address));
                        return;
                    }
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast(getString(R.string.login_seting_pwd));
                    return;
                }
                if (TextUtils.isEmpty(etRepeatPassword.getText().toString())) {
                    showToast(getString(R.string.login_repeat_pwd));
                    return;
                }
                if (!etPassword.getText().toString().equals(etRepeatPassword.getText().toString())) {
                    showToast(getString(R.string.login_two_pwd_no));
                    return;
                }
                // Length counts characters, so "1234567" (7) is rejected and "12345678" (8)
                // passes; there is no upper limit here.
                if (etPassword.getText().toString().length() < 8) {
                    showToast(getString(R.string.login_length_check));
                    return;
                }
                // The image captcha must still be filled on submit even though paramsRegister does
                // not include it.
                if (TextUtils.isEmpty(etImgCode.getText().toString())) {
                    showToast(getString(R.string.login_image_code));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast(getString(R.string.login_sms_code));
                    return;
                }
                if (!cbSelect.isChecked()) {
                    showToast(getString(R.string.login_check_user_info));
                    return;
                }
                paramsRegister = new HashMap<>();
                paramsRegister.put("name", etAccountNumber.getText().toString());
                paramsRegister.put("pwd", etPassword.getText().toString());
                paramsRegister.put("code", etCode.getText().toString());
                // Every registration from this screen is tagged with the fixed origin "K".
                paramsRegister.put("origin", "K");
                if (!TextUtils.isEmpty(etInviteCode.getText().toString())) {
                    paramsRegister.put("inviteCode", etInviteCode.getText().toString());
                }
                // Unlike the send-code request, the area code is sent for email registrations too,
                // taken from the hidden selector's text.
                paramsRegister.put("areaCode", tvAreaCode.getText().toString().replace("+", ""));
                registerType.equals("phone");
                DialogUtils.showDialogLoading(this);
                requestRegister();
                break;
            case R.id.tv_area_code:
                // Request code 8216 is what onActivityResult checks before accepting the picked
                // area code.
                baseStartActivityWith("/login/register/AreaCodeActivity").navigation(RegisterActivity.this, 8216);
                break;
            case R.id.tv_agreement:
                // The agreement link needs the first stored site-info record for its article id;
                // with none stored, the user gets the network-error toast instead.
                List<WebInfoDataBean> allWebInfoData = WebInfoDaoOpe.queryAll(this);
                if (allWebInfoData.isEmpty()) {
                    showToast(getString(R.string.net_error));
                    break;
                }
                // If the record's article id is 12 and no "lang" preference is saved, this builds
                // strH5Url + "/news/mobile-detail?id=12&lang=cn", since "cn" is the default.
                baseStartActivityWith("/common/WebPageLoading").withString("url", GdproApplication.strH5Url + "/news/mobile-detail?id=" + allWebInfoData.get(0).getArticle_service() + "&lang=" + SharedPreferencesUtils.getInstance().getString("lang", "cn")).withString("title", getString(R.string.login_user_protocol)).navigation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; backing out of the picker returns RESULT_CANCELED (0), not 4944,
        // so the current area code is kept.
        if (requestCode == 8216 && resultCode == 4944) {
            tvAreaCode.setText(data.getStringExtra("areaCode"));
        }
    }

    /**
     * 请求注册
     */
    public void requestRegister() {
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so no
        // callback touches its views afterwards.
        RequestUtils.post().url("/api/v1/register").params(paramsRegister)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<RegisterSuccessBean>() {
                    @Override
                    public void onCallBackNext(RegisterSuccessBean registerSuccessBean) {
                        DialogUtils.dismissDialogLoading();
                        // On success the user sees a toast and this screen closes, returning to
                        // whatever opened it.
                        showToast(getString(R.string.login_register_success));
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The error message carries a server status code as a string. Each known
                        // code maps to its own toast, and "2018" and unknown codes share the
                        // network-error text.
                        String code = e.getMessage();
                        switch (code) {
                            case "2":
                                showToast(getString(R.string.login_phone_or_email_register));
                                break;
                            case "100":
                                showToast(getString(R.string.login_please_send_code));
                                break;
                            case "101":
                                showToast(getString(R.string.login_send_frequently_code));
                                break;
                            case "102":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "4":
                                showToast(getString(R.string.login_id_no_existent));
                                break;
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            default:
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
     * 获取图片验证码
     */
    public void sendImgCode() {
        // Fetches the captcha image as a Bitmap; a failure shows the network-error toast and
        // leaves the previous image in place.
        RequestUtils.getBitmap().url("/api/v1/servlet/ImageCode")
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BitmapCallBack<Bitmap>() {
                    @Override
                    public void onCallBackNext(Bitmap bitmap) {
                        DialogUtils.dismissDialogLoading();
                        ivCode.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }
                });
    }

    /**
     * 发送注册验证码
     */
    public void sendRegCode() {
        RequestUtils.post().url("/api/v1/sendRegCode")
                .params(paramsMap)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) {
                        // After a code is sent, TimerUtils gets tvSendCode, 60 and the resend
                        // label, and the loading dialog is dismissed only after that.
                        TimerUtils.getInitialise().startTimer(tvSendCode, 60, getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Codes "3" and "4" get their own toasts and anything else falls back to
                        // the network-error text; the dialog is closed on every path.
                        switch (e.getMessage()) {
                            case "3":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "4":
                                showToast(getString(R.string.login_phone_or_email_register));
                                break;
                            default:
                                showToast(getString(R.string.net_error));
                                break;
                        }
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }
}
