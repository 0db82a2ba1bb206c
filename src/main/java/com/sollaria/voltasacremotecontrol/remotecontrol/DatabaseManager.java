/*
 * Holds one shared VisioDatabaseHelper and the writable database it opens; closeDatabase only has
 * something to close after openDatabase has run.
 */
package com.sollaria.voltasacremotecontrol.remotecontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {
    private static DatabaseManager instance;
    private SQLiteDatabase database;
    private SQLiteOpenHelper helper;

    private DatabaseManager(Context context) {
        helper = new VisioDatabaseHelper(context);
    }

    /**
     * Created on the first call with that call's context; later calls return the same instance and
     * ignore their context.
     */
    static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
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
