package com.tencent.wcdb.database;

import android.content.ContentValues;
import android.database.CursorWrapper;

/**
 * Stand-in for WCDB's SQLiteDatabase (com.tencent.wcdb:wcdb-android is Android-only native code):
 * the members the app calls, handed on to the framework's SQLite database of the same file.
 */
public class SQLiteDatabase {

    /** WCDB's conflict constants for insertWithOnConflict; the same values as the framework's. */
    public static final int CONFLICT_IGNORE = android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE;
    public static final int CONFLICT_REPLACE = android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

    public final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    /** Arguments bind as text, as WCDB's own rawQuery(String, Object[]) does with non-blob values. */
    public com.tencent.wcdb.Cursor rawQuery(String sql, Object[] selectionArgs) {
        String[] args = null;
        if (selectionArgs != null) {
            args = new String[selectionArgs.length];
            for (int i = 0; i < args.length; i++) {
                args[i] = String.valueOf(selectionArgs[i]);
            }
        }
        return new WrappedCursor(database.rawQuery(sql, args));
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }

    static class WrappedCursor extends CursorWrapper implements com.tencent.wcdb.Cursor {
        WrappedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
