/*
 * Opens a user's encrypted database at schema version 1, with its file name and key taken from
 * DbNames for the user id. The first open creates all six tables, and opening a file with an older
 * version hands the step-by-step upgrade to DbUpdateHelper.
 */
package app.db.wcdb;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

import app.db.wcdb.table.DialogTable;
import app.db.wcdb.table.FileTable;
import app.db.wcdb.table.MessageTable;
import app.db.wcdb.table.UserConfigTable;
import app.db.wcdb.table.UserTable;
import app.notify.db.NotifyMsgTable;

public class WcdbOpenHelper extends SQLiteOpenHelper {
    public WcdbOpenHelper(Context context, long uid) {
        // The bytes of the key string are passed as the database password.
        super(context, DbNames.getFileName(uid), DbNames.getKey(uid).getBytes(), null, null, 1, null);

    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        UserTable.createTable(database, true);
        UserConfigTable.createTable(database, true);
        DialogTable.createTable(database,true);
        FileTable.createTable(database,true);
        MessageTable.createTable(database,true);
        NotifyMsgTable.createTable(database,true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        new DbUpdateHelper(database).migrate(oldVersion, newVersion);

    }
}
