/*
 * Runnable with a string key by which SocketDispatcher.scheduleOnce groups pending runs.
 */
package app.dispatch;

public interface KeyedRunnable extends Runnable {
    String getKey();
}
