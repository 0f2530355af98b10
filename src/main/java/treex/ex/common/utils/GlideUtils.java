package treex.ex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** Image loading with Glide 3 (URLs are whole: callers put GdproApplication.strImageUrl first). */
public class GlideUtils {

    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    /** Glide for a Context (the Context overload only, whatever the caller's type). */
    static RequestManager glide(Context context) {
        return Glide.with(context);
    }

    /** A coin icon. */
    public void displayCurrencyImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        glide(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /** A drawable resource cut to a circle (avatars). */
    public void displayCricleImage(Context context, int resId, final ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        glide(context).load(resId).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(appContext.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }

    /** A picture (URL or file path) as it is, not cached on disk (captured photos, QR codes). */
    public static void displayImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        glide(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    /** A server picture (payment QR codes), fitted into the view. */
    public static void displayImage2(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        glide(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(imageView);
    }

}
