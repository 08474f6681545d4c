/*
 * Defines the LDIALOG table and converts between its rows and LDialog objects, mapping only part
 * of the columns. save writes a dialog through toContentValues, replacing on a clash of the unique
 * DIALOG_ID, and query reads one back through fromCursor. The eighteen columns written from the
 * dialog are the same eighteen read back.
 */
package app.db.wcdb.table;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.yy.imm.bean.LDialog;

public class DialogTable {

    /**
     * With ifNotExists true, both the table and its index get IF NOT EXISTS, so a repeat call
     * leaves them alone. With false, a second call fails because the table already exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Most columns are NOT NULL with no default, so every insert has to supply them, which
        // toContentValues does through ZERO_COLUMNS. The TEXT columns and DISCUSSION_FLAG may stay
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LDIALOG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DIALOG_ID\" INTEGER NOT NULL ," +
                "\"DIALOG_TITLE\" TEXT," +
                "\"SMALL_AVATAR_URL\" TEXT," +
                "\"BACKGROUND_IMAGE\" TEXT," +
                "\"STICKY_FLAG\" INTEGER NOT NULL ," +
                "\"MUTE_FLAG\" INTEGER NOT NULL ," +
                "\"BLOCK_FLAG\" INTEGER NOT NULL ," +
                "\"BURN_AFTER_READING_FLAG\" INTEGER NOT NULL ," +
                "\"TAKE_SCREENSHOT_FLAG\" INTEGER NOT NULL ," +
                "\"GROUP_FLAG\" INTEGER NOT NULL ," +
                "\"TOTAL_MEMBER_NUMBER\" INTEGER NOT NULL ," +
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," +
                "\"TOP_MESSAGE_SRC_UIN\" INTEGER NOT NULL ," +
                "\"TOP_MESSAGE_SRC_NAME\" TEXT," +
                "\"TOP_MESSAGE_IS_OUT\" INTEGER NOT NULL ," +
                "\"TOP_MESSAGE_PRE_CONTENT\" TEXT," +
                "\"TOP_MESSAGE_POST_CONTENT\" TEXT," +
                "\"TOP_MESSAGE_MEDIA_FLAG\" INTEGER NOT NULL ," +
                "\"TOP_MESSAGE_MEDIA_CONSTRUCTOR\" INTEGER NOT NULL ," +
                "\"TOP_MESSAGE_SEND_TIME\" INTEGER NOT NULL ," +
                "\"REFERENCE_FLAG\" INTEGER NOT NULL ," +
                "\"DRAFT_TEXT\" TEXT," +
                "\"TOP_MSG_LOCAL_ID\" INTEGER NOT NULL ," +
                "\"TOP_MSG_STATUS\" INTEGER NOT NULL ," +
                "\"CHAT_FLAG\" INTEGER NOT NULL ," +
                "\"KICK_FLAG\" INTEGER NOT NULL ," +
                "\"DIALOG_KEY_VERSION\" INTEGER NOT NULL ," +
                "\"AES_KEY\" TEXT," +
                "\"AES_IV\" TEXT," +
                "\"DELETE_FLAG\" INTEGER NOT NULL ," +
                "\"QR_CODE_URL\" TEXT," +
                "\"ORIGINAL_AVATAR_URL\" TEXT," +
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ," +
                "\"SHARING_GROUP_FLAG\" INTEGER NOT NULL ," +
                "\"GROUP_MSG_SEQ_OFFSET\" INTEGER NOT NULL ," +
                "\"GETTING_GROUP_MSG_SEQ_OFFSET\" INTEGER NOT NULL ," +
                "\"LAST_POKE_TIME\" INTEGER NOT NULL ," +
                "\"MSG_LIFETIME_FLAG\" INTEGER NOT NULL ," +
                "\"MSG_LIFETIME\" INTEGER NOT NULL ," +
                "\"LAST_CLEAR_TIME\" INTEGER NOT NULL ," +
                "\"DISCUSSION_FLAG\" INTEGER);");

        // The unique index on DIALOG_ID is what makes save replace a stored dialog instead of
        // adding a second row for it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LDIALOG_DIALOG_ID ON \"LDIALOG\" (\"DIALOG_ID\" ASC);");
    }

    /**
     * The NOT NULL columns LDialog does not hold, all 0.
     */
    public static final String[] ZERO_COLUMNS = {"STICKY_FLAG", "MUTE_FLAG", "BLOCK_FLAG", "TAKE_SCREENSHOT_FLAG",
            "TOTAL_MEMBER_NUMBER", "REFERENCE_FLAG", "TOP_MSG_STATUS", "CHAT_FLAG", "DIALOG_KEY_VERSION", "DELETE_FLAG",
            "IS_RECORD_ENCRYPT", "SHARING_GROUP_FLAG", "GROUP_MSG_SEQ_OFFSET", "GETTING_GROUP_MSG_SEQ_OFFSET",
            "LAST_POKE_TIME", "LAST_CLEAR_TIME"};

    /**
     * The zeros go in first and the dialog's own fields after. None of those fields is in
     * ZERO_COLUMNS, so no real value is overwritten. Columns not put here, such as AES_KEY or
     * QR_CODE_URL, stay NULL in the row written.
     */
    public static ContentValues toContentValues(LDialog dialog) {
        ContentValues values = new ContentValues();
        for (String column : ZERO_COLUMNS) {
            values.put(column, 0);
        }
        values.put("DIALOG_ID", dialog.dialogId);
        values.put("DIALOG_TITLE", dialog.dialogTitle);
        values.put("SMALL_AVATAR_URL", dialog.smallAvatarUrl);
        // Boolean fields such as groupFlag are stored as 1 or 0, and fromCursor turns them back
        // into true or false by comparing with 0.
        values.put("GROUP_FLAG", dialog.groupFlag);
        values.put("UNREAD_COUNT", dialog.unreadCount);
        values.put("BURN_AFTER_READING_FLAG", dialog.burnAfterReadingFlag);
        values.put("KICK_FLAG", dialog.kickFlag);
        values.put("MSG_LIFETIME_FLAG", dialog.msgLifetimeFlag);
        values.put("MSG_LIFETIME", dialog.msgLifetime);
        values.put("TOP_MESSAGE_SRC_UIN", dialog.topMessageSrcUin);
        values.put("TOP_MESSAGE_IS_OUT", dialog.topMessageIsOut);
        values.put("TOP_MESSAGE_PRE_CONTENT", dialog.topMessagePreContent);
        values.put("TOP_MESSAGE_POST_CONTENT", dialog.topMessagePostContent);
        values.put("TOP_MESSAGE_MEDIA_FLAG", dialog.topMessageMediaFlag);
        values.put("TOP_MESSAGE_MEDIA_CONSTRUCTOR", dialog.topMessageMediaConstructor);
        values.put("TOP_MESSAGE_SEND_TIME", dialog.topMessageSendTime);
        values.put("TOP_MSG_LOCAL_ID", dialog.topMsgLocalId);
        values.put("DRAFT_TEXT", dialog.draftText);
        return values;
    }

    /**
     * Reads the cursor's current row by column name. The cursor must be positioned on a row and
     * carry these columns, as SELECT * does; columns outside the eighteen mapped ones are not
     * read.
     */
    public static LDialog fromCursor(Cursor cursor) {
        LDialog dialog = new LDialog();
        dialog.dialogId = cursor.getLong(cursor.getColumnIndex("DIALOG_ID"));
        dialog.dialogTitle = cursor.getString(cursor.getColumnIndex("DIALOG_TITLE"));
        dialog.smallAvatarUrl = cursor.getString(cursor.getColumnIndex("SMALL_AVATAR_URL"));
        dialog.groupFlag = cursor.getInt(cursor.getColumnIndex("GROUP_FLAG")) != 0;
        dialog.unreadCount = cursor.getInt(cursor.getColumnIndex("UNREAD_COUNT"));
        dialog.burnAfterReadingFlag = cursor.getInt(cursor.getColumnIndex("BURN_AFTER_READING_FLAG")) != 0;
        dialog.kickFlag = cursor.getInt(cursor.getColumnIndex("KICK_FLAG")) != 0;
        dialog.msgLifetimeFlag = cursor.getInt(cursor.getColumnIndex("MSG_LIFETIME_FLAG")) != 0;
        dialog.msgLifetime = cursor.getInt(cursor.getColumnIndex("MSG_LIFETIME"));
        dialog.topMessageSrcUin = cursor.getLong(cursor.getColumnIndex("TOP_MESSAGE_SRC_UIN"));
        dialog.topMessageIsOut = cursor.getInt(cursor.getColumnIndex("TOP_MESSAGE_IS_OUT")) != 0;
        dialog.topMessagePreContent = cursor.getString(cursor.getColumnIndex("TOP_MESSAGE_PRE_CONTENT"));
        dialog.topMessagePostContent = cursor.getString(cursor.getColumnIndex("TOP_MESSAGE_POST_CONTENT"));
        dialog.topMessageMediaFlag = cursor.getInt(cursor.getColumnIndex("TOP_MESSAGE_MEDIA_FLAG")) != 0;
        dialog.topMessageMediaConstructor = cursor.getInt(cursor.getColumnIndex("TOP_MESSAGE_MEDIA_CONSTRUCTOR"));
        dialog.topMessageSendTime = cursor.getLong(cursor.getColumnIndex("TOP_MESSAGE_SEND_TIME"));
        dialog.topMsgLocalId = cursor.getLong(cursor.getColumnIndex("TOP_MSG_LOCAL_ID"));
        dialog.draftText = cursor.getString(cursor.getColumnIndex("DRAFT_TEXT"));
        return dialog;
    }

    public static LDialog query(SQLiteDatabase db, long dialogId) {
        // DIALOG_ID is unique, so at most one row matches. Null is returned when none does, and
        // the cursor is closed in both cases.
        Cursor cursor = db.rawQuery("SELECT * FROM LDIALOG WHERE DIALOG_ID = ?", new Object[]{dialogId});
        LDialog dialog = cursor.moveToNext() ? fromCursor(cursor) : null;
        cursor.close();
        return dialog;
    }

    /**
     * Inserts the dialog or replaces its stored row (DIALOG_ID is unique).
     */
    public static void save(SQLiteDatabase db, LDialog dialog) {
        // REPLACE deletes the clashing row and inserts a new one. The row therefore gets a new
        // _id, and every column that toContentValues doesn't set goes back to 0 or NULL.
        db.insertWithOnConflict("LDIALOG", null, toContentValues(dialog), SQLiteDatabase.CONFLICT_REPLACE);
    }
}
