/*
 * Handles one dialog's messages from a fetch as a task keyed by dialog id. run() passes them to
 * the MessageHandler returned by NettyClient and records the wait in the queue and the handling
 * time in the dialog's metric record. A timed log entry starts at task creation, so a slow queue
 * and slow handling both count toward the 6 s limit checked in reportCompletion.
 */
package app.message.fetch;

import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;

import app.intercept.RequestFactory;
import app.log.LogManager;
import app.log.TimedLogEntry;
import f.w.c.msgsync.token.TokenRunnable2;
import app.util2.CommonUtil;
import app.util2.Logger;
import net.elrara.AddressManager;
import net.braretro.NettyClient;

import java.util.List;
import java.util.Map;

import org.telegram.xlnet.XLRpcStructure;

/**
 * 消息处理任务
 * 根据会话标识调用 MessageHandler 完成业务处理
 */
public class MessageTokenRunnable implements TokenRunnable2 {

    /**
     * Counted from task creation, so time spent waiting in the queue counts.
     */
    private static final long MAX_WAIT_TIME = 6000L;

    private final long dialogId;

    private final RequestFactory.Request reqMsg;

    private final Map<String, XLRpcStructure.ReferenceDialogMessage> referenceMap;

    private final List<XLRpcStructure.DialogMessage> messages;

    private final GetMsgRecord metricRecord;

    private final GetMsgRecord.DialogRecord dialogRecord;

    private String logTag;

    private long startTime;

    public MessageTokenRunnable(long dialogId, RequestFactory.Request reqMsg, Map<String, XLRpcStructure.ReferenceDialogMessage> referenceMsgMapResp, List<XLRpcStructure.DialogMessage> dialogMessageList, GetMsgRecord getMsgRecord) {
        this.dialogId = dialogId;
        this.reqMsg = reqMsg;
        this.referenceMap = referenceMsgMapResp;
        this.messages = dialogMessageList;
        this.metricRecord = getMsgRecord;
        // getMsgRecord must be non-null; the dialog record is fetched at construction.
        this.dialogRecord = getMsgRecord.getDialogRecord(dialogId);
        // For example, the tag "abc" with dialog 42 gives "abc_42", which keeps each dialog's log
        // separate.
        this.logTag = reqMsg.logTag + "_" + dialogId;
        // 记录任务创建时间, 用于计算消息等待时长
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public long getToken() {
        // The dialog id is the token, so the dispatcher sees tasks per dialog.
        return this.dialogId;
    }

    @Override
    public void run() {
        String logStr = Logger.d(logTag, " 开始处理消息，等待处理时间: " + (System.currentTimeMillis() - startTime));
        TimedLogEntry logState = LogManager.getInstance().getOrCreateLog(logTag, "processNewMessage");
        // Backdates the entry to creation so the timeout includes the wait in the queue.
        logState.setStartTime(startTime);
        logState.setTimeout(MAX_WAIT_TIME);
        LogManager.getInstance().appendToExisting(logTag, logStr);
        // With null messages the log ends at once and the dialog record is left untouched.
        if (messages == null) {
            logStr = Logger.d(logTag, " 消息为null, 不用处理!!!");
            LogManager.getInstance().appendToExisting(logTag, logStr);
            logState.setEnd();
            return;
        }
        // 1. 消息处理开始时间(即消息开始处理的时间)
        long finalStartTime = System.currentTimeMillis();
        dialogRecord.startHandlerTime = finalStartTime;
        MessageHandler msgHandler = NettyClient.getInstance().getEndpoint();
        // With no handler, completion is still reported and the cost recorded, for zero messages
        // handled.
        if (null != msgHandler) {
            // 2. 交由消息处理器处理具体的消息
            msgHandler.handle(dialogId, reqMsg, referenceMap, messages, metricRecord, logTag);
        }
        reportCompletion(finalStartTime, messages.size());
        dialogRecord.costTime = System.currentTimeMillis() - finalStartTime;
    }

    protected void reportCompletion(long finalStartTime, int unRead) {
        String logStr = Logger.d(logTag, " 消息处理完成!!! 处理消息总耗时: " + (System.currentTimeMillis() - finalStartTime));
        LogManager.getInstance().appendToExisting(logTag, logStr);
        TimedLogEntry logState = LogManager.getInstance().getLog(logTag);
        // Over the limit, a slow note with the message count is appended and the log ended;
        // otherwise it is only flushed.
        if (logState != null && logState.isTimedOut()) {
            // 超过最大等待时间打印日志
            logStr = " MsgTokenRunnable处理回包消息时间过长[" + (System.currentTimeMillis() - logState.getStartTime()) + "ms]，" +
                    " [resp] msgCount=" + unRead + ", cur gateway: " + AddressManager.getInstance(CommonUtil.getContext()).getCurrentAddress();
            Logger.d(logTag, logStr);
            LogManager.getInstance().appendToExisting(logTag, logStr);
            LogManager.getInstance().endLog(logTag);
        } else {
            LogManager.getInstance().flushLog(logState);
        }
    }

}
