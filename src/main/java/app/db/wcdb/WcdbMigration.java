/*
 * One schema step, built and run by DbUpdateHelper on an open database.
 */
package app.db.wcdb;

import com.tencent.wcdb.database.SQLiteDatabase;

public interface WcdbMigration {
    void migrate(SQLiteDatabase database);
}
