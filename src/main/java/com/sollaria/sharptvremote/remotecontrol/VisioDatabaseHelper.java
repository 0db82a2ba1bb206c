package com.sollaria.sharptvremote.remotecontrol;

import android.content.Context;

/**
 * Opens database "visio" at version 1. Raising DB_VERSION changes the version requested from
 * SQLiteOpenHelper.
 */
class VisioDatabaseHelper extends com.b.a.a {
    private static final String DB_NAME = "visio";
    private static final int DB_VERSION = 1;

    VisioDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
}
