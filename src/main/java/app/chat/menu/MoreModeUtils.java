/*
 * Holds the multi-select rules shared by all message cells: which messages may be picked, and a
 * global cap of 20 picks counted in selectedCount.
 */
package app.chat.menu;

import com.yy.imm.bean.LMessage;
import com.uupet.R;

import app.util2.CommonUtil;
import message.util.MessageDisplayTypes;

public class MoreModeUtils {

    public static volatile int selectedCount = 0;

    public static boolean isNotSelectable(LMessage message) {
        int messageType = MessageDisplayTypes.resolveDisplayType(message);

        // && binds tighter than ||, so each isOut test pairs only with its own state check.
        return
                message.burnAfterReadingFlag
                        || message.isOut && message.sendState != 1
                        || !message.isOut && message.receiveState != 1
                        || messageType == Integer.MAX_VALUE;
    }

    public static LMessage.MoreMode resolveMoreMode(LMessage message) {
        // Only BAN is checked again: a message that has since become selectable turns NORMAL, and
        // other states pass through unchanged.
        if (message.moreModeState == LMessage.MoreMode.BAN) {
            if (isNotSelectable(message)) {
                return LMessage.MoreMode.BAN;
            } else {
                return LMessage.MoreMode.NORMAL;
            }
        } else {
            return message.moreModeState;
        }
    }

    public static boolean isSelectLimitReached() {
        return selectedCount >= 20;
    }

    public static String getRestrictTips() {
        return CommonUtil.getString(R.string.select_msg_restrict_tips, 20);
    }
}
