/*
 * Open page views live in one map, and a separate key marks the current one, which the next
 * tracked screen names as its origin; each page view is also written as a JSON row through
 * DbAdapter. A lifecycle callback drives the automatic path. The first activity start can close a
 * timed-out session and open a new one, a resume creates or reselects a page view, a pause adds
 * dwell time, and a destroy ends the page view. The last stop records the pause time and schedules
 * an upload. Uploads run one at a time on a single daemon thread, table by table. When the stored
 * remote configuration sets disableSDK, the tracking methods skip the store and flush schedules
 * nothing.
 */
package com.rentetec.statisticaldata.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.rentetec.statisticaldata.android.sdk.data.DbAdapter;
import com.rentetec.statisticaldata.android.sdk.data.bean.ActionBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.rentetec.statisticaldata.android.sdk.data.persistent.PersistentDistinctId;
import com.rentetec.statisticaldata.android.sdk.data.persistent.PersistentFirstDay;
import com.rentetec.statisticaldata.android.sdk.data.persistent.PersistentFirstStart;
import com.rentetec.statisticaldata.android.sdk.data.persistent.PersistentRemoteSDKConfig;
import com.rentetec.statisticaldata.android.sdk.data.persistent.PersistentSuperProperties;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTrackerFromPv;
import com.syravo.xg.network.ApiClient;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the statistics SDK. sharedInstance(Context) starts it: page views, their detail
 * and click records and user actions go to the local store through DbAdapter, ScreenTracker
 * activities and app start/end sessions are tracked from the activity lifecycle, and flush uploads
 * the stored records to ApiClient.BASE_URL_STATISTICAL, removing them once the server accepts.
 * Before it is started, sharedInstance() gives an instance that keeps page views in memory only.
 */
public class StatisticalDataAPI {

    /**
     * Both this class and StatisticalDataContentProvider open this preferences file, so the
     * Persistent* values of both share one file.
     */
    public static final String PREFERENCES_NAME = "com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI";
    private static final String TAG = "SL.StatisticalDataAPI";
    /**
     * Sent with every batch through generateSendDataString.
     */
    private static final String VERSION = "1.0";
    /**
     * Passed as the batch limit to each generate*DataString call; one flushStore run handles at
     * most one batch per table.
     */
    private static final int FLUSH_LIMIT = 100;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Has a null context and store and is disabled, so every method that reaches mDbAdapter or
     * mFlushExecutor must check mDisabled first; trackPV still fills mPvMap here.
     */
    private static final StatisticalDataAPI sNotStarted = new StatisticalDataAPI();
    /**
     * Replaced whenever sharedInstance(Context) is given a different application context.
     */
    private static StatisticalDataAPI sInstance;

    /**
     * Keys are String.valueOf(activity.hashCode()) for tracked activities or the caller's key;
     * entries leave on activity destroy or through removePVforPvKey.
     */
    private final Map<String, PageViewBean> mPvMap = Collections.synchronizedMap(new HashMap<String, PageViewBean>());
    /**
     * SystemClock.elapsedRealtime() at the last resume of each page-view key, removed again at
     * pause.
     */
    private final Map<String, Long> mResumeTimes = new HashMap<>();
    /**
     * Volatile, so a key set on one thread is seen by getLastPV on another.
     */
    private volatile String mLastPvKey;

    private final Context mContext;
    private final DbAdapter mDbAdapter;
    private final boolean mDisabled;
    private PersistentDistinctId mDistinctId;
    private PersistentFirstStart mFirstStart;
    private PersistentFirstDay mFirstDay;
    private PersistentSuperProperties mSuperProperties;
    private ScheduledExecutorService mFlushExecutor;
    private OkHttpClient mHttpClient;
    /** The started activities whose start the SDK saw: the splash, started before the SDK, is not counted when it stops. */
    private final Set<Activity> mStartedActivities = new HashSet<>();

    private StatisticalDataAPI() {
        mContext = null;
        mDbAdapter = null;
        mDisabled = true;
    }

    private StatisticalDataAPI(Context context) {
        mContext = context;
        mDbAdapter = DbAdapter.getInstance(context, context.getPackageName());
        // The preferences are already loaded when this returns, because loadPreferences runs the
        // task at once; every Persistent* field below shares this handle.
        Future<SharedPreferences> storedPreferences = loadPreferences(context);
        mDistinctId = new PersistentDistinctId(storedPreferences, context);
        mFirstStart = new PersistentFirstStart(storedPreferences);
        mFirstDay = new PersistentFirstDay(storedPreferences);
        mSuperProperties = new PersistentSuperProperties(storedPreferences);
        // mDisabled is fixed here, before the store is touched, so a disabled instance never runs
        // updateOpenPVIsEnd.
        mDisabled = isDisabledBy(new PersistentRemoteSDKConfig(storedPreferences).get());
        if (!mDisabled) {
            mDbAdapter.updateOpenPVIsEnd();
        }
        // The first day is written only once; trackEvent later compares it with today() to set
        // $is_first_day.
        if (mFirstDay.get() == null) {
            mFirstDay.commit(today());
        }
        // A single thread runs scheduled flushes one after another, and as a daemon it does not
        // keep the process alive.
        mFlushExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "StatisticalData.flush");
            thread.setDaemon(true);
            return thread;
        });
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(ApiClient.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(ApiClient.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Automatic session and screen tracking happen only when the context is an Application;
        // sharedInstance(Context) passes getApplicationContext() for this.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        }
    }

    /**
     * A null config, a config without the key, and malformed JSON all leave the SDK enabled; only
     * {"disableSDK":true} disables it.
     */
    private static boolean isDisabledBy(String remoteConfig) {
        try {
            return remoteConfig != null && new JSONObject(remoteConfig).optBoolean("disableSDK");
        } catch (JSONException e) {
            SALog.printStackTrace(e);
            return false;
        }
    }

    /**
     * Starts the SDK for the application of context, once per application.
     */
    public static synchronized StatisticalDataAPI sharedInstance(Context context) {
        // A null context keeps the current instance; the same application context reuses it; only
        // a new or different application context builds a fresh one.
        if (context != null && (sInstance == null || sInstance.mContext != context.getApplicationContext())) {
            sInstance = new StatisticalDataAPI(context.getApplicationContext());
        }
        return sharedInstance();
    }

    /**
     * Never returns null: before a start it gives the disabled sNotStarted.
     */
    public static StatisticalDataAPI sharedInstance() {
        StatisticalDataAPI instance = sInstance;
        return instance != null ? instance : sNotStarted;
    }

    /**
     * True before sharedInstance(Context) has run, and when the stored remote configuration
     * disables the SDK.
     */
    public static boolean isSDKDisabled() {
        // Reads the flag of the current shared instance, not of the object the caller may hold.
        return sharedInstance().mDisabled;
    }

    /**
     * Runs the task on the calling thread before returning, so get() on the result does not block.
     */
    public static Future<SharedPreferences> loadPreferences(final Context context) {
        FutureTask<SharedPreferences> task = new FutureTask<>(() ->
                context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
        task.run();
        return task;
    }

    /**
     * 32 * 1024 * 1024 = 33,554,432 bytes.
     */
    public long getMaxCacheSize() {
        return 32 * 1024 * 1024;
    }

    public void trackPV(String pvKey, PageViewBean pageViewBean) {
        trackPV(pvKey, true, pageViewBean);
    }

    /**
     * Stores a new page view under pvKey. isLastPv false keeps the last page view as it is, for
     * tabs that are not visible.
     */
    public void trackPV(String pvKey, boolean isLastPv, PageViewBean pageViewBean) {
        if (pageViewBean == null) {
            return;
        }
        // Replaces any page view already under the same key, and does so even when the SDK is
        // disabled.
        mPvMap.put(pvKey, pageViewBean);
        if (isLastPv) {
            mLastPvKey = pvKey;
        }
        if (!mDisabled) {
            mDbAdapter.addPVJSON(toJson(pageViewBean));
        }
    }

    /**
     * A page view that the web page itself reports: it becomes the last page view, unstored.
     */
    public void trackPVWithoutSql(String pvKey, PageViewBean pageViewBean) {
        if (pageViewBean != null) {
            mPvMap.put(pvKey, pageViewBean);
            mLastPvKey = pvKey;
        }
    }

    /**
     * The bean in mPvMap is the same object, so a caller changes its fields and then calls this to
     * rewrite the stored row.
     */
    public void trackUpdataPV(PageViewBean pageViewBean) {
        if (pageViewBean != null && !mDisabled) {
            mDbAdapter.updatePVJson(toJson(pageViewBean));
        }
    }

    /**
     * The int key is turned into its decimal string, so 12345 finds the entry stored under
     * "12345", such as one keyed by an activity hashCode.
     */
    public PageViewBean getPVforPvKey(int pvKey) {
        return mPvMap.get(String.valueOf(pvKey));
    }

    public void removePVforPvKey(String pvKey) {
        mPvMap.remove(pvKey);
    }

    public void setLastPvKey(String pvKey) {
        mLastPvKey = pvKey;
    }

    /**
     * Null when no key is set or when that key's entry was removed, for example after its activity
     * was destroyed.
     */
    public PageViewBean getLastPV() {
        String key = mLastPvKey;
        return key == null ? null : mPvMap.get(key);
    }

    public void trackPVDetail(PageViewDetailBean pageViewDetailBean) {
        if (pageViewDetailBean != null && !mDisabled) {
            mDbAdapter.addPVDetailJSON(toJson(pageViewDetailBean));
        }
    }

    /**
     * Counts one click on each detail record whose object is the clicked one.
     */
    public void trackPageViewDetailClick(List<PageViewDetailBean> pageViewDetailBeans, Object object) {
        // A null list or object does nothing; objects are matched with equals, not identity.
        if (pageViewDetailBeans == null || object == null || mDisabled) {
            return;
        }
        for (PageViewDetailBean bean : pageViewDetailBeans) {
            if (bean != null && object.equals(bean.getPage_view_detail_object())) {
                // Increments the count on the caller's bean itself before storing it, so repeated
                // clicks add up: 2 becomes 3.
                bean.setClick_num(bean.getClick_num() + 1);
                mDbAdapter.updatePVDetailJson(toJson(bean));
            }
        }
    }

    /**
     * Ends the detail records of a page view, so that they can be uploaded.
     */
    public void trackUpdataPVDetailIsEndFroPvID(String pvId) {
        if (!TextUtils.isEmpty(pvId) && !mDisabled) {
            mDbAdapter.queryPVDetailForPvIdAndUpdataIsEnd(pvId);
        }
    }

    /**
     * An action on the page whose page view is kept under pvKey, such as a share or a login.
     */
    public void trackPVAction(int pvKey, String memberId, String actionType, String actionItemId, String deviceNumber) {
        // Nothing is recorded when no page view is kept under pvKey, for example after its
        // activity was destroyed.
        PageViewBean pv = getPVforPvKey(pvKey);
        if (pv == null || mDisabled) {
            return;
        }
        ActionBean action = ActionBean.createActionBean(memberId, pv.getPv_id(), actionType, actionItemId, deviceNumber,
                pv.getColumn_type(), pv.getColumn_id());
        // createActionBean can return null; the action is then dropped.
        if (action == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", action.getMemberId());
            json.put("member_pv_id", action.getMemberPvId());
            json.put("action_type", action.getActionType());
            json.put("action_item_id", action.getActionItemId());
            json.put("created_at", action.getCreated_at());
            json.put("device_number", action.getDeviceNumber());
            json.put("column_type", action.getColumnType());
            json.put("column_id", action.getColumnId());
        } catch (JSONException e) {
            // On a JSONException the fields put so far are still stored.
            SALog.printStackTrace(e);
        }
        mDbAdapter.addPVActionJSON(json);
    }

    /**
     * Uploads the stored records after delayMillis, on the SDK's own thread.
     */
    public void flush(long delayMillis) {
        // This check also keeps sNotStarted, which has no executor, from scheduling.
        if (!mDisabled) {
            mFlushExecutor.schedule(this::flushStore, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Tables are processed independently in a fixed order; a table with no data or a failed upload
     * is skipped and its rows wait for the next flush.
     */
    private void flushStore() {
        // These names are the DbParams table names and also the last segment of each upload URL.
        String[] tables = {"events", "page_pv", "page_pv_detail", "page_pv_action"};
        for (String table : tables) {
            String[] data;
            switch (table) {
                case "events":
                    data = mDbAdapter.generateEventDataString(table, FLUSH_LIMIT);
                    break;
                case "page_pv":
                    data = mDbAdapter.generatePVDataString(table, FLUSH_LIMIT);
                    break;
                case "page_pv_detail":
                    data = mDbAdapter.generatePVDetailDataString(table, FLUSH_LIMIT);
                    break;
                default:
                    data = mDbAdapter.generatePVActionDataString(table, FLUSH_LIMIT);
                    break;
            }
            // data[1] is wrapped with VERSION to form the request body; data[0] goes to the
            // cleanup call only after upload returns true.
            if (data == null || !upload(table, mDbAdapter.generateSendDataString(VERSION, data[1]))) {
                continue;
            }
            switch (table) {
                case "events":
                    mDbAdapter.cleanupEvents(data[0]);
                    break;
                case "page_pv":
                    mDbAdapter.cleanupPVEvents(data[0]);
                    break;
                case "page_pv_detail":
                    mDbAdapter.cleanupPVDetailEvents(data[0]);
                    break;
                default:
                    mDbAdapter.cleanupPVActionEvents(data[0]);
                    break;
            }
        }
    }

    /**
     * Posts to BASE_URL_STATISTICAL plus "/" plus the table, for example ".../page_pv". It returns
     * true only for a 2xx status; any exception is logged and gives false. Try-with-resources
     * closes the response.
     */
    private boolean upload(String table, String body) {
        Request request = new Request.Builder()
                .url(ApiClient.BASE_URL_STATISTICAL + "/" + table)
                .post(RequestBody.create(JSON, body))
                .build();
        try (Response response = mHttpClient.newCall(request).execute()) {
            SALog.i(TAG, "upload " + table + ": " + response.code());
            return response.isSuccessful();
        } catch (Exception e) {
            SALog.i(TAG, "upload " + table + " failed, the records stay", e);
            return false;
        }
    }

    /**
     * Super properties are copied first and the event's own properties second, so on a shared key
     * the event wins: super {"a":1} with properties {"a":2} gives a=2. $is_first_day is put last
     * and overrides any same-named property.
     */
    private void trackEvent(String eventName, JSONObject properties) {
        try {
            JSONObject allProperties = new JSONObject();
            JSONObject superProperties = mSuperProperties.get();
            for (JSONObject source : new JSONObject[]{superProperties, properties}) {
                if (source == null) {
                    continue;
                }
                for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    allProperties.put(key, source.get(key));
                }
            }
            allProperties.put("$is_first_day", today().equals(mFirstDay.get()));
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("distinct_id", mDistinctId.get());
            event.put("time", System.currentTimeMillis());
            event.put("properties", allProperties);
            mDbAdapter.addEventsJSON(event);
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
    }

    /**
     * A new session starts when the app had ended or has been in the background for longer than
     * the session interval; the session left that way is ended first with its duration.
     */
    private void appEnterForeground() throws JSONException {
        long now = System.currentTimeMillis();
        // Example: paused at 100000 ms, interval 30000, now 140000 gives a gap of 40000 > 30000,
        // so the session has timed out.
        boolean sessionTimeout = now - mDbAdapter.getAppPausedTime() > mDbAdapter.getSessionIntervalTime();
        if (sessionTimeout && !mDbAdapter.getAppEndState()) {
            JSONObject properties = new JSONObject();
            // Clamps to 0 when the stored pause time is earlier than the stored start time.
            properties.put("event_duration", Math.max(0, mDbAdapter.getAppPausedTime() - mDbAdapter.getAppStartTime()));
            trackEvent("$AppEnd", properties);
            mDbAdapter.commitAppEndState(true);
        }
        // The end state is read again after the block above, so a timeout always starts a session.
        // Without a timeout and with the end state false, nothing is sent and the old session goes
        // on.
        if (sessionTimeout || mDbAdapter.getAppEndState()) {
            JSONObject properties = new JSONObject();
            properties.put("$is_first_time", mFirstStart.get());
            // Read before commitAppStart(true) below, so it tells whether a start had been
            // recorded before this one.
            properties.put("$resume_from_background", mDbAdapter.getAppStart());
            trackEvent("$AppStart", properties);
            // Cleared after the event is built, so later $AppStart events carry the value false.
            mFirstStart.commit(false);
            mDbAdapter.commitAppStart(true);
            mDbAdapter.commitAppStartTime(now);
            mDbAdapter.commitAppEndState(false);
        }
    }

    /**
     * The first resume of an activity creates its page view and a $AppViewScreen event. A later
     * resume of the same activity only makes it the last page view again. Both paths record the
     * resume time.
     */
    private void screenResumed(Activity activity) throws JSONException {
        ScreenTracker tracker = (ScreenTracker) activity;
        String key = String.valueOf(activity.hashCode());
        if (mPvMap.get(key) == null) {
            if (TextUtils.isEmpty(tracker.getDeviceNumber()) || TextUtils.isEmpty(tracker.getPageType())) {
                // Without a device number and page type nothing is tracked and no resume time is
                // stored, so screenPaused ignores this activity too.
                return;
            }
            // Read before trackPV below moves mLastPvKey to this activity, so the origin is the
            // previous page view.
            PageViewBean lastPv = getLastPV();
            String fromPageType = lastPv != null ? lastPv.getPage_type() : "";
            String fromPvId = lastPv != null ? lastPv.getPv_id() : "";
            if (activity instanceof ScreenTrackerFromPv) {
                fromPageType = ((ScreenTrackerFromPv) activity).getFromPageType();
                fromPvId = ((ScreenTrackerFromPv) activity).getFromPvId();
            }
            String columnType = tracker.getColumnType();
            // An empty column type is taken from the previous page view.
            if (TextUtils.isEmpty(columnType) && lastPv != null) {
                columnType = lastPv.getColumn_type();
            }
            trackPV(key, PageViewBean.createPageViewBean(tracker.getMemberId(), tracker.getPageType(), tracker.getValueId(),
                    tracker.getMchtId(), fromPageType, fromPvId, tracker.getDeviceNumber(), columnType, tracker.getColumnId()));
            // The object the tracker returns itself receives $screen_name and $url.
            JSONObject properties = tracker.getTrackProperties();
            if (properties == null) {
                properties = new JSONObject();
            }
            properties.put("$screen_name", activity.getClass().getCanonicalName());
            properties.put("$url", tracker.getScreenUrl());
            trackEvent("$AppViewScreen", properties);
        } else {
            mLastPvKey = key;
        }
        // elapsedRealtime does not jump when the wall clock is changed, so stay times stay
        // consistent.
        mResumeTimes.put(key, SystemClock.elapsedRealtime());
    }

    /**
     * Stay time accumulates over visits: resumed at 5000 and paused at 8000 adds 3000; resumed at
     * 20000 and paused at 21000 brings the total to 4000.
     */
    private void screenPaused(Activity activity) {
        String key = String.valueOf(activity.hashCode());
        Long resumeTime = mResumeTimes.remove(key);
        PageViewBean pv = mPvMap.get(key);
        if (pv != null && resumeTime != null) {
            pv.setStay_time(pv.getStay_time() + SystemClock.elapsedRealtime() - resumeTime);
            trackUpdataPV(pv);
        }
    }

    /**
     * Marks the page view ended, stores it, ends its detail rows by pv_id and drops it from the
     * map; getLastPV then returns null if this was the last page view.
     */
    private void screenDestroyed(Activity activity) {
        String key = String.valueOf(activity.hashCode());
        PageViewBean pv = mPvMap.get(key);
        if (pv != null) {
            pv.setIs_end("1");
            trackUpdataPV(pv);
            trackUpdataPVDetailIsEndFroPvID(pv.getPv_id());
            removePVforPvKey(key);
        }
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // add returns false for an activity already counted; a size of 1 after adding means
            // the first visible activity, so the app is entering the foreground.
            if (mStartedActivities.add(activity) && mStartedActivities.size() == 1 && !isSDKDisabled()) {
                try {
                    appEnterForeground();
                } catch (JSONException e) {
                    SALog.printStackTrace(e);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof ScreenTracker && !isSDKDisabled()) {
                try {
                    screenResumed(activity);
                } catch (JSONException e) {
                    SALog.printStackTrace(e);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity instanceof ScreenTracker && !isSDKDisabled()) {
                screenPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only an activity counted at start can empty the set; when it does, the pause time is
            // saved for the next session check and the upload starts without delay.
            if (mStartedActivities.remove(activity) && mStartedActivities.isEmpty() && !isSDKDisabled()) {
                mDbAdapter.commitAppPausedTime(System.currentTimeMillis());
                flush(0);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof ScreenTracker && !isSDKDisabled()) {
                screenDestroyed(activity);
            }
        }
    }

    /**
     * Local date in the default locale as yyyy-MM-dd; it is compared as a string with the stored
     * first day.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * pv_id is the column StatisticalDataContentProvider matches on in an update without a
     * selection. On a JSONException the object built so far is returned.
     */
    private static JSONObject toJson(PageViewBean bean) {
        JSONObject json = new JSONObject();
        try {
            json.put("pv_id", bean.getPv_id());
            json.put("member_id", bean.getMember_id());
            json.put("page_type", bean.getPage_type());
            json.put("value_id", bean.getValue_id());
            json.put("mcht_id", bean.getMcht_id());
            json.put("client_source", bean.getClient_source());
            json.put("from_page_type", bean.getFrom_page_type());
            json.put("from_pv_id", bean.getFrom_pv_id());
            json.put("stay_time", bean.getStay_time());
            json.put("is_end", bean.getIs_end());
            json.put("created_at", bean.getCreated_at());
            json.put("device_number", bean.getDevice_number());
            json.put("column_type", bean.getColumn_type());
            json.put("column_id", bean.getColumn_id());
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        return json;
    }

    /**
     * page_view_detail_id is the column the provider matches on for detail updates without a
     * selection.
     */
    private static JSONObject toJson(PageViewDetailBean bean) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", bean.getMember_id());
            json.put("member_pv_id", bean.getMember_pv_id());
            json.put("dtl_item_type", bean.getDtl_item_type());
            json.put("dtl_item_id", bean.getDtl_item_id());
            json.put("position", bean.getPosition());
            json.put("page_view_detail_id", bean.getPage_view_detail_id());
            json.put("click_num", bean.getClick_num());
            json.put("is_end", bean.getIs_end());
            json.put("created_at", bean.getCreated_at());
            json.put("device_number", bean.getDeviceNumber());
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        return json;
    }
}
