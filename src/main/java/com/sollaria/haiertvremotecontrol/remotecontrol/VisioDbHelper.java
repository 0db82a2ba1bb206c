/*
 * Opens the bundled "visio" SQLite database at version 1 through SQLiteAssetHelper, which copies
 * it from the app's assets on first use.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class VisioDbHelper extends SQLiteAssetHelper {

    VisioDbHelper(Context context) {
        super(context, "visio", null, 1);
    }

}
