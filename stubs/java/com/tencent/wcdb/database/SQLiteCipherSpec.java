package com.tencent.wcdb.database;

/**
 * Stand-in for WCDB's cipher settings (see SQLiteOpenHelper): the stand-in stores its files
 * unencrypted, so it holds nothing.
 */
public class SQLiteCipherSpec {
}
