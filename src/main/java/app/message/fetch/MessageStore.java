package app.message.fetch;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.bean.LDialog;
import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.SGRPC;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;

import app.chat.DialogManager;
import app.db.wcdb.WcdbManager;
import app.db.wcdb.table.MessageTable;
import app.dialog3.DialogEvent;
import app.intercept.RequestFactory;

import java.util.List;
import java.util.Map;

import org.telegram.xlnet.XLRpcStructure;

/**
 * The MessageHandler of the fetch pipeline: stores each dialog's new messages in LMESSAGE, makes the
 * newest the dialog's top message, counts the unread ones and tells an open chat (DialogEvent 1).
 * A message already stored (same local id) is skipped.
 */
public class MessageStore implements MessageHandler {

    @Override
    public void handle(long dialogId, RequestFactory.Request reqMsg, Map<String, XLRpcStructure.ReferenceDialogMessage> referenceMsgMap, List<XLRpcStructure.DialogMessage> messages, GetMsgRecord metricRecord, String logTag) {
        LDialog dialog = DialogManager.getInstance().requireDialog(dialogId);
        for (XLRpcStructure.DialogMessage dialogMessage : messages) {
            LMessage msg = SGRPC.convertToLMessage(dialogMessage);
            msg.initDialogIdAndLocalId();
            msg.dialogId = dialogId;
            XLRpcStructure.ReferenceDialogMessage reference = referenceMsgMap == null ? null : referenceMsgMap.get(String.valueOf(msg.msgIdReferenced));
            if (msg.referenceFlag && reference != null) {
                msg.referenceMsg = SGRPC.convert(reference);
            }
            if (!MessageTable.insert(WcdbManager.getInstance().getDatabase(), msg)) {
                continue;
            }
            if (!msg.isOut) {
                dialog.unreadCount++;
            }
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
        }
        DialogManager.getInstance().updateDialog(dialog);
    }
}
