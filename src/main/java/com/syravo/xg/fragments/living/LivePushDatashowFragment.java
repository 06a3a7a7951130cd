/*
 * Shows a streamer's live statistics: elapsed live time, download speed with a two-level network
 * rating, and viewer, like and order counts from the server. Two runnables each repeat every
 * second on one Handler and post Messages that MyHandler turns into text. initView, onResume and
 * becoming visible restart both loops, and onPause and onDestroy drop all pending work. Elapsed
 * time adds the server's begin-to-now span to the elapsedRealtime passed since the last
 * getLiveDataWarehouse reply, so it is not displayed until a reply arrives.
 * setMainfragmentInitdata must supply the scene id before the request runs.
 */
package com.syravo.xg.fragments.living;

import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.living.player.LivePushstreanActivity;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.CloseLivingRequest;
import com.syravo.xg.network.models.responses.LivePageInfoResponse;
import com.syravo.xg.network.models.responses.living.LiveDataWarehouseResponse;
import com.syravo.xg.utils.Tool;

import java.util.Objects;

/**
 * 直播推流数据显示页面
 */
public class LivePushDatashowFragment extends BaseCommonFragment {

    private TextView tv_living_time, tv_network_statu, tv_network_speed,
            tv_living_peoplecount_live, tv_living_peoplecount_look, tv_living_peoplecount_zan,tv_living_peoplecount_order;
    private String liveSceneId = "";
    private LivePageInfoResponse dataInit;
    /**
     * Previous received-kB sample and its wall-clock time; getNetSpeed uses them to get the rate
     * between two calls.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private MyHandler myHandle = new MyHandler();
    /**
     * Server begin time, server now time and the local elapsedRealtime, all three captured at the
     * latest server reply.
     */
    private long initTimeStartingSystemClock,initTimeCurturnSystemClock,initTimeStartSystemClock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity()==null){
            return;
        }
    }

    @Override
    protected void initView(View mainview) {//视图初始化
        tv_living_time = mainview.findViewById(R.id.tv_living_time);
        tv_network_statu = mainview.findViewById(R.id.tv_network_statu);
        tv_network_speed = mainview.findViewById(R.id.tv_network_speed);
        tv_living_peoplecount_live = mainview.findViewById(R.id.tv_living_peoplecount_live);
        tv_living_peoplecount_look = mainview.findViewById(R.id.tv_living_peoplecount_look);
        tv_living_peoplecount_zan = mainview.findViewById(R.id.tv_living_peoplecount_zan);
        tv_living_peoplecount_order = mainview.findViewById(R.id.tv_living_peoplecount_order);
        // Each runnable is removed before being posted so a second init does not start a second
        // copy of its loop and double the update rate.
        myHandle.removeCallbacks(myRunnable);
        myHandle.removeCallbacks(myTimeRunnable);
        myHandle.post(myRunnable);
        myHandle.post(myTimeRunnable);
        lastTotalRxBytes = 0L;
    }

    @Override
    protected void initData() {//加载数据
        getLiveDataWarehouse();
    }

    @Override
    protected void setViewClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_living_datashow;
    }


    public void setMainfragmentInitdata(LivePageInfoResponse data, String liveSceneId){
        dataInit = data;
        this.liveSceneId = liveSceneId;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when the view exists, because both loops write to views.
        if(isVisibleToUser && getView()!=null){
            getLiveDataWarehouse();
            myHandle.removeCallbacks(myRunnable);
            myHandle.removeCallbacks(myTimeRunnable);
            myHandle.post(myRunnable);
            myHandle.post(myTimeRunnable);
            lastTotalRxBytes = 0L;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts both loops that onPause stopped, as initView starts them.
        myHandle.removeCallbacks(myRunnable);
        myHandle.removeCallbacks(myTimeRunnable);
        myHandle.post(myRunnable);
        myHandle.post(myTimeRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
       // Clears every pending callback and message, which stops both loops until onResume.
       if(myHandle!=null){
           myHandle.removeCallbacksAndMessages(null);
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(myHandle!=null){
            myHandle.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Held in fields so the same Runnable instance is passed to post and removeCallbacks; removal
     * only matches that instance.
     */
    Runnable myRunnable = () -> showNetSpeed();

    Runnable myTimeRunnable = () -> showLivingTime();

    private void showNetSpeed() {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        long netspeed = getNetSpeed(Objects.requireNonNull(getActivity()).getApplicationInfo().uid);
        Message message = myHandle.obtainMessage();
        message.what = 500;
        // getNetSpeed returns kB/s. Values above 1024 are shown in whole MB/s, e.g. 2048 becomes
        // "2 MB/s"; the network state below is judged on the kB/s value.
        long kbSpeed = netspeed;
        if (netspeed > 1024) {
            netspeed = netspeed / 1024;
            message.obj = netspeed + " MB/s";
        } else {
            message.obj = netspeed + " kB/s";
        }

        if (netspeed < 1000) {
            myHandle.sendMessage(message);
        }

        if (tv_network_statu != null) {
            String wuya_netstate;
            if (kbSpeed < 100) {
                wuya_netstate = "差";
            } else {
                wuya_netstate = "良好";
            }
            tv_network_statu.setText(getResources().getString(R.string.live_push_datashow_netstate, wuya_netstate));
        }

        // Reschedules itself, which makes a one-second loop until the callbacks are removed.
        myHandle.postDelayed(myRunnable, 1000);
    }

    /**
     * Sends a what=1 message each second so handleMessage recomputes the elapsed time.
     */
    private void showLivingTime() {
        Message message = myHandle.obtainMessage();
        message.what = 1;
        myHandle.sendMessage(message);

        myHandle.postDelayed(myTimeRunnable, 1000);
    }

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 500 carries the speed text in obj; what 1 asks for the live-time refresh.
            if (msg.what == 500) {
                if (tv_network_speed != null) {
                    tv_network_speed.setText(getResources().getString(R.string.live_push_datashow_netspeed, msg.obj));
                }

            } else if (msg.what == 1) {
                if (tv_living_time != null && getActivity() instanceof LivePushstreanActivity) {
                    //已直播时长
                    long liveTimelong = (SystemClock.elapsedRealtime() - initTimeStartSystemClock + ( initTimeCurturnSystemClock - initTimeStartingSystemClock))/1000;
                    if(initTimeStartingSystemClock > 0){
                        String lostTimeAll = Tool.getLostTimeAll(liveTimelong);
                        tv_living_time.setText(lostTimeAll);
                    }
                }
            }
        }
    }

    /**
     * Returns device-wide received bytes divided by 1024 (kB), or 0 when getUidRxBytes reports
     * UNSUPPORTED for the uid.
     */
    private long getTotalRxBytes1(int uid) {
        // 转为KB
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ?
                0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    private long getNetSpeed(int uid) {
        long nowTotalRxBytes = getTotalRxBytes1(uid);
        long nowTimeStamp = System.currentTimeMillis();
        // At least 1 ms: a page shown again within the millisecond of the last sample divided by zero.
        long calculationTime = Math.max(1, nowTimeStamp - lastTimeStamp);
        // The kB delta times 1000 over the ms delta gives kB/s: 512 kB received over 2000 ms gives
        // 256 kB/s.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / calculationTime);
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        return speed;
    }

    /**
     * 调用直播大屏数据接口，获取开播后实时数据
     */
    public void getLiveDataWarehouse() {
        // The request carries the cached member id and the scene id; on success the three time
        // fields are stored first, then the four count labels are filled.
        String memberid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CloseLivingRequest saasRequest = new CloseLivingRequest();
        saasRequest.setLiveSceneId(liveSceneId);
        saasRequest.setMemberId(memberid);
        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.getLiveDataWarehouse(saasRequest, new ResultResponseListener<LiveDataWarehouseResponse>() {
            @Override
            public void success(LiveDataWarehouseResponse date, String msg, String code, String jsonstring) {
                initTimeStartingSystemClock = date.getBeginDate();
                initTimeCurturnSystemClock = date.getNowDate();
                initTimeStartSystemClock = SystemClock.elapsedRealtime();
                //当前在线人数
                tv_living_peoplecount_live.setText(getResources().getString(R.string.live_push_datashow_online,date.getOnlineNumber()));
                //累计观看人数
                tv_living_peoplecount_look.setText(getResources().getString(R.string.live_push_datashow_viewnum,date.getViewNumber()));
                //累计点赞人数
                tv_living_peoplecount_zan.setText(getResources().getString(R.string.live_push_datashow_like,date.getLikeCount()));
                //累计下单人数
                tv_living_peoplecount_order.setText(getResources().getString(R.string.live_push_datashow_ordercount,date.getOrderCount()));
            }

            @Override
            public void fialed(String errmsg, String code, boolean showDialog) {
                // Failures go to the base fragment's error handling, which decides on a dialog
                // from showDialog.
                onErrorHandle(showDialog, errmsg, code);
            }
        });
    }
}
