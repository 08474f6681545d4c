package app.chat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.bean.LMessage;

import app.db.wcdb.WcdbManager;
import app.db.wcdb.table.MessageTable;
import app.dialog3.DialogEvent;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messages a chat showed when it closed, so that it opens again as deep as it was.
 */
public class MessageCache {

    public static final int FIRST_PAGE_SIZE = 20;

    public static class InstanceHolder {
        public static final MessageCache INSTANCE = new MessageCache();
    }

    public static MessageCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** How many messages each chat showed when it closed. */
    public Map<Long, Integer> shownCounts = new ConcurrentHashMap<>();

    public void cacheMessages(long dialogId, ArrayList<LMessage> list) {
        shownCounts.put(dialogId, list.size());
    }

    /**
     * Shows in the open chat (DialogEvent 1) the dialog's newest stored messages: a page, or as many
     * as the chat showed when it closed.
     */
    public void loadFirstPageMessages(long dialogId) {
        Integer shown = shownCounts.remove(dialogId);
        int count = Math.max(FIRST_PAGE_SIZE, shown == null ? 0 : shown);
        Observable.fromCallable(() -> MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), dialogId, Long.MAX_VALUE, count))
                .subscribeOn(Schedulers.io())
                .subscribe(list -> LiveEventBus.get(DialogEvent.class).post(new DialogEvent(dialogId, 1, list)));
    }
}
