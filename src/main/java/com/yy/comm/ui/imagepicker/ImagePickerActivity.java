/*
 * Launches the system content chooser for images, then turns its result into ImageItems for
 * ImagePicker's pending callback. Options are read from the shared ImagePicker instance: multiMode
 * decides whether several images may be chosen and how many are kept, and crop decides whether a
 * single image is cropped. Each chosen image is first copied into the app's files, so callers get
 * file paths rather than content URIs. The activity finishes after every result and delivers null
 * when the pick was cancelled or returned no data.
 */
package com.yy.comm.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yy.comm.ui.imagepicker.bean.ImageItem;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.util2.FileManager;
import app.util2.FileUtils;

/**
 * Opens the device's image chooser for ImagePicker, copies the chosen images into the app's files
 * (cropped when a single image is picked with crop on), hands them to the pending callback and
 * closes.
 */
public class ImagePickerActivity extends Activity {
    public static final int REQUEST_PICK = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, such as after a rotation, the chooser is already open, so it is started
        // only on the first create.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().multiMode);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker picker = ImagePicker.getInstance();
        List<ImageItem> items = null;
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            // A multiple pick arrives as ClipData; a single one arrives as the intent's data URI.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            items = new ArrayList<>();
            // Extra choices are dropped. Twelve images with selectLimit 9 keep the first 9, and
            // single mode keeps 1.
            int limit = picker.multiMode ? picker.selectLimit : 1;
            for (Uri uri : uris.subList(0, Math.min(limit, uris.size()))) {
                String path = copy(uri);
                // Cropping applies only to a single pick with crop on, and the copy is the crop's
                // source.
                if (path != null && picker.crop && !picker.multiMode) {
                    path = picker.crop(path);
                }
                // Images that could not be copied or cropped are skipped, so the list can be
                // shorter than what was chosen.
                if (path != null) {
                    items.add(new ImageItem(path));
                }
            }
        }
        ImagePicker.ImagePickCallback callback = picker.pendingCallback;
        // The callback is cleared before it runs, so a new pick started from inside the callback
        // keeps its own callback.
        picker.pendingCallback = null;
        if (callback != null) {
            callback.onImagePicked(items);
            callback.onImagesPicked(items);
            callback.onImagePickComplete(items);
        }
        finish();
    }

    /** The image's bytes copied to a new file in the image folder; null when they can't be read. */
    public String copy(Uri uri) {
        // Each copy gets a fresh nanosecond-based name in that folder, without a file extension.
        String path = FileManager.getInstance().getDirPath(3) + "pick_" + System.nanoTime();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new java.io.FileOutputStream(path);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return path;
        } catch (Exception e) {
            // Any failure to open, read or write the image yields null.
            return null;
        } finally {
            // Both streams are closed whether the copy succeeded or not.
            FileUtils.close(in);
            FileUtils.close(out);
        }
    }
}
