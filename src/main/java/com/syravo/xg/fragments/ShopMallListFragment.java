/*
 * Shows a two-column product list for a shop mall search or category. Pages are fetched from
 * UserManager.getShoppingMallProductListData, and one statistics detail entry is recorded per
 * listed item. AfterViews reads the arguments, sets up the nav bar, sort menu and adapter, sends
 * the first request, then wires pull-to-refresh and load-more. Every sort, search or filter change
 * edits the shared ShoppingMallGetListRequest and the three sort fields, resets CurturnPage to 0
 * and calls initData again, which reuses that request object. Search and filter panels are child
 * fragments added over R.id.rootLayout, and a FragmentClosePop event from EventBus closes them one
 * at a time.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.ShopMallListActivity;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.TaoBaoKeGoodsDetailActivity_;
import com.syravo.xg.activities.WebActivity;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ShoppingMallAdapter;
import com.syravo.xg.adapters.viewholder.ShoppingMallItemViewHold;
import com.syravo.xg.adapters.viewholder.ShoppingMallWebviewViewHold;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.FragmentClosePop;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.NameAndValueMode;
import com.syravo.xg.models.ShoppingMallDataMode;
import com.syravo.xg.network.models.requests.ShoppingMallGetListRequest;
import com.syravo.xg.network.models.responses.ShopMallSelectResponse;
import com.syravo.xg.network.models.responses.ShoppingMallDataResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBarShppingMall;
import com.syravo.xg.views.widget.ShopMallMenuView;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 二级页面里搜索接口和商城列表接口一起了
 */
public class ShopMallListFragment extends BaseStatisticalFragment {

    /**
     * Returns null; getColumnId also returns null, whereas getValueId and getMchtId return empty
     * strings instead.
     */
    @Override
    protected String getColumnType() {
        return null;
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    /**
     * Maps the launch source to a statistics page type. "101" (SEARCHRESULTFRAGMENT_TYPE_HOME)
     * gives the home search type; "102", "103", a missing value or anything else all give the
     * shopping mall list search type. It reads the arguments directly, so it does not depend on
     * initViews having filled the fromtype field.
     */
    @Override
    protected String getPageType() {
        String fromtype = getArguments().getString("fromtype");
        if(SEARCHRESULTFRAGMENT_TYPE_HOME.equals(fromtype)) {
            return StatisticalConstants.PAGE_TYPE_HOME_SEARCH;
        }else if(SEARCHRESULTFRAGMENT_TYPE_MALL.equals(fromtype)){
            return StatisticalConstants.PAGE_TYPE_SHOPPINGMALL_LIST_SEARCH;
        }else {
            return StatisticalConstants.PAGE_TYPE_SHOPPINGMALL_LIST_SEARCH;
        }

    }

    /**
     * SEARCHRESULTFRAGMENT_TYPE_HOME 从首页点击过来的
     */
    public static final String SEARCHRESULTFRAGMENT_TYPE_HOME = "101";
    /**
     * Marks a launch from the mall; getPageType gives it the same page type as any other non-home
     * value.
     */
    public static final String SEARCHRESULTFRAGMENT_TYPE_MALL = "102";
    /**
     * Sent as fromtype to the search child fragment that showShoppingmallSearchFragment opens.
     */
    public final static String SEARCHRESULTFRAGMENT_TYPE_LIST = "103";
    /**
     * Child panels are built on demand and replaced with a fresh instance whenever the previous
     * one is no longer added.
     */
    private ShoppingmallSearchFragment shoppingmallSearchFragment;
    private ShoppingmallSelectFragment shoppingmallSelectFragment;
    /**
     * fromtype 跳转类型
     */
    private String fromtype;
    /**
     * isLoadSearchName 是否把搜索名称带入请求
     */
    private boolean isLoadSearchName = false;
    /**
     * Filled from the launch arguments. In initData, the type "2" routes the value into the
     * product type id, and any other non-empty type routes it into the brand id. getSelectData
     * clears the type, so a filter result is not overwritten by the launch link.
     */
    private String categoryItemLinkType, categoryItemLinkValue;
    /**
     * caegoryNameFromHome 搜索栏里面的默认内容
     */
    private String caegoryNameFromHome, serchNameDefault;
    /**
     * searchName 点击顶部输入框返回的名称
     */
    private String searchName;

    /**
     * Injected by AndroidAnnotations once the view exists and null before then, which is why the
     * network callbacks check mAutoLoadRecycler for null first.
     */
    @ViewById
    NavBarShppingMall mNavbarShoppingMall;
    @ViewById
    ShopMallMenuView mShopMenuView;
    @ViewById
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById
    ViewStub stubEmpty;

    /**
     * Inflated from stubEmpty on the first showEmptyView call and reused by every later call.
     */
    private View emptyView;
    private ShoppingMallAdapter mallAdapter;
    /**
     * The page view record, fetched once from the statistics SDK under this fragment's hashCode
     * and then reused for every page.
     */
    private PageViewBean thisPV;
    /**
     * One detail bean per listed product, in display order. It is cleared when a non-empty page 0
     * loads and is passed to trackPageViewDetailClick on each item click.
     */
    private List<PageViewDetailBean> pageViewDetailBeans = new ArrayList<>();
    /**
     * Item count of the last successful response. It stays -1 until the first response arrives,
     * and while it is -1 load-more does nothing.
     */
    private int dataLine = -1;
    /**
     * 页码
     */
    private int CurturnPage = 0;

    /**
     * Parsed from the first extra string of each successful response.
     */
    private int totalPage = 0;

    /**
     * The single request reused for every load. initData creates it on the first call and
     * afterwards only updates its page and sort fields; getSelectData can replace it with the
     * filter panel's request.
     */
    private ShoppingMallGetListRequest shoppingMallGetListRequest;

    /**
     * Sort directions as "asc" or "desc". Each sort handler sets at most one of the three and
     * nulls the other two, and initData copies all three into an existing request.
     */
    private String salePriceSorf;
    private String saleWeightSorf;
    private String commentSorf;

    /**
     * Filter option cache, handed as the same map object to the filter panel each time it opens;
     * setHashCache can swap it.
     */
    private HashMap<String, List<NameAndValueMode>> hashCache = new HashMap<>();
    private ShopMallSelectResponse shopMallSelectResponse;


    /**
     *  首次进入界面才去筛选的接口
     */
    private boolean selectFragmentRequestData = true;


    /**
     * Routes clicks coming from the adapter. An item whose source is "1" or "2" opens the TaoBaoKe
     * detail with its refId and product id; any other source opens the own product detail. Either
     * way, the click is reported together with the current detail bean list.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener() {

        @Override
        public void setOnItemClickListener(int position, Object object) {
            if (object instanceof ShoppingMallDataMode) {

                ShoppingMallDataMode shoppingMallDataMode = (ShoppingMallDataMode) object;

                if ("1".equals(shoppingMallDataMode.getSource()) || "2".equals(shoppingMallDataMode.getSource())) {
                    //淘宝商品
                    Intent intent = new Intent(getActivity(), TaoBaoKeGoodsDetailActivity_.class);
                    intent.putExtra("refId", shoppingMallDataMode.getRefId());
                    intent.putExtra("propValId", shoppingMallDataMode.getProductId());
                    startActivity(intent);
                } else {
                    //自营商品,跳转商品详情
                    Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                    intent.putExtra("propValId", shoppingMallDataMode.getProductId());
                    getActivity().startActivity(intent);
                }
                //埋点
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(pageViewDetailBeans,object);

            }
        }

        // A product whose activity type is "0" opens the activity list fragment with its brand
        // name and activity id; any other activity type opens the merchant page for its mchtId.
        @Override
        public void setOnViewClickListener(Object object) {
            if (object instanceof ShoppingMallDataMode) {

                ShoppingMallDataMode shoppingMallDataMode = (ShoppingMallDataMode) object;

                //跳转活动页或商家详情
                if (shoppingMallDataMode.getActivityType().equals("0")) {
                    TrailerItemNewFragment fragment = TrailerItemNewFragment_.builder().build();
                    Bundle mbundle = new Bundle();
                    mbundle.putString("activityName", shoppingMallDataMode.getBrandName());
                    mbundle.putString("activityId", shoppingMallDataMode.getActivityId());
                    fragment.setArguments(mbundle);
                    showFragment(getActivity(), fragment);
                } else {
                    Intent intent = new Intent(getActivity(), MechatActivity_.class);
                    intent.putExtra("mchtId", shoppingMallDataMode.getMchtId());
                    startActivity(intent);
                }

            }else if (object instanceof String) {
                // Only the string "TOSVIPPAGE" is handled. It leads to login when there is no
                // member id or the cached login type is "4", and to the super VIP page otherwise;
                // any other string does nothing.
                if (object.equals("TOSVIPPAGE")) {
                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
                    if (TextUtils.isEmpty(memberId) || "4".equals(type)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                        getActivity().startActivity(intent);
                    }
                }

            }else {
                // Reached for any click object that is neither a product nor a string.
                ToastUtil.showToast("店铺已打烊");
            }
        }
    };

    /**
     * Registers with EventBus so setClosePop receives FragmentClosePop events; onDestroy
     * unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * The order matters: initViews reads the arguments and creates mallAdapter, which initData
     * uses at once. initEvent attaches the refresh listener only after the first request has been
     * sent.
     */
    @AfterViews
    void AfterViews() {
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);
        initViews();
        initData();
        initEvent();
        setSelectFragmentRequestData(true);
    }

    private void initViews() {
        // Every launch parameter comes from the arguments, so getArguments() must be non-null.
        // searchName, serchNameDefault and the link fields are null when absent, while
        // caegoryNameFromHome defaults to an empty string.
        fromtype = getArguments().getString("fromtype");
        isLoadSearchName = getArguments().getBoolean("isLoadSearchName", false);
        caegoryNameFromHome = getArguments().getString("caegoryNameFromHome", "");
        searchName = getArguments().getString("searchName");
        serchNameDefault = getArguments().getString("serchNameDefault");
        categoryItemLinkType = getArguments().getString("categoryItemLinkType");
        categoryItemLinkValue = getArguments().getString("categoryItemLinkValue");

        // A non-empty searchName fills the search box as real text; otherwise the home category
        // name is only shown as a hint.
        if (!TextUtils.isEmpty(searchName)) {
            mNavbarShoppingMall.setSearchTextView(searchName);
        } else {
            mNavbarShoppingMall.setSearchHintMsg(caegoryNameFromHome);
        }

        mNavbarShoppingMall.setNeedRightClickSearch(false);
        mNavbarShoppingMall.setIvMenuLeftVisible(View.VISIBLE);
        mNavbarShoppingMall.setOnMenuClickListener(new NavBarShppingMall.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                // Back finishes the whole activity when that activity hosts this list, and
                // otherwise removes only this fragment.
                if (getActivity() instanceof ShopMallListActivity) {

                    getActivity().finish();
                } else {
                    finishFragment();
                }

            }
        });
        // A second registration, this time with a search listener; tapping the search bar opens
        // the search child fragment.
        mNavbarShoppingMall.setOnMenuClickListener(new NavBarShppingMall.OnSearchListener() {
            @Override
            public void onSearchListener(View v) {
                super.onSearchListener(v);
                showShoppingmallSearchFragment();
            }
        });
        mShopMenuView.setLeft2RightFristTex("综合");
        mShopMenuView.setLeft2RightSecondTex("销量");
        mShopMenuView.setLeft2RightFourTex("筛选");
        mShopMenuView.setSelectDefualt();
        mShopMenuView.setClassificationRightIcon(R.drawable.icon_screen);
        mShopMenuView.setMenuPriceListener(mShopMenuListener);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAutoLoadRecycler.setLayoutManager(staggeredGridLayoutManager);

        // getActivity() must be a BaseActivity, otherwise this cast throws ClassCastException.
        mallAdapter = new ShoppingMallAdapter((BaseActivity) getActivity(), adapterClickListener);

        mAutoLoadRecycler.setAdapter(mallAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
        // Spacing comes from the dp_5 dimension; SpacesItemDecoration splits it between the sides
        // and the bottom.
        mAutoLoadRecycler.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
    }


    /**
     * Adds gaps around list cells. Product cells get half the given spacing on each side and the
     * full spacing below; web-view cells get only the full spacing below. For example, 10 px gives
     * left 5, right 5 and bottom 10, while 9 px gives 4, 4 and 8 because of the integer halving.
     * Other views get no offset.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (view instanceof ShoppingMallItemViewHold) {
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space * 2;
            } else if (view instanceof ShoppingMallWebviewViewHold) {
                outRect.bottom = space * 2;
            }

        }
    }


    private void initData() {
        // The first call builds the request for page CurturnPage. Only when isLoadSearchName is
        // set does it seed the search name, from searchName or else from caegoryNameFromHome.
        // Later calls keep every other field and refresh only the page number and the three sort
        // fields.
        if (shoppingMallGetListRequest == null) {
            shoppingMallGetListRequest = new ShoppingMallGetListRequest("" + CurturnPage);
            if (isLoadSearchName) {
                if (!TextUtils.isEmpty(searchName)) {
                    shoppingMallGetListRequest.setSearchName(searchName);
                } else {
                    shoppingMallGetListRequest.setSearchName(caegoryNameFromHome);
                }
            }

        } else {
            shoppingMallGetListRequest.setCurrentPage("" + CurturnPage);
            shoppingMallGetListRequest.setSalePriceSorf(salePriceSorf);
            shoppingMallGetListRequest.setSaleWeightSorf(saleWeightSorf);
            shoppingMallGetListRequest.setCommentSorf(commentSorf);
        }

        //首页跳转过来的
        if (!TextUtils.isEmpty(categoryItemLinkType)) {
            if (categoryItemLinkType.equals("2")) {
                shoppingMallGetListRequest.setProductTypeId(categoryItemLinkValue);
                shoppingMallGetListRequest.setBrandId("");
                initCategoryId = categoryItemLinkValue;

            } else {
                shoppingMallGetListRequest.setProductTypeId("");
                shoppingMallGetListRequest.setBrandId(categoryItemLinkValue);
                initBrandId = categoryItemLinkValue;
            }

        }

        // The callbacks run after the request completes. Both return at once if mAutoLoadRecycler
        // is null, and both end the refresh indicator before doing anything else.
        UserManager.getShoppingMallProductListData(shoppingMallGetListRequest, new ResponseResultExtendListener<ShoppingMallDataResponse>() {
            @Override
            public void success(ShoppingMallDataResponse data, String extra1, String extra2, String extra3) {
                if(mAutoLoadRecycler == null) return;
                mAutoLoadRecycler.refreshCompleted();
                // totalPage is taken from extra1, and dataLine from the size of this page's list,
                // or 0 when the list is null.
                totalPage = Integer.valueOf(extra1);
                dataLine = data.getDataList() == null ? 0 : data.getDataList().size();
                // On page 0, an empty list or a forbidden flag of "1" shows the empty view and
                // returns early, so the adapter and detail beans keep their previous content. The
                // forbidden case quotes the request's search name in the message; otherwise the
                // generic no-products text is used. A non-empty page 0 clears the adapter, so its
                // items replace the old ones instead of being appended.
                if (CurturnPage == 0) {
                    //当页码到0的时候。就会刷新头部数据，这个时候如果头部数据都没有那就显示 暂无商品相关数据
                    if (data.getDataList() == null || data.getDataList().size() <= 0||data.getForbidden().equals("1")) {
                        String emptyMsg = data.getForbidden().equals("1")
                                ?"没有找到\""+shoppingMallGetListRequest.getSearchName()+"\"相关的宝贝":"暂无商品";
                        showEmptyView(emptyMsg);
                        return;
                    }
                    mallAdapter.clear();
                }
                // Any page that gets this far hides the empty view and appends its items.
                hideEmptyView();
                mallAdapter.addAll(data.getDataList());
                if (thisPV == null) {
                    thisPV = StatisticalDataAPI.sharedInstance().getPVforPvKey(ShopMallListFragment.this.hashCode());
                }
                List<ShoppingMallDataMode> dataList = data.getDataList();

                // Detail positions continue from the beans already held. With 20 beans after page
                // 0, the items of page 1 get positions "20", "21" and so on. Beans are created and
                // tracked only when a page view record was found.
                if (CurturnPage == 0) {
                    pageViewDetailBeans.clear();
                }

                int size = pageViewDetailBeans.size();
                if (thisPV!=null){
                    for (int i = 0; i < dataList.size(); i++) {
                        ShoppingMallDataMode shoppingMallDataMode = dataList.get(i);
                        PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(
                                UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                                thisPV.getPv_id(),
                                StatisticalConstants.DTL_ITEM_TYPE_PRODUCT,
                                shoppingMallDataMode.getProductId(),
                                String.valueOf(size + i),
                                UserSpreManager.getInstance().getDeviceId(), shoppingMallDataMode
                        );

                        StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);

                        pageViewDetailBeans.add(pageViewDetailBean);
                    }
                }

            }

            @Override
            public void fialed(String errorCode, String msg) {
                if(mAutoLoadRecycler == null) return;
                mAutoLoadRecycler.refreshCompleted();
                if (CurturnPage > 0) {
                    CurturnPage--;
                } else {
                    showEmptyView("暂无商品");
                }
            }
        });
        // Runs right after the request is sent, not when the response arrives.
        mallAdapter.setLoadEnable(true);

    }


    /**
     * 下拉刷新、加载更多与滚动监听
     */
    private void initEvent() {

        // Pull-to-refresh restarts from page 0, keeping the current filters and sort.
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                CurturnPage = 0;
                initData();
            }

            @Override
            public void onLoadMoreBegin() {
                if(mAutoLoadRecycler == null) return;
                // Load-more is ignored until a response has set dataLine. When the last page's
                // item count is below totalPage, the list is marked fully loaded; otherwise the
                // page number is increased and the next page is requested.
                if (dataLine != -1) {
                    if (dataLine < totalPage) {
                        mAutoLoadRecycler.setLoadAll(true);
                    } else {
                        CurturnPage++;
                        initData();
                    }
                }

            }

            @Override
            public void setScrollY(float y) {
                // The back-to-top button appears once the scroll offset exceeds one screen height
                // and hides again below that.
                if (y > Tool.getScreenHeight(getActivity())) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 弹出框
     */
    PopupWindow popupWindow;

    /**
     * Builds a fresh sort drop-down on each call, with rows for overall, sales, price down, price
     * up and credit. The row matching the menu view's current state is highlighted. Each row click
     * sets the sort fields, reloads page 0, scrolls to the top, updates the menu view and
     * dismisses the popup.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_trailer_menu_popwindow, null);
        RelativeLayout rela_zonghe = (RelativeLayout) contentView.findViewById(R.id.rela_zonghe);
        RelativeLayout rela_xiaoliang = (RelativeLayout) contentView.findViewById(R.id.rela_xiaoliang);
        RelativeLayout rela_pricedown = (RelativeLayout) contentView.findViewById(R.id.rela_pricedown);
        RelativeLayout rela_priceup = (RelativeLayout) contentView.findViewById(R.id.rela_priceup);
        RelativeLayout rela_xingyong = (RelativeLayout) contentView.findViewById(R.id.rela_xingyong);


        ImageView zonghe_selectbg = (ImageView) contentView.findViewById(R.id.imgZonghe);
        ImageView xiaoliang_selectbg = (ImageView) contentView.findViewById(R.id.imgXiaoliang);
        ImageView pricedown_selectbg = (ImageView) contentView.findViewById(R.id.imgPriceDown);
        ImageView priceup_selectbg = (ImageView) contentView.findViewById(R.id.imgPriceUp);
        ImageView xinyong_selectbg = (ImageView) contentView.findViewById(R.id.imgXinyong);

        TextView zonghe_tv = (TextView) contentView.findViewById(R.id.txtZonghe);
        TextView xiaoliang_tv = (TextView) contentView.findViewById(R.id.txtXiaoliang);
        TextView pricedown_tv = (TextView) contentView.findViewById(R.id.txtPriceDown);
        TextView priceup_tv = (TextView) contentView.findViewById(R.id.txtPriceUp);
        TextView xinyong_tv = (TextView) contentView.findViewById(R.id.txtXinyong);

        // When none of the overall, sales or price tabs is selected, the credit row is
        // highlighted. Otherwise the credit row is off and each other row follows its tab. For the
        // price tab, the up row is highlighted when isPriceUp returns false and the down row when
        // it returns true.
        if (!mShopMenuView.isDefaultgoods() &&
                !mShopMenuView.isNewgoods() &&
                !mShopMenuView.isThirdSelect()) {
            xinyong_selectbg.setVisibility(View.VISIBLE);
            zonghe_selectbg.setVisibility(View.INVISIBLE);
            xiaoliang_selectbg.setVisibility(View.INVISIBLE);
            pricedown_selectbg.setVisibility(View.INVISIBLE);
            priceup_selectbg.setVisibility(View.INVISIBLE);
            xinyong_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            zonghe_tv.setTextColor(getResources().getColor(R.color.color_333333));
            xiaoliang_tv.setTextColor(getResources().getColor(R.color.color_333333));
            pricedown_tv.setTextColor(getResources().getColor(R.color.color_333333));
            priceup_tv.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            xinyong_selectbg.setVisibility(View.INVISIBLE);
            xinyong_tv.setTextColor(getResources().getColor(R.color.color_333333));
            if (mShopMenuView.isDefaultgoods()) {
                zonghe_selectbg.setVisibility(View.VISIBLE);
                zonghe_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                zonghe_selectbg.setVisibility(View.INVISIBLE);
                zonghe_tv.setTextColor(getResources().getColor(R.color.color_333333));
            }
            if (mShopMenuView.isNewgoods()) {
                xiaoliang_selectbg.setVisibility(View.VISIBLE);
                xiaoliang_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                xiaoliang_selectbg.setVisibility(View.INVISIBLE);
                xiaoliang_tv.setTextColor(getResources().getColor(R.color.color_333333));
            }
            if (mShopMenuView.isThirdSelect()) {
                if (!mShopMenuView.isPriceUp()) {
                    pricedown_selectbg.setVisibility(View.INVISIBLE);
                    priceup_selectbg.setVisibility(View.VISIBLE);
                    priceup_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    pricedown_tv.setTextColor(getResources().getColor(R.color.color_333333));

                } else {
                    pricedown_selectbg.setVisibility(View.VISIBLE);
                    priceup_selectbg.setVisibility(View.INVISIBLE);
                    priceup_tv.setTextColor(getResources().getColor(R.color.color_333333));
                    pricedown_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            } else {
                pricedown_selectbg.setVisibility(View.INVISIBLE);
                priceup_selectbg.setVisibility(View.INVISIBLE);
                priceup_tv.setTextColor(getResources().getColor(R.color.color_333333));
                pricedown_tv.setTextColor(getResources().getColor(R.color.color_333333));
            }

        }
        // Overall clears all three sort fields, so the request is sent with no sort at all.
        rela_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salePriceSorf = null;
                saleWeightSorf = null;
                commentSorf = null;
                CurturnPage = 0;
                initData();
                mAutoLoadRecycler.scrollTop();
                mShopMenuView.resertNew();
                mShopMenuView.resertIcon();
                mShopMenuView.setSelectDefualt();
                mShopMenuView.setDefaultGoodView();
                canclePopWindows();

            }
        });
        // Sales sorts by sale weight, descending.
        rela_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saleWeightSorf = "desc";
                salePriceSorf = null;
                commentSorf = null;
                CurturnPage = 0;
                initData();
                mAutoLoadRecycler.scrollTop();
                mShopMenuView.resertDefualt();
                mShopMenuView.resertIcon();
                mShopMenuView.setSelectNew();
                mShopMenuView.setNewgoodView();
                canclePopWindows();

            }
        });
        // The price rows set only the price direction. They set the arrow with setDownIcon or
        // setUpIcon rather than calling resertIcon.
        rela_pricedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salePriceSorf = "desc";
                mShopMenuView.setDownIcon();
                saleWeightSorf = null;
                commentSorf = null;
                mShopMenuView.resertNew();
                mShopMenuView.resertDefualt();
                CurturnPage = 0;
                initData();
                mAutoLoadRecycler.scrollTop();
                canclePopWindows();

            }
        });
        rela_priceup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salePriceSorf = "asc";
                mShopMenuView.setUpIcon();
                saleWeightSorf = null;
                commentSorf = null;
                mShopMenuView.resertNew();
                mShopMenuView.resertDefualt();
                CurturnPage = 0;
                initData();
                mAutoLoadRecycler.scrollTop();
                canclePopWindows();

            }
        });

        // Credit sorts by comment, descending, and clears every tab in the menu view; that cleared
        // state is what later highlights the credit row.
        rela_xingyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentSorf = "desc";
                saleWeightSorf = null;
                salePriceSorf = null;
                CurturnPage = 0;
                mShopMenuView.resertNew();
                mShopMenuView.resertDefualt();
                mShopMenuView.resertIcon();
                initData();
                mAutoLoadRecycler.scrollTop();
                canclePopWindows();

            }
        });
        // The popup is 140 by 175 dp and focusable. It is shown 15 dp to the right below the
        // anchor while the activity window is dimmed to half opacity.
        int pxwidth = Utils.dip2px(getActivity(), 140);
        int pxHeigth = Utils.dip2px(getActivity(), 175);
        popupWindow = new PopupWindow(contentView, pxwidth, pxHeigth, true);
        popupWindow.setTouchable(true);
        // Any touch restores full opacity and resets the menu arrow image; returning false lets
        // the popup handle the touch as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setWindowAlpha(1f);
                mShopMenuView.setDefaultImageView(false);
                return false;
            }
        });
        // Dismissal by any route also restores full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // The second setBackgroundDrawable call replaces the first, so the popup ends up with a
        // transparent background.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_main_item));
        ColorDrawable dw = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        int xoff = Utils.dip2px(getActivity(), 15);
        popupWindow.showAsDropDown(view, xoff, 0);
        setWindowAlpha(0.5f);

    }

    /**
     * Alpha applies to the whole activity window, not just this fragment; 1f is fully opaque.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Dismisses and drops the popup only if one exists, but resets the menu arrow image in every
     * case.
     */
    private void canclePopWindows() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        mShopMenuView.setDefaultImageView(false);
    }

    /**
     * 综合，销量，筛选点击头部
     */
    ShopMallMenuView.ShopMenuListener mShopMenuListener = new ShopMallMenuView.ShopMenuListener() {
        // Price tab toggle: isDown true sorts ascending and false sorts descending. The sales and
        // overall tabs are reset, the other sort fields are cleared, and page 0 is reloaded.
        @Override
        public void menuListener(boolean isDown) {
            //价格排序
            if (isDown) {
                salePriceSorf = "asc";//升序
            } else {
                salePriceSorf = "desc";//降序
            }
            saleWeightSorf = null;
            commentSorf = null;
            mShopMenuView.resertNew();
            mShopMenuView.resertDefualt();
            CurturnPage = 0;
            initData();
            mAutoLoadRecycler.scrollTop();
        }

        // The overall tab only opens the sort popup, anchored under its text view; the sort
        // changes when a popup row is tapped.
        @Override
        public void defaultgoodsSelectListener(boolean isSelect) {
            //综合排序
            showPopupWindow(mShopMenuView.getTv_defaultgoods());

        }

        // Selecting sales sorts by sale weight, descending. Deselecting it sends no sort at all,
        // because price and comment are cleared too.
        @Override
        public void newgoodsSelectListener(boolean isSelect) {
            //销量排序
            if (isSelect) {
                saleWeightSorf = "desc";
            } else {
                saleWeightSorf = null;
            }
            salePriceSorf = null;
            commentSorf = null;
            CurturnPage = 0;
            mShopMenuView.resertDefualt();
            initData();
            mAutoLoadRecycler.scrollTop();
        }

        // Resets the page to 0 and opens the filter panel without reloading anything here.
        @Override
        public void classificationSelectListener() {
            //筛选
            CurturnPage = 0;
            showShoppingmallSelectFragment();
        }


    };




    /**
     * 显示空view
     */
    private void showEmptyView(String emptyMsg) {
        // A ViewStub can be inflated only once, so after the first call the kept view is shown
        // again with the new message.
        if(mAutoLoadRecycler != null) {
            // The list is made invisible rather than gone, so it keeps its place in the layout.
            mAutoLoadRecycler.setVisibility(View.INVISIBLE);
        }
        if(emptyView != null){
            emptyView.setVisibility(View.VISIBLE);
            ((TextView) emptyView.findViewById(R.id.textView191)).setText(emptyMsg);
            return;
        }
        // The image is set only on this first inflation; later calls change only the text.
        emptyView = stubEmpty.inflate();
        ImageView img = (ImageView) emptyView.findViewById(R.id.imageView50);
        img.setImageResource(R.drawable.icon_empty_proudct);
        TextView text = (TextView) emptyView.findViewById(R.id.textView191);
        text.setText(emptyMsg);




    }

    /**
     * 隐藏空view
     */
    private void hideEmptyView() {
        // Also makes the sort menu visible. Each view is checked for null because this runs from
        // network callbacks.
        if(mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if(mShopMenuView != null) {
            mShopMenuView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @ViewById
    RelativeLayout gototop;

    /**
     * 滑动到顶部
     */
    @Click(R.id.gototop)
    void setGototop(){
        mAutoLoadRecycler.scrollTop();
    }
    /**
     * 搜索栏
     * @param searchmessage
     */
    public void getSearchName(String searchmessage) {
        // A new search drops any category and brand filter and falls back to the home category
        // name when the text is empty.
        shoppingMallGetListRequest.setBrandId("");
        shoppingMallGetListRequest.setProductTypeId("");
        if (!TextUtils.isEmpty(searchmessage)) {
            shoppingMallGetListRequest.setSearchName(searchmessage);
        } else {
            shoppingMallGetListRequest.setSearchName(caegoryNameFromHome);
        }
        // The nav bar shows the typed text even when it is empty, while the request uses the
        // fallback name.
        mNavbarShoppingMall.setSearchTextView(searchmessage);

        if (shoppingmallSearchFragment != null && shoppingmallSearchFragment.isAdded()) {
            shoppingmallSearchFragment.closefragment();
        }
        // searchName is kept so the next search panel opens with it. The flag is reset to true, as
        // in AfterViews, before reloading from page 0.
        searchName = searchmessage;
        CurturnPage = 0;
        setSelectFragmentRequestData(true);
        initData ();
    }

    /**
     * 纯粹是改变筛选图标状态
     * @param isSelectState
     */
    public void setSelectView(boolean isSelectState){
        // Both branches scroll to the top; they differ only in the filter icon and the text
        // colour.
        if (isSelectState){//选中筛选
            mShopMenuView.setClassificationRightIcon(R.drawable.icon_screen_red);
            mShopMenuView.setClassificationTextAndColor(getResources().getString(R.string.trailer_shaixuan));
            mAutoLoadRecycler.scrollTop();
        }else{
            mShopMenuView.setClassificationRightIcon(R.drawable.icon_screen);
            mShopMenuView.setClassificationTextAndColor333333(getResources().getString(R.string.trailer_shaixuan));
            mAutoLoadRecycler.scrollTop();
        }

    }

    /**
     * Takes over the request object built by the filter panel, and initData then writes the
     * current CurturnPage and sort fields into it. When isSelectState is false, the filter icon is
     * left unchanged.
     */
    public void getSelectData(ShoppingMallGetListRequest shoppingMallGetListRequest,boolean isSelectState) {
        if (isSelectState){//选中筛选
            mShopMenuView.setClassificationRightIcon(R.drawable.icon_screen_red);
            mShopMenuView.setClassificationTextAndColor(getResources().getString(R.string.trailer_shaixuan));
            mAutoLoadRecycler.scrollTop();

        }
        // Clearing the link type stops initData from putting the launch category or brand back
        // over the filter's choice.
        categoryItemLinkType = "";
        this.shoppingMallGetListRequest = shoppingMallGetListRequest;
        //未选品类时沿用初始品类
        if(TextUtils.isEmpty(this.shoppingMallGetListRequest.getProductTypeId())) {
            this.shoppingMallGetListRequest.setProductTypeId(initCategoryId);
        }
        initData();
    }


    /**
     * Only edits the shared request; nothing reloads until the next initData call.
     */
    public void setCataegoryIdAndBrandId(String categoryId, String brandId){
        shoppingMallGetListRequest.setProductTypeId(categoryId);
        shoppingMallGetListRequest.setBrandId(brandId);
    }

    /**
     * Adds the search panel over R.id.rootLayout only when none is attached, with a back-stack
     * entry. It passes "103" as fromtype plus the current and default search names.
     * executePendingTransactions attaches it immediately.
     */
    void showShoppingmallSearchFragment() {
        if (shoppingmallSearchFragment == null || !shoppingmallSearchFragment.isAdded()) {
            shoppingmallSearchFragment = ShoppingmallSearchFragment_.builder().build();
            Bundle mbundle = new Bundle();
            mbundle.putString("fromtype", SEARCHRESULTFRAGMENT_TYPE_LIST);
            mbundle.putString("searchName", searchName);
            mbundle.putString("searchNameFromList", caegoryNameFromHome);
            shoppingmallSearchFragment.setArguments(mbundle);

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.rootLayout, shoppingmallSearchFragment, ShoppingmallSearchFragment.class.getName());
            transaction.addToBackStack("ShoppingmallSearchFragment");
            transaction.commit();
            fm.executePendingTransactions();
        }
        // Whether or not a panel was added, a MainActivity or WebActivity host is told that a
        // child page is showing.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) getActivity()).setChildFragmentShowing(true);
        } else if (activity instanceof WebActivity) {
            ((WebActivity) getActivity()).setChildFragmentShowing(true);
        }

    }

    /**
     * An attached filter panel is first asked to close, and a new one is built only when none is
     * attached. The new panel slides in from the left and leaves to the right on pop.
     */
    void showShoppingmallSelectFragment() {
        if (shoppingmallSelectFragment != null && shoppingmallSelectFragment.isAdded()) {
            shoppingmallSelectFragment.closeSpecFragment();
        }

        if (shoppingmallSelectFragment == null || !shoppingmallSelectFragment.isAdded()) {
            shoppingmallSelectFragment = ShoppingmallSelectFragment_.builder().build();
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, 0, 0, R.anim.fragment_slide_right_exit);
            transaction.add(R.id.rootLayout, shoppingmallSelectFragment, ShoppingmallSelectFragment.class.getName());
            transaction.addToBackStack("ShoppingmallSelectFragment");
            transaction.commit();

        }

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) getActivity()).setChildFragmentShowing(true);
        } else if (activity instanceof WebActivity) {
            ((WebActivity) getActivity()).setChildFragmentShowing(true);
        }

        // The panel receives the shared option cache, then the request's product type, search
        // name, brand and price range, together with serchNameDefault.
        shoppingmallSelectFragment.getHashMap(hashCache);
        shoppingmallSelectFragment.getParatity(shoppingMallGetListRequest.getProductTypeId(), shoppingMallGetListRequest.getSearchName(),
                shoppingMallGetListRequest.getBrandId(), shoppingMallGetListRequest.getPriceMin(),
                shoppingMallGetListRequest.getPriceMax(),
                serchNameDefault);


    }

    /**
     * 关闭打开的子页面
     *
     * @param fragmentClosePop
     */
    @Subscribe
    public void setClosePop(FragmentClosePop fragmentClosePop) {
        // Closes only the top-most open child per event: the search panel first, otherwise the
        // filter panel. Only when neither is attached is the host told that no child page is
        // showing.
        if (fragmentClosePop.closePop) {
            if (shoppingmallSearchFragment != null && shoppingmallSearchFragment.isAdded()) {
                shoppingmallSearchFragment.closefragment();
            } else if (shoppingmallSelectFragment != null && shoppingmallSelectFragment.isAdded()) {
                shoppingmallSelectFragment.closeSpecFragment();
            } else {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) getActivity()).setChildFragmentShowing(false);
                } else if (activity instanceof WebActivity) {
                    ((WebActivity) getActivity()).setChildFragmentShowing(false);
                }
            }
        }
    }

    /**
     * Replaces the map object itself; any filter panel opened later receives the new map.
     */
    public void setHashCache(HashMap<String, List<NameAndValueMode>> hashCache) {
        this.hashCache = hashCache;
    }

    /**
     * Stored and returned as given; nothing else in this class reads it.
     */
    public void setShopMallSelectResponse(ShopMallSelectResponse shopMallSelectResponse) {
        this.shopMallSelectResponse = shopMallSelectResponse;
    }

    public ShopMallSelectResponse getShopMallSelectResponse() {
        return shopMallSelectResponse;
    }

    /**
     * Starts true, and AfterViews and getSearchName set it back to true; this class only stores it
     * for the getter.
     */
    public void setSelectFragmentRequestData(boolean selectFragmentRequestData) {
        this.selectFragmentRequestData = selectFragmentRequestData;
    }

    public boolean isSelectFragmentRequestData() {
        return selectFragmentRequestData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores full window opacity in case a sort popup left it dimmed.
        setWindowAlpha(1f);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Launch category and brand ids, recorded by initData from the link arguments. getSelectData
     * falls back to initCategoryId when the filter leaves the product type empty. initCategoryName
     * is only ever set from outside.
     */
    private String initCategoryId;
    private String initBrandId;
    private String initCategoryName;


    public String getInitCategoryId() {
        return initCategoryId;
    }

    public String getInitBrandId() {
        return initBrandId;
    }

    public String getInitCategoryName() {
        return initCategoryName;
    }

    public void setInitCategoryName(String initCategoryName) {
        this.initCategoryName = initCategoryName;
    }

}
