/*
 * Applies the same page-view tracking as BaseStatisticalFragment, but on top of
 * BasePullRecyclerFragment. onCreate builds one PageViewBean, and visible time is summed between
 * onResumeDo and onPauseDo and pushed as stay time. onDestroy marks the record ended and removes
 * this fragment's identityHashCode key from the SDK. Lifecycle, pager-visibility and hidden-state
 * callbacks all lead into those helpers, and each returns early while the SDK is disabled.
 */
package com.syravo.xg.fragments.base;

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
import com.syravo.xg.manager.UserSpreManager;

/**
 * 统计灯标准的fragment，继承此fragment。
 */
public abstract class BaseStatisticalPullRecyclerFragment extends BasePullRecyclerFragment{

    /**
     * Current page-view record. It is null until trackFragmentPv creates it, and clearPv resets it
     * to null so the next call can create another.
     */
    private PageViewBean pageViewBean;

    /**
     * Elapsed-realtime milliseconds at the last resume. It holds 0 before the first resume and
     * Long.MAX_VALUE after each pause, and onPauseDo treats both as adding no time.
     */
    private long onResumeTiem;//进入页面时记录

    /**
     * Total visible milliseconds over all intervals. It is reported as stay time.
     */
    private long stayAllTiem = 0;//停留总时间

    /**
     * Set true by the first setUserVisibleHint call. It affects only records built afterward,
     * choosing the parent-based source lookup.
     */
    private boolean isTabChildFragment;

    protected abstract String getPageType();

    /**
     * onResume compares this with the record's member id.
     */
    protected  String getMemberId(){
     return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    /**
     * No record is built while this is empty.
     */
    protected  String getDeviceNumber(){
        return UserSpreManager.getInstance().getDeviceId();
    }

    protected  abstract String getMchtId();


    protected abstract  String getValueId();

    protected abstract  String getColumnType();

    protected abstract  String getColumnId();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(StatisticalDataAPI.sharedInstance().isSDKDisabled()){
            return;
        }
        // Passing true lets a visible fragment start its timer as soon as the record is sent.
        trackFragmentPv(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(StatisticalDataAPI.sharedInstance().isSDKDisabled()){
            return;
        }
        // Marks this fragment as a pager child for source-page selection in trackFragmentPv.
        isTabChildFragment = true;
        if(isVisibleToUser){
            onResumeDo();
        }else {
            onPauseDo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(StatisticalDataAPI.sharedInstance().isSDKDisabled()){
            return;
        }
        if(hidden){
            onPauseDo();
        }else {
            onResumeDo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * The body is empty and does not call super, so this class writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if(StatisticalDataAPI.sharedInstance().isSDKDisabled()){
            return;
        }
        // Only these five page types reopen their record when the member changes. Example: a
        // record for member "A" seen while "B" is logged in is ended by clearPv and rebuilt for
        // "B".
        if(getPageType().equals("34") ||getPageType().equals("60")
        || getPageType().equals("55") || getPageType().equals("70")
                || getPageType().equals("36")) {
            //判断登录用户是否变化
            if (pageViewBean != null && !pageViewBean.getMember_id().equals(getMemberId())) {
                //新的pv
                clearPv();
                // The rebuild passes false, so the timer is not started here. onResumeDo below
                // starts it.
                trackFragmentPv(false);
            }
        }
        // This runs after any rebuild so the new record gets the last-page-view key and a start
        // time.
        onResumeDo();
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(StatisticalDataAPI.sharedInstance().isSDKDisabled()){
            return;
        }
        onPauseDo();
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
        if(StatisticalDataAPI.sharedInstance().isSDKDisabled()){
            return;
        }
        onDestoryDo();
    }


    /**
     * Only a visible fragment with a record starts timing, so pages kept offscreen by a pager add
     * no time.
     */
    protected synchronized  void onResumeDo() {
        if(pageViewBean != null && getUserVisibleHint()) {
            StatisticalDataAPI.sharedInstance().setLastPvKey(String.valueOf(System.identityHashCode(this)));
            onResumeTiem = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Example: resume at 2000 ms and pause at 2600 ms adds 600 ms. A pause with no resume before
     * it adds nothing, because the stored time is either 0 or the MAX_VALUE sentinel.
     */
    protected synchronized void onPauseDo() {
        long timeStamp = SystemClock.elapsedRealtime();
        long intervalTime = timeStamp - onResumeTiem;
        if(onResumeTiem > 0 && intervalTime > 0){
            stayAllTiem = stayAllTiem + intervalTime;
        }
        // Nothing is sent until some visible time exists.
        if(pageViewBean != null && stayAllTiem > 0) {
            pageViewBean.setStay_time(stayAllTiem);
            StatisticalDataAPI.sharedInstance().trackUpdataPV(pageViewBean);
        }
        // With this sentinel, repeated pauses cannot double-count one interval.
        onResumeTiem = Long.MAX_VALUE;
    }

    /**
     * Ends the record with is_end "1" and ends its details by pv id. The SDK key is always
     * removed, even with no record.
     */
    protected  void onDestoryDo(){
         if(pageViewBean != null) {
              pageViewBean.setIs_end("1");
              StatisticalDataAPI.sharedInstance().trackUpdataPV(pageViewBean);
        }

        if(pageViewBean != null) {
            StatisticalDataAPI.sharedInstance().trackUpdataPVDetailIsEndFroPvID(pageViewBean.getPv_id());
        }

        StatisticalDataAPI.sharedInstance().removePVforPvKey(String.valueOf(System.identityHashCode(this)));
    }

    /**
     * Builds and sends a record only if none exists and the device id and page type are both
     * non-empty.
     */
    private void trackFragmentPv(boolean isResumePv){
        if(pageViewBean == null) {
            if (!TextUtils.isEmpty(getDeviceNumber()) && !TextUtils.isEmpty(getPageType())) {
                String columnType = getColumnType();
                String columnId = getColumnId();
                PageViewBean  lastPvBean = StatisticalDataAPI.sharedInstance().getLastPV();
                // Column id is inherited from the last page view only when column type was also
                // empty.
                if(TextUtils.isEmpty(columnType)){
                    if(lastPvBean != null) {
                        columnType = lastPvBean.getColumn_type();
                    }
                    if(TextUtils.isEmpty(columnId)) {
                        if(lastPvBean != null) {
                            columnId = lastPvBean.getColumn_id();
                        }
                    }
                }
                // For pager children the order is the parent fragment, then the activity, if
                // either implements StatisticalDataParentGetFromValue. Otherwise the source is the
                // last page view, or empty strings if there is none.
                if(isTabChildFragment){
                    Fragment parentFragment=getParentFragment();
                    FragmentActivity fromActivity=getActivity();
                    if(parentFragment instanceof StatisticalDataParentGetFromValue){
                        StatisticalDataParentGetFromValue fromPage = (StatisticalDataParentGetFromValue)parentFragment;
                        if(fromPage != null) {
                            pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(), getMchtId(), fromPage.getFromPageType(), fromPage.getFromPvId(), getDeviceNumber(), columnType, columnId);
                        }
                    }else if(fromActivity instanceof StatisticalDataParentGetFromValue){
                        StatisticalDataParentGetFromValue fromPage = (StatisticalDataParentGetFromValue)fromActivity;
                        if(fromPage != null) {
                            pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(), getMchtId(), fromPage.getFromPageType(), fromPage.getFromPvId(), getDeviceNumber(), columnType, columnId);
                        }
                    }else {
                        if(lastPvBean != null) {
                            pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(), getMchtId(), lastPvBean.getPage_type(), lastPvBean.getPv_id(), getDeviceNumber(), columnType, columnId);
                        }else {
                            pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(), getMchtId(), "", "", getDeviceNumber(), columnType, columnId);
                        }
                    }
                }else {
                    if ( lastPvBean != null) {
                        pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(), getMchtId(), lastPvBean.getPage_type(), lastPvBean.getPv_id(), getDeviceNumber(), columnType, columnId);
                    } else {
                        pageViewBean = PageViewBean.createPageViewBean(getMemberId(), getPageType(), getValueId(), getMchtId(), "", "", getDeviceNumber(), columnType, columnId);
                    }
                }

                // The two-argument trackPV plus timer start happens only when the fragment is
                // visible on the onCreate path. All other cases use the false variant.
                if(getUserVisibleHint()) {
                    if (isResumePv) {
                        if (pageViewBean != null) {
                            StatisticalDataAPI.sharedInstance().trackPV(String.valueOf(System.identityHashCode(this)), pageViewBean);
                            onResumeTiem = SystemClock.elapsedRealtime();
                        }
                    } else {
                        if (pageViewBean != null) {
                            StatisticalDataAPI.sharedInstance().trackPV(String.valueOf(System.identityHashCode(this)), false,pageViewBean);
                        }
                    }
                }else {
                    if (pageViewBean != null) {
                        StatisticalDataAPI.sharedInstance().trackPV(String.valueOf(System.identityHashCode(this)), false,pageViewBean);
                    }
                }
            }
        }
    }

    /**
     * The pause sends the final stay time before the destroy ends the record. The reset lets a
     * fresh record start from zero, and then the SDK is flushed with argument 1000.
     */
    private void clearPv(){
        onPauseDo();
        onDestoryDo();
        pageViewBean = null;
        stayAllTiem = 0;
        StatisticalDataAPI.sharedInstance().flush(1000);
    }

}
