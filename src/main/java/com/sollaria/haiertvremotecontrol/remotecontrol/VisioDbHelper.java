package com.sollaria.haiertvremotecontrol.remotecontrol;

import android.content.Context;

class VisioDbHelper extends com.b.a.a {

    VisioDbHelper(Context context) {
        // Opens the database file "visio" at schema version 1.
        super(context, "visio", null, 1);
    }

}
