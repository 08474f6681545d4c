/*
 * Writes the bitmap to path through BitmapUtils, then creates a MediaStore image entry and streams
 * the file's bytes into it. The picture stays at path and a second copy appears in the gallery.
 * This order is needed because the gallery copy is read from the written file.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.BitmapUtils;

/**
 * Saves a picture to the given path and adds a copy to the phone's gallery.
 */
public class MediaSaver {

    /** False when the file or the gallery entry can't be written. */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String path) {
        if (!BitmapUtils.saveBitmap(bitmap, path)) {
            return false;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The type comes only from the suffix, case-sensitive. A path ending in ".png" is PNG;
        // anything else, including ".PNG", is labelled JPEG.
        values.put(MediaStore.Images.Media.MIME_TYPE, path.endsWith(".png") ? "image/png" : "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri means the gallery refused the entry; the file at path is kept.
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
