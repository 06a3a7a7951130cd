/*
 * Stores analytics records through a content provider and reads them back as upload batches,
 * keeping four kinds: raw events saved as JSON text with a hash suffix, page views, page-view
 * details and page-view actions. Each add method first checks whether the database file has grown
 * past its size limit. If it has, the method reads the oldest batch of rows from some of the
 * tables and deletes up to each batch's last _id. It then inserts and returns the table's new row
 * count. The generate methods return a JSON array plus the last _id, and the matching cleanup
 * method takes that id, so reading a batch and deleting it work as a pair. App lifecycle values
 * (start flag and time, pause time, end state and data, session interval) are written to the
 * provider, and some are also cached in fields that decide when the provider is read again.
 */
package com.rentetec.statisticaldata.android.sdk.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.rentetec.statisticaldata.android.sdk.SALog;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.util.StatisticalDataUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance lives in a static field. All reads and writes go through the content resolver,
 * using URIs from DbParams, so no database is opened here directly.
 */
public class DbAdapter {

    private static final String TAG = "SL.DbAdapter";
    /**
     * Set by the first two-argument getInstance call and not replaced afterwards.
     */
    private static DbAdapter instance;

    private final DbParams mDbParams;
    private final Context mContext;
    /**
     * The database file is only measured by belowMemThreshold to decide whether cleanup runs. It
     * is never opened here.
     */
    private final File mDatabaseFile;
    private ContentResolver contentResolver;

    /**
     * Session interval in milliseconds: 60 * 500 = 30000, the 30-second default. getAppPausedTime
     * also uses it as the age after which the cached pause time is read from the provider again.
     */
    private int mSessionTime = 60 * 500;
    /**
     * Last interval known to match the stored value. Starting at 0 makes the first
     * getSessionIntervalTime see a difference from mSessionTime and query the provider.
     */
    private int mSavedSessionTime = 0;
    /**
     * Cached pause time, 0 until committed or read. With 0, the current clock minus it exceeds any
     * normal interval, so the first getAppPausedTime queries the provider.
     */
    private long mAppPausedTime = 0; //application stop time
    /**
     * Cached end state, starting true. While true, getAppEndState reads the provider again. Once
     * it becomes false, reads come from this field until commitAppEndState(true) runs.
     */
    private boolean mAppEndState = true;
    /**
     * getAppStart reads only this field and never queries the provider, so a new instance reports
     * false until commitAppStart runs.
     */
    private boolean mAppStart = false;

    private DbAdapter(Context context, String packageName) {
        mContext = context;
        contentResolver = mContext.getContentResolver();
        mDatabaseFile = context.getDatabasePath("statisticaldata");
        // DbParams supplies every content URI used below, one per table and one per lifecycle
        // value, built for this package name.
        mDbParams = DbParams.getInstance(packageName);
    }

    /**
     * The first call fixes the context and package name. Later calls return the same instance and
     * ignore both arguments.
     */
    public static DbAdapter getInstance(Context context, String packageName) {
        if (instance == null) {
            instance = new DbAdapter(context, packageName);
        }
        return instance;
    }

    /**
     * For code that runs after setup. Throws IllegalStateException when the two-argument form has
     * not run yet.
     */
    public static DbAdapter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The static method getInstance(Context context, String packageName) should be called before calling getInstance()");
        }
        return instance;
    }

    /**
     * Return the maximize cache size in bytes.
     */
    private long getMaxCacheSize(Context context) {
        try {
            // Takes the limit from the SDK's shared instance. Any exception is logged and the
            // method falls through to the fixed fallback of 32 * 1024 * 1024 = 33554432 bytes.
            return StatisticalDataAPI.sharedInstance(context).getMaxCacheSize();
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return 32 * 1024 * 1024;
    }

    private boolean belowMemThreshold() {
        if (mDatabaseFile.exists()) {
            // True only when the file is larger than both the usable space on its volume and the
            // cache limit, because the larger of the two is the bar. Example: limit 32 MiB, 10 MiB
            // usable, file 40 MiB gives max 32 MiB < 40 MiB, so true; with 50 MiB usable it gives
            // false.
            return Math.max(mDatabaseFile.getUsableSpace(), getMaxCacheSize(mContext)) < mDatabaseFile.length();
        }
        // A file that does not exist yet never triggers cleanup, so the first inserts go straight
        // in.
        return false;
    }

    /**
     * Stores one raw event. Returns the events table's row count after the insert; -2 when space
     * cleanup found nothing to delete or left no rows; or -1 when the insert or the count fails
     * before any count is known.
     */
    public int addEventsJSON(JSONObject data) {
        Cursor cursor = null;
        int count = -1;
        try {
            if (belowMemThreshold()) {
                SALog.i(TAG, "There is not enough space left on the device to store events, so will delete some old events");
                // This path only trims page_pv (its 10 oldest ended rows) and page_pv_detail (100
                // oldest ended rows). The events table is not trimmed when a single event is
                // added.
                String[] eventPVData = generatePVDataString("page_pv", 10);//find page_pv formate string
                String[] eventPVDetailData = generatePVDetailDataString("page_pv_detail", 100);//find page_pv_detail formate string
                // Null means a lookup found no rows or hit an SQLite error. With both null there
                // is nothing to delete, so the event is not stored.
                if (eventPVData == null && eventPVDetailData == null) {
                    return -2;
                }
                // The cleanup methods return rows remaining, so count is the total left across the
                // tables that had rows to clean. A failing cleanup contributes -1. A total of zero
                // or less makes the method give up with -2 instead of inserting.
                count = (eventPVData != null ? cleanupPVEvents(eventPVData[0]) : 0) + (eventPVDetailData != null ? cleanupPVDetailEvents(eventPVDetailData[0]) : 0);//delete events
                if (count <= 0) {
                    return -2;
                }
            }
            ContentValues contentValues = new ContentValues();
            // The tab and String.hashCode suffix let generateEventDataString skip rows whose text
            // no longer matches. Example: for JSON text T with T.hashCode() == 42, the column
            // holds T, a tab, then 42.
            contentValues.put("data", data.toString() + "\t" + data.toString().hashCode());
            // Wall-clock insert time. The generate methods sort on created_at to pick the oldest
            // rows first.
            contentValues.put("created_at", System.currentTimeMillis());
            contentResolver.insert(mDbParams.gemUri(), contentValues);
            // Counting runs a full query of the table after each insert. The returned number is
            // the table's size, not how many rows were just added.
            cursor = contentResolver.query(mDbParams.gemUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        // If cleanup ran and the insert then threw, count still holds the cleanup total instead of
        // -1.
        return count;
    }

    /**
     * Batch form. Under the size limit it also trims the 100 oldest events rows, then writes all
     * objects in one bulkInsert. An empty list inserts nothing and still returns the current row
     * count.
     */
    public int addEventsJSON(List<JSONObject> data) {
        Cursor cursor = null;
        int count = -1;
        try {
            if (belowMemThreshold()) {
                SALog.i(TAG, "There is not enough space left on the device to store events, so will delete some old events");
                String[] eventData = generateEventDataString("events", 100);//find events formate string
                String[] eventPVData = generatePVDataString("page_pv", 10);//find page_pv formate string
                String[] eventPVDetailData = generatePVDetailDataString("page_pv_detail", 100);//find page_pv_detail formate string
                // The method gives up only when all three lookups are null. A table with no
                // candidates adds 0 to the sum below.
                if (eventData == null && eventPVData == null && eventPVDetailData == null) {
                    return -2;
                }
                count = (eventData != null ? cleanupEvents(eventData[0]) : 0) + (eventPVData != null ? cleanupPVEvents(eventPVData[0]) : 0) + (eventPVDetailData != null ? cleanupPVDetailEvents(eventPVDetailData[0]) : 0);//delete events
                if (count <= 0) {
                    return -2;
                }
            }
            ContentValues[] contentValues = new ContentValues[data.size()];
            int index = 0;
            for (JSONObject jsonObject : data) {
                ContentValues contentValue = new ContentValues();
                // Each row carries its own tab-and-hash suffix, computed from that object's
                // toString(), the same way as the single-event form.
                contentValue.put("data", jsonObject.toString() + "\t" + jsonObject.toString().hashCode());
                // The clock is read per row, so rows of one batch can carry different created_at
                // values.
                contentValue.put("created_at", System.currentTimeMillis());
                contentValues[index++] = contentValue;
            }
            // bulkInsert takes the whole array in one call. Rows already built are not sent when a
            // later step throws.
            contentResolver.bulkInsert(mDbParams.gemUri(), contentValues);
            cursor = contentResolver.query(mDbParams.gemUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * Stores one page view. Under the size limit, cleanup looks at all four tables with batches of
     * 100. Returns page_pv's row count, -2 or -1, like addEventsJSON.
     */
    public int addPVJSON(JSONObject data) {
        Cursor cursor = null;
        int count = -1;
        try {
            if (belowMemThreshold()) {
                SALog.i(TAG, "There is not enough space left on the device to store events, so will delete some old events");
                String[] eventData = generateEventDataString("events", 100);//find events formate string
                String[] eventPVData = generatePVDataString("page_pv", 100);//find page_pv formate string
                String[] eventPVDetailData = generatePVDetailDataString("page_pv_detail", 100);//find page_pv_detail formate string
                String[] eventPVActionData = generatePVActionDataString("page_pv_action", 100);//find page_pv_action formate string
                // The early -2 depends only on the events, page_pv and page_pv_detail lookups. The
                // action table's cleanup still runs in the sum below when its own lookup found
                // rows.
                if (eventData == null && eventPVData == null && eventPVDetailData == null) {
                    return -2;
                }
                count = (eventData != null ? cleanupEvents(eventData[0]) : 0) + (eventPVData != null ? cleanupPVEvents(eventPVData[0]) : 0) + (eventPVDetailData != null ? cleanupPVDetailEvents(eventPVDetailData[0]) : 0) + (eventPVActionData != null ? cleanupPVActionEvents(eventPVActionData[0]) : 0);//delete events
                if (count <= 0) {
                    return -2;
                }
            }
            ContentValues contentValue = new ContentValues();
            // getString and getLong throw JSONException when a key is missing or cannot be
            // converted. The catch below then logs it, and nothing is inserted.
            contentValue.put("pv_id", data.getString("pv_id"));
            contentValue.put("member_id", data.getString("member_id"));
            contentValue.put("page_type", data.getString("page_type"));
            contentValue.put("value_id", data.getString("value_id"));
            contentValue.put("mcht_id", data.getString("mcht_id"));
            contentValue.put("client_source", data.getString("client_source"));
            contentValue.put("from_page_type", data.getString("from_page_type"));
            contentValue.put("from_pv_id", data.getString("from_pv_id"));
            // stay_time and created_at are stored as longs. The rest are strings, including
            // is_end, which the cleanup and generate filters compare with "1".
            contentValue.put("stay_time", data.getLong("stay_time"));
            contentValue.put("is_end", data.getString("is_end"));
            // Unlike raw events, created_at comes from the caller's object, so batch order follows
            // the caller's timestamps.
            contentValue.put("created_at", data.getLong("created_at"));
            contentValue.put("device_number", data.getString("device_number"));
            contentValue.put("column_type", data.getString("column_type"));
            contentValue.put("column_id", data.getString("column_id"));
            // The page_pv URI is also the one queried for the count below.
            contentResolver.insert(mDbParams.getmPagePvUri(), contentValue);
            cursor = contentResolver.query(mDbParams.getmPagePvUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * Batch form of addPVJSON. One object with a missing or bad field throws out of the loop, so
     * the whole batch is skipped before bulkInsert.
     */
    public int addPVJSON(List<JSONObject> data) {
        Cursor cursor = null;
        int count = -1;
        try {
            if (belowMemThreshold()) {
                SALog.i(TAG, "There is not enough space left on the device to store events, so will delete some old events");
                String[] eventData = generateEventDataString("events", 100);//find events formate string
                String[] eventPVData = generatePVDataString("page_pv", 100);//find page_pv formate string
                String[] eventPVDetailData = generatePVDetailDataString("page_pv_detail", 100);//find page_pv_detail formate string
                String[] eventPVActionData = generatePVActionDataString("page_pv_action", 100);//find page_pv_action formate string
                if (eventData == null && eventPVData == null && eventPVDetailData == null) {
                    return -2;
                }
                count = (eventData != null ? cleanupEvents(eventData[0]) : 0) + (eventPVData != null ? cleanupPVEvents(eventPVData[0]) : 0) + (eventPVDetailData != null ? cleanupPVDetailEvents(eventPVDetailData[0]) : 0) + (eventPVActionData != null ? cleanupPVActionEvents(eventPVActionData[0]) : 0);//delete events
                if (count <= 0) {
                    return -2;
                }
            }
            ContentValues[] contentValues = new ContentValues[data.size()];
            int index = 0;
            for (JSONObject jsonObject : data) {
                ContentValues contentValue = new ContentValues();
                contentValue.put("pv_id", jsonObject.getString("pv_id"));
                contentValue.put("member_id", jsonObject.getString("member_id"));
                contentValue.put("page_type", jsonObject.getString("page_type"));
                contentValue.put("value_id", jsonObject.getString("value_id"));
                contentValue.put("mcht_id", jsonObject.getString("mcht_id"));
                contentValue.put("client_source", jsonObject.getString("client_source"));
                contentValue.put("from_page_type", jsonObject.getString("from_page_type"));
                contentValue.put("from_pv_id", jsonObject.getString("from_pv_id"));
                contentValue.put("stay_time", jsonObject.getLong("stay_time"));
                contentValue.put("is_end", jsonObject.getString("is_end"));
                contentValue.put("created_at", jsonObject.getLong("created_at"));
                contentValue.put("device_number", jsonObject.getString("device_number"));
                contentValue.put("column_type", jsonObject.getString("column_type"));
                contentValue.put("column_id", jsonObject.getString("column_id"));
                contentValues[index++] = contentValue;
            }
            // All page views of the batch go to the provider in one bulkInsert call.
            contentResolver.bulkInsert(mDbParams.getmPagePvUri(), contentValues);
            cursor = contentResolver.query(mDbParams.getmPagePvUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * Stores one page-view detail row, with the same cleanup, return values and failure behaviour
     * as addPVJSON.
     */
    public int addPVDetailJSON(JSONObject data) {
        Cursor cursor = null;
        int count = -1;
        try {
            if (belowMemThreshold()) {
                SALog.i(TAG, "There is not enough space left on the device to store events, so will delete some old events");
                String[] eventData = generateEventDataString("events", 100);//find events formate string
                String[] eventPVData = generatePVDataString("page_pv", 100);//find page_pv formate string
                String[] eventPVDetailData = generatePVDetailDataString("page_pv_detail", 100);//find page_pv_detail formate string
                String[] eventPVActionData = generatePVActionDataString("page_pv_action", 100);//find page_pv_action formate string
                if (eventData == null && eventPVData == null && eventPVDetailData == null) {
                    return -2;
                }
                count = (eventData != null ? cleanupEvents(eventData[0]) : 0) + (eventPVData != null ? cleanupPVEvents(eventPVData[0]) : 0) + (eventPVDetailData != null ? cleanupPVDetailEvents(eventPVDetailData[0]) : 0) + (eventPVActionData != null ? cleanupPVActionEvents(eventPVActionData[0]) : 0);//delete events
                if (count <= 0) {
                    return -2;
                }
            }
            ContentValues contentValue = new ContentValues();
            contentValue.put("member_id", data.getString("member_id"));
            contentValue.put("member_pv_id", data.getString("member_pv_id"));
            contentValue.put("dtl_item_type", data.getString("dtl_item_type"));
            contentValue.put("dtl_item_id", data.getString("dtl_item_id"));
            contentValue.put("position", data.getString("position"));
            contentValue.put("page_view_detail_id", data.getString("page_view_detail_id"));
            // click_num goes in as an int. is_end is read as a string here, whereas
            // updatePVDetailJson reads it with getInt.
            contentValue.put("click_num", data.getInt("click_num"));
            contentValue.put("is_end", data.getString("is_end"));
            contentValue.put("created_at", data.getLong("created_at"));
            contentValue.put("device_number", data.getString("device_number"));
            // Insert and count both use the page_pv_detail URI.
            contentResolver.insert(mDbParams.getmPagePvDetailUri(), contentValue);
            cursor = contentResolver.query(mDbParams.getmPagePvDetailUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * Batch form of addPVDetailJSON. One bad object aborts the whole batch, because its
     * JSONException leaves the loop before bulkInsert.
     */
    public int addPVDetailJSON(List<JSONObject> data) {
        Cursor cursor = null;
        int count = -1;
        try {
            if (belowMemThreshold()) {
                SALog.i(TAG, "There is not enough space left on the device to store events, so will delete some old events");
                String[] eventData = generateEventDataString("events", 100);//find events formate string
                String[] eventPVData = generatePVDataString("page_pv", 100);//find page_pv formate string
                String[] eventPVDetailData = generatePVDetailDataString("page_pv_detail", 100);//find page_pv_detail formate string
                String[] eventPVActionData = generatePVActionDataString("page_pv_action", 100);//find page_pv_action formate string
                if (eventData == null && eventPVData == null && eventPVDetailData == null) {
                    return -2;
                }
                count = (eventData != null ? cleanupEvents(eventData[0]) : 0) + (eventPVData != null ? cleanupPVEvents(eventPVData[0]) : 0) + (eventPVDetailData != null ? cleanupPVDetailEvents(eventPVDetailData[0]) : 0) + (eventPVActionData != null ? cleanupPVActionEvents(eventPVActionData[0]) : 0);//delete events
                if (count <= 0) {
                    return -2;
                }
            }
            ContentValues[] contentValues = new ContentValues[data.size()];
            int index = 0;
            for (JSONObject jsonObject : data) {
                ContentValues contentValue = new ContentValues();
                contentValue.put("member_id", jsonObject.getString("member_id"));
                contentValue.put("member_pv_id", jsonObject.getString("member_pv_id"));
                contentValue.put("dtl_item_type", jsonObject.getString("dtl_item_type"));
                contentValue.put("dtl_item_id", jsonObject.getString("dtl_item_id"));
                contentValue.put("position", jsonObject.getString("position"));
                contentValue.put("page_view_detail_id", jsonObject.getString("page_view_detail_id"));
                contentValue.put("click_num", jsonObject.getInt("click_num"));
                contentValue.put("is_end", jsonObject.getString("is_end"));
                contentValue.put("created_at", jsonObject.getLong("created_at"));
                contentValue.put("device_number", jsonObject.getString("device_number"));
                contentValues[index++] = contentValue;
            }
            // The details are written in one bulkInsert, then the table is counted in full.
            contentResolver.bulkInsert(mDbParams.getmPagePvDetailUri(), contentValues);
            cursor = contentResolver.query(mDbParams.getmPagePvDetailUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * Stores one page-view action row, with the same cleanup and return values as the other
     * single-row add methods.
     */
    public int addPVActionJSON(JSONObject data) {
        Cursor cursor = null;
        int count = -1;
        try {
            if (belowMemThreshold()) {
                SALog.i(TAG, "There is not enough space left on the device to store events, so will delete some old events");
                String[] eventData = generateEventDataString("events", 100);//find events formate string
                String[] eventPVData = generatePVDataString("page_pv", 100);//find page_pv formate string
                String[] eventPVDetailData = generatePVDetailDataString("page_pv_detail", 100);//find page_pv_detail formate string
                String[] eventPVActionData = generatePVActionDataString("page_pv_action", 100);//find page_pv_action formate string
                if (eventData == null && eventPVData == null && eventPVDetailData == null) {
                    return -2;
                }
                count = (eventData != null ? cleanupEvents(eventData[0]) : 0) + (eventPVData != null ? cleanupPVEvents(eventPVData[0]) : 0) + (eventPVDetailData != null ? cleanupPVDetailEvents(eventPVDetailData[0]) : 0) + (eventPVActionData != null ? cleanupPVActionEvents(eventPVActionData[0]) : 0);//delete events
                if (count <= 0) {
                    return -2;
                }
            }
            ContentValues contentValue = new ContentValues();
            // Action rows have no is_end column. For that reason cleanupPVActionEvents and
            // generatePVActionDataString do not filter on it.
            contentValue.put("member_id", data.getString("member_id"));
            contentValue.put("member_pv_id", data.getString("member_pv_id"));
            contentValue.put("action_type", data.getString("action_type"));
            contentValue.put("action_item_id", data.getString("action_item_id"));
            contentValue.put("created_at", data.getLong("created_at"));
            contentValue.put("device_number", data.getString("device_number"));
            contentValue.put("column_type", data.getString("column_type"));
            contentValue.put("column_id", data.getString("column_id"));
            contentResolver.insert(mDbParams.getmPagePvActionUri(), contentValue);
            cursor = contentResolver.query(mDbParams.getmPagePvActionUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * Batch form of addPVActionJSON. A missing key in any object stops the batch before
     * bulkInsert.
     */
    public int addPVActionJSON(List<JSONObject> data) {
        Cursor cursor = null;
        int count = -1;
        try {
            if (belowMemThreshold()) {
                SALog.i(TAG, "There is not enough space left on the device to store events, so will delete some old events");
                String[] eventData = generateEventDataString("events", 100);//find events formate string
                String[] eventPVData = generatePVDataString("page_pv", 100);//find page_pv formate string
                String[] eventPVDetailData = generatePVDetailDataString("page_pv_detail", 100);//find page_pv_detail formate string
                String[] eventPVActionData = generatePVActionDataString("page_pv_action", 100);//find page_pv_action formate string
                if (eventData == null && eventPVData == null && eventPVDetailData == null) {
                    return -2;
                }
                count = (eventData != null ? cleanupEvents(eventData[0]) : 0) + (eventPVData != null ? cleanupPVEvents(eventPVData[0]) : 0) + (eventPVDetailData != null ? cleanupPVDetailEvents(eventPVDetailData[0]) : 0) + (eventPVActionData != null ? cleanupPVActionEvents(eventPVActionData[0]) : 0);//delete events
                if (count <= 0) {
                    return -2;
                }
            }
            ContentValues[] contentValues = new ContentValues[data.size()];
            int index = 0;
            for (JSONObject jsonObject : data) {
                ContentValues contentValue = new ContentValues();
                contentValue.put("member_id", jsonObject.getString("member_id"));
                contentValue.put("member_pv_id", jsonObject.getString("member_pv_id"));
                contentValue.put("action_type", jsonObject.getString("action_type"));
                contentValue.put("action_item_id", jsonObject.getString("action_item_id"));
                contentValue.put("created_at", jsonObject.getLong("created_at"));
                contentValue.put("device_number", jsonObject.getString("device_number"));
                contentValue.put("column_type", jsonObject.getString("column_type"));
                contentValue.put("column_id", jsonObject.getString("column_id"));
                contentValues[index++] = contentValue;
            }
            // All action rows go to the provider in one call, then the table is counted.
            contentResolver.bulkInsert(mDbParams.getmPagePvActionUri(), contentValues);
            cursor = contentResolver.query(mDbParams.getmPagePvActionUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * 更新PV数据
     */
    public int updatePVJson(JSONObject data) {
        // Returns the number of rows the provider reports as changed, or -1 when it reports none
        // or a field is missing. The update passes no selection, so which page_pv rows change is
        // decided by the provider behind that URI.
        int result = -1;
        ContentValues values = new ContentValues();
        try {
            values.put("pv_id", data.getString("pv_id"));
            values.put("member_id", data.getString("member_id"));
            values.put("page_type", data.getString("page_type"));
            values.put("value_id", data.getString("value_id"));
            values.put("mcht_id", data.getString("mcht_id"));
            values.put("client_source", data.getString("client_source"));
            values.put("from_page_type", data.getString("from_page_type"));
            values.put("from_pv_id", data.getString("from_pv_id"));
            values.put("stay_time", data.getLong("stay_time"));
            values.put("is_end", data.getString("is_end"));
            values.put("created_at", data.getLong("created_at"));
            values.put("device_number", data.getString("device_number"));
            values.put("column_type", data.getString("column_type"));
            values.put("column_id", data.getString("column_id"));
            // All fourteen columns are overwritten with the object's values, not just the ones
            // that changed.
            int updateID = contentResolver.update(mDbParams.getmPagePvUri(), values, null, null);
            if (updateID > 0)
                result = updateID;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新页面页面点击事件传数据
     */
    public int updatePVDetailJson(JSONObject data) {
        // Same contract as updatePVJson, for page_pv_detail. is_end is read with getInt, so a JSON
        // string such as "1" is converted to 1 by org.json before it is stored.
        int result = -1;
        ContentValues values = new ContentValues();
        try {
            values.put("member_id", data.getString("member_id"));
            values.put("member_pv_id", data.getString("member_pv_id"));
            values.put("dtl_item_type", data.getString("dtl_item_type"));
            values.put("dtl_item_id", data.getString("dtl_item_id"));
            values.put("position", data.getString("position"));
            values.put("page_view_detail_id", data.getString("page_view_detail_id"));
            values.put("click_num", data.getInt("click_num"));
            values.put("is_end", data.getInt("is_end"));
            values.put("created_at", data.getLong("created_at"));
            values.put("device_number", data.getString("device_number"));

            // No selection is passed here either, so the provider decides which detail rows match.
            int updateID = contentResolver.update(mDbParams.getmPagePvDetailUri(), values, null, null);
            if (updateID > 0)
                result = updateID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void deleteAllEvents() {
        // Clears the four tables in order: events, page_pv, page_pv_detail, page_pv_action. An
        // exception on one table skips the tables after it.
        try {
            // A null selection with an empty argument array asks the provider to delete without
            // any condition.
            contentResolver.delete(mDbParams.gemUri(), null, new String[]{});
            contentResolver.delete(mDbParams.getmPagePvUri(), null, new String[]{});
            contentResolver.delete(mDbParams.getmPagePvDetailUri(), null, new String[]{});
            contentResolver.delete(mDbParams.getmPagePvActionUri(), null, new String[]{});
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    public int cleanupEvents(String last_id) {
        // Deletes every events row with _id up to last_id and returns how many rows remain, or -1
        // on failure. last_id comes from generateEventDataString, so this removes the batch that
        // call produced.
        Cursor cursor = null;
        int count = -1;
        try {
            contentResolver.delete(mDbParams.gemUri(), "_id <= ?", new String[]{last_id});
            cursor = contentResolver.query(mDbParams.gemUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * 删除page_pv中已结束的数据
     */
    public int cleanupPVEvents(String last_id) {
        Cursor cursor = null;
        int count = -1;
        try {
            // Only ended rows (is_end "1") are removed, so open page views survive even below
            // last_id. Example: last_id 7 with rows 5 ended, 6 open and 8 ended deletes only row
            // 5.
            contentResolver.delete(mDbParams.getmPagePvUri(), "_id <= ? and is_end=?", new String[]{last_id, "1"});
            cursor = contentResolver.query(mDbParams.getmPagePvUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * 删除page_pv_detail中已结束的数据
     */
    public int cleanupPVDetailEvents(String last_id) {
        Cursor cursor = null;
        int count = -1;
        try {
            // Same rule as cleanupPVEvents: detail rows with is_end other than "1" stay, whatever
            // their _id.
            contentResolver.delete(mDbParams.getmPagePvDetailUri(), "_id <= ? and is_end=?", new String[]{last_id, "1"});
            cursor = contentResolver.query(mDbParams.getmPagePvDetailUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    public int cleanupPVActionEvents(String last_id) {
        Cursor cursor = null;
        int count = -1;
        try {
            // Action rows have no end flag, so everything up to last_id is deleted.
            contentResolver.delete(mDbParams.getmPagePvActionUri(), "_id <= ?", new String[]{last_id});
            cursor = contentResolver.query(mDbParams.getmPagePvActionUri(), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    //保存应用启动状态
    public void commitAppStart(boolean appStart) {
        // Writes the flag to the provider, and updates the cache only if the insert returns. There
        // is no catch, so provider exceptions reach the caller.
        ContentValues cv = new ContentValues();
        cv.put("app_started", appStart);
        contentResolver.insert(mDbParams.getAppStartUri(), cv);
        mAppStart = appStart;
    }

    //读取应用启动状态
    public boolean getAppStart() {
        // Answers from memory only. The value written by commitAppStart in an earlier instance is
        // not read back.
        return mAppStart;
    }

    //保存App启动时间
    public void commitAppStartTime(long appStart) {
        ContentValues cv = new ContentValues();
        // Written to the provider only. getAppStartTime queries every time, since nothing is
        // cached.
        cv.put("app_start_time", appStart);
        contentResolver.insert(mDbParams.getAppStartTimeUri(), cv);
    }

    //读取App启动时间
    public long getAppStartTime() {
        long result = 0L;
        // Queries on every call. With several rows the last one read wins, and with none the
        // result stays 0L. Exceptions from the query reach the caller.
        Cursor cursor = contentResolver.query(mDbParams.getAppStartTimeUri(), new String[]{"app_start_time"}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    result = cursor.getLong(0);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        SALog.d(TAG, "getAppStartTime:" + result);
        return result;
    }

    //插入App暂停时间
    public void commitAppPausedTime(long appPaused) {
        try {
            // The cache below is updated even when the insert fails, so reads within the session
            // interval see the new value.
            ContentValues cv = new ContentValues();
            cv.put("app_paused_time", appPaused);
            contentResolver.insert(mDbParams.getAppPausedUri(), cv);
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        mAppPausedTime = appPaused;
    }

    //读取App暂停时间，默认为0L
    public long getAppPausedTime() { //# when run over sessionInterval exec query, else get cache
        // The cached value is reused while it is younger than the session interval. Example:
        // cached 1000, interval 30000, now 20000 gives 19000, not above 30000, so no query; at now
        // 40000 the provider is read.
        if (System.currentTimeMillis() - mAppPausedTime > mSessionTime) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(mDbParams.getAppPausedUri(), new String[]{"app_paused_time"}, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            // Each row overwrites the cache, so the last row returned becomes the
                            // pause time.
                            mAppPausedTime = cursor.getLong(0);
                        }
                    }
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return mAppPausedTime;
    }

    //保存App结束状态
    public void commitAppEndState(boolean endSate) {
        // A value equal to the cache is not written. Because the cache starts true,
        // commitAppEndState(true) on a new instance does nothing until false has been committed.
        if (endSate == mAppEndState) return;
        try {
            ContentValues cv = new ContentValues();
            cv.put("app_end_state", endSate);
            contentResolver.insert(mDbParams.getAppEndStateUri(), cv);
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        // The cache changes even if the insert threw, so later reads may report a value that never
        // reached the provider.
        mAppEndState = endSate;
    }

    //读取App状态，默认true
    public boolean getAppEndState() {
        // The provider is only consulted while the cache says true. A false value, once read or
        // committed, is served from memory.
        if (mAppEndState) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(mDbParams.getAppEndStateUri(), new String[]{"app_end_state"}, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            int tmp = cursor.getInt(0);
                            // Stored as an integer, so any value above 0 means ended and 0 means
                            // not ended. The last row read decides the result.
                            mAppEndState = tmp > 0 ? true : false;
                        }
                    }
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        SALog.d(TAG, "getAppEndState:" + mAppEndState);
        return mAppEndState;
    }

    //插入app_end事件数据
    public void commitAppEndData(String endData) {
        ContentValues cv = new ContentValues();
        // No cache and no catch: a provider exception reaches the caller.
        cv.put("app_end_data", endData);
        contentResolver.insert(mDbParams.getAppEndDataUri(), cv);
    }

    //读取app_end事件数据
    public String getAppEndData() {
        String result = "";
        // Defaults to "" when there are no rows. The last row read wins, and getString returns
        // null for a null column. Exceptions from the query reach the caller.
        Cursor cursor = contentResolver.query(mDbParams.getAppEndDataUri(), new String[]{"app_end_data"}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    result = cursor.getString(0);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        SALog.d(TAG, "getAppEndData:" + result);
        return result;
    }

    //添加Session时间间隔，单位:毫秒
    public void commitSessionIntervalTime(int interval) {
        // Skips the write when the interval equals the last synced value. mSessionTime itself is
        // not changed here. The next getSessionIntervalTime then sees the two fields differ and
        // reads the stored value.
        if (interval == mSavedSessionTime) return;
        try {
            ContentValues cv = new ContentValues();
            cv.put("session_interval_time", interval);
            contentResolver.insert(mDbParams.getSessionTimeUri(), cv);
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        mSavedSessionTime = interval;
    }

    //获取Session时间间隔，单位:毫秒，默认:30秒
    public int getSessionIntervalTime() {
        // Example: after commitSessionIntervalTime(10000), mSavedSessionTime is 10000 and
        // mSessionTime is still 30000. The next call queries and takes the last stored row, 10000,
        // as the session time.
        if (mSessionTime != mSavedSessionTime) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(mDbParams.getSessionTimeUri(), new String[]{"session_interval_time"}, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            mSessionTime = cursor.getInt(0);
                        }
                    }
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        // Marks the two values as in step, so later calls skip the query until a different
        // interval is committed.
        mSavedSessionTime = mSessionTime;
        SALog.d(TAG, "getSessionIntervalTime:" + mSessionTime);
        return mSessionTime;
    }


    /**
     * Get events from db as a JSON array string, with the last row id.
     */
    public String[] generateEventDataString(String table, int limit) {
        // Reads up to limit of the oldest events rows. Returns {last row _id, JSON array text}, or
        // null when there are no rows or the query throws SQLiteException. The table argument is
        // only used in the log message; the URI is fixed.
        Cursor cursor = null;
        String data = null;
        String last_id = null;
        try {
            // The limit is passed inside the sort-order argument, producing "created_at ASC LIMIT
            // n". The provider has to place that string into its SQL for the limit to apply.
            cursor = contentResolver.query(mDbParams.gemUri(), null, null, null, "created_at" + " ASC" + " LIMIT " + String.valueOf(limit));
            if (cursor != null) {
                StringBuilder arrayData = new StringBuilder();
                arrayData.append("[");
                // Separator after each element. It switches to "]" for the last row, so the array
                // is normally closed inside the loop.
                String endS = ",";
                while (cursor.moveToNext()) {
                    // Every element is followed by a comma except the last row's, which gets "]"
                    // instead. If the last row is skipped, the array is closed after the loop.
                    if (cursor.isLast()) {
                        last_id = cursor.getString(cursor.getColumnIndex("_id"));
                        endS = "]";
                    }
                    try {
                        String d = cursor.getString(cursor.getColumnIndex("data"));//json
                        if (!TextUtils.isEmpty(d)) {
                            // The suffix starts at the last tab. Rows without a tab skip the hash
                            // check and are used whole.
                            int start = d.lastIndexOf("\t");
                            if (start > -1) {
                                // Keeps only the digits after the tab. They are compared as text
                                // with the hash of the part before it.
                                String code = d.substring(start).replaceFirst("\t", "");
                                d = d.substring(0, start);
                                // skip rows whose stored hash does not match the data
                                if (TextUtils.isEmpty(d) || TextUtils.isEmpty(code) || !code.equals(String.valueOf(d.hashCode()))) {
                                    continue;
                                }
                            }
                            // Drops the final character, expected to be the closing brace, and
                            // closes the object again with the current time. Example: {"a":1}
                            // becomes {"a":1,"_flush_time":T}, with T the current millisecond
                            // clock.
                            d = d.substring(0, d.length() - 1);
                            StringBuilder ejData = new StringBuilder();
                            ejData.append(d).append(",\"_flush_time\":").append(System.currentTimeMillis()).append("}");//add flush_time field
                            arrayData.append(ejData.toString()).append(endS);
                        }
                    } catch (Exception e) {
                        // A row that fails to read is logged and left out. The loop goes on with
                        // the next row.
                        SALog.printStackTrace(e);
                    }
                }
                // Fixes the close when the last row was skipped or unreadable. Example: rows r1,
                // r2 and a skipped r3 leave "[r1,r2,", whose comma becomes "]"; no usable rows
                // leaves "[", which gets "]" appended.
                if (arrayData.charAt(arrayData.length() - 1) == ',') {
                    arrayData.setCharAt(arrayData.length() - 1, ']');
                } else if (arrayData.charAt(arrayData.length() - 1) != ']') {
                    arrayData.append("]");
                }
                data = arrayData.toString();
            }
        } catch (SQLiteException e) {
            // Only SQLiteException is handled here. Other exceptions from the query reach the
            // caller after the cursor is closed.
            SALog.i(TAG, "Could not pull records for statisticaldata out of database " + table + ". Waiting to send.", e);
            last_id = null;
            data = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        // last_id is taken from the last row even when that row was skipped. A cleanup with this
        // id therefore also removes rows that were not in data.
        return last_id != null ? new String[]{last_id, data} : null;
    }

    /**
     * Get pv events from db.
     */
    public String[] generatePVDataString(String table, int limit) {
        // Builds an upload batch from up to limit of the oldest ended page views. Returns {last
        // _id, JSON array text}, or null when none are ended or SQLite fails.
        Cursor cursor = null;
        String data = null;
        String last_id = null;
        try {
            // is_end "1" is the same condition cleanupPVEvents uses, so the rows sent are the rows
            // it can delete.
            cursor = contentResolver.query(mDbParams.getmPagePvUri(), null, "is_end" + "=?", new String[]{"1"}, "created_at" + " ASC" + " LIMIT " + String.valueOf(limit));
            if (cursor != null) {
                JSONArray reqData = new JSONArray();
                while (cursor.moveToNext()) {
                    JSONObject jsonObject = new JSONObject();
                    if (cursor.isLast()) {
                        // _id of the batch's last row by created_at. It becomes the upper bound
                        // passed to cleanupPVEvents.
                        last_id = cursor.getString(cursor.getColumnIndex("_id"));
                    }
                    try {
                        String pvId = cursor.getString(cursor.getColumnIndex("pv_id"));
                        String memberId = cursor.getString(cursor.getColumnIndex("member_id"));
                        String pageType = cursor.getString(cursor.getColumnIndex("page_type"));
                        String valueId = cursor.getString(cursor.getColumnIndex("value_id"));
                        String mchtId = cursor.getString(cursor.getColumnIndex("mcht_id"));
                        String fromPageType = cursor.getString(cursor.getColumnIndex("from_page_type"));
                        String fromPvId = cursor.getString(cursor.getColumnIndex("from_pv_id"));
                        // Column names are mapped to camelCase keys; created_at becomes
                        // createDate. client_source is read neither here nor into the JSON.
                        Long stayTime = cursor.getLong(cursor.getColumnIndex("stay_time"));
                        String isEnd = cursor.getString(cursor.getColumnIndex("is_end"));
                        Long createDate = cursor.getLong(cursor.getColumnIndex("created_at"));
                        String deviceNumber = cursor.getString(cursor.getColumnIndex("device_number"));
                        String columnType = cursor.getString(cursor.getColumnIndex("column_type"));
                        String columnId = cursor.getString(cursor.getColumnIndex("column_id"));
                        jsonObject.put("pvId", pvId);
                        jsonObject.put("memberId", memberId);
                        jsonObject.put("pageType", pageType);
                        jsonObject.put("valueId", valueId);
                        jsonObject.put("mchtId", mchtId);
                        jsonObject.put("fromPageType", fromPageType);
                        jsonObject.put("fromPvId", fromPvId);
                        jsonObject.put("deviceNumber", deviceNumber);
                        jsonObject.put("columnType", columnType);
                        jsonObject.put("columnId", columnId);
                        jsonObject.put("stayTime", stayTime);
                        jsonObject.put("isEnd", isEnd);
                        jsonObject.put("createDate", createDate);
                        reqData.put(jsonObject);
                    } catch (Exception e) {
                        // A row with a failed read or put is left out of the array, but last_id
                        // may still come from it.
                        SALog.printStackTrace(e);
                    }
                }
                // The JSONArray writes the collected objects as compact JSON text. With no rows it
                // gives "[]", but last_id stays null and the method returns null.
                data = reqData.toString();
            }
        } catch (SQLiteException e) {
            SALog.i(TAG, "Could not pull records for statisticaldata out of database " + table + ". Waiting to send.", e);
            last_id = null;
            data = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return last_id != null ? new String[]{last_id, data} : null;
    }

    /**
     * Get pvdetail events from db.
     */
    public String[] generatePVDetailDataString(String table, int limit) {
        // Same batching as generatePVDataString, for ended page-view details. page_view_detail_id
        // and is_end are not copied into the JSON, and click_num is sent as clickCount.
        Cursor cursor = null;
        String data = null;
        String last_id = null;
        try {
            // Selects only ended details, matching the filter used by cleanupPVDetailEvents.
            cursor = contentResolver.query(mDbParams.getmPagePvDetailUri(), null, "is_end" + "=?", new String[]{"1"}, "created_at" + " ASC" + " LIMIT " + String.valueOf(limit));
            if (cursor != null) {
                JSONArray reqData = new JSONArray();
                while (cursor.moveToNext()) {
                    JSONObject jsonObject = new JSONObject();
                    if (cursor.isLast()) {
                        last_id = cursor.getString(cursor.getColumnIndex("_id"));
                    }
                    try {
                        String memberId = cursor.getString(cursor.getColumnIndex("member_id"));
                        String memberPvId = cursor.getString(cursor.getColumnIndex("member_pv_id"));
                        String dtlItemType = cursor.getString(cursor.getColumnIndex("dtl_item_type"));
                        String dtlItemId = cursor.getString(cursor.getColumnIndex("dtl_item_id"));
                        String position = cursor.getString(cursor.getColumnIndex("position"));
                        int clickCount = cursor.getInt(cursor.getColumnIndex("click_num"));
                        String deviceNumber = cursor.getString(cursor.getColumnIndex("device_number"));
                        Long createDate = cursor.getLong(cursor.getColumnIndex("created_at"));
                        jsonObject.put("memberId", memberId);
                        jsonObject.put("memberPvId", memberPvId);
                        jsonObject.put("dtlItemType", dtlItemType);
                        jsonObject.put("dtlItemId", dtlItemId);
                        jsonObject.put("position", position);
                        jsonObject.put("clickCount", clickCount);
                        jsonObject.put("createDate", createDate);
                        jsonObject.put("deviceNumber", deviceNumber);
                        reqData.put(jsonObject);
                    } catch (Exception e) {
                        SALog.printStackTrace(e);
                    }
                }
                data = reqData.toString();
            }
        } catch (SQLiteException e) {
            SALog.i(TAG, "Could not pull records for statisticaldata out of database " + table + ". Waiting to send.", e);
            last_id = null;
            data = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return last_id != null ? new String[]{last_id, data} : null;
    }

    /**
     * 查询数据库PageViewDetail表元素,修改字段IsEnd =1
     */
    public int queryPVDetailForPvIdAndUpdataIsEnd(String pvId) {
        // Marks every detail row of one page view as ended by rebuilding each row with is_end "1"
        // and passing it to updatePVDetailJson. Returns the sum of the update results, 0 when no
        // rows match, and it may be negative.
        Cursor cursor = null;
        int count = 0;
        JSONArray array = new JSONArray();
        try {
            // No limit applies here: every detail whose member_pv_id equals pvId is read, oldest
            // first.
            cursor = contentResolver.query(mDbParams.getmPagePvDetailUri(), null, "member_pv_id" + "=?", new String[]{pvId}, "created_at" + " ASC ");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        JSONObject json = new JSONObject();
                        String member_id = cursor.getString(cursor.getColumnIndex("member_id"));
                        String member_pv_id = cursor.getString(cursor.getColumnIndex("member_pv_id"));
                        String dtl_item_type = cursor.getString(cursor.getColumnIndex("dtl_item_type"));
                        String dtl_item_id = cursor.getString(cursor.getColumnIndex("dtl_item_id"));
                        String position = cursor.getString(cursor.getColumnIndex("position"));
                        String page_view_detail_id = cursor.getString(cursor.getColumnIndex("page_view_detail_id"));
                        int click_num = cursor.getInt(cursor.getColumnIndex("click_num"));
                        long created_at = cursor.getLong(cursor.getColumnIndex("created_at"));
                        String device_number = cursor.getString(cursor.getColumnIndex("device_number"));
                        json.put("member_id", member_id);
                        json.put("member_pv_id", member_pv_id);
                        json.put("dtl_item_type", dtl_item_type);
                        json.put("dtl_item_id", dtl_item_id);
                        json.put("position", position);
                        json.put("page_view_detail_id", page_view_detail_id);
                        json.put("click_num", click_num);
                        // The one changed field: is_end is forced to "1"; all other columns are
                        // copied from the row.
                        json.put("is_end", "1");
                        json.put("created_at", created_at);
                        json.put("device_number", device_number);
                        SALog.i("tracklog", "queryPVDetailForPvIdAndUpdataIsEnd pvId ：pvId   jsonObject:" + json.toString());
                        array.put(json);
                    } catch (Exception e) {
                        SALog.printStackTrace(e);
                        // A bad row marks the result -1 but does not stop the loop. The update
                        // results are still added on top of that.
                        count = -1;
                    }
                }
            }
        } catch (SQLiteException e) {
            count = -1;
        } finally {
            if (cursor != null) cursor.close();
            // The return inside finally gives 0 whenever no row was collected, even after an
            // SQLiteException set -1. It also discards any exception still in flight from the try.
            if (array.length() == 0) {
                return 0;
            }
            for (int i = 0; i < array.length(); i++) {
                try {
                    // Each update adds its row count or -1. Example: two rows whose updates report
                    // 1 each give 2; if one of them reports -1 the total is 0.
                    count += updatePVDetailJson(array.getJSONObject(i));
                } catch (Exception e) {
                    SALog.printStackTrace(e);
                }
            }
        }
        SALog.i("tracklog", "queryPVDetailForPvIdAndUpdataIsEnd pvId ：pvId   count:" + count);
        return count;
    }

    /**
     * Ends the page views and their details that are still open: at start no page of this process
     * has one, so these were left by an earlier process and no page can end them any more.
     */
    public void updateOpenPVIsEnd() {
        // One ContentValues serves both updates, and only is_end is set, so no other column
        // changes.
        ContentValues values = new ContentValues();
        values.put("is_end", "1");
        try {
            // page_pv is updated before page_pv_detail. An exception in the first update skips the
            // second.
            contentResolver.update(mDbParams.getmPagePvUri(), values, "is_end=?", new String[]{"0"});
            contentResolver.update(mDbParams.getmPagePvDetailUri(), values, "is_end=?", new String[]{"0"});
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    /**
     * Get pvaction events from db.
     */
    public String[] generatePVActionDataString(String table, int limit) {
        // Up to limit of the oldest action rows, with no is_end filter because the table has no
        // such column. Returns {last _id, JSON array text}, or null when the table is empty or
        // SQLite fails.
        Cursor cursor = null;
        String data = null;
        String last_id = null;
        try {
            cursor = contentResolver.query(mDbParams.getmPagePvActionUri(), null, null, null, "created_at" + " ASC" + " LIMIT " + String.valueOf(limit));
            if (cursor != null) {
                JSONArray reqData = new JSONArray();
                while (cursor.moveToNext()) {
                    JSONObject jsonObject = new JSONObject();
                    if (cursor.isLast()) {
                        // Upper bound for cleanupPVActionEvents, which likewise deletes without an
                        // end filter.
                        last_id = cursor.getString(cursor.getColumnIndex("_id"));
                    }
                    try {
                        String memberId = cursor.getString(cursor.getColumnIndex("member_id"));
                        String memberPvId = cursor.getString(cursor.getColumnIndex("member_pv_id"));
                        String actionType = cursor.getString(cursor.getColumnIndex("action_type"));
                        String actionItemId = cursor.getString(cursor.getColumnIndex("action_item_id"));
                        String deviceNumber = cursor.getString(cursor.getColumnIndex("device_number"));
                        String columnType = cursor.getString(cursor.getColumnIndex("column_type"));
                        String columnId = cursor.getString(cursor.getColumnIndex("column_id"));
                        // created_at is sent under the key createDate, as in the other page-view
                        // batches.
                        Long createDate = cursor.getLong(cursor.getColumnIndex("created_at"));
                        jsonObject.put("memberId", memberId);
                        jsonObject.put("memberPvId", memberPvId);
                        jsonObject.put("actionType", actionType);
                        jsonObject.put("actionItemId", actionItemId);
                        jsonObject.put("deviceNumber", deviceNumber);
                        jsonObject.put("columnType", columnType);
                        jsonObject.put("columnId", columnId);
                        jsonObject.put("createDate", createDate);
                        reqData.put(jsonObject);
                    } catch (Exception e) {
                        SALog.printStackTrace(e);
                    }
                }
                data = reqData.toString();
            }
        } catch (SQLiteException e) {
            SALog.i(TAG, "Could not pull records for statisticaldata out of database " + table + ". Waiting to send.", e);
            last_id = null;
            data = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return last_id != null ? new String[]{last_id, data} : null;
    }

    /**
     * Build the signed request body for the given data.
     */
    public String generateSendDataString(String version, String reqData) {
        // Wraps a batch in the request envelope: client "2", the given version, the data, a
        // timestamp, a 16-character nonce and a signature. Returns the envelope as JSON text.
        JSONObject allReqData = new JSONObject();
        Date curDate = new Date();
        // Timestamp from the current Date, as an int. The same value goes into the signature and
        // into the body.
        int timeStamp = StatisticalDataUtils.getTimestamp(curDate);//timeStamp
        String nonceStr = StatisticalDataUtils.getStringRandom(16);//nonceStr
        String client = "2";
        // Computed from the same timestamp, nonce and reqData that are placed in the body below.
        String signature = StatisticalDataUtils.getSignature(timeStamp, nonceStr, reqData);//signature
        try {
            allReqData.put("client", client);
            allReqData.put("version", version);
            // reqData is put as a string, so the batch appears as escaped JSON text inside the
            // envelope, not as a nested array.
            allReqData.put("reqData", reqData);
            allReqData.put("timeStamp", timeStamp);
            allReqData.put("nonceStr", nonceStr);
            allReqData.put("signature", signature);
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        return allReqData.toString();
    }

}
