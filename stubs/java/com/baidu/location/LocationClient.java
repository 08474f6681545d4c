// Stand-in for the Baidu location SDK (vendor SDK with Android-only native code, not served): LocationClient hands
// on to the platform's LocationManager (GPS) and reports each fix to its listeners, converted to Baidu's bd09ll
// coordinates when the option asks for them.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import app.util2.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener platformListener = this::report;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!agreePrivacy || !option.isOpenGps()) {
            return;
        }
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, Math.max(option.scanSpan, 0), 0,
                    platformListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException noPermissionOrProvider) {
            // no location permission or no GPS: no fixes, as with the SDK
        }
    }

    public void stop() {
        manager.removeUpdates(platformListener);
    }

    private void report(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if ("bd09ll".equalsIgnoreCase(option.coorType)) {
            CoordinateConverter.GeoPoint point = CoordinateConverter.wgs84ToBd09(longitude, latitude);
            latitude = point.getLat();
            longitude = point.getLng();
        }
        BDLocation fix = new BDLocation(latitude, longitude, location.getAccuracy());
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
