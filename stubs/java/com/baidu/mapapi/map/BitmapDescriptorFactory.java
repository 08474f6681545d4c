// Stand-in for the Baidu map SDK (not served): makes marker images. A view is measured and laid out at its own
// size, as the map would before drawing it; the texts it shows are kept for the marker's label.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null, "");
    }

    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return new BitmapDescriptor(0, view, text(view));
    }

    /** The texts of the shown text views in a view, one after another. */
    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String part = text(((ViewGroup) view).getChildAt(i));
            text.append(text.length() > 0 && !part.isEmpty() ? " " : "").append(part);
        }
        return text.toString();
    }
}
