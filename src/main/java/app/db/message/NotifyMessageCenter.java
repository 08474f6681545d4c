/*
 * Reads and writes notification rows in the NOTIFYMSG table of whichever per-user database
 * WcdbManager currently holds, reached through the one instance kept in Holder. Each call fetches
 * the database afresh through getDatabase, so it lands in the database of the user chosen by the
 * latest setUserId.
 */
package app.db.message;

import android.text.TextUtils;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.yy.eco.ui.message.bean.NotifyMsg;

import app.base.ui.BaseApplication;
import app.db.wcdb.WcdbManager;
import app.notify.db.NotifyMsgTable;

import java.util.List;

public class NotifyMessageCenter {
    public NotifyMessageCenter() {

    }

    public static NotifyMessageCenter getInstance() {
        return Holder.instance;
    }

    public final SQLiteDatabase getDatabase() {
        return WcdbManager.getInstance().getDatabase();
    }

    public final String selectAllSql(String table) {
        return "SELECT * FROM " + table + " ";
    }

    /**
     * Passing the id that is already active does nothing, because WcdbManager returns early for an
     * unchanged id.
     */
    public void setUserId(long uin) {
        WcdbManager.getInstance().switchUser(BaseApplication.getAppContext(), uin);
    }

    public void insert(NotifyMsg message) {
        getDatabase().insertWithOnConflict("NOTIFYMSG", null, NotifyMsgTable.toContentValues(message), 5);
    }

    /**
     * 查询指定类型中最新的一条消息
     */
    public NotifyMsg getLatestByTypes(List<Integer> types) {
        // The ids are joined straight into the IN list, so [1, 3] gives NOTIFY_TYPE IN (1,3). The
        // highest _id, which is the row inserted last, wins, and null comes back when no row
        // matches.
        String typesStr = TextUtils.join(",", types);

        String sql = selectAllSql("NOTIFYMSG") + " WHERE NOTIFY_TYPE IN (" + typesStr + ") ORDER BY _id DESC  LIMIT 1";
        Cursor cursor = getDatabase().rawQuery(sql, null);
        NotifyMsg message = null;
        if (cursor.moveToNext()) {
            message = NotifyMsgTable.fromCursor(cursor);
        }
        cursor.close();
        return message;
    }

    public static class Holder {
        public static NotifyMessageCenter instance = new NotifyMessageCenter();
    }
}
