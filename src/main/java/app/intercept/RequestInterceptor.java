/*
 * Decides whether an outgoing request should be dropped before it is sent. shouldIntercept first
 * checks new-message fetches, blocking a repeat of the same offset within 4 seconds and posting an
 * ActionEvent. It then throttles the two dialog-detail commands, separately for each command id.
 * All state lives in this single instance and carries over between calls.
 */
package app.intercept;

import com.google.protobuf.Message;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.dialog3.ActionEvent;
import app.util2.LimitedQueue;

import java.util.HashMap;
import java.util.Map;

import org.telegram.xlnet.XLCmd;
import org.telegram.xlnet.XLPrivateChatRpc;

public class RequestInterceptor {

    public static class InstanceHolder {
        public static final RequestInterceptor INSTANCE = new RequestInterceptor();
    }

    public static RequestInterceptor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holds one queue of accepted request times for each detail command id, created on first use
     * with capacity 10.
     */
    public Map<Long, LimitedQueue<Long>> queues = new HashMap<>();

    public class LastRequest {
        public long timestamp;
        public long offset;
    }

    public LastRequest lastRequest;

    // 同一种会话详情请求与上一次记录的请求相隔不超过1秒时拦截
    public boolean isDetailThrottled(long cmdid) {
        if (cmdid == XLCmd.CmdId.GetGroupChatDialogDetailNewReqCmdId.getNumber() ||
                cmdid == XLCmd.CmdId.GetPrivateChatDialogDetailReqCmdId.getNumber()) {
            long now = System.currentTimeMillis();
            LimitedQueue<Long> queue = queues.get(cmdid);
            if (queue == null) {
                queue = new LimitedQueue<>(10);
                queues.put(cmdid, queue);
                queue.add(now);
            } else {
                long last = queue.getLast();
                // A blocked request does not record its time, so the window counts from the last
                // accepted one. If a request is accepted at 0 ms, requests at 600 and 1000 ms are
                // blocked and one at 1200 ms passes.
                if (now - last <= 1000) {
                    return true;
                } else {
                    queue.add(now);
                }
            }
        }
        return false;
    }

    public boolean shouldIntercept(long cmdid, Message req) {
        if (interceptNewMessage(cmdid, req)) {
            return true;
        }
        if (isDetailThrottled(cmdid)) {
            return true;
        }
        return false;
    }

    public boolean interceptNewMessage(long cmdid, Message req) {
        if (cmdid == XLCmd.CmdId.GetNewMessageReqCmdId.getNumber()) {
            // The cast expects req to be a GetNewMessageReq whenever cmdid is that command.
            XLPrivateChatRpc.GetNewMessageReq msg = (XLPrivateChatRpc.GetNewMessageReq) req;
            long now = System.currentTimeMillis();
            if (lastRequest == null) {
                lastRequest = new LastRequest();
                lastRequest.timestamp = now;
                lastRequest.offset = msg.getOffset();
            } else {
                // As in the detail throttle, a blocked repeat keeps the old timestamp. Offset 50
                // sent at 0 ms blocks offset 50 until 4000 ms, while any other offset passes and
                // becomes the new reference.
                if (lastRequest.offset == msg.getOffset() && (now - lastRequest.timestamp) < 4000) {
                    LiveEventBus.get(ActionEvent.class).post(new ActionEvent(0, 11));
                    return true;
                } else {
                    lastRequest.timestamp = now;
                    lastRequest.offset = msg.getOffset();
                }
            }
        }
        return false;
    }

    public void resetOffset() {
        if (lastRequest != null) {
            // After a reset, a request with offset 0 within 4 seconds of the last accepted one is
            // blocked, and any other offset passes.
            lastRequest.offset = 0;
        }
    }
}
