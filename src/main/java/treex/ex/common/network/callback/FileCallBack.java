/*
 * Saves a downloaded HTTP body to a file for an RxJava observer. onNext hands the body to
 * saveFile, which copies it on a new thread into destFileDir/destFileName. While copying it
 * reports progress, then the finished File, or an I/O error, through the abstract callbacks. Those
 * callbacks therefore run on that worker thread, not on the thread that delivered onNext.
 */
package treex.ex.common.network.callback;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallBack<T extends File> implements Observer<ResponseBody> {

    /**
     * The directory, parents included, is created when absent, before the file is opened.
     */
    private String destFileDir;//目标文件存储的文件夹
    private String destFileName;//目标文件存储的文件名

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull ResponseBody responseBody) {
        try {
            saveFile(responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upstream errors reach onCallBackError. Failures while opening or writing the file are
     * reported there too.
     */
    @Override
    public void onError(@NonNull Throwable e) {
        onCallBackError(e);
    }

    @Override
    public void onComplete() {

    }


    /**
     * Returns as soon as the worker thread starts; errors during the copy are reported from that
     * thread through onCallBackError, not thrown to the caller.
     */
    public void saveFile(final ResponseBody response) throws IOException {
        // Writes the body to disk on a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.byteStream();
                    final long total = response.contentLength();
                    long sum = 0;
                    File dir = new File(destFileDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, destFileName);
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        fos.write(buf, 0, len);
                        // contentLength is -1 when the length is unknown, so progress is reported
                        // only for a known positive length; e.g. with total 10000, after a first
                        // 2048-byte read progress is 0.2048.
                        if (total > 0) {
                            final float num = sum * 1.0f / total;
                            onProgress(num, total);
                        }
                    }
                    fos.flush();
                    Thread.sleep(10);
                    // onCallBackNext runs only after the whole body has been written and flushed.
                    onCallBackNext(file);

                } catch (FileNotFoundException e1) {
                    // reported to the caller, streams are closed below
                    onCallBackError(e1);
                } catch (final IOException e1) {
                    // FileNotFoundException is an IOException but is caught first, so only other
                    // open, read or write failures reach this clause.
                    e1.printStackTrace();
                    onCallBackError(e1);
                } catch (final Exception e1) {
                    // Any other exception, such as an interrupt during the sleep, is printed only
                    // and reaches neither callback.
                    e1.printStackTrace();
                } finally {
                    // This runs on every path; the response is closed before its byte stream, and
                    // close failures are ignored.
                    try {
                        response.close();
                        if (is != null)
                            is.close();
                    } catch (final IOException e1) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (final IOException e1) {
                    }
                }
            }
        }).start();

    }

    public abstract void onProgress(float progress, long total);

    public abstract void onCallBackNext(File t);

    public abstract void onCallBackError(Throwable e);
}
