/*
 * Keeps a local SQLite store of analytics records in four tables and reads three of them back as
 * lists of ContentValues. SQLiteOpenHelper calls onCreate the first time the file is opened. It
 * calls onUpgrade when the stored schema version is lower than the one passed to the constructor,
 * and onUpgrade discards every row. Each read method opens the database through
 * getReadableDatabase and copies each row of one table, oldest created_at first, into a new
 * ContentValues. It closes the database in its finally block, so no connection stays open between
 * calls.
 */
package com.rentetec.statisticaldata.android.sdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentetec.statisticaldata.android.sdk.SALog;

import java.util.ArrayList;
import java.util.List;

class StatisticalDataDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "SL.SQLiteOpenHelper";

    /**
     * Each row holds one payload in data plus its creation time; AUTOINCREMENT means an _id is
     * never reused, even after rows are deleted.
     */
    private static final String CREATE_EVENTS_TABLE =
            "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data STRING NOT NULL, created_at INTEGER NOT NULL);";

    /**
     * Apart from _id, member_id and mcht_id are the only nullable columns, so an insert must
     * supply every other column or SQLite rejects the row with a constraint error.
     */
    private static final String CREATE_PAGE_PV_TABLE =
            "CREATE TABLE page_pv (_id INTEGER PRIMARY KEY AUTOINCREMENT, pv_id STRING NOT NULL, member_id STRING, page_type STRING " +
                    "NOT NULL, value_id STRING NOT NULL, mcht_id STRING, client_source STRING NOT NULL, from_page_type STRING NOT NULL, " +
                    "from_pv_id STRING NOT NULL, stay_time INTEGER NOT NULL, is_end STRING NOT NULL, device_number STRING NOT NULL, " +
                    "column_type STRING NOT NULL, column_id STRING NOT NULL, created_at INTEGER NOT NULL);";

    /**
     * member_id is the only nullable data column; every other column must be set on insert.
     */
    private static final String CREATE_PAGE_PV_DETAIL_TABLE =
            "CREATE TABLE page_pv_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT, member_id STRING, member_pv_id STRING NOT NULL, " +
                    "dtl_item_type STRING NOT NULL, dtl_item_id STRING NOT NULL, position STRING NOT NULL, page_view_detail_id STRING NOT NULL, " +
                    "click_num INTEGER NOT NULL, is_end STRING NOT NULL, device_number STRING NOT NULL, created_at INTEGER NOT NULL);";

    /**
     * As in page_pv_detail, member_id is the only nullable data column.
     */
    private static final String CREATE_PAGE_PV_ACTION_TABLE =
            "CREATE TABLE page_pv_action (_id INTEGER PRIMARY KEY AUTOINCREMENT, member_id STRING, member_pv_id STRING NOT NULL, " +
                    "action_type STRING NOT NULL, action_item_id STRING NOT NULL, device_number STRING NOT NULL, column_type STRING NOT NULL, " +
                    "column_id STRING NOT NULL, created_at INTEGER NOT NULL);";

    /**
     * The file is opened lazily on the first getReadableDatabase call, and that is when onCreate
     * or onUpgrade runs.
     */
    StatisticalDataDBHelper(Context context) {
        // Raising the version number sends existing databases through onUpgrade, which loses their
        // stored rows; null selects the default cursor factory.
        super(context, "statisticaldata", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase batabase) {
        SALog.i(TAG, "Creating a new Sensors Analytics DB");
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any CREATE fails, none of the
        // tables are kept and the version is not recorded.
        batabase.execSQL(CREATE_EVENTS_TABLE);
        batabase.execSQL(CREATE_PAGE_PV_TABLE);
        batabase.execSQL(CREATE_PAGE_PV_DETAIL_TABLE);
        batabase.execSQL(CREATE_PAGE_PV_ACTION_TABLE);
    }

    /**
     * 升级时删除并重建所有表，旧数据不保留
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SALog.i(TAG,"Upgrading app, replacing Sensors Analytics DB");
        // oldVersion and newVersion are never consulted, so an upgrade from any earlier version
        // does the same full reset; IF EXISTS stops the drop from failing when an older file lacks
        // one of the tables.
        db.execSQL("DROP TABLE IF EXISTS events");
        db.execSQL(CREATE_EVENTS_TABLE);

        db.execSQL("DROP TABLE IF EXISTS page_pv");
        db.execSQL(CREATE_PAGE_PV_TABLE);

        db.execSQL("DROP TABLE IF EXISTS page_pv_detail");
        db.execSQL(CREATE_PAGE_PV_DETAIL_TABLE);

        db.execSQL("DROP TABLE IF EXISTS page_pv_action");
        db.execSQL(CREATE_PAGE_PV_ACTION_TABLE);
    }

    /**
     * 查询page_pv 表中的全部记录，按创建时间排序
     */
    public List<ContentValues> getAllPVEvents() {
        List<ContentValues> arr = new ArrayList<>();
        Cursor c = null;
        try {
            // Rows come back oldest first; rows with equal created_at values have no defined order
            // among themselves.
            String queryString = "SELECT * FROM page_pv ORDER BY created_at";
            c = getReadableDatabase().rawQuery(queryString, null);
            // The cursor starts before the first row, so an empty table skips the loop and the
            // method returns an empty list, not null.
            while (c.moveToNext()) {
                // _id is not copied, so the returned entries cannot be matched back to their rows.
                ContentValues contentValues = new ContentValues();
                contentValues.put("pv_id", c.getString(c.getColumnIndex("pv_id")));
                contentValues.put("member_id", c.getString(c.getColumnIndex("member_id")));
                contentValues.put("page_type", c.getString(c.getColumnIndex("page_type")));
                contentValues.put("value_id", c.getString(c.getColumnIndex("value_id")));
                contentValues.put("mcht_id", c.getString(c.getColumnIndex("mcht_id")));
                contentValues.put("client_source", c.getString(c.getColumnIndex("client_source")));
                contentValues.put("from_page_type", c.getString(c.getColumnIndex("from_page_type")));
                contentValues.put("from_pv_id", c.getString(c.getColumnIndex("from_pv_id")));
                // stay_time is read as a long so values beyond the int range are kept intact.
                contentValues.put("stay_time", c.getLong(c.getColumnIndex("stay_time")));
                contentValues.put("is_end", c.getString(c.getColumnIndex("is_end")));
                contentValues.put("created_at", c.getLong(c.getColumnIndex("created_at")));
                contentValues.put("device_number", c.getString(c.getColumnIndex("device_number")));
                contentValues.put("column_type", c.getString(c.getColumnIndex("column_type")));
                contentValues.put("column_id", c.getString(c.getColumnIndex("column_id")));
                arr.add(contentValues);
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            // Closing the helper releases the database the query opened, so the next read call
            // reopens it; the cursor is also closed if the query got far enough to create one.
            close();
            if (c != null) {
                c.close();
            }
        }

        return arr;
    }

    /**
     * 查询page_pv_detail 表中的全部记录，按创建时间排序
     */
    public List<ContentValues> getAllPVDetailEvents() {
        List<ContentValues> arr = new ArrayList<>();
        Cursor c = null;
        try {
            // Same oldest-first ordering as getAllPVEvents, applied to page_pv_detail.
            String queryString = "SELECT * FROM page_pv_detail ORDER BY created_at";
            c = getReadableDatabase().rawQuery(queryString, null);
            while (c.moveToNext()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("member_id", c.getString(c.getColumnIndex("member_id")));
                contentValues.put("member_pv_id", c.getString(c.getColumnIndex("member_pv_id")));
                contentValues.put("dtl_item_type", c.getString(c.getColumnIndex("dtl_item_type")));
                contentValues.put("dtl_item_id", c.getString(c.getColumnIndex("dtl_item_id")));
                contentValues.put("position", c.getString(c.getColumnIndex("position")));
                contentValues.put("page_view_detail_id", c.getString(c.getColumnIndex("page_view_detail_id")));
                // click_num is stored as INTEGER and copied as an int.
                contentValues.put("click_num", c.getInt(c.getColumnIndex("click_num")));
                contentValues.put("is_end", c.getInt(c.getColumnIndex("is_end")));
                contentValues.put("created_at", c.getLong(c.getColumnIndex("created_at")));
                contentValues.put("device_number", c.getString(c.getColumnIndex("device_number")));
                arr.add(contentValues);
            }
        } catch (Exception e) {
            // As in getAllPVEvents, a failure is logged and the rows read so far are returned.
            SALog.printStackTrace(e);
        } finally {
            // The database and the cursor are released on every path, so each call opens its own
            // connection.
            close();
            if (c != null) {
                c.close();
            }
        }

        return arr;
    }

    /**
     * 查询page_pv_action 表中的全部记录，按创建时间排序
     */
    public List<ContentValues> getAllPVActionEvents() {
        List<ContentValues> arr = new ArrayList<>();
        Cursor c = null;
        try {
            String queryString = "SELECT * FROM page_pv_action ORDER BY created_at";
            // The returned entries carry eight fields and omit _id, matching the other read
            // methods.
            c = getReadableDatabase().rawQuery(queryString, null);
            while (c.moveToNext()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("member_id", c.getString(c.getColumnIndex("member_id")));
                contentValues.put("member_pv_id", c.getString(c.getColumnIndex("member_pv_id")));
                contentValues.put("action_type", c.getString(c.getColumnIndex("action_type")));
                contentValues.put("action_item_id", c.getString(c.getColumnIndex("action_item_id")));
                contentValues.put("created_at", c.getLong(c.getColumnIndex("created_at")));
                contentValues.put("device_number", c.getString(c.getColumnIndex("device_number")));
                contentValues.put("column_type", c.getString(c.getColumnIndex("column_type")));
                contentValues.put("column_id", c.getString(c.getColumnIndex("column_id")));
                arr.add(contentValues);
            }
        } catch (Exception e) {
            // A failure is only logged; the partial list built so far is still returned.
            SALog.printStackTrace(e);
        } finally {
            // Both the database and the cursor are closed here whether or not the query succeeded.
            close();
            if (c != null) {
                c.close();
            }
        }

        return arr;
    }
}
