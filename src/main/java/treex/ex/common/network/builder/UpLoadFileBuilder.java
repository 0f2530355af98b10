package treex.ex.common.network.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST multipart/form-data: each file added with addFileParams goes as a part named "file", the
 * parameters as plain form parts. build() emits the answer's body.
 */
public class UpLoadFileBuilder extends BaseBuilder<UpLoadFileBuilder, String> {

    public static final String FILE_PART = "file";

    private final List<File> files = new ArrayList<>();

    public UpLoadFileBuilder addFileParams(File file) {
        if (file != null) {
            files.add(file);
        }
        return this;
    }

    @Override
    protected Request request() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            body.addFormDataPart(FILE_PART, file.getName(), RequestBody.create(mediaType, file));
        }
        if (params.isEmpty() && files.isEmpty()) {
            // a multipart body needs at least one part
            body.addFormDataPart("", "");
        }
        return new Request.Builder().url(fullUrl()).post(body.build()).build();
    }

    /** Emits the answer's body text (raw Observable, see BaseBuilder.buildString()). */
    @SuppressWarnings("rawtypes")
    public Observable build() {
        return buildString();
    }
}
