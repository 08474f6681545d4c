/*
 * Keeps one open database for the current user in a single shared instance. switchUser closes the
 * previous user's database and opens the new one, and getDatabase hands out that database,
 * reopening it if it was closed. Both methods synchronize on the instance, so a switch and a fetch
 * never interleave.
 */
package app.db.wcdb;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;

import app.chat.DialogManager;
import app.intercept.RequestInterceptor;
import net.braretro.MsgOffsetTracker;

public class WcdbManager {
    /**
     * Starts at Integer.MIN_VALUE so that the first switchUser with an ordinary id is not taken
     * for the current user.
     */
    public long uin = Integer.MIN_VALUE;
    public WcdbOpenHelper dbHelper;

    public Context context;
    public SQLiteDatabase database;

    public static WcdbManager getInstance() {
        return Holder.instance;
    }

    public synchronized void switchUser(Context context, long uin) {

        if (this.uin == uin) {
            return;
        }

        this.uin = uin;
        this.context = context;

        if (database != null && database.isOpen()) {
            database.close();
        }

        if (dbHelper != null) {
            dbHelper = null;
        }

        // init db
        dbHelper = new WcdbOpenHelper(context, this.uin);
        // WAL is set before getWritableDatabase, which opens the file and runs onCreate or
        // onUpgrade as needed.
        dbHelper.setWriteAheadLoggingEnabled(true);
        database = dbHelper.getWritableDatabase();
        // The message cursor, the last fetch the throttle saw and the cached dialogs are the
        // previous user's; they start again from this user's database.
        MsgOffsetTracker.getInstance().lastOffset = 0;
        RequestInterceptor.getInstance().lastRequest = null;
        DialogManager.getInstance().dialogs.clear();
    }

    public synchronized SQLiteDatabase getDatabase() {
        try {
            // A closed or missing database is reopened through the existing helper, or through a
            // new helper built from the stored context and uin. If opening throws, the exception
            // is only printed and the field is returned as it stands, which may be null or closed.
            if (database == null || !database.isOpen()) {
                if (dbHelper != null) {
                    database = dbHelper.getWritableDatabase();
                } else {
                    dbHelper = new WcdbOpenHelper(context, uin);
                    database = dbHelper.getWritableDatabase();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return database;
    }

    public static class Holder {
        public final static WcdbManager instance = new WcdbManager();
    }
}
