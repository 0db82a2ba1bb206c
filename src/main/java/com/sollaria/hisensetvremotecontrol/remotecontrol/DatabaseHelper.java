package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;

class DatabaseHelper extends com.b.a.a {

    DatabaseHelper(Context context) {
        // Database file "visio", schema version 1.
        super(context, "visio", null, 1);
    }
}
