/*
 * Builds a plain GET for a file and fetches it in one of two ways. build() hands the open body to
 * the subscriber through the streaming call helper. downLoadFile() instead runs the request itself
 * on an io thread, writes the body to disk in 8 KB chunks and reports start, whole-percent
 * progress, the finished file or a failure message to the listener.
 */
package treex.ex.common.network.builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.download.DownLoadListener;

/**
 * GET of a file. build() emits the open ResponseBody (FileCallBack streams it to disk on its own
 * thread); downLoadFile() does the whole download itself and reports to a DownLoadListener.
 * baseUrl() replaces GdproApplication.strBaseUrl; a url starting with "http" is used as it is.
 */
public class FileBuilder extends BaseBuilder<FileBuilder, ResponseBody> {

    @Override
    protected Request request() {
        // Parameters go into the query string, as in GetBuilder.
        return new Request.Builder().url(urlWithQuery()).get().build();
    }

    public Observable<ResponseBody> build() {
        return RequestUtils.streamingBodyCall(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Downloads into destFileDir/destFileName (the directory is created, an older file of that name
     * is overwritten) on a worker thread. Every listener call runs on that thread.
     */
    public void downLoadFile(final String destFileDir, final String destFileName, final DownLoadListener listener) {
        // Built on the calling thread, so a URL HttpUrl.get rejects fails at once through onFail,
        // called on that thread, before any worker is scheduled.
        final Request request;
        try {
            request = request();
        } catch (RuntimeException e) {
            listener.onFail(String.valueOf(e.getMessage()));
            return;
        }
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                listener.onStartDownload();
                Response response = null;
                try {
                    response = RequestUtils.getClient().newCall(request).execute();
                    // The finally block still closes the response on this early return.
                    if (!response.isSuccessful() || response.body() == null) {
                        listener.onFail("HTTP " + response.code());
                        return;
                    }
                    ResponseBody body = response.body();
                    File dir = new File(destFileDir);
                    if (!dir.exists() && !dir.mkdirs()) {
                        listener.onFail("cannot create " + dir);
                        return;
                    }
                    File file = new File(dir, destFileName);
                    // contentLength is -1 when the server sends no length; the total > 0 test then
                    // avoids the division and keeps progress at 0.
                    long total = body.contentLength();
                    long sum = 0;
                    int lastPercent = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // Example: total 1000, after 512 bytes 512*100/1000 = 51. The long
                            // arithmetic keeps sum*100 from overflowing on large files.
                            int percent = total > 0 ? (int) (sum * 100 / total) : 0;
                            // Reported only when the whole percent changes, so the listener gets
                            // at most 101 progress calls however many chunks arrive.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                listener.onProgress(percent);
                            }
                        }
                        out.flush();
                    }
                    // With an unknown size progress stayed at 0, so 100 is sent once here before
                    // onFinishDownload.
                    if (lastPercent != 100) {
                        listener.onProgress(100);
                    }
                    listener.onFinishDownload(file);
                } catch (IOException e) {
                    listener.onFail(String.valueOf(e.getMessage()));
                } finally {
                    // null only when execute() itself threw.
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }
}
