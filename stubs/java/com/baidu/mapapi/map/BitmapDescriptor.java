// Stand-in for the Baidu map SDK (not served): a marker image, made from a drawable resource or a view, and the
// text that view shows (what the map draws beside a marker's dot).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resourceId;
    View view;
    final String text;

    BitmapDescriptor(int resourceId, View view, String text) {
        this.resourceId = resourceId;
        this.view = view;
        this.text = text;
    }

    public void recycle() {
        view = null;
    }
}
