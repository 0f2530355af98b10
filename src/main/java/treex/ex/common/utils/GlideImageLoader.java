package treex.ex.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/** Banner pages through Glide: path is an image URL or a drawable resource id. */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        if (path instanceof Integer) {
            GlideUtils.glide(context).load((Integer) path).centerCrop().into(imageView);
        } else {
            GlideUtils.glide(context).load(path == null ? null : path.toString()).centerCrop().into(imageView);
        }
    }
}
