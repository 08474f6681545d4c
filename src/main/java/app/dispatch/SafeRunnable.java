/*
 * Wraps a Runnable so an Exception it throws is printed and logged instead of propagating to
 * whoever called run.
 */
package app.dispatch;

import app.util2.Logger;

import java.util.Arrays;

public class SafeRunnable implements Runnable {

    public Runnable runnable;

    public static SafeRunnable wrap(Runnable runnable) {
        return new SafeRunnable(runnable);
    }

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Only Exception is caught; an Error still propagates.
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(" exception: " + e.getMessage() + "\n " + Arrays.toString(e.getStackTrace()));
        }
    }
}
