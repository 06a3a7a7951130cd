/*
 * Builds a pull-to-refresh product page from three chained network requests: bundle banner
 * pictures, then decorated modules for page type "28", then a paged activity list for ad catalog
 * "33". Each stage appends rows to the shared mListObject and starts the next stage on both
 * success and failure, so one call of getBundlePicture leads to getAdInfoActivityList either way.
 * Load-more repeats only that last stage with the next page index. The anonymous listeners handed
 * to the adapter turn row clicks into activity launches and drive seckill product paging and
 * hot-brand paging. A seckill countdown, ticked through setsetCurturnTimePlu, triggers a full
 * reload when it reaches zero.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syravo.xg.R;
import com.syravo.xg.activities.NewUserShareActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.SeckillActivity_;
import com.syravo.xg.activities.ShopMallListActivity_;
import com.syravo.xg.activities.SingleExplosionNewActivity_;
import com.syravo.xg.activities.TrailerItemActivity_;
import com.syravo.xg.activities.TrailerItemNewActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.XgselfrproductPageAdapter;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.XgselfproductGroupListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.AdTwoMapModel;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.DecorateModuleNavigationModel;
import com.syravo.xg.models.DecorateModuleSeckillProductInfoModel;
import com.syravo.xg.models.DecorateModuleSeckillTimeModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.HomeBundleList;
import com.syravo.xg.models.HomeSeeMoreView;
import com.syravo.xg.models.HomeXsqgAdModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.NewUserEnjou;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.BundlePictureResquest;
import com.syravo.xg.network.models.requests.CustomAdPageDecorateInfoRequest;
import com.syravo.xg.network.models.requests.FindHotBrandResquest;
import com.syravo.xg.network.models.requests.GetTopSecKillProductListRequest;
import com.syravo.xg.network.models.requests.XgselfproductAdinfoRequest;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.GetTopSecKillProductListResponse;
import com.syravo.xg.network.models.responses.HomeDataResponse;
import com.syravo.xg.network.models.responses.HomeDecorateInfoResponse;
import com.syravo.xg.network.models.responses.MainCategoryId;
import com.syravo.xg.network.models.responses.MainCategoryResponse;
import com.syravo.xg.network.models.responses.NewUserEnjoyResponse;
import com.syravo.xg.network.models.responses.XgselfproductAdinfoResponse;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.smartRefreshLayout.WrapContentLinearLayoutManager;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 自家产品 碎片页
 */
public class XgSelfProductFragment extends BaseCommonFragment {
    /**
     * Created in initView and checked for null in the network callbacks, which return early when
     * it is missing.
     */
    private RecyclerView mAutoLoadRecycler;  //RecyclerView控件
    /**
     * Shared row list: the request chain clears it and appends rows, then hands it to the adapter
     * through setData and updateProduct. Rows are Objects of mixed model types, such as
     * HomeBundleList, DecorateModuleListModel, EmptyPage and HomeSeeMoreView.
     */
    private List<Object> mListObject = new ArrayList<>();  //RecyclerView的数据源
    /**
     * Seconds until the next seckill slot begins. It stays at -1 until getCustomAdPageDecorateInfo
     * finds a slot whose begin time lies after its current time.
     */
    private int countdownTime = -1; //秒杀倒计时
    /**
     * Zero-based index of the activity-list page, sent as currentPage. Zero means a fresh first
     * page; load-more increments it and every full reload sets it back to 0.
     */
    private int CURTURNPAGE = 0; //当前第几页
    /**
     * Kept as a string and parsed with Integer.parseInt wherever it is compared, so a response
     * with fewer than 10 items counts as the last page.
     */
    private String pageSize = String.valueOf(10); //每页多少条数据
    /**
     * Monitor that serialises the body of the activity-list success callback.
     */
    private Object lock = new Object();//thread锁
    /**
     * Despite its name, holds the item count of the most recent activity-list response and is
     * compared against pageSize to detect the last page.
     */
    private int totalPage = 0;
    /**
     * Guards against overlapping loads. refreshData and load-more set it; the activity-list
     * callbacks and showEmptyView clear it, so a chain that never reaches those leaves refreshes
     * blocked.
     */
    private boolean isLoadding = false;
    private ViewStub stubEmpty;
    private RelativeLayout gototop; //回到顶部
    /**
     * Running total of vertical scroll deltas, used to decide whether the back-to-top button shows
     * and whether to jump to the product section after a load.
     */
    private int scrollY = 0;  //recyclerView垂直滚动距离
    private EaseCommonTitleBar mTitleBar;
    /**
     * True from refreshData until the next successful activity-list response; while it is set, the
     * automatic scroll to the product section is skipped.
     */
    private boolean isRefresh = false;
    private SmartRefreshLayout rerefreshLayout;//下拉刷新上拉加载父控件
    /**
     * True only when the last activity-list response held at least one item; setUserVisibleHint
     * reloads while it is false.
     */
    private boolean isListHasdata = false;  //列表是有数据
    private WrapContentLinearLayoutManager linearLayoutManager;

    /**
     * Inflated lazily from stubEmpty on first use and then only toggled, because a ViewStub can be
     * inflated only once.
     */
    private View emptyView;//空布局
    private XgselfrproductPageAdapter adapter_homepage;
    /**
     * Handle to the in-flight seckill product request, kept so a new time-slot request can cancel
     * the previous one.
     */
    private Subscription getTopSecKillProductListSubscription;
    /**
     * Gates seckillProductBottom. It is false while a seckill request is pending or after a short
     * page, and true after a failure or a page of exactly 10 items.
     */
    private boolean seckillProductCanLoadMore = true;
    /**
     * Page sent to findHotBrand; advanced after each successful fetch and reset to 1 by
     * refreshData, so repeated "change" clicks step through brand pages.
     */
    public int currentPopularBrandPage = 1; //热门品牌商品当前页码
    /**
     * The same Handler is passed to the adapter, and onDestroy clears all of its pending
     * callbacks.
     */
    private Handler handler = new Handler(); //全局handler
    /**
     * Seckill product page. It starts at 1 and returns to 1 on pull-to-refresh; a time-slot click
     * sets it to 0, which also clears the adapter's seckill products before the request.
     */
    private long seckillProductCurrentPage = 1L;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_xgselfproduct;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            if (!isListHasdata && adapter_homepage != null) {
                refreshData();
            }
        }
    }

    @Override
    protected void initView(View view) {
        mAutoLoadRecycler = view.findViewById(R.id.mAutoLoadRecycler);
        gototop = view.findViewById(R.id.gototop);
        stubEmpty = view.findViewById(R.id.emptyView);
        rerefreshLayout = view.findViewById(R.id.refreshLayout);
        gototop.setVisibility(View.GONE);
        mTitleBar = view.findViewById(R.id.mTitleBar);
        setTitleBar(mTitleBar, "醒购优选", false);
        // Screen width in pixels, passed to the adapter's constructor.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mAutoLoadRecycler.setLayoutManager(linearLayoutManager);
        // The adapter receives the same mListObject instance plus the three listener objects and
        // the handler declared below; field initialisers have already run, so none of them is null
        // here.
        adapter_homepage = new XgselfrproductPageAdapter((BaseActivity) getActivity(), mListObject, screenWidth, homeAdapterListener, newBrandGroupListener, handler, onBannerListener);
        mAutoLoadRecycler.setAdapter(adapter_homepage);
        // 去掉透明度更新动画
        RecyclerView.ItemAnimator animator = mAutoLoadRecycler.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Zero change duration on top of disabling change animations, so item updates redraw at
        // once.
        mAutoLoadRecycler.getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.setNestedScrollingEnabled(true);
        // Keeps up to 30 off-screen item views attached-ready, so scrolling back does not rebind
        // them.
        mAutoLoadRecycler.setItemViewCacheSize(30);        //设置item缓存数量
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // A dedicated pool caps recycled views per view type: types 1 to 7 keep at most one spare
        // view each, while type 8 keeps up to 30.
        recycledViewPool.setMaxRecycledViews(1, 1);
        recycledViewPool.setMaxRecycledViews(2, 1);
        recycledViewPool.setMaxRecycledViews(3, 1);
        recycledViewPool.setMaxRecycledViews(4, 1);
        recycledViewPool.setMaxRecycledViews(5, 1);
        recycledViewPool.setMaxRecycledViews(6, 1);
        recycledViewPool.setMaxRecycledViews(7, 1);
        recycledViewPool.setMaxRecycledViews(8, 30);
        mAutoLoadRecycler.setRecycledViewPool(recycledViewPool);
    }

    @Override
    protected void initData() {
        // First load runs the full chain, starting with the banner pictures.
        getBundlePicture();
    }

    @Override
    protected void setViewClick() {
        //刷新控件监听
        rerefreshLayout.setOnRefreshListener(new OnRefreshListener() {  //刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 5000 ms as a fallback; refreshFinish closes
                // it earlier once the activity list answers.
                refreshlayout.finishRefresh(5000);
                // The page counters reset even when refreshData returns early because a load is
                // already running.
                CURTURNPAGE = 0;
                totalPage = 0;
                refreshData();
                seckillProductCurrentPage = 1L;
                seckillProductCanLoadMore = true;
            }
        });
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {  //加载更多监听
            // A second load-more while one is pending is ignored, though the footer timeout below
            // is still scheduled.
            if (!isLoadding) {
                // The list is emptied first, so on success it holds only the new page's items when
                // passed to updateProduct(..., false).
                mListObject.clear();
                CURTURNPAGE++;
                isLoadding = true;
                getAdInfoActivityList();
            }
            refreshLayout.finishLoadMore(5000);
        });

        //RecyclerView列表滚动监听
        mAutoLoadRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so scrollY approximates the distance from
                // the top. Example: with a 1920 px screen, the button appears once the sum passes
                // 1920 and hides again below it.
                scrollY += dy;
                if (scrollY > Tool.getScreenHeight(getActivity())) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }
            }
        });

        //返回顶部监听
        gototop.setOnClickListener(view -> {
            // scrollToPosition reports no real scroll distance to onScrolled, so the tracked
            // offset is reset by hand to keep it in step.
            scrollY = 0;
            mAutoLoadRecycler.scrollToPosition(0);
            // Stops any fling still running, which would otherwise move the list away from the top
            // again.
            mAutoLoadRecycler.stopScroll();
        });
    }

    private void showEmptyView() {
        // Every caller has finished loading, so the load guard is released here before any early
        // return.
        isLoadding = false;
        // Rows already present win over the empty state, so the empty layout shows only when the
        // adapter reports zero items.
        if (adapter_homepage.getItemCount() > 0) {
            hideEmptyView();
            return;
        }
        if (null != emptyView) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (stubEmpty == null) {
            return;
        }
        // The list is made INVISIBLE rather than GONE, so its layout space is kept while the empty
        // layout is shown.
        if (null != mAutoLoadRecycler)
            mAutoLoadRecycler.setVisibility(View.INVISIBLE);
        emptyView = stubEmpty.inflate();
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageView50);
        TextView txtGoshopping = (TextView) emptyView.findViewById(R.id.txtGoshopping);
        txtGoshopping.setVisibility(View.VISIBLE);
        txtGoshopping.setText("点击刷新");
        imageView.setImageResource(R.drawable.icon_empty_order);
        // The retry button shows a progress dialog and runs a full refresh; the guard in
        // refreshData drops the tap if a load is still running.
        txtGoshopping.setOnClickListener(view -> {
            showProgress("正在加载...");
            refreshData();
        });
    }

    private void hideEmptyView() {
        if (null != mAutoLoadRecycler)
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        if (null != emptyView)
            emptyView.setVisibility(View.GONE);
    }

    //刷新数据
    private void refreshData() {
        // Only one refresh chain runs at a time; the guard is released in the activity-list
        // callbacks or in showEmptyView.
        if (isLoadding) {
            return;
        }
        isLoadding = true;
        totalPage = 0;
        isRefresh = true;
        // Restarts hot-brand paging so the first change click after a reload fetches page 1 again.
        currentPopularBrandPage = 1;
        getBundlePicture();
    }

    /**
     * 品牌爆款tab更新秒杀商品
     */
    private void getSeckillProduct(DecorateModuleSeckillTimeModel item, String spop) {
        if (item != null) {
            // Cancels the previous request, so a late response for an earlier time slot or page
            // cannot overwrite the products of the current one.
            if (this.getTopSecKillProductListSubscription != null && !this.getTopSecKillProductListSubscription.isUnsubscribed()) {
                this.getTopSecKillProductListSubscription.unsubscribe();
            }
            // Blocks seckillProductBottom from starting another page while this request is
            // pending.
            seckillProductCanLoadMore = false;
            GetTopSecKillProductListRequest request = new GetTopSecKillProductListRequest(String.valueOf(item.getBeginTime()), String.valueOf(seckillProductCurrentPage));
            // Page 0 means a newly selected time slot, so the old products are removed before the
            // new ones arrive.
            if (adapter_homepage != null && seckillProductCurrentPage == 0L) {
                adapter_homepage.clearSeckillProducts();
            }
            request.isSpop = spop;
            this.getTopSecKillProductListSubscription = new InterfaceManager().getTopSecKillProductList(request, new ResultResponseListener<GetTopSecKillProductListResponse>() {
                @Override
                public void success(GetTopSecKillProductListResponse response, String requestPath, String code, String msg) {
                    List<DecorateModuleSeckillProductInfoModel> products = response.getProductInfoList();
                    if (adapter_homepage != null) {
                        adapter_homepage.setSeckillProducts(products);
                    }
                    // Only a full page of 10 allows paging on. Example: a page returning 7
                    // products sets this false, so further bottom events do nothing until a time
                    // slot is chosen again or the page is refreshed.
                    seckillProductCanLoadMore = products.size() == 10;
                }

                @Override
                public void fialed(String code, String msg, boolean enforceLogin) {
                    // After a failure paging is allowed again, so the next bottom event retries
                    // with the already advanced page number.
                    seckillProductCanLoadMore = true;
                }
            });
            addSubscription(this.getTopSecKillProductListSubscription);
        }
    }

    /**
     * 获取bundle配置图
     */
    private void getBundlePicture() {
        // The member id from the cached login response goes with the request; both branches below
        // take it from the same cache.
        String uid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String ceMemberId;
        if (TextUtils.isEmpty(uid)) {
            ceMemberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        } else {
            ceMemberId = uid;
        }
        BundlePictureResquest bundlePictureResquest = new BundlePictureResquest();
        bundlePictureResquest.setMemberId(ceMemberId);
        bundlePictureResquest.setType("1");
        bundlePictureResquest.setCatalog("33");
        bundlePictureResquest.setPosition("1");
        new InterfaceManager().getBundlePicture(bundlePictureResquest, new ResultResponseListener<List<BundlePictureResponse>>() {
            @Override
            public void success(List<BundlePictureResponse> list, String requestPath, String code, String msg) {
                // Starts a new build of the shared list; the banner row is added only when at
                // least one picture came back.
                mListObject.clear();
                HomeBundleList adBundleList = new HomeBundleList(list);
                if (adBundleList.getMlistBundle().size() > 0) {
                    mListObject.add(adBundleList);
                }
                getCustomAdPageDecorateInfo();
            }

            @Override
            public void fialed(String code, String errorMessage, boolean enforceLogin) {
                LogUtil.E("getFlashAdinfo", "fialed");
                // A failed banner request still continues to the module request, so the rest of
                // the page loads without the banner.
                getCustomAdPageDecorateInfo();
            }
        });
    }

    /**
     * 获取首页主题列表数据
     */
    private void getCustomAdPageDecorateInfo() {
        String uid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String ceMemberId;
        if (TextUtils.isEmpty(uid)) {
            ceMemberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        } else {
            ceMemberId = uid;
        }
        CustomAdPageDecorateInfoRequest customAdPageDecorateInfoRequest = new CustomAdPageDecorateInfoRequest();
        customAdPageDecorateInfoRequest.setMemberId(ceMemberId);
        // Page type "28" selects which decorated page the server returns.
        customAdPageDecorateInfoRequest.setPageType("28");
        new InterfaceManager().getCustomAdPageDecorateInfo(customAdPageDecorateInfoRequest, new ResultResponseListener<HomeDataResponse>() {
            @Override
            public void success(HomeDataResponse response, String requestPath, String code, String msg) {
                if (response != null) {
                    HomeDecorateInfoResponse decorateInfoResponse = response.getDecorateInfo();
                    if (decorateInfoResponse != null) {
                        List<DecorateAreaListModel> decorateAreaListModels = decorateInfoResponse.getDecorateAreaList();
                        if (decorateAreaListModels != null) {
                            if (decorateAreaListModels.size() > 0) {
                                // Only the first decorate area is used; any further areas in the
                                // response are ignored.
                                DecorateAreaListModel decorateAreaListModel = decorateAreaListModels.get(0);
                                if (decorateAreaListModel != null) {
                                    List<DecorateModuleListModel> decorateModuleListModels
                                            = decorateAreaListModel.getDecorateModuleList();
                                    int moduleSize = decorateModuleListModels.size();
                                    for (int i = 0; i < moduleSize; i++) {
                                        DecorateModuleListModel moduleListModel
                                                = decorateModuleListModels.get(i);
                                        if (moduleListModel != null) {
                                            // Only these six module types become rows; modules of
                                            // any other type are dropped.
                                            if (DecorateModuleListModel.MODULETYPE_IMAGE.equals(moduleListModel.getModuleType())
                                                    || DecorateModuleListModel.MODULETYPE_SECKILL.equals(moduleListModel.getModuleType())
                                                    || DecorateModuleListModel.MODULETYPE_NAVIGATION.equals(moduleListModel.getModuleType())
                                                    || DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(moduleListModel.getModuleType())
                                                    || DecorateModuleListModel.MODULETYPE_BULLETIN.equals(moduleListModel.getModuleType())
                                                    || DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(moduleListModel.getModuleType())) {
                                                mListObject.add(moduleListModel);
                                                // For the seckill module, scan its time slots for a
                                                // countdown target.
                                                if (moduleListModel.getModuleType() != null && moduleListModel.getModuleType().equals(DecorateModuleListModel.MODULETYPE_SECKILL)) {
                                                    if (moduleListModel.getSecKillMap() != null) {
                                                        List<DecorateModuleSeckillTimeModel> decorateModuleSeckillTimeModels
                                                                = moduleListModel.getSecKillMap().getSeckillList();
                                                        for (int j = 0; j < decorateModuleSeckillTimeModels.size(); j++) {
                                                            DecorateModuleSeckillTimeModel decorateModuleSeckillTimeModel = decorateModuleSeckillTimeModels.get(j);
                                                            if (decorateModuleSeckillTimeModel != null) {
                                                                // Picks the first slot, in list order, that has not
                                                                // started yet, then stops scanning.
                                                                if (decorateModuleSeckillTimeModel.getCurrentTime() < decorateModuleSeckillTimeModel.getBeginTime()) {
                                                                    // Converts the millisecond gap to whole seconds.
                                                                    // Example: beginTime 1,000,000 and currentTime
                                                                    // 940,000 give (1,000,000 − 940,000) / 1000 = 60
                                                                    // seconds.
                                                                    countdownTime = (int) ((decorateModuleSeckillTimeModel.getBeginTime() - decorateModuleSeckillTimeModel.getCurrentTime()) / 1000);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Hands the adapter the device's monotonic elapsed time
                    // (SystemClock.elapsedRealtime), which does not jump when the wall clock
                    // changes.
                    adapter_homepage.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                    if (!TextUtils.isEmpty(response.getSignInUrl())) {
                        UserSpreManager.getInstance().setSignUrl(response.getSignInUrl());
                    }
                    // When the response reports no red dot, its current date is stored as the
                    // sign-in time.
                    if (!response.isRedDot()) {
                        UserSpreManager.getInstance().setSignTime(response.getCurrentDate());
                    }

                }
                // On a first-page load the adapter's table, cache, menu position and reload state
                // are reset before the new rows are set.
                if (CURTURNPAGE == 0) {
                    if (adapter_homepage != null) {
                        adapter_homepage.setInitTable(true);
                        adapter_homepage.clearCach();
                        adapter_homepage.setMenuPosition(-1);
                        adapter_homepage.setCanReload(true);
                        adapter_homepage.setHidePPTJhide(true);
                    }
                }
                if (adapter_homepage != null)
                    adapter_homepage.setData(mListObject);
                // The chain always moves on to the activity list, which releases the load guard
                // and finishes the refresh.
                getAdInfoActivityList();
            }

            @Override
            public void fialed(String code, String errorMessage, boolean enforceLogin) {
                LogUtil.E("getFlashAdinfo", "fialed");
                //接口数据加载错数，瀑布流数据也要加载
                getAdInfoActivityList();
            }
        });
    }

    /**
     * 获取首页数据
     */
    private void getAdInfoActivityList() {
        // A first-page request starts from an empty shared list, so rows appended before this
        // point are not part of the list later passed to updateProduct.
        if (CURTURNPAGE == 0) {
            mListObject.clear();
        }
        String uid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        XgselfproductAdinfoRequest xgselfproductAdinfoRequest = new XgselfproductAdinfoRequest();
        xgselfproductAdinfoRequest.setAdCatalog("33");
        // The zero-based page index is sent as-is.
        xgselfproductAdinfoRequest.setCurrentPage(CURTURNPAGE);
        xgselfproductAdinfoRequest.setMemberId(uid);
        addSubscription(new InterfaceManager().getAdInfoActivityList(xgselfproductAdinfoRequest, new ResultResponseListener<XgselfproductAdinfoResponse>() {
            @Override
            public void success(XgselfproductAdinfoResponse response, String requestPath, String code, String msg) {
                synchronized (lock) {
                    // The guard is released first, so it is cleared even on the early return
                    // below.
                    isLoadding = false;
                    isListHasdata = response != null && response.getActivityCustomList().size() > 0;
                    // Stops here when the recycler is missing, after the loading and has-data
                    // flags are already updated.
                    if (mAutoLoadRecycler == null) {
                        return;
                    }
                    hideProgress();
                    if (response != null) {
                        // Stores the item count of this page and compares it with pageSize below
                        // to decide whether more pages exist.
                        totalPage = response.getActivityCustomList().size();
                        if (CURTURNPAGE == 0) {
                            if (adapter_homepage != null) {
                                adapter_homepage.setHidePPTJhide(true);
                                if (!TextUtils.isEmpty(response.getAspectRatio())) {
                                    adapter_homepage.setAspectRatio(response.getAspectRatio());
                                }
                                // An empty first page adds an EmptyPage placeholder row; the full
                                // empty layout shows only if the adapter also has no rows at all.
                                if (response.getActivityCustomList().size() <= 0) {
                                    mListObject.add(new EmptyPage());
                                    //数据都为空直接显示列表为空布局
                                    if (adapter_homepage.getItemCount() <= 0) {
                                        showEmptyView();
                                    } else {
                                        hideEmptyView();
                                    }
                                } else {
                                    hideEmptyView();
                                }
                            }
                        }
                        //瀑布流
                        mListObject.addAll(response.getActivityCustomList());
                        // The boolean tells updateProduct whether this is a first-page update
                        // (true) or an appended page (false).
                        if (CURTURNPAGE == 0) {
                            if (adapter_homepage != null) {
                                adapter_homepage.updateProduct(mListObject, true);
                            }
                        } else {
                            // A short later page ends with a see-more row. Example: page 2
                            // returning 4 items gives 4 < 10, so HomeSeeMoreView is appended and
                            // the footer is marked as having no more data. A short first page gets
                            // no such row.
                            if (totalPage < Integer.parseInt(pageSize)) {
                                mListObject.add(new HomeSeeMoreView());
                            }
                            if (adapter_homepage != null) {
                                adapter_homepage.updateProduct(mListObject, false);
                            }
                        }
                        // Any page with fewer than 10 items marks the footer as having no more
                        // data; a full page only closes the footer so load-more can fire again.
                        if (totalPage < Integer.parseInt(pageSize)) {
                            if (mAutoLoadRecycler != null) {
                                refreshFinish(true);
                            }
                        } else {
                            if (mAutoLoadRecycler != null) {
                                refreshFinish(false);
                            }
                        }
                    }
                }
                //下拉刷新不滚动列表
                if (!isRefresh && adapter_homepage.getProductTopPosition() != -1) {
                    //主题活动标签在占据了一屏
                    if (scrollY > Tool.getScreenHeight(getActivity()))
                        linearLayoutManager.scrollToPositionWithOffset(adapter_homepage.getProductTopPosition(), 0);
                }

                // Cleared after the first success following a refresh, so later load-more
                // responses may jump to the product section.
                if (isRefresh) {
                    isRefresh = false;
                }
            }

            @Override
            public void fialed(String code, String errorMessage, boolean enforceLogin) {
                // Stops here when the recycler is missing, before clearing the load guard.
                if (mAutoLoadRecycler == null) {
                    return;
                }
                hideProgress();
                // On a failed first page the has-data flag is cleared so the next visibility
                // change retries; the empty layout appears only if the adapter holds no rows.
                if (CURTURNPAGE == 0) {
                    isListHasdata = false;
                    //数据都为空直接显示列表为空布局
                    if (adapter_homepage.getItemCount() <= 0) {
                        showEmptyView();
                    } else {
                        hideEmptyView();
                    }
                } else {
                    hideEmptyView();
                }
                isLoadding = false;
                // Releases the guard and marks the footer as having no more data after any
                // failure.
                refreshFinish(true);
            }
        }));
    }

    //秒杀时间结束后刷新首页的商品
    public void setsetCurturnTimePlu() {
        // Each call first advances the adapter's own timer state.
        if (adapter_homepage != null) {
            adapter_homepage.setCurturnTimePlu();
        }
        // Counts down only from a known value, so it stays at -1 when no upcoming slot was found.
        if (countdownTime > -1) {
            countdownTime--;
        }
        // Fires a single full reload. Example: at 1 a call drops it to 0 and reloads; the next
        // call drops it to -1, so the reload is not repeated unless the new data sets a fresh
        // countdown.
        if (countdownTime == 0) {
            CURTURNPAGE = 0;
            refreshData();
        }
    }


    /**
     * 瀑布流下拉刷新
     */
    public void refreshFinish(boolean noMoreData) {
        // Ends whichever action the layout is in: a pull refresh, a load-more, or neither.
        if (rerefreshLayout == null) {
            return;
        }
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        // Marks the footer so load-more stops firing; callers pass true after a short page or a
        // failure.
        if (noMoreData) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * bundle配置图轮播图监听
     */
    OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // The bundle list comes from the adapter, and the click position is checked against
            // its size before use.
            HomeBundleList adBundleItem = adapter_homepage.getBundleList();
            if (adBundleItem != null) {
                List<BundlePictureResponse> data = adBundleItem.getMlistBundle();
                if (data.size() > position) {
                    BundlePictureResponse bundlePictureResponse = data.get(position);
                    // The picture's link type and value decide the target screen through
                    // IntentMethod.
                    new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(),
                            bundlePictureResponse.getLinkType(),
                            bundlePictureResponse.getLinkValue());
                }
            }
        }
    };


    /**
     * 首页监听
     */
    HomeAdapterListener homeAdapterListener = new HomeAdapterListener() {
        //品牌爆款与自定义主题活动,每个item点击监听
        @Override
        public void setOnItemClick(int index, CustomListResponse customListResponse) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

            // Source "1" opens a web page, and source "2" opens the activity's product list; any
            // other source does nothing.
            if (customListResponse.getSource().equals("1")) {
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("activityAreaId", "" + customListResponse.getActivityAreaId());
                intent.putExtra("show_share", "1");//是否需要加载分享
                intent.putExtra("ActionbarTitle", "");
                // The member id is appended directly to the end of the area URL.
                intent.putExtra("URL", customListResponse.getAreaUrl() + memberId);
                startActivity(intent);
            } else if (customListResponse.getSource().equals("2")) {
                Intent intent = new Intent(getActivity(), TrailerItemActivity_.class);
                intent.putExtra("activityName", customListResponse.getName());
                intent.putExtra("activityId", customListResponse.getActivityId());
                startActivity(intent);
            }
        }


        @Override
        public void setOnNewUserItemClick(MainCategoryResponse customListResponse) {
            // Opens the new-user share screen; the clicked model is not passed on.
            Intent intent = new Intent(getActivity(), NewUserShareActivity_.class);
            startActivity(intent);
        }

        @Override
        public void setOnItemClickListener(int position, NewUserEnjou menuGloudResponse) {
        }

        @Override
        public void setOnCrazyItemClick(int index, NewUserEnjoyResponse newUserEnjoyResponse) {
        }

        //限时抢购
        @Override
        public void setOnSecKillListener(HomeXsqgAdModel homeInfoResponses) {
            // Opens the seckill screen with no extras.
            Intent intent = new Intent(getActivity(), SeckillActivity_.class);
            startActivity(intent);
        }

        @Override
        public void setSingleBKListener(HomeXsqgAdModel homeInfoResponses) {
            Intent intent = new Intent(getActivity(), SingleExplosionNewActivity_.class);
            startActivity(intent);
        }

        @Override
        public void setADOneListener(HomeXsqgAdModel homeInfoResponses) {
            // Navigates with the link type and value from the clearance map of the clicked model.
            AdTwoMapModel item = homeInfoResponses.getAdClearanceMap();
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), item.getLinkType(), item.getLinkvalue());
        }

        @Override
        public void setADSecondListener(HomeXsqgAdModel homeInfoResponses) {
            // Unlike the previous handler, a missing integral-mall map ends the click here.
            AdTwoMapModel item = homeInfoResponses.getAdIntegralMallList();
            if (item == null) {
                return;
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), item.getLinkType(), item.getLinkvalue());
        }

        @Override
        public void setPPTJListener(AdBrandListModel adBrandListResponse) {
            // An empty link type means no target; otherwise it must hold a decimal integer,
            // because Integer.valueOf parses it.
            if (TextUtils.isEmpty(adBrandListResponse.getLinkType())) {
                return;
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(),
                    Integer.valueOf(adBrandListResponse.getLinkType()),
                    adBrandListResponse.getLinkValue());
        }

        @Override
        public void selectAreaClick(ModuleMapListModel mapListModel) {
            String linkType = mapListModel.getLinkType();
            String linkValue = mapListModel.getLinkValue();
            String linkUrl = mapListModel.getLinkUrl();//链接url
            // The link type is required and parsed as an integer; linkUrl and the whole map model
            // go along to the decoration navigation helper.
            if (TextUtils.isEmpty(linkType)) {
                return;
            }
            new IntentMethod().intentResourceStateDecorationMethod((BaseActivity) getActivity(),
                    Integer.valueOf(linkType), linkValue, linkUrl, mapListModel);
        }

        @Override
        public void selectAreaClick(ModuleMapListModel mapListModel, DecorateModuleListModel moduleListModel) {

        }

        @Override
        public void navigationClick(DecorateModuleNavigationModel navigationModel) {
            if (navigationModel != null) {
                // Navigation items have no map model of their own, so a new one is built with only
                // msgType set to "-999" to satisfy the helper's signature.
                ModuleMapListModel mapListModel = new ModuleMapListModel();
                mapListModel.setMsgType("-999");
                new IntentMethod().intentResourceStateDecorationMethod((BaseActivity) getActivity(), navigationModel.getLinkType(), navigationModel.getLinkValue(), navigationModel.getLinkUrl(), mapListModel);
            }
        }

        @Override
        public void seckillTimeClick(DecorateModuleSeckillTimeModel item, String spop) {
            // A new time slot restarts paging at 0, which also clears the shown products inside
            // getSeckillProduct.
            seckillProductCurrentPage = 0L;
            seckillProductCanLoadMore = true;
            getSeckillProduct(item, spop);
        }

        @Override
        public void seckillTimeSelectModel(DecorateModuleSeckillTimeModel item, String spop) {
            // Restarts at page 0 without touching the load-more flag; getSeckillProduct sets that
            // flag itself.
            seckillProductCurrentPage = 0L;
            getSeckillProduct(item, spop);
        }

        @Override
        public void seckillViewMoreClick(String isSpop) {
            Intent intent = new Intent(getActivity(), SeckillActivity_.class);
            // Passes the isSpop value on to the seckill screen.
            intent.putExtra("isSpop", isSpop);
            getActivity().startActivity(intent);
        }

        @Override
        public void seckillProductClick(DecorateModuleSeckillProductInfoModel item) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            // The product id is sent under the "propValId" extra.
            intent.putExtra("propValId", item.getProductId());
            startActivity(intent);
        }

        @Override
        public void seckillProductBottom(DecorateModuleSeckillTimeModel item, String spop) {
            // Requests the next page only when the last page was full or failed, and never while a
            // request is pending.
            if (seckillProductCanLoadMore && item != null) {
                ++seckillProductCurrentPage;
                getSeckillProduct(item, spop);
            }

        }

        @Override
        public void setOnViewClickListener(NewUserEnjou menuGloudResponse) {
        }

        @Override
        public void setOnViewClickListener(MainCategoryId menuGloudResponse) {
        }

        @Override
        public void setOnItemClickListener(int index, MainCategoryId mainCategoryId) {
        }

        @Override
        public void bundleClickListener(BundlePictureResponse bundlePictureResponse) {
            // A missing picture is ignored.
            if (bundlePictureResponse == null) {
                return;
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(),
                    bundlePictureResponse.getLinkType(),
                    bundlePictureResponse.getLinkValue());
        }

        @Override
        public void onSkillAndNewUserCountDownUpdate(Object object, int adapterPosition) {

        }

        @Override
        public void onPopularBrandOnClick(Object object) {
            // Only BrandView objects react; their keyword opens the mall list as a search.
            if (object instanceof DecorateModuleListModel.BrandView) {
                DecorateModuleListModel.BrandView view = (DecorateModuleListModel.BrandView) object;
                showShoppingmallSearchFragment(view.getKeyword());
            }
        }

        @Override
        public void onSeeMoreOnClick() {
        }

        @Override
        public void onBulletinListenerClick(Object object, int position) {
            // Copies the news item's message and recommendation types into a new map model and
            // tags the navigation as coming from the home express news.
            if (object instanceof DecorateModuleListModel.ExpressNewsView) {
                DecorateModuleListModel.ExpressNewsView model = (DecorateModuleListModel.ExpressNewsView) object;
                ModuleMapListModel mapListModel = new ModuleMapListModel();
                mapListModel.setMsgType(model.getMsgType());
                mapListModel.setRecType(model.getRecType());
                IntentMethod method = new IntentMethod();
                method.setFromType("from_home_express_news");
                method.intentResourceStateDecorationMethod((BaseActivity) getActivity(), model.getLinkType(), model.getLinkValue(), model.getLinkUrl(), mapListModel);
            }
        }

        @Override
        public void specialRecommendedMenuClick(Object model, int index, boolean isSelectTag) {
        }

        @Override
        public void onChangePopularBrandOnClick(int adapterPosition) {
            // The adapter position tells findHotBrand which row to refresh with the next brand
            // page.
            findHotBrand(adapterPosition);
        }
    };

    void showShoppingmallSearchFragment(String searchKey) {
        // Opens the mall list screen with the keyword under the "searchKey" extra.
        Intent intent = new Intent(getActivity(), ShopMallListActivity_.class);
        intent.putExtra("searchKey", searchKey);
        startActivity(intent);
    }

    private void findHotBrand(final int adapterPosition) {
        // A progress dialog covers the request; both callbacks hide it.
        showProgress();
        FindHotBrandResquest data = new FindHotBrandResquest();
        data.setCurrentPage(String.valueOf(currentPopularBrandPage));
        addSubscription(new InterfaceManager().findHotBrand(data, new ResultResponseListener<List<DecorateModuleListModel.BrandView>>() {
            @Override
            public void success(List<DecorateModuleListModel.BrandView> list, String requestPath, String code, String msg) {
                if (adapter_homepage != null) {
                    // A position of -1 still fetches and advances the page, but updates no row.
                    if (adapterPosition != -1) {
                        adapter_homepage.updatePopularBrand(adapterPosition, list);
                    }
                }
                hideProgress();
                // Advances only after success, so a failed request retries the same page on the
                // next click.
                currentPopularBrandPage++;
            }

            @Override
            public void fialed(String code, String errorMessage, boolean enforceLogin) {
                hideProgress();
            }
        }));
    }

    /**
     * Public switch for pull-to-refresh; disabling first finishes any refresh in progress so the
     * header does not stay open.
     */
    public void setFreshEnable(boolean success) {
        if (rerefreshLayout == null) {
            return;
        }
        if (success) {
            rerefreshLayout.setEnableRefresh(true);
        } else {
            rerefreshLayout.finishRefresh();
            rerefreshLayout.setEnableRefresh(false);
        }
    }

    //新品专区监听
    XgselfproductGroupListener newBrandGroupListener = new XgselfproductGroupListener() {
        @Override
        public void setItemClickListener(XgselfproductAdinfoResponse.ActivityCustomListDTO activityCustomListDTO) {
            // Opens the new-style activity product list with the activity's name and id.
            Intent intent = new Intent(getActivity(), TrailerItemNewActivity_.class);
            intent.putExtra("activityName", activityCustomListDTO.getName());
            intent.putExtra("activityId", activityCustomListDTO.getActivityId());
            startActivity(intent);
        }

        @Override
        public void setCollectListener(XgselfproductAdinfoResponse.ActivityCustomListDTO activityCustomListDTO, int isfocuspos) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message on the handler shared with
            // the adapter, so nothing posted to it runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
