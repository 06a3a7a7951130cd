/*
 * Shows one product category of the points mall as a two-column staggered grid that loads pages
 * from the server as the user scrolls. initView reads the fragment arguments and sets up the list
 * and its listeners. It fetches page 0 right away only when isLoadData is set; otherwise the
 * parent calls initFirstData later. The scroll listener, refreshData and initFirstData all go
 * through getSingleProductActivityCustomsByProductTypeId, sharing the isLoadSuccess, isLoadAll and
 * curturnPage flags with it so only one request runs at a time and loading stops after a short
 * page. Once everything is loaded, a pull-up asks the parent IntegralMallFragment to move to the
 * next category, and EventBus stock notices update items in place.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.IntegralMallAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.StockEmptyNotify;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.IntegralMallModel;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.IntegralMallCustomsByProductTypeIdRequest;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.IntegralMallResponse;
import com.syravo.xg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntegralMallChildFragment extends BaseFragment {
    /**
     * The three view fields are assigned by the subclass's onViewChanged before initView runs and
     * are set to null in its onDestroyView, which is why the network callbacks check
     * mAutoLoadRecycler for null.
     */
    RecyclerView mAutoLoadRecycler;

    SmartRefreshLayout rerefreshLayout;

    ClassicsHeader myheader;

    private boolean isLastFragment;

    private String productTypeName;
    private IntegralMallAdapter integralMallAdapter;

    /**
     * Zero-based page index sent with each request; it is incremented before a load-more request
     * and decremented again if that request fails.
     */
    private int curturnPage = 0;
    private String pageSize = "10";
    /**
     * Holds the item count of the most recent response, not a number of pages; the scroll listener
     * compares it with pageSize.
     */
    private int totalPage = 0;
    private int scrollY = 0;
    /**
     * False while a request is in flight, which keeps a second request from starting; both
     * callbacks set it back to true.
     */
    private boolean isLoadSuccess = true;

    private String productTypeId = "";

    /**
     * Set once a page comes back shorter than pageSize; it blocks further requests and turns a
     * pull-up into a switch to the next category.
     */
    private boolean isLoadAll = false;
    private boolean isLoadData = false;
    /**
     * Keeps the first page from being fetched twice, whether that fetch came from initView or from
     * initFirstData.
     */
    private boolean isFirst = true;

    /**
     * Gap between cards in pixels, 5dp converted for the screen density.
     */
    private int divider = 0;

    /*
     * 初始化视图
     * 初始化数据
     */
    void initView() {
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        Bundle bundle = getArguments();
        isLastFragment = bundle.getBoolean("isLastFragment", false);
        productTypeName = bundle.getString("productTypeName");
        productTypeId = bundle.getString("productTypeId");
        isLoadData = bundle.getBoolean("isLoadData");
        divider = Utils.dip2px(getActivity(), 5);

        // The adapter has to exist before the first fetch below can add items to it.
        defaultView();
        initEvent();

        // With isLoadData false nothing is fetched here, and the first page waits for
        // initFirstData.
        if (isLoadData) {
            getSingleProductActivityCustomsByProductTypeId(false);
            isFirst = false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so stock notices arrive for the whole
        // fragment lifetime, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    //首次加载本页数据
    public void initFirstData() {
        hideProgress();
        if (isFirst) {
            getSingleProductActivityCustomsByProductTypeId(false);

            isFirst = false;
        }
    }

    private void initEvent() {
        myheader.setTextSizeTitle(14);
        // Pull-down refresh is off; only the pull-up footer is used, and only to hand over to the
        // next category.
        rerefreshLayout.setEnableRefresh(false);
        rerefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        rerefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        rerefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        rerefreshLayout.setFooterMaxDragRate(3);//底部最大拖动比率
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // While more pages remain, pulling up does nothing here, because paging is driven by
            // the scroll listener instead.
            if (isLoadAll) {
                ((IntegralMallFragment) getParentFragment()).toNextCategrory();
            }
        });

        mAutoLoadRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Passing null makes the layout manager allocate a new array with one entry per
                // span, which is two here.
                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
                if (lastVisibleItemPositions != null && lastVisibleItemPositions.length > 0) {
                    for (int lastItemPosition : lastVisibleItemPositions) {
                        // Triggers when any column shows one of the last two adapter positions, or
                        // when the list cannot scroll further down; with 12 items, positions 10
                        // and 11 qualify.
                        if ((lastItemPosition >= (integralMallAdapter.getItemCount() - 2) || !recyclerView.canScrollVertically(1))) {
                            // Only downward scrolling loads more, so upward scrolls do not start
                            // requests.
                            if (dy > 0) {
                                if (mAutoLoadRecycler == null) {
                                    return;
                                }
                                // When the last response had fewer than 10 items the server has
                                // nothing more, so loading is marked complete instead of
                                // requesting another page.
                                if (totalPage < Integer.valueOf(pageSize)) {//如果商品总数小于10，这设置页数为加载页，不再回调
                                    isLoadAll = true;
                                } else {
                                    if (!isLoadSuccess) {//只要还在加载中就不再次回调
                                        return;
                                    } else {
                                        if (isLoadAll) {
                                            return;
                                        }
                                        // With two columns this call can be reached twice in one
                                        // callback, but the second call returns early because the
                                        // first already set isLoadSuccess to false.
                                        getSingleProductActivityCustomsByProductTypeId(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * 列表滚动到顶部
     */
    public void scrollToTop() {
        // getView() is null before the view is created and after it is destroyed, and in both
        // cases the recycler field cannot be used.
        if (getView() == null) {
            return;
        }
        mAutoLoadRecycler.scrollToPosition(0);
    }

    /**
     * 重新加载本页数据
     */
    public void refreshData() {
        if (getView() == null) {
            return;
        }
        // Resetting both flags reopens loading so the fetch below is not rejected, and page 0
        // makes the success callback clear the adapter before adding items.
        isLoadAll = false;
        isLoadSuccess = true;
        curturnPage = 0;
        mAutoLoadRecycler.scrollToPosition(0);
        getSingleProductActivityCustomsByProductTypeId(false);
    }

    private void defaultView() {
        //解决每次刷新时，item闪烁的问题
        ((SimpleItemAnimator) mAutoLoadRecycler.getItemAnimator())
                .setSupportsChangeAnimations(false);
        mAutoLoadRecycler.getItemAnimator().setChangeDuration(0);
        // Two vertical columns; each item keeps a span index, which the decoration below reads.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAutoLoadRecycler.setLayoutManager(layoutManager);

        integralMallAdapter = new IntegralMallAdapter(isLastFragment, productTypeName, (BaseActivity) getActivity(), adapterClickListener);
        mAutoLoadRecycler.setAdapter(integralMallAdapter);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int column = params.getSpanIndex();
                // Each card gets the full gap above it and half the gap on its inner side, so two
                // neighbouring columns are one full divider apart while the outer edges stay
                // flush; with a divider of 10px the middle gap is 5 + 5.
                outRect.top = divider;
                if (column == 0) {
                    outRect.left = 0;
                    outRect.right = divider / 2;
                } else {
                    outRect.right = 0;
                    outRect.left = divider / 2;
                }
            }
        };
        mAutoLoadRecycler.addItemDecoration(itemDecoration);
    }


    /**
     * 服务商品--查询有积分抢兑活动的几级分类下的商品
     */
    private synchronized void getSingleProductActivityCustomsByProductTypeId(final boolean isMore) {
        // Returns early while a request is running or after the last page, which makes repeated
        // scroll triggers harmless.
        if (!isLoadSuccess || isLoadAll) {
            return;
        }
        if (isMore) {
            curturnPage++;//加载多页时，会用到
        }
        isLoadSuccess = false;
        showProgress();
        String userId = UserSpreManager.getInstance().getUserId();
        // A null productTypeId is sent as an empty string, and the page index is sent as text.
        IntegralMallCustomsByProductTypeIdRequest request = new IntegralMallCustomsByProductTypeIdRequest(userId, "5", productTypeId == null ? "" : productTypeId, String.valueOf(curturnPage));
        addSubscription(new InterfaceManager().getSingleProductActivityCustomsByProductTypeId(request, new ResultResponseListener<IntegralMallResponse>() {
            @Override
            public void success(IntegralMallResponse data, String code, String msg, String error) {
                hideProgress();
                // If the view was destroyed while the request ran, the response is ignored and
                // isLoadSuccess stays false.
                if (mAutoLoadRecycler == null) {
                    return;
                }
                isLoadSuccess = true;

                if (curturnPage == 0) {// 第一页首先清空数据
                    if (integralMallAdapter != null) {
                        integralMallAdapter.clear();
                    }
                }

                // data.getData() is read without a null check, so the response must carry a list,
                // which may be empty.
                totalPage = data.getData().size();

                List<Object> list = new ArrayList<>();
                // Only a request that is not a load-more adds the two header placeholders, so they
                // appear once at the top of the list.
                if (!isMore) {
                    //列表头部占位项
                    list.add(0);
                    list.add(1);
                }

                list.addAll(data.getData());
                // A page shorter than pageSize ends paging. On page 0 with no items an EmptyPage
                // entry is added; otherwise a NomoreData entry follows the items. For example, 7
                // items on page 2 gives those items plus NomoreData.
                if (data.getData().size() < Integer.valueOf(pageSize)) {//如果商品总数小于10，这设置页数为加载页，不再回调
                    if (curturnPage == 0) {
                        if (data.getData().size() == 0) {
                            list.add(new EmptyPage());
                        } else {
                            if (data.getData().size() < 10) {
                                list.add(new NomoreData());
                            }
                        }
                    } else {
                        if (data.getData().size() < 10) {
                            list.add(new NomoreData());
                        }
                    }
                    isLoadAll = true;
                }
                if (integralMallAdapter != null) {
                    integralMallAdapter.addAll(list);
                }
                hideProgress();
            }

            @Override
            public void fialed(String code, String msg, boolean isNetError) {
                hideProgress();
                isLoadSuccess = true;
                if (isMore) {
                    curturnPage--;
                }
                if (mAutoLoadRecycler == null) {
                    return;
                }
                if (integralMallAdapter == null) {
                    return;
                }
                // The empty state is shown only when nothing is on screen yet; a failed later page
                // leaves the items already shown in place.
                if (curturnPage == 0 && integralMallAdapter.getItemCount() == 0) {
                    integralMallAdapter.clear();
                    List<Object> list = new ArrayList<>();
                    if (!isMore) {
                        //列表头部占位项
                        list.add(0);
                        list.add(1);
                    }
                    list.add(new EmptyPage());
                    integralMallAdapter.addAll(list);
                }
            }
        }));
    }

    /**
     * A tap on an item opens the product detail screen with the product id and type as extras; the
     * tapped object must be an IntegralMallModel, or the cast throws.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int position, Object object) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            IntegralMallModel integralMallModel = (IntegralMallModel) object;
            intent.putExtra("propValId", integralMallModel.getProductId());
            intent.putExtra("productType", String.valueOf(integralMallModel.getType()));
            getActivity().startActivity(intent);
        }

        @Override
        public void setOnViewClickListener(Object object) {
            // Other view clicks are passed to the parent only for banner pictures, and the cast
            // requires the parent to be an IntegralMallFragment.
            if (object instanceof BundlePictureResponse) {
                ((IntegralMallFragment) getParentFragment()).trackADPageViewDetailClick(object);
            }
        }
    };

    /**
     * Ignored if called before defaultView has created the adapter.
     */
    public void setAdBundlePictureResponse(List<BundlePictureResponse> adBundlePictureResponse) {
        if (integralMallAdapter != null) {
            integralMallAdapter.setAdBundlePictureResponse(adBundlePictureResponse);
        }
    }


    @Subscribe
    public void refreshEmptyStockListener(StockEmptyNotify stockEmptyNotify) {
        // Reacts only to notices whose fromPage is the product details page; fromPage must not be
        // null, or equals throws.
        if (stockEmptyNotify.fromPage.equals("ProductdetailsFragment")) {
            if (integralMallAdapter != null) {
                integralMallAdapter.emptyStockRefresh(stockEmptyNotify.productId);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
