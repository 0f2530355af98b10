/*
 * Collects a receiving account, its image and the security password for one of two account kinds,
 * selected by the routed extra which ("1" or "2"), and posts them to the server. initData labels
 * the form for that kind and, when type_b is set, prefills it from the stored session and the
 * passed account and image. Tapping the image opens a popup to take a photo or pick one, and after
 * a permission check the result comes back in onActivityResult. The image is then compressed off
 * the main thread and uploaded, and the returned path is stored for the kind recorded in type.
 * save validates the inputs, sends the raw path through fillParams and finishes the screen on
 * success.
 */
package treex.ex.otc;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.bean.SessionMessgeBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.CustomPopupWindow;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.FilePathUtils;
import treex.ex.common.utils.GlideUtils;
import treex.ex.common.utils.MPermissionUtils;
import treex.ex.my.activity.highcertified.HighCertifiedActivity;

/**
 * 添加收款账号
 * which 1 支付宝 2 微信
 * title 标题
 * account 账号
 * bankName 开户行
 * accountUrl 图片
 * type_b 回显已有账号信息
 * name 用户姓名
 */
@Route(path = "/otc/AddAccountActivity")
public class AddAccountActivity extends BaseAppCompatActivity {

    /**
     * Used as the request code for the gallery pick and matched again in onActivityResult.
     */
    public static final int RESULT_CODE_POPTH = 5205;
    /**
     * Request code for the camera capture started by showCamera.
     */
    private final static int CAMERA_PHOTO = 6417;
    private final static int REQUEST_CROP_PHOTO = 6432;
    public final static int RESULT_CROP_PHOTO = 6433;
    /**
     * These fields are filled from the intent extras of the same names by the ARouter injector;
     * which picks the account kind and type_b turns on prefilling of an existing account.
     */
    @Autowired
    String title;
    @Autowired
    String account;
    @Autowired
    String bankName;
    @Autowired
    String accountUrl;
    @Autowired
    boolean type_b;
    @Autowired
    String name;
    @Autowired
    String which;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_update_info)
    TextView tv_update_info;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;

    /**
     * 0 means camera and 1 means gallery; the popup item handlers set it right before the
     * permission request whose grant callback reads it.
     */
    private int selecttype;
    /**
     * Account kind (1 or 2) that the next uploaded image belongs to, copied from which when the
     * image is tapped; if which is neither value it stays 0, and goFile then stores nothing.
     */
    private int type;
    /**
     * Path the camera is told to write to; the capture result is read from this path rather than
     * from the returned intent.
     */
    private String strImgPath;
    CustomPopupWindow popupWindow;

    private String safeWord = "";
    private String aliAccount = "";
    /**
     * Each kind has a display URL (image base plus "/" plus path, used for the preview and the
     * emptiness check in save) and a raw path in the ori* fields, which is what gets sent. For
     * example, an upload answering data "a.jpg" gives aliUrl = strImageUrl + "/a.jpg" and
     * oriAliUrl = "a.jpg".
     */
    private String aliUrl = "";
    private String wechatAccount = "";
    private String wechatUrl = "";
    private String oriAliUrl = "";
    private String oriWechatUrl = "";

    @Override
    protected void initView() {
        setTitle(title);
    }

    @Override
    protected void initData() {
        // The popup must exist before the image can be tapped, because onClick shows it.
        initpop();
        // Echo mode fills in the name from the first stored session, plus the existing account and
        // image, which is kept for saving unless a new one is uploaded.
        if (type_b) {
            List<SessionBean> sessionBeanList = SessionDaoOpe.queryAll(GdproApplication.mContext);
            if (sessionBeanList != null && sessionBeanList.size() > 0) {
                // A stored session whose real name is null shows the not-verified text instead.
                et_name.setText(sessionBeanList.get(0).getReal() == null ? getString(R.string.no_real_auth) : sessionBeanList.get(0).getReal());
            } else {
                et_name.setText(getString(R.string.no_real_auth));
            }
            et_account.setText(account);
            setImg(GdproApplication.strImageUrl + "/" + accountUrl, iv_upload);
            // Both kinds receive the passed path so either kind's check in save passes; here the
            // display fields hold the raw path, not the prefixed URL.
            aliUrl = wechatUrl = accountUrl;
            oriAliUrl = oriWechatUrl = accountUrl;
        }

        // Labels and hints follow which; any value other than "1" or "2" leaves the layout's
        // defaults.
        if ("1".equals(which)) {
            tv_name.setText(getString(R.string.ali_name));
            tv_account.setText(getString(R.string.ali_account));
            tv_update_info.setText(getString(R.string.ali_img_code_up));
            et_name.setHint(getString(R.string.p_i_ali_name));
            et_account.setHint(getString(R.string.p_i_ali_account));
        }
        if ("2".equals(which)) {
            tv_name.setText(getString(R.string.wx_name));
            tv_account.setText(getString(R.string.wx_account));
            tv_update_info.setText(getString(R.string.wx_img_code_up));
            et_name.setHint(getString(R.string.p_i_wx_name));
            et_account.setHint(getString(R.string.p_i_wx_account));
        }
    }

    @OnClick({R.id.iv_upload, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                // Closes the keyboard before the full-screen popup opens.
                hideSoftKeyboard();
                if ("1".equals(which)) {
                    type = 1;
                }
                if ("2".equals(which)) {
                    type = 2;
                }
                popupWindow.showAtLocation(R.layout.activity_main, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn:
                save();
                break;
        }
    }

    /**
     * 保存
     */
    private void save() {

        // The password is checked first, so an empty password is reported even when other fields
        // are also empty.
        safeWord = et_pass.getText().toString().trim();
        if (TextUtils.isEmpty(safeWord)) {
            showToast(getString(R.string.pass_empty));
            return;
        }
        if ("1".equals(which)) {
            aliAccount = et_account.getText().toString().trim();
            if (TextUtils.isEmpty(aliAccount)) {
                showToast(getString(R.string.ali_account_is_numm));
                return;
            }
            // aliUrl is the shown account's image (modify mode) or the one uploaded on this screen.
            if (TextUtils.isEmpty(aliUrl)) {
                showToast(getString(R.string.ali_img_code_is_null));
                return;
            }
        }
        if ("2".equals(which)) {
            wechatAccount = et_account.getText().toString().trim();
            if (TextUtils.isEmpty(wechatAccount)) {
                showToast(getString(R.string.wx_account_is_null));
                return;
            }
            if (TextUtils.isEmpty(wechatUrl)) {
                showToast(getString(R.string.wx_img_code_is_null));
                return;
            }
        }
        // Each of the three callbacks below dismisses this loading dialog.
        DialogUtils.showDialogLoading(this);

        RequestUtils.post()
                .url("/api/v2/account/saveOtcInfo")
                .params(fillParams())
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // Notifies EventBus subscribers of SessionMessgeBean with an empty payload
                        // before closing.
                        EventBus.getDefault().post(new SessionMessgeBean(""));
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        DialogUtils.dismissDialogLoading();
                        // The error message carries a server code that showMsg turns into text.
                        showMsg(throwable.getMessage());
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String code) {
                        DialogUtils.dismissDialogLoading();
                        showToast(code);
                    }
                });

    }

    /**
     * 填充请求参数
     */
    private Map<String, String> fillParams() {
        // Only the current kind's fields are added; if which is neither "1" nor "2", the map holds
        // just safeWord.
        Map<String, String> params = new HashMap<>();
        params.put("safeWord", safeWord);
        if ("1".equals(which)) {
            params.put("aliAccount", aliAccount);
            // Sends the raw path, not the display URL that save checked.
            params.put("aliUrl", oriAliUrl);
        }
        if ("2".equals(which)) {
            params.put("wechatAccount", wechatAccount);
            params.put("wechatUrl", oriWechatUrl);
        }
        return params;
    }

    private void showMsg(String msg) {
        // Codes "2" and "3" get their own password messages; anything else falls back to the
        // network error text.
        switch (msg) {
            case "2":
                showToast(getString(R.string.trading_no_pwd));
                break;
            case "3":
                showToast(getString(R.string.mine_security_password_error));
                break;
            default:
                showToast(getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void userSession(SessionBean data) {
        super.userSession(data);
        DialogUtils.dismissDialogLoading();
        showToast(getString(R.string.safety_Submission_success));
        finish();
    }

    private void initpop() {
        // Full-screen popup with camera, gallery and cancel items; the item views are fetched
        // right after building, so each listener is attached once.
        popupWindow = new CustomPopupWindow.Builder()
                .setContext(this)
                .setContentView(R.layout.pw_photo_select)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setAnimationStyle(R.style.PopupWindowAnim)
                .builder();

        final TextView Photograph = (TextView) popupWindow.getItemView(R.id.tv_Photograph);
        TextView Album = (TextView) popupWindow.getItemView(R.id.tv_Album);
        TextView cancel = (TextView) popupWindow.getItemView(R.id.tv_cancel);
        Album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selecttype must be set before CheckPermissions runs; the popup is dismissed
                // right away while the permission request is still pending.
                selecttype = 1;
                CheckPermissions();
                popupWindow.dismiss();
            }
        });
        Photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttype = 0;
                CheckPermissions();
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void CheckPermissions() {
        // Storage and camera permissions are requested together for both paths, so the gallery
        // path also asks for the camera.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        MPermissionUtils.requestPermissionsResult(this, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (selecttype == 0) {
                    showCamera();
                } else if (selecttype == 1) {
                    // The picked image comes back under RESULT_CODE_POPTH.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, RESULT_CODE_POPTH);
                }
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(AddAccountActivity.this);
            }
        }, permissions);
    }

    public void showCamera() {
        Intent cameraInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Names the file "IMG_" plus the current epoch milliseconds plus ".jpg", so each capture
        // gets a new file.
        strImgPath = FilePathUtils.getFileName(FilePathUtils.accessPath(this, "picture"), "IMG_" + System.currentTimeMillis() + ".jpg");
        File file = new File(strImgPath);
        if (Build.VERSION.SDK_INT >= 24) {
            cameraInt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FilePathUtils.shareUri(this, file);
            cameraInt.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(file);
            cameraInt.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // With no camera app, the start throws and a toast is shown instead; strImgPath is already
        // set, but no result arrives.
        try {
            startActivityForResult(cameraInt, CAMERA_PHOTO);
        } catch (ActivityNotFoundException e) {
            showToast("The camera is not ready");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_CODE_POPTH:
                // -1 is Activity.RESULT_OK, so cancelled picks and captures are ignored.
                if (resultCode == -1) {
                    Uri selectImg = data.getData();
                    if (selectImg != null) {
                        // The content URI is turned into a file path for the compressor.
                        compressImage(HighCertifiedActivity.getRealFilePath(this, selectImg));
                    }
                }
                break;
            case CAMERA_PHOTO:
                if (resultCode == -1) {
                    if (!TextUtils.isEmpty(strImgPath)) {
                        // The camera wrote to strImgPath through EXTRA_OUTPUT, so the returned
                        // intent is not read here.
                        compressImage(strImgPath);
                    }
                }
                break;
        }
    }

    private void compressImage(String filePath) {
        // Compression runs on the IO scheduler and delivers its result on the main thread, where
        // the loading dialog is shown before uploading; goFile's callbacks dismiss it.
        new Compressor(this)
                .compressToFileAsFlowable(new File(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        if (file != null) {
                            DialogUtils.showDialogLoading(AddAccountActivity.this);
                            goFile(file);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // A compression failure shows its message and skips the upload.
                        showToast(throwable.getMessage());
                    }
                });

    }

    private void setImg(String url, ImageView imgView) {
        GlideUtils.displayImage(this, url, imgView);
    }

    /**
     * 上传
     */
    private void goFile(File fileUrl) {
        // The upload always sends type "1", whichever account kind is active; the kind only
        // decides where the answer is stored.
        RequestUtils.getUpDateFile()
                .url("/api/v1/account/upload")
                .addFileParams(fileUrl)
                .addParams("type", "1")
                .build()
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) {
                        DialogUtils.dismissDialogLoading();
                        try {
                            // A successful body is JSON whose "data" string is the stored image
                            // path.
                            JSONObject jsonObject = new JSONObject(s);
                            if (type == 1) {
                                aliUrl = GdproApplication.strImageUrl + "/" + jsonObject.getString("data");
                                oriAliUrl = jsonObject.getString("data");
                                setImg(aliUrl, iv_upload);
                            } else if (type == 2) {
                                wechatUrl = GdproApplication.strImageUrl + "/" + jsonObject.getString("data");
                                oriWechatUrl = jsonObject.getString("data");
                                setImg(wechatUrl, iv_upload);
                            }
                        } catch (JSONException e) {
                            // A malformed body leaves the previous image and URLs unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        DialogUtils.dismissDialogLoading();
                        // Codes "1" to "3" get image-specific messages, and "4", "5" and "2018"
                        // get the network error; any other code only closes the dialog.
                        switch (throwable.getMessage()) {
                            case "1":
                                showToast(getString(R.string.safety_not_picture));
                                break;
                            case "2":
                                showToast(getString(R.string.safety_picture_3m));
                                break;
                            case "3":
                                showToast(getString(R.string.safety_no_picture));
                                break;
                            case "4":
                            case "5":
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String code) {
                        DialogUtils.dismissDialogLoading();
                        showToast(code);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // Content layout this screen returns to the base activity.
        return R.layout.activity_add_otc_account;
    }
}
