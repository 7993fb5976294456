package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Small working replacement for the Banner 1.4 library (not served): the app extends this to load
 * one banner image (for example with Glide) into the ImageView the banner made for it.
 */
public abstract class ImageLoader {

    /** Loads path (whatever object was put in the Banner's image list) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Makes the view for one page; override to use another ImageView subclass. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
