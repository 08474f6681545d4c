/*
 * Holds an in-flight request with its sequence number, body format, retry count, callback and
 * encryption flag. Both constructors copy seq and state from the request when it is non-null.
 */
package app.socket.task;

import app.intercept.RequestFactory;
import app.callback.ResultCallback;
import app.rpc.registry.CmdParserRegistry;

import com.google.protobuf.Message;

/**
 * 发送中消息模型
 * 保存请求上下文和回调监听器
 */
public class PendingMessage<T extends Message> {

    static {
        PendingMessage.class.getSimpleName();
    }

    /**
     * Stays 0 for a null request; otherwise it takes request.state, which GetNewMessageRunnable
     * sets to 1.
     */
    public int acceptedBodyFormat = 0;

    public RequestFactory.Request request;

    public int retryTimes;

    public long seq;

    public ResultCallback<T> listener;

    public boolean encrypted;

    public PendingMessage(RequestFactory.Request request) {
        // Passes the current time as bornTime.
        this(request, System.currentTimeMillis());
    }

    public PendingMessage(RequestFactory.Request request, long bornTime) {
        this.request = request;
        if (request != null) {
            this.seq = request.seq;
            acceptedBodyFormat = request.state;
        }
    }

    public long getSeq() {
        return this.seq;
    }

    @Override
    public String toString() {
        // Reads request.destId, so this requires a non-null request. The retryTimes field is
        // passed to describeCmd.
        return "messageSeq: " + this.getSeq() +
                "\nuin: " + 0 +
                "\ndestId: " + this.request.destId +
                "\nretryTimes: " + 0 +
                CmdParserRegistry.getInstance().describeCmd(this.retryTimes) +
                "\nisReqEncrypt: " + this.encrypted +
                "\nacceptedBodyFormat: " + this.acceptedBodyFormat +
                "\nrespMsg: " + null;
    }
}
