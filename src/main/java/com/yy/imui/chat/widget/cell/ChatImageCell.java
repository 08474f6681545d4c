/*
 * Chat bubble for an image message. setData deserializes the image media and uses the original
 * object key when there is one, otherwise the thumbnail key. It maps that key to a local file and
 * decodes it on an io thread through ImageLoader, then applies the bitmap on the main thread only
 * if the cell still shows that message. The path and key kept in the fields are used on tap: GIFs
 * open in ImageGifActivity, and other images open in ChatImageActivity at this message's place in
 * the chat's image list.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.yy.comm.ui.imagebrowse.ImageInfo;
import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.SGMediaObject;
import com.yy.imm.bean.SGMediaStore;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.image.ChatImageActivity;
import com.yy.imui.image.ImageGifActivity;

import app.image.browse.ImageInfo2;
import app.image.crypto.CryptoImageKey;
import app.image.crypto.CryptoImageKeys;
import app.key.OssService;
import app.util.ImageLoader;
import app.util2.FileManager;
import app.util2.FileUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.controller.SessionManager;

import java.util.ArrayList;

public class ChatImageCell extends ChatMsgCellWrapper {

    public String imagePath;
    public String encryptKey;

    /**
     * Always writes state 1 and redraws, but notifies the observer only when the state actually
     * changed, so rebinding an image that was already received sends no extra update.
     */
    private void setMsgReceiveSuccess(LMessage message) {
        int oldReceiveState = message.receiveState;
        message.receiveState = 1;
        updateState(1);
        if (oldReceiveState != 1) {
            SessionManager.getInstance().getObserver().updateMessage(message);
        }
    }


    @Override
    public void onContentClick(final Context context, int position, final LMessage currentMessage) {
        // Nothing opens until the file exists, for example while the decode started in setData is
        // still loading it.
        if (!FileUtils.canOpen(imagePath)) {
            return;
        }

        if (currentMessage.mediaConstructor == SGMediaObject.GifImage.constructor) {
            Intent intent = new Intent(context, ImageGifActivity.class);
            intent.putExtra("path", imagePath);
            intent.putExtra("encryptKey", encryptKey);
            intent.putExtra("localId", currentMessage.localId);
            intent.putExtra("dialogId", currentMessage.dialogId);
            intent.putExtra("burnAfterReadingFlag", currentMessage.burnAfterReadingFlag);
            context.startActivity(intent);
            return;
        }


        // The list comes from ChatActivity. The loop finds this message by local id, and a message
        // that isn't in the list opens nothing.
        ArrayList<ImageInfo> imageInfos = (ArrayList) ((ChatActivity) context).getImageInfoList(currentMessage);
        int index = -1;
        for (int i = 0; i < imageInfos.size(); i++) {
            if (currentMessage.localId == ((ImageInfo2) imageInfos.get(i)).getLocalMsgId()) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        ((ChatActivity) context).setImageBounds((ArrayList) imageInfos);
        Intent intent = new Intent(context, ChatImageActivity.class);
        intent.putExtra("dialogId", currentMessage.dialogId);
        intent.putExtra("currentIndex", index);
        intent.putParcelableArrayListExtra("images", imageInfos);
        context.startActivity(intent);
    }

    public ImageView imageView;

    public ChatImageCell(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setId(R.id.iv_chat_image_image);
        imageView.setAdjustViewBounds(true);
        // The height is capped at maxWidth while adjustViewBounds keeps the aspect ratio. On a
        // 1080 px screen the cap is 648 px.
        imageView.setMaxHeight(maxWidth);
        cellViews.getContentLayout().addView(imageView);
    }

    @Override
    public void setData(int position, LMessage message, boolean groupChat) {
        super.setData(position, message, groupChat);
        SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        encryptKey = image.encryptKey;
        // An empty original key counts as missing, so the thumbnail key is used instead.
        String key = image.originalObjectKey != null && !image.originalObjectKey.isEmpty() ? image.originalObjectKey : image.thumbnailObjectKey;
        // The file is named by FileManager.getAvatarFile from the current user's id and the chosen
        // key.
        imagePath = FileManager.getInstance().getAvatarFile(SessionManager.getInstance().getAccount().getUserId(), key).getPath();
        CryptoImageKey cryptoImage = CryptoImageKeys.create(imagePath, encryptKey);
        cryptoImage.url = OssService.getInstance().resolveObjectUrl(key);
        // Clearing the image first stops a reused cell from showing the previous message's picture
        // while the new one decodes.
        imageView.setImageDrawable(null);
        // The image comes from its file here, downloaded first when missing; a failure shows the
        // mark that loads it again.
        Observable.fromCallable(() -> ImageLoader.decodeImage(cryptoImage)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                    // The cell may have been bound to another message before decoding ends, so
                    // this identity check drops stale results.
                    if (this.message == message) {
                        imageView.setImageBitmap(bitmap);
                        setMsgReceiveSuccess(message);
                    }
                }, e -> {
                    // The failure state is written to the message even when the result is stale.
                    // setData draws from receiveState, so the mark appears once the message is
                    // bound again.
                    message.receiveState = 2;
                    if (this.message == message) {
                        updateState(2);
                    }
                });
    }
}
