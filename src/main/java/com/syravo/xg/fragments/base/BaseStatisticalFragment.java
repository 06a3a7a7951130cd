/*
 * Records page-view statistics for a fragment through the StatisticalDataAPI SDK. A PageViewBean
 * is built once in onCreate. Visible time is summed between onResumeDo and onPauseDo and sent as
 * stay time, and onDestroy marks the record ended and drops it from the SDK. Resume and pause
 * signals come from onResume/onPause, setUserVisibleHint and onHiddenChanged, and all of them feed
 * the same two helpers. The SDK keys this fragment's record by System.identityHashCode(this), and
 * every tracking hook returns early while the SDK reports itself disabled.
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
public abstract class BaseStatisticalFragment extends BaseFragment {

    /**
     * Current page-view record. It is null until trackFragmentPv builds one, and clearPv sets it
     * back to null so that a new one can be built.
     */
    private PageViewBean pageViewBean;

    /**
     * Elapsed-realtime milliseconds at the last resume. It is 0 before any resume and
     * Long.MAX_VALUE after a pause, and onPauseDo adds nothing in either state.
     */
    private long onResumeTiem;//进入页面时记录

    /**
     * Visible milliseconds summed over every resume/pause interval. It is sent as the record's
     * stay time.
     */
    private long stayAllTiem = 0;//停留总时间

    /**
     * Becomes true on the first setUserVisibleHint call. It only changes how records built after
     * that call pick their source page.
     */
    private boolean isTabChildFragment;

    protected abstract String getPageType();

    /**
     * onResume compares this value with the record's member id to detect a login change.
     */
    protected  String getMemberId(){
     return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    /**
     * trackFragmentPv builds no record while this is empty.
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
        // isResumePv true means a visible fragment also starts its timer here.
        trackFragmentPv(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(StatisticalDataAPI.sharedInstance().isSDKDisabled()){
            return;
        }
        // Marks this fragment as a pager child. trackFragmentPv then looks at the parent fragment
        // or the activity for its source page.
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
     * The body is empty and does not call super, so nothing is written into outState here.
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
        // For these five page types only, a change of logged-in member closes the old record and
        // opens a new one. Example: the record was built for member "A" and the user is now "B",
        // so clearPv ends A's record and trackFragmentPv(false) builds B's. Other page types keep
        // one record for the fragment's life.
        if(getPageType().equals("34") || getPageType().equals("60")
                || getPageType().equals("55") || getPageType().equals("70")
                || getPageType().equals("36")) {
            if (pageViewBean != null && !pageViewBean.getMember_id().equals(getMemberId())) {
                clearPv();
                //新的pv
                trackFragmentPv(false);
            }
        }
        // This runs after any rebuild because trackFragmentPv(false) does not start the timer. The
        // call here starts it and makes the new record the SDK's last page view.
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
     * Timing starts only when a record exists and the user-visible hint is true, so a hidden pager
     * page collects no time. It also sets this fragment's key as the SDK's last page-view key.
     */
    protected synchronized  void onResumeDo() {
        if(pageViewBean != null && getUserVisibleHint()) {
            StatisticalDataAPI.sharedInstance().setLastPvKey(String.valueOf(System.identityHashCode(this)));
            onResumeTiem = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Example: resume at 10000 ms and pause at 13500 ms adds 3500 to the total, which is then
     * sent. A second pause with no resume between gets a negative interval against the sentinel,
     * so it adds nothing and only re-sends the same total.
     */
    protected synchronized void onPauseDo() {
        long timeStamp = SystemClock.elapsedRealtime();
        long intervalTime = timeStamp - onResumeTiem;
        if(onResumeTiem > 0 && intervalTime > 0){
            stayAllTiem = stayAllTiem + intervalTime;
        }
        // A record that never accumulated time gets no stay-time update here.
        if(pageViewBean != null && stayAllTiem > 0) {
            pageViewBean.setStay_time(stayAllTiem);
            StatisticalDataAPI.sharedInstance().trackUpdataPV(pageViewBean);
        }
        onResumeTiem = Long.MAX_VALUE;
    }



    /**
     * Sets is_end to "1" and sends the record, then asks the SDK to end the details under its pv
     * id. The key is removed from the SDK even when no record exists.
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
     * Does nothing if a record already exists or if the device id or page type is empty. Column
     * type falls back to the last page view only when it is empty, and column id falls back only
     * inside that same branch. Example: with type "5" and id "" the id stays "", but with type ""
     * and id "" both come from the last page view.
     */
    private void trackFragmentPv(boolean isResumePv){
        if(pageViewBean == null) {
            if (!TextUtils.isEmpty(getDeviceNumber()) && !TextUtils.isEmpty(getPageType())) {
                String columnType = getColumnType();
                String columnId = getColumnId();
                PageViewBean  lastPvBean = StatisticalDataAPI.sharedInstance().getLastPV();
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
                // Source page order for pager children is the parent fragment, then the activity,
                // when either implements StatisticalDataParentGetFromValue. Otherwise the last
                // page view's type and pv id are used. With no last page view, empty strings are
                // used, which is also the rule for non-pager fragments.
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

                // Only a visible fragment on the onCreate path uses the two-argument trackPV and
                // starts its timer. Every other case calls trackPV with false.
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
     * The order matters. The pause pushes the final stay time, then the destroy marks the record
     * ended and drops the key. Clearing the record and the total lets trackFragmentPv build a
     * fresh one from zero, and the SDK is then flushed with argument 1000.
     */
    private void clearPv(){
        onPauseDo();
        onDestoryDo();
        pageViewBean = null;
        stayAllTiem = 0;
        StatisticalDataAPI.sharedInstance().flush(1000);
    }

}
