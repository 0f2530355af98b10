/*
 * Collects three identity-document photos (front, back and held in hand), uploads each one as soon
 * as it is picked, then submits the three returned addresses together. Tapping a tile stores the
 * slot in type and opens a bottom popup. The popup stores camera or album in selecttype and
 * requests permissions before starting that app for a result. onActivityResult resolves a file
 * path, Compressor shrinks the image off the main thread, and goFile uploads it, filing the
 * returned address under whatever type holds when the reply arrives. Submit needs all three
 * addresses, and a session arriving afterwards closes the page.
 */
package treex.ex.my.activity.highcertified;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.CustomPopupWindow;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.FilePathUtils;
import treex.ex.common.utils.GlideUtils;
import treex.ex.common.utils.MPermissionUtils;

/**
 * 高级认证页面
 */
@Route(path = "/my/highcertified")
public class HighCertifiedActivity extends BaseAppCompatActivity {
    /**
     * The ll tiles and the button are the four click targets routed to onClick. The img and txt
     * views for a slot swap once that slot's upload succeeds: the image is shown and the txt
     * layout hidden.
     */
    @BindView(R.id.highcertification_ll_front)
    LinearLayout highcertificationLlFront;
    @BindView(R.id.highcertification_ll_negative)
    LinearLayout highcertificationLlNegative;
    @BindView(R.id.highcertification_ll_hand)
    LinearLayout highcertificationLlHand;
    @BindView(R.id.highcertification_btn_submit)
    Button highcertificationBtnSubmit;

    @BindView(R.id.highcertification_img_front)
    ImageView highcertificationImgFront;
    @BindView(R.id.highcertification_txt_front)
    LinearLayout highcertificationTxtFront;
    @BindView(R.id.highcertification_img_negative)
    ImageView highcertificationImgNegative;
    @BindView(R.id.highcertification_txt_negative)
    LinearLayout highcertificationTxtNegative;
    @BindView(R.id.highcertification_img_hand)
    ImageView highcertificationImgHand;
    @BindView(R.id.highcertification_txt_hand)
    LinearLayout highcertificationTxtHand;


    /**
     * CAMERA_PHOTO and RESULT_CODE_POPTH are the request codes matched in onActivityResult; any
     * other code falls through the switch with no effect.
     */
    private final static int CAMERA_PHOTO = 6417;//拍照
    public static final int RESULT_CROP_PHOTO = 6433;//裁剪
    private static final int REQUEST_CROP_PHOTO = 6432;//裁剪
    public static final int RESULT_CODE_POPTH = 5205;//图片

    CustomPopupWindow popupWindow;
    /**
     * selecttype is 0 for camera and 1 for album, and type is 0 for front, 1 for back and 2 for in
     * hand. Both are set by clicks and read later in callbacks, so they carry the choice across
     * the permission request, the other app and the upload.
     */
    private int selecttype;
    private int type;

    /**
     * strImgPath must survive until the camera returns, because the camera branch never reads the
     * result intent and uses this path instead. The three addresses stay null until their upload
     * succeeds, which is what the submit check tests.
     */
    private String strImgPath; //当前拍摄照片的保存路径
    private String frontImgUrl;
    private String negativeImgUrl;
    private String handImgUrl;


    @Override
    protected void initView() {
        setTitle(getString(R.string.safety_idcard_pload));
    }

    @Override
    protected void initData() {
        // onClick shows popupWindow without a null check, so it relies on this having run first.
        initpop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.safety_activity_highcertification;
    }


    private void initpop() {
        popupWindow = new CustomPopupWindow.Builder()
                .setContext(this)
                .setContentView(R.layout.pw_photo_select)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setAnimationStyle(R.style.PopupWindowAnim)
                .builder();
        // The three rows are looked up inside the popup's own content view. Each photo choice
        // starts the permission request and then dismisses the popup.
        TextView tv_photograph = (TextView) popupWindow.getItemView(R.id.tv_Photograph);
        TextView tv_album = (TextView) popupWindow.getItemView(R.id.tv_Album);
        TextView tv_cancel = (TextView) popupWindow.getItemView(R.id.tv_cancel);
        //相册
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttype = 1;
                CheckPermissions();
                popupWindow.dismiss();
            }
        });
        //拍照
        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttype = 0;
                CheckPermissions();
                popupWindow.dismiss();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    @OnClick({R.id.highcertification_ll_front, R.id.highcertification_ll_hand, R.id.highcertification_ll_negative, R.id.highcertification_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.highcertification_ll_front:
                // Setting type here decides which slot the next upload reply fills. For example,
                // tapping the back tile sets 1, so the reply lands in negativeImgUrl and the
                // negative image view.
                type = 0;
                popupWindow.showAtLocation(R.layout.activity_main, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.highcertification_ll_negative:
                type = 1;
                popupWindow.showAtLocation(R.layout.activity_main, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.highcertification_ll_hand:
                type = 2;
                popupWindow.showAtLocation(R.layout.activity_main, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.highcertification_btn_submit:
                // Checks run in the order front, back, hand and stop at the first missing address,
                // so only one toast appears. With all three present, the loading dialog opens and
                // stays until a callback dismisses it.
                if (TextUtils.isEmpty(frontImgUrl)) {
                    showToast(getString(R.string.safety_no_front));
                } else if (TextUtils.isEmpty(negativeImgUrl)) {
                    showToast(getString(R.string.safety_no_negative));
                } else if (TextUtils.isEmpty(handImgUrl)) {
                    showToast(getString(R.string.safety_no_handle));
                } else {
                    DialogUtils.showDialogLoading(this);
                    goUploadAuth();
                }
                break;
        }
    }


    /**
     * 设置图片
     */
    private void setImg(String path, ImageView img) {
        GlideUtils.displayImage(this, path, img);
    }


    /**
     * 调用系统相机拍照
     */
    public void showCamera() {
        //激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //存储照片文件
        strImgPath = FilePathUtils.getFileName(
                FilePathUtils.accessPath(this, "picture"),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        File out = new File(strImgPath);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FilePathUtils.shareUri(this, out);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            uri = Uri.fromFile(out);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // If no app handles image capture, only a toast is shown. strImgPath is already set, but
        // no result will arrive for it.
        try {
            startActivityForResult(intent, CAMERA_PHOTO);
        } catch (ActivityNotFoundException e) {
            showToast("The camera is not ready");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_CODE_POPTH:
                // 相册回调
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns a URI that getRealFilePath maps to a filesystem path. A
                    // null URI or an unresolved path ends the flow silently, with no toast.
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        String path = getRealFilePath(this, imageUri);
                        if (!TextUtils.isEmpty(path)) {
                            Compressor(path);
                        }
                    }
                }
                break;
            case CAMERA_PHOTO:
                // 拍照回调
                if (resultCode == Activity.RESULT_OK) {
                    // The camera branch ignores data and compresses the file at the path chosen in
                    // showCamera.
                    if (!TextUtils.isEmpty(strImgPath)) {
                        Compressor(strImgPath);
                    }
                }
                break;
        }
    }

    /**
     * 压缩图片
     */
    private void Compressor(String path) {
        // Compression runs on the io scheduler and its result is delivered on the main thread,
        // where the loading dialog and the upload start. A failure only prints the stack trace and
        // toasts the message.
        new Compressor(this)
                .compressToFileAsFlowable(new File(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        if (file != null) {
                            DialogUtils.showDialogLoading(HighCertifiedActivity.this);
                            //上传图片
                            goFile(file);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 上传图片
     */
    private void goFile(File file) {
        // Every slot is uploaded with the same type parameter of 1; which slot an upload fills is
        // tracked only locally, through the type field.
        RequestUtils.getUpDateFile()
                .url("/api/v1/account/upload")
                .addFileParams(file)
                .addParams("type", 1 + "")
                .build()
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String o) {
                        DialogUtils.dismissDialogLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(o);
                            if (type == 0) {//正面
                                // The reply's data field is joined to the image base address with
                                // a slash between them. A JSONException leaves the slot empty, and
                                // the dialog has already been dismissed above.
                                frontImgUrl = GdproApplication.strImageUrl + "/" + jsonObject.getString("data");
                                // Hiding the txt layout and loading the uploaded image into the
                                // ImageView is how the user sees which slots are filled.
                                highcertificationTxtFront.setVisibility(View.GONE);
                                setImg(frontImgUrl, highcertificationImgFront);
                                highcertificationImgFront.setVisibility(View.VISIBLE);
                            } else if (type == 1) {//反面
                                negativeImgUrl = GdproApplication.strImageUrl + "/" + jsonObject.getString("data");
                                highcertificationTxtNegative.setVisibility(View.GONE);
                                setImg(negativeImgUrl, highcertificationImgNegative);
                                highcertificationImgNegative.setVisibility(View.VISIBLE);
                            } else if (type == 2) {//手持证件
                                handImgUrl = GdproApplication.strImageUrl + "/" + jsonObject.getString("data");
                                highcertificationTxtHand.setVisibility(View.GONE);
                                setImg(handImgUrl, highcertificationImgHand);
                                highcertificationImgHand.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Error codes arrive as the exception message. Codes 1, 2 and 3 map to
                        // picture-specific messages, while 2018, 4 and 5 map to a network message.
                        // Any other code only dismisses the dialog, with no toast.
                        switch (e.getMessage()) {
                            case "1":
                                showToast(getString(R.string.safety_not_picture));
                                break;
                            case "2":
                                showToast(getString(R.string.safety_picture_3m));
                                break;
                            case "3":
                                showToast(getString(R.string.safety_no_picture));
                                break;
                            case "2018":
                            case "4":
                            case "5":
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

    @Override
    public void userSession(SessionBean sessionBean) {
        super.userSession(sessionBean);
        DialogUtils.dismissDialogLoading();
        showToast(getString(R.string.safety_Submission_success));
        finish();
    }

    /**
     * 提交三张图片信息
     */
    private void goUploadAuth() {
        // The three full addresses built in goFile are sent as they are. The subscription is bound
        // to DESTROY, so its callbacks stop once the activity is destroyed.
        RequestUtils.post()
                .url("/api/v1/account/uploadAuth")
                .addParams("fIdentityPath1", frontImgUrl)
                .addParams("fIdentityPath2", negativeImgUrl)
                .addParams("fIdentityPath3", handImgUrl)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String o) {
                        getSession();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Code 1 means images are missing and code 2 that they were already
                        // submitted. Unlisted codes just close the dialog.
                        switch (e.getMessage()) {
                            case "1":
                                showToast(getString(R.string.safety_need_all));
                                break;
                            case "2":
                                showToast(getString(R.string.safe_already_post));
                                break;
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
     * 检查权限
     */
    private void CheckPermissions() {
        //请求权限
        final String[] permissionArr = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        MPermissionUtils.requestPermissionsResult(this, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // selecttype was set by the popup row just before this request. A denial shows a
                // tips dialog and starts nothing.
                if (selecttype == 0) { //拍照
                    showCamera();
                } else if (selecttype == 1) {//相册
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, RESULT_CODE_POPTH);
                }
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(HighCertifiedActivity.this);
            }
        }, permissionArr);
    }

    /**
     * 解析获得图片路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // Handles three cases. No scheme or the file scheme uses the URI path directly, and the
        // content scheme reads the DATA column of the first row. Any other scheme, an empty cursor
        // or a missing column returns null.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed on both the found and not-found branches.
                cursor.close();
            }
        }
        return data;
    }
}
