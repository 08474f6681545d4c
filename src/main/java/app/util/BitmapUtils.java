package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileOutputStream;

import app.util2.FileUtils;

/**
 * Bitmap decoding, scaling and saving.
 */
public class BitmapUtils {

    /** Writes the bitmap to path; false when it can't. */
    public static boolean saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            return false;
        } finally {
            FileUtils.close(out);
        }
    }

    /** Saves in the format getImageSuffix names. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return saveBitmap(path, bitmap, format, 100);
    }

    public static String getImageSuffix(Bitmap bitmap) {
        return bitmap.hasAlpha() ? ".png" : ".jpg";
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static int getImageHeight(String path) {
        return bounds(path).outHeight;
    }

    /** The larger side of the image file, in pixels. */
    public static int getImageSize(String path) {
        BitmapFactory.Options options = bounds(path);
        return Math.max(options.outWidth, options.outHeight);
    }

    /** The scale (at most 1) that fits the image file into width x height. */
    public static float calcScale(String path, int width, int height) {
        BitmapFactory.Options options = bounds(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 1f;
        }
        return Math.min(1f, Math.min((float) width / options.outWidth, (float) height / options.outHeight));
    }

    public static float calculateScale(String path, int width, int height) {
        return calcScale(path, width, height);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes with the largest power-of-two sample size that keeps the image at least width x height. */
    public static Bitmap decodeFromFile(String path, int width, int height) {
        BitmapFactory.Options options = bounds(path);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
