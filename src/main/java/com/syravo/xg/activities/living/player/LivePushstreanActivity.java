/*
 * Runs the host side of a live stream: a camera preview that publishes over RTMP, a three-page
 * pager of fragments, a comment input overlay, and a feed of room events from a websocket service.
 * onCreate binds JWebSocketClientService and registers a receiver for its "broad_cast_websocket"
 * broadcasts. Once the service is bound, it connects using the scene id and the cached login.
 * Presenter callbacks drive setup: page info builds the pager and requests the pusher code, that
 * code's streaming address becomes the RTMP url, and resultStartPush begins publishing. Remind
 * messages queue up and are shown one at a time by a handler and a timed runnable, and onDestroy
 * undoes each binding.
 */
package com.syravo.xg.activities.living.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.contract.living.LivePushContract;
import com.syravo.xg.fragments.living.LivePlayerCommentInputFragment;
import com.syravo.xg.fragments.living.LivePushDatashowFragment;
import com.syravo.xg.fragments.living.LivePushMainfragment;
import com.syravo.xg.fragments.living.findDynamic.AddGoodHomeFragment;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.socket.MessageCommentOrderModel;
import com.syravo.xg.models.socket.MessageEnterRoomModel;
import com.syravo.xg.models.socket.MessageExitModel;
import com.syravo.xg.models.socket.MessageOnlineAndLikeCount;
import com.syravo.xg.models.socket.MessageProcutChangpruceModel;
import com.syravo.xg.models.socket.MessageProductCardModel;
import com.syravo.xg.models.socket.MessageProductCountModel;
import com.syravo.xg.network.ApiClient;
import com.syravo.xg.network.models.responses.LivePageInfoResponse;
import com.syravo.xg.network.models.responses.living.PushcodeResponse;
import com.syravo.xg.presenterimpl.living.player.LivePushImpl;
import com.syravo.xg.presenterimpl.living.player.LivePushMainImpl;
import com.syravo.xg.server.living.JWebSocketClientService;
import com.syravo.xg.utils.GsonInstance;
import com.syravo.xg.utils.KeyboardHeightObserver;
import com.syravo.xg.utils.KeyboardHeightProvider;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.CommonScrollViewPager;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import net.ossrs.yasea.SrsCameraView;

/**
 * Implements the presenter's view contract, so network results arrive through these callbacks. It
 * also receives keyboard heights, which it forwards to the comment input overlay.
 */
public class LivePushstreanActivity extends LivePushstreamBaseActivity implements LivePushContract.LivePushView, KeyboardHeightObserver {
    /**
     * Read from the launching intent in creatView. Every presenter call, every fragment init and
     * the websocket URI path use it, so it stays "" only until creatView runs.
     */
    String liveSceneId = "";
    LivePushContract.LivePushPresenter presenter;
    KeyboardHeightProvider keyboardHeightProvider;
    private SrsCameraView mCameraView;
    private CommonScrollViewPager mViewpager;
    private LivePushImpl livePush;
    private LivePushMainImpl livePushMain;
    private LivePlayerCommentInputFragment commentFragment;
    private LivePushMainfragment fragmentMain;
    private LivePushDatashowFragment fragmentDatashow;
    private RelativeLayout rlRoot;
    /**
     * Pager order is fixed: 0 is the add-goods page, 1 the main page and 2 the data page.
     * initFragment opens on index 1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * FIFO queue of pending remind texts; the handler's what==0 branch shows and removes the head.
     */
    private List<String> remindMsgList = new ArrayList<>();
    /**
     * 0 means idle and 1 means a remind message is on screen. Only myRunnable switches it, and new
     * messages restart the timer only while it is 0.
     */
    private int messageStatu = 0;//无消息
    /**
     * Counts one-second runnable ticks; reaching 3 ends the current message and resets it to 0.
     */
    private int countTime = 0;//倒计时 总共计时多少
    private JWebSocketClientService socketService;
    private MySocketReceiver mySocketReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The comment input fragment is saved only while it is attached, so after a restore
            // a new instance is created when none was saved.
            commentFragment = (LivePlayerCommentInputFragment) getSupportFragmentManager().getFragment(savedInstanceState,LivePlayerCommentInputFragment.class.getSimpleName());
            if (commentFragment == null) commentFragment = new LivePlayerCommentInputFragment();
        } else {
            commentFragment = new LivePlayerCommentInputFragment();
        }
        // The receiver is registered right away, but socket messages only start once
        // serviceConnection has connected the client.
        bindSocketService();
        initReceive();
    }

    @Override
    public int getLayoutId() {
        // The presenter implementation is built here with this activity as its view. presenter
        // itself is filled in through setPresenter, and livePush is kept so onDestroy can detach
        // it.
        livePush = new LivePushImpl(this);
        return R.layout.live_activity_pushstream;
    }

    @Override
    protected void creatView() {
        liveSceneId = getIntent().getStringExtra("liveSceneId");
        mCameraView = (SrsCameraView) findViewById(R.id.glsurfaceview_camera);
        mViewpager = (CommonScrollViewPager) findViewById(R.id.mViewpager);
        rlRoot = findViewById(R.id.rl_root);
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Deferred with post so the keyboard provider starts only after rlRoot has been attached
        // and laid out.
        rlRoot.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
    }

    private void bindSocketService() {
        Intent intent = new Intent(getActivity(), JWebSocketClientService.class);
        bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initReceive() {
        mySocketReceiver = new MySocketReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broad_cast_websocket");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver; only
        // this app's own sends are delivered.
        registerReceiver(mySocketReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Forwarded only while the overlay is attached. onResume and onPause also limit these
        // callbacks to the time the activity is resumed.
        if (commentFragment == null) return;
        if (commentFragment.isAdded()) {
            commentFragment.onKeyboardHeightChanged(height, orientation);
        }
    }

    public void getCommentMessage(String commentMsg){
        if (TextUtils.isEmpty(commentMsg))return;
        if (fragmentMain != null) {
            fragmentMain.setCommentMessage(commentMsg);
        }
    }

    /**
     * If a message is already showing (messageStatu 1), the new text just waits in the queue.
     * Example: A and B arrive together. The first post shows A at 0s, ticks at 1s and 2s raise
     * countTime to 3, and at 3s it hides A. B is then shown 500 ms later via the what==1 branch.
     */
    public void getRemindMessage(String remindMsg){
        if (TextUtils.isEmpty(remindMsg))return;
        remindMsgList.add(remindMsg);
        if (messageStatu == 0){//没消息
            myHandle.removeCallbacks(myRunnable);
            myHandle.post(myRunnable);//重新开始计时
        }
    }

    /**
     * Builds the three pager pages once page info supplies the merchant code. Every page is kept
     * alive by the offscreen limit, so fragmentMain and fragmentDatashow stay valid targets for
     * later socket updates.
     */
    private void initFragment(String mechtCode) {
        Fragment addGoodFragment = new AddGoodHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("add_good_type", "3");
        bundle.putString("publishLiveGoodsId", "");
        bundle.putString("liveSceneId", liveSceneId);
        bundle.putString("publishLiveMechat", mechtCode);
        // The add-goods page is told it sits inside a live scene, with type "3" and an empty goods
        // id.
        bundle.putBoolean("isLiveScenePage", true);//从直播场景进来
        addGoodFragment.setArguments(bundle);

        fragmentMain = new LivePushMainfragment();
        fragmentDatashow = new LivePushDatashowFragment();
        fragmentMain.setMechtCode(mechtCode);
        // Pairs a presenter with the main page; onDestroy detaches it.
        livePushMain = new LivePushMainImpl(fragmentMain);
        // Gives the data page only the scene id at first; setMainfragmentInitdata later passes it
        // the real page info.
        fragmentDatashow.setMainfragmentInitdata(null, liveSceneId);

        fragmentList.add(addGoodFragment);
        fragmentList.add(fragmentMain);
        fragmentList.add(fragmentDatashow);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        mViewpager.setOffscreenPageLimit(fragmentList.size());
        mViewpager.setCurrentItem(1);
    }

    @Override
    protected void initSetData() {
        // First step of the setup chain: page info leads to setMainfragmentInitdata, then
        // getPusherCode, then getPushcodeResult.
        presenter.getLiveInitLivePageInfo(liveSceneId);
    }

    @Override
    protected void setViewClick() {
        // Called with the camera parameters before preview. The preview size is set to the
        // supported size that Tool matches against the screen's pixel width and height.
        mCameraView.setCameraCallbacksHandler(new SrsCameraView.CameraCallbacksHandler() {
            @Override
            public void onCameraParameters(Camera.Parameters params) {
                // 分辨率
                DisplayMetrics outMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                int screenWidth = outMetrics.widthPixels;
                int screenHeight = outMetrics.heightPixels;
                List<Camera.Size> sizeList = params.getSupportedPreviewSizes();
                List<Camera.Size> sizeList_picture = params.getSupportedPictureSizes();
                Camera.Size optimalSize = Tool.getOptimalSizeDefault(sizeList, screenWidth, screenHeight);

                Tool.getPictureOptimalSize(sizeList_picture, screenWidth, screenHeight);
                params.setPreviewSize(optimalSize.width, optimalSize.height);//当前使用的分辨率

            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected SrsCameraView getSrsCameraView() {
        return mCameraView;
    }

    @Override
    public void setPresenter(LivePushContract.LivePushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public boolean isActive() {
        // Reports inactive as soon as finish() has been called, not only after destruction.
        return !isFinishing();
    }

    @Override
    public void handleErrorMsg(boolean isError, String code, String msg) {
        onErrorHandle(isError, code, msg);
    }

    /**
     * Gives the main page the push code, passing null for page info, and stores the streaming
     * address as the RTMP url. Publishing itself starts later, in resultStartPush.
     */
    @Override
    public void getPushcodeResult(PushcodeResponse pushcodeResult) {
        if (fragmentMain != null){
            fragmentMain.setMainfragmentInitdata(null,pushcodeResult,liveSceneId);
        }
        setRtmpUrl(pushcodeResult.getStreamingAddress());
    }

    /**
     * Starts publishing first, then marks the main page's status as 1.
     */
    @Override
    public void resultStartPush() {
        startPush();
        if (fragmentMain != null){
            fragmentMain.setPushStatu(1);//推流中
        }
    }

    /**
     * initFragment must run first because it creates fragmentMain and fragmentDatashow; without it
     * the null checks below would skip every update. The push code request is sent before the
     * pages receive their data.
     */
    @Override
    public void setMainfragmentInitdata(LivePageInfoResponse livePageInfoResponse) {
        initFragment(livePageInfoResponse.getMchtCode());
        presenter.getPusherCode(liveSceneId);

        if (fragmentMain != null){
            fragmentMain.setMainfragmentInitdata(livePageInfoResponse,null,liveSceneId);
            fragmentMain.setMechtCard(livePageInfoResponse.getCardProductList());
        }
        if (fragmentDatashow != null){
            fragmentDatashow.setMainfragmentInitdata(livePageInfoResponse,liveSceneId);
        }
        // A liveStatus of "0" sets status 0 and "1" sets status 1; any other value leaves the main
        // page's status unchanged.
        if (livePageInfoResponse.getLiveStatus().equals("0")){
            if (fragmentMain != null){
                fragmentMain.setPushStatu(0);
            }
        }else if (livePageInfoResponse.getLiveStatus().equals("1")){
            if (fragmentMain != null){
                fragmentMain.setPushStatu(1);
            }
        }
    }

    /**
     * Asks the presenter to save stream mode value 2 for this scene.
     */
    public void startLivingSelf() {
        presenter.saveLiveStreamMode(liveSceneId,2);
    }
    public void giveupLiving(){
        presenter.giveupLiving(liveSceneId);
    }
    /**
     * The pager's flag has the opposite sense, so enable=true clears no-scroll.
     */
    public void setViewpagerScroll(boolean enable){
        mViewpager.setNoScroll(!enable);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * If the overlay is not attached, it is added to fragment_contain and then shown in a second
     * transaction. Both commits run asynchronously, in order.
     */
    public void commintCommemntListener() {
        if (commentFragment == null) return;
        if (!commentFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_contain, commentFragment).commit();
        }
        getSupportFragmentManager().beginTransaction().show(commentFragment).commit();
    }

    /**
     * Sent with message type "2001" only once the service is bound. Before that, the comment is
     * dropped without notice.
     */
    public void sendComment(String commentMsg){
        if (socketService != null) {
            socketService.sendSocketMessage(commentMsg,"2001");
        }
    }

    /**
     * The overlay is removed rather than hidden, so the next open adds it again through
     * commintCommemntListener.
     */
    public void closeCommentFragment() {
        if (commentFragment != null && commentFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(commentFragment).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        FragmentManager fm = getSupportFragmentManager();
        // Saved under the simple class name, the same key onCreate reads back. A detached overlay
        // is not saved, which is why onCreate falls back to a new instance.
        if (commentFragment != null && commentFragment.isAdded()) {
            fm.putFragment(outState, LivePlayerCommentInputFragment.class.getSimpleName(), commentFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open comment overlay first; only without one does it leave the activity.
        if (commentFragment != null && commentFragment.isAdded()) {
            closeCommentFragment();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Publishing stops before teardown. The pending handler work is cleared so myRunnable can
        // no longer touch fragments after destruction, and the receiver and service binding are
        // released.
        stopPublish();
        keyboardHeightProvider.close();
        if (livePush != null)livePush.detachView();
        if (livePushMain != null)livePushMain.detachView();
        if (mySocketReceiver != null) unregisterReceiver(mySocketReceiver);
        myHandle.removeCallbacksAndMessages(null); // 清除Handler中的所有Callbacks和Messages
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is attached only between onResume and onPause, so keyboard events are
        // ignored while paused.
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    /**
     * Serves pages straight from fragmentList, and the count follows that list's size.
     */
    private class TabFragmentAdapter extends FragmentStatePagerAdapter {
        private TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //目标，使FragmentStatePageAdapter和anager销毁的时候不执行detach操作。所以这个方法也不做任何实现。
        }

        @Override
        public int getItemPosition(Object object) {
            // Returned for every page, so notifyDataSetChanged treats each page as changed.
            return POSITION_NONE;// 强制刷新
        }
    }

    /**
     * On connect it builds the socket URI as base web url + liveSceneId +
     * "?userId=<memberId>&token=<token>", with no encoding. It then hands the URI to the service
     * and opens the client.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String token = UserSpreManager.getInstance().getLoginResponseCache().getToken();
            String uri = ApiClient.getBseWebUrl() + liveSceneId + "?userId=" + memberId + "&token=" + token;
            socketService = ((JWebSocketClientService.JWebSocketClientBinder) binder).getService();
            socketService.setUri(uri);
            socketService.creatSocketClient();//连接
        }
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Closes the connection through the service instance stored at connect time.
            socketService.closeConnect();
        }
    };

    /**
     * Message what==0 shows and dequeues the head of remindMsgList; an empty queue does nothing.
     * Message what==1 hides the banner and, if more texts are waiting while idle, restarts the
     * runnable after 500 ms.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){//显示消息
                if (remindMsgList.size() > 0) {
                    String showRemindMsg = remindMsgList.get(0);
                    if (fragmentMain != null) {
                        fragmentMain.setRemindMessage(showRemindMsg);
                    }
                    remindMsgList.remove(0);
                }
            }else if (msg.what == 1){//消息显示完成，
                if (fragmentMain != null) {
                    fragmentMain.setRemindMessageGone();
                }
                if (remindMsgList.size() > 0) {//还有消息
                    if (messageStatu == 0){//没消息
                        myHandle.removeCallbacks(myRunnable);
                        myHandle.postDelayed(myRunnable,500);//0.5秒后重新开始计时
                    }
                }
            }
        }
    }
    /**
     * Built with the no-argument Handler constructor during activity construction, so it runs on
     * the main looper. Handler updates therefore stay on the UI thread.
     */
    private MyHandler myHandle = new MyHandler();
    /**
     * Each run is one tick. Ticks 1 to 3 raise countTime and reschedule after 1000 ms; the first
     * tick also sets messageStatu to 1 and shows a message. The tick after countTime reaches 3
     * resets both fields and sends what==1 instead of rescheduling.
     */
    Runnable myRunnable = new Runnable(){
        public void run(){
            if (countTime == 3){//显示消息结束
                messageStatu = 0;
                countTime = 0;
                myHandle.sendEmptyMessage(1);
            }else {
                countTime ++;
                if (messageStatu == 0){//没消息
                    messageStatu = 1;//有消息
                    myHandle.sendEmptyMessage(0);//显示消息
                }
                myHandle.postDelayed(this, 1000);//每1000毫秒执行一次runnable
            }

        }
    };

    /**
     * Dispatches on the int extra "messageType". When the extra is missing it defaults to 0, which
     * matches no case, so the broadcast is ignored. Each handled case parses the "messageData"
     * JSON into its own model with the shared Gson instance.
     */
    public class MySocketReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("broad_cast_websocket".equals(intent.getAction())){
                int messageType = intent.getIntExtra("messageType",0);
                switch (messageType){
                    case 1001://用户加入房间
                        String dataEnterRoom = intent.getStringExtra("messageData");
                        MessageEnterRoomModel enterRoomModel = GsonInstance.getInstance().fromJson(dataEnterRoom,MessageEnterRoomModel.class);
                        // The entry text goes through the remind queue, and the online count goes
                        // straight to the main page.
                        getRemindMessage(enterRoomModel.getMessage());
                        if (fragmentMain != null) {
                           fragmentMain.setViewCount(enterRoomModel.getOnlineCount());
                        }
                        break;
                    case 1015:
                        stopPublish();
                        // 结束推流后同样刷新在线人数
                    case 1008:// 用户退出房间
                        String dataExitRoom = intent.getStringExtra("messageData");
                        MessageExitModel exitRoomModel = GsonInstance.getInstance().fromJson(dataExitRoom,MessageExitModel.class);
                        if (fragmentMain != null) {
                            fragmentMain.setViewCount(exitRoomModel.getOnlineCount());
                        }
                        break;
                    case 1002:
                        String dataComment = intent.getStringExtra("messageData");
                        MessageCommentOrderModel commentOrderModel = GsonInstance.getInstance().fromJson(dataComment,MessageCommentOrderModel.class);
                        // Comments bypass the remind queue and go straight to the main page;
                        // getCommentMessage drops empty text.
                        getCommentMessage(commentOrderModel.getMessage());
                        break;
                    case 2020:// 在线人数
                        String dataOnlineCount = intent.getStringExtra("messageData");
                        MessageOnlineAndLikeCount onlineAndLikeCount = GsonInstance.getInstance().fromJson(dataOnlineCount,MessageOnlineAndLikeCount.class);
                        if (fragmentMain != null) {
                            fragmentMain.setViewCount(onlineAndLikeCount.getOnlineCount());
                        }
                        break;
                    case 1010:// 商品卡片
                        String dataProductCard = intent.getStringExtra("messageData");
                        MessageProductCardModel productCardModel = GsonInstance.getInstance().fromJson(dataProductCard,MessageProductCardModel.class);
                        if (fragmentMain != null) {
                            fragmentMain.setMechtCard(productCardModel.getProductList());
                        }
                        break;
                    case 1009:
                        String dataPayTxt = intent.getStringExtra("messageData");
                        MessageCommentOrderModel payTxtModel = GsonInstance.getInstance().fromJson(dataPayTxt,MessageCommentOrderModel.class);
                        // Handled like an entry message: the parsed text joins the remind queue.
                        getRemindMessage(payTxtModel.getMessage());
                        break;
                    case 1011:// 销售数量,出售后刷新卡片销售量说明  变化：直播销量累计数
                        String dataPayCount = intent.getStringExtra("messageData");
                        MessageProductCountModel productCountModel = GsonInstance.getInstance().fromJson(dataPayCount,MessageProductCountModel.class);
                        if (fragmentMain != null) {
                            // Updates the running sales count and replaces the card list in a
                            // single message.
                            fragmentMain.setProductCount(productCountModel.getProductCount());
                            fragmentMain.setMechtCard(productCountModel.getProductList());
                        }
                        break;
                    case 1019://商品价格变动
                        String dataProductPriceChange = intent.getStringExtra("messageData");
                        MessageProcutChangpruceModel productChangpruceModel = GsonInstance.getInstance().fromJson(dataProductPriceChange,MessageProcutChangpruceModel.class);
                        if (fragmentMain != null) {
                            fragmentMain.setMechtCardPriceChange(productChangpruceModel);
                        }
                        break;
                    case 1004://房间黑名单
                    case 1005:// 房间关闭，用户被踢下线
                        // Publishing stops before the dialog appears. The dialog cannot be
                        // cancelled, and only its confirm button has a listener; confirm finishes
                        // the activity and then dismisses the dialog.
                        stopPublish();//结束推流
                        MyAlertDialog dialog = new MyAlertDialog(getActivity(), false);
                        dialog.show();
                        dialog.setCancleAble(false);
                        dialog.setTitle("提示");
                        dialog.setContent("直播间存在违规行为，按相关规则关闭直播！");
                        dialog.setLeftText("确认");
                        dialog.setRightText("取消");
                        dialog.setOnPositiveListener(v -> {
                            LivePushstreanActivity.this.finish();
                            dialog.dismiss();
                        });
                        break;
                }
            }
        }
    }
}
