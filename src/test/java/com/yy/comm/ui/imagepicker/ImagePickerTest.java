/*
 * Drives a single-mode, cropping image pick from start to finish under Robolectric. A 300 by 200
 * PNG is written to the cache, and ImagePicker is asked to pick from a host activity. The activity
 * it starts is built by hand and launches a GET_CONTENT chooser, and the test answers the chooser
 * with the file's URI. The callback must then receive exactly one list whose first item's path
 * decodes to a 200 by 200 image, and the picker activity must be finishing.
 */
package com.yy.comm.ui.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.yy.comm.ui.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseApplication;
import app.util.BitmapUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ImagePickerTest {

    @Test
    public void aPickedImageIsCopiedCroppedSquareAndHandedToTheCallback() throws Exception {
        File source = new File(BaseApplication.getAppContext().getCacheDir(), "photo.png");
        // Wider than tall so the crop is visible: with these sizes the expected square, 200 by
        // 200, matches the shorter edge.
        BitmapUtils.saveBitmap(source.getPath(), Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.PNG, 100);

        ImagePicker picker = ImagePicker.getInstance();
        picker.setMultiMode(false);
        picker.setCrop(true);
        picker.setSaveRectangle(true);
        // A list of deliveries rather than a flag, so the size check below also catches a second
        // call of the callback.
        List<List<ImageItem>> results = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        picker.pickImage(host, new ImagePicker.ImagePickCallback() {
            @Override
            public void onImagePicked(List<ImageItem> items) {
                results.add(items);
            }
        });

        // Robolectric only records the intent the picker starts from the host, so the test builds
        // ImagePickerActivity from that intent itself.
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class, started).setup().get();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // receiveResult hands the chooser's result to the activity; the assertions follow with no
        // waiting, so copying and cropping must be complete by the time this call returns.
        Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

        assertEquals(1, results.size());
        String path = results.get(0).get(0).path;
        assertNotNull(path);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(200, size.outWidth);
        assertEquals(200, size.outHeight);
        assertTrue(activity.isFinishing());
    }
}
