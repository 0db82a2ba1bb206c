/*
 * Lazily created single holder of a VisioDbHelper and the database it opens. The first getInstance
 * call fixes the context, and later calls ignore theirs. database stays null until openDatabase
 * runs, and close does nothing before that.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbManager {


    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DbManager instance;

    private DbManager(Context context){
        openHelper = new VisioDbHelper(context);

    }



    static DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context);
        }
        return instance;
    }


    void openDatabase() {
        database = openHelper.getWritableDatabase();

    }

    public void close() {
        if(database!=null) {
            this.database.close();
        }
    }





}
