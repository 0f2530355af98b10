/*
 * Shows the user's invite details and lets them copy a link or code to the clipboard. initData
 * calls getData, which reads the first stored session's id (or -1) and requests the invite record.
 * On success it fills the invite code, the invite count and a QR code of the invite URL into the
 * views bound by ShareActivity$$ViewBinder. A loading dialog covers the request. The url field
 * links the response handler to the copy button, which copies whatever the response last stored
 * there.
 */
package treex.ex.my.activity.share;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.MobilePhoneDeviceInfo;
import treex.ex.common.utils.QRCode;

@Route(path = "/my/activity/share")
public class ShareActivity extends BaseAppCompatActivity {

    @BindView(R.id.bt_copy)
    Button copyUrl;
    @BindView(R.id.bt_share)
    Button share;
    @BindView(R.id.iv_share_img)
    ImageView qrcode1;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_invite_count)
    TextView tv_invite_count;

    /**
     * Set only by a successful invite response that carries data; read by the copy button.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.share_str));
    }

    @Override
    protected void initData() {
        getData();
    }
    /**
     * Puts the given text on the system clipboard through the older ClipboardManager.setText and
     * confirms with a toast; all three buttons end here.
     */
    private void showClipSuccess(String url){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(url);
        showToast(getString(R.string.mine_copy_success));
    }

    @OnClick({R.id.bt_copy, R.id.bt_share, R.id.bt_copy_invite})
    public void onClick(View view){
        // Every bound button shares this handler, so the branch is chosen by the view id.
        switch (view.getId()){
            case R.id.bt_copy:
                showClipSuccess(url);
                break;
            case R.id.bt_share:
                // Copies a download link made of a fixed address plus the installed app's version
                // name, not the invite URL.
                showClipSuccess("https://app.example/download/K?v="+MobilePhoneDeviceInfo.getVersionName(ShareActivity.this));
                break;
            case R.id.bt_copy_invite:
                // Copies whatever the invite-code view shows now, which is the last response's
                // code or the view's initial text.
                showClipSuccess(tv_invite.getText().toString());
                break;
        }
    }

    private void getData() {
        DialogUtils.showDialogLoading(this);
        List<SessionBean> arr = SessionDaoOpe.queryAll(this);
        // -1 is sent when no session row exists. When rows exist, only the first one's id is used:
        // rows with ids 7 and 9 send i=7.
        int i = -1;
        if (arr != null && arr.size() > 0) {
            i = arr.get(0).getId();
        }
        RequestUtils.get()
                .url("/api/v1/account/invite")
                .addParams("i", String.valueOf(i))
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<ShareBean>() {

                    @Override
                    public void onCallBackNext(ShareBean shareBean) {
                        // A response without data leaves the views unchanged; the loading dialog
                        // is still closed in onComplete.
                        if (shareBean.getData() != null) {
                            url = shareBean.getData().getInviteUrl();
                            tv_invite.setText(shareBean.getData().getInviteCode()+"");
                            // The count sentence is two string resources with the number between
                            // them; a count of 3 sits between invite_info_1 and invite_info_2.
                            tv_invite_count.setText(getString(R.string.invite_info_1) + shareBean.getData().getInviteNum() +getString(R.string.invite_info_2));
                            // The QR side is 250dp converted to pixels for the screen density, and
                            // the launcher icon, turned into a Bitmap, is the logo.
                            qrcode1.setImageBitmap(QRCode.createQRCodeWithLogo5(url, DensityUtils.dp2px(ShareActivity.this, 250f), drawableToBitmap(getResources().getDrawable(R.mipmap.ic_launcher))));
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable error) {
                        // The error path closes the loading dialog itself before showing the
                        // network error.
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtils.dismissDialogLoading();
                    }
                });
    }

    private void jumpBro(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.baidu.com");
        intent.setData(content_url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
        startActivity(intent);
    }


    /**
     * Returns a BitmapDrawable's own bitmap as it is. Any other drawable is drawn into a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 取得drawable的长宽
        Bitmap bitmap;

        if ( drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
           bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        // 把drawable内容画到画布中
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas, or the drawable would draw at whatever bounds it had
        // before instead of filling the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
