/*
 * Stand-in for Banner 1.x (com.youth:banner, not served by any registry): the image loader type a
 * Banner shows its pages through. Subclasses (treex.ex.common.utils.GlideImageLoader) put the image
 * found at a path or URL into an ImageView; the Banner creates one view per page with createImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Puts the image at {@code path} (URL, file path, resource id...) into {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view a page of the banner is shown in. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
