package com.yy.comm.ui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yy.comm.ui.imagepicker.bean.ImageItem;
import com.yy.comm.ui.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.BitmapUtils;
import app.util2.FileManager;

/**
 * Picks pictures from the phone's gallery (the system picker), copies them into the app's image folder
 * and hands their paths back; with crop set, a single picture is cut to a centred square first.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    static final int REQUEST_PICK = 0x1e01;

    private boolean multiMode;
    private boolean showCamera;
    private boolean crop;
    private boolean saveRectangle;
    private boolean allowPreview;
    private int selectLimit = 9;
    private CropImageView.Shape cropShape = CropImageView.Shape.RECTANGLE;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public interface ImagePickCallback {
        void onImagesPicked(List<ImageItem> items);
    }

    public interface PathCallback {
        void onPathReceived(String path);
    }

    public boolean isMultiMode() { return multiMode; }
    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }
    public void setMultiSelect(boolean multiSelect) { this.multiMode = multiSelect; }
    public boolean isShowCamera() { return showCamera; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public boolean isCrop() { return crop; }
    public void setCrop(boolean crop) { this.crop = crop; }
    public boolean isSaveRectangle() { return saveRectangle; }
    public void setSaveRectangle(boolean saveRectangle) { this.saveRectangle = saveRectangle; }
    public boolean isAllowPreview() { return allowPreview; }
    public void setAllowPreview(boolean allowPreview) { this.allowPreview = allowPreview; }
    public int getSelectLimit() { return selectLimit; }
    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }
    public void setCropShape(CropImageView.Shape cropShape) { this.cropShape = cropShape; }

    /** Opens the gallery from the activity of context; the callback gets the picked pictures (none when cancelled). */
    public void pick(Context context, ImagePickCallback callback) {
        FragmentActivity activity = (FragmentActivity) context;
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "ImagePicker").commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiMode && !crop);
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    public void start(Context context, ImagePickCallback callback) {
        pick(context, callback);
    }

    /** Cuts the picture at path to its centred square and gives the new file's path. */
    public void cropImage(Context context, String path, PathCallback callback) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        String target = newImagePath();
        BitmapUtils.saveBitmap(target, square, Bitmap.CompressFormat.JPEG, 90);
        callback.onPathReceived(target);
    }

    static String newImagePath() {
        return FileManager.getInstance().getDirPath(3) + UUID.randomUUID() + ".jpg";
    }

    List<ImageItem> copyPicked(Context context, Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<ImageItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            if (items.size() >= selectLimit) {
                break;
            }
            String target = newImagePath();
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(new File(target))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                items.add(new ImageItem(target));
            } catch (Exception e) {
                // an unreadable pick is left out
            }
        }
        return items;
    }

    /** Receives the gallery's result for the activity and removes itself. */
    public static class PickFragment extends Fragment {
        ImagePickCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            ImagePicker picker = getInstance();
            List<ImageItem> items = resultCode == Activity.RESULT_OK && data != null ? picker.copyPicked(requireContext(), data) : new ArrayList<>();
            if (picker.crop && items.size() == 1) {
                picker.cropImage(requireContext(), items.get(0).path, path -> {
                    List<ImageItem> cropped = new ArrayList<>();
                    cropped.add(new ImageItem(path));
                    callback.onImagesPicked(cropped);
                });
            } else {
                callback.onImagesPicked(items);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A re-created picker has lost its caller, so it just goes away.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
