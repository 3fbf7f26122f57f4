/*
 * Keeps the club's and the member's local state across launches. Short strings go to the private
 * SharedPreferences file club_context through getSetting and writeSetting. Splash images, app
 * modules, the member and two history lists go to tables of the ClubDBHelper database. Each write
 * method for a table first deletes all of its rows and then inserts the given items, so a table
 * holds only the latest set written. The member is also cached in memberInfo: writeMemberInfo
 * fills the cache, and getMemberInfo reads the table only while the cache is null. Only
 * writeAppModules wraps its delete and inserts in a transaction.
 */
package clubs.zerotwo.com.miclubapp;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import clubs.zerotwo.com.miclubapp.database.ClubDBHelper;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGeoInfo;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSplash;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;

/**
 * The club's and the member's state: small values in SharedPreferences, rows in the local
 * database of ClubDBHelper.
 */
public class ClubContext {

    /**
     * Keys of the preference values read through getSetting. ClubApplication reads SETTING_SC_KEY
     * at start-up and falls back to the bundled sc_key string when nothing is stored.
     */
    public static final String SETTING_SERVICE_URL = "service_url";
    public static final String SETTING_GOLF_SERVICE_URL = "golf_service_url";
    public static final String SETTING_SC_KEY = "sc_key";
    public static final String SETTING_ID_CLUB = "id_club";
    public static final String SETTING_USER_TYPE = "user_type";
    /**
     * The section of a module in app_module: the side menu or the centre of the home screen.
     */
    public static final int SECTION_DRAWER = 0;
    /**
     * Written to the type_section column by insertModules, and passed as the two arguments of the
     * modules query in getAppModules.
     */
    public static final int SECTION_CENTER = 1;

    /**
     * The Context given at construction, used to read the default values from resource strings.
     */
    private final Context context;
    private final SharedPreferences preferences;
    private final ClubDBHelper dbHelper;
    /**
     * Cache of the member row. It is null until writeMemberInfo runs or getMemberInfo finds a
     * stored row.
     */
    private ClubMember memberInfo;

    public ClubContext(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the club_context file readable only by this app. Every preference of
        // this class lives in this one file.
        preferences = context.getSharedPreferences("club_context", Context.MODE_PRIVATE);
        dbHelper = new ClubDBHelper(context);
    }

    /**
     * Returns defaultValue when the key was never written, and the stored value otherwise.
     */
    public String getSetting(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * apply() updates the in-memory values at once and writes the file asynchronously, so a
     * following getSetting in the same process already sees the new value.
     */
    public void writeSetting(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A stored id_club overrides the club_id resource. With nothing stored, the bundled club id is
     * used.
     */
    public String getCurrentIdClub() {
        return getSetting(SETTING_ID_CLUB, context.getString(R.string.club_id));
    }

    public String getUserType() {
        return getSetting(SETTING_USER_TYPE, context.getString(R.string.user_type));
    }

    /**
     * The name of the parameter that carries the member's id in each request.
     */
    public String getKeyParamWSUserId() {
        return context.getString(R.string.key_param_ws_user_id);
    }

    public String getCurrentLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * This installation's id, made once and kept.
     */
    public String getInstanceId() {
        // On the first call no instance_id is stored, so a random UUID is made and written. Later
        // calls, even after a restart, return that same string. Clearing the app's data removes
        // it, and a new one is made.
        String id = preferences.getString("instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            writeSetting("instance_id", id);
        }
        return id;
    }

    public String getSessionToken() {
        // Empty until writeSessionToken has stored a member's token.
        return preferences.getString("session_token", "");
    }

    public void writeSessionToken(ClubMember member) {
        writeSetting("session_token", member.sessionToken);
    }

    /**
     * Keeps the login data the member signed in with and the club it belongs to.
     */
    public void logaxz(Context context, String loginInfo, String idClub) {
        // Both values go in one edit and are applied together.
        preferences.edit().putString("login_info", loginInfo).putString("login_club", idClub).apply();
    }

    public void writeInfoClub(ClubInformation info) {
        preferences.edit().putString("club_name", info.name).putString("club_color", info.colorClub).apply();
    }

    public String getClubName() {
        return preferences.getString("club_name", null);
    }

    public String getClubColor() {
        return preferences.getString("club_color", null);
    }

    public void writeLabelsLoginHandicap(ClubInformation info) {
        writeSetting("label_login_handicap", info.labelLoginHandicap);
    }

    public void writeGeoGeneral(ClubGeoInfo geoInfo) {
        // A null geoInfo leaves the previously stored coordinates in place.
        if (geoInfo != null) {
            preferences.edit().putString("latitude", geoInfo.latitude).putString("longitude", geoInfo.longitude).apply();
        }
    }

    public void writeSplash(List<ClubSplash> splashes) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All splash rows are deleted before any insert, so a null list just empties the table.
        db.delete("splash", null, null);
        if (splashes != null) {
            for (ClubSplash splash : splashes) {
                ContentValues values = new ContentValues();
                values.put("id", splash.id);
                values.put("name", splash.name);
                values.put("url", splash.url);
                values.put("url_link", splash.urlLink);
                db.insert("splash", null, values);
            }
        }
    }

    public void writeAppModules(List<ClubAppModule> drawerModules, List<ClubAppModule> centerModules) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The delete and all the inserts run in one transaction. If anything throws before
        // setTransactionSuccessful, endTransaction rolls back and the previous modules stay. The
        // menus therefore never read a half-written list.
        db.beginTransaction();
        try {
            db.delete("app_module", null, null);
            insertModules(db, drawerModules, SECTION_DRAWER);
            insertModules(db, centerModules, SECTION_CENTER);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void insertModules(SQLiteDatabase db, List<ClubAppModule> modules, int section) {
        // A null list adds no rows for that section, which leaves the section empty because all
        // rows were just deleted.
        if (modules == null) return;
        for (ClubAppModule module : modules) {
            ContentValues values = new ContentValues();
            values.put("id", module.id);
            values.put("name", module.name);
            values.put("icon", module.icon);
            values.put("position", module.position);
            // The section comes from the argument, not from the module object, so one module type
            // serves both menus.
            values.put("type_section", section);
            values.put("type_module", module.typeModule);
            values.put("has_submodules", module.hasSubmodules);
            values.put("show_badge_notification", module.showBadgeNotification);
            db.insert("app_module", null, values);
        }
    }

    /**
     * The stored modules of both sections, in position order.
     */
    public List<ClubAppModule> getAppModules() {
        List<ClubAppModule> modules = new ArrayList<>();
        // The query gets SECTION_DRAWER and SECTION_CENTER as its two arguments. Modules of both
        // sections come back in one list and are told apart by typeSection.
        try (Cursor c = dbHelper.getReadableDatabase().rawQuery(ClubDBHelper.SQL_SELECT_APP_MODULES_TYPE,
                new String[]{String.valueOf(SECTION_DRAWER), String.valueOf(SECTION_CENTER)})) {
            while (c.moveToNext()) {
                ClubAppModule module = new ClubAppModule();
                // Column indexes follow the select list of the query in ClubDBHelper, not the
                // insert order above. For example, hasSubmodules is read at 5, before typeModule
                // at 6, while the insert puts type_module first. A change to the query's columns
                // needs the same change to these indexes.
                module.id = c.getString(0);
                module.name = c.getString(1);
                module.icon = c.getString(2);
                module.position = c.getInt(3);
                module.typeSection = c.getInt(4);
                module.hasSubmodules = c.getString(5);
                module.typeModule = c.getString(6);
                module.showBadgeNotification = c.getString(7);
                modules.add(module);
            }
        }
        return modules;
    }

    public void writeMemberInfo(ClubMember member) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deleting first leaves only the new member's row, so a login replaces whoever was stored
        // before.
        db.delete("member", null, null);
        ContentValues values = new ContentValues();
        values.put("id_member", member.idMember);
        values.put("member_name", member.memberName);
        values.put("beneficiary", member.beneficiary);
        values.put("number", member.number);
        values.put("bar_code", member.barCode);
        values.put("photo", member.photo);
        values.put("email", member.email);
        values.put("type_member", member.typeMember);
        values.put("security_card", member.securityCard);
        values.put("state_covid", member.stateCovid);
        values.put("custom_labels", member.customLabels);
        values.put("diploma_photo", member.diplomaPhoto);
        values.put("passport_photo", member.passportPhoto);
        db.insert("member", null, values);
        // Refreshing the cache here stops getMemberInfo from returning the previous member.
        memberInfo = member;
    }

    /**
     * The stored member, or null when nobody is logged in.
     */
    public ClubMember getMemberInfo(Context context) {
        // The table is read only while the cache is empty. With no row stored, the cache stays
        // null and each call queries again until a member is written.
        if (memberInfo == null) {
            try (Cursor c = dbHelper.getReadableDatabase().rawQuery(ClubDBHelper.SQL_SELECT_MEMBER_BY_ID, null)) {
                if (c.moveToFirst()) {
                    ClubMember member = new ClubMember();
                    // As in getAppModules, the indexes follow the query's select list. For
                    // example, email is read from column 1 although it is the seventh value
                    // writeMemberInfo puts.
                    member.idMember = c.getString(0);
                    member.email = c.getString(1);
                    member.memberName = c.getString(2);
                    member.beneficiary = c.getString(3);
                    member.photo = c.getString(4);
                    member.barCode = c.getString(5);
                    member.number = c.getString(6);
                    member.typeMember = c.getString(7);
                    member.securityCard = c.getString(8);
                    member.stateCovid = c.getString(9);
                    member.customLabels = c.getString(10);
                    member.diplomaPhoto = c.getString(11);
                    member.passportPhoto = c.getString(12);
                    memberInfo = member;
                }
            }
        }
        return memberInfo;
    }

    public void writeDiagnosic(List<ClubHistoryDiagnosic> history) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("diagnosic_history", null, null);
        // Expects a list; an empty list just clears the table.
        for (ClubHistoryDiagnosic item : history) {
            ContentValues values = new ContentValues();
            values.put("id_diagnosic", item.id);
            values.put("date_diagnosic", item.date);
            values.put("hour_diagnosic", item.hour);
            values.put("extra_data", item.extraData);
            values.put("description", item.description);
            db.insert("diagnosic_history", null, values);
        }
    }

    public List<ClubHistoryDiagnosic> getDiagnosicHistory() {
        List<ClubHistoryDiagnosic> history = new ArrayList<>();
        // Rows come back in the order the ClubDBHelper query sets, and each column is copied to
        // the field read below.
        try (Cursor c = dbHelper.getReadableDatabase().rawQuery(ClubDBHelper.SQL_SELECT_ALL_HISTORY_DIAGNOSIC, null)) {
            while (c.moveToNext()) {
                ClubHistoryDiagnosic item = new ClubHistoryDiagnosic();
                item.id = c.getString(0);
                item.date = c.getString(1);
                item.hour = c.getString(2);
                item.extraData = c.getString(3);
                item.description = c.getString(4);
                history.add(item);
            }
        }
        return history;
    }

    public void writeContactsRegister(List<ClubHistoryContactRegister> history) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Same replace pattern as writeDiagnosic: the old rows go first, so an empty list leaves
        // the table empty.
        db.delete("contact_register_history", null, null);
        for (ClubHistoryContactRegister item : history) {
            ContentValues values = new ContentValues();
            values.put("id_contact_register", item.id);
            values.put("date_contact", item.date);
            values.put("hour_contact", item.hour);
            values.put("text_contacts", item.textContacts);
            values.put("extra_data", item.extraData);
            values.put("description", item.description);
            db.insert("contact_register_history", null, values);
        }
    }
}
