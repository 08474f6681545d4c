/*
 * handle walks a fetched batch in order. Each message is converted, tied to the dialog, linked to
 * the message it quotes and inserted; only then is it counted, checked for top message, announced,
 * and routed on if it is a notice. The dialog from DialogManager is changed in memory across the
 * loop and written back once at the end. The SessionObserver methods are thin MessageTable calls
 * on the current user's database.
 */
package app.message.fetch;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.bean.LDialog;
import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.SGRPC;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imui.message.notification.NotificationObject;

import app.chat.DialogCache;
import app.chat.DialogManager;
import app.controller.SessionObserver;
import app.db.wcdb.WcdbManager;
import app.db.wcdb.table.MessageTable;
import app.dialog3.DialogEvent;
import app.intercept.RequestFactory;

import java.util.List;

import notification.store.NotificationStore;
import java.util.Map;

import org.telegram.xlnet.XLRpcStructure;

/**
 * The MessageHandler of the fetch pipeline: stores each dialog's new messages in LMESSAGE, makes the
 * newest the dialog's top message, counts the unread ones and tells an open chat (DialogEvent 1).
 * A notice (a NotificationStore type) goes on to its handler. A message already stored (same local
 * id) is skipped. As the session's observer it gives back stored messages and stores local ones.
 */
public class MessageStore implements MessageHandler, SessionObserver {

    @Override
    public LMessage prepareMessage(LMessage message) {
        // When a stored copy exists, the caller gets that copy instead of the passed-in object.
        LMessage stored = MessageTable.queryByLocalId(WcdbManager.getInstance().getDatabase(), message.localId);
        return stored != null ? stored : message;
    }

    @Override
    public void saveMessage(LMessage message) {
        // An event is posted only when insert reports success, so an open chat is told once per
        // stored message.
        if (MessageTable.insert(WcdbManager.getInstance().getDatabase(), message)) {
            LiveEventBus.get(DialogEvent.class).post(new DialogEvent(message.dialogId, 1, message));
        }
    }

    @Override
    public LMessage getMessage(long localId) {
        return MessageTable.queryByLocalId(WcdbManager.getInstance().getDatabase(), localId);
    }

    @Override
    public void deleteMessage(long localId) {
        MessageTable.delete(WcdbManager.getInstance().getDatabase(), localId);
    }

    @Override
    public void updateMessage(LMessage message) {
        MessageTable.update(WcdbManager.getInstance().getDatabase(), message);
    }

    @Override
    public void handle(long dialogId, RequestFactory.Request reqMsg, Map<String, XLRpcStructure.ReferenceDialogMessage> referenceMsgMap, List<XLRpcStructure.DialogMessage> messages, GetMsgRecord metricRecord, String logTag) {
        // This one dialog object collects every change of the batch; nothing is written until the
        // loop ends.
        LDialog dialog = DialogManager.getInstance().requireDialog(dialogId);
        boolean added = false;
        for (XLRpcStructure.DialogMessage dialogMessage : messages) {
            LMessage msg = SGRPC.convertToLMessage(dialogMessage);
            msg.initDialogIdAndLocalId();
            // This assignment comes after initDialogIdAndLocalId, so it replaces any dialog id
            // that call set with the id of this fetch.
            msg.dialogId = dialogId;
            // The map is keyed by the referenced id as a string. A null map or a missing key
            // leaves the quote unset even when referenceFlag is true.
            XLRpcStructure.ReferenceDialogMessage reference = referenceMsgMap == null ? null : referenceMsgMap.get(String.valueOf(msg.msgIdReferenced));
            if (msg.referenceFlag && reference != null) {
                msg.referenceMsg = SGRPC.convert(reference);
            }
            // A failed insert skips everything below, so a refetched message neither raises the
            // unread count nor moves the top message.
            if (!MessageTable.insert(WcdbManager.getInstance().getDatabase(), msg)) {
                continue;
            }
            added = true;
            // Outgoing messages, and messages arriving while this dialog is in the foreground, are
            // not counted as unread.
            if (!msg.isOut && !DialogCache.isInForeground(dialogId)) {
                dialog.unreadCount++;
            }
            // The >= lets a later message in the batch with the same send time take over: with two
            // messages at 1000, the second one becomes the top message.
            if (msg.msgSendTime >= dialog.topMessageSendTime) {
                dialog.topMessageSrcUin = msg.srcUin;
                dialog.topMessageIsOut = msg.isOut;
                dialog.topMessagePreContent = msg.msgPreContent;
                dialog.topMessagePostContent = msg.msgPostContent;
                dialog.topMessageMediaFlag = msg.mediaFlag;
                dialog.topMessageMediaConstructor = msg.mediaConstructor;
                dialog.topMessageSendTime = msg.msgSendTime;
                dialog.topMsgLocalId = msg.localId;
            }
            LiveEventBus.get(DialogEvent.class).post(new DialogEvent(dialogId, 1, msg));
            // 通知消息交给其处理者, 如好友申请通知
            if (NotificationStore.getInstance().hasType(msg.mediaConstructor)) {
                NotificationObject notification = NotificationObject.convertMessageToNotification(msg);
                if (notification instanceof NotificationObject.HandleNotify) {
                    ((NotificationObject.HandleNotify) notification).handleNotification(dialogId, msg.msgSendTime);
                }
            }
        }
        // Messages stored already (fetched again) leave the dialog as it is.
        if (added) {
            // There is one write per batch, made after all in-memory changes to the dialog.
            DialogManager.getInstance().updateDialog(dialog);
        }
    }
}
