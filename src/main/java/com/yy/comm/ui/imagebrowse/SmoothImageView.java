package com.yy.comm.ui.imagebrowse;

import android.content.Context;
import android.graphics.Rect;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a browser page. It knows where the image's thumbnail stood on the screen the browser
 * was opened from, and tells its exit listener when the page is left.
 */
public class SmoothImageView extends AppCompatImageView {

    public enum ExitStatus {
        /** The page was left with its image shown. */
        SHOWN,
        /** The page was left before its image was shown. */
        NOT_SHOWN
    }

    public interface OnExitListener {
        void onExit(ExitStatus status);
    }

    public Rect thumbRect;
    public boolean imageLoaded;

    public SmoothImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void onImageLoaded() {
        imageLoaded = true;
    }

    public void exit(OnExitListener listener) {
        listener.onExit(imageLoaded ? ExitStatus.SHOWN : ExitStatus.NOT_SHOWN);
    }
}
