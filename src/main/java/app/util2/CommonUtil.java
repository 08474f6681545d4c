/*
 * Static helpers that the app can call without holding a Context. Resource, conversion and version
 * lookups resolve through the application context from BaseApplication, not an Activity's. Many
 * methods are aliases that forward to one implementation (dp2px, hideKeyboard, showSoftKeyboard,
 * formatDate), so a change to that implementation changes every alias. The only shared state is
 * lastClickTime, which isFastClick reads and writes under the class lock.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.ui.BaseApplication;
import com.yy.eco.model.user.UserCenter;

/**
 * App-wide helpers: resources of the application context, unit conversion, keyboard, dates.
 */
public class CommonUtil {
    /** Clicks closer together than this count as one (the app's click throttle). */
    public static final long CLICK_INTERVAL = 500;
    /**
     * Time of the last click that isFastClick let through, in milliseconds since the epoch. It
     * starts at 0, so the first call returns false. There is one stamp for the whole app, so a
     * click on one button throttles a click on any other button within the interval.
     */
    private static long lastClickTime;

    /**
     * Same context as getAppContext; both delegate to BaseApplication.
     */
    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * The resource string is filled in the way String.format does it: "%1$d items" with 3 gives "3
     * items".
     */
    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies dp by the display density, and the cast truncates without
        // rounding. For example, 10.5 dp at density 1.5 gives 15.75, which returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(float dp) {
        return dp2px(getContext(), dp);
    }

    /**
     * This overload and the dpToPx and toPixels overloads below all forward to dp2px and give
     * identical results.
     */
    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(getContext(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(getContext(), dp);
    }

    /**
     * The int is widened to float, so dpToPx(3) and dpToPx(3f) return the same value.
     */
    public static int dpToPx(int dp) {
        return dp2px(getContext(), dp);
    }

    public static int toPixels(int dp) {
        return dp2px(getContext(), dp);
    }

    public static int spToPx(Context context, float sp) {
        // Like dp2px, but also scaled by the user's font size setting, and truncated the same way.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        // Read from the current display metrics, so width and height swap when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only identifies the window through its token; any view in the same window hides
        // the same keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftKeyboard(View view) {
        hideKeyboard(view);
    }

    public static void showSoftKeyboard(View view) {
        // Focus comes first because the keyboard is shown for the focused input view; without
        // focus the request can be ignored.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT lets the system decline the request, for example when a hardware keyboard
        // is attached.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(View view) {
        showSoftKeyboard(view);
    }

    public static boolean isKeyboardShown(View view) {
        // The insets are null before the view is attached to a window, which counts as not shown.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /** True when called again within CLICK_INTERVAL of the last call that returned false. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: a call at t=1000 passes and stores 1000. Calls at 1300 and 1499 return true
        // without moving the stamp, and a call at 1500 passes again. Throttled calls therefore
        // never extend the window.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void handleLongPress(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    public static boolean hasMinLength(String text, int length) {
        // Null counts as too short. Length is counted in UTF-16 chars, so a character outside the
        // basic plane counts as 2.
        return text != null && text.length() >= length;
    }

    /** True when the text holds a CJK ideograph. */
    public static boolean isChinese(String text) {
        // The null check in the loop condition makes null return false. The loop stops at the
        // first Han char it finds.
        for (int i = 0; text != null && i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    public static String formatDate(long time) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe. The
        // default time zone applies, so 0 gives "1970-01-01 08:00" at UTC+8.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String toDate(long time) {
        return formatDate(time);
    }

    public static String getTimeString() {
        // Current wall-clock time to the millisecond, in the default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }

    public static String getMobileBrand() {
        return Build.BRAND;
    }

    public static String getVersionName() {
        // Any failure, such as the package not being found, yields "" instead of an exception.
        try {
            Context context = getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device's API level, recorded with monitor reports.
     */
    public static int getLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The signed-in user's id, recorded with monitor reports.
     */
    public static long getUserId() {
        return UserCenter.getInstance().getUserId();
    }

    public static String getDebugInfo() {
        // One-line summary such as "brand model sdk 33 app 1.2.0"; the app part is empty when
        // getVersionName fails.
        return Build.BRAND + " " + Build.MODEL + " sdk " + Build.VERSION.SDK_INT + " app " + getVersionName();
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // The colour is resolved against the activity, so the activity's theme applies to it.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
