/*
 * Routes each request by the URI's last path segment. Record tables go straight to SQLite through
 * the helper. Session values are read back as a MatrixCursor with one column and one row, both
 * named after the value, and are written by insert with the value under that same name in the
 * ContentValues. bulkInsert wraps record inserts in one transaction, while delete and update
 * return 0 for anything but a record table.
 */
package com.rentetec.statisticaldata.android.sdk.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.persistent.PersistentAppEndEventState;
import com.rentetec.statisticaldata.android.sdk.data.persistent.PersistentAppPaused;
import com.rentetec.statisticaldata.android.sdk.data.persistent.PersistentAppStart;
import com.rentetec.statisticaldata.android.sdk.data.persistent.PersistentSessionIntervalTime;

import java.util.concurrent.Future;

/**
 * Serves the URIs of DbParams: the four tables of StatisticalDataDBHelper, and the app start,
 * pause, end and session values, which are kept in SharedPreferences by the Persistent* classes.
 * An update without a selection changes the row of the same pv_id or page_view_detail_id.
 */
public class StatisticalDataContentProvider extends ContentProvider {

    private StatisticalDataDBHelper dbHelper;
    private SharedPreferences preferences;
    private PersistentAppStart persistentAppStart;
    private PersistentAppPaused persistentAppPaused;
    private PersistentAppEndEventState persistentAppEndEventState;
    private PersistentSessionIntervalTime persistentSessionIntervalTime;

    /**
     * Opens the same preferences file twice: the Future handle feeds the Persistent* wrappers, and
     * the direct handle serves app start time and end data, which have no wrapper here.
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();
        dbHelper = new StatisticalDataDBHelper(context);
        Future<SharedPreferences> storedPreferences = StatisticalDataAPI.loadPreferences(context);
        preferences = context.getSharedPreferences(StatisticalDataAPI.PREFERENCES_NAME, Context.MODE_PRIVATE);
        persistentAppStart = new PersistentAppStart(storedPreferences);
        persistentAppPaused = new PersistentAppPaused(storedPreferences);
        persistentAppEndEventState = new PersistentAppEndEventState(storedPreferences);
        persistentSessionIntervalTime = new PersistentSessionIntervalTime(storedPreferences);
        return true;
    }

    private static String table(Uri uri) {
        return uri.getLastPathSegment();
    }

    private static boolean isTable(String table) {
        return DbParams.TABLE_EVENTS.equals(table) || DbParams.TABLE_PAGE_PV.equals(table)
                || DbParams.TABLE_PAGE_PV_DETAIL.equals(table) || DbParams.TABLE_PAGE_PV_ACTION.equals(table);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (isTable(table)) {
            return dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        }
        Object value;
        switch (table) {
            case DbParams.TABLE_APP_STARTED:
                // Booleans are returned as 1 or 0 in the cursor.
                value = persistentAppStart.get() ? 1 : 0;
                break;
            case DbParams.TABLE_APP_START_TIME:
                // Gives 0 when no start time has been stored.
                value = preferences.getLong(table, 0L);
                break;
            case DbParams.TABLE_APP_PAUSED_TIME:
                value = persistentAppPaused.get();
                break;
            case DbParams.TABLE_APP_END_STATE:
                value = persistentAppEndEventState.get() ? 1 : 0;
                break;
            case DbParams.TABLE_APP_END_DATA:
                value = preferences.getString(table, "");
                break;
            case DbParams.TABLE_SESSION_INTERVAL_TIME:
                value = persistentSessionIntervalTime.get();
                break;
            // A name that is neither a table nor a known value returns a null cursor.
            default:
                return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{table});
        cursor.addRow(new Object[]{value});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (isTable(table)) {
            // Returns the URI with the new row id appended; SQLiteDatabase.insert gives -1 when
            // the row fails.
            long id = dbHelper.getWritableDatabase().insert(table, null, values);
            return ContentUris.withAppendedId(uri, id);
        }
        switch (table) {
            case DbParams.TABLE_APP_STARTED:
                // The value is read under the same key as the table name, for example
                // {"app_started": true} inserted into app_started.
                persistentAppStart.commit(values.getAsBoolean(table));
                break;
            case DbParams.TABLE_APP_START_TIME:
                preferences.edit().putLong(table, values.getAsLong(table)).apply();
                break;
            case DbParams.TABLE_APP_PAUSED_TIME:
                persistentAppPaused.commit(values.getAsLong(table));
                break;
            case DbParams.TABLE_APP_END_STATE:
                persistentAppEndEventState.commit(values.getAsBoolean(table));
                break;
            case DbParams.TABLE_APP_END_DATA:
                preferences.edit().putString(table, values.getAsString(table)).apply();
                break;
            case DbParams.TABLE_SESSION_INTERVAL_TIME:
                persistentSessionIntervalTime.commit(values.getAsInteger(table));
                break;
            default:
                return null;
        }
        // Value writes return the URI unchanged; an unknown name returns null.
        return uri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = table(uri);
        if (!isTable(table)) {
            // The default ContentProvider.bulkInsert calls insert once per row.
            return super.bulkInsert(uri, values);
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // All rows commit together; an exception skips setTransactionSuccessful, so endTransaction
        // rolls everything back. The count returned is values.length, whatever each insert
        // returned.
        database.beginTransaction();
        try {
            for (ContentValues value : values) {
                database.insert(table, null, value);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (!isTable(table)) {
            return 0;
        }
        // A null selection deletes every row of the table, and the arguments are then dropped.
        return dbHelper.getWritableDatabase().delete(table, selection, selection == null ? null : selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (!isTable(table)) {
            return 0;
        }
        // With no selection, page_pv rows match on pv_id: values with pv_id "abc" give "pv_id=?"
        // with args ["abc"]. The events and action tables get no default, so a null selection
        // updates all of their rows.
        if (selection == null && DbParams.TABLE_PAGE_PV.equals(table)) {
            selection = "pv_id=?";
            selectionArgs = new String[]{values.getAsString("pv_id")};
        } else if (selection == null && DbParams.TABLE_PAGE_PV_DETAIL.equals(table)) {
            selection = "page_view_detail_id=?";
            selectionArgs = new String[]{values.getAsString("page_view_detail_id")};
        }
        return dbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
