/*
 * Shows the hot-selling list for one product type, whose id comes from the fragment arguments: a
 * refresh first asks for the category's ad banners and then, after success or failure alike, for a
 * page of products, and the product callback fills the adapter and manages paging, the footer and
 * the empty page. objectList holds only the rows of the request in flight while the adapter keeps
 * the accumulated list, and isLoadding, set in refreshData and cleared in the product callbacks,
 * stops overlapping refreshes. Each loaded ad and product is recorded as a page-view detail, and
 * those records are reused when banner and product clicks are reported.
 */
package com.syravo.xg.fragments.hotSellingList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.HotSellingListAdaper;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.HotSellingListListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.FindHotRecommendProductRequest;
import com.syravo.xg.network.models.requests.GetProductCategoryAdManageRequest;
import com.syravo.xg.network.models.responses.FindHotRecommendProductItemResponse;
import com.syravo.xg.network.models.responses.FindHotRecommendProductResponse;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;
import com.youth.banner.listener.OnBannerListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

public class HotSellingListFragment extends BaseFragment {
    /**
     * Argument key under which the type id is passed; afterView and setUserVisibleHint both read
     * it back.
     */
    public static final String SOURCE_PRODUCT_TYPE_ID = "sourceProductTypeId";

    @ViewById
    @Nullable
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById
    @Nullable
    NavBar2 mNavbar;
    @ViewById
    ViewStub emptyViewStub;
    private View emptyView;

    TextView noMoreItem;

    @ViewById
    @Nullable
    ViewStub viewstub_gotop;
    private View viewGotoTop;

    HotSellingListAdaper hotSellingListAdaper;//解析Banner和商品数据的adapter

    /**
     * Page-view details for the current banner list, rebuilt on each ad response and passed along
     * when a banner click is tracked.
     */
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();
    /**
     * Page-view details for every product loaded since the last first-page response, in display
     * order, so recorded positions continue across pages.
     */
    private List<PageViewDetailBean> productPageViewDetailBeans = new ArrayList<>();

    private String sourceProductTypeId;//活动条目id
    private int currentPage = 0;//请求当前页码
    /**
     * Holds how many items the latest product response returned; onLoadMoreBegin compares it with
     * totalSize.
     */
    private int pageSize = 0;//请求页码大小
    private int totalSize = 0;//请求总个数

    /**
     * Rows of the current request only: on a refresh the ad response, if any, then the products;
     * on load-more just that page's products. The adapter appends it and so keeps the full list.
     */
    private List<Object> objectList = new ArrayList<>();//一页编辑的列表数据
    private boolean needLoadFragment = false;//第一次需要直接加载刷新数据
    private boolean isLoadding = false;//防止就在网络请求数据的过程中，加载其它会或者重复刷新

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @AfterViews
    void afterView() {
        // Arguments must be set, since getArguments() is dereferenced here and in
        // setUserVisibleHint without a check.
        sourceProductTypeId = getArguments().getString(SOURCE_PRODUCT_TYPE_ID);
        initView();
        initEvent();
        // When this flag and the visibility test below both hold, the second refreshData returns
        // at once because the first has already set isLoadding.
        if (needLoadFragment) {
            needLoadFragment = false;
            refreshData();
        }

        // Loads when the fragment is already visible with a type id and nothing loaded, covering a
        // visibility hint that arrived before the views existed.
        if (getUserVisibleHint() && !TextUtils.isEmpty(sourceProductTypeId) && objectList.size() == 0) {
            refreshData();
        }
    }


    /***
     * 只有Viewpager第一次初始化这个Fragemnt才会走的方法,加载数据
     */
    public void setIsloadFirst() {
        needLoadFragment = true;
    }

    /***
     * Viewpager第一次初始化这个Fragment，如果Fragment之前就已经加载过数据了，就不需要再请求数据了
     * 注意：Viewpager第一次初始化Fragment，需要两次加载Visible === true的情况
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        sourceProductTypeId = getArguments().getString(SOURCE_PRODUCT_TYPE_ID);
        // getView() != null keeps this from loading before afterView has bound the views; an empty
        // objectList stands for nothing loaded yet.
        if (isVisibleToUser && getView() != null && !TextUtils.isEmpty(sourceProductTypeId) && objectList.size() == 0) {
            refreshData();
        }
    }

    private void initView() {
        // The footer starts hidden; the product callback decides later whether to show it.
        mNavbar.setVisibility(View.GONE);
        mAutoLoadRecycler.setHideFootView(true);
        mAutoLoadRecycler.setNomoreText(getString(R.string.hot_selling_bottom_no_more));
        mAutoLoadRecycler.setBackgroundResource(R.drawable.bg_hot_selling_list);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotSellingListAdaper = new HotSellingListAdaper(selectAreaClickListener, onBannerListener, hotSellingListener);
        mAutoLoadRecycler.setAdapter(hotSellingListAdaper);
    }

    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Pull-to-refresh resets to page 0, empties both the request buffer and the
                // adapter, and clears the adapter's first-product position with -1 before
                // reloading ads and products.
                currentPage = 0;
                objectList.clear();
                hotSellingListAdaper.clear();
                hotSellingListAdaper.setProductPositionFirst(-1);
                refreshData();
            }

            @Override
            public void onLoadMoreBegin() {
                // When the last page's item count is below the reported page size, loading stops;
                // otherwise the next page is requested.
                if (pageSize < totalSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    // Load-more skips the ad request and the isLoadding check, and clears the
                    // buffer so only the new page is appended. For example a last page of 10 items
                    // with totalSize 10 reaches this branch, while 6 items against 10 marks
                    // everything loaded instead.
                    currentPage++;
                    objectList.clear();
                    findHotRecommendProduct();
                }
            }

            @Override
            public void setScrollY(float y) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mAutoLoadRecycler.getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // A negative position means no rows are laid out, so the go-top button is left as
                // is.
                if (position < 0)
                    return;
                hideGoTop();
            }
        });
    }


    /***
     * 首次加载接口
     */
    private void refreshData() {
        // Drops the call while a refresh chain is running; the flag is cleared only in the product
        // callbacks, which both ad callbacks lead to.
        if (isLoadding) {
            return;
        }
        isLoadding = true;
        showProgress();
        // Requires a cached login response, as its member id is read without a check.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetProductCategoryAdManageRequest getProductCategoryAdManageRequest = new GetProductCategoryAdManageRequest(sourceProductTypeId, HotSellingListParentFragment.HOT_SELLING_TYPE, memberId);
        addSubscription(new InterfaceManager().getProductCategoryAdManage(getProductCategoryAdManageRequest, new ResultResponseListener<GetProductCategoryAdManageResponse>() {
            @Override
            public void success(GetProductCategoryAdManageResponse response, String totalSize, String message, String traceId) {
                if (hotSellingListAdaper != null) {
                    hotSellingListAdaper.setStartBanner(true);
                }
                // The ad response becomes one row, first in objectList, only when it has at least
                // one banner; OnBannerClick expects it at adapter index 0.
                if (response.getAdList().size() > 0) {
                    objectList.add(response);

                    // Ad impressions are keyed by this fragment's hashCode and recorded only when
                    // a page view exists for that key; each banner's index in the list becomes its
                    // position.
                    PageViewBean pageViewBean = StatisticalDataAPI.sharedInstance().getPVforPvKey(HotSellingListFragment.this.hashCode());
                    List<AdBrandListModel> adBannerList = response.getAdList();
                    if (pageViewBean != null) {
                        adPageViewDetailBeans.clear();
                        for (int i = 0; i < adBannerList.size(); i++) {
                            AdBrandListModel adBanner = adBannerList.get(i);
                            PageViewDetailBean adPvdb = PageViewDetailBean.createPageViewDetailBean(
                                    UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                                    pageViewBean.getPv_id(),
                                    StatisticalConstants.DTL_ITEM_TYPE_AD,
                                    adBanner.getId(),
                                    String.valueOf(i),
                                    UserSpreManager.getInstance().getDeviceId(),
                                    adBanner);
                            StatisticalDataAPI.sharedInstance().trackPVDetail(adPvdb);
                            adPageViewDetailBeans.add(adPvdb);
                        }
                    }
                }

                //调用商品数据接口
                findHotRecommendProduct();
            }

            @Override
            public void fialed(String code, String message, boolean isSystemError) {
                // A failed ad request still moves on to products, so the list and the loading flag
                // are settled by the product callbacks.
                findHotRecommendProduct();

            }
        }));
    }


    /**
     * 请求数据接口
     */
    private void findHotRecommendProduct() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        FindHotRecommendProductRequest findHotRecommendProductRequest = new FindHotRecommendProductRequest();
        findHotRecommendProductRequest.setSourceProductTypeId(sourceProductTypeId);
        // Page numbers start at 0 and are sent as strings.
        findHotRecommendProductRequest.setCurrentPage(String.valueOf(currentPage));
        findHotRecommendProductRequest.setMemberId(memberId);
        addSubscription(new InterfaceManager().findHotRecommendProduct(findHotRecommendProductRequest, new ResultResponseListener<FindHotRecommendProductResponse>() {
            @Override
            public void success(FindHotRecommendProductResponse response, String totalSize, String message, String traceId) {

                // If the view was released before the response arrived, only the loading flag is
                // reset.
                if (mAutoLoadRecycler == null) {
                    isLoadding = false;
                    return;
                }

                // Only the first page updates the title and subtitle, and only when nested in a
                // HotSellingListParentFragment.
                if (currentPage == 0 && getParentFragment() instanceof HotSellingListParentFragment) {
                    ((HotSellingListParentFragment) getParentFragment()).setTitleAndSubTitle(response.getTitle(), response.getSubTitle());
                }

                pageSize = response.getDataList().size();
                // This totalSize is the callback's string argument, not the field, and must parse
                // as an int or Integer.valueOf throws.
                HotSellingListFragment.this.totalSize = Integer.valueOf(totalSize);

                hideProgress();
                mAutoLoadRecycler.refreshCompleted();

                objectList.addAll(response.getDataList());
                // Marks everything loaded when this page returned fewer items than totalSize, for
                // example 4 items against 20.
                if (pageSize < HotSellingListFragment.this.totalSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                }
                // Appends just this request's rows, since objectList was cleared before the
                // request.
                hotSellingListAdaper.addAll(objectList);

                // The empty page shows only when the first page yielded neither ads nor products;
                // an empty later page keeps the existing rows.
                if (currentPage == 0 && objectList.size() == 0) {
                    showEmptyPage(false);
                } else {
                    hideEmptyPage();
                }
                isLoadding = false;

                if (currentPage == 0) {
                    mAutoLoadRecycler.setHideFootView(true);
                    // After 500 ms, once layout has settled, the footer is shown only if the inner
                    // RecyclerView is at least as tall as its container, so a list that does not
                    // fill the screen shows no load-more footer.
                    mAutoLoadRecycler.getRecycleView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the check if the view was released during the delay.
                            if (mAutoLoadRecycler == null) {
                                return;
                            }
                            //目的是解决商品没有占满一屏时，没有加载到更多的显示
                            if (mAutoLoadRecycler.getRecycleView().getHeight() < mAutoLoadRecycler.getHeight()) {
                                mAutoLoadRecycler.setHideFootView(true);

                            } else {
                                mAutoLoadRecycler.setHideFootView(false);
                            }
                        }
                    }, 500);
                } else {
                    mAutoLoadRecycler.setHideFootView(false);
                }

                // Product impressions are keyed by the parent fragment's hashCode, unlike ads, so
                // a parent fragment must exist here.
                PageViewBean pageViewBean = StatisticalDataAPI.sharedInstance().getPVforPvKey(getParentFragment().hashCode());
                List<FindHotRecommendProductItemResponse> productBean = response.getDataList();
                if (currentPage == 0) {
                    productPageViewDetailBeans.clear();
                }
                // Positions continue from the products already recorded: with 10 recorded on page
                // 0, page 1's items get positions 10, 11 and onward.
                int productPositionFirst = productPageViewDetailBeans.size();
                if (pageViewBean != null) {
                    for (int i = 0; i < productBean.size(); i++) {
                        FindHotRecommendProductItemResponse product = productBean.get(i);
                        PageViewDetailBean productPvdb = PageViewDetailBean.createPageViewDetailBean(
                                UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                                pageViewBean.getPv_id(),
                                StatisticalConstants.DTL_ITEM_TYPE_AD,
                                product.getProductId(),
                                String.valueOf(productPositionFirst + i),
                                UserSpreManager.getInstance().getDeviceId(),
                                product);
                        StatisticalDataAPI.sharedInstance().trackPVDetail(productPvdb);
                        productPageViewDetailBeans.add(productPvdb);

                    }
                }

            }

            @Override
            public void fialed(String code, String message, boolean isSystemError) {
                // The flag is cleared before the view check so a later refresh can start even if
                // the view is gone.
                isLoadding = false;
                if (mAutoLoadRecycler == null) {
                    return;
                }

                hideProgress();
                mAutoLoadRecycler.refreshCompleted();
                // On a refresh the ad row gathered earlier, if any, is still shown; on load-more
                // objectList is empty, so nothing is added.
                hotSellingListAdaper.addAll(objectList);

                if (currentPage == 0 && objectList.size() == 0) {
                    showEmptyPage(false);
                } else {
                    hideEmptyPage();
                }

            }
        }));
    }

    //数据为空的时候，用这个方法填充
    private void showEmptyPage(boolean showTxtGoshopping) {
        // The stub is inflated once; later calls only make the view visible, so the argument and
        // the click listener take effect on the first call alone.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = emptyViewStub.inflate();
            ImageView imageView50 = emptyView.findViewById(R.id.imageView50);
            TextView txtGoshopping = emptyView.findViewById(R.id.txtGoshopping);
            txtGoshopping.setVisibility(View.VISIBLE);

            if (showTxtGoshopping) {
                txtGoshopping.setVisibility(View.VISIBLE);
            } else {
                // With false, as the only caller passes, the tap-to-refresh text stays hidden.
                txtGoshopping.setVisibility(View.GONE);
            }

            txtGoshopping.setText("点击刷新");
            imageView50.setImageResource(R.drawable.icon_empty_order);
            txtGoshopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping retries the whole ad-then-product chain.
                    refreshData();
                }
            });
        }
    }

    //把空页面隐藏
    private void hideEmptyPage() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    private void showGoTop() {
        if (viewGotoTop != null) {
            viewGotoTop.setVisibility(View.VISIBLE);
            return;
        }
        // Inflated on first use; later calls only reveal it, and its button scrolls the list back
        // to the top.
        viewGotoTop = viewstub_gotop.inflate();
        viewGotoTop.findViewById(R.id.gototop)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAutoLoadRecycler.scrollTop();
                    }
                });
    }

    private void hideGoTop() {
        if (viewGotoTop != null) {
            viewGotoTop.setVisibility(View.GONE);
        }
    }

    SelectAreaClickListener selectAreaClickListener = new SelectAreaClickListener() {
        @Override
        public void selectAreaClick(ModuleMapListModel obj) {

        }

        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel decorateModuleListModel) {
            // Does nothing when the module has no link type; otherwise the type must parse as an
            // int and the host must be a BaseActivity.
            final String linkType = moduleMapListModel.getLinkType();
            final String linkValue = moduleMapListModel.getLinkValue();
            String linkUrl = moduleMapListModel.getLinkUrl();
            if (TextUtils.isEmpty(linkType)) {
                return;
            }
            IntentMethod intentMethod = new IntentMethod();
            intentMethod.intentResourceStateDecorationMethod((BaseActivity) HotSellingListFragment.this.getActivity(), Integer.valueOf(linkType), linkValue, linkUrl, moduleMapListModel);
        }

        @Override
        public void refreshCurData() {
            // Same reset as pull-to-refresh, triggered from the adapter.
            currentPage = 0;
            objectList.clear();
            hotSellingListAdaper.clear();
            hotSellingListAdaper.setProductPositionFirst(-1);
            refreshData();
        }
    };

    OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // The banner row is the first adapter item whenever ads loaded; any other item there
            // makes the click a no-op, and position indexes that response's ad list.
            Object object = hotSellingListAdaper.get(0);//获取index==0
            if (object instanceof GetProductCategoryAdManageResponse) {
                GetProductCategoryAdManageResponse getProductCategoryAdManageResponse = (GetProductCategoryAdManageResponse) object;
                AdBrandListModel bannerListModel = getProductCategoryAdManageResponse.getAdList().get(position);
                if (TextUtils.isEmpty(bannerListModel.getLinkType())) {
                    return;
                }

                IntentMethod intentMethod = new IntentMethod();
                intentMethod.intentResourceBannerMethod((BaseActivity) HotSellingListFragment.this.getActivity(), Integer.valueOf(bannerListModel.getLinkType()), bannerListModel.getLinkValue());


                // Reports the click against the impressions recorded for the current banner list.
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, bannerListModel);
            }
        }
    };

    HotSellingListListener hotSellingListener = new HotSellingListListener() {
        @Override
        public void setItemClickListener(FindHotRecommendProductItemResponse productItemResponse) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            // The product id goes in as propValId, with an empty activity area and the item's
            // niche id.
            intent.putExtra("propValId", String.valueOf(productItemResponse.getProductId()));
            intent.putExtra("activityAreaId", "");
            intent.putExtra("sourceNicheId", productItemResponse.getSourceNicheId());
            startActivity(intent);
            // The click is tracked against the product impressions after the detail screen is
            // started.
            StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(productPageViewDetailBeans, productItemResponse);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
