package app.image.browse;

import android.graphics.Bitmap;

import image.preview.ImagePreviewFragment;

/**
 * A browser page of one image.
 */
public abstract class ImageBrowseFragment extends BaseImageBrowseFragment {

    /** True once the image is on the page. */
    public boolean loaded;

    public static ImageBrowseFragment newInstance(ImageInfo2 imageInfo) {
        return ImagePreviewFragment.newInstance(imageInfo);
    }

    /** An image over three times as tall as wide. */
    public boolean isLongImage(Bitmap bitmap) {
        return bitmap.getHeight() > bitmap.getWidth() * 3;
    }
}
