package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for MNImageBrowser's image engine (com.github.maning0303:MNImageBrowser, served only from JitPack):
 * the app's loader that puts a picture into the browser's ImageView.
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}
