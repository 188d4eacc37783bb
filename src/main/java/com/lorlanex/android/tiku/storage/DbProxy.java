/*
 * Holds one SQLiteOpenHelper for the database file at version 1. The database is opened only by
 * init(), so getDatabase() returns null until init() has run.
 */
package com.lorlanex.android.tiku.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the question bank's own database. */
public class DbProxy {

    private static final String DB_NAME = "tiku.db";
    private static final int DB_VERSION = 1;

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public DbProxy(Context context) {
        // Uses the application context so the helper does not keep an Activity alive.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void init() {
        // Opens the file, creating it on first use. Since onCreate is empty, a new database has no
        // tables. This may touch disk, so it should run off the main thread.
        database = helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
