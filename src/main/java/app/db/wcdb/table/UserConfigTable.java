/*
 * Defines the USER_CONFIG table, one row per USER_ID, and reads and writes only its
 * MSG_LAST_OFFSET column. saveMsgLastOffset creates the user's row on first use, filling the other
 * NOT NULL columns with 0 so the insert is accepted, and getMsgLastOffset reads the value back.
 */
package app.db.wcdb.table;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

public class UserConfigTable {

    /**
     * The NOT NULL columns besides USER_ID and MSG_LAST_OFFSET, all 0 in a new row.
     */
    public static final String[] ZERO_COLUMNS = {"GENDER", "IS_LOGIN", "M_ENABLE_FIND_BY_PHONE",
            "M_ENABLE_FIND_BY_XIAN_LIAO_ID", "M_ENABLE_FIND_BY_NICKNAME", "ADD_ME_BY_GROUP_FLAG", "ADD_ME_BY_QRCODE_FLAG",
            "ADD_ME_BY_CONTACT_CARD_FLAG", "XIANLIAO_ID_ALREADY_SET_FLAG", "NOTICE_SWITCH", "NOTICE_SOUND", "NOTICE_VIBRATE",
            "NOTICE_SHAKE", "SENDER_NAME", "LOGIN_PWD", "PAY_PWD", "TEXT_SIZE", "SWITCH1", "SWITCH2", "SWITCH3",
            "SAFE_PROTECT_STATE", "MOMENT_NOTICE_LAST_OFFSET", "PAGE_NOTICE_OFFSET", "DISCUSSION_NOTICE_LAST_OFFSET"};

    /**
     * The user's new-message cursor, 0 before the first fetch.
     */
    public static long getMsgLastOffset(SQLiteDatabase db, long userId) {
        // Only one column is selected, so it is read at index 0. USER_ID is unique, so at most one
        // row can match.
        Cursor cursor = db.rawQuery("SELECT MSG_LAST_OFFSET FROM USER_CONFIG WHERE USER_ID = ?", new Object[]{userId});
        long offset = cursor.moveToNext() ? cursor.getLong(0) : 0;
        cursor.close();
        return offset;
    }

    /**
     * Updates the existing row first, and inserts a full new row only when that update touches no
     * rows. For example, saving 100 for user 7 with no row yet inserts USER_ID 7, MSG_LAST_OFFSET
     * 100 and zeros elsewhere; a later save of 150 changes only MSG_LAST_OFFSET.
     */
    public static void saveMsgLastOffset(SQLiteDatabase db, long userId, long offset) {
        ContentValues values = new ContentValues();
        values.put("MSG_LAST_OFFSET", offset);
        if (db.update("USER_CONFIG", values, "USER_ID = ?", new String[]{String.valueOf(userId)}) == 0) {
            values.put("USER_ID", userId);
            // The zeros cover every remaining NOT NULL column, and the TEXT columns are left NULL.
            for (String column : ZERO_COLUMNS) {
                values.put(column, 0);
            }
            db.insertWithOnConflict("USER_CONFIG", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        // A NOT NULL column added here also needs an entry in ZERO_COLUMNS, or the insert in
        // saveMsgLastOffset is rejected for a user who has no row yet.
        String sql = "CREATE TABLE " + constraint + "\"USER_CONFIG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" INTEGER NOT NULL UNIQUE ," +
                "\"MSG_LAST_OFFSET\" INTEGER NOT NULL ," +
                "\"NICK_NAME\" TEXT," +
                "\"LANG_CODE\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"SMALL_AVATAR_URL\" TEXT," +
                "\"ORIGINAL_AVATAR_URL\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"QR_CODE_STRING\" TEXT," +
                "\"XIANLIAO_ID\" TEXT," +
                "\"GENDER\" INTEGER NOT NULL ," +
                "\"IS_LOGIN\" INTEGER NOT NULL ," +
                "\"M_ENABLE_FIND_BY_PHONE\" INTEGER NOT NULL ," +
                "\"M_ENABLE_FIND_BY_XIAN_LIAO_ID\" INTEGER NOT NULL ," +
                "\"M_ENABLE_FIND_BY_NICKNAME\" INTEGER NOT NULL ," +
                "\"ADD_ME_BY_GROUP_FLAG\" INTEGER NOT NULL ," +
                "\"ADD_ME_BY_QRCODE_FLAG\" INTEGER NOT NULL ," +
                "\"ADD_ME_BY_CONTACT_CARD_FLAG\" INTEGER NOT NULL ," +
                "\"XIANLIAO_ID_ALREADY_SET_FLAG\" INTEGER NOT NULL ," +
                "\"NOTICE_SWITCH\" INTEGER NOT NULL ," +
                "\"NOTICE_SOUND\" INTEGER NOT NULL ," +
                "\"NOTICE_VIBRATE\" INTEGER NOT NULL ," +
                "\"NOTICE_SHAKE\" INTEGER NOT NULL ," +
                "\"SENDER_NAME\" INTEGER NOT NULL ," +
                "\"LOGIN_PWD\" INTEGER NOT NULL ," +
                "\"PAY_PWD\" INTEGER NOT NULL ," +
                "\"BACKGROUND\" TEXT," +
                "\"TEXT_SIZE\" INTEGER NOT NULL ," +
                "\"SWITCH1\" INTEGER NOT NULL ," +
                "\"SWITCH2\" INTEGER NOT NULL ," +
                "\"SWITCH3\" INTEGER NOT NULL ," +
                "\"JRMF_UID\" TEXT," +
                "\"JRMF_TOKEN\" TEXT," +
                "\"SAFE_PASSWORD\" TEXT," +
                "\"SAFE_PROTECT_STATE\" INTEGER NOT NULL," +
                "\"SMALL_PHOTO_URL\" TEXT," +
                "\"ORIGINAL_PHOTO_URL\" TEXT," +
                "\"MOMENT_BG_IMAGE_URL\" TEXT," +
                "\"MOMENT_PROFILE\" TEXT," +
                "\"MOMENT_NOTICE_LAST_OFFSET\" INTEGER NOT NULL," +
                "\"PAGE_NOTICE_OFFSET\" INTEGER NOT NULL," +
                "\"DISCUSSION_NOTICE_LAST_OFFSET\" INTEGER NOT NULL);";

        db.execSQL(sql);
    }

}
