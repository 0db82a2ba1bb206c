package com.sollaria.voltasacremotecontrol.remotecontrol;

import android.content.Context;

class VisioDatabaseHelper extends com.b.a.a {

    VisioDatabaseHelper(Context context) {
        // Database named "visio", default cursor factory, schema version 1.
        super(context, "visio", null, 1);
    }

}
