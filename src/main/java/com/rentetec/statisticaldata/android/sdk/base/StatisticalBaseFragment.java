/*
 * Tracks one page view per fragment instance, the same way the activity base does, but visibility
 * can change through three paths: onResume/onPause, setUserVisibleHint for tab children, and
 * onHiddenChanged for show/hide. All three lead to onResumeDo and onPauseDo, which share
 * onResumeTiem and stayAllTiem to add up visible time and send it through trackUpdataPV.
 * trackFragmentPv builds the bean once, on the first resume where the device number and page type
 * are non-empty. A tab child takes its source from a parent fragment or host activity that
 * implements StatisticalDataParentGetFromValue. The identityHashCode string of the instance serves
 * as its key throughout.
 */
package com.rentetec.statisticaldata.android.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.track.StatisticalDataParentGetFromValue;

public abstract class StatisticalBaseFragment extends Fragment {

    /**
     * Built once in trackFragmentPv. While it is null, the resume, pause and destroy steps send
     * nothing.
     */
    private PageViewBean pageViewBean;
    /**
     *fragment本身是否 is tab的child
     */
    private boolean isTabChildFragment;
    /**
     * Starts at 0, which onPauseDo treats as "never resumed". onPauseDo sets it to Long.MAX_VALUE
     * so that a repeated pause counts nothing.
     */
    private long onResumeTiem;
    private long stayAllTiem = 0L;

    /**
     * @return 返回String类型的memberId
     */
    protected abstract String getMemberId();

    /**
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
     * 栏目类型，为空时沿用上一个pv的栏目类型和栏目id<br>
     */
    protected abstract String getColumnType();

    /**
     * 栏目id<br>
     */
    protected abstract String getColumnId();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        StatisticalDataAPI.sharedInstance();
        if (StatisticalDataAPI.isSDKDisabled()) {
            return;
        }
        // Must be set before the first onResume for the parent/activity source lookup in
        // trackFragmentPv to apply.
        isTabChildFragment = true;

        // If this is called before the bean exists, onResumeDo does nothing. Timing then starts
        // once onResume builds the bean.
        if (isVisibleToUser) {
            onResumeDo();
        } else {
            onPauseDo();
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        StatisticalDataAPI.sharedInstance();
        if (StatisticalDataAPI.isSDKDisabled()) {
            return;
        }
        // Hiding closes the current interval, and showing opens a new one.
        if (isHidden) {
            onPauseDo();
        } else {
            onResumeDo();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        StatisticalDataAPI.sharedInstance();
        if (StatisticalDataAPI.isSDKDisabled()) {
            return;
        }

        // Runs before onResumeDo, so on the first resume the bean exists when onResumeDo checks
        // for it.
        trackFragmentPv();

        onResumeDo();
    }


    @Override
    public void onPause() {
        super.onPause();

        StatisticalDataAPI.sharedInstance();
        if (StatisticalDataAPI.isSDKDisabled()) {
            return;
        }

        onPauseDo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatisticalDataAPI.sharedInstance();
        if (StatisticalDataAPI.isSDKDisabled()) {
            return;
        }
        // Skipped when the SDK is disabled at destroy time, so the end flag is not sent then.
        onDestoryDo();
    }

    /**
     * Restarts timing only for a built, user-visible page, and records this instance's key as the
     * last page view key.
     */
    protected synchronized void onResumeDo() {
        if (pageViewBean != null && getUserVisibleHint()) {
            StatisticalDataAPI.sharedInstance().setLastPvKey(String.valueOf(System.identityHashCode(this)));
            onResumeTiem = SystemClock.elapsedRealtime();
        }
    }

    protected synchronized void onPauseDo() {
        // Example: resumed at 5,000 ms and paused at 8,000 ms adds 3,000. A second pause right
        // after sees onResumeTiem = Long.MAX_VALUE, so the difference is negative and nothing is
        // added.
        long onTimeTiem = SystemClock.elapsedRealtime() - onResumeTiem;
        if (onResumeTiem > 0 && onTimeTiem > 0) {
            stayAllTiem += onTimeTiem;
        }
        // No update is sent until some visible time has been added up, and each update carries the
        // full total.
        if (pageViewBean != null && stayAllTiem > 0) {

            pageViewBean.setStay_time(stayAllTiem);
            StatisticalDataAPI.sharedInstance().trackUpdataPV(pageViewBean);
        }
        // Closes the interval, so only a later onResumeDo or the visible branch of trackFragmentPv
        // can open a new one.
        onResumeTiem = Long.MAX_VALUE;

    }

    /**
     * Sends the end flag for the bean, then calls trackUpdataPVDetailIsEndFroPvID with its pv id,
     * and removes the instance's key last.
     */
    protected void onDestoryDo() {
        if (pageViewBean != null) {
            pageViewBean.setIs_end("1");
            StatisticalDataAPI.sharedInstance().trackUpdataPV(pageViewBean);
        }

        if (pageViewBean != null) {
            StatisticalDataAPI.sharedInstance().trackUpdataPVDetailIsEndFroPvID(pageViewBean.getPv_id());
        }
        StatisticalDataAPI.sharedInstance().removePVforPvKey(String.valueOf(System.identityHashCode(this)));
    }

    /**
     * 统计进入的fragment
     */
    private void trackFragmentPv() {
        if (pageViewBean == null && !TextUtils.isEmpty(getDeviceNumber()) && !TextUtils.isEmpty(getPageType())) {

            // When the column type is empty, both type and id are taken from the last page view,
            // or "" when there is none. This differs from the activity base, which always keeps
            // its own id.
            String columnType = this.getColumnType();
            String columnId = this.getColumnId();
            PageViewBean lastPv = StatisticalDataAPI.sharedInstance().getLastPV();
            //获取默认栏目类型
            if (TextUtils.isEmpty(columnType)) {
                if (lastPv != null) {
                    columnType = lastPv.getColumn_type();
                    columnId = lastPv.getColumn_id();
                } else {
                    columnType = "";
                    columnId = "";
                }
            }

            //如果自己是tab的子fragment，优先从父fragment或所在activity获取来源
            if (isTabChildFragment) {
                Fragment fromFragment = getParentFragment();
                FragmentActivity fromActivity = getActivity();
                if (fromFragment instanceof StatisticalDataParentGetFromValue) {
                    StatisticalDataParentGetFromValue statisticalDataParentGetFromValue = (StatisticalDataParentGetFromValue) fromFragment;
                    //取父fragment
                    if (statisticalDataParentGetFromValue != null) {
                        pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(),
                                getValueId(), getMchtId(), statisticalDataParentGetFromValue.getFromPageType(), statisticalDataParentGetFromValue.getFromPvId(),
                                getDeviceNumber(), columnType, columnId);
                    }
                } else if (fromActivity instanceof StatisticalDataParentGetFromValue) {
                    StatisticalDataParentGetFromValue statisticalDataParentGetFromValue = (StatisticalDataParentGetFromValue) fromActivity;
                    //取所在activity
                    if (statisticalDataParentGetFromValue != null) {
                        pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(),
                                getValueId(), getMchtId(), statisticalDataParentGetFromValue.getFromPageType(), statisticalDataParentGetFromValue.getFromPvId(),
                                getDeviceNumber(), columnType, columnId);
                    }
                } else {
                    //父fragment和activity均未提供来源，只能取上一个
                    if (lastPv != null) {
                        pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(),
                                getMchtId(), lastPv.getPage_type(), lastPv.getPv_id(), getDeviceNumber(),
                                columnType, columnId);
                    } else {
                        pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(),
                                getMchtId(), "", "", getDeviceNumber(),
                                columnType, columnId);
                    }
                }
            }else if (lastPv != null) {
                pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(),
                        getMchtId(), lastPv.getPage_type(), lastPv.getPv_id(), getDeviceNumber(),
                        columnType, columnId);

            } else {
                pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(),
                        getMchtId(), "", "", getDeviceNumber(),
                        columnType, columnId);

            }

            // A visible page is tracked and timed at once. A hidden tab page is tracked with the
            // extra false argument and starts no timing until onResumeDo runs while visible.
            if (getUserVisibleHint()) {
                StatisticalDataAPI.sharedInstance().trackPV(String.valueOf(System.identityHashCode(this)), pageViewBean);
                onResumeTiem = SystemClock.elapsedRealtime();
            } else {
                StatisticalDataAPI.sharedInstance().trackPV(String.valueOf(System.identityHashCode(this)), false, pageViewBean);
            }
        }
    }

    /**
     * 返回当前页面是能够处理物理返回键
     */
    public boolean onBackPressed() {
        // Subclasses override this to report that they handled the back key. The base returns
        // false.
        return false;
    }

}
