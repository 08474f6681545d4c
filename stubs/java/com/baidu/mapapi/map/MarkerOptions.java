// Stand-in for the Baidu map SDK (not served): the icon, point, anchor and layer of a Marker to add. A marker is drawn
// as a dot at its point with the text of its icon's view above it.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private BitmapDescriptor icon;
    private LatLng position;
    float anchorX = 0.5f;
    float anchorY = 1f;
    int zIndex;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(icon, position);
    }

    @Override
    void draw(Canvas canvas, Overlay overlay, BaiduMap map) {
        Marker marker = (Marker) overlay;
        PointF at = map.toScreen(marker.getPosition());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE8541E);
        canvas.drawCircle(at.x, at.y, map.dp(6), paint);
        if (marker.getIcon() != null) {
            paint.setColor(0xFF333333);
            paint.setTextSize(map.dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(marker.getIcon().text, at.x, at.y - map.dp(10), paint);
        }
    }
}
