/*
 * Shows toasts with the application context. The plain-message methods reuse one shared Toast, so
 * a new message changes its text and duration instead of creating another toast.
 */
package app.util2;

import android.view.Gravity;
import android.widget.Toast;

import app.base.ui.BaseApplication;

public class ToastUtil {

    public static Toast currentToast;

    public static Toast showToast(CharSequence msg, int duration) {
        // Created on first use and kept in a static field for the life of the process.
        if (currentToast == null) {
            currentToast = Toast.makeText(BaseApplication.getAppContext(), msg, duration);
        } else {
            currentToast.setText(msg);
            currentToast.setDuration(duration);
        }
        return currentToast;
    }
    public static void showShort(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT).show();
    }
    public static void showShortRes(int strResId) {
        showToast(BaseApplication.getAppContext().getResources().getString(strResId), Toast.LENGTH_SHORT).show();
    }
    public static void showLong(CharSequence msg) {
        showToast(msg, Toast.LENGTH_LONG).show();
    }
    /**
     * Builds a fresh Toast each time, separate from currentToast, so it can take its own gravity
     * and leaves the shared toast alone.
     */
    public static void showCentered(CharSequence message){
        Toast toast = Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
