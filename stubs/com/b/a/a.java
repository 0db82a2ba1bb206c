// Stand-in for the outside SQLite asset helper that the database helpers extend: it hands on to
// the served SQLiteAssetHelper, which copies assets/databases/<name> on first use.
package com.b.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class a extends SQLiteAssetHelper {

    public a(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
