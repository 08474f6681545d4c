/*
 * Creates the LFILE table of file entries tied to a dialog and a message local id, with a unique
 * index allowing at most one row per MSG_LOCAL_ID.
 */
package app.db.wcdb.table;

import com.tencent.wcdb.database.SQLiteDatabase;

public class FileTable {
    /**
     * ifNotExists adds IF NOT EXISTS to both statements, so a repeat call with true leaves the
     * table and the index in place.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        String sql = "CREATE TABLE " + constraint + "\"LFILE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "" +
                "\"MSG_LOCAL_ID\" INTEGER NOT NULL ," +
                "\"DIALOG_ID\" INTEGER NOT NULL ," +
                "\"CATEGORY\" INTEGER NOT NULL ," +
                "\"SMALL_KEY\" TEXT," +
                "\"ORIGINAL_KEY\" TEXT," +
                "\"EXTENSION\" TEXT," +
                "\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"ENCRYPT_KEY\" TEXT," +
                "\"BURN_AFTER_READING_FLAG\" INTEGER NOT NULL );";

        db.execSQL(sql);
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LFILE_MSG_LOCAL_ID ON \"LFILE\" (\"MSG_LOCAL_ID\" ASC);");
    }

}
