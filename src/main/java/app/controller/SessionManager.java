/*
 * Process-wide singleton that holds the signed-in account and the message observer (a MessageStore
 * from the start), and reacts when the app comes to the foreground. The JVM builds INSTANCE when
 * InstanceHolder first loads, so getInstance is lazy without locking. account stays null until
 * something assigns it, so callers of getAccount().getUserId() need that done first.
 */
package app.controller;

import net.braretro.NettyClient;
import app.dispatch.SocketDispatcher;
import app.message.fetch.MessageStore;
import app.dispatch.SocketState;
import app.socket.task.SocketTaskScheduler;

public class SessionManager {

    public static class InstanceHolder {
        public static final SessionManager INSTANCE = new SessionManager();
    }

    public static SessionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The signed-in user: UserCenter, which sets itself here when the application starts.
     */
    public AccountInfo account;

    public AccountInfo getAccount() {
        return account;
    }

    public SessionObserver observer = new MessageStore();

    public SessionObserver getObserver() {
        return observer;
    }

    /**
     * A login check is queued in every case; a live connection is then probed, and otherwise a
     * reconnect is queued.
     */
    public void reportForeground() {
        SocketTaskScheduler.scheduleLoginCheck(10);
        if (NettyClient.getInstance().isConnected()) {
            NettyClient.getInstance().testNetwork();
        } else {
            SocketTaskScheduler.scheduleReconnect(SocketDispatcher.getInstance(), 1, false, SocketState.Socket, "onBecameForeground");
        }
    }
}
