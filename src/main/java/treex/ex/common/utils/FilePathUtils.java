package treex.ex.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/** Where the app keeps its files, and opening a stored file (e.g. installing a downloaded APK). */
public class FilePathUtils {

    /**
     * The directory {@code dir} inside the app's own external files directory (internal files
     * directory when there is no external storage); created when missing.
     */
    public static File accessPath(Context context, String dir) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File path = new File(root, dir == null ? "" : dir);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path;
    }

    /** Path of the file {@code name} in {@code dir}. */
    public static String getFileName(File dir, String name) {
        return new File(dir, name).getPath();
    }

    public static String getFileName(String dir, String name) {
        return new File(dir, name).getPath();
    }

    /** The content Uri of a file of the app under its FileProvider "&lt;package&gt;.fileprovider". */
    public static Uri shareUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Opens the file with the app that handles its type (an APK: the package installer). The file
     * is shared through the FileProvider "&lt;package&gt;.fileprovider" when the manifest declares
     * one, else as a file:// Uri.
     */
    public static void openFile(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        String mime = mimeType(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            uri = shareUri(context, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mime);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtlis.e("no app opens " + file + ": " + e);
        } catch (RuntimeException e) {
            LogUtlis.e("cannot open " + file + ": " + e);
        }
    }

    static String mimeType(File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        int dot = name.lastIndexOf('.');
        String type = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1)) : null;
        return type != null ? type : "*/*";
    }
}
