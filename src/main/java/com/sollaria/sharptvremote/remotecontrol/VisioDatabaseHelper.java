/*
 * Opens the app's prepackaged "visio" SQLite database through SQLiteAssetHelper, which supplies it
 * from the app's assets on first use; version 1 is handed on as the database version.
 */
package com.sollaria.sharptvremote.remotecontrol;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class VisioDatabaseHelper extends SQLiteAssetHelper {
    private static final String DB_NAME = "visio";
    private static final int DB_VERSION = 1;

    VisioDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
}
