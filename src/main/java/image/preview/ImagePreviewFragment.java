/*
 * Shows one image from a chat message full screen. It resolves the image's file under the
 * signed-in user's folder, decodes the file off the main thread when it exists, and otherwise
 * shows why the image is missing. initContent reads the arguments, finds the message, sets
 * sourcePath, then picks loadBitmap or showDownloadStatus. loadBitmap reads sourcePath and image,
 * so initContent must run first.
 */
package image.preview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.yy.imm.bean.LMessage;
import com.uupet.R;

import app.image.browse.ImageBrowseFragment;
import app.image.browse.ImageInfo2;
import app.util2.FileManager;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import app.controller.SessionManager;
import app.controller.SessionObserver;
import app.util.ImageLoader;
import app.image.crypto.CryptoImageKey;
import app.image.crypto.CryptoImageKeys;
import app.util2.LambdaObserver;

public class ImagePreviewFragment extends ImageBrowseFragment {
    public ImageInfo2 image;
    public LMessage message;

    /**
     * Only the image goes into the arguments, so initContent finds no message there and looks it
     * up by the image's local message id.
     */
    public static ImagePreviewFragment newInstance(ImageInfo2 imageInfo) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("image", imageInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent() {
        final Bundle args = getArguments();
        // Without arguments nothing is loaded and image stays null.
        if (args == null) {
            return;
        }
        image = args.getParcelable("image");

        message = args.getParcelable("message");
        if (message == null) {
            SessionObserver observer = SessionManager.getInstance().getObserver();
            long msgId = image.getLocalMsgId();
            message = observer.getMessage(msgId);
        }

        if (image != null && image.getThumbRect() != null) {
            photoView.setThumbRect(image.getThumbRect());
        }

        File file = FileManager.getInstance().getAvatarFile(SessionManager.getInstance().getAccount().getUserId(), image.getFileKey());
        // Stored before either branch because the background decode in loadBitmap reads it through
        // getSourcePath.
        sourcePath = file.getPath();
        if (file.exists()) {
            loadBitmap();
        } else {
            showDownloadStatus();
        }
    }

    public String sourcePath;

    String getSourcePath() {
        return sourcePath;
    }

    public final void loadBitmap() {
        // Decodes the file, which may be encrypted, on the io scheduler and hands the bitmap to
        // the main thread. bindUntilEvent drops the result once the fragment is destroyed, so
        // views are not touched after DESTROY.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                CryptoImageKey imageMode =  CryptoImageKeys.create(getSourcePath(), image.getEncryptKey());
                Bitmap bitmap = ImageLoader.decodeImage(imageMode);
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).compose(this.<Bitmap>bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<Bitmap>(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                if (isLongImage(bitmap)) {
                    photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                expiredView.setVisibility(View.GONE);
                photoView.setImageBitmap(bitmap);
                photoView.onImageLoaded();
                backgroundView.setIntercept(false);
                // Set last, after the bitmap is on the view and the background has stopped
                // intercepting touches.
                loaded = true;

                photoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        image.isBurnAfterRead();
                    }
                }, 500);
            }
        }));
    }

    public final void showDownloadStatus() {
        // msgSendTime is compared with currentTimeMillis, so it is in milliseconds, and 3600000 ms
        // is one hour. A message sent two hours ago, or no message at all, shows the expired text;
        // one sent ten minutes ago shows the download-failure text.
        if (message == null || System.currentTimeMillis() - message.msgSendTime > 3600000L) {
            expiredTipView.setText(R.string.ChatFileImageExpired);
        } else {
            expiredTipView.setText(R.string.ChatFileImageDownloadFail);
        }
    }
}
