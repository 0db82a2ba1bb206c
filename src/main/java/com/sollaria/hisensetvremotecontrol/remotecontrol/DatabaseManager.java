/*
 * Keeps one process-wide DatabaseManager that wraps a DatabaseHelper and opens or closes its
 * writable database; callers get it through getInstance, then call openDatabase before
 * closeDatabase.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {


    private static DatabaseManager instance;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    private DatabaseManager(Context ctx) {
        helper = new DatabaseHelper(ctx);
    }

    /**
     * The context passed on the first call builds the helper; later calls return that same
     * instance and ignore their argument.
     */
    static DatabaseManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new DatabaseManager(ctx);
        }
        return instance;
    }

    void openDatabase() {
        database = helper.getWritableDatabase();
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }
}
