/*
 * Keeps shared picking options on one instance, starts ImagePickerActivity to choose images, and
 * turns an image file into a centred square crop saved in the cache. pick stores the caller's
 * callback in pendingCallback before the activity starts. The activity later reads the options,
 * crops single picks through crop, and hands the result to that callback. cropImage and
 * PictureSelector run the same crop synchronously on the calling thread and report the path at
 * once.
 */
package com.yy.comm.ui.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.yy.comm.ui.imagepicker.bean.ImageItem;
import com.yy.comm.ui.imagepicker.view.CropImageView;

import java.util.List;

import app.util.BitmapUtils;
import app.util2.FileManager;

/**
 * Picks images from the device's gallery (ImagePickerActivity) and crops them to a centred square
 * (round when the style is CIRCLE and saveRectangle is off). Options stay set on the one instance
 * until changed.
 */
public class ImagePicker {
    /**
     * The picker and its activity share this one instance, so options set here last until they are
     * set again.
     */
    private static final ImagePicker INSTANCE = new ImagePicker();
    /** Longest side of a cropped image, in pixels. */
    public static final int CROP_SIZE = 800;

    /**
     * With multiMode on, the chooser may return several images, capped at selectLimit. With it
     * off, one image is taken and, when crop is on, cropped.
     */
    public boolean multiMode = true;
    public boolean showCamera;
    public boolean crop = true;
    public boolean saveRectangle;
    public boolean allowPreview;
    public int selectLimit = 9;
    public CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /** The pick in progress; ImagePickerActivity hands its result here. */
    public ImagePickCallback pendingCallback;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public static PictureSelector getPictureSelector() {
        return new PictureSelector();
    }

    public boolean isMultiMode() { return multiMode; }
    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }
    public void setMultiSelect(boolean multiSelect) { this.multiMode = multiSelect; }
    public boolean isShowCamera() { return showCamera; }
    public boolean getShowCamera() { return showCamera; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public boolean isCrop() { return crop; }
    public void setCrop(boolean crop) { this.crop = crop; }
    public boolean isSaveRectangle() { return saveRectangle; }
    public void setSaveRectangle(boolean saveRectangle) { this.saveRectangle = saveRectangle; }
    public boolean isAllowPreview() { return allowPreview; }
    public void setAllowPreview(boolean allowPreview) { this.allowPreview = allowPreview; }
    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }
    public CropImageView.Style getStyle() { return style; }
    public void setStyle(CropImageView.Style style) { this.style = style; }

    /**
     * Shape has only CIRCLE, so every call selects the circle style.
     */
    public void setCropShape(CropImageView.Shape shape) {
        this.style = CropImageView.Style.CIRCLE;
    }

    public void pick(Context context, ImagePickCallback callback) {
        // A later pick made before the activity returns replaces this callback, so only the latest
        // caller hears the result.
        pendingCallback = callback;
        Intent intent = new Intent(context, ImagePickerActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void pickImage(Context context, ImagePickCallback callback) {
        pick(context, callback);
    }

    public void start(Context context, ImagePickCallback callback) {
        pick(context, callback);
    }

    /** Crops the image at path and reports the cropped file's path (null when it can't be read). */
    public void cropImage(Context context, String path, PathCallback callback) {
        // All three callback names get the same path in turn. Each defaults to doing nothing, so
        // only the one a caller implements reacts.
        String result = crop(path);
        callback.onResult(result);
        callback.onPathReceived(result);
        callback.onPathSelected(result);
    }

    public String crop(String path) {
        // A null from decoding means the file couldn't be read, and that null is passed on to the
        // caller.
        Bitmap source = BitmapUtils.decodeFromFile(path, CROP_SIZE, CROP_SIZE);
        if (source == null) {
            return null;
        }
        // The square is the largest centred one. A 600×800 image gives side 600, starting at x 0
        // and y (800 − 600) / 2 = 100.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // Only squares larger than CROP_SIZE are scaled down; smaller ones keep their size.
        if (side > CROP_SIZE) {
            square = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
        }
        boolean round = style == CropImageView.Style.CIRCLE && !saveRectangle;
        if (round) {
            // Drawing the circle first and then the image with SRC_IN keeps the image's pixels
            // only inside the circle, leaving the corners transparent.
            Bitmap out = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawCircle(out.getWidth() / 2f, out.getHeight() / 2f, out.getWidth() / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(square, 0, 0, paint);
            square = out;
        }
        // Round crops are saved as PNG so the transparent corners survive; square ones are saved
        // as JPEG at quality 90. The millisecond timestamp names each file.
        String target = FileManager.getInstance().getCachePath() + "crop_" + System.currentTimeMillis() + (round ? ".png" : ".jpg");
        boolean saved = BitmapUtils.saveBitmap(target, square, round ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90);
        // A failed save reports null, just like an unreadable source.
        return saved ? target : null;
    }

    /** Told the picked images (null when nothing was picked); callers implement one of the names. */
    public interface ImagePickCallback {
        default void onImagePicked(List<ImageItem> items) {
        }

        default void onImagesPicked(List<ImageItem> items) {
        }

        default void onImagePickComplete(List<ImageItem> items) {
        }
    }

    /** Told a result file's path; callers implement one of the names. */
    public interface PathCallback {
        default void onResult(String path) {
        }

        default void onPathReceived(String path) {
        }

        default void onPathSelected(String path) {
        }
    }

    /** Takes a picture the camera wrote to path through the crop. */
    public static class PictureSelector {
        /**
         * Both names run the same crop through the shared instance and report through the same
         * callbacks.
         */
        public void selectImage(Context context, String path, PathCallback callback) {
            getInstance().cropImage(context, path, callback);
        }

        public void selectPicture(Context context, String path, PathCallback callback) {
            getInstance().cropImage(context, path, callback);
        }
    }
}
