/*
 * Shows a paged list of new-user products under a header that holds an optional top banner image
 * and a flash-sale model, and lets the user claim new-user coupons. Once the views are bound,
 * initView sets up the status bar, adapter and a one-second ticker, then loads the header content.
 * Each header load, whether it succeeds or fails, then requests the product list. The list
 * callback merges the header entries with the page items in mUserList and hands that list to the
 * adapter. mUserList, CurturnPage, pageSize, totalPage and topSize are shared between the refresh
 * and load-more listeners and both network callbacks. Page-view and banner-click statistics are
 * reported through the ScreenTracker methods.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.UserShareAdapter;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.UsershareListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.NewUserSecondkillModel;
import com.syravo.xg.models.SingleNewEnjoyModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.NewUserCoupon;
import com.syravo.xg.network.models.responses.SingleNewEnjoyResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.NewUserCouponDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人专享
 */

public class NewUserShareActivity extends BaseActivity implements ScreenTracker {
           /**
            * Package-private so the subclass in this package can assign it from the inflated
            * layout before initView runs.
            */
           NavBar2                   mNavbar;
           AutoLoadMoreRecyclerView  mAutoLoadRecycler;
    private UserShareAdapter         userShareAdapter;
    private GridLayoutManager        gridLayoutManager;
           /**
            * Last header content received. It stays null until the first successful header
            * request, which is why getNewUserMsg checks it before merging the header.
            */
           NewUserSecondkillModel    newUserSecondkillModel;
    /**
     * The stub is inflated lazily on the first showEmptyView call, so emptyView and txtGohome stay
     * null until then.
     */
    ViewStub stubEmpty;
    View     emptyView;
    TextView txtGohome;

    @Override
    public String getPageType() {
        return "14";
    }

    void initView() {
        if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            //5.DecorView，沉浸式状态栏
            //去除半透明状态栏
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//--------------------------------------view会延伸到状态栏后面
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        initViews();
        getSingleNewEnjoyActivityContent();
        initEvent();
    }


    @Override
    public String getColumnType() {
        return String.valueOf(5);
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    /**
     * Member and device ids are read from the cached login response and device store each time the
     * tracker asks.
     */
    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    /**
     * Holds at most one banner page-view detail, rebuilt on each header success. addCoupon reports
     * it as a banner click.
     */
    private List<PageViewDetailBean> adPVDetailBeans  = new ArrayList<>();
    /**
     * Looked up once by this activity's hashCode and then reused. While it is null, banner
     * page-view tracking is skipped.
     */
    private PageViewBean activityPV;
    private List<Object>             mUserList        = new ArrayList<>();
    /**
     * Zero-based page index. Page 0 is the only page that places header entries and resets the
     * adapter cache and timer.
     */
    private int                      CurturnPage      = 0;
    private String                   pretype          = "1";
    /**
     * Item count of the last page returned, not a page count. For example, with pageSize "10" and
     * 7 items returned, 7 < 10, so load-more marks everything as loaded.
     */
    private int            totalPage = 0;
    private String                   topPic;//显示在顶部的图片

    /**
     * Starts as "10" but is overwritten with the response's totalSize after each list success, so
     * later requests and the load-more check use that value.
     */
    private String pageSize      = String.valueOf(10);
    /**
     * Number of entries in mUserList ahead of the product items. It is set only when page 0 merges
     * the header.
     */
    private int    topSize       = 0;//header个数
    //领取按钮点击
    UsershareListener        usershareListener = new UsershareListener() {
        @Override
        public void addCoupon() {
            // An empty member type sends the user to login (request 20171), and types "3" or "2"
            // go to phone binding (20178). Both resume in onActivityResult. Any other type claims
            // the coupon at once.
            String memberType = UserSpreManager.getInstance().getMemberType();
            if (TextUtils.isEmpty(memberType)) {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                intent.putExtra("hindeRegist",true);
                startActivityForResult(intent, 20171);
            } else if (memberType.equals("3") || memberType.equals("2")) {
                Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                intent.putExtra("visitor", true);
                intent.putExtra("hindeRegist",true);
                startActivityForResult(intent, 20178);
            } else {
                addCouponAndView();
            }

            // The banner click is reported whichever branch ran above, provided a banner detail
            // was recorded and a banner URL exists.
            if (adPVDetailBeans.size() > 0 && !TextUtils.isEmpty(topPic)) {
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPVDetailBeans, topPic);
            }
        }

        @Override
        public void setOnItemClickListener(SingleNewEnjoyModel currentItem) {
            // Member type "3" is sent to phone binding without waiting for a result. Every other
            // type opens the product detail with the product id and its type as a string.
            if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                intent.putExtra("visitor", true);
                intent.putExtra("hindeRegist",true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(NewUserShareActivity.this, ProductDetailActivity_.class);
                intent.putExtra("propValId", currentItem.getProductId());
                intent.putExtra("productType", String.valueOf(currentItem.getType()));
                startActivity(intent);
            }
        }

        @Override
        public void setNewUserSeckillClickListener() {
            Intent intent = new Intent(getActivity(), NewUserSeckillActivity_.class);
            startActivity(intent);
        }
    };
    /**
     * An empty list means nothing was granted, so only a toast is shown. Otherwise the coupon
     * dialog opens unless the activity is finishing. The progress indicator is closed on every
     * path.
     */
    ResponseResultListener   callback_newuser_coupon   = new ResponseResultListener<List<NewUserCoupon>>() {
        @Override
        public void success(List<NewUserCoupon> data) {
            if (data.size() == 0) {
                ToastUtil.showToast("您已领取过优惠券，不要太贪心哦");
            } else {
                if (!isFinishing()) {
                    NewUserCouponDialog dialog = new NewUserCouponDialog(NewUserShareActivity.this, "2", data);
                    dialog.show();
                }
            }
            closeProgress();
        }

        @Override
        public void fialed(String errCode, String errMessage) {
            closeProgress();
        }
    };
    /**
     * mRunnable reposts itself every second to advance the adapter's countdown clock. initViews
     * starts it and onDestroy stops it by removing all pending callbacks.
     */
    Handler mHandle = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (userShareAdapter != null) {
                userShareAdapter.setCurturnTimePlu();
            }
            if (mHandle != null) {
                mHandle.postDelayed(mRunnable, 1000);
            }

        }
    };

    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // A pull-to-refresh goes back to page 0 and reloads the header, which in turn
                // chains the list request.
                CurturnPage = 0;
                getSingleNewEnjoyActivityContent();
                mUserList.clear();
            }

            @Override
            public void onLoadMoreBegin() {
                // If the last page was shorter than pageSize, no more pages are requested.
                // Otherwise the page advances and only the list is fetched, with no header.
                // mUserList is cleared first so it holds just the new page's items when passed to
                // setListData.
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    mUserList.clear();
                    CurturnPage++;
                    initData();
                }

            }

            @Override
            public void setScrollY(float la) {
            }
        });
        // In the one-column grid, every position takes a single span.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int isMainTableId = position;
                return isMainTableId >= topSize ? 1 : 1;
            }
        });
    }

    private void initData() {
        //获取其他数据
        getNewUserMsg();
    }


    /**
     * Shows progress before any request runs. The back menu finishes the activity, and the
     * one-second ticker starts here.
     */
    private void initViews() {
        showProgress();
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitle(R.string.fragment_newusershare);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View inflate) {
                super.onLeftMenuClick(inflate);
                finish();
            }
        });

        userShareAdapter = new UserShareAdapter(getActivity(), usershareListener);
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mAutoLoadRecycler.setLayoutManager(gridLayoutManager);
        mAutoLoadRecycler.setAdapter(userShareAdapter);
        mHandle.postDelayed(mRunnable, 1000);
    }

    /**
     * Claims coupon type "2". The progress started here is closed by callback_newuser_coupon on
     * success or failure.
     */
    void addCouponAndView() {
        showProgress();
        String couponType = "2";
        UserManager.addCouponAndView(couponType, new PostSubscriber<List<NewUserCoupon>>().getSubscriber(callback_newuser_coupon));
    }

    @Override
    protected void onDestroy() {
        if (userShareAdapter != null) {
            // Hands the adapter -1 as its time base before the ticker is removed.
            userShareAdapter.setCurrentTimeFromSystemClock(-1L);
        }
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 获取限时秒杀和顶部图片和广告id
     */
    private void getSingleNewEnjoyActivityContent() {
        // Rebuilds mUserList from scratch: the first banner URL (on page 0 only, and only if
        // non-empty), then the model. For example, page 0 with a banner gives [url, model], and
        // the list request then appends the products.
        showProgress();
        UserManager.getSingleNewEnjoyActivityContent(new ResponseResultExtendListener<NewUserSecondkillModel>() {
            @Override
            public void success(NewUserSecondkillModel data, String totalSize, String offset, String limit) {
                newUserSecondkillModel = data;
                mUserList.clear();
                if (newUserSecondkillModel.getTopPic().size() > 0 && !TextUtils.isEmpty(newUserSecondkillModel.getTopPic().get(0))) {
                    //顶部广告
                    if (CurturnPage == 0) {
                        mUserList.add(newUserSecondkillModel.getTopPic().get(0));
                    }
                }
                //秒杀
                mUserList.add(newUserSecondkillModel);
                // The product list is requested only after the header has been placed, so on page
                // 0 the header entries come before the products.
                initData();


                if (activityPV == null) {
                    activityPV = StatisticalDataAPI.sharedInstance().getPVforPvKey(NewUserShareActivity.this.hashCode());
                }
                if (activityPV != null) {
                    topPic = "";
                    //顶部广告
                    if (newUserSecondkillModel.getTopPic().size() > 0 && !TextUtils.isEmpty(newUserSecondkillModel.getTopPic().get(0))) {
                        topPic = newUserSecondkillModel.getTopPic().get(0);
                    }
                    //顶部广告id
                    String topId = "";
                    if (newUserSecondkillModel.getTopAdId().size() > 0 && !TextUtils.isEmpty(newUserSecondkillModel.getTopAdId().get(0))) {
                        topId = newUserSecondkillModel.getTopAdId().get(0);
                    }
                    // Cleared before adding so the list keeps a single detail for the current
                    // banner.
                    adPVDetailBeans.clear();
                    PageViewDetailBean adPageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(
                            UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            activityPV.getPv_id(),
                            "4",
                            topId,
                            "0",
                            UserSpreManager.getInstance().getDeviceId(),
                            topPic);
                    StatisticalDataAPI.sharedInstance().trackPVDetail(adPageViewDetailBean);
                    adPVDetailBeans.add(adPageViewDetailBean);
                }
            }

            @Override
            public void fialed(String errCode, String errMessage) {
                //出现错误不影响刷新
                initData();
            }
        });
    }

    //获取新人专享数据
    private void getNewUserMsg() {

        UserManager.getSingleNewEnjoyActivityList(pretype, pageSize, CurturnPage, new ResponseResultExtendListener<SingleNewEnjoyResponse>() {
            @Override
            public void success(SingleNewEnjoyResponse data, String totalSize, String offset, String limit) {
                // Both values come from the response: the total size string becomes the next page
                // size, and the item count drives the load-more check.
                pageSize = totalSize;
                totalPage = data.getData().size();

                // Returns early if the recycler view is unbound.
                if (mAutoLoadRecycler == null) {
                    return;
                }
                // When the flash sale, banner id list, banner list and page are all empty, topSize
                // becomes 0 and the header is not merged again.
                if (newUserSecondkillModel != null && newUserSecondkillModel.getSecKill().getSecKillProducts().size() == 0
                        && newUserSecondkillModel.getTopAdId().size() == 0 && newUserSecondkillModel.getTopPic().size() == 0 && data.getData().size() == 0) {
                    topSize = 0;
                } else {
                    if (CurturnPage==0&&newUserSecondkillModel!=null) {

                        if (data.getData().size() == 0) {
                            newUserSecondkillModel.setHasNewProduct(false);
                        } else {
                            newUserSecondkillModel.setHasNewProduct(true);
                        }
                        //header没有变化时不删除，直接修改
                        int poss = -1;
                        for (int i = 0; i < mUserList.size(); i++) {
                            if (mUserList.get(i) instanceof NewUserSecondkillModel) {
                                poss = i;
                            }
                        }
                        if (poss != -1 && mUserList.size() > poss) {
                            mUserList.set(poss, newUserSecondkillModel);
                        }else {
                            mUserList.add(newUserSecondkillModel);
                        }
                        topSize = mUserList.size();
                    }

                }

                // Page items always go after any header entries that are already in the list.
                mUserList.addAll(data.getData());

                if (CurturnPage == 0) {
                    // On page 0 the adapter cache is cleared and its countdown base is set to
                    // elapsedRealtime. The empty view without a refresh button appears only when
                    // nothing at all was loaded.
                    userShareAdapter.clearCache();//加载数据之前清空缓存

                    if (userShareAdapter != null) {
                        userShareAdapter.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                    }
                    if(mUserList.size()<=0){
                        showEmptyView(false);
                    }else{
                        hideEmptyView();
                    }
                }
                // The refresh state is ended before the merged list is passed to the adapter.
                mAutoLoadRecycler.refreshCompleted();

                userShareAdapter.setListData(mUserList);
                closeProgress();
            }

            @Override
            public void fialed(String errCode, String errMessage) {
                if (mAutoLoadRecycler == null) {
                    return;
                }
                // The empty view, with its refresh button, is shown only if the adapter has
                // nothing to display. Existing items stay visible when a request fails.
                if (userShareAdapter != null && userShareAdapter.getItemCount() <= 0) {
                    showEmptyView(true);
                }
                mAutoLoadRecycler.refreshCompleted();
                closeProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored, so returning without data does not retry the claim.
        if (data == null) {
            return;
        } else {
            // After login or binding, the member type is checked again. A user id with a type
            // other than "3"/"2", or type "1", claims the coupon. Types "3"/"2" are sent back to
            // binding, and anything else goes back to login.
            if (requestCode == 20178 || requestCode == 20171) {
                String token = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                if (!TextUtils.isEmpty(token) && !memberType.equals("3") && !memberType.equals("2")) {
                    addCouponAndView();
                } else if (memberType.equals("3") || memberType.equals("2")) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist",true);
                    startActivityForResult(intent, 20178);
                } else if (memberType.equals("1")) {
                    addCouponAndView();
                } else {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivityForResult(intent, 20171);
                }
            }
        }
    }
    /**
     * Does nothing if the stub was never inflated.
     */
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
    /**
     * The first call inflates the stub and fills in the image, text and button. Later calls only
     * toggle visibility. isRefresh controls whether the "tap to refresh" button is visible.
     */
    private void showEmptyView(boolean isRefresh) {
        if (emptyView != null) {
            if(isRefresh){
                txtGohome.setVisibility(View.VISIBLE);
            }else{

                txtGohome.setVisibility(View.GONE);

            }
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = stubEmpty.inflate();
        ImageView imgEmpty = emptyView.findViewById(R.id.imageView50);
        TextView txtEmpty = (TextView) emptyView.findViewById(R.id.textView191);
        txtGohome = (TextView) emptyView.findViewById(R.id.txtGoshopping);

        imgEmpty.setImageResource(R.drawable.bg_shopempty);
        txtEmpty.setText("暂无新人专享数据");
        if (isRefresh) {
            txtGohome.setVisibility(View.VISIBLE);
        } else {
            txtGohome.setVisibility(View.GONE);
        }
        txtGohome.setText("点击刷新");
        txtGohome.setOnClickListener(v -> {
            // With nothing in the adapter, a full reload runs from page 0 including the header.
            // Otherwise only the current page's list is requested again.
            if(userShareAdapter.getItemCount()<=0){
                CurturnPage = 0;
                getSingleNewEnjoyActivityContent();
                mUserList.clear();
            }else{
                showProgress("正在加载...");
                getNewUserMsg();
            }
        });
    }

}
