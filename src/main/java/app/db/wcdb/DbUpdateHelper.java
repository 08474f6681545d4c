/*
 * Upgrades a database one schema version at a time by loading a migration class whose name ends in
 * the version number and running it on the held database. A missing or unusable migration class
 * ends the upgrade quietly after logging, while any other failure aborts it with a
 * RuntimeException.
 */
package app.db.wcdb;

import com.tencent.wcdb.database.SQLiteDatabase;

import app.util2.Logger;

import java.lang.reflect.Constructor;

public class DbUpdateHelper {
    public static final String TAG = DbUpdateHelper.class.getSimpleName();
    public SQLiteDatabase database;

    public DbUpdateHelper(SQLiteDatabase database) {
        this.database = database;
    }

    public void migrate(int oldVersion, int newVersion) {
        String tag = TAG;
        Logger.logInfo(tag, "oldVersion: " + oldVersion + " newVersion: " + newVersion);
        // Runs steps oldVersion through newVersion - 1, so going from 1 to 3 loads
        // DBMigrationHelper1 and then DBMigrationHelper2.
        for (long i = oldVersion; i < newVersion; i++) {
            try {
                // 按版本号反射加载对应的迁移类
                Class<WcdbMigration> migrator = (Class<WcdbMigration>) Class.forName("org.sugram.db.wcdb.migrations.DBMigrationHelper" + i);
                // Each migration class needs a constructor taking the SQLiteDatabase, and
                // setAccessible lets a non-public one be used.
                Constructor<WcdbMigration> mConstructor = migrator.getDeclaredConstructor(SQLiteDatabase.class);
                mConstructor.setAccessible(true);
                WcdbMigration migratorHelper = (WcdbMigration) mConstructor.newInstance(database);
                migratorHelper.migrate(database);
            } catch (ClassNotFoundException | ClassCastException | IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // The steps after the failing one are skipped as well, and migrate returns
                // normally.
                long j = i + 1;
                Logger.logError(tag, "Could not migrate from schema from schema: " + i + " to " + j);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                throw new RuntimeException("Migration failed from schema: " + i + " to " + (i + 1), e2);
            }
        }
    }
}
