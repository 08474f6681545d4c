/*
 * Deletes a message. The local row is removed by local id on the io scheduler, then a delete
 * request goes to the server, the dialog list is told through LiveEventBus, and a new outgoing
 * copy of the message is built, saved and sent. Both steps run off the main thread, and the server
 * step starts only after the local delete returns.
 */
package message.util;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.SGMediaObject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.telegram.xlnet.XLGroupChatRpc;
import org.telegram.xlnet.XLPrivateChatRpc;

import app.chat.ChatUtil;
import app.controller.SessionManager;
import app.controller.SessionObserver;
import net.braretro.NettyClient;
import app.dialog3.DialogEvent;

public class MessageDeleter {
    public static class InstanceHolder {
        public static final MessageDeleter INSTANCE = new MessageDeleter();
    }

    public static MessageDeleter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public MessageDeleter() {
    }

    public void deleteMessage(final LMessage message) {
        // map returns the same object it got, so deleteOnServer receives the message twice, once
        // as lMessage and once as message.
        Observable.just(message).subscribeOn(Schedulers.io()).map(new Function<LMessage, LMessage>() {
            @Override
            public LMessage apply(LMessage message) throws Exception {
                SessionObserver observer = SessionManager.getInstance().getObserver();
                long msgId = message.localId;
                observer.deleteMessage(msgId);
                return message;
            }
        }).observeOn(Schedulers.io()).subscribe(new Consumer<LMessage>() {
            @Override
            public void accept(LMessage lMessage) throws Exception {
                deleteOnServer(lMessage, message);
            }
        });
    }

    public final void deleteOnServer(LMessage lMessage, LMessage message) {
        com.google.protobuf.Message reqBody = null;
        // Dialog ids above this bound are group chats.
        if(lMessage.dialogId > 10000000000L) {
            // Group requests carry the group id and the message's msgId; private ones carry msgId
            // and the peer id as destId.
            XLGroupChatRpc.DeleteGroupChatMessageReq.Builder builder = XLGroupChatRpc.DeleteGroupChatMessageReq.newBuilder();
            builder.setGroupId(lMessage.dialogId);
            builder.setMsgId(lMessage.msgId);
            reqBody = builder.build();
        } else {
            XLPrivateChatRpc.DeletePrivateChatMessageReq.Builder builder = XLPrivateChatRpc.DeletePrivateChatMessageReq.newBuilder();
            builder.setMsgId(lMessage.msgId);
            builder.setDestId(lMessage.dialogId);
            reqBody = builder.build();
        }

        // Sent with a null callback, so the event below is posted without waiting for a reply.
        NettyClient.getInstance().sendAsync(reqBody, null);
        LiveEventBus.get(DialogEvent.class).post(new DialogEvent(lMessage.dialogId, 4, lMessage));
        // createTextMessage gives a fresh localId, a new send time and the current user as sender.
        // Only destUin and the text come from the old message, plus the media fields copied next.
        LMessage m = LocalMessageFactory.createTextMessage(message.destUin, message.msgPostContent);
        // A voice message goes again as one, its clip uploaded first when that had failed.
        m.mediaFlag = message.mediaFlag;
        m.mediaConstructor = message.mediaConstructor;
        m.mediaAttribute = message.mediaAttribute;
        m.filePath = message.filePath;
        // Saved before sending, so the new message is stored and shown in an open chat first.
        SessionManager.getInstance().getObserver().saveMessage(m);
        if (m.mediaConstructor == SGMediaObject.Audio.constructor) {
            ChatUtil.INSTANCE.sendVoice(m);
        } else {
            ChatUtil.INSTANCE.sendMessage(m);
        }
    }
}
