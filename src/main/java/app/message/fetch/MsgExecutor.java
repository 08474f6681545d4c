/*
 * Runs message work on two single-thread executors, one for processing tasks and result callbacks
 * and one for new-message notifications. Every task is wrapped with SafeRunnable before
 * submission. If a submission throws, the matching executor is rebuilt and the failure is logged.
 * Every notification goes through the same GetNewMessageRunnable, which is handed the notification
 * and then posted to the receive executor.
 */
package app.message.fetch;

import android.util.Log;

import com.google.protobuf.Message;

import app.util2.Logger;
import com.yy.eco.model.http.bean.ErrorCode;
import app.callback.ResultCallback;
import app.dispatch.SafeRunnable;
import app.log.LogManager;
import app.im.core.thread.ThreadFactories;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.xlnet.XLPrivateChatRpc;

public class MsgExecutor {

    /**
     * Holds the process-wide instance; getInstance fills it once and returns the stored one on
     * later calls.
     */
    public static final AtomicReference<MsgExecutor> instanceRef = new AtomicReference<>();
    public GetNewMessageRunnable receiveHandler;

    public ExecutorService processExecutor;

    public ExecutorService receiveExecutor;

    public MsgExecutor() {
        initReceiveExecutor();

        initProcessExecutor();
    }

    /**
     * The class lock lets only one thread build an instance at a time. compareAndSet from null
     * means a stored value is never replaced, and the loop retries if the set fails.
     */
    public static MsgExecutor getInstance() {
        synchronized (MsgExecutor.class) {
            for (; ; ) {
                MsgExecutor instance = instanceRef.get();
                if (instance != null) {
                    return instance;
                }

                instance = new MsgExecutor();
                if (instanceRef.compareAndSet(null, instance)) {
                    return instance;
                }
            }
        }
    }

    public final void initProcessExecutor() {
        processExecutor = Executors.newSingleThreadExecutor(ThreadFactories.create("ProcessMsgTask", false));
    }

    public final void initReceiveExecutor() {
        receiveExecutor = Executors.newSingleThreadExecutor(ThreadFactories.create("ReceiveMsgTask", false));

        if (receiveHandler == null) {
            receiveHandler = new GetNewMessageRunnable();
        }
    }

    public void postProcessTask(final Runnable task) {
        try {
            processExecutor.execute(SafeRunnable.wrap(task));
        } catch (Exception e) {
            // The failed task is not resubmitted here; only a new executor is created, for later
            // tasks.
            initProcessExecutor();

            String msg = Logger.format(" processTaskException" + e.getMessage() + Log.getStackTraceString(e));
            LogManager.getInstance().log("processTaskException", msg);
        }
    }

    /**
     * Runs on the shared process executor. The response has no body, so its code and message come
     * from errorCode. Exceptions thrown by the callback are caught and logged.
     */
    public <T extends Message> void postCallback(final ResultCallback<T> callback, final ErrorCode errorCode) {
        // Posts through the shared instance rather than this object, so callbacks from any
        // MsgExecutor run on the singleton's process thread.
        getInstance().postProcessTask(new Runnable() {
            @Override
            public void run() {
                try {
                    String msg = "processMsgCallback: " + errorCode.getErrorCode() + " " + errorCode.getErrorMessage();
                    Logger.format(msg);
                    // With a null body RpcResponse skips its reflection lookup, so the code comes
                    // only from errorCode and the message has to be set by hand.
                    RpcResponse response = new RpcResponse(errorCode.getErrorCode(), null);
                    response.errorMessage = errorCode.getErrorMessage();
                    callback.onResult(response);
                } catch (Exception e) {
                    String errMsg = Logger.format(" processMsgCallbackException" + e.getMessage() + Log.getStackTraceString(e));
                    LogManager.getInstance().log("processMsgCallbackException", errMsg);
                }
            }
        });
    }

    public void onNewMessage(XLPrivateChatRpc.NewMessageNotificationResp msg) {
        if (receiveHandler == null) {
            receiveHandler = new GetNewMessageRunnable();
        }

        receiveHandler.onNotification(msg);

        // Each notification posts the same handler object again, so several runs of it can wait in
        // the single-thread receive queue and run one after another.
        postNewMessage(receiveHandler);
    }

    public final void postNewMessage(final Runnable runnable) {
        try {
            receiveExecutor.submit(SafeRunnable.wrap(runnable));

        } catch (Exception e) {
            initReceiveExecutor();

            // Unlike postProcessTask, the runnable is retried once on the new executor. If that
            // submit also throws, the exception leaves this method and the log call below is
            // skipped.
            receiveExecutor.submit(SafeRunnable.wrap(runnable));

            String msg = Logger.format(" getNewMsgException" + e.getMessage() + Log.getStackTraceString(e));
            LogManager.getInstance().log("getNewMsgException", msg);
        }
    }

    public long getDefaultToken() {
        return 0;
    }

    public void release() {
    }
}
