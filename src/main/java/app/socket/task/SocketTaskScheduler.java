/*
 * Submits delayed socket events: a server reconnect or a login check, with delays in seconds.
 */
package app.socket.task;

import app.dispatch.Dispatcher;
import app.dispatch.SocketDispatcher;
import app.dispatch.SocketEventCode;
import app.dispatch.SocketState;

import java.util.concurrent.TimeUnit;

/**
 * Socket 任务调度器
 * 负责提交重连与登录检查的延迟任务
 */
public class SocketTaskScheduler {

    /**
     * The dispatcher must be a SocketDispatcher, or the cast throws ClassCastException.
     */
    public static void scheduleReconnect(Dispatcher dispatcher, int delay, boolean force, SocketState currentState, String reason) {
        DefaultTaskDispatcher delegate = DefaultTaskDispatcher.getInstance();
        delegate.isReady();
        ((SocketDispatcher) dispatcher).dispatch(
                SocketEventCode.SocketReconnectServer,
                delay,
                TimeUnit.SECONDS,
                force,
                currentState,
                reason
        );
    }

    public static void scheduleLoginCheck(int delay) {
        // Uses the shared SocketDispatcher instance rather than one passed in.
        SocketDispatcher.getInstance().dispatch(SocketEventCode.LoginCheck, delay, TimeUnit.SECONDS);
    }
}
