/*
 * Fetches new messages and confirms the read cursor only as far as processing has finished. run()
 * skips a round while a request is RUNNING and younger than 6 s, or while more than five fetch
 * events await completion. Otherwise it sends a request from the furthest known offset with a row
 * count from AdaptiveBatchSize. The callback queues a FetchEvent for the response and hands the
 * normal messages to MsgTaskDispatcher, grouped by dialog, with a MessageBatchListener that marks
 * the event done. drainCompleted commits offsets strictly in queue order, so a batch that finishes
 * early cannot move the cursor past an unfinished one. onFetchComplete triggers the next round
 * while the server still reports more.
 */
package app.message.fetch;

import android.util.Log;

import com.google.protobuf.Message;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imm.monitor.MsgMonitor.GetNewMsgMonitor;

import app.util2.CommonUtil;
import app.util2.Logger;
import app.callback.ResultCallback;
import app.dialog3.ActionEvent;
import app.intercept.RequestFactory;
import app.intercept.RequestInterceptor;
import app.log.LogManager;
import app.log.TimedLogEntry;
import f.w.c.msgsync.token.BatchListener;
import net.elrara.AddressManager;
import net.braretro.MsgOffsetTracker;
import net.braretro.NettyClient;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import org.telegram.xlnet.XLPrivateChatRpc.GetNewMessageReq;
import org.telegram.xlnet.XLPrivateChatRpc.GetNewMessageResp;
import org.telegram.xlnet.XLPrivateChatRpc.NewMessageNotificationResp;
import org.telegram.xlnet.XLRpcStructure;

/**
 * 拉取最新消息任务
 * 负责调用 RPC 获取新消息并派发到批处理调度器
 */
public class GetNewMessageRunnable implements Runnable {

    /**
     * Serves as the window in which a RUNNING request still blocks run(), and as the threshold for
     * logging a slow response.
     */
    private static final long SERVER_RESPONSE_TIMEOUT = 6000L; // ms
    /**
     * Timeout of the request's timed log entry; finishMonitorOf checks it to choose between a
     * slow-processing note and a plain flush.
     */
    private static final long PROCESS_TIMEOUT = 8000L; // ms

    /**
     * Limit used by takeFailRetry; the third consecutive processing error gives up and resets the
     * count.
     */
    private static final int MAX_FAIL_TIMES = 2; // 回包处理失败重试2次, 超过2次不再重试
    /**
     * A successful response resets retryCount to 0, so one local retry is allowed after each
     * success.
     */
    private static final int MAX_RETRY_TIMES = 1; // 拉取新消息请求 本地重试一次, 超过一次不再重试
    /**
     * run() pauses at six or more queued events, not at five.
     */
    private static final int MAX_PENDING_TASK = 5; // 消息处理最大等待任务数

    /**
     * Posted on LiveEventBus when a request is sent; the dismiss code is posted on failure, on
     * completion and in finishMonitorOf.
     */
    private static final int PROGRESS_CODE_SHOW = 9;
    private static final int PROGRESS_CODE_DISMISS = 10;

    /**
     * One per successful response. offset is the cursor to commit, time is the response time used
     * for the 10-minute staleness check, and done marks that processing finished, found nothing to
     * process or gave up.
     */
    private class FetchEvent {

        long offset;

        long time;

        boolean done;
    }

    /**
     * Only RUNNING has an effect, making isRequestPending block a new round; the callback moves
     * state to FINISH.
     */
    public enum FetchState {

        DEFAULT,

        RUNNING,

        FINISH,

        FAIL
    }

    /**
     * 单次会话批量处理监听器
     */
    private class MessageBatchListener implements BatchListener {

        /**
         * Supplies the log tag for every listener callback.
         */
        private RequestFactory.Request reqMsg;

        /**
         * The number of dialogs handed to the dispatcher; it is only logged.
         */
        private int taskCount;

        private FetchEvent fetchEvent;

        private GetMsgRecord metricRecord;

        private GetNewMessageResp response;

        private long batchStartTime;

        /**
         * onFinish reads the TaskInfo that onStart stored, so both calls for one task must run on
         * the same thread; otherwise get() returns null.
         */
        ThreadLocal<TaskInfo> currentTask = new ThreadLocal<>();

        /**
         * Numbers tasks 1, 2, 3 in start order, for logs only.
         */
        private int taskSeq;

        public MessageBatchListener(RequestFactory.Request reqMsg, int taskCounts, GetNewMessageResp respMsg, FetchEvent fetchEvent, GetMsgRecord metricRecord) {
            this.reqMsg = reqMsg;
            this.taskCount = taskCounts;
            this.response = respMsg;
            this.fetchEvent = fetchEvent;
            this.metricRecord = metricRecord;
        }

        public void onBatchStart() {
            Logger.d(this.reqMsg.logTag, " 开始启动处理消息，任务数: " + this.taskCount + " threadName: " + Thread.currentThread().getName());
            // onBatchFinish subtracts this to get metricRecord.totalCostTime.
            this.batchStartTime = System.currentTimeMillis();
        }

        @Override
        public void onStart(long token) {
            TaskInfo taskInfo = new TaskInfo();
            taskInfo.index = ++taskSeq;
            taskInfo.startTime = System.currentTimeMillis();
            currentTask.set(taskInfo);
            Logger.log(this.reqMsg.logTag, " >>>>>> 任务" + taskInfo.index + " 启动 token: " + token + " threadName: " + Thread.currentThread().getName());
        }

        @Override
        public void onFinish(long token) {
            TaskInfo taskInfo = currentTask.get();
            Logger.d(this.reqMsg.logTag, " <<<<<< processFinish 任务" + taskInfo.index + " ... token: " + token + " 耗时: " + (System.currentTimeMillis() - taskInfo.startTime) + " threadName: " + Thread.currentThread().getName());
        }

        @Override
        public void onError(long token, Throwable e) {
            String logStr = Logger.log(this.reqMsg.logTag, " >>>>>> processError " + e.getMessage() + "\n" + Log.getStackTraceString(e));
            LogManager.getInstance().log("processMsgException", logStr);
            this.metricRecord.handlerException = true;
            this.metricRecord.setEnd();
            // When the event is no longer queued, because an earlier rollback removed it or it was
            // already drained, nothing is retried.
            if (!pendingEvents.contains(this.fetchEvent)) {
                return;
            }
            // 回包处理失败, 如果重试次数小于2次,重试一次;
            if (takeFailRetry()) {
                synchronized (GetNewMessageRunnable.this) {
                    // 从队尾依次移除事件直到本次事件, 游标依然是之前拉取成功的消息游标
                    while (!pendingEvents.isEmpty()) {
                        FetchEvent lastEvent = pendingEvents.getLast();
                        if (lastEvent == fetchEvent) {
                            pendingEvents.remove(lastEvent);
                            break;
                        }
                        pendingEvents.remove(lastEvent);
                    }
                }
                // Uses the same call as retryFetch and onFetchComplete to start another round.
                MsgExecutor.getInstance().onNewMessage(null);
            } else {
                // 回包处理失败, 如果重试次数等于2次, 不重试, 放弃异常那条消息
                this.fetchEvent.done = true;
            }

        }

        public void onBatchFinish() {
            this.metricRecord.totalCostTime = System.currentTimeMillis() - this.batchStartTime;
            this.metricRecord.setEnd();
            Logger.log(this.reqMsg.logTag, " <<< 所有消息处理任务完成, 所有消息处理耗时: " + this.metricRecord.totalCostTime + " ... threadName: " + Thread.currentThread().getName());
            // Only when marking this event done lets drainCompleted commit at least one offset
            // does this batch's response decide whether to keep fetching.
            this.fetchEvent.done = true;
            boolean drained = drainCompleted();
            if (drained) {
                onFetchComplete(this.reqMsg, this.response);
            }
        }

        private class TaskInfo {
            int index;
            long startTime;
        }
    }

    /**
     * Volatile because run() and the response callback may run on different threads.
     */
    private volatile FetchState state;

    /**
     * FIFO in response order. Each deque call is thread-safe, but compound steps such as
     * peek-then-poll happen under the instance monitor.
     */
    private Deque<FetchEvent> pendingEvents;

    /**
     * The latest seqno from a push notification; hasMoreMessages keeps fetching while the server
     * offset is below it.
     */
    private volatile long notifiedSeqno;

    private long sendTime;

    private int retryCount;

    private int failCount;

    public GetNewMessageRunnable() {
        this.pendingEvents = new LinkedBlockingDeque<>();
        this.state = FetchState.DEFAULT;
        this.retryCount = 0;
    }

    /**
     * A RUNNING request with no callback after 6 s stops blocking, and a new request may be sent.
     */
    public boolean isRequestPending() {
        boolean running = this.state == FetchState.RUNNING;
        if (running) {
            long duration = System.currentTimeMillis() - sendTime;
            // 上一次新消息请求仍在进行且未超过6s
            return duration < SERVER_RESPONSE_TIMEOUT;
        }
        return false;
    }

    public void onNotification(NewMessageNotificationResp resp) {
        // A null notification leaves the known seqno unchanged.
        if (resp != null) {
            this.notifiedSeqno = resp.getSeqno();
        }
    }

    @Override
    public void run() {
        // 上一次消息拉取没有处理完毕 直接丢弃这次消息拉取
        if (this.isRequestPending()) {
            Logger.d("GetNewMsgRunnable", " 上一次请求服务器拉取新消息还没有返回或超时，所以丢掉这次请求！！！");
            return;
        }

        // Tries to drain first. If more than five events are still queued and the head is over 10
        // minutes old, it is marked done so a later run can drain past it. This run fetches
        // nothing either way, and the log reports the count after draining.
        if (pendingEvents.size() > MAX_PENDING_TASK) {
            drainCompleted();
            int waitProcess = pendingEvents.size();
            if (waitProcess > MAX_PENDING_TASK) {
                FetchEvent first = pendingEvents.getFirst();
                // 队首事件等待超过10分钟，直接标记为完成
                if (System.currentTimeMillis() - first.time > 600 * 1000L) {
                    first.done = true;
                }
            }
            Logger.d("GetNewMsgRunnable", " 等待处理的消息太多了，先暂停拉取新消息！！！等待处理数：" + waitProcess);
            return;
        }

        // 1. 获取新消息拉取游标
        long msgOffset = MsgOffsetTracker.getInstance().getOffset();
        MsgExecutor.getInstance().getDefaultToken();

        // 2. 如果游标小于0，丢掉这次请求
        if (msgOffset < 0) {
            // This return happens before the state changes and before the progress indicator is
            // shown.
            Logger.d("GetNewMsgRunnable", " 拉取压缩包消息已经拉取了此新消息，所以丢掉这次请求！！！");
            return;
        }

        // 3. 修改消息拉取状态
        this.state = FetchState.RUNNING;
        // RUNNING is set before the request is built, so overlapping run() calls return early.
        LiveEventBus.get(ActionEvent.class).post(new ActionEvent(PROGRESS_CODE_SHOW));

        // 4. 构建新消息拉取请求
        GetNewMessageReq.Builder reqBuilder = GetNewMessageReq.newBuilder();
        FetchEvent lastPending = this.pendingEvents.peekLast();
        // Events still queued have not been committed, so the request continues after the newest
        // of them. For example, a tracker offset of 100 and a last pending offset of 150 request
        // from 150.
        long reqOffset = lastPending == null ? MsgOffsetTracker.getInstance().getOffset() : Math.max(lastPending.offset, MsgOffsetTracker.getInstance().getOffset());
        reqBuilder.setOffset(reqOffset);
        // 根据之前的回包耗时, 动态调整行数
        int row = AdaptiveBatchSize.getInstance().adjustBatchSize();
        reqBuilder.setRows(row);
        Message reqMessage = reqBuilder.build();
        RequestFactory.Request reqMsg = RequestFactory.create(reqMessage);
        // PendingMessage copies this value into acceptedBodyFormat.
        reqMsg.state = 1;
        long reqMsgSeq = reqMsg.seq;

        // 5. 记录拉取请求开始时间戳, 用于请求是否超时的判断和超时的耗时
        this.sendTime = System.currentTimeMillis();

        // 5.1. 记录日志，请求服务器拉取新消息,上传客户端游标
        String log = Logger.log(reqMsg.logTag, " >>> 请求服务器拉取新消息 客户端msgOffset : " + reqOffset + " 请求msgSeq: " + reqMsgSeq);
        // The 8 s timeout starts now, so it covers both the server round trip and processing.
        LogManager.getInstance().getOrCreateLog(reqMsg.logTag, "getNewMessage").setTimeout(PROCESS_TIMEOUT);
        LogManager.getInstance().appendToExisting(reqMsg.logTag, log);

        // 6. 请求新消息
        NettyClient.getInstance().doSend(reqMsg, new ResultCallback<Message>() {
            @Override
            public void onResult(RpcResponse rpcResp) {
                // The finally block runs finishMonitorOf for every outcome, including failures and
                // exceptions.
                try {
                    // 6.1. 回包成功
                    if (rpcResp != null && rpcResp.errorCode == 0) {
                        retryCount = 0;
                        GetNewMessageResp respMsg = (GetNewMessageResp) rpcResp.body;
                        // 记录服务器回包时间
                        long respTime = System.currentTimeMillis();
                        long reqCostTime = respTime - sendTime;
                        // Failures record latency too (see the error branch), so repeated timeouts
                        // push the average past 2000 ms and halve the rows.
                        AdaptiveBatchSize.getInstance().recordLatency(reqCostTime);
                        // 6.2. 记录服务器回包处理日志
                        String logStr = Logger.log(reqMsg.logTag, " 服务器成功回包,耗时:" + reqCostTime + " req row: " + row + " 服务器offset : " + respMsg.getOffset() + " 服务器seqNo : " + respMsg.getSeqno() + " 有消息对话：" + respMsg.getMsgMap().keySet());
                        LogManager.getInstance().appendLog(reqMsg.logTag, logStr);
                        // 6.3. 记录请求响应时间过长
                        if (reqCostTime > SERVER_RESPONSE_TIMEOUT) {
                            // 超过最大等待时间打印日志
                            logStr = " GetNewMessage回包时间过长[" + reqCostTime + "ms]，" +
                                    " [req] offset=" + reqOffset + ", sendReqTime=" + sendTime + "  [resp] offset=" + respMsg.getOffset() + " , seqno=" + respMsg.getSeqno() + ", cur gateway: " + AddressManager.getInstance(CommonUtil.getContext()).getCurrentAddress();
                            LogManager.getInstance().appendToExisting(reqMsg.logTag, logStr);
                        }
                        // 6.4. 取服务器回包的 offset 与 seqno 中较小者作为游标
                        long mixOffset = respMsg.getOffset() < respMsg.getSeqno() ? respMsg.getOffset() : respMsg.getSeqno();
                        // Uses the smaller of the server offset and seqno; offset 500 with seqno
                        // 480 gives 480.
                        FetchEvent fetchEvent = new FetchEvent();
                        fetchEvent.offset = mixOffset;
                        fetchEvent.time = respTime;
                        // 6.5. 处理服务器返回的新消息
                        if (respMsg.getMsgCount() > 0) {
                            // 6.5.1 数据上报
                            GetMsgRecord metricRecord = GetNewMsgMonitor.getInstance().getRecord(reqMsgSeq + "");
                            // 服务器返回了新拉取的 消息
                            metricRecord.getNewMsgOffset = reqOffset;
                            metricRecord.getNewMsgSeq = reqMsgSeq;
                            metricRecord.startReqTime = sendTime;
                            metricRecord.respTime = respTime;
                            metricRecord.serverOffset = respMsg.getOffset();
                            metricRecord.serverSeqNo = respMsg.getSeqno();
                            // 6.5.2 消息分组(区分单聊群聊, 分别对话ID)
                            dispatchMessages(reqMsg, respMsg, fetchEvent, metricRecord);

                            // 6.5.3 消息处理已经结束，结束监控记录
                            if (fetchEvent.done) {
                                // done is already true here only when every message was a
                                // sharing-group message; otherwise the listener ends the record
                                // later.
                                metricRecord.setEnd();
                            }
                        } else {
                            // An empty response has nothing to process, so its offset can be
                            // committed right away.
                            fetchEvent.done = true;
                        }
                        // 6.9. 任务已经完成且没有等待中的事件，更新拉取游标
                        if (fetchEvent.done && pendingEvents.isEmpty()) {
                            // Commits directly only when nothing is queued ahead; otherwise the
                            // event waits its turn so offsets stay ordered.
                            commitOffset(fetchEvent.offset);
                        } else {
                            // 6.10 否则加入队列等待
                            pendingEvents.addLast(fetchEvent);
                            // Commits any done events at the head, possibly including this one.
                            drainCompleted();
                        }
                        // 6.11 标记本次拉取完成, 判断是否继续拉取
                        state = FetchState.FINISH;
                        // Called after every successful response even while processing is still
                        // running; onBatchFinish may call it again for the same response.
                        onFetchComplete(reqMsg, respMsg);
                    } else {
                        long respTime = System.currentTimeMillis();
                        long reqCostTime = respTime - sendTime;
                        AdaptiveBatchSize.getInstance().recordLatency(reqCostTime);
                        // A null response or a non-zero error code is logged as a timeout.
                        String logStr = Logger.d(reqMsg.logTag, " 服务器回包超时, 耗时: " + reqCostTime + "  " + ((rpcResp != null) ? rpcResp : "null"));
                        LogManager.getInstance().appendLog(reqMsg.logTag, logStr);
                        LiveEventBus.get(ActionEvent.class).post(new ActionEvent(PROGRESS_CODE_DISMISS));
                        // 重新开始一轮新的拉取
                        retryFetch();
                    }
                } catch (Exception e) {
                    LogManager.getInstance().logException("GetNewMsgRunnable", e);
                    // If an exception interrupts handling, the event may never be queued, so this
                    // round's offset is not committed.
                    retryFetch();
                } finally {
                    finishMonitorOf(reqMsg);
                }
            }
        });
    }

    /**
     * Sets FINISH so the next run is not blocked. Only one extra round is started until a success
     * resets retryCount; after that no round is triggered here.
     */
    private void retryFetch() {
        state = FetchState.FINISH;
        if (retryCount < MAX_RETRY_TIMES) {
            retryCount++;
            MsgExecutor.getInstance().onNewMessage(null);
        }
    }

    /**
     * Counts one processing retry if under the limit; otherwise resets the count and returns false.
     */
    private synchronized boolean takeFailRetry() {
        if (failCount < MAX_FAIL_TIMES) {
            failCount++;
            return true;
        }
        failCount = 0;
        return false;
    }

    /**
     * 拉取结果按对话提交处理
     */
    protected void dispatchMessages(RequestFactory.Request reqMsg, GetNewMessageResp respMsg, FetchEvent fetchEvent, GetMsgRecord metricRecord) {
        // Both maps are keyed by dialog id and keep the server's message order within a dialog.
        HashMap<Long, List<XLRpcStructure.DialogMessage>> normalMsg = new HashMap<>();
        HashMap<Long, List<XLRpcStructure.DialogMessage>> groupShareMsg = new HashMap<>();
        // 1.按对话分组, 群分享消息单独记录
        Iterator<String> iterator = respMsg.getMsgMap().keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // A non-numeric key throws NumberFormatException, which reaches the callback's catch
            // and leads to retryFetch.
            long dialogId = Long.valueOf(key);
            for (XLRpcStructure.DialogMessage msg : respMsg.getMsgMap().get(key).getDialogMessageList()) {
                // Sharing-group messages are never dispatched for handling; their ids are only
                // recorded below.
                HashMap<Long, List<XLRpcStructure.DialogMessage>> group = msg.getSharingGroupFlag() ? groupShareMsg : normalMsg;
                group.computeIfAbsent(dialogId, id -> new ArrayList<>()).add(msg);
            }
        }
        // 2.按照对话ID提交处理拉取到的批量消息
        if (normalMsg.size() > 0) {
            // When the listener's batch finishes, it marks fetchEvent done.
            BatchListener batchListener = new MessageBatchListener(reqMsg, normalMsg.size(), respMsg, fetchEvent, metricRecord);
            MsgTaskDispatcher.getInstance().dispatch(reqMsg, respMsg.getReferenceMap(), normalMsg, metricRecord, batchListener);
        } else {
            // With no normal messages the event is done at once.
            fetchEvent.done = true;
        }
        // 3.记录群分享消息ID
        if (groupShareMsg.size() > 0) {
            Iterator<Long> groupIdIterator = groupShareMsg.keySet().iterator();
            while (groupIdIterator.hasNext()) {
                long groupId = groupIdIterator.next();
                List<XLRpcStructure.DialogMessage> dialogMessageList = groupShareMsg.get(groupId);
                for (XLRpcStructure.DialogMessage msg : dialogMessageList) {
                    metricRecord.putSharingMsgId(groupId, msg.getMsgId());
                }
                // Called once per sharing-group dialog id, not once per message.
                MsgExecutor.getInstance().release();
            }
        }
    }

    private boolean hasMoreMessages(GetNewMessageResp respMsg) {
        // For example, offset 480 with seqno 500 returns true, and so does offset 500 after a
        // notification with seqno 520.
        if (respMsg.getOffset() < respMsg.getSeqno() || respMsg.getOffset() < notifiedSeqno) {
            return true;
        }
        return false;
    }

    //拉取消息完毕
    private void finishMonitorOf(RequestFactory.Request reqMsg) {
        // Dismiss is posted on every callback, even when onFetchComplete will start another round.
        LiveEventBus.get(ActionEvent.class).post(new ActionEvent(PROGRESS_CODE_DISMISS));
        TimedLogEntry logState = LogManager.getInstance().getLog(reqMsg.logTag);
        // isTimedOut uses the 8 s set in run(), counted from when the entry was created.
        if (logState != null && logState.isTimedOut()) {
            // 超过最大等待时间打印日志
            String logStr = " GetNewMessage处理回包消息时间过长[" + (System.currentTimeMillis() - logState.getStartTime()) + "ms]，" +
                    "  cur gateway: " + AddressManager.getInstance(CommonUtil.getContext()).getCurrentAddress();
            LogManager.getInstance().appendToExisting(reqMsg.logTag, logStr);
            LogManager.getInstance().endLog(reqMsg.logTag);
        } else {
            LogManager.getInstance().flushLog(logState);
        }
    }

    // 更新游标
    private boolean drainCompleted() {
        // Commits done events from the head and stops at the first unfinished one. With [A done, B
        // pending, C done], only A is committed and C waits for B. Returns true when anything was
        // committed.
        boolean drained = false;
        synchronized (this) {
            while (!pendingEvents.isEmpty()) {
                FetchEvent first = pendingEvents.getFirst();
                if (first.done) {
                    first = pendingEvents.pollFirst();
                    if (first != null) {
                        commitOffset(first.offset);
                    }
                    drained = true;
                } else {
                    break;
                }
            }
        }
        return drained;
    }

    /**
     * 更新游标
     */
    private void commitOffset(long offset) {
        // Every commit goes through here, from the fast path in the callback and from
        // drainCompleted.
        MsgOffsetTracker.getInstance().updateOffset(offset);
    }

    /**
     * 单次拉取处理结束
     */
    private void onFetchComplete(RequestFactory.Request reqMsg, GetNewMessageResp respMsg) {
        // 服务器返回的游标小于最新消息序号，说明还有新消息，继续拉取
        if (hasMoreMessages(respMsg)) {
            String logStr = Logger.d(reqMsg.logTag, " 还有更多新消息 继续拉取 ------> ");
            LogManager.getInstance().appendToExisting(reqMsg.logTag, logStr);
            MsgExecutor.getInstance().onNewMessage(null);
        } else {
            // Once caught up, the interceptor's offset is reset and the progress indicator is
            // dismissed.
            RequestInterceptor.getInstance().resetOffset();
            Logger.d(reqMsg.logTag, "  新消息已拉取完，没有更多新消息了");
            LiveEventBus.get(ActionEvent.class).post(new ActionEvent(PROGRESS_CODE_DISMISS));
        }

    }
}
