/*
 * Runs the screen that plays one live scene, whose id and background picture come from the
 * launching intent. It builds a three-page pager (notice, main, fullscreen) over the video player
 * and asks the presenter for page info. When that info arrives in setViewData, it picks the play
 * address, starts playback, registers a websocket broadcast receiver and binds the socket service.
 * MySocketReceiver then turns each pushed message type into updates of the player bar, the main
 * fragment and the product overlay. Product and comment overlays are added into fragment_contain
 * on demand and removed on back. Opening a product may move the player into a floating-window
 * service view, which onResume or a window broadcast puts back; a shared handler runs the
 * remind-message queue and the timed follow prompt.
 */
package com.syravo.xg.activities.living.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.contract.living.LivingPlayerContract;
import com.syravo.xg.fragments.living.LivePlayerCommentInputFragment;
import com.syravo.xg.fragments.living.LivePlayerFullscreenFragment;
import com.syravo.xg.fragments.living.LivePlayerMainFragment;
import com.syravo.xg.fragments.living.LivePlayerNoticeFragment;
import com.syravo.xg.fragments.living.LivePlayerProductFragment;
import com.syravo.xg.interfaces.LivePlayerListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CardProduct;
import com.syravo.xg.models.socket.MessageCommentOrderModel;
import com.syravo.xg.models.socket.MessageEnterRoomModel;
import com.syravo.xg.models.socket.MessageExitModel;
import com.syravo.xg.models.socket.MessageLiverupdateMsgModel;
import com.syravo.xg.models.socket.MessageOnlineAndLikeCount;
import com.syravo.xg.models.socket.MessageProcutChangpruceModel;
import com.syravo.xg.models.socket.MessageProductCardModel;
import com.syravo.xg.models.socket.MessageProductCountModel;
import com.syravo.xg.models.socket.MessageZanModel;
import com.syravo.xg.models.socket.MessagerBannerModel;
import com.syravo.xg.network.ApiClient;
import com.syravo.xg.network.models.responses.living.PageInfoResponse;
import com.syravo.xg.presenterimpl.living.player.LivePlayerProductLisetImpl;
import com.syravo.xg.presenterimpl.living.player.LivingPlayerImpl;
import com.syravo.xg.server.living.JWebSocketClientService;
import com.syravo.xg.server.living.VideoFloatWindowShowService;
import com.syravo.xg.utils.GsonInstance;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.KeyboardHeightObserver;
import com.syravo.xg.utils.KeyboardHeightProvider;
import com.syravo.xg.utils.RomUtils;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.video.LivingJzvdStd;
import com.syravo.xg.views.widget.CommonScrollViewPager;
import com.syravo.xg.views.widget.LiveViewPlayerBar;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.LiveAttationDialog;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *直播播放详情
 */
public class LivingPlayerActivity extends LivePlayerBaseActivity implements LivingPlayerContract.LivingPlayerView, KeyboardHeightObserver {
    /**
     * Scene id from the intent extra; it is null when the extra is absent, and it is used in the
     * socket URL, the product overlay and every product-detail intent.
     */
    String liveSceneId = "";
    String liveBackpicture = "";
    private LiveViewPlayerBar mPlayerBar;
    private CommonScrollViewPager mViewpager;
    private LivingJzvdStd mJzvdStd;
    private RelativeLayout rlRoot;
    private RelativeLayout rlVideoParent;
    /**
     * Created in onCreate, or restored from the saved state, and only added to the manager when
     * the comment button is first used.
     */
    private LivePlayerCommentInputFragment commentFragment;

    /**
     * Counts the one-second ticks of myRunnable for the remind message now on screen; at 3 the
     * message is hidden and the count starts again from 0.
     */
    private int countTime = 0;
    private TabFragmentAdapter tabFragmentAdapter;
    LivingPlayerContract.LivingPlayerPresenter presenter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private LivePlayerMainFragment fragmentMain;
    private LivePlayerProductFragment productFragment;
    /**
     * Set just before ProductDetailActivity_ is started, so that onPause keeps the video and
     * onResume skips the restart; onResume clears it again.
     */
    private boolean toProductdetial = false;
    private MyFlotReceiver myFlotReceiver;
    /**
     * Set when the floating-window service was bound on the way to product detail; the next
     * onResume unbinds it and puts the player back in rlVideoParent.
     */
    private boolean isShowFloatWindow = false;
    /**
     * Set after a 1004 or 1005 close, so that a later 1015 leaves the close dialog up instead of
     * finishing straight away.
     */
    private boolean isSocketFinish = false;
    private JWebSocketClientService socketService;
    private MySocketReceiver mySocketReceiver;
    /**
     * Holds the result of the last bindService for the socket service; onResume and onDestroy
     * unbind only when it is true.
     */
    private boolean bindSocketService = false;
    /**
     * Member id at create time; when it was empty and a login later fills one in, onResume rebinds
     * the socket with the new user.
     */
    private String creatMemberId;
    KeyboardHeightProvider keyboardHeightProvider;
    private LivingPlayerImpl playerImpl;
    /**
     * FIFO queue of remind texts: MyHandler shows and removes the head on message 0, and later
     * texts wait while one is on screen.
     */
    private List<String> remindMsgList = new ArrayList<>();
    private LivePlayerProductLisetImpl playerProductImpl;
    private String wordCodeDesc;
    /**
     * messageStatu becomes 1 when myRunnable shows a message and goes back to 0 on the third tick,
     * when the message is hidden.
     */
    private int messageStatu = 0;//0为空闲；1为执行中；

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getStringExtra gives null for a missing extra, and TextUtils.isEmpty in creatView treats
        // null and "" alike.
        liveSceneId = getIntent().getStringExtra("liveSceneId");
        liveBackpicture = getIntent().getStringExtra("liveBackpicture");
        creatMemberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        if (savedInstanceState != null) {
            // Keys match the ones written in onSaveInstanceState. Only fragments that were added
            // at save time have an entry, so a missing one is created new here.
            productFragment = (LivePlayerProductFragment) getSupportFragmentManager().getFragment(savedInstanceState, LivePlayerProductFragment.class.getSimpleName());
            commentFragment = (LivePlayerCommentInputFragment) getSupportFragmentManager().getFragment(savedInstanceState, LivePlayerCommentInputFragment.class.getSimpleName());
            if (productFragment == null) {
                productFragment = new LivePlayerProductFragment();
            }
            if (commentFragment == null) {
                commentFragment = new LivePlayerCommentInputFragment();
            }
        } else {
            productFragment = new LivePlayerProductFragment();
            commentFragment = new LivePlayerCommentInputFragment();
        }
        // Start of the stay timer that runnableRemind measures against; showReminderAttationDialog
        // resets it to the time of its call.
        initTimeAttationSystemClock = SystemClock.elapsedRealtime();
        // The fields above are filled before super.onCreate is called, so they already hold values
        // when the inherited create steps run.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // The presenter object is built here with this view and detached in onDestroy; the
        // presenter field itself is filled only through setPresenter.
        playerImpl = new LivingPlayerImpl(this);
        return R.layout.live_activity_player;
    }

    @Override
    protected void creatView() {
        super.creatView();
        // An empty or null scene id shows a toast and closes the screen; finish() only schedules
        // the close, so the rest of this method still runs.
        if (TextUtils.isEmpty(liveSceneId)) {
            ToastUtil.showToast(getActivity(), "暂无直播信息");
            finish();
        }
        mJzvdStd = findViewById(R.id.mLivingJzvdStd);
        mPlayerBar = findViewById(R.id.mPlayerBar);
        mViewpager = findViewById(R.id.mViewpager);
        rlVideoParent = findViewById(R.id.rlVideoParent);
        mPlayerBar.bindView(null, livePlayerListener);
        rlRoot = findViewById(R.id.rl_root);
        // The thumbnail and the blurred background are loaded only when a picture was passed in.
        if (!TextUtils.isEmpty(liveBackpicture)) {
            mJzvdStd.setThumbImageView(liveBackpicture);
            ImageLoader.loadImageBlur(liveBackpicture, mJzvdStd.getContainerBcground(), R.color.translucent, 25, 2);
        }
        initFragment();
        initReceive();

        //初始化键盘监听
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // The keyboard provider is started from a post on the root view, so it runs only once the
        // root is attached to the window.
        rlRoot.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
    }

    /**
     * 绑定service
     */
    private void bindSocketService() {
        // BIND_AUTO_CREATE creates the service if it is not running yet; the returned flag is kept
        // so that only a bind that succeeded is undone.
        Intent intent = new Intent(getActivity(), JWebSocketClientService.class);
        bindSocketService = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 监听service回调
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The socket URL is built as base + scene id + "?userId=" + member id + "&token=" +
            // token; for scene "s1", member "m1" and token "t1" that is base +
            // "s1?userId=m1&token=t1". The values are read at connect time, so a rebind after
            // login uses the new account.
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String token = UserSpreManager.getInstance().getLoginResponseCache().getToken();
            String url = ApiClient.getBseWebUrl() + liveSceneId + "?userId=" + memberId + "&token=" + token;
            JWebSocketClientService.JWebSocketClientBinder binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            socketService = binder.getService();
            // The URI has to be set before creatSocketClient is called, because the client is
            // created for that address.
            socketService.setUri(url);
            socketService.creatSocketClient();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            socketService.closeConnect();
        }
    };

    /**
     * Registered as not exported, so only broadcasts sent from within this app reach
     * MySocketReceiver; it listens for the "broad_cast_websocket" action.
     */
    private void initSocketReceive() {
        mySocketReceiver = new MySocketReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("broad_cast_websocket");
        registerReceiver(mySocketReceiver, filter, RECEIVER_NOT_EXPORTED);
    }


    public String getLiveSceneId()
    {
        return liveSceneId;
    }

    public void setLiveSceneId(String liveSceneId)
    {
        this.liveSceneId = liveSceneId;
    }

    /**
     * Listener shared by the player bar, the video view and the main fragment; each button on the
     * screen arrives here as one callback.
     */
    private LivePlayerListener livePlayerListener = new LivePlayerListener() {
        @Override
        public void attationListener(String liveBroadcastId, String attation) {
            // Following needs a login; without one, the login screen is opened with resultLogin
            // set and nothing is sent.
            if (UserSpreManager.getInstance().isUserLoad()) {
                presenter.liveSccenePlayerAttation(liveBroadcastId, attation);
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        }

        @Override
        public void finishActivity() {
            finish();
        }

        @Override
        public void setMechtCardClickListener(CardProduct product) {
            intentProductDetail(product.getId());
        }

        @Override
        public void setLivingProductListener() {
            // On first use the product overlay is added, its list presenter is created and it gets
            // the scene id; after that it is only shown. The pager is locked while the overlay is
            // open and unlocked by closeProductFragment.
            if (productFragment == null) {
                return;
            }
            if (!productFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_contain, productFragment).commit();
                playerProductImpl = new LivePlayerProductLisetImpl(productFragment);
                productFragment.setLiveSceneId(liveSceneId);
            }
            //fragment 显示
            getSupportFragmentManager().beginTransaction().show(productFragment).commit();
            //禁止viewpager滑动
            mViewpager.setNoScroll(true);
        }

        @Override
        public void setLivingMoreListener() {
            if (fragmentMain != null) {
                fragmentMain.controlMoreShow();
            }
        }

        @Override
        public void setLivingZanListener() {
            sendZanmesg();
        }

        @Override
        public void commintCommemntListener() {
            // The comment input is added once and then shown; add and show are separate commits
            // that run in the order they were committed.
            if (commentFragment == null) {
                return;
            }
            if (!commentFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_contain, commentFragment).commit();
            }
            //fragment 显示
            getSupportFragmentManager().beginTransaction().show(commentFragment).commit();
        }

        @Override
        public void retryPlayListener() {
            // A retry restarts the player and unlocks the pager that showErrorState may have
            // locked.
            if (mJzvdStd != null) {
                mJzvdStd.retryButton();
                mViewpager.setNoScroll(false);

            }
        }

        @Override
        public void showErrorState() {
            // The pager is locked only when the main page, index 1, is current; hideErrorView
            // hides the error again and unlocks the pager.
            if (fragmentMain != null) {
                //显示错误状态
                fragmentMain.showErrorState(View.VISIBLE);
                if (mViewpager.getCurrentItem() == 1) {
                    mViewpager.setNoScroll(true);
                }
            }
        }
    };


    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (commentFragment == null) {
            return;
        }
        if (commentFragment.isAdded()) {
            commentFragment.onKeyboardHeightChanged(height, orientation);
        }
    }


    /**
     * The page order is fixed: notice at 0, main at 1, fullscreen at 2. onPageSelected relies on
     * index 0 being the notice page, and setCurrentItem(1) opens on the main page. The offscreen
     * limit equals the page count, so all three pages are kept alive.
     */
    private void initFragment() {
        //全屏fragment
        LivePlayerFullscreenFragment fragmentFullScreen = new LivePlayerFullscreenFragment();
        fragmentMain = new LivePlayerMainFragment();
        LivePlayerNoticeFragment fragmentNotice = new LivePlayerNoticeFragment();
        fragmentList.add(fragmentNotice);
        fragmentList.add(fragmentMain);
        fragmentList.add(fragmentFullScreen);
        // 装配适配器
        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(tabFragmentAdapter);
        mViewpager.setOffscreenPageLimit(fragmentList.size());
        mViewpager.setCurrentItem(1);
        fragmentMain.setLivePlayerListener(livePlayerListener);
    }

    @Override
    protected void initSetData() {
        super.initSetData();
        //拉取直播数据: posted, so that it is asked for only once the pager has laid out its pages, whose views the answer fills
        mViewpager.post(() -> presenter.getLiveSccenePlayerInfo(liveSceneId));
    }

    /**
     * Fragment Adapter
     */
    private class TabFragmentAdapter extends FragmentStatePagerAdapter {

        private TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof LivePlayerMainFragment && item != fragmentMain) {
                fragmentMain = (LivePlayerMainFragment) item;
                fragmentMain.setLivePlayerListener(livePlayerListener);
            }
            return item;
        }

        /**
         * Left empty, so pages are never removed from the manager when they leave the screen.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Delegates to the presenter, so it needs setPresenter to have been called.
     */
    public String getAnchorId() {
        return presenter.getAnchorId();
    }

    @Override
    public void setIsforbit(boolean isForbit) {
        if (fragmentMain != null && fragmentMain.isAdded()) {
            fragmentMain.isForbit(isForbit);
        }
    }

    public String getWordCodeDesc()
    {
        return wordCodeDesc;
    }
    @Override
    public void setViewData(PageInfoResponse item) {
        // An empty address to play closes the screen: the video path for a finished live (status
        // "3"), else the streaming address.
        if (TextUtils.isEmpty("3".equals(item.getLiveStatus()) ? item.getVideoPath() : item.getStreamingAddress())) {
            finish();
        } else {
            if(item.getLiveStatus().equals("3")){
                rtmpUrl = item.getVideoPath();
            }else{
                rtmpUrl = item.getStreamingAddress();
            }
            wordCodeDesc = item.getWordCodeDesc();
            mPlayerBar.bindView(item, livePlayerListener);
            if (fragmentMain != null) {
                fragmentMain.setLiveStatus(item.getLiveStatus());
                fragmentMain.setAnchorId(item.getAnchorId());
            }
            // liveStatu is what MySocketReceiver checks before it updates online counts and
            // avatars.
            liveStatu = item.getLiveStatus();
            // Playback starts for any non-empty status except "0"; with "0" the address is kept
            // for onResume, and the socket is still bound.
            if (!TextUtils.isEmpty(item.getLiveStatus()) && !item.getLiveStatus().equals("0")) {
                //直播视频播放
                startLiving();
            }
            // The receiver is registered before the service is bound, so it is already listening
            // when the socket client is created. This runs once for each setViewData call.
            initSocketReceive();
            //绑定socket 服务
            bindSocketService();
        }
    }

    @Override
    public void setAttationSuccess(boolean attaction) {
        mPlayerBar.setAttationView(attaction);
    }

    @Override
    public void setBnnerContent(String message) {
        if (fragmentMain != null) {
            fragmentMain.setBnnerContent(message);
        }
    }

    @Override
    public void setMechtCard(List<CardProduct> productList) {
        //主播推荐
        if (fragmentMain != null) {
            fragmentMain.setMechtCard(productList);
        }
    }

    @Override
    public void setAnchorInfo(List<PageInfoResponse.AnchorInfo> list) {
        if (fragmentMain != null) {
            fragmentMain.setAnchorInfo(list);
        }
    }

    @Override
    public void showReminderAttationDialog(int reminderSeconds) {
        this.initTimeAttationSystemClock = SystemClock.elapsedRealtime();
        this.reminderSeconds = reminderSeconds;
        myHandle.removeCallbacks(runnableRemind, null);
        if (reminderSeconds > 0 && !mPlayerBar.isAttaction()) {
            myHandle.postDelayed(runnableRemind, 1000);
        }
    }

    /**
     * Empty texts are ignored. When no message is showing, myRunnable is restarted at once;
     * otherwise the text waits, and MyHandler's hide step picks it up 500 ms later.
     */
    public void getRemindMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        remindMsgList.add(message);
        if(messageStatu == 0){
            myHandle.removeCallbacks(myRunnable);
            myHandle.post(myRunnable);
        }

    }

    @Override
    public void getCommentMessage(String message) {
        // Empty comments are dropped before they reach the main fragment.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (fragmentMain != null) {
            fragmentMain.setCommentMessage(message);
        }
    }


    @Override
    public void setBottomProductCount(int productCount) {
        if (fragmentMain != null) {
            fragmentMain.setBottomProductCount(productCount);
        }
    }

    @Override
    protected void setViewClick() {
        mJzvdStd.setClickListener(livePlayerListener);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    LivePlayerNoticeFragment fr = (LivePlayerNoticeFragment) tabFragmentAdapter.getItem(position);
                    fr.setNoticeContent(presenter.getNoticeContent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 关闭productFragment
     */
    public void closeProductFragment() {
        if (productFragment != null && productFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(productFragment).commit();
            mViewpager.setNoScroll(false);
        }
    }

    /**
     * Message 0 shows and dequeues the head of remindMsgList. Message 1 hides the current text
     * and, if more are queued and none is running, restarts myRunnable after 500 ms. Message 2
     * opens the follow prompt. Any other value does nothing.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // 显示下一条提醒
                if (remindMsgList.size() > 0) {
                    String remindMsg = remindMsgList.get(0);
                    if (fragmentMain != null) {
                        fragmentMain.setRemindMessage(remindMsg);
                    }
                    remindMsgList.remove(0);
                }
            } else if (msg.what == 1) {
                // 隐藏
                if (fragmentMain != null) {
                    fragmentMain.setRemindMessageGone();
                }
                if (remindMsgList.size() > 0 && messageStatu == 0) {
                    myHandle.removeCallbacks(myRunnable);
                    myHandle.postDelayed(myRunnable, 500);
                }
            }else if(msg.what ==2){
                //提醒关注
                showAttationDialog();
            }
        }
    }

    //停留一段时间后提醒关注
    private int reminderSeconds;
    /**
     * elapsedRealtime base in milliseconds; it keeps counting through sleep and does not change
     * with the wall clock.
     */
    long initTimeAttationSystemClock;
    Runnable runnableRemind = new Runnable() {
        @Override
        public void run() {
            // The elapsed time is measured in milliseconds and then cut to whole seconds.
            if (((SystemClock.elapsedRealtime() - initTimeAttationSystemClock) / 1000) >= reminderSeconds) {
                //弹窗关注
                myHandle.sendEmptyMessage(2);
            } else {
                myHandle.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Created as a field on the UI thread, so every runnable and message here runs on the main
     * looper.
     */
    private MyHandler myHandle = new MyHandler();

    /**
     * One remind cycle: the first run sets countTime to 1, marks busy and shows a text; the next
     * runs take it to 2 and 3; the run after that resets both, sends hide and stops reposting.
     * Each text stays about three seconds, with 500 ms before the next queued text.
     */
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            if (countTime == 3) {
                messageStatu = 0;
                countTime = 0;
                myHandle.sendEmptyMessage(1);
            } else {
                countTime++;
                if(messageStatu== 0){
                    messageStatu = 1;
                    myHandle.sendEmptyMessage(0);
                }
                myHandle.postDelayed(this, 1000);
            }
        }
    };
    /**
     * True only while connect_video is bound; unbindServer does nothing otherwise.
     */
    boolean isBindService = false;
    VideoFloatWindowShowService mService;
    /**
     * When the floating-window service connects, its reference is kept for gotoScreenTiny and it
     * is asked to show its window.
     */
    ServiceConnection connect_video = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            VideoFloatWindowShowService.MyVideoBind myBind = (VideoFloatWindowShowService.MyVideoBind) service;
            mService = myBind.getService();
            mService.showWindow();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * Without overlay permission, a prompt decides the next step. With permission, the
     * floating-window service is bound only when the player state is not 0, 6 or 7; then product
     * detail opens with the product id, the scene id and tinwindowshow set. The product overlay is
     * closed in both cases.
     */
    public void intentProductDetail(String propValId) {
        if (!RomUtils.checkFloatWindowPermission(getActivity())) {
            //用户未开启悬浮窗权限
            showFloatWindow(propValId);
        } else {
            if (mJzvdStd.getVideoState() != 0 && mJzvdStd.getVideoState() != 7 && mJzvdStd.getVideoState() != 6) {
                //bindService绑定服务
                isShowFloatWindow = true;
                Intent intent = new Intent(getActivity(), VideoFloatWindowShowService.class);
                isBindService = bindService(intent, connect_video, Context.BIND_AUTO_CREATE);
            }
            toProductdetial = true;
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", propValId);
            intent.putExtra("liveSceneId", liveSceneId);
            intent.putExtra("tinwindowshow", true);
            startActivity(intent);
        }
        closeProductFragment();

    }

    /**
     * 注册小窗口广播
     */
    private void initReceive() {
        // Receives the floating-window service's "window_broad_cast" notices, handled by
        // MyFlotReceiver.
        myFlotReceiver = new MyFlotReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("window_broad_cast");
        registerReceiver(myFlotReceiver, filter, RECEIVER_NOT_EXPORTED);
    }

    /**
     * Service通知播放点击
     */
    public class MyFlotReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("window_broad_cast".equals(intent.getAction())) {
                // A missing type defaults to 0, which unbinds the window like types 2 and 3; type
                // 1 moves the player into the service's parent view, which needs mService to be
                // connected.
                int type = intent.getIntExtra("type", 0);
                if (type == 0 || type == 2 || type == 3) {
                    //关闭绑定
                    unbindServer(true);
                } else if (type == 1) {
                    //切换到小窗口播放
                    View videoview = mService.getParentView();
                    gotoScreenTiny((ViewGroup) videoview);
                }
            }
        }
    }

    public void unbindServer(boolean isstop) {
        // Acts only while bound: after unbinding, the flag is cleared and the player is moved back
        // into rlVideoParent.
        if (isBindService) {
            unbindService(connect_video);
            isBindService = false;
            resertViholdVideo();
        }
    }

    public void gotoScreenTiny(ViewGroup viewGroup) {
        int state = mJzvdStd.state;
        // The player is moved only in states other than 0, 6 and 7; in those states it stays in
        // the page layout.
        if (state != 0 && state != 7 && state != 6) {
            rlVideoParent.removeView(mJzvdStd);
            viewGroup.addView(mJzvdStd);
        }

    }

    //停止服务，还原视频
    private void resertViholdVideo() {
        // Whatever the player's current parent is loses all its children, whether that is the
        // floating view or rlVideoParent itself. rlVideoParent is then emptied and gets the player
        // back. If the player is in state 0, 6 or 7, playback is started again.
        ViewGroup rlvideoRoot = (ViewGroup) mJzvdStd.getParent();
        rlvideoRoot.removeAllViews();
        if (rlVideoParent.getChildCount() > 0) {
            rlVideoParent.removeAllViews();
        }
        rlVideoParent.addView(mJzvdStd);
        //未在播放时重新开播
        int state = mJzvdStd.state;
        if (state == 0 || state == 7 || state == 6) {
            startLiving();
        }
    }

    /**
     * 发送消息
     */
    public void sendComment(String message) {
        // The text goes out as type "2001"; without a login the login screen opens instead.
        if (UserSpreManager.getInstance().isUserLoad()) {
            // socketService is set in onServiceConnected, so nothing is sent until the socket
            // service is connected.
            if (socketService != null) {
                socketService.sendSocketMessage(message, "2001");
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);
        }
    }

    /**
     * 提交点赞请求
     */
    public void sendZanmesg() {
        // A like sends the scene id as type "2002" and likewise needs a login and a connected
        // socket.
        if (UserSpreManager.getInstance().isUserLoad()) {
            if (socketService != null) {
                socketService.sendSocketMessage(liveSceneId, "2002");
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);
        }

    }

    /**
     * 关闭commentFragment
     */
    public void closeCommentFragment() {
        // Removes rather than hides, so the next comment tap adds the fragment again.
        if (commentFragment != null && commentFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(commentFragment).commit();
        }
    }

    @Override
    protected LivingJzvdStd getPlayer() {
        return mJzvdStd;
    }

    @Override
    protected void hideErrorView() {
        // Reverses showErrorState: the error view is hidden and the pager can be swiped again.
        if (fragmentMain != null) {
            fragmentMain.showErrorState(View.GONE);
            mViewpager.setNoScroll(false);
        }
    }

    /**
     * Dispatches pushed socket messages by the messageType extra, parsing the JSON in messageData
     * into a model per type. A missing type reads as 0, which matches no case, so the message is
     * ignored. Types 1001 and 2020 are skipped until setViewData has set liveStatu. Avatars are
     * updated only while the status is "1".
     */
    public class MySocketReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("broad_cast_websocket".equals(intent.getAction())) {
                int type = intent.getIntExtra("messageType", 0);
                String result = intent.getStringExtra("messageData");
                switch (type) {
                    case 1001: //进入直播间,更新在线人数
                        if (mPlayerBar == null || TextUtils.isEmpty(liveStatu)) {
                            return;
                        }
                        MessageEnterRoomModel item = GsonInstance.getInstance().fromJson(result, MessageEnterRoomModel.class);
                        //提示人数
                        getRemindMessage(item.getMessage());
                        mPlayerBar.setOnlineCount(item.getOnlineCount(), item.getPlayCount());
                        //播放中才显示头像
                        if (liveStatu.equals("1")) {
                            mPlayerBar.setOnlineAvatar(item.getPicList());
                        }
                        break;
                    case 1002: //留言提示
                        MessageCommentOrderModel commentModel = GsonInstance.getInstance().fromJson(result, MessageCommentOrderModel.class);
                        getCommentMessage(commentModel.getMessage());
                        break;
                    case 1004://已关闭直播
                    case 1005://直播已结束
                        // The video is released and the socket closed, then a dialog that cannot
                        // be cancelled is shown; only its button finishes the screen.
                        Jzvd.releaseAllVideos();
                        socketService.closeConnect();
                        isSocketFinish = true;
                        MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), false);
                        myAlertDialog.show();
                        myAlertDialog.setCancleAble(false);
                        myAlertDialog.setTitle("提示");
                        myAlertDialog.setContent("直播间存在违规行为，按相关规则关闭直播！");
                        myAlertDialog.setLeftText("返回首页");
                        myAlertDialog.setOnPositiveListener(v -> {
                            finish();
                            myAlertDialog.dismiss();
                        });
                        break;
                    case 1009://系統消息提示
                        MessageCommentOrderModel model = GsonInstance.getInstance().fromJson(result, MessageCommentOrderModel.class);
                        getRemindMessage(model.getMessage());
                        break;
                    case 1010://推荐商品 --主播推荐
                        MessageProductCardModel modelCard = GsonInstance.getInstance().fromJson(result, MessageProductCardModel.class);
                        //主播推荐
                        if (fragmentMain != null) {
                            fragmentMain.setMechtCard(modelCard.getProductList());
                        }
                        break;
                    case 1011://贩卖中商品数量
                        MessageProductCountModel productcountModel = GsonInstance.getInstance().fromJson(result, MessageProductCountModel.class);
                        if (fragmentMain != null) {
                            fragmentMain.setBottomProductCount(productcountModel.getProductCount());
                            // 1011 updates both the product count in the bottom bar and the
                            // recommended cards from the same message.
                            fragmentMain.setMechtCard(productcountModel.getProductList());
                        }
                        break;
                    case 1012: //更新主播信息
                        MessageLiverupdateMsgModel messageLiverupdateMsgModel = GsonInstance.getInstance().fromJson(result, MessageLiverupdateMsgModel.class);
                        if (fragmentMain != null) {
                            fragmentMain.setAnchorInfo(messageLiverupdateMsgModel.getAnchorInfoList());
                        }
                        break;
                    case 1013:  //banner通告
                        MessagerBannerModel messagerBannerModel = GsonInstance.getInstance().fromJson(result, MessagerBannerModel.class);
                        if (fragmentMain != null) {
                            fragmentMain.setBnnerContent(messagerBannerModel.getCarouselInfo());
                        }
                        break;
                    case 1008:   //某人退出
                        MessageExitModel messageexitModel = GsonInstance.getInstance().fromJson(result, MessageExitModel.class);
                        mPlayerBar.setOnlineCount(messageexitModel.getOnlineCount(), "");
                        if (liveStatu.equals("1")) {
                            mPlayerBar.setOnlineAvatar(messageexitModel.getPicList());
                        }
                        break;
                    case 1018: // 点赞
                        //点赞提示
                        if (mPlayerBar == null) {
                            return;
                        }
                        MessageZanModel messageZanModel = GsonInstance.getInstance().fromJson(result, MessageZanModel.class);
                        mPlayerBar.setZan(messageZanModel.getMessage());
                        break;
                    case 1019:  //商品价格改变
                        MessageProcutChangpruceModel  productModel = GsonInstance.getInstance().fromJson(result, MessageProcutChangpruceModel.class);
                        if (fragmentMain != null) {
                            fragmentMain.setMechtCardPriceChange(productModel);
                        }
                        if (productFragment != null && productFragment.isAdded()) {
                            // A price change is passed to the product overlay only while it is
                            // attached; the cards on the main page are updated separately.
                            productFragment.changeProductPrice(productModel);
                        }
                        break;

                    case 1015:
                        //直播间关闭
                        if (!isSocketFinish) {
                            Jzvd.releaseAllVideos();
                            finish();
                        }
                        break;
                    case 1016:
                        setIsforbit(true);
                        break;
                    case 1017:
                        setIsforbit(false);
                        break;
                    case 2020:
                        //直播点赞 在线人数  播放数量
                        if (mPlayerBar == null || TextUtils.isEmpty(liveStatu)) {
                            return;
                        }
                        MessageOnlineAndLikeCount zanModel = GsonInstance.getInstance().fromJson(result, MessageOnlineAndLikeCount.class);
                        mPlayerBar.setOnlineCount(zanModel.getOnlineCount(), zanModel.getPlayCount());
                        mPlayerBar.setZan(zanModel.getLikeCount());
                        if (liveStatu.equals("1")) {
                            mPlayerBar.setOnlineAvatar(zanModel.getPicList());
                        }
                        break;
                }
            }
        }
    }


    @Override
    public void setPresenter(LivingPlayerContract.LivingPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        this.showProgress();
    }

    @Override
    public void hideLoading() {
        this.closeProgress();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void handleErrorMsg(boolean errorIsEnable, String errorCode, String errorMessage) {
        this.onErrorHandle(errorIsEnable, errorCode, errorMessage);
    }


    /**
     * 关注提醒弹窗
     */
    private void showAttationDialog() {
        // No prompt once the anchor is followed. Confirming follows with "1" for the bar's
        // broadcast id, or opens the login screen; the dialog is dismissed either way.
        if (mPlayerBar.isAttaction()) {
            return;
        }
        LiveAttationDialog liveAttationDialog = new LiveAttationDialog(getActivity());
        liveAttationDialog.show();
        liveAttationDialog.setHeadPic(mPlayerBar.getAnchorPic());
        liveAttationDialog.setNickName(mPlayerBar.getNickName());
        liveAttationDialog.setSubmitListener(v -> {
            if (UserSpreManager.getInstance().isUserLoad()) {
                presenter.liveSccenePlayerAttation(mPlayerBar.getLiveBroadcastId(), "1");
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
            liveAttationDialog.dismiss();
        });

    }


    /**
     * 显示授权弹窗
     *
     * @param propValId
     */
    private void showFloatWindow(String propValId) {
        // The negative listener opens product detail without the floating window. The positive
        // listener asks for the permission and, 500 ms after its callback, checks the permission
        // again. If it is granted and the player is in a state other than 0, 6 and 7, the
        // floating-window service is bound. Product detail is then opened either way.
        MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setMaxHeight(Utils.dip2px(getActivity(),160f));
        myAlertDialog.setTitle("开启悬浮窗");
        myAlertDialog.setContent("您的手机没有打开悬浮窗权限哦~打开该权限，然后就可以边看边逛街啦~");
        myAlertDialog.setLeftText("马上设置");
        myAlertDialog.setRightText("下次再说");
        myAlertDialog.setOnNesitiveListener(v -> {
            toProductdetial = true;
            myAlertDialog.dismiss();
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", propValId);
            intent.putExtra("liveSceneId", liveSceneId);
            intent.putExtra("tinwindowshow", true);
            startActivity(intent);
        });
        myAlertDialog.setOnPositiveListener(v -> {
            RomUtils.applyPermission(getActivity(), () -> {
                new Handler().postDelayed(() -> {
                    if (RomUtils.checkFloatWindowPermission(getActivity())) {
                        if (mJzvdStd.getVideoState() != 0 && mJzvdStd.getVideoState() != 7 && mJzvdStd.getVideoState() != 6) {
                            //bindService绑定服务
                            isShowFloatWindow = true;
                            Intent intent = new Intent(getActivity(), VideoFloatWindowShowService.class);
                            isBindService = bindService(intent, connect_video, Context.BIND_AUTO_CREATE);
                        }
                    }
                    toProductdetial = true;
                    Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                    intent.putExtra("propValId", propValId);
                    intent.putExtra("liveSceneId", liveSceneId);
                    intent.putExtra("tinwindowshow", true);
                    startActivity(intent);
                }, 500);
            });
            myAlertDialog.dismiss();
        });
    }

    /**
     * 保存已添加的fragment
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only overlays that are attached are saved, keyed by their simple class name; onCreate
        // reads the same keys, and a missing key means a fresh fragment. The fragments are put
        // before super saves the rest of the state.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (productFragment != null && productFragment.isAdded()) {
            fragmentManager.putFragment(outState, LivePlayerProductFragment.class.getSimpleName(), productFragment);
        }
        if (commentFragment != null && commentFragment.isAdded()) {
            fragmentManager.putFragment(outState, LivePlayerCommentInputFragment.class.getSimpleName(), commentFragment);

        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back closes the product overlay first, then the comment overlay. After that, the player
        // gets the chance to consume it through Jzvd.backPress, and only then does the screen
        // close.
        if (productFragment != null && productFragment.isAdded()) {
            closeProductFragment();
        } else if (commentFragment != null && commentFragment.isAdded()) {
            closeCommentFragment();
        } else {
            if (Jzvd.backPress()) {
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        // After a trip with the floating window, the player is unbound and put back. Otherwise
        // playback restarts when an address is known, the screen is not returning from product
        // detail, and the state is neither 4 nor 7.
        if (isShowFloatWindow) {
            isShowFloatWindow = false;
            unbindServer(false);
            resertViholdVideo();
        } else {
            if (!TextUtils.isEmpty(rtmpUrl) && !toProductdetial) {
                if (mJzvdStd.getVideoState() != 4 && mJzvdStd.getVideoState() != 7) {
                    //直播视频播放
                    startLiving();
                }
            }
        }
        //是否出现跳转商详逻辑
        toProductdetial = false;
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Example: the screen opened while logged out, so creatMemberId is empty; after a login
        // the cache holds "m1". This stores "m1", unbinds any old socket and binds again, so
        // onServiceConnected builds a URL with the new user id and token.
        if (TextUtils.isEmpty(creatMemberId) && !TextUtils.isEmpty(memberId)) {
            creatMemberId = memberId;
            if (bindSocketService) {
                bindSocketService = false;
                unbindService(serviceConnection);
            }
            bindSocketService();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
        // Playback keeps running while product detail is on top, which the floating window needs.
        if (!toProductdetial) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the keyboard provider, detaches both presenters and unbinds the floating window,
        // which also puts the player back. Pending handler work is dropped, so no remind text or
        // follow prompt arrives after destroy. The socket service and both receivers are released
        // only if they were set up, and the socket receiver exists only after setViewData.
        keyboardHeightProvider.close();
        if (playerImpl != null) {
            playerImpl.detachView();
        }
        if (playerProductImpl != null) {
            playerProductImpl.detachView();
        }
        unbindServer(true);
        if (myFlotReceiver != null) {
            unregisterReceiver(myFlotReceiver);
        }
        Jzvd.releaseAllVideos();
        myHandle.removeCallbacksAndMessages(null);
        if (bindSocketService) {
            bindSocketService = false;
            unbindService(serviceConnection);
        }
        if (mySocketReceiver != null) {
            unregisterReceiver(mySocketReceiver);
        }
    }

}
