/*
 * Static helpers that turn dp sizes into pixels through the application context and build frame
 * and linear layout params from dp values.
 */
package app.dialog2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.ui.BaseApplication;
import app.util2.CommonUtil;

public class DimenUtils {

    public static int dpToPx(float size) {
        // Negative sizes pass through unscaled, so layout constants such as MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) stay intact; for example, dpToPx(-2) returns -2.
        if (size < 0) {
            return (int) size;
        }

        return (int) scaleDp(size);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height,
                                                       int layoutGravity) {
        return new FrameLayout.LayoutParams(
                dpToPx(width), dpToPx(height), layoutGravity);
    }

    public static LinearLayout.LayoutParams createLinear(int width, float height) {
        return new LinearLayout.LayoutParams(
                dpToPx(width), dpToPx(height));
    }

    public static int scaleDp(float dp) {
        return CommonUtil.dp2px(BaseApplication.getAppContext(), dp);
    }

}
