/*
 * Builds once, from a package name, the ten content URIs that reach the statistics provider: four
 * record tables and six single app-session values. The last path segment of each URI is the name
 * the provider switches on.
 */
package com.rentetec.statisticaldata.android.sdk.data;

import android.net.Uri;

/**
 * The content URIs of StatisticalDataContentProvider, whose authority is the package name followed
 * by ".StatisticalDataContentProvider".
 */
public class DbParams {

    /**
     * Package-private names shared with StatisticalDataContentProvider; the four record names are
     * also written literally in StatisticalDataAPI.flushStore, so a rename must change both.
     */
    static final String TABLE_EVENTS = "events";
    static final String TABLE_PAGE_PV = "page_pv";
    static final String TABLE_PAGE_PV_DETAIL = "page_pv_detail";
    static final String TABLE_PAGE_PV_ACTION = "page_pv_action";
    static final String TABLE_APP_STARTED = "app_started";
    static final String TABLE_APP_START_TIME = "app_start_time";
    static final String TABLE_APP_PAUSED_TIME = "app_paused_time";
    static final String TABLE_APP_END_STATE = "app_end_state";
    static final String TABLE_APP_END_DATA = "app_end_data";
    static final String TABLE_SESSION_INTERVAL_TIME = "session_interval_time";

    /**
     * Set by the first getInstance call; later calls get that package's URIs even when they pass
     * another name.
     */
    private static DbParams instance;
    private final Uri mUri, mPagePvUri, mPagePvDetailUri, mPagePvActionUri, mAppStartUri, mAppStartTimeUri,
            mAppPausedUri, mAppEndStateUri, mAppEndDataUri, mSessionTimeUri;

    private DbParams(String packageName) {
        String base = "content://" + packageName + ".StatisticalDataContentProvider/";
        mUri = Uri.parse(base + TABLE_EVENTS);
        mPagePvUri = Uri.parse(base + TABLE_PAGE_PV);
        mPagePvDetailUri = Uri.parse(base + TABLE_PAGE_PV_DETAIL);
        mPagePvActionUri = Uri.parse(base + TABLE_PAGE_PV_ACTION);
        mAppStartUri = Uri.parse(base + TABLE_APP_STARTED);
        mAppStartTimeUri = Uri.parse(base + TABLE_APP_START_TIME);
        mAppPausedUri = Uri.parse(base + TABLE_APP_PAUSED_TIME);
        mAppEndStateUri = Uri.parse(base + TABLE_APP_END_STATE);
        mAppEndDataUri = Uri.parse(base + TABLE_APP_END_DATA);
        mSessionTimeUri = Uri.parse(base + TABLE_SESSION_INTERVAL_TIME);
    }

    public static DbParams getInstance(String packageName) {
        if (instance == null) {
            instance = new DbParams(packageName);
        }
        return instance;
    }

    /**
     * gemUri returns the URI of the events table.
     */
    public Uri gemUri() {
        return mUri;
    }

    public Uri getmPagePvUri() {
        return mPagePvUri;
    }

    public Uri getmPagePvDetailUri() {
        return mPagePvDetailUri;
    }

    public Uri getmPagePvActionUri() {
        return mPagePvActionUri;
    }

    public Uri getAppStartUri() {
        return mAppStartUri;
    }

    public Uri getAppStartTimeUri() {
        return mAppStartTimeUri;
    }

    public Uri getAppPausedUri() {
        return mAppPausedUri;
    }

    public Uri getAppEndStateUri() {
        return mAppEndStateUri;
    }

    public Uri getAppEndDataUri() {
        return mAppEndDataUri;
    }

    public Uri getSessionTimeUri() {
        return mSessionTimeUri;
    }
}
