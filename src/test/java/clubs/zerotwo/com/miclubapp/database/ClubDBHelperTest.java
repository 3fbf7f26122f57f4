/*
 * Robolectric tests of ClubDBHelper's create and upgrade paths. A fresh install must create every
 * table and stamp DATABASE_VERSION. A version 10 file gains each later column and table and keeps
 * its rows. A file older than 10 is dropped and rebuilt empty. The old files are written with raw
 * SQLiteDatabase at the helper's own path and version before the helper opens them. columns lists
 * a table's column names, and tableExists runs the helper's own existence query.
 */
package clubs.zerotwo.com.miclubapp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClubDBHelperTest {

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) names.add(c.getString(1));
        }
        return names;
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        try (Cursor c = db.rawQuery(ClubDBHelper.SQL_CHECK_TABLE_EXISTS, new String[]{table})) {
            c.moveToFirst();
            // The existence query is expected to return one row whose first column is 1 only when
            // the named table exists.
            return c.getInt(0) == 1;
        }
    }

    @Test
    public void newInstallCreatesEveryTable() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new ClubDBHelper(context).getWritableDatabase();
        // Each listed table must exist after a first open; the assert message names any table that
        // is missing.
        for (String table : new String[]{"splash", "member", "member_family", "app_module",
                "club_local_notification", "club_local_reservation_notification", "club_local_alarm",
                "diagnosic_history", "contact_register_history", "club_local_checkinglaboral_notification"}) {
            assertTrue(table, tableExists(db, table));
        }
        // Index 13 is the fourteenth column in declaration order, so passport_photo must sit at
        // that place in member.
        assertEquals("passport_photo", columns(db, "member").get(13));
        assertEquals(ClubDBHelper.DATABASE_VERSION, db.getVersion());
    }

    @Test
    public void upgradeFromVersion10AddsEachStepAndKeepsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is created at the helper's own database path so that the helper later opens
        // this old schema rather than a new file.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(ClubDBHelper.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE splash (_id INTEGER PRIMARY KEY, id TEXT UNIQUE ON CONFLICT REPLACE, name TEXT, url TEXT)");
        old.execSQL("CREATE TABLE member (_id INTEGER PRIMARY KEY, id_member TEXT, member_name TEXT)");
        old.execSQL("CREATE TABLE app_module (_id INTEGER PRIMARY KEY, id TEXT, name TEXT, position INTEGER)");
        old.execSQL("CREATE TABLE diagnosic_history (_id INTEGER PRIMARY KEY, id_diagnosic TEXT, date_diagnosic TEXT, hour_diagnosic TEXT)");
        old.execSQL("INSERT INTO member (id_member, member_name) VALUES ('7', 'Ana')");
        // Stamping version 10 and closing makes the helper's next open run its upgrade path from
        // 10 instead of creating the schema.
        old.setVersion(10);
        old.close();

        SQLiteDatabase db = new ClubDBHelper(context).getWritableDatabase();

        // Each assertion below checks a different upgrade step's column or table, so a skipped
        // step fails its own line.
        assertTrue(columns(db, "diagnosic_history").containsAll(List.of("extra_data", "description")));
        assertTrue(columns(db, "app_module").contains("show_badge_notification"));
        assertTrue(columns(db, "splash").contains("url_link"));
        assertTrue(columns(db, "member").containsAll(List.of("diploma_photo", "passport_photo")));
        assertTrue(tableExists(db, "contact_register_history"));
        assertTrue(tableExists(db, "club_local_checkinglaboral_notification"));
        // The row inserted before the upgrade must still be there, which shows the upgrade altered
        // tables in place rather than recreating them.
        try (Cursor c = db.rawQuery("SELECT member_name FROM member", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Ana", c.getString(0));
        }
    }

    @Test
    public void upgradeFromBeforeVersion10RebuildsTheSchema() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(ClubDBHelper.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE member (_id INTEGER PRIMARY KEY, id_member TEXT)");
        old.execSQL("INSERT INTO member (id_member) VALUES ('7')");
        // Version 9, below 10, sends the helper down the branch that rebuilds the schema.
        old.setVersion(9);
        old.close();

        SQLiteDatabase db = new ClubDBHelper(context).getWritableDatabase();

        // The rebuilt member table has the full 14 columns and none of the old rows.
        assertEquals(14, columns(db, "member").size());
        try (Cursor c = db.rawQuery("SELECT count(*) FROM member", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }
}
