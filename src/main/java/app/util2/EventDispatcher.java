/*
 * Runs one background thread with its own message queue and pairs it with a handler on the main
 * thread, so callers can post work to either side through one shared instance. start must come
 * before getLooper, which blocks until the looper exists. The holder class creates the instance on
 * the first call to getInstance.
 */
package app.util2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class EventDispatcher extends HandlerThread {
    public Handler workerHandler, mainHandler;
    public EventDispatcher() {
        super("EventDispatcher");
        start();
        workerHandler = new Handler(getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static class DispatcherHolder {
        public static final EventDispatcher INSTANCE = new EventDispatcher();
    }

    public static EventDispatcher getInstance() {
        return EventDispatcher.DispatcherHolder.INSTANCE;
    }

    public void postToWorker(Runnable r) {
        workerHandler.post(r);
    }

    public void postToMain(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * delay is in milliseconds.
     */
    public void postToMainDelayed(Runnable r, int delay){
        mainHandler.postDelayed(r, delay);
    }

    public void removeFromMain(Runnable r){
        mainHandler.removeCallbacks(r);
    }
}
