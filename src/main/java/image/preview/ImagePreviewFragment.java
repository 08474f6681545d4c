package image.preview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.yy.imm.bean.LMessage;
import com.yy.imui.R;

import app.image.browse.ImageBrowseFragment;
import app.image.browse.ImageInfo2;
import app.util2.FileManager;

import g.a.n_2;
import g.a.p;
import g.a.q_2;

import app.controller.SessionManager;
import app.controller.SessionObserver;
import app.chat.base.media.ImageLoader;
import app.image.crypto.CryptoImageKey;
import app.image.crypto.CryptoImageKeys;
import app.util2.LambdaObserver;

/**
 * Preview page for one image. The ImageInfo2 comes from the arguments Bundle under "image", and an
 * LMessage may come from "message".
 */
public class ImagePreviewFragment extends ImageBrowseFragment {
    public ImageInfo2 image;
    public LMessage message;

    /**
     * Only "image" is put in the arguments, so a fragment built here has a null message, and
     * showDownloadStatus then shows the expired text.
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
        // Without arguments, image and message stay unset.
        if (args == null) {
            return;
        }
        image = args.getParcelable("image");

        message = args.getParcelable("message");
        if (message == null) {
            SessionObserver observer = SessionManager.getInstance().getObserver();
            String msgId = image.getLocalMsgId();
        }

        if (image != null && image.getThumbRect() != null) {
            photoView.setThumbRect(image.getThumbRect());
        }

        FileManager.getInstance().getAvatarFile(SessionManager.getInstance().getAccount().getUserId(), image.getFileKey());
    }

    String getSourcePath() {
        return null;
    }

    /**
     * The chain is bound until the DESTROY lifecycle event, so a bitmap decoded after the fragment
     * is destroyed never reaches the views.
     */
    public final void loadBitmap() {
        n_2.create(new q_2<Bitmap>() {
            @Override
            public void subscribe(p<Bitmap> emitter) {
                CryptoImageKey imageMode =  CryptoImageKeys.create(getSourcePath(), image.getEncryptKey());
                Bitmap bitmap = ImageLoader.decodeImage(imageMode);
                emitter.onNext(bitmap);
            }
        }).subscribeOn(g.a.h0.a.b()).compose(this.<Bitmap>bindUntilEvent(f.u.a.c.b.DESTROY)).observeOn(g.a.z.c.a.a()).subscribe(new LambdaObserver<Bitmap>(new g.a.c0.f_2<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                // Long images are drawn on a software layer, which is not held to the hardware
                // texture size limit.
                if (isLongImage(bitmap)) {
                    photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                expiredView.setVisibility(View.GONE);
                photoView.setImageBitmap(bitmap);
                photoView.onImageLoaded();
                backgroundView.setIntercept(false);
                // loaded turns true only once the bitmap is on screen and the background stops
                // intercepting.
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
        // The download-failed text needs a known message sent less than an hour ago (3600000 ms =
        // 60 × 60 × 1000). A null message counts as expired.
        if (message == null || System.currentTimeMillis() - message.msgSendTime > 3600000L) {
            expiredTipView.setText(R.string.ChatFileImageExpired);
        } else {
            expiredTipView.setText(R.string.ChatFileImageDownloadFail);
        }
    }
}
