// Stand-in for the Baidu map SDK (not served): BaiduMap keeps the overlays added to it, the map type and status,
// the my-location layer and its listeners; draw() places the overlays by the map status (Mercator, at Baidu's scale)
// over a plain background, and snapshot() draws the MapView into a bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    void loaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlay.options = options;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.map = null;
        }
        overlays.clear();
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /** Circles and lines, then markers on top, placed by the map status; nothing but the background without a centre. */
    void draw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        if (mapStatus.target == null) {
            return;
        }
        List<Overlay> sorted = new ArrayList<>(overlays);
        sorted.sort(Comparator.comparing(o -> o instanceof Marker));
        for (Overlay o : sorted) {
            o.options.draw(canvas, o, this);
        }
    }

    /** Where a point falls on the view, in pixels. */
    PointF toScreen(LatLng point) {
        double scale = 6378137 * pixelsPerMetre();
        return new PointF((float) (view.getWidth() / 2.0 + Math.toRadians(point.longitude - mapStatus.target.longitude) * scale),
                (float) (view.getHeight() / 2.0 + (mercator(mapStatus.target.latitude) - mercator(point.latitude)) * scale));
    }

    /** A length in metres at a latitude, in pixels. */
    float toPixels(double metres, double latitude) {
        return (float) (metres * pixelsPerMetre() / Math.cos(Math.toRadians(latitude)));
    }

    float dp(float value) {
        return value * view.getResources().getDisplayMetrics().density;
    }

    /** Baidu's scale at the equator: a pixel a metre at zoom 18, twice as many each level up (zoom 4 to 21, 12 unset). */
    private double pixelsPerMetre() {
        float zoom = mapStatus.zoom < 0 ? 12 : Math.max(4, Math.min(21, mapStatus.zoom));
        return Math.pow(2, zoom - 18);
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }
}
