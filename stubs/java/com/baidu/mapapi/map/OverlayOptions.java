// Stand-in for the Baidu map SDK (not served): what BaiduMap.addOverlay turns into an Overlay, and how that is drawn.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();

    abstract void draw(Canvas canvas, Overlay overlay, BaiduMap map);
}
