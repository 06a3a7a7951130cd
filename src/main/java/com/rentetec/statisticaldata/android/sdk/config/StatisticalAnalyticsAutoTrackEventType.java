/*
 * Event types as bit flags, each a distinct power of two, so they combine with | and test with &.
 * For example, APP_START | APP_CLICK = 1 | 4 = 5, while TYPE_NONE = 0 sets no bit.
 */
package com.rentetec.statisticaldata.android.sdk.config;

public interface StatisticalAnalyticsAutoTrackEventType {
    public static final int TYPE_NONE = 0;

    /**
     * APP 启动/被打开
     */
    public static final int APP_START = 1 << 0;

    /**
     * APP 退出/被关闭
     */
    public static final int APP_END = 1 << 1;

    /**
     * APP内控件被点击
     */
    public static final int APP_CLICK = 1 << 2;

    /**
     * APP页面展示
     */
    public static final int APP_VIEW_SCREEN = 1 << 3;
}
