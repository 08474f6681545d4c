/*
 * Defines the LMESSAGE table and maps every column except _id between rows and LMessage objects.
 * Single-message writes and lookups are keyed by the unique LOCAL_ID. The two paging queries
 * select one dialog's messages by send time, with _id breaking ties, and both return their lists
 * oldest first.
 */
package app.db.wcdb.table;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.yy.imm.bean.LMessage;

import java.util.LinkedList;
import java.util.List;

public class MessageTable {
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        // LOCAL_ID is the only unique column besides _id, so insert's ignore-on-conflict and the
        // WHERE clauses of update and delete all key on it. MSG_ID is not unique.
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
        // This index is not unique, since a dialog holds many messages; it serves the DIALOG_ID
        // filters of the paging queries.
        db.execSQL("CREATE INDEX " + constraint + "IDX_LMESSAGE_DIALOG_ID ON \"LMESSAGE\" (\"DIALOG_ID\" ASC);");
    }

    /**
     * Every column but _id.
     */
    public static ContentValues toContentValues(LMessage msg) {
        // _id is left out, so an insert gets a fresh autoincrement id and an update never changes
        // the stored one.
        ContentValues values = new ContentValues();
        values.put("DIALOG_ID", msg.dialogId);
        values.put("ASSOCIATE_ID", msg.associateId);
        values.put("READ_STATE", msg.readState);
        values.put("SEND_STATE", msg.sendState);
        values.put("RECEIVE_STATE", msg.receiveState);
        values.put("UNDISPOSED_FLAG", msg.undisposedFlag);
        values.put("DECRYPT_FAIL_FLAG", msg.decryptFailFlag);
        values.put("MSG_ID", msg.msgId);
        values.put("LOCAL_ID", msg.localId);
        values.put("MSG_STATUS", msg.msgStatus);
        values.put("SRC_UIN", msg.srcUin);
        values.put("DEST_UIN", msg.destUin);
        values.put("IS_OUT", msg.isOut);
        values.put("SENDER_CATEGORY", msg.senderCategory);
        values.put("MSG_CATEGORY", msg.msgCategory);
        values.put("MSG_PRE_CONTENT", msg.msgPreContent);
        values.put("MSG_POST_CONTENT", msg.msgPostContent);
        values.put("MEDIA_FLAG", msg.mediaFlag);
        values.put("UPLOAD_FLAG", msg.uploadFlag);
        values.put("MEDIA_CONSTRUCTOR", msg.mediaConstructor);
        values.put("MEDIA_ATTRIBUTE", msg.mediaAttribute);
        values.put("MSG_SEND_TIME", msg.msgSendTime);
        values.put("BURN_AFTER_READING_FLAG", msg.burnAfterReadingFlag);
        values.put("AT_FLAG", msg.atFlag);
        values.put("REPLY_FLAG", msg.replyFlag);
        values.put("REFERENCE_FLAG", msg.referenceFlag);
        values.put("MSG_ID_REFERENCED", msg.msgIdReferenced);
        // The referenced message is stored through its JSON getter and restored in fromCursor
        // through the matching setter.
        values.put("REFERENCE_MSG_JSON", msg.getReferenceMsgJson());
        values.put("IS_RECORD_ENCRYPT", msg.isRecordEncrypt);
        values.put("CREATE_TIME", msg.createTime);
        values.put("MSG_SEND_TIME_DATE", msg.msgSendTimeDate);
        return values;
    }

    public static LMessage fromCursor(Cursor cursor) {
        LMessage msg = new LMessage();
        // _id is the only column read here that toContentValues doesn't write, and it goes in
        // through setId.
        msg.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        msg.dialogId = cursor.getLong(cursor.getColumnIndex("DIALOG_ID"));
        msg.associateId = cursor.getLong(cursor.getColumnIndex("ASSOCIATE_ID"));
        msg.readState = cursor.getInt(cursor.getColumnIndex("READ_STATE"));
        msg.sendState = cursor.getInt(cursor.getColumnIndex("SEND_STATE"));
        msg.receiveState = cursor.getInt(cursor.getColumnIndex("RECEIVE_STATE"));
        msg.undisposedFlag = cursor.getInt(cursor.getColumnIndex("UNDISPOSED_FLAG")) != 0;
        msg.decryptFailFlag = cursor.getInt(cursor.getColumnIndex("DECRYPT_FAIL_FLAG")) != 0;
        msg.msgId = cursor.getLong(cursor.getColumnIndex("MSG_ID"));
        msg.localId = cursor.getLong(cursor.getColumnIndex("LOCAL_ID"));
        // The byte casts keep only the low 8 bits, so a stored 300 would read back as 44. Values
        // that fit in a byte come back unchanged.
        msg.msgStatus = (byte) cursor.getInt(cursor.getColumnIndex("MSG_STATUS"));
        msg.srcUin = cursor.getLong(cursor.getColumnIndex("SRC_UIN"));
        msg.destUin = cursor.getLong(cursor.getColumnIndex("DEST_UIN"));
        msg.isOut = cursor.getInt(cursor.getColumnIndex("IS_OUT")) != 0;
        msg.senderCategory = (byte) cursor.getInt(cursor.getColumnIndex("SENDER_CATEGORY"));
        msg.msgCategory = (byte) cursor.getInt(cursor.getColumnIndex("MSG_CATEGORY"));
        msg.msgPreContent = cursor.getString(cursor.getColumnIndex("MSG_PRE_CONTENT"));
        msg.msgPostContent = cursor.getString(cursor.getColumnIndex("MSG_POST_CONTENT"));
        msg.mediaFlag = cursor.getInt(cursor.getColumnIndex("MEDIA_FLAG")) != 0;
        msg.uploadFlag = cursor.getInt(cursor.getColumnIndex("UPLOAD_FLAG")) != 0;
        msg.mediaConstructor = cursor.getInt(cursor.getColumnIndex("MEDIA_CONSTRUCTOR"));
        msg.mediaAttribute = cursor.getString(cursor.getColumnIndex("MEDIA_ATTRIBUTE"));
        msg.msgSendTime = cursor.getLong(cursor.getColumnIndex("MSG_SEND_TIME"));
        msg.burnAfterReadingFlag = cursor.getInt(cursor.getColumnIndex("BURN_AFTER_READING_FLAG")) != 0;
        msg.atFlag = cursor.getInt(cursor.getColumnIndex("AT_FLAG")) != 0;
        msg.replyFlag = cursor.getInt(cursor.getColumnIndex("REPLY_FLAG")) != 0;
        msg.referenceFlag = cursor.getInt(cursor.getColumnIndex("REFERENCE_FLAG")) != 0;
        msg.msgIdReferenced = cursor.getLong(cursor.getColumnIndex("MSG_ID_REFERENCED"));
        msg.setReferenceMsgJson(cursor.getString(cursor.getColumnIndex("REFERENCE_MSG_JSON")));
        msg.isRecordEncrypt = cursor.getInt(cursor.getColumnIndex("IS_RECORD_ENCRYPT")) != 0;
        msg.createTime = cursor.getLong(cursor.getColumnIndex("CREATE_TIME"));
        msg.msgSendTimeDate = cursor.getString(cursor.getColumnIndex("MSG_SEND_TIME_DATE"));
        return msg;
    }

    /**
     * Stores a message unless one with its LOCAL_ID is stored already; true when it was new.
     */
    public static boolean insert(SQLiteDatabase db, LMessage msg) {
        // When a row with this LOCAL_ID already exists, that row stays as it was,
        // insertWithOnConflict returns -1, and the result is false.
        return db.insertWithOnConflict("LMESSAGE", null, toContentValues(msg), SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    /**
     * Writes the message's columns over its stored row (same LOCAL_ID).
     */
    public static void update(SQLiteDatabase db, LMessage msg) {
        // Matches on LOCAL_ID passed as a string argument. When no row has that id, nothing is
        // written and the zero-row count is dropped, so update never inserts.
        db.update("LMESSAGE", toContentValues(msg), "LOCAL_ID = ?", new String[]{String.valueOf(msg.localId)});
    }

    public static void delete(SQLiteDatabase db, long localId) {
        // Deleting a LOCAL_ID that isn't stored changes nothing and reports nothing.
        db.execSQL("DELETE FROM LMESSAGE WHERE LOCAL_ID = ?", new Object[]{localId});
    }

    public static LMessage queryByLocalId(SQLiteDatabase db, long localId) {
        // At most one row can match the unique LOCAL_ID, and null is returned when none does.
        Cursor cursor = db.rawQuery("SELECT * FROM LMESSAGE WHERE LOCAL_ID = ?", new Object[]{localId});
        LMessage msg = cursor.moveToNext() ? fromCursor(cursor) : null;
        cursor.close();
        return msg;
    }

    /**
     * Up to limit messages of a dialog, oldest first, before the given send time (Long.MAX_VALUE for the newest).
     */
    public static List<LMessage> queryBefore(SQLiteDatabase db, long dialogId, long beforeTime, int limit) {
        LinkedList<LMessage> list = new LinkedList<>();
        // Sorting newest first lets LIMIT keep the newest messages below beforeTime, and addFirst
        // then reverses them. With send times 10, 20, 30 and 40, beforeTime 35 and limit 2, the
        // query yields 30 then 20, and the list is [20, 30]. The test is strict, so a message sent
        // exactly at beforeTime is left out.
        Cursor cursor = db.rawQuery("SELECT * FROM LMESSAGE WHERE DIALOG_ID = ? AND MSG_SEND_TIME < ? ORDER BY MSG_SEND_TIME DESC, _id DESC LIMIT ?",
                new Object[]{dialogId, beforeTime, limit});
        while (cursor.moveToNext()) {
            list.addFirst(fromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Up to limit messages of a dialog, oldest first, from the one with the message id on.
     */
    public static List<LMessage> queryFrom(SQLiteDatabase db, long dialogId, long msgId, int limit) {
        List<LMessage> list = new LinkedList<>();
        // The subquery finds the send time of the message with msgId in this dialog, and every
        // message from that time on is returned, including ones with the same time and a lower
        // _id. When no such message exists, the subquery yields NULL, the comparison never holds,
        // and the list is empty.
        Cursor cursor = db.rawQuery("SELECT * FROM LMESSAGE WHERE DIALOG_ID = ? AND MSG_SEND_TIME >= "
                        + "(SELECT MSG_SEND_TIME FROM LMESSAGE WHERE DIALOG_ID = ? AND MSG_ID = ?) ORDER BY MSG_SEND_TIME, _id LIMIT ?",
                new Object[]{dialogId, dialogId, msgId, limit});
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();
        return list;
    }
}
