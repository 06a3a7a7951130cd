/*
 * Records one page view per activity instance and reports how long it stayed visible. On the first
 * resume where the device number and page type are non-empty, it builds a PageViewBean, links it
 * to the previous page view as its source, and passes it to trackPV. Each onResume/onPause pair
 * adds the visible interval to a running total, which onPause sends through trackUpdataPV.
 * onDestroy marks the bean ended and removes it by the same key. onCreate must run first because
 * it fetches the shared API instance that the later callbacks use, and every callback returns
 * early while the SDK is disabled.
 */
package com.rentetec.statisticaldata.android.sdk.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;

public abstract class StatisticalBaseActivity extends AppCompatActivity {

    /**
     * Stays null until the first qualifying resume. After that it is reused, so later resumes
     * never create or track a second page view.
     */
    private PageViewBean pageViewBean;
    private long onResumeTiem;
    /**
     * Running sum in milliseconds of every visible interval, never reset for the life of the
     * instance.
     */
    private long stayAllTiem;
    private StatisticalDataAPI statisticalDataAPI;

    /**
     * 设置获取memberId
     *
     * @return 返回String类型的memberId
     */
    protected abstract String getMemberId();

    /**
     * 设置页面类型，为空时不统计pv
     *
     * @return 返回String类型的pageType
     */
    protected abstract String getPageType();


    /**
     * @return 返回String类型的valueId
     */
    protected abstract String getValueId();

    /**
     * @return 返回String类型的mchtId
     */
    protected abstract String getMchtId();

    /**
     * 设备号，为空时不统计pv
     *
     * @return 返回String类型的设备号
     */
    protected abstract String getDeviceNumber();

    /**
     * 栏目类型，为空时沿用上一个pv的栏目类型<br>
     */
    protected abstract String getColumnType();

    /**
     * 栏目id<br>
     */
    protected abstract String getColumnId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statisticalDataAPI = StatisticalDataAPI.sharedInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (StatisticalDataAPI.isSDKDisabled()) {
            return;
        }

        // elapsedRealtime is monotonic, so changes to the wall clock cannot distort the measured
        // stay.
        onResumeTiem = SystemClock.elapsedRealtime();

        // Because of the null check, a bean is built at most once. If the device number is empty
        // on the first resume but set later, the bean is built on that later resume.
        if (pageViewBean == null && !TextUtils.isEmpty(getDeviceNumber()) && !TextUtils.isEmpty(getPageType())) {
            PageViewBean lastPv = statisticalDataAPI.getLastPV();
            if (lastPv != null) {
                // The column type falls back to the last page view's type when this activity gives
                // none, but the column id always comes from this activity.
                if (!TextUtils.isEmpty(getColumnType())) {
                    pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(),
                            getMchtId(), lastPv.getPage_type(), lastPv.getPv_id(), getDeviceNumber(),
                            getColumnType(), getColumnId());
                } else {
                    pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(),
                            getMchtId(), lastPv.getPage_type(), lastPv.getPv_id(), getDeviceNumber(),
                            lastPv.getColumn_type(), getColumnId());
                }
            } else {
                // With no previous page view, the source page type and source pv id are empty
                // strings.
                pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(),
                        getMchtId(), "", "", getDeviceNumber(), getColumnType(), getColumnId());
            }

            // The hashCode string is the key that onDestroy passes to removePVforPvKey.
            statisticalDataAPI.trackPV(String.valueOf(this.hashCode()), pageViewBean);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (StatisticalDataAPI.isSDKDisabled()) {
            return;
        }

        // Example: resumed at 10,000 ms and paused at 13,500 ms adds 3,500. A later 2,000 ms visit
        // brings the total to 5,500. A zero-length interval is not added.
        long onTimeTiem = SystemClock.elapsedRealtime() - onResumeTiem;

        if (onTimeTiem > 0) {
            stayAllTiem += onTimeTiem;
        }

        if (pageViewBean != null) {

            // Sends the cumulative total, not only the latest interval.
            pageViewBean.setStay_time(stayAllTiem);

            statisticalDataAPI.trackUpdataPV(pageViewBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (StatisticalDataAPI.isSDKDisabled()) {
            return;
        }

        if (pageViewBean != null) {
            // Sets the end flag to "1" and sends it before the key is removed below.
            pageViewBean.setIs_end("1");
            statisticalDataAPI.trackUpdataPV(pageViewBean);
        }

        // Runs even when no bean was ever built.
        statisticalDataAPI.removePVforPvKey(String.valueOf(this.hashCode()));
    }
}
