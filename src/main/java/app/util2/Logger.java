/*
 * Every call ends in android.util.Log, with the message prefixed by the calling thread's name, as
 * in "[main] saved". The debug forms all go through d(tag, msg), which returns the prefixed line.
 * The info and error forms call Log.i and Log.e directly and return nothing. Calls without a tag
 * use TAG.
 */
package app.util2;

import android.util.Log;

/**
 * The app's log: static calls over android.util.Log. The String-returning forms give back the
 * line they wrote, for callers that report it further.
 */
public class Logger {
    public static final String TAG = "uupet";

    /**
     * Built on each call from the current thread, so the prefix names the thread that logged.
     */
    private static String line(String msg) {
        return "[" + Thread.currentThread().getName() + "] " + msg;
    }

    public static String format(String msg) {
        return d(TAG, msg);
    }

    public static String formatLog(String tag, String msg) {
        return d(tag, msg);
    }

    /**
     * Logs msg at debug level like d; no stack is added.
     */
    public static String formatStack(String tag, String msg) {
        return d(tag, msg);
    }

    public static String d(String msg) {
        return d(TAG, msg);
    }

    public static String d(String tag, String msg) {
        String line = line(msg);
        Log.d(tag, line);
        return line;
    }

    public static String log(String msg) {
        return d(TAG, msg);
    }

    public static String log(String tag, String msg) {
        return d(tag, msg);
    }

    public static String logAndGet(String tag, String msg) {
        return d(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, line(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, line(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, line(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, line(msg));
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, line(msg), e);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, line(msg), e);
    }

    public static void e(String tag, Throwable e) {
        // String.valueOf turns a null message into "null", giving the line "[thread] null". The
        // Throwable still goes to Log.e with its stack trace.
        Log.e(tag, line(String.valueOf(e.getMessage())), e);
    }

    public static void exception(String tag, Throwable e) {
        e(tag, e);
    }

    public static void f(String tag, Throwable e) {
        e(tag, e);
    }
}
