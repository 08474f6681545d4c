/*
 * Builds messages that start on this device rather than coming from the server: an outgoing text,
 * an encryption notice and a new-friend tip. Each one gets dialogId set to the peer's id.
 */
package message.util;

import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.LocalRPC;

import app.util2.CommonUtil;
import app.controller.SessionManager;

public class LocalMessageFactory {
    public static LMessage createTextMessage(long destUin, String text) {
        final LMessage msg = new LMessage();
        msg.sendState = 3;
        msg.readState = 0;
        msg.msgSendTime = System.currentTimeMillis();
        msg.msgSendTimeDate = CommonUtil.toDate(msg.msgSendTime);
        // Reads the signed-in user from SessionManager, so the account must already be set.
        msg.srcUin = SessionManager.getInstance().getAccount().getUserId();
        msg.destUin = destUin;
        msg.isOut = true;
        msg.msgPostContent = text;
        msg.initDialogIdAndLocalId();
        // msgId copies the localId just made. dialogId is assigned afterwards, so destUin is the
        // value kept whatever initDialogIdAndLocalId set.
        msg.msgId = msg.localId;
        msg.dialogId = destUin;
        return msg;
    }

    public static LMessage createEncryptNotification(long destUin) {
        LMessage message = new LMessage();
        // senderCategory 1 routes resolveDisplayType to the constructor lookup, which yields
        // 10901. localId and msgId are fixed at 1, and no send time or initDialogIdAndLocalId call
        // is made.
        message.senderCategory = 1;
        message.mediaFlag = true;
        message.mediaConstructor = LocalRPC.EncryptNotification.constructor;
        message.destUin = destUin;
        message.localId = 1;
        message.msgId = 1;
        message.dialogId = destUin;
        return message;
    }

    /**
     * msgSendTime (when the friendship began) is set before initDialogIdAndLocalId runs. msgId then copies the resulting
     * localId, and dialogId is set to destUin afterwards. resolveDisplayType gives 10801.
     */
    public static LMessage createNewFriendTip(long destUin, long time) {
        LMessage message = new LMessage();
        message.senderCategory = 1;
        message.mediaFlag = true;
        message.mediaConstructor = LocalRPC.NewFriendTips.constructor;
        message.destUin = destUin;
        message.msgSendTime = time;
        message.initDialogIdAndLocalId();
        message.msgId = message.localId;
        message.dialogId = destUin;
        return message;
    }
}
