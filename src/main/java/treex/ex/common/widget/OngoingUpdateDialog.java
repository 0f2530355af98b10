/*
 * Shows the download progress of an update package. Once the dialog is created, it asks for
 * storage permissions; on grant, it downloads from the link passed in, updates a percentage label
 * as progress arrives and hands the finished file to FilePathUtils.openFile. Progress and failure
 * callbacks switch to the activity's UI thread before they touch the label.
 */
package treex.ex.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

import treex.ex.R;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.download.DownLoadListener;
import treex.ex.common.utils.FilePathUtils;
import treex.ex.common.utils.MPermissionUtils;
import treex.ex.common.utils.MobilePhoneDeviceInfo;

public class OngoingUpdateDialog extends Dialog {

    private String strLink;
    private Context mContext;
    private TextView tvSpeed;
    private Activity mActivity;

    public OngoingUpdateDialog(Context context) {
        super(context);
    }

    /**
     * The context must be an Activity, since it is cast for permission requests and UI-thread
     * posting; onCreate and downloadFile rely on the fields that only this constructor sets.
     */
    public OngoingUpdateDialog(Context context, int themeResId, String strLink) {
        super(context, themeResId);
        this.mContext=context;
        this.mActivity= (Activity) context;
        this.strLink=strLink;
    }

    protected OngoingUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ongoing_update_dialog);
        tvSpeed=findViewById(R.id.tv_speed);
        // Starts the label at 0% so it shows a value before the first progress callback.
        tvSpeed.setText(mContext.getString(R.string.download_already)+"0%");
        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // The download waits for the permission result; on denial only a tips dialog appears and
        // no download starts.
        MPermissionUtils.requestPermissionsResult((Activity) mContext, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                downloadFile();
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(mContext);
            }
        }, permissions);
    }

    public void downloadFile() {
        // The file goes under the app's downloadFile path and is named after the current version
        // name, so each installed version writes its own file name.
        String apkPath = FilePathUtils.accessPath(mActivity, "downloadFile").getPath();
        String apkName = "Version"+ MobilePhoneDeviceInfo.getVersionName(mContext)+"BtBank.apk";
        RequestUtils.getFile().url(strLink).downLoadFile(apkPath, apkName, new DownLoadListener() {

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onProgress(final int progress) {
                // Download callbacks may arrive off the main thread, so the label update is posted
                // to the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSpeed.setText(mContext.getString(R.string.download_already)+progress+"%");
                    }
                });
            }

            @Override
            public void onFinishDownload(File file) {
                FilePathUtils.openFile(mContext, file);
            }

            @Override
            public void onFail(String errorInfo) {
                // The failure is shown, and the dialog can then be closed with back.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSpeed.setText(mContext.getString(R.string.update_download_failed));
                        setCancelable(true);
                    }
                });
            }
        });
    }



}
