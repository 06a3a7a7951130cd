/*
 * Shows a paged, pull-to-refresh list of the member's follow relations, either the member's own
 * friends or another member's fans, and lets each row be acted on from a right-side swipe menu.
 * initView reads the arguments and sets up the list and the refresh handler. It then either loads
 * page zero at once or waits for initFirstData. getList sends the zero-based page index in
 * CURTURPAGE, appends the returned rows, and decides from totalPage and pageSize whether more
 * pages exist; the refresh and load-more callbacks adjust CURTURPAGE before calling it. Swipe menu
 * buttons call updateShieldingDynamics or updateMemberAttention, which patch or remove the row in
 * the adapter.
 */
package com.syravo.xg.fragments.memberShareProfit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.memberShareProfit.FriendHomeActivity_;
import com.syravo.xg.adapters.MyFriendAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.MyFriendAdapterClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.MemberAttentionModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.MemberAttentionRequest;
import com.syravo.xg.network.models.requests.UpdateMemberAttentionRequest;
import com.syravo.xg.network.models.responses.MemberAttentionResponse;
import com.syravo.xg.network.models.responses.UpdateMchtShieldingDynamicsResponse;
import com.syravo.xg.network.models.responses.UpdateMemberAttentionResponse;
import com.syravo.xg.views.autorefresh.APtrClassicFramelayout;
import com.syravo.xg.views.widget.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * com.syravo.xg.fragments.memberShareProfit
 * <p>
 * 我的好友列表
 */

public class MyFriendsFragment extends BaseFragment {

    /**
     * 我的好友
     */
    public static final String TYPE_MY_FRIEND = "1";

    /**
     * TA的粉丝
     */
    public static final String TYPE_TA_FAN = "2";

    APtrClassicFramelayout mPtrFrame;

    SwipeMenuRecyclerView mRecycleView;

    ViewStub stubEmpty;

    /**
     * Zero-based page index sent with each request; load-more raises it before fetching and a
     * failed fetch lowers it back.
     */
    private int CURTURPAGE = 0;
    /**
     * Starts at 10 and is replaced on each successful reply by the number parsed from that reply's
     * errorCode.
     */
    private int pageSize = 10;
    /**
     * Row count of the most recent page; a value below pageSize means the last page has been
     * reached.
     */
    private int totalPage = 0;

    private MyFriendAdapter adapter;

    /**
     * True when the last scroll state change left the list at its top; read by checkCanDoRefresh.
     */
    private boolean recyclerScrollTop;

    /**
     * Sent as the request type and passed to the adapter; when it equals TYPE_MY_FRIEND the swipe
     * menu's two buttons split into shield and unfollow, and an unfollow removes the row.
     */
    private String reqType;

    /**
     * Argument flag: when true, initView loads page zero itself and a later initFirstData call
     * does not load again.
     */
    private boolean isLoadData = false;

    /**
     * Guards initFirstData so the deferred first load happens only once.
     */
    private boolean isFirst = true;

    /**
     * Only compared against TYPE_TA_FAN to decide whether friendId goes into the list request.
     */
    private String type = "";
    /**
     * TA粉丝需要好友的id
     */
    private String friendId;

    /**
     * Must run after mPtrFrame and mRecycleView are bound, since defaultView and initEvent use
     * them at once; getArguments must be non-null or the first getString throws
     * NullPointerException.
     */
    void initView() {
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        reqType = bundle.getString("reqType");
        isLoadData = bundle.getBoolean("isLoadData", false);
        friendId = bundle.getString("friend_id");
        defaultView();
        initEvent();
        if (isLoadData) {
            getList();
            isFirst = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Enables both pull-down refresh and pull-up load-more, and wires the swipe menu creator and
     * its click listener before the adapter is attached.
     */
    private void defaultView() {
        mPtrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecycleView.setSwipeMenuCreator(swipeMenuCreator);

        adapter = new MyFriendAdapter(adapterClickListener, reqType);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(adapter);
    }

    private void initEvent() {
        // Records after each scroll state change whether the list can still scroll up; -1 tests
        // the upward direction.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerScrollTop = false;

                if (!recyclerView.canScrollVertically(-1)) {
                    // 已滑到顶部
                    recyclerScrollTop = true;
                }
            }
        });
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh starts only when the list sits at its top, judged either from
                // the saved flag or from a fresh check.
                if (recyclerScrollTop || !mRecycleView.canScrollVertically(-1)) {
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: with pageSize 10, a last page of 7 rows marks the list fully loaded,
                // while a page of 10 moves CURTURPAGE from 0 to 1 and fetches again.
                if (totalPage < Integer.valueOf(pageSize)) {
                    //当前返回的数量小于默认返回数量，说明没有下一页
                    mPtrFrame.setIsLoadAll(true);
                } else {
                    //否则加载下一页
                    CURTURPAGE++;
                    getList();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh drops all rows and restarts from page zero.
                adapter.clear();
                CURTURPAGE = 0;
                getList();
            }
        });
    }

    /**
     * Meant for callers that defer loading; once isFirst is false, whether from initView or an
     * earlier call, it only hides the progress indicator.
     */
    public void initFirstData() {
        hideProgress();
        if (isFirst) {
            CURTURPAGE = 0;
            getList();
            isFirst = false;
        }
    }

    public void getList() {
        showProgress();
        MemberAttentionRequest request = new MemberAttentionRequest();
        // The member id comes from the cached login response, so a login response must be cached
        // before loading.
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        if (TYPE_TA_FAN.equals(type)) {
            request.setFriendMemberId(friendId);
        }
        request.setCurrentPage(String.valueOf(CURTURPAGE));
        request.setType(reqType);

        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.getMemberAttentions(request, new ResultResponseListener<MemberAttentionResponse>() {


            @Override
            public void success(MemberAttentionResponse data, String errorCode, String message, String hasNext) {
                hideProgress();
                // mPtrFrame is null once the view is destroyed, because MyFriendsFragment_ clears
                // it in onDestroyView, so late replies stop here.
                if (mPtrFrame == null) {
                    return;
                }
                mPtrFrame.refreshCompleted();
                // The errorCode string of the reply is parsed as the new page size, which the
                // load-more check compares against.
                pageSize = Integer.valueOf(errorCode);

                totalPage = data.getDataList().size();
                // Page zero replaces the list, so a refresh or first load does not keep old rows.
                if (CURTURPAGE == 0) {
                    adapter.clear();
                }

                adapter.addAll(data.getDataList());

                // An empty first page shows a single EmptyPage row instead of a blank list.
                if (CURTURPAGE == 0 && data.getDataList().size() <= 0) {

                    adapter.add(new EmptyPage());
                }
                mPtrFrame.setIsLoadAll(totalPage < pageSize);
            }

            @Override
            public void fialed(String errorCode, String error, boolean isPopup) {
                hideProgress();
                if (mPtrFrame == null) {
                    return;
                }

                // A failed first load on an empty list also shows the EmptyPage row.
                if (CURTURPAGE == 0 && adapter != null && adapter.size() == 0) {

                    adapter.add(new EmptyPage());
                }

                // Undoes the increment made by load-more, so the next pull-up asks for the same
                // page again; for example, a failed page 2 leaves CURTURPAGE at 1.
                if (CURTURPAGE > 0) {
                    CURTURPAGE--;
                }

                mPtrFrame.refreshCompleted();
            }
        });
    }


    /**
     * 屏蔽或接收好友动态
     */
    private void updateShieldingDynamics(int adapterPositions, final MemberAttentionModel model) {
        // Toggles whether the friend's posts are received; the request carries no target state, so
        // the reply says which state now holds.
        showProgress();
        String memberIds = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberAttentionRequest request = new UpdateMemberAttentionRequest();

        String friendMemberIds = model.getFrientMenberId();
        request.setFriendMemberId(friendMemberIds);

        request.setMemberId(memberIds);
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.updateShieldingDynamics(request, new ResultResponseListener<UpdateMchtShieldingDynamicsResponse>() {
            @Override

            public void success(UpdateMchtShieldingDynamicsResponse data, String errorCode, String message, String hasNext) {
                hideProgress();
                // A shielding value of "0" means posts are received and "1" means they are
                // shielded; a null or empty value shows no toast.
                if (data == null || TextUtils.isEmpty(data.getShieldingDynamics())) {
                } else if (data.getShieldingDynamics().equals("0")) {
                    ToastUtil.showToast("已接收好友动态");
                } else if (data.getShieldingDynamics().equals("1")) {
                    ToastUtil.showToast("已屏蔽好友动态");
                }
                // The new value is written into the same model object the adapter holds, then only
                // that row is redrawn.
                if (data != null) {
                    model.setShieldingDynamics(data.getShieldingDynamics());
                }
                adapter.notifyItemChanged(adapterPositions);

            }

            @Override
            public void fialed(String errorCode, String error, boolean isPopup) {
                hideProgress();
                // The model still holds the old value, so "0" means the attempt was to shield and
                // "1" that it was to receive.
                if (model == null || TextUtils.isEmpty(model.getShieldingDynamics())) {
                } else if (model.getShieldingDynamics().equals("0")) {
                    ToastUtil.showToast("屏蔽好友动态失败");
                } else if (model.getShieldingDynamics().equals("1")) {
                    ToastUtil.showToast("接收好友动态失败");
                }
            }
        }));
    }


    /**
     * Toggles following the friend; the reply's follow status decides the toast and whether the
     * row is changed or removed.
     */
    public void updateMemberAttention(final int position, final MemberAttentionModel model) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberAttentionRequest request = new UpdateMemberAttentionRequest();
        request.setFriendMemberId(model.getFrientMenberId());
        request.setMemberId(memberId);
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.updateMemberAttention(request, new ResultResponseListener<UpdateMemberAttentionResponse>() {
            @Override
            public void success(UpdateMemberAttentionResponse data, String errorCode, String message, String hasNext) {
                closeProgress();
                if (data == null || TextUtils.isEmpty(data.getFollowStatus())) {
                } else {
                    // Status "3" is treated as no longer following; any other non-empty status as
                    // following.
                    if (data.getFollowStatus().equals("3")) {
                        ToastUtil.showToast("取消关注成功");
                    } else {
                        ToastUtil.showToast("关注成功");
                    }
                    // In the my-friend list an unfollowed row is removed; in other lists the row
                    // stays and shows the new status.
                    if (TYPE_MY_FRIEND.equals(reqType) && data.getFollowStatus().equals("3")) {
                        adapter.remove(position);
                    } else {
                        model.setFollowStatus(data.getFollowStatus());
                        adapter.set(position, model);
                    }
                }

            }


            @Override
            public void fialed(String errorCode, String error, boolean isPopup) {
                closeProgress();
                // Reads the unchanged model: status "3" means a follow was attempted, anything
                // else an unfollow.
                if (model == null || TextUtils.isEmpty(model.getFollowStatus())) {
                } else if (model.getFollowStatus().equals("3")) {
                    ToastUtil.showToast("关注失败");
                } else {
                    ToastUtil.showToast("取消关注失败");
                }
            }
        }));
    }

    /**
     * Row taps open the friend's home page with the friend id; the more button opens that row's
     * right swipe menu without a swipe.
     */
    MyFriendAdapterClickListener adapterClickListener = new MyFriendAdapterClickListener<MemberAttentionModel>() {
        @Override
        public void setOnItemClickListener(int v, MemberAttentionModel model) {
            Intent intent = new Intent(getActivity(), FriendHomeActivity_.class);
            intent.putExtra("friend_id", model.getFrientMenberId());
            startActivity(intent);
        }

        @Override
        public void setOnMoreClickListener(int position) {
            if (mRecycleView != null)
                mRecycleView.smoothOpenRightMenu(position);
        }


    };
    //
// item Click ================================================
//
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the open menu first, then resolves the row through its adapter position.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            // Rows that are not MemberAttentionModel, such as the EmptyPage placeholder, are
            // ignored.
            Object object = adapter.get(adapterPosition);
            if (object instanceof MemberAttentionModel) {
                MemberAttentionModel model = (MemberAttentionModel) object;
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {// 右侧菜单
                    if (TYPE_MY_FRIEND.equals(reqType)) {
                        // Button index follows the order of the rightMenu.addMenuItem calls in
                        // swipeMenuCreator: 0 is the shield or receive button, 1 the unfollow
                        // button.
                        if (menuBridge.getPosition() == 0) {//0号按钮 -> 屏蔽/接收动态
                            updateShieldingDynamics(adapterPosition, model);
                        } else if (menuBridge.getPosition() == 1) {//1号按钮 -> 取消关注
                            updateMemberAttention(adapterPosition, model);
                        }
                    } else {
                        // Outside the my-friend list, any right-menu button toggles following.
                        updateMemberAttention(adapterPosition, model);
                    }
                }
            }
        }
    };

    /**
     * RecyclerView的Item的侧滑菜单的创建者。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Chooses buttons by the adapter's view type; view types not listed in the switch get no
        // menu items.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // 各种文字和图标属性设置。
            int width = getResources().getDimensionPixelSize(R.dimen.dp_75);
            // Both buttons share one width from dp_75; deleteItem is blue and addItem red, and
            // when both are added deleteItem comes first at index 0.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_blue)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem addItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            switch (viewType) {
                case MyFriendAdapter.VIEWTYPE_ITEM_SHIELDING_ATTENTION: // 好友，已屏蔽动态
                    deleteItem.setText("接收动态");
                    addItem.setText("取消关注");
                    rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
                    rightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。
                    break;
                case MyFriendAdapter.VIEWTYPE_ITEM_RECEIVE_ATTENTION: // 好友，正在接收动态
                    deleteItem.setText("屏蔽动态");
                    addItem.setText("取消关注");
                    rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
                    rightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。
                    break;
                case MyFriendAdapter.VIEWTYPE_ITEM_NODYNAMIC_UNATTENTION: // 粉丝
                    addItem.setText("关注");
                    rightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。
                    break;
                case MyFriendAdapter.VIEWTYPE_ITEM_NODYNAMIC_ATTENTION: // 互相关注
                    addItem.setText("取消关注");
                    rightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。
                    break;
            }
        }
    };

}
