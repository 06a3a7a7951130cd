package com.rentetec.statisticaldata.android.sdk.track;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity that implements this gets a page view for each instance, tracked by the SDK from
 * its lifecycle, and a $AppViewScreen event.
 */
public interface ScreenTracker {

    String getMemberId();

    String getPageType();

    String getValueId();

    String getMchtId();

    String getDeviceNumber();

    String getColumnType();

    String getColumnId();

    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
