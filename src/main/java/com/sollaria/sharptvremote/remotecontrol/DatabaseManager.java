/*
 * Keeps one process-wide DatabaseManager that holds the helper for the "visio" database; open gets
 * a writable database and close releases it.
 */
package com.sollaria.sharptvremote.remotecontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {

    private static DatabaseManager instance;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    private DatabaseManager(Context context) {
        helper = new VisioDatabaseHelper(context);
    }

    /**
     * This is not synchronized. The first caller's context builds the helper, and later contexts
     * are ignored.
     */
    static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
