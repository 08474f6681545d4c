package app.chat;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.bean.LDialog;
import com.yy.imm.bean.LMessage;

import app.db.wcdb.WcdbManager;
import app.db.wcdb.table.MessageTable;
import app.dialog3.DialogEvent;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of open chats: the dialog on screen, and per dialog the oldest message shown, from
 * which older pages are read out of the user's database.
 */
public class DialogCache {

    public static volatile long foregroundDialogId;
    public static final Map<Long, LMessage> firstMessages = new ConcurrentHashMap<>();

    public static void enterForeground(long dialogId) {
        foregroundDialogId = dialogId;
    }

    public static boolean isInForeground(long dialogId) {
        return foregroundDialogId == dialogId;
    }

    public static void exitChat(long dialogId) {
        if (foregroundDialogId == dialogId) {
            foregroundDialogId = 0;
        }
    }

    public static void deleteDialog(long dialogId) {
        firstMessages.remove(dialogId);
    }

    public static void clearUnread(long dialogId) {
        LDialog dialog = DialogManager.getInstance().getDialog(dialogId);
        if (dialog != null) {
            dialog.unreadCount = 0;
            DialogManager.getInstance().saveDialog(dialog);
        }
    }

    /** The oldest message a chat shows. */
    public static void addIncomingMessage(LMessage message) {
        if (message != null) {
            firstMessages.put(message.dialogId, message);
        }
    }

    /** Up to count messages older than the given one (the newest when null), oldest first. */
    public static Observable<List<LMessage>> loadMessagesAround(long dialogId, LMessage firstMessage, int count) {
        return Observable.fromCallable(() -> MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), dialogId,
                firstMessage == null ? Long.MAX_VALUE : firstMessage.msgSendTime, count)).subscribeOn(Schedulers.io());
    }

    /** Shows in the open chat the message with the id and up to count messages after it. */
    public static void loadMessagesFrom(long dialogId, int msgId, int count) {
        Observable.fromCallable(() -> MessageTable.queryFrom(WcdbManager.getInstance().getDatabase(), dialogId, msgId, count))
                .subscribeOn(Schedulers.io())
                .subscribe(messages -> LiveEventBus.get(DialogEvent.class).post(new DialogEvent(dialogId, 1, messages)));
    }

    /** Tells the open chat that the message changed. */
    public static void notifyMessage(Context context, LMessage message) {
        LiveEventBus.get(DialogEvent.class).post(new DialogEvent(message.dialogId, 2, message));
    }
}
