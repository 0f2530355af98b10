/*
 * Started service that runs one download per start command through FileBuilder.downLoadFile and
 * opens the saved file on success. Listener calls arrive on the download's worker thread and are
 * posted to the main thread, where onStartCommand also runs, so the running counter is only
 * changed on that thread. After each finished or failed download, the service stops with the
 * latest start id once no download is left.
 */
package treex.ex.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

import treex.ex.R;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.download.DownLoadListener;
import treex.ex.common.utils.FilePathUtils;
import treex.ex.common.utils.LogUtlis;
import treex.ex.common.utils.MobilePhoneDeviceInfo;
import treex.ex.common.utils.ToastUtil;

/**
 * Downloads the file at the String extra "url" (an optional update's APK) in the background into
 * the app's "downloadFile" directory, then opens it (the package installer) and stops.
 */
public class DownloadFileService extends Service {

    public static final String EXTRA_URL = "url";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Downloads started but not yet finished or failed.
     */
    private int running;
    /**
     * stopSelf(startId) only stops when no newer start has arrived, so passing the latest id lets
     * the last download to end stop the service.
     */
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        // A missing url starts nothing but may still stop the service when no download is running.
        if (TextUtils.isEmpty(url)) {
            stopSelfIfIdle();
            return START_NOT_STICKY;
        }
        running++;
        String dir = FilePathUtils.accessPath(this, "downloadFile").getPath();
        // Example: version "1.2" and url ".../app.apk?x=1" give "Version1.2app.apk".
        String name = "Version" + MobilePhoneDeviceInfo.getVersionName(this) + fileName(url);
        RequestUtils.getFile().url(url).downLoadFile(dir, name, new DownLoadListener() {
            @Override
            public void onStartDownload() {
                LogUtlis.d("download started: " + name);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinishDownload(final File file) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FilePathUtils.openFile(DownloadFileService.this, file);
                        done();
                    }
                });
            }

            @Override
            public void onFail(final String errorInfo) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtlis.e("download failed: " + errorInfo);
                        ToastUtil.show(getString(R.string.update_download_failed));
                        done();
                    }
                });
            }
        });
        // If the process is killed, the service is not restarted, so the download is not retried.
        return START_NOT_STICKY;
    }

    private void done() {
        running--;
        stopSelfIfIdle();
    }

    private void stopSelfIfIdle() {
        if (running <= 0) {
            stopSelf(lastStartId);
        }
    }

    /** The last path segment of url, e.g. "app.apk" ("update.apk" when there is none). */
    static String fileName(String url) {
        // The query is cut first so that a '/' inside it cannot pick the wrong segment. A url
        // ending in '/' gives "update.apk".
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        return name.isEmpty() ? "update.apk" : name;
    }
}
