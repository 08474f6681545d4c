package com.tencent.wcdb;

/**
 * Stand-in for WCDB's cursor (com.tencent.wcdb:wcdb-android, whose SQLCipher engine is Android-only
 * native code): the framework's Cursor, over Android's own SQLite.
 */
public interface Cursor extends android.database.Cursor {
}
