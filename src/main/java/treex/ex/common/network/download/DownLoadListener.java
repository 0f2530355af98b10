package treex.ex.common.network.download;

import java.io.File;

/**
 * Progress of a file download (FileBuilder.downLoadFile). Every method is called on the
 * download's worker thread, so UI work must be posted to the main thread.
 */
public interface DownLoadListener {

    void onStartDownload();

    /** Percent of the file written so far, 0..100 (0 while the size is unknown). */
    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(String errorInfo);
}
