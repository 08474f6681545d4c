/*
 * Wraps SharedPreferences. Each Scope maps to a private file named "prefs_" plus the scope name in
 * lower case, so USER uses "prefs_user". Each write goes through apply: the value is in memory at
 * once and reaches disk in the background, so a read right after a put in the same process sees
 * it. Boolean and long values, and putInt, exist only for APP. get and put are aliases of the APP
 * string methods.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings, one SharedPreferences file per scope. Calls without a scope use APP.
 */
public class PrefUtils {

    public enum Scope {
        APP, USER
    }

    public static SharedPreferences prefs(Scope scope, Context context) {
        // The file name comes from the enum constant's name. Renaming a constant therefore
        // switches to a new file, and values stored under the old name are no longer found.
        return context.getSharedPreferences("prefs_" + scope.name().toLowerCase(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(Scope.APP, context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(Scope.APP, context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return getString(Scope.APP, context, key, def);
    }

    public static String getString(Scope scope, Context context, String key, String def) {
        return prefs(scope, context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        putString(Scope.APP, context, key, value);
    }

    public static void putString(Scope scope, Context context, String key, String value) {
        prefs(scope, context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String def) {
        return getString(Scope.APP, context, key, def);
    }

    public static void put(Context context, String key, String value) {
        putString(Scope.APP, context, key, value);
    }

    public static int getInt(Context context, String key, int def) {
        return getInt(Scope.APP, context, key, def);
    }

    public static int getInt(Scope scope, Context context, String key, int def) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type,
        // such as one written by putLong.
        return prefs(scope, context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(Scope.APP, context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(Scope.APP, context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(Scope.APP, context).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String key) {
        remove(Scope.APP, context, key);
    }

    public static void remove(Scope scope, Context context, String key) {
        // Removing a key that isn't there changes nothing.
        prefs(scope, context).edit().remove(key).apply();
    }
}
