package com.rentetec.statisticaldata.android.sdk.track;

/**
 * A tracked screen that names its own source page instead of taking the last page view.
 */
public interface ScreenTrackerFromPv extends ScreenTracker, StatisticalDataParentGetFromValue {
}
