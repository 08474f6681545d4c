/*
 * Maps NotifyMsg objects to and from the NOTIFYMSG table: createTable builds the table and its
 * NOTIFY_TYPE index, fromCursor reads the cursor's current row into a NotifyMsg, and
 * toContentValues gives the column values for writing one.
 */
package app.notify.db;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.yy.eco.ui.message.bean.NotifyMsg;

public class NotifyMsgTable {

    public static void createTable(SQLiteDatabase db, boolean ifNotExists){
        // With ifNotExists the prefix applies to both the table and the index, so repeated calls
        // leave an existing schema in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOTIFY_ID is UNIQUE, so a second row with the same notify id violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFYMSG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PET_ID\" INTEGER NOT NULL ," + // 1: petId
                "\"NOTIFY_ID\" INTEGER NOT NULL UNIQUE ," + // 2: notifyId
                "\"NOTIFY_TYPE\" INTEGER NOT NULL ," + // 3: notifyType
                "\"READ_STATE\" INTEGER NOT NULL ," + // 4: readState
                "\"DATE\" INTEGER NOT NULL ," + // 5: date
                "\"CONTENT\" TEXT);"); // 6: content

        // 创建索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_NOTIFYMSG_NOTIFY_TYPE ON \"NOTIFYMSG\"" +
                " (\"NOTIFY_TYPE\" ASC);");
    }



    public static NotifyMsg fromCursor(Cursor cursor) {
        // A null or closed cursor yields null; otherwise the cursor must already be positioned on
        // a row.
        if ((null == cursor) || (cursor.isClosed()) ){
            return null;
        }
        NotifyMsg msg = null;
        try {
            // msg is created before the reads, so an exception partway returns a NotifyMsg holding
            // only the fields read so far, after printing the stack trace.
            msg = new NotifyMsg();
            msg.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            msg.setPetId(cursor.getLong(cursor.getColumnIndex("PET_ID")));
            msg.setNotifyId(cursor.getLong(cursor.getColumnIndex("NOTIFY_ID")));
            // The type is stored as an int column and narrowed to byte here.
            msg.setNotifyType((byte)cursor.getInt(cursor.getColumnIndex("NOTIFY_TYPE")));
            msg.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
            msg.setDate(cursor.getLong(cursor.getColumnIndex("DATE")));
            msg.setReadState(cursor.getInt(cursor.getColumnIndex("READ_STATE")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static ContentValues toContentValues(NotifyMsg msg) {
        ContentValues values = null;

        // A null message yields null instead of an empty set of values.
        if (null != msg) {
            values = new ContentValues();
            // _id is included with the other columns, so a write with these values carries the
            // message's own id.
            values.put("_id", msg.getId());
            values.put("PET_ID", msg.getPetId());
            values.put("NOTIFY_ID", msg.getNotifyId());
            values.put("NOTIFY_TYPE", msg.getNotifyType());
            values.put("CONTENT", msg.getContent());
            values.put("DATE", msg.getDate());
            values.put("READ_STATE", msg.getReadState());
        }

        return values;
    }

}
