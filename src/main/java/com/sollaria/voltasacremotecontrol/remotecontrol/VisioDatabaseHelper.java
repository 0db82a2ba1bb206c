/*
 * Opens the SQLite database named visio at schema version 1, which SQLiteAssetHelper provides from
 * the app's assets.
 */
package com.sollaria.voltasacremotecontrol.remotecontrol;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class VisioDatabaseHelper extends SQLiteAssetHelper {

    VisioDatabaseHelper(Context context) {
        super(context, "visio", null, 1);
    }

}
