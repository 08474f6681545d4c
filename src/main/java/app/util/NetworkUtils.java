/*
 * Reads the device's network state from system services: whether the active network is connected,
 * and which country the mobile network reports. When a system service is unavailable, the code
 * returns false instead of throwing.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Network state checks.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the mobile network's country is known and is not China.
     */
    public static boolean isForeignNetwork(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager == null ? null : manager.getNetworkCountryIso();
        // The comparison ignores case, so "CN" and "cn" both count as China. An empty or null code
        // gives false.
        return !TextUtils.isEmpty(country) && !"cn".equalsIgnoreCase(country);
    }
}
