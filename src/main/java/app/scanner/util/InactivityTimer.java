/*
 * Keeps one delayed finish pending on the main looper. Every onActivity pushes it five minutes
 * past the current time, while onPause and shutdown cancel it.
 */
package app.scanner.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a read, so the camera isn't left running.
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finishActivity;

    public InactivityTimer(Context context) {
        this.context = context;
        onActivity();
    }

    public void onActivity() {
        // Removing the callback first means repeated calls never stack extra finishes.
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        handler.removeCallbacks(finish);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }

    private void finishActivity() {
        // For a context that is not an Activity, the timeout does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
