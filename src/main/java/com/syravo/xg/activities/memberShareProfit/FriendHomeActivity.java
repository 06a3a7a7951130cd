/*
 * Shows one member's home page: a profile header row and a paged list of that member's posts, with
 * follow, like, forward and per-post menu actions. initView reads the friend id, sets up the views
 * and listeners, then starts getDetail. When getDetail finishes, on success or failure, it starts
 * getList. Scrolling swaps the nav bar between a transparent and a white style, and item clicks
 * from the adapter either open other screens or send network requests. The follow state is kept in
 * noticeStatus and broadcast over EventBus when the screen is destroyed, and matching EventBus
 * events from elsewhere update it here.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.FriendHomeAdapter;
import com.syravo.xg.interfaces.DynamicInfoAdapterClickListener;
import com.syravo.xg.interfaces.DynamicOperationsListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.SharePlatformListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.FriendHomeTopBean;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.AddMemberDynamicForwardRequest;
import com.syravo.xg.network.models.requests.GetMemberDynamicDtlRequest;
import com.syravo.xg.network.models.requests.GetMemberDynamicListRequest;
import com.syravo.xg.network.models.requests.HasFocusOnFriendsRequest;
import com.syravo.xg.network.models.requests.UpdateMemberAttentionRequest;
import com.syravo.xg.network.models.requests.UpdateMemberDynamicRequest;
import com.syravo.xg.network.models.responses.AddMemberDynamicFabulousResponse;
import com.syravo.xg.network.models.responses.AddMemberDynamicForwardResponse;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicDtlResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemProductResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicListResponse;
import com.syravo.xg.network.models.responses.HasFocusOnFriendsResponse;
import com.syravo.xg.network.models.responses.UpdateMchtShieldingDynamicsResponse;
import com.syravo.xg.network.models.responses.UpdateMemberAttentionResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.DynamicOperationsBottomDialog;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendHomeActivity extends BaseActivity {

    NavBar2 mNavbar;
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    LinearLayout llNotice;
    TextView tvNotice;
    ImageView ivNoticeAdd;
    private FriendHomeAdapter adapter;
    private DynamicOperationsBottomDialog dynamicOperationsBottomDialog;
    private SharePlatformDialog sharePlatformDialog;
    /**
     * Zero-based page index sent as currentPage. Pull-to-refresh resets it to 0, load-more adds 1,
     * and a failed load of a later page takes the 1 back off.
     */
    private int CURTURPAGE = 0;
    /**
     * Page size the server reports. getList replaces it with the value parsed from
     * operationResult, so 10 only holds until the first list response.
     */
    private int pageSize = 10;
    /**
     * Despite the name, this is the number of rows in the last page received. A value below
     * pageSize marks the end of the list.
     */
    private int totalPage = 0;
    /**
     * Scratch list that is filled and then handed to the adapter. It is cleared before each use,
     * so it only holds the rows of the latest response.
     */
    List<Object> objects = new ArrayList<>();
    /**
     * 1 while dark status bar text is set, 0 while light text is set. It lets setScrollY skip
     * repeat StatusBarUtil calls on every scroll event.
     */
    int showStatusColor = 1;
    private String friendId = "";
    LinearLayoutManager linearLayoutManager;
    /**
     * Copied from the detail response. "1" shows the follow button. "0" is treated as the user's
     * own page: the title reads as "my page" and the post menu offers only its fifth option.
     */
    String attentionButton;
    /**
     * "1" when followed, "0" when not, and empty until the detail response or a follow change
     * arrives. It is the status posted in onDestroy.
     */
    String noticeStatus = "";
    boolean isTopEmpty = false;

    /**
     * Must run after the view fields are assigned, because defaultView calls mNavbar and
     * mAutoLoadRecycler directly. The friend id is read first, so every later request carries it.
     */
    void initView() {
        friendId = getIntent().getStringExtra("friend_id");
        defaultView();
        initEvent();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the content draw under a transparent status bar with dark text, and gives the nav bar
     * its transparent style (white back icon, no title) to match the header row. It then attaches
     * the adapter and layout manager, which setScrollY later queries.
     */
    private void defaultView() {
        // The window flag changes only apply above KITKAT. setStatusBarColor needs LOLLIPOP, hence
        // the nested check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        //设置状态栏文字标题图标颜色
        StatusBarUtil.setStatusTextColor(true, FriendHomeActivity.this, true);

        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                FriendHomeActivity.this.finish();
            }
        });
        mNavbar.setMiddleTitle("");
        mNavbar.setTitleTextColor(getResources().getColor(R.color.white));
        mNavbar.setTopBackGround(R.color.transparent);

        adapter = new FriendHomeAdapter(adapterClickListener);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mAutoLoadRecycler.setLayoutManager(linearLayoutManager);
        mAutoLoadRecycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hooks up pull-to-refresh, load-more and scroll callbacks on the recycler. Refresh reloads
     * the detail and the list, while load-more fetches only the next list page.
     */
    private void initEvent() {
        //刷新和加载事件
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // A refresh restarts from the detail call, so the header and first page are
                // rebuilt together.
                CURTURPAGE = 0;
                initData();
            }

            @Override
            public void onLoadMoreBegin() {
                // Example: pageSize 10 and a last page of 7 rows means 7 < 10, so load-more only
                // marks everything loaded. With 10 rows, CURTURPAGE goes from 0 to 1 and getList
                // fetches that page.
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    CURTURPAGE += 1;
                    getList();
                }
            }

            @Override
            public void setScrollY(float f) {
                if (null != linearLayoutManager) {
                    // Decides the bar style from the first visible row's view type. Type 3
                    // switches to the transparent bar with light status text, type 1 switches to
                    // the white bar with dark text, and any other type leaves both as they are.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    if (3 == adapter.getItemViewType(position)) {
                        initTitleChange(false);
                        if (showStatusColor == 1) {
                            StatusBarUtil.setStatusTextColor(false, FriendHomeActivity.this, false);
                            showStatusColor = 0;
                        }
                    } else if (1 == adapter.getItemViewType(position)) {
                        initTitleChange(true);
                        //改变图标颜色
                        if (showStatusColor == 0) {
                            StatusBarUtil.setStatusTextColor(true, FriendHomeActivity.this, true);
                            showStatusColor = 1;
                        }
                    }
                }
            }
        });
    }

    /**
     * Loading always starts with the detail call. The list request is chained from its callbacks,
     * so the header is placed before the first page.
     */
    public void initData() {
        getDetail();
    }

    /**
     * The true branch gives a white bar with dark icons and a title. The false branch restores the
     * transparent bar, white text and no title used over the header row. It returns early if the
     * nav bar is not bound yet.
     */
    public void initTitleChange(boolean showTitle) {
        if (mNavbar == null) return;
        if (showTitle) {
            mNavbar.setRightTxtColor(getResources().getColor(R.color.color_333333));
            mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
            mNavbar.setTopBackGround(R.color.white);
            mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
            // The title depends on attentionButton. It reads as the user's own page only for "0",
            // and as a friend's page for anything else, including before the detail response
            // arrives.
            if (!TextUtils.isEmpty(attentionButton)&&"0".equals(attentionButton)){
                mNavbar.setMiddleTitle("我的主页");
            } else {
                mNavbar.setMiddleTitle("好友主页");
            }

        } else {
            mNavbar.setRightTxtColor(getResources().getColor(R.color.white));
            mNavbar.setTitleTextColor(getResources().getColor(R.color.white));
            mNavbar.setTopBackGround(R.color.transparent);
            mNavbar.setLeftMenuIcon(R.drawable.back_icon);
            mNavbar.setMiddleTitle("");
        }
    }

    /**
     * Only the follow button is handled. It passes 0, which makes no failure toast appear, because
     * updateMemberAttention uses that argument only to pick a failure message.
     */
    public void clickmethod(View view) {
        switch (view.getId()) {
            case R.id.ll_notice:
                updateMemberAttention(0);
        }
    }

    /**
     * Receives clicks from the adapter. Most handlers act only when the item is a
     * GetMemberDynamicItemResponse, so header and EmptyPage rows are ignored. fanClick and
     * noticeClick are exceptions: both open the same followers/following screen for friendId.
     */
    DynamicInfoAdapterClickListener adapterClickListener = new DynamicInfoAdapterClickListener<Object>() {

        @Override
        public void setOnTopShop(int adapterPositions, Object obj) {
            if (obj instanceof GetMemberDynamicItemResponse) {
                GetMemberDynamicItemResponse data = (GetMemberDynamicItemResponse) obj;
                Intent intent = new Intent(getActivity(), MechatActivity_.class);
                intent.putExtra("mchtId", data.getMchtId());
                startActivity(intent);
            }

        }

        @Override
        public void setTopClick(int adapterPositions, Object obj) {

            if (obj instanceof GetMemberDynamicItemResponse) {
                GetMemberDynamicItemResponse data = (GetMemberDynamicItemResponse) obj;
                Intent intent = new Intent(getActivity(), DynamicShopDetailActivity_.class);
                intent.putExtra("dynamic_type", "2");
                intent.putExtra("dynamic_friend_id", data.getId());
                startActivity(intent);
            }

        }

        @Override
        public void likeClick(int adapterPositions, Object obj) {
            if (obj instanceof GetMemberDynamicItemResponse) {
                GetMemberDynamicItemResponse data = (GetMemberDynamicItemResponse) obj;
                addMemberDynamicFabulous(adapterPositions, data);

            }
        }

        @Override
        public void forwardClick(int adapterPositions, Object obj) {
            if (obj instanceof GetMemberDynamicItemResponse) {
                GetMemberDynamicItemResponse data = (GetMemberDynamicItemResponse) obj;
                // The share dialog is created once and reused. Later clicks only refresh its
                // parameters and reopen it if it is hidden.
                if (sharePlatformDialog == null) {
                    sharePlatformDialog = new SharePlatformDialog(getActivity(), sharePlatformListener);
                    sharePlatformDialog.show();
                    sharePlatformDialog.initShareVisiable(true, false, false, true, false, false);
                    sharePlatformDialog.setShareTitle("分享动态");
                    sharePlatformDialog.setSaveWeichatText("微信");
                }

                // The share image is the first product's picture if the post has products,
                // otherwise the cover picture, otherwise an empty string.
                String pic = "";
                if (data != null) {
                    if (data.getProductList() != null && data.getProductList().size() > 0) {
                        pic = data.getProductList().get(0).getProductPic();
                    } else if (!TextUtils.isEmpty(data.getCoverPic())) {
                        pic = data.getCoverPic();
                    }
                }
                // Integer.valueOf throws NumberFormatException if getXcxShareType is null or not
                // numeric. The row position and the item are passed along so that xinggouDynamic
                // can forward the post and update that row.
                sharePlatformDialog.setParam(data.getContent(), data.getContent(), data.getShareUrl(), pic, data.getOriginalId(), data.getWxPath(), Integer.valueOf(data.getXcxShareType()), "", adapterPositions, null, data);
                if (!sharePlatformDialog.isShowing()) {
                    sharePlatformDialog.show();
                }
            }
        }

        @Override
        public void productClick(int adapterPositions, List<GetMemberDynamicItemProductResponse> obj) {
            // Here adapterPositions is an index into the post's product list, not a recycler
            // position.
            GetMemberDynamicItemProductResponse data = obj.get(adapterPositions);
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", data.getProductId());
            startActivity(intent);
        }

        @Override
        public void fanClick(int adapterPositions, Object obj) {
            Intent intent = new Intent(FriendHomeActivity.this, OthersNoticeAndFanActivity_.class);
            intent.putExtra("friend_id", friendId);
            startActivity(intent);
        }

        @Override
        public void noticeClick(int adapterPositions, Object obj) {
            Intent intent = new Intent(FriendHomeActivity.this, OthersNoticeAndFanActivity_.class);
            intent.putExtra("friend_id", friendId);
            startActivity(intent);
        }

        @Override
        public void dynamicOperateClick(int adapterPositions, Object obj) {
            if (obj instanceof GetMemberDynamicItemResponse) {

                // The bottom menu is built once and reused. Each click rebinds it to the tapped
                // row and installs a new listener.
                if (dynamicOperationsBottomDialog == null) {
                    dynamicOperationsBottomDialog = new DynamicOperationsBottomDialog(getActivity());
                    dynamicOperationsBottomDialog.show();
                }
                final DynamicOperationsListener itemListener = getDynamicOperationsListener();
                dynamicOperationsBottomDialog.setParam(adapterPositions, null, (GetMemberDynamicItemResponse) obj);
                dynamicOperationsBottomDialog.setDynamicOperationsListener(itemListener);
                if (!dynamicOperationsBottomDialog.isShowing()) {
                    dynamicOperationsBottomDialog.show();
                }
                // On the user's own page only the fifth option is shown, for example delete.
                // Otherwise visibility waits on hasFocusOnFriends, so the options change after the
                // menu is already on screen.
                if (!TextUtils.isEmpty(attentionButton) && "0".equals(attentionButton)) {
                    dynamicOperationsBottomDialog.initDynamicVisiable(false, false, false, false, true, false, false);
                } else {
                    hasFocusOnFriends();
                }
            }
        }

    };

    /**
     * Requests page CURTURPAGE of the friend's posts. The progress indicator is closed in both
     * callbacks, and both return early if the recycler is gone.
     */
    public void getList() {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetMemberDynamicListRequest request = new GetMemberDynamicListRequest();
        request.setFriendMemberId(friendId);
        request.setMemberId(memberId);
        request.setCurrentPage(String.valueOf(CURTURPAGE));
        addSubscription(new InterfaceManager().getMemberDynamicList(request, new ResultResponseListener<GetMemberDynamicListResponse>() {
            @Override
            public void success(GetMemberDynamicListResponse data, String operationResult, String message, String extendValue) {
                closeProgress();
                if (mAutoLoadRecycler == null) {
                    return;
                }
                mAutoLoadRecycler.refreshCompleted();
                objects.clear();
                // An EmptyPage row is added only when the first page has no rows. An empty later
                // page just ends paging through the totalPage check.
                if (CURTURPAGE == 0 && data.getDataList().size() == 0) {
                    objects.add(new EmptyPage());
                }
                objects.addAll(data.getDataList());
                adapter.addAllNotUpdate(objects);
                // operationResult carries the page size. For example, "10" with 4 rows gives
                // totalPage 4, and since 4 < 10 the list is marked fully loaded. A non-numeric
                // value would make Integer.valueOf throw.
                pageSize = Integer.valueOf(operationResult);
                totalPage = data.getDataList().size();
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                }
            }

            @Override
            public void fialed(String operationResult, String message, boolean isNetError) {
                closeProgress();
                if (mAutoLoadRecycler == null) {
                    return;
                }
                // A failure on the first page clears the adapter and shows the empty page. A
                // failure on a later page undoes the increment, so the next load-more asks for the
                // same page again.
                if (CURTURPAGE == 0) {
                    objects.clear();
                    adapter.clear();
                    objects.add(new EmptyPage());
                    adapter.addAllNotUpdate(objects);
                } else {
                    CURTURPAGE -= 1;
                }
                mAutoLoadRecycler.refreshCompleted();
            }
        }));
    }

    /**
     * Loads the friend's profile and relationship flags, fills the follow button and header row,
     * then chains into getList. It always resets the adapter before the list arrives.
     */
    public void getDetail() {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetMemberDynamicDtlRequest request = new GetMemberDynamicDtlRequest();
        request.setFriendMemberId(friendId);
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().getMemberDynamicDtl(request, new ResultResponseListener<GetMemberDynamicDtlResponse>() {
            @Override
            public void success(GetMemberDynamicDtlResponse data, String operationResult, String message, String extendValue) {
                closeProgress();
                if (mAutoLoadRecycler == null) {
                    return;
                }
                // Stored for initTitleChange and dynamicOperateClick, which need it after this
                // callback has returned.
                attentionButton = data.getAttentionButton();
                if ("1".equals(data.getAttentionButton())) {
                    llNotice.setVisibility(View.VISIBLE);
                } else {
                    llNotice.setVisibility(View.GONE);
                }
                // Only "1" counts as followed. Any other status, including null, shows the red
                // follow button with the add icon.
                if ("1".equals(data.getAttentionStatus())) {
                    noticeStatus = "1";
                    tvNotice.setText("取消关注");
                    tvNotice.setTextColor(getResources().getColor(R.color.color_ff999999));
                    ivNoticeAdd.setVisibility(View.GONE);
                } else {
                    noticeStatus = "0";
                    tvNotice.setText("关注");
                    tvNotice.setTextColor(getResources().getColor(R.color.color_ff5050));
                    ivNoticeAdd.setVisibility(View.VISIBLE);
                }
                // The header row goes in first, so it sits at position 0 before getList adds the
                // posts. deleteDynamics relies on this.
                objects.clear();
                adapter.clear();
                FriendHomeTopBean friendHomeTopBean = new FriendHomeTopBean();
                friendHomeTopBean.setFan(data.getFansCount());
                friendHomeTopBean.setName(data.getMemberNick());
                friendHomeTopBean.setIsVip(data.getIsSvip());
                friendHomeTopBean.setGender(data.getSexType());
                friendHomeTopBean.setNotice(data.getAttentionCount());
                friendHomeTopBean.setPic(data.getMemberPic());
                objects.add(friendHomeTopBean);
                adapter.addAllNotUpdate(objects);
                getList();
            }

            @Override
            public void fialed(String operationResult, String message, boolean isNetError) {
                closeProgress();
                if (mAutoLoadRecycler == null) {
                    return;
                }
                if (llNotice != null) {
                    llNotice.setVisibility(View.GONE);
                }
                // On failure the follow button is hidden and the white titled bar is forced,
                // because no header row is added to sit behind a transparent bar.
                initTitleChange(true);
                // The list still loads when the detail call fails. No header row is added and the
                // adapter is cleared so the list starts from an empty state.
                objects.clear();
                adapter.clear();
                getList();
            }
        }));
    }


    /**
     * 点击菜单选项
     */
    private DynamicOperationsListener getDynamicOperationsListener() {
        // Every option dismisses the menu before acting. Receiving and blocking the friend's posts
        // share updateShieldingDynamics, and follow and unfollow share updateMemberAttention with
        // codes 1 and 2.
        DynamicOperationsListener dynamicOperationsListener = new DynamicOperationsListener() {

            @Override
            public void reciveDynamic(int adapterPositions, String itemId, String value) {
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                updateShieldingDynamics(false);
            }


            @Override
            public void shieldingDynamic(int adapterPositions, String itemId, String value) {
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                updateShieldingDynamics(true);
            }

            @Override
            public void unfollow(int adapterPositions, String itemId) {
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                updateMemberAttention(2);
            }

            @Override
            public void deleteDynamic(int adapterPositions, String itemId) {
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                deleteDynamics(adapterPositions, itemId);
            }

            // The collection options only close the menu and send no request.
            @Override
            public void cancelCollection(int adapterPositions, String itemId) {
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
            }

            @Override
            public void follow(int adapterPositions, String itemId) {
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
                updateMemberAttention(1);
            }

            @Override
            public void collection(int adapterPositions, String itemId) {
                if (dynamicOperationsBottomDialog != null) {
                    dynamicOperationsBottomDialog.dismiss();
                }
            }
        };
        return dynamicOperationsListener;
    }

    /**
     * Each handled share first dismisses the share dialog. The two WeChat paths go through Tool,
     * the in-app forward goes to addMemberDynamicForward, and the remaining callbacks do nothing.
     */
    SharePlatformListener sharePlatformListener = new SharePlatformListener() {
        @Override
        public void wechatShare(String title, String desc, String url, String imageUrl, String gioName, String appPath, int xcx_share_type, String xcx_img_url) {
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            Tool.shareWechatMiniprogram(title, desc, url, imageUrl, gioName, appPath, xcx_share_type, xcx_img_url);
        }

        @Override
        public void wechatFriendShare(String title, String desc, String url, String imageUrl) {
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            Tool.shareWechatMomentsWebPage(title, desc, url, imageUrl);
        }

        @Override
        public void qqShare(String title, String desc, String url, String imageUrl) {

        }

        @Override
        public void weiboShare(String title, String desc, String url, String imageUrl) {

        }

        @Override
        public void xinggouDynamic(int adapterPositions, GetMchtShopDynamicListItemResponse obj2, GetMemberDynamicItemResponse data) {
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            addMemberDynamicForward(adapterPositions, data);
        }

        @Override
        public void saveLocalShare() {

        }
    };

    /**
     * Forwards the post inside the app as type "1". On success it updates the forward count when
     * the server returns one and rebinds the row at adapterPosition. Failures are silent.
     */
    public void addMemberDynamicForward(int adapterPosition, GetMemberDynamicItemResponse data) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AddMemberDynamicForwardRequest request = new AddMemberDynamicForwardRequest();
        request.setType("1");
        request.setMemberDynamicId(data.getId());
        request.setMchtShopDynamicId(data.getMchtShopDynamicId());
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().addMemberDynamicForward(request, new ResultResponseListener<AddMemberDynamicForwardResponse>() {
            @Override
            public void success(AddMemberDynamicForwardResponse result, String code, String message, String extra) {
                // An empty count keeps the old value, but the row is still rebound and the success
                // toast still shows.
                if (!TextUtils.isEmpty(result.getForwardCount())) {
                    data.setForwardCount(result.getForwardCount());
                }
                adapter.set(adapterPosition, data);
                ToastUtil.showToast("转发成功");
            }

            @Override
            public void fialed(String code, String message, boolean isNetError) {
            }
        }));
    }

    /**
     * Likes or unlikes a post. The server decides which, and getTallyModel reports the result: "1"
     * means liked, "0" means unliked. Any other value updates only the count. Failures are silent.
     */
    public void addMemberDynamicFabulous(int adapterPosition, GetMemberDynamicItemResponse data) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AddMemberDynamicForwardRequest request = new AddMemberDynamicForwardRequest();
        request.setType("1");
        request.setMemberDynamicId(data.getId());
        request.setMchtShopDynamicId(data.getMchtShopDynamicId());
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().addMemberDynamicFabulous(request, new ResultResponseListener<AddMemberDynamicFabulousResponse>() {
            @Override
            public void success(AddMemberDynamicFabulousResponse result, String code, String message, String extra) {
                if (!TextUtils.isEmpty(result.getFabulousCount())) {
                    data.setLikeCount(result.getFabulousCount());
                }
                if (!TextUtils.isEmpty(result.getTallyModel())) {
                    if ("1".equals(result.getTallyModel())) {
                        ToastUtil.showToast("点赞成功");
                        data.setLikeStatus("1");
                    } else if ("0".equals(result.getTallyModel())) {
                        ToastUtil.showToast("取消点赞");
                        data.setLikeStatus("0");
                    }
                }
                adapter.set(adapterPosition, data);
            }

            @Override
            public void fialed(String code, String message, boolean isNetError) {
            }
        }));
    }


    /**
     * Deletes the post by id and removes its row on success.
     */
    private void deleteDynamics(int adapterPositions, String id) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberDynamicRequest request = new UpdateMemberDynamicRequest(memberId, id);
        addSubscription(new InterfaceManager().updateMemberDynamic(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String code, String message, String extra) {
                closeProgress();
                ToastUtil.showToast("删除成功");
                adapter.remove(adapterPositions);
                // If only one row remains (the header placed by getDetail), an EmptyPage row is
                // appended so the list does not look blank.
                if (adapter.size() == 1) {
                    adapter.add(new EmptyPage());
                }
            }

            @Override
            public void fialed(String code, String message, boolean isNetError) {
                closeProgress();
                ToastUtil.showToast("删除失败");
            }
        }));
    }

    /**
     * 关注或取消关注好友
     */
    public void updateMemberAttention(int wd) {
        // The request carries only the two member ids, so the same call serves follow and
        // unfollow. The response's followStatus sets the new state, and wd only picks the failure
        // toast.
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberAttentionRequest request = new UpdateMemberAttentionRequest();
        request.setFriendMemberId(friendId);
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().updateMemberAttention(request, new ResultResponseListener<UpdateMemberAttentionResponse>() {
            @Override
            public void success(UpdateMemberAttentionResponse result, String code, String message, String extra) {
                closeProgress();
                // Follow status "1" or "2" both count as followed. Example: "2" sets noticeStatus
                // to "1" and shows the grey unfollow label.
                if ("1".equals(result.getFollowStatus()) || "2".equals(result.getFollowStatus())) {
                    noticeStatus = "1";
                    tvNotice.setText("取消关注");
                    tvNotice.setTextColor(getResources().getColor(R.color.color_ff999999));
                    ivNoticeAdd.setVisibility(View.GONE);
                    ToastUtil.showToast("关注成功");
                } else {
                    noticeStatus = "0";
                    tvNotice.setText("关注");
                    tvNotice.setTextColor(getResources().getColor(R.color.color_ff5050));
                    ivNoticeAdd.setVisibility(View.VISIBLE);
                    ToastUtil.showToast("取消关注");
                }
            }

            @Override
            public void fialed(String code, String message, boolean isNetError) {
                closeProgress();
                // wd 0, which comes from the header button, produces no failure toast.
                if (wd == 2) {
                    ToastUtil.showToast("取消关注失败");
                } else if (wd == 1) {
                    ToastUtil.showToast("关注失败");
                }
            }
        }));
    }

    /**
     * Asks the server to change whether the friend's posts are received. The success toast follows
     * the returned getShieldingDynamics ("0" received, "1" blocked), not the status argument.
     */
    private void updateShieldingDynamics(final boolean status) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberAttentionRequest request = new UpdateMemberAttentionRequest();
        request.setFriendMemberId(friendId);
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().updateShieldingDynamics(request, new ResultResponseListener<UpdateMchtShieldingDynamicsResponse>() {
            @Override
            public void success(UpdateMchtShieldingDynamicsResponse result, String code, String message, String extra) {
                closeProgress();
                if (result != null && !TextUtils.isEmpty(result.getShieldingDynamics())) {
                    if (result.getShieldingDynamics().equals("0")) {
                        ToastUtil.showToast("已接收好友动态，可前往好友列表设置");
                    } else if (result.getShieldingDynamics().equals("1")) {
                        ToastUtil.showToast("已屏蔽好友动态，可前往好友列表设置");
                    }
                }
            }

            @Override
            public void fialed(String code, String message, boolean isNetError) {
                closeProgress();

                // status is used only here, to word the failure message for the option the user
                // picked.
                if (status) {
                    ToastUtil.showToast("屏蔽好友动态失败");
                } else {
                    ToastUtil.showToast("接收好友动态失败");
                }
            }
        }));
    }

    /**
     * Fetches the relationship so the already-open menu shows the matching options. A failure
     * closes the menu.
     */
    private void hasFocusOnFriends() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HasFocusOnFriendsRequest request = new HasFocusOnFriendsRequest(memberId, friendId);
        addSubscription(new InterfaceManager().hasFocusOnFriends(request, new ResultResponseListener<HasFocusOnFriendsResponse>() {
            @Override
            public void success(HasFocusOnFriendsResponse result, String code, String message, String extra) {
                // Checks run in order. Not following shows only the fourth option. Following with
                // posts received shows the first and third. Otherwise the second and third are
                // shown.
                if ("0".equals(result.getHasFocusOnFriends())) {
                    dynamicOperationsBottomDialog.initDynamicVisiable(false, false, false, true, false, false, false);
                } else if ("0".equals(result.getShieldingDynamics())) {
                    dynamicOperationsBottomDialog.initDynamicVisiable(true, false, true, false, false, false, false);
                } else {
                    dynamicOperationsBottomDialog.initDynamicVisiable(false, true, true, false, false, false, false);
                }
            }

            @Override
            public void fialed(String code, String message, boolean isNetError) {
                if(dynamicOperationsBottomDialog!= null){
                    dynamicOperationsBottomDialog.dismiss();
                }

            }
        }));
    }

    @Override
    public void onDestroy() {
        // Posts the final follow state for this friend before teardown, so other screens can sync
        // without a reload.
        EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_MY_FRIEND_STATUS, friendId,noticeStatus));
        super.onDestroy();
    }
    @Subscribe
    public void refreshDataNotice(EventBusNormal eventBusNormal) {
        // Applies a follow change made elsewhere. It acts only when the event type is "0012", the
        // message equals this friendId, and the status is non-empty. A status of "1" means
        // followed and anything else means not followed. The null checks allow the event to arrive
        // before the views are bound.
        if (eventBusNormal.getType().equals("0012")&& !TextUtils.isEmpty(eventBusNormal.getMessage())&& !TextUtils.isEmpty(eventBusNormal.getStatus())) {
            if(eventBusNormal.getMessage().equals(friendId)){
                if("1".equals(eventBusNormal.getStatus())){
                    noticeStatus = "1";
                    if(tvNotice!= null){
                        tvNotice.setText("取消关注");
                        tvNotice.setTextColor(getResources().getColor(R.color.color_ff999999));
                    }
                    if(ivNoticeAdd!= null){
                        ivNoticeAdd.setVisibility(View.GONE);
                    }
                }else{
                    noticeStatus = "0";
                    if(tvNotice!= null){
                        tvNotice.setText("关注");
                        tvNotice.setTextColor(getResources().getColor(R.color.color_ff5050));
                    }
                    if(ivNoticeAdd!= null){
                        ivNoticeAdd.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
