/*
 * Runs the message center screen: a two-column list that starts with message summary entries and
 * is followed by pages of recommended products. A refresh calls getMessage, whose callback
 * rebuilds mList with four header entries in a fixed order. It then starts MymessageAaynTask,
 * which appends chat message entries and, in onPostExecute, hands mList to the adapter before
 * requesting the first recommendation page. Each pull-up requests the next page. The paging state
 * (currentPage, productIds) is reset by getMessage and its callback, so recommendations always
 * restart after the header list is rebuilt. Clicks on products, headers and swipe menus are routed
 * by the listener fields to detail screens, fragments or login.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.activities.customservice.CustomChatMessageActivity;
import com.syravo.xg.adapters.MessageAdapter;
import com.syravo.xg.fragments.SystemMessage;
import com.syravo.xg.fragments.SystemMessage_;
import com.syravo.xg.fragments.TrailerItemNewFragment;
import com.syravo.xg.fragments.TrailerItemNewFragment_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.MessageClickListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.SelectedActivitiesModel;
import com.syravo.xg.models.ShoppingMallDataMode;
import com.syravo.xg.models.SystemMsgModel;
import com.syravo.xg.models.TransactionModel;
import com.syravo.xg.models.XNMessageMode;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.RecommendToYouRequest;
import com.syravo.xg.network.models.responses.MessageResponse;
import com.syravo.xg.network.models.responses.RecommendToYouResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.autorefresh.APtrClassicFramelayout;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:消息中心
 */

public class MessageActivity extends BaseActivity implements ScreenTracker {


    NavBar2 mNavbar;
    APtrClassicFramelayout mPtrFrame;
    SwipeMenuRecyclerView mRecycleView;
    RelativeLayout gototop;
    ViewStub stubEmpty;
    /**
     * Zero-based page index sent with each recommendation request. getMessage resets it to 0, and
     * each successful page increments it.
     */
    private int currentPage = 0;
    MessageResponse messageResponse;
    /**
     * Comma-separated ids of every recommended product received since the last message refresh,
     * sent back with each request; cleared when a new message response arrives.
     */
    private StringBuilder productIds = new StringBuilder();
    private MessageAdapter adapterMsg;
    /**
     * Backing list handed to the adapter: the four header entries followed by any XNMessageMode
     * entries the task appends.
     */
    private List<Object> mList = new ArrayList<>();
    private XNMessageMode xnMessageMode;
    private UserInfoResponse userInfo;
    /**
     * Compared with customerTypeXN in getCustomSetting; the XN click handler sets it to
     * customerTypeXN so the progress dialog closes once user info arrives.
     */
    private int customerType = 0;
    private int customerTypeXN = 1;
    private View emptyView;
    /**
     * Running sum of vertical scroll deltas since the last gotpTop call; drives the visibility of
     * the back-to-top button.
     */
    private int toBottomScrollY;

    /**
     * Item clicks open a product detail screen. Only ShoppingMallDataMode items react; any other
     * data type is ignored.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int i, Object data) {
            if (data instanceof ShoppingMallDataMode) {
                ShoppingMallDataMode productMode = (ShoppingMallDataMode) data;
                // Source "1" or "2" goes to the TaoBaoKe detail screen, which also receives refId.
                // Any other source opens the regular product detail with only propValId.
                if ("1".equals(productMode.getSource()) || "2".equals(productMode.getSource())) {
                    Intent intent = new Intent(getActivity(), TaoBaoKeGoodsDetailActivity_.class);
                    intent.putExtra("refId", productMode.getRefId());
                    intent.putExtra("propValId", productMode.getProductId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                    intent.putExtra("propValId", productMode.getProductId());
                    getActivity().startActivity(intent);
                }
            }
        }

        // View clicks: for a mall item, activityType "0" shows the trailer fragment with the brand
        // name and activity id, and any other type opens the merchant screen by mchtId. The string
        // "TOSVIPPAGE" opens the VIP page, other strings do nothing, and any other object shows
        // the closed-shop toast.
        @Override
        public void setOnViewClickListener(Object data) {
            if (data instanceof ShoppingMallDataMode) {
                ShoppingMallDataMode shoppingMallDataMode = (ShoppingMallDataMode) data;
                if (shoppingMallDataMode.getActivityType().equals("0")) {
                    TrailerItemNewFragment trailerItemFragment = TrailerItemNewFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityName", shoppingMallDataMode.getBrandName());
                    bundle.putString("activityId", shoppingMallDataMode.getActivityId());
                    trailerItemFragment.setArguments(bundle);
                    showFragment(trailerItemFragment);
                } else {
                    Intent intent = new Intent(getActivity(), MechatActivity_.class);
                    intent.putExtra("mchtId", shoppingMallDataMode.getMchtId());
                    startActivity(intent);
                }
            } else {
                if (data instanceof String) {
                    if (data.equals("TOSVIPPAGE")) {
                        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                        String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
                        // An empty member id or login type "4" is sent to the login screen instead
                        // of the VIP page.
                        if (TextUtils.isEmpty(memberId) || "4".equals(type)) {
                            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                            getActivity().startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showToast("店铺已打烊");
                }
            }
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();
            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 每个Item的Adapter位置：
            int adapterPosition = menuBridge.getAdapterPosition();
            // -1 为右侧菜单
            if (direction == -1 && mList.get(adapterPosition) instanceof XNMessageMode) {
                // The type check uses mList at the swiped position, but the removal searches the
                // adapter's own list by settingid. Only the first match is removed, and that index
                // is notified so the row animates out; the return stops after that single removal.
                XNMessageMode message = (XNMessageMode) mList.get(adapterPosition);
                List<Object> currentList = adapterMsg.getList();
                for (int i = 0; i < currentList.size(); i++) {
                    Object data = currentList.get(i);
                    if (data instanceof XNMessageMode && ((XNMessageMode) data).getSettingid().equals(message.getSettingid())) {
                        currentList.remove(i);
                        adapterMsg.notifyItemRemoved(i);
                        return;
                    }
                }
            }
        }
    };
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Only view type 1 gets a menu: one red delete item, dp_75 wide and full row height,
            // on the right side. Rows of other types cannot be swiped open.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_75);
            if (viewType == 1) {
                SwipeMenuItem addItem = new SwipeMenuItem(MessageActivity.this)
                        .setBackground(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(addItem); // 添加菜单到右侧。
            }


        }
    };
    MessageClickListener messageClickListener = new MessageClickListener() {
        @Override
        public void setSystemListener(SystemMsgModel messageData) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "系统消息");
            bundle.putString("type", "1");
            SystemMessage systemMessage = SystemMessage_.builder().build();
            systemMessage.setArguments(bundle);
            showFragment(systemMessage);
        }

        @Override
        public void setTransactListener(TransactionModel messageMode) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "交易消息");
            bundle.putString("type", "2");
            SystemMessage systemMessage = SystemMessage_.builder().build();
            systemMessage.setArguments(bundle);
            showFragment(systemMessage);
        }

        @Override
        public void onSelectedActivitiesClickListener(SelectedActivitiesModel selectedActivities) {
            Intent intent = new Intent(MessageActivity.this, SelectedActivitiesActivity_.class);
            startActivity(intent);
        }

        // Opening a chat entry marks it as an XN customer so getCustomSetting closes the progress
        // started here after the user-info request returns. It also opens the chat list and clears
        // the unread count of the matching entry, refreshing just that row.
        @Override
        public void setItemClisckXNListener(XNMessageMode data) {
            customerType = customerTypeXN;
            xnMessageMode = data;
            showProgress();
            getUserInfo();
            ChatListActivity.start("0");
            List<Object> currentList = adapterMsg.getList();
            for (int i = 0; i < currentList.size(); i++) {
                Object list = currentList.get(i);
                if (list instanceof XNMessageMode) {
                    XNMessageMode model = (XNMessageMode) list;
                    if (model.getSettingid().equals(data.getSettingid())) {
                        model.setMessagecount(0);
                        adapterMsg.notifyItemChanged(i);
                        return;
                    }
                }
            }

        }

        @Override
        public void onCustomChatListener(MessageResponse.ChatModel data) {
            CustomChatMessageActivity.start();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the window, pull-to-refresh, navigation bar and list, then loads messages. The
     * adapter must be created before getMessage, because both response callbacks write into
     * adapterMsg.
     */
    void initView() {
        // Above KITKAT the status bar is made non-translucent, content is laid out behind it, and
        // from LOLLIPOP its color is transparent; the status text color is set on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        // BOTH mode enables pull-down refresh (reloads messages) and pull-up load more (next
        // recommendation page).
        mPtrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (null == mPtrFrame) {
                    return;
                }
                // Once the last page was short or a request failed, isLoadAll is true and pull-up
                // makes no request.
                if (!mPtrFrame.isLoadAll()) {
                    getRecommendProductList();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getMessage();
            }
        });
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
            }

        });
        // Two-column staggered grid, so header rows and product cards share one vertical list.
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecycleView.setSwipeMenuCreator(swipeMenuCreator);
        mRecycleView.setAdapter(adapterMsg = new MessageAdapter(getActivity(), messageClickListener));
        adapterMsg.setAdapterClickListener(adapterClickListener);
        getMessage();
        initEvent();
    }

    private void initEvent() {
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so the sum tracks distance from the top.
                // With a 1080 px wide screen, the button appears once the sum exceeds 1080 and
                // hides again after scrolling back below it.
                toBottomScrollY = toBottomScrollY + dy;
                if (toBottomScrollY > Tool.getScreenWidth(getActivity())) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }
            }
        });

    }

    private void getMessage() {
        // Resetting the page here makes the recommendation request that follows this refresh fetch
        // page 0 again.
        currentPage = 0;
        // The progress shown here stays until the task's onPostExecute or the failure callback
        // closes it.
        showProgress();
        UserManager.getAppMemberMessageSubscriber(new PostSubscriber<MessageResponse>().getSubscriber(callback_message));
    }

    ResponseResultListener<MessageResponse> callback_message = new ResponseResultListener<MessageResponse>() {
        @Override
        public void success(MessageResponse model) {
            hideEmptyView();
            // Stays 0 when the response has no activity selection; the transaction and system
            // times are read directly, so the response is expected to carry both.
            long activitySelectionTime = 0;
            if (model.getActivitySelection() != null) {
                activitySelectionTime = model.getActivitySelection().getActivitySelectionTime();
            }
            UserSpreManager.getInstance().setMessageTime(model.getTransaction().getTranTime(), model.getSystem().getSysTime(), activitySelectionTime);
            messageResponse = model;
            // Clearing both the list and the id list means a refresh starts a new recommendation
            // sequence without excluding products seen before.
            mList.clear();
            productIds.setLength(0);
            //精选活动
            if (null != model.getActivitySelection()) {
                mList.add(model.getActivitySelection());
            } else {
                // An empty model fills the activity slot when none is returned, so the list always
                // starts with selected activities, system, transaction and chat, in that order.
                mList.add(new SelectedActivitiesModel());
            }
            mList.add(model.getSystem());
            mList.add(model.getTransaction());
            mList.add(model.getChat());
            // The empty string argument is unused; the task builds chat entries and then pushes
            // mList to the adapter.
            new MymessageAaynTask().execute("");

        }

        @Override
        public void fialed(String msg, String code) {
            showEmptyView();
            closeProgress();
            if (mPtrFrame != null) {
                mPtrFrame.refreshCompleted();
            }
        }
    };


    private void getRecommendProductList() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // The page number is sent as a string together with the comma-joined ids of products
        // already received.
        RecommendToYouRequest request = new RecommendToYouRequest(memberId, String.valueOf(currentPage), productIds.toString());
        addSubscription(new InterfaceManager().getRecommendProductList(request, new ResultResponseListener<RecommendToYouResponse>() {
            @Override
            public void success(RecommendToYouResponse model, String pagesize, String pagenum, String msg) {
                if (mPtrFrame != null) {
                    mPtrFrame.refreshCompleted();
                }
                List<ShoppingMallDataMode> mallDataList = model.getDataList();
                if (mallDataList == null) {
                    mallDataList = new ArrayList<>();
                }
                List<Object> mallList = new ArrayList<>();
                //为商城的status标签添加一个占位item
                if (currentPage == 0 && mallDataList != null && mallDataList.size() > 0) {
                    mallList.add("NULL");
                }
                mallList.addAll(mallDataList);
                adapterMsg.setData(mallList);
                // Ids accumulate across pages: first page 11 and 12 give "11,12", and a second
                // page with 13 gives "11,12,13".
                for (ShoppingMallDataMode productMode : mallDataList) {
                    if (productIds.length() > 0) {
                        productIds.append(",");
                    }
                    productIds.append(productMode.getProductId());
                }
                if (mPtrFrame != null) {
                    // A full page means more may exist. With pagesize "20", 20 items keep load
                    // more enabled, while 7 items mark everything loaded.
                    if (mallDataList.size() == Integer.valueOf(pagesize).intValue()) {
                        mPtrFrame.setIsLoadAll(false);
                    } else {
                        mPtrFrame.setIsLoadAll(true);
                    }
                }
                // Incremented only on success, so the next pull-up asks for the following page.
                currentPage++;
            }

            @Override
            public void fialed(String message, String code, boolean isNetError) {
                // Failure marks everything loaded, which blocks pull-up until a later
                // recommendation request succeeds with a full page.
                if (mPtrFrame != null) {
                    mPtrFrame.refreshCompleted();
                    mPtrFrame.setIsLoadAll(true);
                }
            }
        }));
    }

    /**
     * Jumps to the first item and zeroes the scroll sum so the threshold counting restarts from
     * the top.
     */
    void gotpTop() {
        toBottomScrollY = 0;
        mRecycleView.scrollToPosition(0);
    }

    /**
     * Converts each map in xnList into an XNMessageMode on a background thread, then refreshes the
     * adapter and starts paging on the main thread.
     */
    class MymessageAaynTask extends AsyncTask<String, Void, String> {
        private List<Map<String, Object>> xnList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            if (xnList != null) {
                for (Map<String, Object> map : xnList) {
                    XNMessageMode mode = new XNMessageMode((Boolean) map.get("isSelfMsg"),
                            (String) map.get("settingid"),
                            (String) map.get("uname"),
                            (String) map.get("textmsg"),
                            (Long) map.get("msgtime"),
                            (Boolean) map.get("isunread"),
                            (Integer) map.get("messagecount"),
                            (String) map.get("uicon"));
                    // Each map is emptied once its values are copied into the new model.
                    map.clear();
                    mList.add(mode);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
            closeProgress();
            // The adapter cache is cleared before the rebuilt list is set; only then does the
            // recommendation page 0 request go out, so products follow the header entries.
            adapterMsg.clearCach();
            adapterMsg.setData(mList);
            getRecommendProductList();
        }
    }

    /**
     * EventBus handler: only events with isfresh set and tag "MessageListener" or "4LOGINREFRESH"
     * reload the messages; other tags are ignored.
     */
    @Subscribe
    public void refreshDate(RefreshListener refresh) {
        if (refresh.isfresh) {
            if (refresh.Tag.equals("MessageListener")) {
                getMessage();
            } else if (refresh.Tag.equals("4LOGINREFRESH")) {
                getMessage();
            }
        }
    }

    /**
     * Continues the XN chat click flow: stores the user info and lets getCustomSetting close the
     * progress; a failure closes it directly.
     */
    ResponseResultListener<UserInfoResponse> callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse model) {
            userInfo = model;
            getCustomSetting();
        }

        @Override
        public void fialed(String msg, String code) {
            closeProgress();
        }
    };

    private void getUserInfo() {
        UserManager.getUserInfo(new PostSubscriber<UserInfoResponse>().getSubscriber(callback_getuserinfo));
    }

    private void getCustomSetting() {
        // Closes the progress only when the click handler has set the XN customer type.
        if (customerType == customerTypeXN) {
            closeProgress();
        }
    }

    /**
     * The first call inflates the stub, which puts the empty layout in place; later calls only
     * toggle the kept view's visibility.
     */
    private void showEmptyView() {
        if (mRecycleView != null) {
            mRecycleView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
        }
    }

    /**
     * Before the stub is first inflated there is no empty view to hide, so only the list is made
     * visible.
     */
    private void hideEmptyView() {
        if (mRecycleView != null) {
            mRecycleView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getColumnId() {
        return null;
    }

    /**
     * Fixed column type code reported to the screen tracker.
     */
    @Override
    public String getColumnType() {
        return "26";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    /**
     * Fixed page type code reported to the screen tracker.
     */
    @Override
    public String getPageType() {
        return "31";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The tracker reads the member id from the cached login response and the device id from the
     * same preferences manager.
     */
    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }
}
