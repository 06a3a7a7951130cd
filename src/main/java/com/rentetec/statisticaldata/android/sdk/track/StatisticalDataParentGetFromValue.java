package com.rentetec.statisticaldata.android.sdk.track;

/**
 * A parent page that gives its child pages the source page type and pv id.
 */
public interface StatisticalDataParentGetFromValue {

    String getFromPageType();

    String getFromPvId();
}
