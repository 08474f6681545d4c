/*
 * Turns a batch of fetched messages into token tasks, one MessageTokenRunnable per dialog, and
 * hands them to TokenScheduler as a single batch. The listener therefore gets one batch start and
 * one batch finish for all of them.
 */
package app.message.fetch;

import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;

import f.w.c.msgsync.token.BatchListener;
import f.w.c.msgsync.token.TokenRunnable2;
import f.w.c.msgsync.token.TokenScheduler;
import app.intercept.RequestFactory.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.telegram.xlnet.XLRpcStructure;

/**
 * 消息任务分发器
 * */
public class MsgTaskDispatcher {

    public static class Holder {
        public static final MsgTaskDispatcher instance = new MsgTaskDispatcher();
    }

    public MsgTaskDispatcher() {}

    public static MsgTaskDispatcher getInstance() {
        return Holder.instance;
    }

    /**
     * 按照DialogID对消息进行分组，每组使用独立的token处理
     * */
    public void dispatch(final Request reqMsg,
                         final Map<String, XLRpcStructure.ReferenceDialogMessage> referenceMsgMapResp,
                         final HashMap<Long, List<XLRpcStructure.DialogMessage>> normalMsg,
                         final GetMsgRecord cacheRecord,
                         final BatchListener listener) {

        List<TokenRunnable2> tasks;
        // When there are no normal messages, a single task is still scheduled, with dialog 0, null
        // message maps and the cache record, so the listener's batch callbacks still fire once.
        if (normalMsg.size() != 0) {
            tasks = new ArrayList<>(normalMsg.size());
            for (long dialogId : normalMsg.keySet()) {
                TokenRunnable2 task;
                // The dialog ID is the first constructor argument. Each dialog's list goes only to
                // its own task, while every task shares the same reference-message map.
                task = new MessageTokenRunnable(dialogId, reqMsg, referenceMsgMapResp,
                                normalMsg.get(dialogId), cacheRecord);

                tasks.add(task);
            }
        } else {
            tasks = new ArrayList<>(1);
            TokenRunnable2 task = new MessageTokenRunnable(0L, reqMsg, null, null, cacheRecord);
            tasks.add(task);
        }

        TokenScheduler.getInstance().scheduleAll(tasks, listener);
    }
}
