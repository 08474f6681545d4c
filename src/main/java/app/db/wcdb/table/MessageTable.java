package app.db.wcdb.table;

import com.tencent.wcdb.database.SQLiteDatabase;

public class MessageTable {
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        // LOCAL_ID is UNIQUE and MSG_ID is not, so only LOCAL_ID identifies a single row. Every
        // INTEGER column is NOT NULL with no default, so inserts must set each. The TEXT columns,
        // including MSG_SEND_TIME_DATE, may be null.
        String sql = "CREATE TABLE " + constraint + "\"LMESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DIALOG_ID\" INTEGER NOT NULL ," +
                "\"ASSOCIATE_ID\" INTEGER NOT NULL ," +
                "\"READ_STATE\" INTEGER NOT NULL ," +
                "\"SEND_STATE\" INTEGER NOT NULL ," +
                "\"RECEIVE_STATE\" INTEGER NOT NULL ," +
                "\"UNDISPOSED_FLAG\" INTEGER NOT NULL ," +
                "\"DECRYPT_FAIL_FLAG\" INTEGER NOT NULL ," +
                "\"MSG_ID\" INTEGER NOT NULL ," +
                "\"LOCAL_ID\" INTEGER NOT NULL UNIQUE ," +
                "\"MSG_STATUS\" INTEGER NOT NULL ," +
                "\"SRC_UIN\" INTEGER NOT NULL ," +
                "\"DEST_UIN\" INTEGER NOT NULL ," +
                "\"IS_OUT\" INTEGER NOT NULL ," +
                "\"SENDER_CATEGORY\" INTEGER NOT NULL ," +
                "\"MSG_CATEGORY\" INTEGER NOT NULL ," +
                "\"MSG_PRE_CONTENT\" TEXT," +
                "\"MSG_POST_CONTENT\" TEXT," +
                "\"MEDIA_FLAG\" INTEGER NOT NULL ," +
                "\"UPLOAD_FLAG\" INTEGER NOT NULL ," +
                "\"MEDIA_CONSTRUCTOR\" INTEGER NOT NULL ," +
                "\"MEDIA_ATTRIBUTE\" TEXT," +
                "\"MSG_SEND_TIME\" INTEGER NOT NULL ," +
                "\"BURN_AFTER_READING_FLAG\" INTEGER NOT NULL ," +
                "\"AT_FLAG\" INTEGER NOT NULL ," +
                "\"REPLY_FLAG\" INTEGER NOT NULL ," +
                "\"REFERENCE_FLAG\" INTEGER NOT NULL ," +
                "\"MSG_ID_REFERENCED\" INTEGER NOT NULL ," +
                "\"REFERENCE_MSG_JSON\" TEXT," +
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"MSG_SEND_TIME_DATE\" TEXT);";

        db.execSQL(sql);
        // Not unique, since many messages share one dialog. It serves lookups and filters by
        // DIALOG_ID without a full table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_LMESSAGE_DIALOG_ID ON \"LMESSAGE\" (\"DIALOG_ID\" ASC);");
    }

}
