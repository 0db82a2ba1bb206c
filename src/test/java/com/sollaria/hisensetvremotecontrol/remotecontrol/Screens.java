/*
 * Static helpers that the remotecontrol tests import statically. All of them work on
 * RuntimeEnvironment.getApplication(), so they share preferences, the package manager and the
 * database with the activities that the same test builds. They cover preferences, main-looper
 * time, checking the next started screen, searching a view tree and seeding the app's data.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the screen tests. */
class Screens {

    static SharedPreferences prefs(String name) {
        // Opens the same named preferences file the app uses, so tests read and write the app's
        // own values.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static void idle(long millis) {
        // idleFor moves the main looper's clock forward by millis and runs every task that falls
        // due meanwhile; with 0 it runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Asserts that the activity started the given screen next, and returns that intent. */
    static Intent assertStarted(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check successive
        // starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        // When nothing was started, null is compared with the class name, giving an assertion
        // failure rather than a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The first view under root of the given type, with the given text when text is not null. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // The cast to TextView runs only when text is not null, so passing text needs a TextView
        // type such as Button; any other type would fail the cast.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        // The search is depth-first and checks a view before its children, so an outer match wins.
        // Leaves end the loop at once through the instanceof test.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        // null when no view in the tree matches.
        return null;
    }

    /** Installs an app that takes mailto: mails, so that the mail buttons find one. */
    static void installMailApp() throws Exception {
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        // The activity is added first because ShadowPackageManager attaches a filter only to an
        // activity it already knows; otherwise it throws, hence the throws clause.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    static void saveRemote(String name) {
        ContentValues values = new ContentValues();
        values.put("remote_fragment", name);
        values.put("device", "TV");
        // The helper opens or creates the app's database. It is closed right after the insert, so
        // the activity under test opens it afresh.
        SQLiteDatabase database = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        database.insert("fragment_menu_name", null, values);
        database.close();
    }
}
