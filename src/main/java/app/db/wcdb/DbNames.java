/*
 * Derives a user's database file name and key from the id by Base64-encoding its decimal digits,
 * so 42 gives key NDI= and file wc_NDI=.db. Id 0 uses the word default instead, encoded in the key
 * but plain in wc_default.db.
 */
package app.db.wcdb;

import android.util.Base64;

public class DbNames {
    public static String getKey(long uid) {
        String u = String.valueOf(uid);
        if (uid == 0) {
            u = "default";
        }
        return Base64.encodeToString(u.getBytes(), Base64.NO_WRAP);
    }

    public static String getFileName(long uid) {
        String name;
        if (uid == 0) {
            name = "wc_default.db";
        } else {
            name = "wc_" + Base64.encodeToString(String.valueOf(uid).getBytes(), Base64.NO_WRAP) + ".db";
        }
        return name;
    }
}
