/*
 * Image engine for the image browser library that loads each URL through Glide into the given
 * ImageView.
 */
package app.ui.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.uupet.R;

public class GlideImageLoader implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                  View thumbnailView, View failView) {
        // Loaded as a center-cropped bitmap; the same default picture shows while loading and when
        // loading fails.
        Glide.with(context).asBitmap()
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ic_default_pic)
                .error(R.drawable.ic_default_pic)
                .into(imageView);
    }
}
