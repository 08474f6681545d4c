/*
 * Converts longitude/latitude pairs between the WGS-84, GCJ-02 and BD-09 systems named in its
 * methods. wgs84ToGcj02 adds an offset from calcOffset, which evaluates two polynomial-plus-sine
 * series (transformLng, transformLat) around a shifted origin and scales them into degrees with
 * the ellipsoid constants A and EE. Points outside the fixed box of isOutOfChina are returned
 * unchanged. The BD-09 steps work in polar form, nudging radius and angle and then applying a
 * fixed shift, and wgs84ToBd09 chains both steps. All methods are static and keep no state.
 */
package app.util2;

public class CoordinateConverter {
    /**
     * The constructor takes longitude first, then latitude, the reverse of the field order; every
     * call in this class passes them in that order.
     */
    public static class GeoPoint {
        public double lat;
        public double lng;
        public GeoPoint (double lng, double lat){
            this.lat = lat;
            this.lng = lng;
        }
        public double getLng() {
            return lng;
        }
        public double getLat() {
            return lat;
        }
    }

    /**
     * Outside the box the input comes back as a new point with the same values, so callers always
     * get a non-null GeoPoint.
     */
    public static GeoPoint wgs84ToGcj02(double lng, double lat) {
        if (isOutOfChina(lng, lat)) {
            return new GeoPoint(lng, lat);
        }

        double [] offset = calcOffset(lng, lat);
        double mglng = lng + offset[0];
        double mglat = lat + offset[1];
        return new GeoPoint(mglng, mglat);
    }

    public static GeoPoint gcj02ToBd09(double lng, double lat) {
        // Treats (lng, lat) as a plane vector: z is its length and theta its angle, each perturbed
        // by a small sine or cosine term before converting back and adding the fixed shift.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new GeoPoint(bd_lng, bd_lat);
    }

    /**
     * The inverse of gcj02ToBd09.
     */
    public static GeoPoint bd09ToGcj02(double lng, double lat) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        // Undoes the steps in reverse order: the shift is removed first, then the perturbations
        // are subtracted. Those perturbations are computed from the shifted values rather than the
        // original inputs, so a round trip comes back close to the start but not exactly to it.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new GeoPoint(z * Math.cos(theta), z * Math.sin(theta));
    }

    public static GeoPoint wgs84ToBd09(double lng, double lat) {
        GeoPoint point = wgs84ToGcj02(lng, lat);
        return gcj02ToBd09(point.getLng(), point.getLat());
    }

    /**
     * lat * X_PI is the radian measure of 3000 × lat degrees.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * 第一偏心率的平方
     */
    private static final double EE = 0.00669342162296594323;
    /**
     * 长半轴
     */
    private static final double A = 6378245.0;

    public static boolean isOutOfChina(double lng, double lat) {
        // The tests are strict, so the edge values themselves count as inside.
        if (lng < 72.004 || lng > 137.8347) {
            return true;
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

    public static double transformLng(double lng, double lat) {
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLat(double lng, double lat) {
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double[] calcOffset(double lng, double lat) {
        double[] lngLat = new double[2];
        // Both series are evaluated at offsets from the point (105, 35), which is their origin.
        double dlng = transformLng(lng - 105.0, lat - 35.0);
        double dlat = transformLat(lng - 105.0, lat - 35.0);

        // magic becomes 1 − EE·sin²(lat). With it, the next lines divide by the length of one
        // degree of longitude (parallel radius) and of latitude (meridian radius) on the ellipsoid
        // with semi-axis A, turning the series values into degree offsets.
        double radlat = lat / 180.0 * Math.PI;

        double magic = Math.sin(radlat);
        magic = 1 - EE * magic * magic;
        double sqrtmagic = Math.sqrt(magic);

        dlng = (dlng * 180.0) / (A / sqrtmagic * Math.cos(radlat) * Math.PI);
        dlat = (dlat * 180.0) / ((A * (1 - EE)) / (magic * sqrtmagic) * Math.PI);

        // Index 0 holds the longitude offset and index 1 the latitude offset, both in degrees.
        lngLat[0] = dlng;
        lngLat[1] = dlat;

        return lngLat;
    }
}
