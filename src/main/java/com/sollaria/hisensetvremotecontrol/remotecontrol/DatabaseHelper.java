/*
 * Opens the prepackaged SQLite database named "visio", schema version 1, using SQLiteAssetHelper's
 * asset-copying open logic.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class DatabaseHelper extends SQLiteAssetHelper {

    DatabaseHelper(Context context) {
        super(context, "visio", null, 1);
    }
}
