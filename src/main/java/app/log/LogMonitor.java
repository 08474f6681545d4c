/*
 * Detects main-thread stalls: a Printer on the main Looper sees the begin and end lines that
 * Looper logs around each message, arming a 5-second timer on a background thread at the start and
 * disarming it at the end. If a message outlasts the timer, the main thread's stack is dumped into
 * LogManager. After ten dumps, no further timers are armed.
 */
package app.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Printer;

import app.util2.Logger;

public class LogMonitor {
    public static void installPrinter() {
        // Replaces any printer already set on the main Looper.
        Looper.getMainLooper().setMessageLogging(
                new Printer() {
                    @Override
                    public void println(String x) {

                        if (x.startsWith(">>>>> Dispatching")) {
                            Watchdog.getInstance().start2();
                        }
                        if (x.startsWith("<<<<< Finished")) {
                            Watchdog.getInstance().stop();
                        }
                    }
                });
    }


    public static class Watchdog {

        public static final String TAG = Watchdog.class.getSimpleName();
        public static Watchdog INSTANCE = new Watchdog();
        public static int count = 0;

        public static String getTag() {
            return TAG;
        }

        public static int nextId() {
            return count++;
        }


        public static Watchdog getInstance() {
            return INSTANCE;
        }


        // dumps the main thread's stack when a message takes too long
        public static Runnable dumpTask = new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                // Runs on the log thread while the main thread is still inside the slow message,
                // so the stack shows where it is stuck.
                StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
                for (StackTraceElement s : stackTrace) {
                    sb.append(s.toString() + "\n");
                }
                getTag();
                String log = Logger.formatStack(TAG, sb.toString());
                LogManager.getInstance().log("kaka", log);
                nextId();
            }
        };

        public HandlerThread thread;
        public Handler handler;

        public Watchdog() {
            this.thread = new HandlerThread("log");
            // Started first because getLooper returns null for a thread that is not running.
            this.thread.start();

            this.handler = new Handler(thread.getLooper());
        }


        public void start2() {
            if (count < 10) {
                handler.postDelayed(dumpTask, 5 * 1000);
            }
        }

        public void stop() {
            // Cancels the pending dump if it has not run yet.
            handler.removeCallbacks(dumpTask);
        }
    }
}
