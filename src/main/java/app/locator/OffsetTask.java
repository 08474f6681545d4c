/*
 * The stored cursor only moves forward: updateOffset writes the tracker's offset only when it is
 * larger. Because the method is synchronized, the read and the write cannot interleave on this
 * instance.
 */
package app.locator;

import com.tencent.wcdb.database.SQLiteDatabase;

import app.db.wcdb.WcdbManager;
import app.db.wcdb.table.UserConfigTable;
import net.braretro.MsgOffsetTracker;

/**
 * Keeps the new-message cursor in USER_CONFIG.MSG_LAST_OFFSET of the current user's database.
 */
public class OffsetTask implements Task {

    @Override
    public synchronized long updateOffset() {
        SQLiteDatabase db = WcdbManager.getInstance().getDatabase();
        long userId = WcdbManager.getInstance().uin;
        long stored = UserConfigTable.getMsgLastOffset(db, userId);
        long offset = MsgOffsetTracker.getInstance().lastOffset;
        // Example: stored 120 and tracker 100 returns 120 and writes nothing; a tracker value of
        // 130 writes and returns 130.
        if (offset > stored) {
            UserConfigTable.saveMsgLastOffset(db, userId, offset);
            return offset;
        }
        return stored;
    }
}
