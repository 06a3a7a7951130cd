/*
 * Drives a member profile screen: a collapsing header shows the avatar, login state, four counts
 * and a membership line, and below it one RecyclerView holds a menu and order block, a two-tab row
 * and a paged feed of dynamics. User info and order counts are requested when the fragment becomes
 * visible or when an EventBus event asks for them. Their callbacks write into shared fields
 * (userInfo, itemModels, mineBottomItemData) and then ask the adapter to redraw. The feed pages
 * through initDynamicData, where curturnPage, isLoadSuccess, isLoadAll and loadRequestId keep one
 * request in flight at a time and drop stale replies. The view fields must be assigned before
 * initView runs, because initview and initEvent use them without null checks. Actions on a feed
 * row (like, forward, shield, follow, collect, delete) each send one request and then either
 * rebind that row or reload the feed from page 0.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.AboutusActivity_;
import com.syravo.xg.activities.CouponActivity_;
import com.syravo.xg.activities.FeedbackActivity_;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.PersonalSettingActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.RuleActivity_;
import com.syravo.xg.activities.SettingActivity_;
import com.syravo.xg.activities.ShareAppActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.activities.living.LivingManagerActivity;
import com.syravo.xg.activities.memberShareProfit.DynamicShopDetailActivity_;
import com.syravo.xg.activities.memberShareProfit.NewStarActivity;
import com.syravo.xg.activities.memberShareProfit.NewStarActivity_;
import com.syravo.xg.adapters.HomeMineAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.DynamicOperationsListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.HomeMineAdapterClickListener;
import com.syravo.xg.interfaces.ImageLoadListener;
import com.syravo.xg.interfaces.MessageUnreadListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.SharePlatformListener;
import com.syravo.xg.interfaces.SvipBuySuccessEvent;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.MineBottomItemData;
import com.syravo.xg.models.MineDynamicTableData;
import com.syravo.xg.models.MineFragmentItemModel;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.requests.AddMemberDynamicForwardRequest;
import com.syravo.xg.network.models.requests.AddRemindSaleRes;
import com.syravo.xg.network.models.requests.DelRemindSaleRequest;
import com.syravo.xg.network.models.requests.GetMchtShopDynamicListRequest;
import com.syravo.xg.network.models.requests.HasCollectionMchtRequest;
import com.syravo.xg.network.models.requests.HasFocusOnFriendsRequest;
import com.syravo.xg.network.models.requests.UpdateMchtShieldingDynamicsRequest;
import com.syravo.xg.network.models.requests.UpdateMemberAttentionRequest;
import com.syravo.xg.network.models.requests.UpdateMemberDynamicRequest;
import com.syravo.xg.network.models.responses.AddMemberDynamicFabulousResponse;
import com.syravo.xg.network.models.responses.AddMemberDynamicForwardResponse;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemProductResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;
import com.syravo.xg.network.models.responses.HasCollectionMchtResponse;
import com.syravo.xg.network.models.responses.HasFocusOnFriendsResponse;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.SobotinfoResponse;
import com.syravo.xg.network.models.responses.UpdateMchtShieldingDynamicsResponse;
import com.syravo.xg.network.models.responses.UpdateMemberAttentionResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.network.models.responses.UserOrderCountResponse;
import com.syravo.xg.server.RedBagRainService;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.smartRefreshLayout.MineTopHeader;
import com.syravo.xg.views.smartRefreshLayout.MineTopHeaderListener;
import com.syravo.xg.views.smartRefreshLayout.MySmartRefreshLayout;
import com.syravo.xg.views.widget.MineToolBar;
import com.syravo.xg.views.widget.MineTopTitleCenter;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;
import com.syravo.xg.views.widget.dialog.DynamicOperationsBottomDialog;
import com.syravo.xg.views.widget.dialog.MyAlertWebviewDialog;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;

/**
 * 个人中心
 */
public class MineFragment extends BaseStatisticalFragment {
    /**
     * Labels and counts of the four header entries. The counts are written from the cached user
     * info in initview and again from each fresh reply in callback_getuserinfo, and they show "0"
     * whenever the server value is empty.
     */
    TextView tvCoupon;
    TextView tvCouponNum;
    TextView tvIntegral;
    TextView tvIntegralNum;
    TextView tvCollect;
    TextView tvCollectNum;
    TextView tvVisible;
    TextView tvVisibleNum;
    /**
     * Membership line. The label and the saved-amount text switch between two wordings on whether
     * isSvip is "1". initview sets them from the cache and setTopBackgroundState sets them from
     * userInfo.
     */
    TextView tvSaveMoney;
    TextView tvSvipLable;
    /**
     * Menu strip in the header. setTransitionAndScal fades it out and lifts it by up to 46.5dp as
     * the header collapses.
     */
    LinearLayout llItems;
    MineToolBar mineToolBar;
    ImageView topCiclePic;
    /**
     * Back-to-top control. It is shown once scrollY passes one screen height and hidden again when
     * scrollY drops below that.
     */
    RelativeLayout gototop;
    /**
     * Holds every row below the header. The feed callbacks treat a null value here as the view
     * being gone and stop.
     */
    RecyclerView dynamicRecycView;
    MineTopTitleCenter titleCenter;
    MineTopHeader mineTopHeader;
    /**
     * Pull-down host. Its refresh gesture is switched on only when privilege pictures exist and
     * the header is fully expanded.
     */
    MySmartRefreshLayout smartRefreshLayout;
    /**
     * Menu entries of the bottom block, handed to mineBottomItemData in initview.
     * callback_getuserinfo later inserts and removes entries by index, so those positions depend
     * on the order in which the list was built.
     */
    ArrayList<MineFragmentItemModel> itemModels = new ArrayList<>();
    /**
     * Credentials returned by the bind-phone result in onActivityResult. reLogin sends them, and
     * callback_login stores them in UserSpreManager on success.
     */
    private String username = "";
    private String userpassword = "";
    private boolean isdownLoad = false;
    private boolean isReconnect = false;
    /**
     * True when user info arrived while the fragment was hidden. The next onResume or
     * setUserVisibleHint(true) runs setTopBackgroundState once and clears the flag.
     */
    private boolean isGetUserInfoNoRefresh = false;
    /**
     * Membership row. It is lifted with the header but, unlike llItems, it is not faded.
     */
    LinearLayout llSvipSave;
    /**
     * Builds the page from cached data and wires its listeners. It then replays a visibility hint
     * that arrived before the view existed, so the first load still happens.
     */
    public void initView() {
        initview();
        initEvent();
        // A tab opened straight from another is made visible before its view exists; it loads now.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }
    /**
     * Its offset changes drive setTransitionAndScal and the toolbar background switch in
     * initEvent.
     */
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    ImageView ivTopBgPic;
    /**
     * Privilege picture list currently shown in the pull-down header, or null when none are shown.
     * callback_getuserinfo compares each new list against it and resets the header only when the
     * two differ.
     */
    List<UserInfoResponse.SvipPrivilegePic> nowUseSvipPrivilegePics;

    /**
     * Reloads the feed from page 0 for the current reqType. Because curturnPage is 0, the success
     * handler removes every row after the tab row before appending, so the old feed is replaced
     * rather than extended.
     */
    public void refreshData() {
        scrollSecondPageY = 0;
        //重新加载第一页。
        isLoadAll = false;
        // Forcing this flag lets the reload start even while a page request is still pending. The
        // older reply is then discarded because loadRequestId has moved on.
        isLoadSuccess = true;
        curturnPage = 0;
        initDynamicData(false);
    }

    /**
     * Labels for the tab row. onTabSelected maps index 0 to reqType "1" and any other index to
     * "2".
     */
    private List<String> tabNames = new ArrayList<>();
    private LinearLayoutManager manager;
    /**
     * Page number sent to the server. It is advanced before a next-page request, rolled back when
     * that request fails, and reset to 0 by refreshData and updateDynamic.
     */
    private int curturnPage = 0;    // 当前页,从0开始
    /**
     * Replaced by the server's page-size string on every successful page. The scroll listener
     * compares the item count of the last page against it.
     */
    private int pageSize = 10;
    /**
     * Despite its name, holds the number of items in the last page received, not a page count. A
     * value below pageSize tells the scroll listener that no further page exists.
     */
    private int totalPage = 0;
    /**
     * Incremented for every feed request. Each callback compares its captured copy with the
     * current value and ignores itself if a newer request has started.
     */
    private int loadRequestId = 0;
    /**
     * Scratch list for handing rows to the adapter. It is cleared before each batch, and initview
     * also uses it for the fixed rows.
     */
    List<Object> objects = new ArrayList<>();

    /**
     * Requests one feed page for reqType and appends it to the adapter. It returns at once while a
     * request is pending or after the last page has been seen. With isLoadNextPage the page
     * counter moves forward first. Example: after page 2 has loaded, a next-page call sends page
     * 3. If that fails, curturnPage drops back to 2, and the next scroll near the end asks for
     * page 3 again.
     */
    public synchronized void initDynamicData(boolean isLoadNextPage) {
        if (!isLoadSuccess) {
            return;
        }
        if (isLoadAll) {
            return;
        }
        if (isLoadNextPage) {
            curturnPage ++;
        }
        isLoadSuccess = false;
        // Captured per call so the callbacks below can tell whether they still belong to the
        // newest request.
        final int requestId = ++loadRequestId;
        // Read from the login cache on each request, so a change of account is picked up by the
        // next page.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetMchtShopDynamicListRequest requst = new GetMchtShopDynamicListRequest();
        requst.setCurrentPage(String.valueOf(curturnPage));
        requst.setMemberId(memberId);
        requst.setType(reqType);
        Subscription subscription = new InterfaceManager().getMchtShopDynamicList(requst, new ResultResponseListener<GetMchtShopDynamicListResponse>() {
            @Override
            public void success(GetMchtShopDynamicListResponse data, String pageSize, String code, String token) {
                // Runs before the staleness check, so even a discarded reply closes the progress
                // indicator.
                closeProgress();
                if (requestId != loadRequestId) {
                    return;
                }
                // Once any current reply arrives, setUserVisibleHint stops triggering the
                // first-page load. updateDynamic sets the flag back to re-arm that load.
                isFirstTime = false;
                // Returning here leaves isLoadSuccess false, so no further page loads until
                // refreshData forces the flag back to true.
                if (dynamicRecycView == null) {
                    return;
                }
                isLoadSuccess = true;
                // On page 0, the old rows after the tab row (feed items, EmptyPage or NomoreData)
                // are removed first, while later pages only append. When there is no tab row
                // (position -1), nothing is removed.
                if(MineFragment.this.curturnPage == 0 && adapter.getTableItemPosition()!=-1){
                    adapter.removeFrom(adapter.getTableItemPosition()+1);
                }
                objects.clear();
                objects.addAll(data.getDataList());
                // Integer.valueOf throws NumberFormatException if the server sends a non-numeric
                // page size.
                MineFragment.this.pageSize = Integer.valueOf(pageSize);
                MineFragment.this.totalPage = data.getDataList().size();
                // A page shorter than pageSize ends the feed. Example with pageSize 10: page 0
                // with 4 items shows them plus a NomoreData row, page 0 with no items shows a
                // single EmptyPage row, and page 3 with 0 items adds just NomoreData. In each case
                // isLoadAll stops further requests until a reload clears it.
                if (data.getDataList().size() < Integer.valueOf(MineFragment.this.pageSize)) {
                    if(curturnPage ==0){
                        if(objects.size()==0){
                            EmptyPage emptyPage = new EmptyPage();
                            objects.add(emptyPage);
                        }else {
                            if(data.getDataList().size()<10){
                                objects.add(new NomoreData());
                            }
                        }
                    }else {
                        if(data.getDataList().size()<10){
                            objects.add(new NomoreData());
                        }
                    }
                    MineFragment.this.isLoadAll =true;
                }
                // Appends the batch after the existing rows. On page 0 that places it directly
                // after the tab row.
                adapter.addAllNotUpdate(objects);
            }

            @Override
            public void fialed(String message, String token, boolean isEmpty) {
                // A failure frees the next request and undoes the advance of a next-page load. Only a failed first
                // page changes the list: rows after the tab row are cleared and an EmptyPage row
                // is shown. A failed later page leaves the loaded rows as they are.
                if (requestId != loadRequestId) {
                    return;
                }
                isLoadSuccess = true;
                if (isLoadNextPage) {
                    MineFragment.this.curturnPage--;
                    return;
                }
                if (dynamicRecycView == null || adapter == null || MineFragment.this.curturnPage !=0) {
                    return;
                }
                if(adapter.getTableItemPosition()!=-1){
                    adapter.removeFrom(adapter.getTableItemPosition()+1);
                }
                List<Object> objectList = new ArrayList<>();
                objectList.add(new EmptyPage());
                adapter.addAllNotUpdate(objectList);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Running sum of the feed's vertical scroll deltas. It is reset to 0 whenever the list jumps
     * to the top, because the back-to-top visibility is derived from it.
     */
    private int scrollY  = 0;
    private boolean isLoadSuccess = true;
    /**
     * Feed type sent with each page request: "1" for the first tab and "2" for the second.
     * initview and updateDynamic put it back to "1".
     */
    private String reqType = "1";
    /**
     * Set once a short page arrives, or once the scroll listener sees that the last page was
     * short. It blocks initDynamicData until refreshData or updateDynamic clears it.
     */
    private boolean isLoadAll = false;
    /**
     * True until a current feed reply arrives. While it is true, becoming visible triggers a
     * first-page load.
     */
    private boolean isFirstTime = true;
    boolean isOverTop = false;
    private int scrollSecondPageY = 0;//记录表格滚动部分距离

    /**
     * Registers with EventBus for the fragment's whole life, not just its view's. This is why
     * handlers such as refreshData(RefreshListener) check getView() before touching views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on every visibility change of the tab. Before the view exists it only records the hint,
     * and initView replays it later. When the tab is shown, it re-fetches user info and order
     * counts, updates the unread badge, applies a deferred header update, and loads the first feed
     * page if none has arrived yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            initMine();
            setUnreadCount();
            // User info that arrived while the tab was hidden is applied now that its views are
            // visible.
            if (isGetUserInfoNoRefresh) {
                isGetUserInfoNoRefresh = false;
                setTopBackgroundState();
            }
            if(isFirstTime){
                initDynamicData(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Applies a header update deferred while hidden, but only when this fragment is the visible
     * tab. Otherwise the update waits for setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isGetUserInfoNoRefresh && getUserVisibleHint()) {
            isGetUserInfoNoRefresh = false;
            setTopBackgroundState();
        }
        setUnreadCount();
    }

    /**
     * Two independent requests. Their replies may arrive in either order, since they write
     * different parts of the screen and model.
     */
    public void initMine() {
        getUserInfo();
        getUserOrderCount();
    }
    /**
     * Must run after initview, which installs the layout manager and adapter that the scroll
     * listener reads.
     */
    private void initEvent() {
        titleCenter.setListener(mineTopTitleCenterListener);
        dynamicRecycView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(manager ==null){
                    manager = (LinearLayoutManager) dynamicRecycView.getLayoutManager();
                }
                // dy is positive when scrolling toward later rows, so scrollY grows with distance
                // from the top.
                scrollY = scrollY+dy;
                // One full screen height is the threshold: once that much has been scrolled, the
                // back-to-top control appears.
                if(scrollY>Tool.getScreenHeight(getActivity())){
                    gototop.setVisibility(View.VISIBLE);
                }else {
                    gototop.setVisibility(View.GONE);
                }
                // Paging trigger. Example: with 30 rows and the tab row at index 1, once row 25 is
                // the last visible row, 25 >= 30 - 5 and 25 > 1, so the next page is requested.
                // Rows above the tab row do not trigger paging, and nothing is paged when there is
                // no tab row.
                int position = linearLayoutManager.findLastVisibleItemPosition();
                if(position>=adapter.getItemCount()-5 && adapter.getTableItemPosition()!=-1){
                    if(position>adapter.getTableItemPosition() ){
                        // A last page with fewer items than pageSize marks the end here as well,
                        // so a short page seen on scroll stops requests without another round
                        // trip.
                        if(totalPage < Integer.valueOf(pageSize)){
                            isLoadAll = true;
                        }else {
                            // isLoadSuccess is false while a request is in flight. initDynamicData
                            // would return in that case anyway; this check only skips the call.
                            if (isLoadSuccess&&!isLoadAll){
                                initDynamicData(true);
                            }
                        }
                    }
                }
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (appBarLayout != null) {
                    // A zero scroll range would divide by zero, so no update is made in that case.
                    if (appBarLayout.getTotalScrollRange() != 0) {
                        // Collapse fraction, from 0 (expanded) to 1 (collapsed). Example: a scroll
                        // range of 300px and an offset of -150 give i = 0.5.
                        float i = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                        float fadeIn = (float) Utils.dip2px(getActivity(), (float) 40) / appBarLayout.getTotalScrollRange();
                        int fadeOut = Utils.dip2px(getActivity(), 96) / appBarLayout.getTotalScrollRange();
                        setTransitionAndScal(i);
                        // fadeIn is 40dp expressed as a fraction of the range, so the toolbar
                        // drops its extended background over the last 40dp of collapse. Example:
                        // with a 400px range and 40dp = 120px, fadeIn is 0.3, so the switch
                        // happens at i >= 0.7.
                        if (i >= 1-fadeIn) {
                            mineToolBar.setExtendBg(false);
                        } else {
                            mineToolBar.setExtendBg(true);

                        }
                    }
                }
            }
        });
    }


    /**
     * Maps the collapse fraction i (0 to 1) onto the header. The avatar shrinks from scale 1 to 1
     * - 20dp/50dp = 0.6 while moving 46.5dp up and 17.5dp left; at i = 0.5 its scale is 0.8. The
     * title and llItems fade to transparent with the same 46.5dp lift, and llSvipSave lifts
     * without fading.
     */
    public void setTransitionAndScal(float i) {

        // Both axes use the same 20dp/50dp ratio. It stays 0.4 on every screen density, because
        // both sides scale alike.
        float scalY = ((float) Utils.dip2px(getActivity(), (float) 20)) / (Utils.dip2px(getActivity(), (float) 50) * 1.0f);
        float scaX = ((float) Utils.dip2px(getActivity(), (float) 20)) / (Utils.dip2px(getActivity(), (float)50) * 1.0f);

        float scalYMount = scalY * i;
        float scalXMount = scaX * i;

        float scalMountTranslatey = i * (-Utils.dip2px(getActivity(), 46.5f));
        float scalMountTranslatex = i * (-Utils.dip2px(getActivity(), 17.5f));
        topCiclePic.setScaleY(1 - scalYMount);
        topCiclePic.setScaleX(1 - scalXMount);
        topCiclePic.setTranslationY(scalMountTranslatey);
        topCiclePic.setTranslationX(scalMountTranslatex);
        titleCenter.setAlpha(1 - i);
        titleCenter.setTranslationY(i * (-Utils.dip2px(getActivity(), 46.5f)));

        llItems.setAlpha(1 - i);
        llItems.setTranslationY(i * (-Utils.dip2px(getActivity(), 46.5f)));


        llSvipSave.setTranslationY(i * (-Utils.dip2px(getActivity(), 46.5f)));

        // Pull-to-refresh is offered only at i == 0 and only when userInfo has privilege pictures.
        // Otherwise, a running refresh is ended with finishRefresh(false) and the enabled flag is
        // left unchanged. If no refresh is running, the gesture is switched off.
        if (i == 0 && userInfo != null && userInfo.getSvipPrivilegePics() !=null && userInfo.getSvipPrivilegePics().size()>0) {
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            if(smartRefreshLayout.getState() == RefreshState.Refreshing){
                smartRefreshLayout.finishRefresh(false);
            }else {
                smartRefreshLayout.setEnableRefresh(false);
            }
        }
    }
    /**
     * Last state reported by the pull-down header. onMoving reads it to decide when to end a
     * refresh.
     */
    public RefreshState refreshState = RefreshState.None;
    private String backGoundPic = "";
    /**
     * Carries the delayed finishSmartRefreshRunnable. onDestroy clears it so the runnable cannot
     * fire after the fragment is gone.
     */
    Handler handler = new Handler();
    /**
     * Fills the page from cached data before any network reply arrives: avatar and login state,
     * the four counts with "0" as fallback, the membership line, the menu entries, the adapter
     * rows and the pull-down settings. A missing user id or member type "3" is shown as logged
     * out. The cached user info object is used without a null check.
     */
    private void initview() {
        String memberId = UserSpreManager.getInstance().getUserId();
        String userType = UserSpreManager.getInstance().getMemberType();
        UserInfoResponse memberNews = UserSpreManager.getInstance().getUserInfoResponseCache();
        if (TextUtils.isEmpty(memberId) || userType.equals("3")) {
            topCiclePic.setImageResource(R.drawable.icon_default);
            titleCenter.setIsLogin(false);
            mineToolBar.setUserLogin(false);
        } else {
            ImageLoader.loadCircleImage(memberNews.getPic(), topCiclePic, R.drawable.icon_default);
            titleCenter.setIsLogin(true);
            mineToolBar.setUserLogin(true);
        }
        // Same empty-to-"0" rule that callback_getuserinfo applies to fresh data.
        if (TextUtils.isEmpty(memberNews.getMemberCounponNum())) {
            tvCouponNum.setText("0");
        } else {
            tvCouponNum.setText(memberNews.getMemberCounponNum());
        }

        if (TextUtils.isEmpty(memberNews.getMemberintegral())) {
            tvIntegralNum.setText("0");
        } else {
            tvIntegralNum.setText(memberNews.getMemberintegral());
        }

        if (TextUtils.isEmpty(memberNews.getMemberRemindCount())) {
            tvCollectNum.setText("0");
        } else {
            tvCollectNum.setText(memberNews.getMemberRemindCount());
        }

        if (TextUtils.isEmpty(memberNews.getMemberFootprintCount())) {
            tvVisibleNum.setText("0");
        } else {
            tvVisibleNum.setText(memberNews.getMemberFootprintCount());
        }

        // The saved amount is formatted to two decimals. It uses one wording when isSvip is "1"
        // and another for anyone else, and an empty amount clears the text.
        if(!TextUtils.isEmpty(memberNews.getIsSvip())&& memberNews.getIsSvip().equals("1")){
            if (TextUtils.isEmpty(memberNews.getSaveAmont())) {
                tvSaveMoney.setText("");
            } else {
                tvSaveMoney.setText(" | 已为您节省：¥ " + Tool.formatPrice(memberNews.getSaveAmont(), 2));
            }
            tvSvipLable.setText("我的特权");
            mineToolBar.setSvipIficationIfVisible(true,memberNews.getIsTrailSvip());
            titleCenter.setSvipIficationIfVisible(true,memberNews.getIsTrailSvip());
        }else {
            if (TextUtils.isEmpty(memberNews.getSaveAmont())) {
                tvSaveMoney.setText("");
            } else {
                tvSaveMoney.setText(" | 每年可为您节省：¥ " + Tool.formatPrice(memberNews.getSaveAmont(), 2));
            }
            tvSvipLable.setText("开通Svip");
            mineToolBar.setSvipIficationIfVisible(false,memberNews.getIsTrailSvip());
            titleCenter.setSvipIficationIfVisible(false,memberNews.getIsTrailSvip());
        }
        // Insert positions depend on the order of these steps. Example with nova plan "1",
        // recharge shown and live on: the nine base entries are added, nova goes in at index 6
        // (after share), recharge at 0, and then live at 2. The result starts recharge, server,
        // live, phone, help, and so on.
        itemModels.clear();
        // Nova plan value "3" puts the shop-manager entry first, before the fixed entries are
        // appended.
        if(("3").equals(UserSpreManager.getInstance().getUserInfoResponseCache().getNovaPlanOpen())){
            itemModels.add(new MineFragmentItemModel(R.string.xg_shopmanager,R.drawable.icon_xg_shopmanager));
        }
        itemModels.add(new MineFragmentItemModel(R.string.tab_mine_server, R.drawable.ico_mine_customer_service));
        itemModels.add(new MineFragmentItemModel(R.string.tab_mine_server_phone, R.drawable.ico_mine_customer_service_tel));
        itemModels.add(new MineFragmentItemModel(R.string.tab_mine_help, R.drawable.ico_mine_help));
        itemModels.add(new MineFragmentItemModel(R.string.tab_mine_feedback_shorthand, R.drawable.ico_mine_complaint_suggest));
        itemModels.add(new MineFragmentItemModel(R.string.app_rule, R.drawable.ico_mine_rules));
        itemModels.add(new MineFragmentItemModel(R.string.tab_mine_share, R.drawable.ico_mine_share_app));
        itemModels.add(new MineFragmentItemModel(R.string.tab_merchant_entry, R.drawable.ico_mine_merchant_entry));
        itemModels.add(new MineFragmentItemModel(R.string.about_version, R.drawable.ico_mine_app_version));
        itemModels.add(new MineFragmentItemModel(R.string.app_aboutus, R.drawable.ico_mine_about_xg));
        if(("1").equals(UserSpreManager.getInstance().getUserInfoResponseCache().getNovaPlanOpen())){
            itemModels.add(6,new MineFragmentItemModel(R.string.nova_plan,R.drawable.icon_mine_new_star));
        }
        if(("1").equals(UserSpreManager.getInstance().getUserInfoResponseCache().getShowRechargeCenterBtn())){
            itemModels.add(0,new MineFragmentItemModel(R.string.app_rechargecenter,R.drawable.icon_mine_rechargecenter));
        }
        if ((UserSpreManager.getInstance().getUserInfoResponseCache().isLiveBroadcastOpened())){
            itemModels.add(2,new MineFragmentItemModel(R.string.app_living,R.drawable.ico_mine_living));
        }
        ((SimpleItemAnimator) dynamicRecycView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations switched off above and a zero change duration here, in-place
        // rebinds such as adapter.set after a like redraw the row without a cross-fade.
        dynamicRecycView.getItemAnimator().setChangeDuration(0);
        // The scroll listener reads this same manager instance to find the last visible row.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        dynamicRecycView.setLayoutManager(linearLayoutManager);
        dynamicRecycView.setNestedScrollingEnabled(true);
        // A new adapter is created on each initview, so rows from a previous view are not carried
        // over, and the feed starts empty after the tab row.
        adapter = new HomeMineAdapter(adapterDynamicClickListener);
        dynamicRecycView.setAdapter(adapter);
        objects.clear();
        mineBottomItemData.setItemModels(itemModels);
        // Row order is fixed here: the bottom block first, then the tab row. initDynamicData
        // appends feed rows after the tab row.
        objects.add(mineBottomItemData);
        tabNames.clear();
        tabNames.add("为你推荐");
        tabNames.add("我的关注");
        MineDynamicTableData mineDynamicTableData = new MineDynamicTableData();
        mineDynamicTableData.setTable(tabNames);
        objects.add(mineDynamicTableData);
        adapter.addAllNotUpdate(objects);
        // Matches the freshly built tab row, whose first tab is the selected one.
        reqType = "1";
        setUnreadCount();
        smartRefreshLayout.setEnableOverScrollBounce(true);//是否启用回弹
        smartRefreshLayout.setHeaderTriggerRate(0.5f);//触发刷新距离 与 HeaderHeight 的比率
        mineTopHeader.setListener(listener);
        smartRefreshLayout.setReboundDuration(300);//回弹动画时长（毫秒）
        smartRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        smartRefreshLayout.setHeaderMaxDragRate(1.0f);//显示下拉高度/Header标准高度 最大倍数
        // The listener does no work. The refresh is ended by finishSmartRefreshRunnable, which the
        // header listener posts as the header springs back below full height.
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
        });
        // When pictures exist, they are recorded in nowUseSvipPrivilegePics, so a later server
        // reply with the same list does not rebuild the header.
        List<UserInfoResponse.SvipPrivilegePic> list = UserSpreManager.getInstance().getUserInfoResponseCache().getSvipPrivilegePics();
        if(list !=null && list.size()>0){
            mineTopHeader.setList(list);
            mineTopHeader.getIvBg().setBackgroundResource(R.drawable.icon_mine_svip_bg_bottom);
            smartRefreshLayout.setEnableRefresh(true);
            nowUseSvipPrivilegePics = list ;
        }else {
            smartRefreshLayout.setEnableRefresh(false);
        }
        // Uses the cached values for now. callback_getuserinfo calls setBackGoundPic again with
        // fresh values, and the tag check turns that into a no-op if the URL has not changed.
        setBackGoundPic(memberNews.getIsSvip(), memberNews.getBackgroundPic());

    }

    /**
     * Shows the member background. A non-empty URL is loaded and split: the top 60% goes to
     * ivTopBgPic and the bottom 40% becomes the pull-down header's background. An empty URL or a
     * failed load falls back to the svip resources when isSvip is "1", and to white otherwise.
     */
    public void setBackGoundPic(String isSvip, String backgroundPic){
        //如果返回的没变过，就不让刷新
        if(ivTopBgPic.getTag()!=null && ivTopBgPic.getTag() instanceof String){
            if(!TextUtils.isEmpty(backgroundPic)){
                String tag = (String) ivTopBgPic.getTag();
                if(backgroundPic.equals(tag)){
                    return;
                }
            }
        }
        if(!TextUtils.isEmpty(backgroundPic)){
            ImageLoader.loadImage(ivTopBgPic, backgroundPic, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if(bitmap !=null && ivTopBgPic!=null){
                        // The URL is stored as the view tag only after a successful load. The
                        // check at the top therefore skips reloading the same URL, while the empty
                        // tag left after a failure lets a retry through.
                        ivTopBgPic.setTag(backgroundPic);
                        // Example: a 1000px-tall bitmap gives a bottom slice starting at row 600
                        // with height 400, and a top slice of rows 0 to 599. Truncation by (int)
                        // keeps both slices inside the bitmap, as with a height of 999: bottom
                        // from 600 with height 399, top of height 599.
                        Bitmap bitmapBootom = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - (int)(bitmap.getHeight() *0.4), bitmap.getWidth(), (int)(bitmap.getHeight() *0.4));
                        if(bitmapBootom !=null){
                            mineTopHeader.getRoot().setBackground(Tool.bitmap2Drawable(bitmapBootom));
                        }
                        Bitmap bitmapTop= Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (int)(bitmap.getHeight() *0.6));
                        if(bitmapTop!=null){
                            ivTopBgPic.setImageBitmap(bitmapTop);
                        }
                    }
                }
                @Override
                public void onFail() {
                    ivTopBgPic.setTag("");
                    if(!TextUtils.isEmpty(isSvip)&& "1".equals(isSvip)){
                        ivTopBgPic.setTag("");
                        ivTopBgPic.setImageResource(R.drawable.bg_svip_top);
                        mineTopHeader.getRoot().setBackgroundResource(R.drawable.bg_svip_bottom);
                    }else {
                        ivTopBgPic.setTag("");
                        mineTopHeader.getRoot().setBackgroundColor(getResources().getColor(R.color.white));
                        ivTopBgPic.setImageResource(R.color.white);
                    }
                }
            });

        }else {
            // Same fallback that onFail applies after a failed load, here used when no URL is
            // given.
            if(!TextUtils.isEmpty(isSvip)&& "1".equals(isSvip)){
                ivTopBgPic.setTag("");
                ivTopBgPic.setImageResource(R.drawable.bg_svip_top);
                mineTopHeader.getRoot().setBackgroundResource(R.drawable.bg_svip_bottom);
            }else {
                ivTopBgPic.setTag("");
                mineTopHeader.getRoot().setBackgroundColor(getResources().getColor(R.color.white));
                ivTopBgPic.setImageResource(R.color.white);
            }
        }
    }

    /**
     * Handles the header title area. The login tap opens the login screen, the invite-code tap
     * copies the code, and the grade tap opens the SuperVIP screen. onShowUserMsg adds nothing to
     * the base behaviour.
     */
    MineTopTitleCenter.OnLoginRegistClickListener mineTopTitleCenterListener = new MineTopTitleCenter.OnLoginRegistClickListener() {

        @Override
        public void onLoginClick(View view) {
            super.onLoginClick(view);
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            startActivity(intent);
        }

        @Override
        public void onShowUserMsg(View view) {
            super.onShowUserMsg(view);
        }

        // The code is copied only when userInfo holds one, but the copy toast is shown in every
        // case.
        @Override
        public void onIniteCodeClick(View view) {
            super.onIniteCodeClick(view);
            ClipboardManager cmb = (ClipboardManager) MineFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if(userInfo!=null && !TextUtils.isEmpty(userInfo.getInvitationCode())){
                cmb.setText(userInfo.getInvitationCode());
            }
            ToastUtil.showToast("复制成功");
        }

        @Override
        public void onGradeClick(View view) {
            super.onGradeClick(view);
            Intent intent = new Intent(MineFragment.this.getActivity(), SuperVIPActivity_.class);
            startActivity(intent);
        }
    };
    /**
     * Passes refresh-state changes and drag progress from the pull-down header back into the
     * fragment.
     */
    MineTopHeaderListener listener = new MineTopHeaderListener() {
        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            refreshState = newState;
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            //刷新中回弹时延迟结束刷新
            if (refreshState == RefreshState.Refreshing && percent < 1.0f) {
                // Removing pending callbacks first means each new spring-back move pushes the
                // finish back. The refresh therefore ends 300ms after the last such move.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(finishSmartRefreshRunnable, 300);
            }
        }
    };
    Runnable finishSmartRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            smartRefreshLayout.finishRefresh(true);
        }
    };
    /**
     * Requests customer-service settings using the service id, type and soft type from userInfo,
     * with "2" as the type when none is given. Nothing is sent before user info has loaded, or
     * when it has no service id. callback_sobotset handles the reply.
     */
    public void setServer() {
        if (userInfo ==null || TextUtils.isEmpty(userInfo.getCustomerService())) {
            return;
        }
        String customerServiceType = "2";
        if (!TextUtils.isEmpty(userInfo.getCustomerServiceType())) {
            customerServiceType = userInfo.getCustomerServiceType();
        }
        Subscriber<ResponseParent<SobotinfoResponse>> subscriber = new PostSubscriber<SobotinfoResponse>().getSubscriber(callback_sobotset);
        UserManager.getSobotInfo(customerServiceType, userInfo.getCustomerService(), userInfo.getCustomerServiceSoftType(), subscriber);
    }

    /**
     * A result for request code 20171 whose bindphoone extra is true carries a user name and
     * password. They are kept in fields and used by reLogin. Any other result, or a null intent,
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data !=null) {
            if (requestCode == 20171) {
                if (data.getBooleanExtra("bindphoone", false)) {
                    username = data.getStringExtra("username");
                    userpassword = data.getStringExtra("userpassword");
                    reLogin();
                }
            }
        }
    }

    /**
     * Routes clicks from the header views by id. Integral, footprint and collect open fragments
     * inside the host, which the cast requires to be a BaseActivity; coupon starts an activity.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_integral://积分
                ((BaseActivity) getActivity()).showFragment(IntegralFragment_.builder().build());
                break;
            case R.id.ll_coupon: //优惠券
                intent = new Intent(getActivity(), CouponActivity_.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_visible_recorder: //足迹
                ((BaseActivity) getActivity()).showFragment(FootprintFragment_.builder().build());
                break;
            case R.id.ll_collect:
                ((BaseActivity) getActivity()).showFragment(RemindSaleFragment_.builder().build());
                break;

            // Uses the login cache. No member id, or login type "4", sends the user to log in
            // instead of to the SuperVIP screen.
            case R.id.ll_svip_save://已登录跳转svip，否则去登录
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
                if (TextUtils.isEmpty(memberId) || "4".equals(type)) {
                    intent = new Intent(getActivity(), LoginNewActivity_.class);
                    getActivity().startActivity(intent);
                    return;
                }else {
                    intent = new Intent(getActivity(), SuperVIPActivity_.class);
                    getActivity().startActivity(intent);
                }
                break;

            // Uses the user id and member type instead. No id opens login, member type "3" does
            // nothing, and anyone else opens personal settings.
            case R.id.rl_top://顶部用户信息区域
                String userId = UserSpreManager.getInstance().getUserId();
                String userType = UserSpreManager.getInstance().getMemberType();
                if (TextUtils.isEmpty(userId)) {
                    intent = new Intent(getActivity(), LoginNewActivity_.class);
                    getActivity().startActivity(intent);
                }else {
                    if(userType.equals("3")){
                        return;
                    }
                    startActivity(new Intent(getActivity(), PersonalSettingActivity_.class));
                }
                break;

        }
    }
    /**
     * EventBus entry for refreshing events, except the one tagged "Shoppingcar". It re-fetches
     * user info and order counts, updates the title's login state and jumps the list to the top.
     * The feed is not reloaded here. The same event also reaches updateDynamic(RefreshListener),
     * which acts only on the "4LOGINREFRESH" tag.
     */
    @Subscribe
    public void refreshData(RefreshListener refreshListener) {
        if (refreshListener != null) {
            if (refreshListener.Tag != null && refreshListener.isfresh) {
                if (!refreshListener.Tag.equals("Shoppingcar")) {
                    String memberId = UserSpreManager.getInstance().getUserId();
                    String userType = UserSpreManager.getInstance().getMemberType();
                    // The event can arrive when no view exists, since the EventBus registration
                    // lasts the fragment's whole life.
                    if (getView() == null) {
                        return;
                    }
                    getUserInfo();
                    getUserOrderCount();
                    if (TextUtils.isEmpty(memberId) || userType.equals("3")) {
                        titleCenter.setIsLogin(false);
                    } else {
                        titleCenter.setIsLogin(true);
                    }
                    if(dynamicRecycView!=null){
                        // Calling stopScroll after scrollToPosition ends any fling in progress at
                        // the top. scrollY is reset to match, so the back-to-top control hides.
                        scrollY = 0;//记录滚动距离
                        dynamicRecycView.scrollToPosition(0);
                        dynamicRecycView.stopScroll();
                    }
                }
            }
        }
    }

    /**
     * Clears the handler first, so a pending finishSmartRefreshRunnable cannot touch the refresh
     * layout after destruction. It then ends the EventBus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler !=null){
            handler.removeCallbacksAndMessages(null);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Latest user info reply, null until the first success. setTopBackgroundState reads it without
     * a check; this works because that method is reached only after a success has set the field.
     */
    private UserInfoResponse userInfo;
    /**
     * Applies a user info reply in steps. It caches the reply, fills the counts and login state,
     * and refreshes the privilege header and background. It then reconciles the optional menu
     * entries with the reply's flags and finally updates the counts and ads in mineBottomItemData.
     * Each change to itemModels is followed by adapter.updateBottomItem.
     */
    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {

        @Override
        public void success(UserInfoResponse userInfoResponse) {
            userInfo = userInfoResponse;
            // Cached before the live-entry check below, which reads isLiveBroadcastOpened from
            // this cache and therefore sees this reply.
            UserSpreManager.getInstance().setUserInfoResponseCache(userInfoResponse);
            // Login state comes from the login cache, not from this reply. No member id, or login
            // type "3", shows the logged-out header.
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String userType = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(userInfoResponse.getMemberCounponNum())) {
                tvCouponNum.setText("0");
            } else {
                tvCouponNum.setText(userInfoResponse.getMemberCounponNum());
            }

            if (TextUtils.isEmpty(userInfoResponse.getMemberintegral())) {
                tvIntegralNum.setText("0");
            } else {
                tvIntegralNum.setText(userInfoResponse.getMemberintegral());
            }

            if (TextUtils.isEmpty(userInfoResponse.getMemberRemindCount())) {
                tvCollectNum.setText("0");
            } else {
                tvCollectNum.setText(userInfoResponse.getMemberRemindCount());
            }

            if (TextUtils.isEmpty(userInfoResponse.getMemberFootprintCount())) {
                tvVisibleNum.setText("0");
            } else {
                tvVisibleNum.setText(userInfoResponse.getMemberFootprintCount());
            }
            if (TextUtils.isEmpty(memberId)) {
                titleCenter.setIsLogin(false);
                mineToolBar.setUserLogin(false);
                topCiclePic.setImageResource(R.drawable.icon_default);
            } else if(userType.equals("3")){
                mineToolBar.setUserLogin(false);
                titleCenter.setIsLogin(false);
                topCiclePic.setImageResource(R.drawable.icon_default);
            }else {
                ImageLoader.loadCircleImage(userInfoResponse.getPic(), topCiclePic, R.drawable.icon_default);
                titleCenter.setNick(userInfoResponse.getNick());
                titleCenter.setIsLogin(true);
                mineToolBar.setUserLogin(true);
                titleCenter.setGrade(userInfoResponse.getLevelName());
                titleCenter.setTrailTip(userInfoResponse.getTrailTip());
                mineToolBar.setGrade(userInfoResponse.getLevelName());
            }


            // The header is rebuilt only when the list has changed. containsAll relies on the
            // elements' equals, so a reply of [a, b] after [b, a] counts as unchanged. An empty or
            // missing list clears the recorded list and turns the gesture off, finishing any
            // running refresh.
            if(userInfoResponse.getSvipPrivilegePics() !=null && userInfoResponse.getSvipPrivilegePics().size()>0){
                //如果两次的图片比较发生了变化
                if(nowUseSvipPrivilegePics==null || nowUseSvipPrivilegePics.size() !=userInfoResponse.getSvipPrivilegePics().size()
                || !nowUseSvipPrivilegePics.containsAll(userInfoResponse.getSvipPrivilegePics())){
                    nowUseSvipPrivilegePics = userInfoResponse.getSvipPrivilegePics();
                    smartRefreshLayout.setRefreshHeader(mineTopHeader);
                    mineTopHeader.setList(userInfoResponse.getSvipPrivilegePics());
                    mineTopHeader.getIvBg().setBackgroundResource(R.drawable.icon_mine_svip_bg_bottom);
                    smartRefreshLayout.setEnableRefresh(true);
                }
            }else {//如果返回以后，清空之前的所属标签
                 nowUseSvipPrivilegePics = null;
                 smartRefreshLayout.finishRefresh(false);
                 smartRefreshLayout.setEnableRefresh(false);
            }
            // Header text is applied now only if this tab is visible. Otherwise the flag defers it
            // to onResume or setUserVisibleHint.
            if (getUserVisibleHint()) {
                setTopBackgroundState();
                isGetUserInfoNoRefresh = false;
            } else {//不可见时先记录，fragment显示出来调用setUserVisibleHint时再刷新ui
                isGetUserInfoNoRefresh = true;
            }
            setBackGoundPic(userInfoResponse.getIsSvip(), userInfoResponse.getBackgroundPic());
            // Menu reconciliation. Indices are found in one pass over itemModels, and each later
            // insert or remove shifts positions. That is why the live entry is searched for again
            // after the recharge step, which may have changed index 0.
            int living = -1;
            int xgShopManager = -1;
            int newStar = -1;
            int share = -1;
            for(int i = 0 ;i < itemModels.size(); i++){
                if(R.string.nova_plan == itemModels.get(i).getNameStringId()){
                    newStar = i;
                }
                if(R.string.xg_shopmanager == itemModels.get(i).getNameStringId()){
                    xgShopManager = i;
                }
                if( R.string.tab_mine_share == itemModels.get(i).getNameStringId()){
                    share = i;
                }

            }
            // Nova plan "3" adds the shop-manager entry if it is missing: at index 1 when recharge
            // leads the list, so recharge stays first, and at index 0 otherwise. Any other value
            // removes the entry.
            if(("3").equals(userInfoResponse.getNovaPlanOpen())){
                if(xgShopManager ==-1){
                    if(itemModels !=null && itemModels.size()>0){
                        itemModels.add(R.string.app_rechargecenter == itemModels.get(0).getNameStringId() ? 1 : 0,new MineFragmentItemModel(R.string.xg_shopmanager,R.drawable.icon_xg_shopmanager));
                        if(adapter!=null){
                            adapter.updateBottomItem();
                        }
                    }
                }
            }else {
                if (xgShopManager != -1 && itemModels != null && itemModels.size() > xgShopManager) {
                    itemModels.remove(xgShopManager);
                    if (adapter != null) {
                        adapter.updateBottomItem();
                    }
                }
            }

            // Nova plan "1" adds the nova entry at the index where share was found, placing it
            // just ahead of share; nothing is added when share is missing. Any other value removes
            // an existing nova entry.
            if(("1").equals(userInfoResponse.getNovaPlanOpen())){
                if(newStar ==-1){
                    if(share != -1){
                        if(itemModels !=null && itemModels.size()>share){
                            itemModels.add(share,new MineFragmentItemModel(R.string.nova_plan,R.drawable.icon_mine_new_star));
                            if(adapter!=null){
                                adapter.updateBottomItem();
                            }
                        }
                    }
                }
            }else {
                if (newStar != -1) {
                    if (itemModels != null && itemModels.size() > newStar) {
                        itemModels.remove(newStar);
                        if (adapter != null) {
                            adapter.updateBottomItem();
                        }
                    }
                }
            }

            // Recharge is kept only at index 0. It is inserted there when shown and missing, and
            // it is removed only when it is the first entry.
            if(("1").equals(userInfoResponse.getShowRechargeCenterBtn())){
                if(itemModels !=null && itemModels.size()>0){
                    if(R.string.app_rechargecenter != itemModels.get(0).getNameStringId()){
                        itemModels.add(0,new MineFragmentItemModel(R.string.app_rechargecenter,R.drawable.icon_mine_rechargecenter));
                    }
                }
                if(adapter!=null){
                    adapter.updateBottomItem();
                }
            }else {
                if(itemModels !=null && itemModels.size()>0){
                    if(R.string.app_rechargecenter == itemModels.get(0).getNameStringId()){
                        itemModels.remove(0);
                    }
                }
                if(adapter!=null){
                    adapter.updateBottomItem();
                }
            }

            for(int i = 0 ;i < itemModels.size(); i++){
                if(R.string.app_living == itemModels.get(i).getNameStringId()){
                    living = i;
                }
            }
            // The live entry is inserted at index 2 when live is enabled and the entry is absent.
            // When live is disabled, the entry is removed from wherever it was found.
            if((UserSpreManager.getInstance().getUserInfoResponseCache().isLiveBroadcastOpened())){
                if(living<0){
                    itemModels.add(2,new MineFragmentItemModel(R.string.app_living,R.drawable.ico_mine_living));
                    if(adapter!=null){
                        adapter.updateBottomItem();
                    }
                }
            }else {
                if(living>=0){
                    itemModels.remove(living);
                    if(adapter!=null){
                        adapter.updateBottomItem();
                    }
                }
            }

            // Empty counts become 0. Integer.parseInt throws on any other non-numeric value.
            mineBottomItemData.setMemberCounponNum(Integer.parseInt(TextUtils.isEmpty(userInfoResponse.getMemberCounponNum()) ? "0" : userInfoResponse.getMemberCounponNum()));
            mineBottomItemData.setMemberintegral(Integer.parseInt(TextUtils.isEmpty(userInfoResponse.getMemberintegral()) ? "0" : userInfoResponse.getMemberintegral()));
            mineBottomItemData.setResourceAdList(userInfoResponse.getResourceAdList());
            // Marks the model as changed before the adapter redraws the bottom row.
            mineBottomItemData.setUpdate(true);
            if(adapter!=null){
                adapter.updateBottomItem();
            }
        }

        // Only the not-logged-in code changes the UI, switching the title and toolbar to the
        // logged-out look. Other failures leave the screen as it was.
        @Override
        public void fialed(String resultCode, String resultMsg) {
            if (resultCode.equals(ResponseCodeManager.DEFAULT_NOTLOGIN)) {
                titleCenter.setIsLogin(false);
                mineToolBar.setUserLogin(false);
            }
        }
    };

    /**
     * Logs in again with the credentials from onActivityResult, adding app version, IP, channel
     * and device id. Progress stays shown until callback_login hides it.
     */
    private void reLogin() {
        showProgress();
        String clientVersion = Tool.getAppVersion(getActivity(), true);
        String version = Tool.getAppVersion(getActivity(), false);
        String ip = Tool.getIP(getActivity());
        String Channel = Tool.getChannelName(getActivity());
        String deviceId = Tool.getDeviceID(getActivity());
        UserManager.login(username, userpassword, clientVersion, version, ip, Channel, deviceId, new PostSubscriber<LoginResponse>().getSubscriber(callback_login));
    }

    /**
     * Writes the invite code and membership line from userInfo, which must be non-null here, and
     * asks the adapter to redraw its title row. It mirrors the membership wording of initview, but
     * with fresh data.
     */
    private void setTopBackgroundState() {
        if (!TextUtils.isEmpty(userInfo.getInvitationCode())) {
            titleCenter.setInviteCode(userInfo.getInvitationCode());
        } else {
            titleCenter.setInviteCode("");
        }
        if (adapter != null) {
            adapter.updateTopTitleItem();
        }
        if (!TextUtils.isEmpty(userInfo.getIsSvip()) && userInfo.getIsSvip().equals("1")) {
            if (TextUtils.isEmpty(userInfo.getSaveAmont())) {
                tvSaveMoney.setText("");
            } else {
                tvSaveMoney.setText(" | 已为您节省：¥ " + Tool.formatPrice(userInfo.getSaveAmont(), 2));
            }
            tvSvipLable.setText("我的特权");
            mineToolBar.setSvipIficationIfVisible(true, userInfo.getIsTrailSvip());
            titleCenter.setSvipIficationIfVisible(true, userInfo.getIsTrailSvip());
        } else {
            if (TextUtils.isEmpty(userInfo.getSaveAmont())) {
                tvSaveMoney.setText("");
            } else {
                tvSaveMoney.setText(" | 每年可为您节省：¥ " + Tool.formatPrice(userInfo.getSaveAmont(), 2));
            }
            tvSvipLable.setText("开通Svip");
            titleCenter.setSvipIficationIfVisible(false, userInfo.getIsTrailSvip());
            mineToolBar.setSvipIficationIfVisible(false, userInfo.getIsTrailSvip());
        }
    }

    /**
     * An empty error message means success: the login is cached and marked connected, and the
     * credentials are stored before user info is fetched and the feed reset. A non-empty message
     * is shown in a dialog that offers a call to the number in the reply.
     */
    ResponseResultListener callback_login = new ResponseResultListener<LoginResponse>() {
        @Override
        public void success(LoginResponse loginResponse) {
            hideProgress();
            if (TextUtils.isEmpty(loginResponse.getErrorMsg())) {
                UserSpreManager instance = UserSpreManager.getInstance();
                UserSpreManager.getInstance().setLoginResponseCache(loginResponse);
                instance.setLoginConnect(true);
                instance.setUserTelePhone(username);
                instance.setUserPasswd(userpassword);
                getUserInfo();
                // updateDynamic clears the feed and re-arms the first-page load instead of
                // requesting at once. The new account's feed therefore loads the next time this
                // tab is shown.
                updateDynamic();
                // Posted as a sticky event, so subscribers that register later still receive it.
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
                Intent intent = new Intent(getActivity(), RedBagRainService.class);
                // The service is started only while the application reports itself in the
                // foreground.
                if(MyApplication.getInstance().isForeground()){
                    getActivity().startService(intent);
                }
            } else {
                showCancleDialog(loginResponse.getErrorMsg(), loginResponse.getMobile());
            }
        }

        @Override
        public void fialed(String resultCode, String resultMsg) {
            hideProgress();
        }
    };
    MyAlertWebviewDialog myAlertDialog;

    private void getUserInfo() {
        UserManager.getUserInfo(new PostSubscriber<UserInfoResponse>().getSubscriber(callback_getuserinfo));
    }

    /**
     * Model behind the bottom row, filled from three sources: the menu entries from initview, the
     * coupon and point counts plus ads from user info, and the order counts from
     * callback_getuserordercount.
     */
    MineBottomItemData mineBottomItemData = new MineBottomItemData();
    private void getUserOrderCount() {
        UserManager.getUserOrderCount(new PostSubscriber<UserOrderCountResponse>().getSubscriber(callback_getuserordercount));
    }

    /**
     * Order counts for the bottom row. A failure resets all five counts to 0, so earlier numbers
     * do not linger. Both paths skip all work once the view is gone.
     */
    ResponseResultListener callback_getuserordercount = new ResponseResultListener<UserOrderCountResponse>() {

        @Override
        public void success(UserOrderCountResponse userInfoResponse) {
            if (userInfoResponse == null) {
                return;
            }
            if (getView() == null) {
                return;
            }
            mineBottomItemData.setUnpaidCount(userInfoResponse.getUnpaidCount());
            mineBottomItemData.setShipmentPendingCount(userInfoResponse.getShipmentPendingCount());
            mineBottomItemData.setAfterReceivingCount(userInfoResponse.getAfterReceivingCount());
            mineBottomItemData.setCustomerServiceCount(userInfoResponse.getCustomerServiceCount());
            mineBottomItemData.setUnCommentCount(userInfoResponse.getUnCommentCount());
            if(adapter!=null){
                adapter.updateBottomItem();
            }
        }

        @Override
        public void fialed(String resultCode, String resultMsg) {
            if (getView() == null) {
                return;
            }
            mineBottomItemData.setUnpaidCount( 0);
            mineBottomItemData.setShipmentPendingCount( 0);
            mineBottomItemData.setAfterReceivingCount( 0);
            mineBottomItemData.setCustomerServiceCount( 0);
            mineBottomItemData.setUnCommentCount( 0);
            if(adapter!=null){
                adapter.updateBottomItem();
            }
        }
    };
    /**
     * Shows a call dialog with the platform hotline and working hours from UserSpreManager; the
     * reply body itself is not read. A failure shows its message as a toast.
     */
    ResponseResultListener callback_sobotset = new ResponseResultListener<SobotinfoResponse>() {
        @Override
        public void success(SobotinfoResponse registResponse) {
            closeProgress();
            callAlertDialog = new CallAlertDialog(getActivity(), true);
            callAlertDialog.show();
            callAlertDialog.setTitle( "商家未开通客服，请联系平台热线");
            callAlertDialog.setTitleStyle(0);
            Drawable danger = getResources().getDrawable(R.drawable.ic_danger_tip);
            // Bounds are set to the drawable's own minimum size, because a drawable whose bounds
            // are left at zero draws nothing.
            danger.setBounds(0, 0, danger.getMinimumWidth(), danger.getMinimumHeight());
            callAlertDialog.setTitleDrawable(danger,null,null,null,getResources().getDimensionPixelOffset(R.dimen.dp_10));
            callAlertDialog.setTitleTextSize(16);
            callAlertDialog.setRightText("拨打");
            callAlertDialog.setLeftColor(R.color.color_333333);
            callAlertDialog.setRightColor(R.color.color_333333);
            // A null hotline or work time is shown as an empty string.
            callAlertDialog.setContent(UserSpreManager.getInstance().getCustomerServiceMobile() == null ? "" : UserSpreManager.getInstance().getCustomerServiceMobile());
            callAlertDialog.setSubContent(UserSpreManager.getInstance().getCustomerServiceWorkTime() == null ? "" : UserSpreManager.getInstance().getCustomerServiceWorkTime());
            callAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tool.intentPhone(getActivity(), UserSpreManager.getInstance().getCustomerServiceMobile());
                    callAlertDialog.dismiss();
                }
            });
        }

        @Override
        public void fialed(String resultCode, String resultMsg) {
            closeProgress();
            ToastUtil.showToast(getActivity(), resultMsg);
        }
    };

    /**
     * Inflates one tab label at 16sp. Only the tab at index 0 gets the highlight colour; the
     * others keep the layout's default.
     */
    public View getTabView(int i , String centerTxt) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_taoke_tab, null);
        TextView textView = view.findViewById(R.id.homeTitle);
        textView.setTextSize(16);
        if(i==0){
            textView.setTextColor(getResources().getColor(R.color.color_ff5050));
        }
        textView.setText(centerTxt);
        return view;
    }

    private CallAlertDialog callAlertDialog;
    private DynamicOperationsBottomDialog dynamicOperationsBottomDialog;
    /**
     * Routes adapter events: feed rows, tab changes, menu entries, ads and the invite code. Feed
     * handlers act only when the row object is a GetMchtShopDynamicListItemResponse.
     */
    HomeMineAdapterClickListener adapterDynamicClickListener = new HomeMineAdapterClickListener<Object>() {

        // Ad banners with an empty link type do nothing. Otherwise the link type must parse as an
        // integer.
        @Override
        public void bundleClickListener(UserInfoResponse.ResourceAd resourceAd) {
            if (TextUtils.isEmpty(resourceAd.getLinkType())) {
                return;
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), Integer.valueOf(resourceAd.getLinkType()), resourceAd.getLinkValue());
        }

        @Override
        public void setOnTopShop(int position, Object object) {
            if(object instanceof GetMchtShopDynamicListItemResponse){
                GetMchtShopDynamicListItemResponse item = (GetMchtShopDynamicListItemResponse) object;
                Intent intent = new Intent(getActivity(), MechatActivity_.class);
                intent.putExtra("mchtId",item.getMchtId());
                startActivity(intent);
            }
        }

        // Type "1" passes the row id as a shop dynamic id, and type "2" passes it as a friend
        // dynamic id. Any other type opens the detail screen with neither extra.
        @Override
        public void setTopClick(int position, Object object) {
            if(object instanceof GetMchtShopDynamicListItemResponse){
                GetMchtShopDynamicListItemResponse item = (GetMchtShopDynamicListItemResponse) object;
                Intent intent = new Intent(getActivity(), DynamicShopDetailActivity_.class);
                if("1".equals(item.getType())){
                    intent.putExtra("dynamic_type","1");
                    intent.putExtra("dynamic_shop_id",item.getId());
                }else if("2".equals(item.getType())){
                    intent.putExtra("dynamic_type","2");
                    intent.putExtra("dynamic_friend_id",item.getId());
                }
                startActivity(intent);
            }
        }

        @Override
        public void likeClick(int position, Object object) {
            if(object instanceof GetMchtShopDynamicListItemResponse){
                GetMchtShopDynamicListItemResponse item = (GetMchtShopDynamicListItemResponse) object;
                addMemberDynamicFabulous(position,item);
            }
        }

        // The share dialog is built, shown and configured on first use, and reused afterwards.
        // Each tap resets its parameters to this row, taking the image from the first product,
        // else the cover picture, else an empty string.
        @Override
        public void forwardClick(int position, Object object) {
            if(object instanceof GetMchtShopDynamicListItemResponse){
                GetMchtShopDynamicListItemResponse item = (GetMchtShopDynamicListItemResponse) object;
                if(sharePlatformDialog == null){
                    sharePlatformDialog = new SharePlatformDialog(getActivity(), sharePlatformListener);
                    sharePlatformDialog.show();
                    sharePlatformDialog.initShareVisiable(true, false, false, true ,false,false);
                    sharePlatformDialog.setShareTitle("分享动态");
                    sharePlatformDialog.setSaveWeichatText("微信");
                }
                String imagPic = "";
                if(item !=null){
                    if(item.getProductList()!=null && item.getProductList().size()>0){
                        GetMemberDynamicItemProductResponse getMemberDynamicItemProductResponse = item.getProductList().get(0);
                        imagPic = getMemberDynamicItemProductResponse.getProductPic();
                    }else if(!TextUtils.isEmpty(item.getCoverPic())){
                        imagPic = item.getCoverPic();
                    }
                }
                // Integer.valueOf throws if xcxShareType is missing or non-numeric. Position and
                // item are passed along so that xinggouDynamic forwards the right row.
                sharePlatformDialog.setParam(item.getContent(), item.getContent(), item.getShareUrl(), imagPic, item.getOriginalId(),
                        item.getWxPath(), Integer.valueOf(item.getXcxShareType()), "",position,item,null);
                if(!sharePlatformDialog.isShowing()){
                    sharePlatformDialog.show();
                }
            }
        }

        // position indexes productList, the row's own products, not the feed.
        @Override
        public void productClick(int position, List<GetMemberDynamicItemProductResponse> productList) {
            GetMemberDynamicItemProductResponse getMemberDynamicItemProductResponse = productList.get(position);
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId",getMemberDynamicItemProductResponse.getProductId());
            startActivity(intent);
        }

        // Tapping the current tab reloads it from page 0.
        @Override
        public void onTabReselected() {
            refreshData();
        }

        // Index 0 selects type "1" and any other index selects "2". The feed then reloads from
        // page 0 for that type.
        @Override
        public void onTabSelected(int i) {
            if(i==0){
                reqType = "1";
            }else {
                reqType = "2";
            }
            refreshData();
        }

        @Override
        public void onBottomItemClick(int i, MineFragmentItemModel mineFragmentItemModel) {
            setClickItem(mineFragmentItemModel);
        }

        @Override
        public void onIniteCodeClick(View view) {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if(userInfo !=null && !TextUtils.isEmpty(userInfo.getInvitationCode())){
                cmb.setText(userInfo.getInvitationCode());
            }
            ToastUtil.showToast("复制成功");
        }

        // Opens the shared operations dialog for a row. The dialog is created once, then given a
        // fresh listener and this row before its options are filled. Sources "1" and "2" query the
        // server first, source "3" sets the options at once, and other sources leave them as they
        // were.
        @Override
        public void dynamicOperateClick(int position, Object object) {
            if (object instanceof GetMchtShopDynamicListItemResponse) {
                GetMchtShopDynamicListItemResponse item = (GetMchtShopDynamicListItemResponse) object;
                if (dynamicOperationsBottomDialog == null) {
                    dynamicOperationsBottomDialog = new DynamicOperationsBottomDialog(getActivity());
                    dynamicOperationsBottomDialog.show();
                }
                DynamicOperationsListener dynamicOperationsListener = getDynamicOperationsListener();
                dynamicOperationsBottomDialog.setDynamicOperationsListener(dynamicOperationsListener);
                if (!dynamicOperationsBottomDialog.isShowing()) {
                    dynamicOperationsBottomDialog.show();
                }
                dynamicOperationsBottomDialog.setParam(position, item,null);
                //判断数据来源
                if ("1".equals(item.getSource())) {
                    hasCollectionMcht(item.getMchtId());
                } else if ("2".equals(item.getSource())) {
                    hasFocusOnFriends(item.getFriendMemberId());
                } else if ("3".equals(item.getSource())) {
                    dynamicOperationsBottomDialog.initDynamicVisiable(false, false, false, false,true,false, false);
                }


            }

        }

        @Override
        public void gotoshopClick(int position, Object object) {
            if(object instanceof GetMchtShopDynamicListItemResponse) {
                GetMchtShopDynamicListItemResponse item = (GetMchtShopDynamicListItemResponse) object;
                Intent intent = new Intent(getActivity(), MechatActivity_.class);
                intent.putExtra("mchtId", item.getMchtId());
                startActivity(intent);
            }
        }

    };
    /**
     * Builds the dialog's action handlers. Each one dismisses the dialog, then sends one request
     * only when the id it needs is non-empty. Receive passes "1" and shield passes "0"; follow
     * passes "3" and unfollow passes "1".
     */
    private DynamicOperationsListener getDynamicOperationsListener() {
        return new DynamicOperationsListener() {
            // mchtId and friendMemberId are checked separately, so a row that carries both sends
            // both requests. The same holds for shieldingDynamic below.
            @Override
            public void reciveDynamic(int position, String mchtId, String friendMemberId) { //接受动态
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                if(!TextUtils.isEmpty(mchtId)){
                    updateMchtShieldingDynamics("1", mchtId);
                }
                if(!TextUtils.isEmpty(friendMemberId)){
                    updateShieldingDynamics("1", friendMemberId);
                }
            }

            @Override
            public void shieldingDynamic(int position, String mchtId, String friendMemberId) { //屏蔽动态
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                if(!TextUtils.isEmpty(mchtId)){
                    updateMchtShieldingDynamics("0", mchtId);
                }
                if(!TextUtils.isEmpty(friendMemberId)){
                    updateShieldingDynamics("0", friendMemberId);
                }
            }

            @Override
            public void unfollow(int position, String friendMemberId) { //取消关注
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                if(!TextUtils.isEmpty(friendMemberId)){
                    updateMemberAttention("1", friendMemberId);
                }
            }

            @Override
            public void deleteDynamic(int position, String dynamicId) {//删除动态
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                if(!TextUtils.isEmpty(dynamicId)){
                    deleteDynamics(dynamicId);
                }
            }

            @Override
            public void cancelCollection(int position, String remindId) {//取消收藏
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                if(!TextUtils.isEmpty(remindId)){
                    deleteShopRemindSale(remindId);
                }
            }

            @Override
            public void follow(int position, String friendMemberId) {//添加关注
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                if(!TextUtils.isEmpty(friendMemberId)){
                    updateMemberAttention("3", friendMemberId);
                }
            }

            @Override
            public void collection(int position, String remindId) {//收藏
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                if(!TextUtils.isEmpty(remindId)){
                    addRemindSale(remindId);
                }
            }

        };
    }

    /**
     * Opens the screen for a menu entry, matched by its string resource id. The member id is read
     * up front and used only to build the help URL.
     */
    public void setClickItem(MineFragmentItemModel mineFragmentItemModel) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        Intent intent;
        switch (mineFragmentItemModel.getNameStringId()) {
            // The version check runs only when the host is MainActivity; with any other host the
            // tap does nothing.
            case R.string.about_version: //版本更新
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).getAppNewVersion(true);
                }
                break;
            case R.string.app_aboutus://关于我们
                intent = new Intent(getActivity(), AboutusActivity_.class);
                startActivity(intent);
                break;
            case R.string.tab_mine_feedback_shorthand://投诉建议
                intent = new Intent(getActivity(), FeedbackActivity_.class);
                startActivity(intent);
                break;
            case R.string.app_rule://规则
                intent = new Intent(getActivity(), RuleActivity_.class);
                startActivity(intent);
                break;
            // inspectNet is checked before the chat list opens. Without a connection, only a toast
            // appears.
            case R.string.tab_mine_server://在线客服
                boolean connectedStatus = inspectNet();
                if (connectedStatus) {
                    ChatListActivity.start("0");
                } else {
                    ToastUtil.showToast( "网络异常，请检查网络连接...");
                }
                break;
            case R.string.tab_mine_server_phone: //客服电话
                // A new call dialog is built on each tap. Its content and sub-content fall back to
                // empty strings when the hotline or hours are null.
                CallAlertDialog callAlertDialog = new CallAlertDialog(getActivity(), true);
                callAlertDialog.show();
                callAlertDialog.setTitle( "是否拨打");
                callAlertDialog.setRightText("拨打");
                callAlertDialog.setLeftColor(R.color.color_333333);
                callAlertDialog.setRightColor(R.color.color_333333);
                callAlertDialog.setContent(UserSpreManager.getInstance().getCustomerServiceMobile() == null ? "" : UserSpreManager.getInstance().getCustomerServiceMobile());
                callAlertDialog.setSubContent(UserSpreManager.getInstance().getCustomerServiceWorkTime() == null ? "" : UserSpreManager.getInstance().getCustomerServiceWorkTime());
                callAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tool.intentPhone(getActivity(), UserSpreManager.getInstance().getCustomerServiceMobile());
                        callAlertDialog.dismiss();
                    }
                });
                break;
            case R.string.tab_mine_help://帮助
                String HelpURL = UserSpreManager.getInstance().getHelpUrl();
                intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("ActionbarTitle", "");
                // The member id is appended directly to the configured help URL.
                intent.putExtra("URL", HelpURL + memberId);
                startActivity(intent);
                break;
            // Needs the loaded userInfo for the platform URL. Before the first user info reply,
            // the tap does nothing.
            case R.string.tab_merchant_entry://商家入驻 //使用接口返回的平台入驻的链接
                if (userInfo == null) {
                    return;
                }
                intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("ActionbarTitle", "");
                intent.putExtra("URL", userInfo.getPlatformInvestmentUrl());
                startActivity(intent);
                break;
            case R.string.app_setting://设置
                intent = new Intent(getActivity(), SettingActivity_.class);
                startActivity(intent);
                break;
            case R.string.tab_mine_share://分享
                intent = new Intent(getActivity(), ShareAppActivity_.class);
                startActivity(intent);
                break;
            case R.string.app_rechargecenter://充值中心
                String url = UserSpreManager.getInstance().getUserInfoResponseCache().getRechargeCenterUrl();
                intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("URL", url);
                startActivity(intent);
                break;
            // The shop-manager and nova entries open the same activity, told apart by the
            // actionbar type extra.
            case R.string.xg_shopmanager:
                intent = new Intent(getActivity(), NewStarActivity_.class);
                intent.putExtra(NewStarActivity.NEWSTAR_ACTIONBAR_TYPE,NewStarActivity.NEWSTAR_ACTIONBAR_TYPE_XGSHOPMANAGER);
                startActivity(intent);
                break;
            case R.string.nova_plan:
                intent = new Intent(getActivity(), NewStarActivity_.class);
                intent.putExtra(NewStarActivity.NEWSTAR_ACTIONBAR_TYPE,NewStarActivity.NEWSTAR_ACTIONBAR_TYPE_NEWSTAR);
                startActivity(intent);
                break;
            case R.string.app_living: //直播
                intent = new Intent(getActivity(), LivingManagerActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * EventBus delivers this on the posting thread by default, so the badge update is moved onto
     * the UI thread.
     */
    @Subscribe
    public void getUncount(MessageUnreadListener listener) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setUnreadCount();
            }
        });
    }

    /**
     * Login-error dialog. The positive listener calls the number from the login reply, and the
     * negative listener only dismisses the dialog.
     */
    void showCancleDialog(String content, String mobile) {
        myAlertDialog = new MyAlertWebviewDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(content);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消");
        myAlertDialog.setLeftText("拨打客服电话");
        myAlertDialog.setOnPositiveListener(v -> {
            Tool.intentPhone(MineFragment.this.getActivity(), mobile);
            myAlertDialog.dismiss();
        });
        myAlertDialog.setOnNesitiveListener(v -> myAlertDialog.dismiss());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void titleBgChange(EventBusNormal eventBusNormal) {
        if(eventBusNormal==null)return;
        if(EventBusNormal.EVENT_BUS_TOP_TITLE_BG_CHANCE.equals(eventBusNormal.getType())){
        }
    }

    /**
     * A successful svip purchase reloads user info, which refreshes the membership line, the
     * header and the menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void svipChange(SvipBuySuccessEvent eventBusNormal) {
            getUserInfo();
    }
    /**
     * Reacts only to the "4LOGINREFRESH" tag by resetting the feed. The same event type also
     * reaches refreshData(RefreshListener).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDynamic(RefreshListener redBagsRainEvent){
        if("4LOGINREFRESH".equals(redBagsRainEvent.Tag)) {
            updateDynamic();
        }
    }

    /**
     * Updates only the coupon count in the bottom model. The header count tvCouponNum keeps its
     * value until the next user info reply. The message must parse as an integer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCouponNumber(EventBusNormal eventBusNormal){
        if(eventBusNormal.getType().equals(EventBusNormal.EVENT_UPDATE_CAN_USER_COUPON_NUMBER)){
            if(!TextUtils.isEmpty(eventBusNormal.getMessage())){
                if(mineBottomItemData!=null){
                    mineBottomItemData.setMemberCounponNum(Integer.parseInt(eventBusNormal.getMessage()));
                }
                if(adapter!=null){
                    adapter.updateBottomItem();
                }
            }
        }
    }
    /**
     * Resets the feed without sending a request. Rows after the tab row are removed, the type and
     * paging state return to the first page of the first tab, and isFirstTime makes the next
     * setUserVisibleHint(true) load page 0. Nothing happens before the adapter exists.
     */
    public void updateDynamic() {
        if(adapter!=null){
            if(adapter.getTableItemPosition()!=-1){
                adapter.removeFrom(adapter.getTableItemPosition()+1);
            }
            reqType = "1";
            curturnPage = 0;
            isLoadAll = false;
            isFirstTime = true;
            if(adapter!=null){
                // Keeps the tab row's selection in line with reqType "1".
                adapter.updateTableToFirstTab();
            }

        }
    }
    private HomeMineAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Jumps the feed to the top and resets scrollY, so the back-to-top control hides on the next
     * scroll callback.
     */
    void setGototop(){//回到顶部
        scrollY = 0;//记录滚动距离
        dynamicRecycView.scrollToPosition(0);
        dynamicRecycView.stopScroll();
    }
    /**
     * The toolbar is null until the views are bound, so calls made before then are skipped.
     */
    public void setUnreadCount() {
        if(mineToolBar!=null){
            mineToolBar.setUnreadCount();
        }
    }
    //动态接口 ******************************************************************************************************
    private SharePlatformDialog sharePlatformDialog;
    /**
     * Share dialog callbacks. WeChat shares as a mini program, Moments as a web page, and the
     * in-app option forwards the row through addMemberDynamicForward. Each of these paths
     * dismisses the dialog first.
     */
    SharePlatformListener sharePlatformListener = new SharePlatformListener() {
        @Override
        public void wechatShare(String title, String description, String url, String iamgeUrl, String mchtId, String wxPath, int xcxShareType, String imageLocalPath) {
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            //此处分享到微信小程序
            Tool.shareWechatMiniprogram(title, description, url, iamgeUrl, mchtId, wxPath, xcxShareType, imageLocalPath);
        }

        @Override
        public void wechatFriendShare(String title, String description, String url, String iamgeUrl) {
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            Tool.shareWechatMomentsWebPage(title, description, url, iamgeUrl);
        }

        @Override
        public void qqShare(String title, String description, String url, String iamgeUrl) {

        }

        @Override
        public void weiboShare(String title, String description, String url, String iamgeUrl) {

        }

        @Override
        public void xinggouDynamic(int position, GetMchtShopDynamicListItemResponse dynamicListResponse, GetMemberDynamicItemResponse getMemberDynamicItemResponse) {
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            addMemberDynamicForward(position, dynamicListResponse);
        }

        @Override
        public void saveLocalShare() {

        }
    };

    /**
     * 转发动态
     *
     * @param position
     * @param item
     */
    public void addMemberDynamicForward(int position, GetMchtShopDynamicListItemResponse item) {
        // Item type "2" is sent as request type "1", with the item id as the member dynamic id.
        // Any other type is sent as "0" with an empty member dynamic id. On success, the item's
        // forward count is updated when the reply has one, and the row at position is rebound.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

        //针对系统区分type
        AddMemberDynamicForwardRequest requst = new AddMemberDynamicForwardRequest();
        if ("2".equals(item.getType())) {
            requst.setType("1");
            requst.setMemberDynamicId(item.getId());
        } else {
            requst.setType("0");
            requst.setMemberDynamicId("");
        }
        requst.setMchtShopDynamicId(item.getMchtShopDynamicId());
        requst.setMemberId(memberId);
        Subscription subscription = new InterfaceManager().addMemberDynamicForward(requst, new ResultResponseListener<AddMemberDynamicForwardResponse>() {
            @Override
            public void success(AddMemberDynamicForwardResponse data, String code, String message, String type) {
                if(!TextUtils.isEmpty(data.getForwardCount())){
                    item.setForwardCount(data.getForwardCount());
                }
                adapter.set(position, item);
                ToastUtil.showToast("转发成功");
            }

            @Override
            public void fialed(String message, String token, boolean isEmpty) {

            }
        });
        addSubscription(subscription);
    }

    /**
     * 点赞
     *
     * @param position
     * @param item
     */
    public void addMemberDynamicFabulous(int position, GetMchtShopDynamicListItemResponse item) {
        // Uses the same request shape as forwarding. The reply's tallyModel gives the new state:
        // "1" marks the item liked and "0" unliked, each with its own toast. The like count comes
        // from fabulousCount when present, and the row is rebound in every success case.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

        //针对系统区分type
        AddMemberDynamicForwardRequest requst = new AddMemberDynamicForwardRequest();
        if ("2".equals(item.getType())) {
            requst.setType("1");
            requst.setMemberDynamicId(item.getId());
        } else {
            requst.setType("0");
            requst.setMemberDynamicId("");
        }
        requst.setMchtShopDynamicId(item.getMchtShopDynamicId());
        requst.setMemberId(memberId);
        Subscription subscription = new InterfaceManager().addMemberDynamicFabulous(requst, new ResultResponseListener<AddMemberDynamicFabulousResponse>() {
            @Override
            public void success(AddMemberDynamicFabulousResponse data, String code, String message, String type) {
                if(!TextUtils.isEmpty(data.getFabulousCount())){
                    item.setLikeCount(data.getFabulousCount());
                }
                if(!TextUtils.isEmpty(data.getTallyModel())){
                    if("1".equals(data.getTallyModel())){
                        ToastUtil.showToast("点赞成功");
                        item.setLikeStatus("1");
                    }else if("0".equals(data.getTallyModel())){
                        ToastUtil.showToast("取消点赞");
                        item.setLikeStatus("0");
                    }
                }
                adapter.set(position, item);
            }

            @Override
            public void fialed(String message, String token, boolean isEmpty) {
            }
        });
        addSubscription(subscription);

    }

    /**
     * Cancels a shop collection with remind type "3". callback_delete hides the progress indicator
     * and, on success, reloads the feed.
     */
    private void deleteShopRemindSale(String remindId) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        DelRemindSaleRequest request = new DelRemindSaleRequest(memberId, remindId + "", "3");
        Subscription subscription = new InterfaceManager().deleteRemindSale(request, callback_delete);
        addSubscription(subscription);
    }

    /**
     * Adds a shop collection with remind type "3" and reloads the feed on success.
     */
    private void addRemindSale(String remindId) {//添加
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AddRemindSaleRes requst = new AddRemindSaleRes();
        requst.setRemindType("3");
        requst.setMemberId(memberId);
        requst.setRemindId(remindId);
        new InterfaceManager().addRemindSale(requst, new ResultResponseListener<String>() {
            @Override
            public void success(String data, String code, String message, String pass) {
                ToastUtil.showToast( "收藏成功");
                hideProgress();
                refreshData();
            }

            @Override
            public void fialed(String message, String ret, boolean pass) {
                closeProgress();
                ToastUtil.showToast( "收藏失败");
            }
        });
    }

    /**
     * 接收或屏蔽好友动态
     */
    private void updateShieldingDynamics(String shieldingDynamics, String friendMemberId) {
        // The request carries only the two member ids. The success toast follows the reply's
        // shieldingDynamics value, and the argument only selects the failure message. The feed
        // reloads after success.
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberAttentionRequest requst = new UpdateMemberAttentionRequest();
        requst.setFriendMemberId(friendMemberId);
        requst.setMemberId(memberId);
        Subscription subscription = new InterfaceManager().updateShieldingDynamics(requst, new ResultResponseListener<UpdateMchtShieldingDynamicsResponse>() {
            @Override
            public void success(UpdateMchtShieldingDynamicsResponse data, String code, String message, String type) {
                hideProgress();
                if (data != null && !TextUtils.isEmpty(data.getShieldingDynamics())) {
                    if (data.getShieldingDynamics().equals("0")) {
                        ToastUtil.showToast("已接收好友动态，可前往好友列表设置");//取消屏蔽
                    } else if (data.getShieldingDynamics().equals("1")) {
                        ToastUtil.showToast("已屏蔽好友动态，可前往好友列表设置");
                    }
                }
                refreshData();
            }
            @Override
            public void fialed(String message, String token, boolean isEmpty) {
                hideProgress();
                if (!TextUtils.isEmpty(shieldingDynamics)) {
                    if (shieldingDynamics.equals("0")) {
                        ToastUtil.showToast("屏蔽好友动态失败");
                    } else if (shieldingDynamics.equals("1")) {
                        ToastUtil.showToast("接收好友动态失败");
                    }
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * 接收或屏蔽店铺动态
     */
    private void updateMchtShieldingDynamics(String shieldingDynamics, String mchtId) {
        // Same pattern for a shop. The request carries the member id, the shop id and "3"; the
        // success toast follows the reply's value, and the argument only selects the failure
        // message. The feed reloads after success.
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMchtShieldingDynamicsRequest requst = new UpdateMchtShieldingDynamicsRequest(memberId, mchtId, "3");
        Subscription subscription = new InterfaceManager().updateMchtShieldingDynamics(requst, new ResultResponseListener<UpdateMchtShieldingDynamicsResponse>() {
            @Override
            public void success(UpdateMchtShieldingDynamicsResponse data, String code, String message, String type) {
                hideProgress();
                if (data != null && !TextUtils.isEmpty(data.getShieldingDynamics())) {
                    if (data.getShieldingDynamics().equals("0")) {
                        ToastUtil.showToast("已接收店铺动态，可前往收藏列表设置");//取消屏蔽
                    } else if (data.getShieldingDynamics().equals("1")) {
                        ToastUtil.showToast("已屏蔽店铺动态，可前往收藏列表设置");
                    }
                }
                refreshData();
            }

            @Override
            public void fialed(String message, String token, boolean isEmpty) {
                hideProgress();
                if (!TextUtils.isEmpty(shieldingDynamics)) {
                    if (shieldingDynamics.equals("0")) {
                        ToastUtil.showToast("屏蔽店铺动态失败");
                    } else if (shieldingDynamics.equals("1")) {
                        ToastUtil.showToast("接收店铺动态失败");
                    }
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * followStatus 1-取消关注 3-关注
     *
     * @param followStatus
     * @param friendMemberId
     */
    public void updateMemberAttention(String followStatus, String friendMemberId) {
        // The request carries only the two member ids. On success the toast follows the reply's
        // followStatus: "3" gives one message and anything else the other. followStatus only
        // selects the failure message, and the feed reloads after success.
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberAttentionRequest requst = new UpdateMemberAttentionRequest();
        requst.setFriendMemberId(friendMemberId);
        requst.setMemberId(memberId);
        Subscription subscription = new InterfaceManager().updateMemberAttention(requst, new ResultResponseListener<UpdateMemberAttentionResponse>() {
            @Override
            public void success(UpdateMemberAttentionResponse data, String code, String message, String type) {
                closeProgress();
                if (data != null && !TextUtils.isEmpty(data.getFollowStatus())) {
                    if (data.getFollowStatus().equals("3")) {
                        ToastUtil.showToast( "取消关注");
                    } else {
                        ToastUtil.showToast( "关注成功");
                    }
                }
                refreshData();
            }

            @Override
            public void fialed(String message, String token, boolean isEmpty) {
                closeProgress();
                if (!TextUtils.isEmpty(followStatus)) {
                    if (followStatus.equals("3")) {
                        ToastUtil.showToast( "关注失败");
                    } else {
                        ToastUtil.showToast( "取消失败");
                    }
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * Deletes one of the member's dynamics through updateMemberDynamic, then reloads the feed from
     * page 0 on success.
     */
    private void deleteDynamics(String dynamicId) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberDynamicRequest requst = new UpdateMemberDynamicRequest(memberId, dynamicId);
        Subscription subscription = new InterfaceManager().updateMemberDynamic(requst, new ResultResponseListener<String>() {
            @Override
            public void success(String data, String code, String message, String type) {
                closeProgress();
                ToastUtil.showToast( "删除成功");
                refreshData();
            }

            @Override
            public void fialed(String message, String token, boolean isEmpty) {
                closeProgress();
                ToastUtil.showToast( "删除失败");
            }
        });
        addSubscription(subscription);
    }

    /**
     * 查询好友关注状态，设置操作弹窗中的选项
     *
     * @param friendMemberId
     */

    private void hasFocusOnFriends(String friendMemberId) {
        // Called right after dynamicOperateClick has created the dialog, so the field is already
        // set when the reply arrives. Not following, following while receiving, and following
        // while shielding each select a different set of options. A failure closes the dialog.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HasFocusOnFriendsRequest requst = new HasFocusOnFriendsRequest(memberId, friendMemberId);
        Subscription subscription = new InterfaceManager().hasFocusOnFriends(requst, new ResultResponseListener<HasFocusOnFriendsResponse>() {
            @Override
            public void success(HasFocusOnFriendsResponse data, String code, String message, String type) {
                if ("0".equals(data.getHasFocusOnFriends())) {//不关注
                    dynamicOperationsBottomDialog.initDynamicVisiable(false, false, false, true,false, false, false);
                } else if ("0".equals(data.getShieldingDynamics())) {//取消屏蔽状态/接收
                    dynamicOperationsBottomDialog.initDynamicVisiable(true, false, true, false, false,false, false);
                } else {//屏蔽后状态
                    dynamicOperationsBottomDialog.initDynamicVisiable(false, true, true, false, false, false, false);
                }
            }

            @Override
            public void fialed(String message, String token, boolean isEmpty) {
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
            }
        });
        addSubscription(subscription);
    }

    private void hasCollectionMcht(String mchtId) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Same for a shop, with collection type "3". Not collected, collected and receiving, or
        // collected and shielded selects the option set, and a failure closes the dialog.
        HasCollectionMchtRequest requst = new HasCollectionMchtRequest(memberId, mchtId, "3");
        Subscription subscription = new InterfaceManager().hasCollectionMcht(requst, new ResultResponseListener<HasCollectionMchtResponse>() {
            @Override
            public void success(HasCollectionMchtResponse data, String code, String message, String type) {
                if ("0".equals(data.getHasCollectionMcht())) {//未收藏
                    dynamicOperationsBottomDialog.initDynamicVisiable(false, false, false, false,false,false, true);
                } else if ("0".equals(data.getShieldingDynamics())) {//取消屏蔽状态
                    dynamicOperationsBottomDialog.initDynamicVisiable(true, false, false, false,false,true, false);
                } else {//屏蔽后状态
                    dynamicOperationsBottomDialog.initDynamicVisiable(false, true, false, false,false ,true, false);
                }
            }

            @Override
            public void fialed(String message, String token, boolean isEmpty) {
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
            }
        });
        addSubscription(subscription);
    }
    /**
     * Shared by deleteShopRemindSale. Success and failure both hide the progress indicator, and
     * success also reloads the feed.
     */
    ResultResponseListener callback_delete = new ResultResponseListener() {

        @Override
        public void success(Object data, String code, String message, String pass) {
            ToastUtil.showToast( "取消收藏");
            hideProgress();
            refreshData();
        }

        @Override
        public void fialed(String resultCode, String resultMsg, boolean code) {
            hideProgress();
            ToastUtil.showToast( "取消收藏失败");
        }
    };

    /**
     * Statistics identity for this page. The column and page types come from StatisticalConstants,
     * the value and shop ids are empty, and the column id is null.
     */
    @Override
    protected String getColumnType() {
        return StatisticalConstants.COLUMN_TYPE_MINE;
    }

    @Override
    protected String getPageType() {
        return StatisticalConstants.PAGE_TYPE_MINE;
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getColumnId() {
        return null;
    }
}
