/*
 * Defines the local SQLite schema for the club app as SQL strings and builds or migrates that
 * schema through Android's SQLiteOpenHelper callbacks. The constructor fixes the file name and
 * target version, and the framework calls onCreate for a new file or onUpgrade/onDowngrade when
 * the stored version differs. onCreate always builds the newest schema directly, while onUpgrade
 * either rebuilds everything or applies only the steps the device is missing. The public SELECT
 * and table-check strings are query text for other code to run with its own bind arguments; this
 * class never executes them.
 */
package clubs.zerotwo.com.miclubapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ClubDBHelper extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 17;
    /**
     * Name of the database file in the app's private storage; changing it makes the app open a
     * new, empty database with no migration.
     */
    public static final String DATABASE_NAME = "clubszerotwo.db";
    /**
     * Counts sqlite_master entries of type 'table' with the bound name; table names are unique, so
     * the result is 1 when the table exists and 0 otherwise.
     */
    public static final String SQL_CHECK_TABLE_EXISTS = "SELECT count(*) " +
            "FROM sqlite_master " +
            "WHERE type='table' AND name= ?";
    private static final String TEXT_TYPE = " TEXT";
    private static final String REAL_TYPE = " REAL";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String NOT_NULL_TYPE = " NOT NULL";
    private static final String UNIQUE_TYPE = " UNIQUE";
    private static final String COMMA_SEP = ",";
    private static final String REFERENCES_TYPE = " REFERENCES ";
    private static final String ON_DELETE_CASCADE = " ON DELETE CASCADE";
    /**
     * Used on the splash id column: inserting a row whose id is already stored deletes the old row
     * and inserts the new one, so the stored row changes instead of the insert failing.
     */
    private static final String ON_CONFLICT_REPLACE_TYPE = " ON CONFLICT REPLACE";
    /**
     * Rows inserted without a value for the column get 0 instead of NULL.
     */
    private static final String DEFAULT_0 = " DEFAULT 0";
    private static final String SQL_DELETE_SPLASH_APP =
            "DROP TABLE IF EXISTS splash";
    /**
     * url_link is the last column so that a freshly created table and one upgraded by the version
     * 16 ALTER end up with the same column order.
     */
    private static final String SQL_CREATE_SPLASH_APP =
            "CREATE TABLE splash (" +
                    "_id INTEGER PRIMARY KEY," +
                    "id TEXT" + UNIQUE_TYPE + ON_CONFLICT_REPLACE_TYPE + COMMA_SEP +
                    "name TEXT" + COMMA_SEP +
                    "url TEXT" + COMMA_SEP +
                    "url_link TEXT" +
                    " );";
    /**
     * ALTER TABLE ADD COLUMN appends at the end of the table and leaves existing rows with NULL in
     * the new column.
     */
    private static final String SQL_ALTER_TABLE_SPLASH_FOR_CUSTOM_URL = "ALTER TABLE splash ADD COLUMN url_link TEXT;";
    private static final String SQL_DELETE_MEMBER =
            "DROP TABLE IF EXISTS member";
    /**
     * diploma_photo and passport_photo stay last to match the order produced by the two version 17
     * ALTER statements on older databases.
     */
    private static final String SQL_CREATE_MEMBER =
            "CREATE TABLE member (" +
                    "_id INTEGER PRIMARY KEY," +
                    "id_member TEXT" + COMMA_SEP +
                    "member_name TEXT" + COMMA_SEP +
                    "beneficiary TEXT" + COMMA_SEP +
                    "number TEXT" + COMMA_SEP +
                    "bar_code TEXT" + COMMA_SEP +
                    "photo TEXT" + COMMA_SEP +
                    "email TEXT" + COMMA_SEP +
                    "type_member TEXT" + COMMA_SEP +
                    "security_card TEXT" + COMMA_SEP +
                    "state_covid TEXT" + COMMA_SEP +
                    "custom_labels TEXT" + COMMA_SEP +
                    "diploma_photo TEXT" + COMMA_SEP +
                    "passport_photo TEXT" +
                    " );";
    private static final String SQL_DELETE_MEMBER_FAMILY =
            "DROP TABLE IF EXISTS member_family";
    /**
     * Links a member id to the id of a family member, one pair per row; no uniqueness constraint,
     * so the same pair can be stored twice.
     */
    private static final String SQL_CREATE_MEMBER_FAMILY =
            "CREATE TABLE member_family (" +
                    "_id INTEGER PRIMARY KEY," +
                    "id_member TEXT" + COMMA_SEP +
                    "id_member_family TEXT" +
                    " );";
    private static final String SQL_DELETE_APP_MODULE =
            "DROP TABLE IF EXISTS app_module";
    /**
     * type_section is an INTEGER defaulting to 0 and is the column the filtered module query
     * matches against.
     */
    private static final String SQL_CREATE_APP_MODULE =
            "CREATE TABLE app_module (" +
                    "_id INTEGER PRIMARY KEY," +
                    "id TEXT" + COMMA_SEP +
                    "name TEXT" + COMMA_SEP +
                    "icon TEXT" + COMMA_SEP +
                    "position INTEGER" + COMMA_SEP +
                    "type_section INTEGER" + DEFAULT_0 + COMMA_SEP +
                    "type_module TEXT" + COMMA_SEP +
                    "has_submodules TEXT" + COMMA_SEP +
                    "show_badge_notification TEXT" +
                    " );";
    /**
     * Version 14 migration; show_badge_notification is also part of the CREATE statement, so a new
     * column must be added in both places.
     */
    private static final String SQL_ALTER_TABLE_MODULE_APP_FOR_SUPPORT_BADGE_NOTIFICATION = "ALTER TABLE app_module ADD COLUMN show_badge_notification TEXT;";
    private static final String SQL_DELETE_LOCAL_NOTIFICATIONS =
            "DROP TABLE IF EXISTS club_local_notification";
    private static final String SQL_CREATE_LOCAL_NOTIFICATIONS =
            "CREATE TABLE club_local_notification (" +
                    "_id INTEGER PRIMARY KEY," +
                    "id_notification TEXT" + COMMA_SEP +
                    "module_id TEXT" + COMMA_SEP +
                    "detail_id TEXT" + COMMA_SEP +
                    "title TEXT" + COMMA_SEP +
                    "message TEXT" + COMMA_SEP +
                    "init_hour TEXT" + COMMA_SEP +
                    "end_hour TEXT" + COMMA_SEP +
                    "init_date TEXT" + COMMA_SEP +
                    "end_date TEXT" + COMMA_SEP +
                    "periodicity TEXT" + COMMA_SEP +
                    "days TEXT" + COMMA_SEP +
                    "action TEXT" +
                    " );";
    private static final String SQL_DELETE_LOCAL_RESERVATION_NOTIFICATIONS =
            "DROP TABLE IF EXISTS club_local_reservation_notification";
    /**
     * club_id_alarm_generated is stored as TEXT, like every id column in this schema.
     */
    private static final String SQL_CREATE_LOCAL_RESERVATION_NOTIFICATION =
            "CREATE TABLE club_local_reservation_notification (" +
                    "_id INTEGER PRIMARY KEY," +
                    "id_reservation TEXT" + COMMA_SEP +
                    "club_id_alarm_generated TEXT" + COMMA_SEP +
                    "message TEXT" + COMMA_SEP +
                    "date_notification TEXT" +
                    " );";
    private static final String SQL_DELETE_LOCAL_ALARMS =
            "DROP TABLE IF EXISTS club_local_alarm";

    /**
     * club_not_date is TEXT, so comparisons and ORDER BY on it are string comparisons rather than
     * date arithmetic.
     */
    private static final String SQL_CREATE_ALARMS =
            "CREATE TABLE club_local_alarm (" +
                    "_id INTEGER PRIMARY KEY," +
                    "club_id_generated TEXT" + COMMA_SEP +
                    "id_notification_parent TEXT" + COMMA_SEP +
                    "club_not_date TEXT" + COMMA_SEP +
                    "calendar_notification TEXT" + COMMA_SEP +
                    "type_alarm TEXT" +
                    " );";
    private static final String SQL_DELETE_HISTORY_DIAGNOSIC =
            "DROP TABLE IF EXISTS diagnosic_history";

    private static final String SQL_CREATE_HISTORY_DIAGNOSIC =
            "CREATE TABLE diagnosic_history (" +
                    "_id INTEGER PRIMARY KEY," +
                    "id_diagnosic TEXT" + COMMA_SEP +
                    "date_diagnosic TEXT" + COMMA_SEP +
                    "hour_diagnosic TEXT" + COMMA_SEP +
                    "extra_data TEXT" + COMMA_SEP +
                    "description TEXT" +
                    " );";
    /**
     * Version 11 migration; version 12 adds description separately, which matches the column order
     * in the CREATE statement.
     */
    private static final String SQL_ALTER_TABLE_HISTORY_DIAGNOSIC = "ALTER TABLE diagnosic_history ADD COLUMN extra_data TEXT;";
    private static final String SQL_ALTER_TABLE_HISTORY_DIAGNOSIC_DESCRIPTION = "ALTER TABLE diagnosic_history ADD COLUMN description TEXT;";
    private static final String SQL_DELETE_HISTORY_CONTACTS_REGISTER =
            "DROP TABLE IF EXISTS contact_register_history";

    private static final String SQL_CREATE_HISTORY_CONTACTS =
            "CREATE TABLE contact_register_history (" +
                    "_id INTEGER PRIMARY KEY," +
                    "id_contact_register TEXT" + COMMA_SEP +
                    "date_contact TEXT" + COMMA_SEP +
                    "hour_contact TEXT" + COMMA_SEP +
                    "text_contacts TEXT" + COMMA_SEP +
                    "extra_data TEXT" + COMMA_SEP +
                    "description TEXT" +
                    " );";
    private static final String SQL_DELETE_LOCAL_LABORAL_CHECKING_NOTIFICATIONS =
            "DROP TABLE IF EXISTS club_local_checkinglaboral_notification";
    /**
     * Created on upgrade only at version 15, so older databases have no such table until that step
     * runs.
     */
    private static final String SQL_CREATE_LABORAL_CHECKING_NOTIFICATION =
            "CREATE TABLE club_local_checkinglaboral_notification (" +
                    "_id INTEGER PRIMARY KEY," +
                    "id_day_hour TEXT" + COMMA_SEP +
                    "club_id_alarm_generated TEXT" + COMMA_SEP +
                    "title TEXT" + COMMA_SEP +
                    "message TEXT" + COMMA_SEP +
                    "day TEXT" + COMMA_SEP +
                    "hour TEXT" + COMMA_SEP +
                    "is_checking INTEGER" +
                    " );";
    /**
     * Version 17 adds two member columns, run as two statements because each ALTER TABLE can add
     * only one column.
     */
    private static final String SQL_ALTER_TABLE_ADD_MEMBER_DIPLOMA_PHOTO = "ALTER TABLE member ADD COLUMN diploma_photo TEXT;";
    private static final String SQL_ALTER_TABLE_ADD_MEMBER_PASSPORT_PHOTO = "ALTER TABLE member ADD COLUMN passport_photo TEXT;";

    /**
     * Passes a null CursorFactory so the default cursors are used; the version here triggers
     * onUpgrade or onDowngrade when it differs from the one stored in the file.
     */
    public ClubDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static final String SQL_SELECT_ALL_SPLASH =
            "SELECT id,name,url,url_link FROM splash";

    /**
     * Column order here differs from table order (has_submodules before type_module), so cursor
     * indexes must follow this list.
     */
    public static final String SQL_SELECT_ALL_APP_MODULES =
            "SELECT id,name,icon,position,type_section,has_submodules,type_module,show_badge_notification FROM app_module";

    /**
     * Takes two bind arguments, so one or two type_section values can be matched; results come
     * back sorted by position.
     */
    public static final String SQL_SELECT_APP_MODULES_TYPE =
            "SELECT id,name,icon,position,type_section,has_submodules,type_module,show_badge_notification FROM app_module WHERE type_section = ? OR type_section = ? ORDER BY position";

    /**
     * Has no WHERE clause, so despite its name it returns every row of member in the listed column
     * order.
     */
    public static final String SQL_SELECT_MEMBER_BY_ID =
            "SELECT id_member,email,member_name,beneficiary,photo,bar_code,number,type_member,security_card,state_covid,custom_labels,diploma_photo,passport_photo FROM member";

    /**
     * Returns one row per stored family link for the bound member id, including repeated ids if
     * the same link was inserted twice.
     */
    public static final String SQL_SELECT_MEMBER_FAMILY_IDS =
            "SELECT id_member_family FROM member_family WHERE id_member= ?";

    public static final String SQL_SELECT_NOTIFICATION_BY_ID =
            "SELECT id_notification,module_id,detail_id,title,message,init_hour,end_hour,init_date,end_date,periodicity,days,action FROM club_local_notification WHERE id_notification= ?";

    public static final String SQL_SELECT_ALL_NOTIFICATIONS =
            "SELECT id_notification,module_id,detail_id,title,message,init_hour,end_hour,init_date,end_date,periodicity,days,action FROM club_local_notification";

    public static final String SQL_SELECT_RESERVATION_NOTIFICATION_BY_ID =
            "SELECT id_reservation,club_id_alarm_generated,message,date_notification FROM club_local_reservation_notification WHERE id_reservation= ?";

    public static final String SQL_SELECT_ALL_RESERVATION_NOTIFICATION =
            "SELECT id_reservation,club_id_alarm_generated,message,date_notification FROM club_local_reservation_notification";

    public static final String SQL_SELECT_ALL_ALARMS =
            "SELECT club_id_generated,id_notification_parent,club_not_date,calendar_notification,type_alarm FROM club_local_alarm";

    public static final String SQL_SELECT_ALARM_BY_ID_GENERATION =
            "SELECT club_id_generated,id_notification_parent,club_not_date,calendar_notification,type_alarm FROM club_local_alarm WHERE club_id_generated= ?";

    /**
     * Needs both the parent notification id and the date string; the date must match the stored
     * TEXT exactly.
     */
    public static final String SQL_SELECT_ALARM_BY_ID_NOTIFICATION_DATE =
            "SELECT club_id_generated,id_notification_parent,club_not_date,calendar_notification,type_alarm FROM club_local_alarm WHERE id_notification_parent= ? AND club_not_date= ?";

    /**
     * Sorts by the TEXT date column, so the order is chronological only if the stored date format
     * sorts the same way as text; e.g. "2" sorts after "10".
     */
    public static final String SQL_SELECT_ALARM_COUNT_ASCEND =
            "SELECT club_id_generated,id_notification_parent,club_not_date,calendar_notification,type_alarm FROM club_local_alarm ORDER BY club_not_date ASC ";

    /**
     * Does not select is_checking, so readers of this query cannot see that column.
     */
    public static final String SQL_SELECT_CHECKING_LABORAL_NOTIFICATION_BY_ID =
            "SELECT id_day_hour,club_id_alarm_generated,title,message,day,hour FROM club_local_checkinglaboral_notification WHERE id_day_hour= ?";

    public static final String SQL_SELECT_ALL_CHECKING_LABORAL_NOTIFICATION =
            "SELECT id_day_hour,club_id_alarm_generated,title,message,day,hour FROM club_local_checkinglaboral_notification";

    public static final String SQL_SELECT_ALL_HISTORY_DIAGNOSIC =
            "SELECT id_diagnosic,date_diagnosic,hour_diagnosic,extra_data,description FROM diagnosic_history";
    public static final String SQL_SELECT_ALL_HISTORY_CONTACT_REGISTER =
            "SELECT id_contact_register,date_contact,hour_contact,text_contacts,extra_data,description FROM contact_register_history";

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Runs only when the database file does not exist yet, and builds every table in its newest
     * form; the upgrade steps are not replayed here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_SPLASH_APP);
        db.execSQL(SQL_CREATE_MEMBER);
        db.execSQL(SQL_CREATE_MEMBER_FAMILY);
        db.execSQL(SQL_CREATE_APP_MODULE);
        db.execSQL(SQL_CREATE_LOCAL_NOTIFICATIONS);
        db.execSQL(SQL_CREATE_LOCAL_RESERVATION_NOTIFICATION);
        db.execSQL(SQL_CREATE_ALARMS);
        db.execSQL(SQL_CREATE_HISTORY_DIAGNOSIC);
        db.execSQL(SQL_CREATE_HISTORY_CONTACTS);
        db.execSQL(SQL_CREATE_LABORAL_CHECKING_NOTIFICATION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than version 10 are not migrated: all ten tables are dropped and
        // rebuilt, losing every stored row.
        if (oldVersion < 10) {
            db.execSQL(SQL_DELETE_SPLASH_APP);
            db.execSQL(SQL_DELETE_MEMBER);
            db.execSQL(SQL_DELETE_MEMBER_FAMILY);
            db.execSQL(SQL_DELETE_APP_MODULE);
            db.execSQL(SQL_DELETE_LOCAL_NOTIFICATIONS);
            db.execSQL(SQL_DELETE_LOCAL_RESERVATION_NOTIFICATIONS);
            db.execSQL(SQL_DELETE_LOCAL_ALARMS);
            db.execSQL(SQL_DELETE_HISTORY_DIAGNOSIC);
            db.execSQL(SQL_DELETE_HISTORY_CONTACTS_REGISTER);
            db.execSQL(SQL_DELETE_LOCAL_LABORAL_CHECKING_NOTIFICATIONS);
            // Drops use IF EXISTS, so tables that an old version never had do not make this branch
            // fail before onCreate runs.
            onCreate(db);
        } else {
            // Each step runs when the stored version is below its number and the target is at or
            // above it, so from 12 to 17 the steps for 13, 14, 15, 16 and 17 run in ascending
            // order.
            if (oldVersion < 11 && newVersion >= 11) {
                db.execSQL(SQL_ALTER_TABLE_HISTORY_DIAGNOSIC);
            }

            if (oldVersion < 12 && newVersion >= 12) {
                db.execSQL(SQL_ALTER_TABLE_HISTORY_DIAGNOSIC_DESCRIPTION);
            }
            if (oldVersion < 13 && newVersion >= 13) {
                // The contact history table is created here rather than altered, because databases
                // before version 13 have no such table.
                db.execSQL(SQL_CREATE_HISTORY_CONTACTS);
            }
            if (oldVersion < 14 && newVersion >= 14) {
                db.execSQL(SQL_ALTER_TABLE_MODULE_APP_FOR_SUPPORT_BADGE_NOTIFICATION);
            }
            if (oldVersion < 15 && newVersion >= 15) {
                // Same pattern as version 13: a table introduced later is created with its full
                // current definition in one statement.
                db.execSQL(SQL_CREATE_LABORAL_CHECKING_NOTIFICATION);
            }
            if (oldVersion < 16 && newVersion >= 16) {
                db.execSQL(SQL_ALTER_TABLE_SPLASH_FOR_CUSTOM_URL);
            }
            // The newest step; a version 18 change needs a new block here, a matching CREATE
            // change and a higher DATABASE_VERSION.
            if (oldVersion < 17 && newVersion >= 17) {
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_DIPLOMA_PHOTO);
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_PASSPORT_PHOTO);
            }
        }
    }

    /**
     * Replaces the base class behaviour, which throws on downgrade; because oldVersion is then
     * greater than newVersion, no branch in onUpgrade matches and the schema is left as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
