/*
 * Creates the USER table, holding one row per UIN, together with a unique index on UIN.
 */
package app.db.wcdb.table;

import com.tencent.wcdb.database.SQLiteDatabase;

public class UserTable {
    /**
     * With ifNotExists true, both statements get IF NOT EXISTS, so calling this on an existing
     * database leaves the table and the index in place. With false, a repeat call fails.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // None of the NOT NULL columns has a default, so an insert must give each of them a value.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UIN\" INTEGER NOT NULL UNIQUE ," +
                "\"NICK_NAME\" TEXT," +
                "\"LANG_CODE\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"SMALL_AVATAR_URL\" TEXT," +
                "\"ORIGINAL_AVATAR_URL\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"QRCODE_STRING\" TEXT," +
                "\"GENDER\" INTEGER NOT NULL ," +
                "\"CONTACT_STATUS\" INTEGER NOT NULL ," +
                "\"ALIAS\" TEXT," +
                "\"IS_BLOCK\" INTEGER NOT NULL ," +
                "\"IS_MATCH\" INTEGER NOT NULL ," +
                "\"NUMBER_IN_PHONE_BOOK\" TEXT," +
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ," +
                "\"XIANLIAO_ID\" TEXT," +
                "\"ALIAS_MOBILE\" TEXT," +
                "\"ALIAS_DESP\" TEXT," +
                "\"SMALL_PHOTO_URL\" TEXT," +
                "\"ORIGINAL_PHOTO_URL\" TEXT," +
                "\"MOMENT_BG_IMAGE_URL\" TEXT," +
                "\"MOMENT_PROFILE\" TEXT," +
                "\"FOLLOWING_FLAG\" INTEGER NOT NULL);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_UIN ON \"USER\" (\"UIN\" ASC);");
    }

}
