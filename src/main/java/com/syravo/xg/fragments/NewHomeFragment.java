/*
 * Drives a home feed that first shows rows cached in GreenDAO tables and then reloads them from
 * the network in a fixed chain: banners, then the home category and decoration modules, then a
 * paged preferential activity list. Each step writes into the shared mListObject under lock and
 * hands the rows to HomePageAdapter. The first page of each step is written back to its table so
 * the next launch can show it at once. Adapter callbacks route clicks to activities and fragments
 * and start seckill, popular brand and menu-tab requests. CURTURNPAGE, isLoadding, isRefresh and
 * doInBackgroundFinish decide when these requests may run and whether they rebuild or append.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syravo.greendao.BundlePictureResponseDao;
import com.syravo.greendao.CustomListResponseDao;
import com.syravo.greendao.DecorateInfoDao;
import com.syravo.greendao.MainCategoryIdDao;
import com.syravo.greendao.MainCategoryResponseDao;
import com.syravo.greendao.ThemePavilionModelDao;
import com.syravo.xg.R;
import com.syravo.xg.activities.MyCenterPlatformRuleActivity_;
import com.syravo.xg.activities.NewUserShareActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.SeckillActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.HomePageAdapter;
import com.syravo.xg.constants.Constant;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.ChildFragmentGetHomeFragmentIsVisibleToUserEvent;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.interfaces.HomeFragmentGetChildFragmentKeyEvent;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.AdTwoMapModel;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.DecorateModuleNavigationModel;
import com.syravo.xg.models.DecorateModuleSeckillProductInfoModel;
import com.syravo.xg.models.DecorateModuleSeckillTimeModel;
import com.syravo.xg.models.DecorateModuleSkillAndNewPeopleModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.HomeBundleList;
import com.syravo.xg.models.HomeSeeMoreView;
import com.syravo.xg.models.HomeXsqgAdModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.NewUserEnjou;
import com.syravo.xg.models.ThemePavilionModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.FindHotBrandResquest;
import com.syravo.xg.network.models.requests.FindTodayPreferentialActivityResquest;
import com.syravo.xg.network.models.requests.GetTopSecKillProductListRequest;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.DecorateInfo;
import com.syravo.xg.network.models.responses.GetTopSecKillProductListResponse;
import com.syravo.xg.network.models.responses.HomeDataResponse;
import com.syravo.xg.network.models.responses.HomeDecorateInfoResponse;
import com.syravo.xg.network.models.responses.MainCategoryId;
import com.syravo.xg.network.models.responses.MainCategoryResponse;
import com.syravo.xg.network.models.responses.NewUserEnjoyResponse;
import com.syravo.xg.receivers.NetWorkChangReceiver;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.ExecutorsUtil;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.smartRefreshLayout.WrapContentLinearLayoutManager;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Page-view statistics come from BaseStatisticalFragment through the get...Id and type overrides
 * below, and this instance's hashCode keys the page-view lookups in the banner and product
 * callbacks. onCreate registers a network receiver and EventBus, and onDestroy removes them.
 */
public class NewHomeFragment extends BaseStatisticalFragment {
    /**
     * The feed list. initview gives it a linear layout manager, the adapter and a shared recycled
     * view pool, and initEvent adds the scroll listener.
     */
    RecyclerView mAutoLoadRecycler;
    /**
     * The DAOs stay null until GetGreeDaoSysTask fetches them on a background thread, so every
     * write in the network callbacks checks for null first.
     */
    private DecorateInfoDao decorateInfoDao;
    private BundlePictureResponseDao bundlePictureResponseDao;
    private MainCategoryIdDao mainCategoryIdDao;
    private MainCategoryResponseDao mainCategoryResponseDao;
    private CustomListResponseDao customListResponseDao;
    private ThemePavilionModelDao themePavilionModelDao;
    /**
     * Go-to-top button, shown only while scrollY is more than one screen height.
     */
    RelativeLayout gototop;
    SmartRefreshLayout rerefreshLayout;
    /**
     * Floating copy of the special recommended menu. The scroll listener shows it only while the
     * first visible row is a product, empty or menu row and canShowTabStatic is set.
     */
    SlidingTabLayout mTabLayoutStatic;
    /**
     * Inflated at most once by showEmptyView; later calls reuse emptyView.
     */
    ViewStub stubEmpty;
    WrapContentLinearLayoutManager linearLayoutManager;
    private NetWorkChangReceiver netWorkChangReceiver;
    private HomePageAdapter adapter_homepage;
    /**
     * Detail beans for the banners, rebuilt on each banner success and passed with a clicked
     * banner to the click tracker.
     */
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();
    /**
     * Detail beans for the preferential rows. They build up across pages and are cleared when page
     * 0 arrives, so their positions run on from page to page.
     */
    private List<PageViewDetailBean> activityOrBrandGroupMapPageViewDetailBeans = new ArrayList<>();
    /**
     * refreshData does nothing until this is true, so no network request starts before the DAOs
     * exist and the cached rows are shown.
     */
    private boolean doInBackgroundFinish;
    /**
     * Read again on every setUserVisibleHint and filled lazily in getBundlePic and getCustomData.
     * It is appended to web area URLs and put into page-view details.
     */
    private String memberId;
    /**
     * Null until the stub is inflated. A ViewStub can be inflated only once, so after that the
     * view is only shown or hidden.
     */
    private View emptyView;
    /**
     * Menu data shown in the static tab layout
     */
    List<DecorateModuleListModel.ActivityRecommendMenu> mTbListStatic;
    /**
     * Menus of the last special recommended menu module. Tab positions index into this list to
     * find the menu id to request.
     */
    private List<DecorateModuleListModel.ActivityRecommendMenu> productTypeList = new ArrayList<>();
    /**
     * Sent as the menuId of the preferential list request, where empty means no menu. It is set to
     * the first menu's id whenever the menu module loads.
     */
    public String selectSpecialRecommendMenuId = "";
    /**
     * Index of the menu module row in mListObject, or -1 when there is none. It is passed to
     * updateTableItem, and an EmptyPage row is added for an empty first page only when it is not
     * -1.
     */
    public int specialRecommendMenuPosition = -1;
    boolean canShowTabStatic = false;
    /**
     * Written by setupTabLayout and read by listenerMenu. While it is false, one tab selection
     * restyles the tabs without reloading the list.
     */
    boolean isNeedNotify = true;
    /**
     * Time of the last accepted setupTabLayout call, used to ignore calls that come within 200 ms
     * of it.
     */
    long initTabTime = -1;
    /**
     * Set when setupTabLayout selects a tab from code. The listener then only restyles and clears
     * the flag.
     */
    public boolean isChangePositon = false;
    /**
     * True from refreshData until the next preferential list success. While it is true, tab events
     * do not reload, the scroll-to-top jump is skipped and setupTabLayout rebuilds the tabs.
     */
    private boolean isRefresh = false;
    /**
     * Makes only the first page-0 response after a pull-to-refresh replace the cached preferential
     * table. Later tab or menu reloads of page 0 leave the cache as it is.
     */
    private boolean isCachDataCustumList = false;

    /**
     * Next page of hot brands to request. refreshData resets it to 1 and each findHotBrand success
     * raises it by one.
     */
    public int currentPopularBrandPage = 1;
    /**
     * Zero-based page of the preferential list. Callbacks across the chain treat 0 as a full
     * rebuild: they clear rows, replace cached tables and reset adapter state.
     */
    private int CURTURNPAGE = 0;// current page
    /**
     * Holds the size of the last page received, not a page count. It is compared with pageSize to
     * decide whether more data exists.
     */
    private int totalPage = 0;
    /**
     * Page size as text, parsed with Integer.valueOf wherever it is compared, so it must stay
     * numeric. After the cache loads it equals the cached row count, and each product response
     * replaces it with the server's value.
     */
    private String pageSize = String.valueOf(10);
    /**
     * Rows shared by the network steps and guarded by lock. Banners and the category step build
     * the full feed for setData, but getCustomData clears the list first, so it then holds only
     * the product rows for updateProduct.
     */
    private List<Object> mListObject = new ArrayList<>();
    /**
     * Rows read from the tables on the background thread, in the same order as the network chain,
     * and passed to setData in onPostExecute.
     */
    private List<Object> mListCachObject = new ArrayList<>();
    private boolean isRegistered = false;
    /**
     * True while the chain or a load-more request is in flight. It blocks refreshData and
     * load-more, and is cleared by the product list response or failure and by showEmptyView.
     */
    private boolean isLoadding = false;
    /**
     * Given to the adapter. All of its callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Seckill product list paging
     */
    private long seckillProductCurrentPage = 1;
    /**
     * Set to false while a seckill request is in flight. It becomes true again only after a full
     * page of 10 or after a failure, so reaching the bottom cannot fire overlapping requests.
     */
    private boolean seckillProductCanLoadMore = true;
    /**
     * Lock guarding the shared list data
     */
    private Object lock = new Object();
    /**
     * Kept so that a new seckill request cancels any earlier one still running, which stops an
     * older time slot's products from arriving after a newer one.
     */
    private Subscription getTopSecKillProductListSubscription;

    /**
     * Scrolled distance
     */
    private int scrollY = 0;

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    /**
     * Banner click handler passed to the adapter. The position indexes the current bundle list and
     * is ignored when the list is shorter, for example position 3 with only 2 banners.
     */
    OnBannerListener onBannerListener = new OnBannerListener() {

        @Override
        public void OnBannerClick(int position) {

            HomeBundleList homeBundleList = adapter_homepage.getBundleList();
            if (homeBundleList == null) {
                return;
            }
            List<BundlePictureResponse> mlistBundle2 = homeBundleList.getMlistBundle();
            if (mlistBundle2.size() > position) {
                BundlePictureResponse bpr = mlistBundle2.get(position);
                new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), bpr.getLinkType(), bpr.getLinkValue());
                // The click is reported against the detail beans recorded for the last banner
                // load.
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, bpr);
            }

        }
    };


    @Override
    protected String getPageType() {
        // Besides returning the page type, this posts this instance's hashCode as the key, the
        // same key getPVforPvKey uses in the banner and product callbacks.
        EventBus.getDefault().post(new HomeFragmentGetChildFragmentKeyEvent("", String.valueOf(NewHomeFragment.this.hashCode())));
        return StatisticalConstants.PAGE_TYPE_HOME;
    }

    /**
     * Receives the adapter's row events. Methods with empty bodies do nothing for those events.
     */
    HomeAdapterListener homeAdapterListener = new HomeAdapterListener() {
        @Override
        public void setOnItemClick(int activityNum, final CustomListResponse bean) {
            if (TextUtils.isEmpty(bean.getPosition())) {
                if (bean.getSource().equals("1")) {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("activityAreaId", "" + bean.getActivityAreaId());
                    intent.putExtra("show_share", "1");
                    intent.putExtra("ActionbarTitle", "");
                    // memberId is concatenated directly after the area URL. If memberId is null,
                    // Java string concatenation adds the text null.
                    intent.putExtra("URL", bean.getAreaUrl() + memberId);
                    startActivity(intent);
                } else if (bean.getSource().equals("2")) {
                    TrailerItemNewFragment trailerItemNewFragment = TrailerItemNewFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityName", bean.getName());
                    bundle.putString("activityId", bean.getActivityId());
                    trailerItemNewFragment.setArguments(bundle);
                    showFragment(getActivity(), trailerItemNewFragment);
                }
                // Click tracking covers only the activity branch. Brand group clicks are not
                // reported.
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(activityOrBrandGroupMapPageViewDetailBeans, bean);
            } else {
                // only brand group items carry a brand group id
                if (!TextUtils.isEmpty(bean.getActivityBrandGroupId())) {
                    TemaiGroupFragment temaiGroupFragment = TemaiGroupFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityBrandGroupId", bean.getActivityBrandGroupId());
                    bundle.putString("gropName", bean.getName());
                    temaiGroupFragment.setArguments(bundle);
                    showFragment(getActivity(), temaiGroupFragment);
                }
            }
        }

        @Override
        public void setOnItemClickListener(int id, MainCategoryId mainCategoryId) {

        }

        @Override
        public void setOnViewClickListener(MainCategoryId mainCategoryId) {

        }

        @Override
        public void setOnItemClickListener(int id, NewUserEnjou newUserEnjou) {

        }

        @Override
        public void setOnViewClickListener(NewUserEnjou newUserEnjou) {

        }

        @Override
        public void setOnNewUserItemClick(MainCategoryResponse bean) {
            Intent intent = new Intent(getActivity(), NewUserShareActivity_.class);
            startActivity(intent);

        }

        @Override
        public void setOnCrazyItemClick(int id, NewUserEnjoyResponse newUserEnjoyResponse) {
        }

        @Override
        public void bundleClickListener(BundlePictureResponse bpr) {
            if (bpr == null) {
                return;
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), bpr.getLinkType(), bpr.getLinkValue());
        }

        @Override
        public void setOnSecKillListener(HomeXsqgAdModel model_broadcast) {
            showFragment(getActivity(), SeckillFragmentNew_.builder().build());
        }

        @Override
        public void setSingleBKListener(HomeXsqgAdModel model_broadcast) {
            showFragment(getActivity(), SingleExplosionNewFragment_.builder().build());
        }

        @Override
        public void setADOneListener(HomeXsqgAdModel model_broadcast) {
            AdTwoMapModel bundlePictureAll = model_broadcast.getAdClearanceMap();
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), bundlePictureAll.getLinkType(), bundlePictureAll.getLinkvalue());

        }

        @Override
        public void setADSecondListener(HomeXsqgAdModel model_broadcast) {
            AdTwoMapModel bundlePictureAll = model_broadcast.getAdIntegralMallList();
            if (bundlePictureAll == null) {
                return;
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), bundlePictureAll.getLinkType(), bundlePictureAll.getLinkvalue());
        }

        @Override
        public void setPPTJListener(AdBrandListModel adBrandListModel) {
            if (TextUtils.isEmpty(adBrandListModel.getLinkType())) {
                return;
            }
            // linkType has already been checked for empty, but Integer.valueOf still needs numeric
            // text and throws NumberFormatException otherwise.
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), Integer.valueOf(adBrandListModel.getLinkType()), adBrandListModel.getLinkValue());

        }

        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel) {
            String linkType = moduleMapListModel.getLinkType();
            if (TextUtils.isEmpty(linkType)) {
                return;
            }
            // The whole module model is passed along with its link fields so the navigation helper
            // can read its other values.
            new IntentMethod().intentResourceStateDecorationMethod((BaseActivity) getActivity(),
                    Integer.valueOf(linkType),
                    moduleMapListModel.getLinkValue(),
                    moduleMapListModel.getLinkUrl(),
                    moduleMapListModel);
        }

        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel decorateModuleListModel) {
        }

        @Override
        public void navigationClick(DecorateModuleNavigationModel decorateModuleNavigationModel) {
            if (decorateModuleNavigationModel != null) {
                // A navigation entry has no module map of its own, so a new one carrying only
                // msgType -999 is passed to the navigation helper.
                ModuleMapListModel moduleMapListModel = new ModuleMapListModel();

                moduleMapListModel.setMsgType("-999");

                IntentMethod intentMethod = new IntentMethod();

                intentMethod.intentResourceStateDecorationMethod((BaseActivity) getActivity(),
                        decorateModuleNavigationModel.getLinkType(),
                        decorateModuleNavigationModel.getLinkValue(),
                        decorateModuleNavigationModel.getLinkUrl(),
                        moduleMapListModel);
            }
        }

        @Override
        public void seckillTimeClick(DecorateModuleSeckillTimeModel model, String recType) {
            // Choosing a time slot restarts paging at 0. getSeckillProduct treats page 0 as a cue
            // to clear the products already shown before it loads the new slot.
            seckillProductCurrentPage = 0;
            seckillProductCanLoadMore = true;
            getSeckillProduct(model);

        }

        @Override
        public void seckillTimeSelectModel(DecorateModuleSeckillTimeModel decorateModuleSeckillTimeModel, String recType) {
            // Unlike a click, this leaves seckillProductCanLoadMore as it is, but
            // getSeckillProduct sets it to false for the length of the request anyway.
            seckillProductCurrentPage = 0;
            getSeckillProduct(decorateModuleSeckillTimeModel);
        }

        @Override
        public void seckillViewMoreClick(String mobile) {
            Intent intent = new Intent(getActivity(), SeckillActivity_.class);
            getActivity().startActivity(intent);
        }

        @Override
        public void seckillProductClick(DecorateModuleSeckillProductInfoModel decorateModuleSeckillProductInfoModel) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", decorateModuleSeckillProductInfoModel.getProductId());
            startActivity(intent);
        }

        @Override
        public void seckillProductBottom(DecorateModuleSeckillTimeModel decorateModuleSeckillTimeModel, String dom) {
            // Loads the next page only when the last page came back full or failed and no request
            // is running. A null slot is ignored and the page is not raised.
            if (seckillProductCanLoadMore) {
                if (decorateModuleSeckillTimeModel != null) {
                    seckillProductCurrentPage++;
                    getSeckillProduct(decorateModuleSeckillTimeModel);
                }
            }
        }

        @Override
        public void specialRecommendedMenuClick(Object data, int position, boolean canCallOutService) {
            // Runs only when canCallOutService is false. It restarts at page 0 with the clicked
            // menu's id, reloads the products and then moves the static tabs to the same position.
            // Passing isChangePositon true and isNeedNotify false makes the tab listener only
            // restyle, so the list is not requested twice.
            if (!canCallOutService) {
                CURTURNPAGE = 0;
                if (data instanceof DecorateModuleListModel.ActivityRecommendMenu) {
                    selectSpecialRecommendMenuId = ((DecorateModuleListModel.ActivityRecommendMenu) data).getId();
                }
                getCustomData(false);
                setupTabLayout(productTypeList, position, true, false);
            }
        }

        @Override
        public void onSkillAndNewUserCountDownUpdate(Object skillAndNewUser, int position) {
            // Each countdown update from the seckill and new user row fetches that module's data
            // again.
            getDecorateSeckillInfo();
        }

        @Override
        public void onPopularBrandOnClick(Object data) {
            if (data instanceof DecorateModuleListModel.BrandView) {
                // open the shop list for the brand keyword
                showShoppingmallSearchFragment(((DecorateModuleListModel.BrandView) data).getKeyword());
            }
        }

        @Override
        public void onSeeMoreOnClick() {
            // "See more" is handled by HomeParentFragment only when it is the parent; for any
            // other parent nothing happens.
            if (getParentFragment() instanceof HomeParentFragment) {
                ((HomeParentFragment) NewHomeFragment.this.getParentFragment()).gotoSeeMore();
            }
        }

        @Override
        public void onChangePopularBrandOnClick(int position) {
            // Swaps the brand row at this position for the next page of hot brands.
            findHotBrand(position);
        }

        @Override
        public void onBulletinListenerClick(Object data, int position) {
            if (data instanceof DecorateModuleListModel.ExpressNewsView) {
                DecorateModuleListModel.ExpressNewsView expressNewsView = (DecorateModuleListModel.ExpressNewsView) data;
                // The express news entry is turned into a module map carrying its msg and rec
                // types. The helper is marked as coming from home express news before it
                // navigates.
                ModuleMapListModel moduleMapListModel = new ModuleMapListModel();

                moduleMapListModel.setMsgType(expressNewsView.getMsgType());
                moduleMapListModel.setRecType(expressNewsView.getRecType());

                IntentMethod intentMethod = new IntentMethod();
                intentMethod.setFromType("from_home_express_news");
                intentMethod.intentResourceStateDecorationMethod((BaseActivity) getActivity(),
                        expressNewsView.getLinkType(),
                        expressNewsView.getLinkValue(),
                        expressNewsView.getLinkUrl(),
                        moduleMapListModel);
            }
        }
    };
    /**
     * First step of the network chain. On page 0 it clears the rows and replaces the cached banner
     * table, adds a banner row only if any banners came back and records their page-view details,
     * then always calls getHomeCategory. The failure path also calls getHomeCategory, so a banner
     * error does not stop the rest of the feed.
     */
    ResponseResultListener<List<BundlePictureResponse>> callback_bundle = new ResponseResultListener<List<BundlePictureResponse>>() {
        @Override
        public void success(List<BundlePictureResponse> mlistBundle) {
            synchronized (lock) {
                if (CURTURNPAGE == 0) {
                    mListObject.clear();
                    if (bundlePictureResponseDao != null) {
                        // cache banners in the database
                        if (bundlePictureResponseDao.queryBuilder().count() > 0) {
                            bundlePictureResponseDao.deleteAll();
                        }
                        bundlePictureResponseDao.insertInTx(mlistBundle);
                    }
                }
                HomeBundleList homeBundleList = new HomeBundleList(mlistBundle);
                if (homeBundleList.getMlistBundle().size() > 0) {
                    mListObject.add(homeBundleList);
                }
                // banner page view details
                PageViewBean pageViewBean = StatisticalDataAPI.sharedInstance().getPVforPvKey(NewHomeFragment.this.hashCode());
                // No page-view record exists for this key until the page view has been tracked,
                // and in that case no banner details are recorded.
                if (pageViewBean != null) {
                    adPageViewDetailBeans.clear();
                    for (int i = 0; i < mlistBundle.size(); i++) {
                        BundlePictureResponse adPicture = mlistBundle.get(i);
                        // The position is the banner's index as text, so the third banner is
                        // recorded with "2".
                        PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(memberId, pageViewBean.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_AD
                                , adPicture.getId(), String.valueOf(i), UserSpreManager.getInstance().getDeviceId(), adPicture);
                        StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                        adPageViewDetailBeans.add(pageViewDetailBean);
                    }
                }
                getHomeCategory();
            }
        }

        @Override
        public void fialed(String code, String msg) {
            if (CURTURNPAGE == 0) {
                mListObject.clear();
            }
            getHomeCategory();
        }
    };


    /**
     * Statistics identifiers for this page: a home column type with an empty value id, a null
     * column id and an empty merchant id.
     */
    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    protected String getColumnType() {
        return StatisticalConstants.COLUMN_TYPE_HOME;
    }


    @Override
    protected String getMchtId() {
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeFragmentIsVisibleToUser(ChildFragmentGetHomeFragmentIsVisibleToUserEvent childFragmentGetHomeFragmentIsVisibleToUserEvent) {
        if (childFragmentGetHomeFragmentIsVisibleToUserEvent.isVisibleToUserEvent()) {
            onResumeDo();
        } else {
            onPauseDo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!isRegistered) {
            netWorkChangReceiver = new NetWorkChangReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(netWorkChangReceiver, filter);
            isRegistered = true;
            EventBus.getDefault().register(this);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks from both handlers stops the one-second mRunnable loop, which
        // would otherwise keep posting itself after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        if (this.isRegistered) {
            this.isRegistered = false;
            getActivity().unregisterReceiver(netWorkChangReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Order matters: the views and listeners are set up before the background task starts, because
     * its onPostExecute writes into adapter_homepage and then calls refreshData.
     */
    void initView() {
        initview();
        initEvent();
        // Runs on the shared thread pool instead of AsyncTask's default serial executor, so other
        // tasks do not hold it up.
        new GetGreeDaoSysTask().executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool(), new String[0]);
    }

    /**
     * Refresh, load-more and scroll listeners
     */
    private void initEvent() {
        // finishRefresh(5000) ends the spinner after 5 seconds at the latest, and refreshFinish
        // can end it sooner. The paging, cache flag and seckill paging are reset before
        // refreshData starts the chain again from page 0.
        rerefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(5000);
            CURTURNPAGE = 0;
            totalPage = 0;
            isCachDataCustumList = false;
            refreshData();
            seckillProductCurrentPage = 1;
            seckillProductCanLoadMore = true;
            EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_SEARCH_KEY_UPDATE, "", "0"));

        });
        // When nothing is loading, the page is raised and mListObject is cleared, because
        // updateProduct with false receives only the new page's rows. finishLoadMore(5000) ends
        // the footer even if the request never answers.
        rerefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (!isLoadding) {
                mListObject.clear();
                CURTURNPAGE = CURTURNPAGE + 1;
                isLoadding = true;
                getCustomData(false);
            }
            refreshlayout.finishLoadMore(5000);

        });
        mAutoLoadRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: on a 2000 px tall screen, once the downward deltas add up to more than
                // 2000 the go-to-top button appears, and scrolling back under that hides it.
                scrollY += dy;
                if (scrollY > Tool.getScreenHeight(getActivity())) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }

                // show the static tab layout while the product list header is at the top
                int itemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // The item count check stops getItemViewType from being asked about a stale
                // position after the data has shrunk.
                if (itemPosition >= 0 && adapter_homepage.getItemCount() > itemPosition
                        && (adapter_homepage.getItemViewType(itemPosition) == HomePageAdapter.ITEM_DISCOUNT
                        || adapter_homepage.getItemViewType(itemPosition) == HomePageAdapter.ITEM_EMPTY
                        || adapter_homepage.getItemViewType(itemPosition) == HomePageAdapter.SPECIAL_RECOMMENDED_MENU)
                        && canShowTabStatic) {
                    mTabLayoutStatic.setVisibility(View.VISIBLE);
                } else {
                    mTabLayoutStatic.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Each finish call runs only in its matching state. isAll also marks that there is no more
     * data, and a page with more to come clears that mark.
     */
    public void refreshFinish(boolean isAll) {
        if (rerefreshLayout == null) {
            return;
        }
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        if (isAll) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            rerefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * When disabling, a running refresh is finished first so the spinner is not left spinning with
     * refresh turned off.
     */
    public void setFreshEnable(boolean isEnable) {
        if (rerefreshLayout == null) {
            return;
        }
        if (isEnable) {
            rerefreshLayout.setEnableRefresh(true);
        } else {
            rerefreshLayout.finishRefresh();
            rerefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Resets scrollY along with the jump, because the scroll listener only adds deltas and the
     * go-to-top check would otherwise use a stale total.
     */
    void setGototop() {
        scrollY = 0;
        mAutoLoadRecycler.scrollToPosition(0);
        mAutoLoadRecycler.stopScroll();
    }

    /**
     * Sets up the list view
     */
    private void initview() {
        gototop.setVisibility(View.GONE);

        // The window width is given to the adapter, which uses it to size its rows.
        int windowWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mAutoLoadRecycler.setLayoutManager(linearLayoutManager);

        adapter_homepage = new HomePageAdapter((BaseActivity) getActivity(), mListObject, windowWidth, homeAdapterListener, handler, onBannerListener);

        mAutoLoadRecycler.setAdapter(adapter_homepage);
        RecyclerView.ItemAnimator itemAnimator = mAutoLoadRecycler.getItemAnimator();
        // Turning off change animations and setting a zero change duration makes updated rows
        // redraw in place without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mAutoLoadRecycler.getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.setNestedScrollingEnabled(true);
        // Keeps up to 30 off-screen rows bound, so scrolling back needs no rebinding.
        mAutoLoadRecycler.setItemViewCacheSize(30);
        // View types 1 to 7 keep one spare view each and type 8 keeps 30. The numbers must match
        // the adapter's view type values.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(1, 1);
        recycledViewPool.setMaxRecycledViews(2, 1);
        recycledViewPool.setMaxRecycledViews(3, 1);
        recycledViewPool.setMaxRecycledViews(4, 1);
        recycledViewPool.setMaxRecycledViews(5, 1);
        recycledViewPool.setMaxRecycledViews(6, 1);
        recycledViewPool.setMaxRecycledViews(7, 1);
        recycledViewPool.setMaxRecycledViews(8, 30);
        mAutoLoadRecycler.setRecycledViewPool(recycledViewPool);

        // Starts the one-second tick that drives the adapter's countdowns, with a first delay of
        // 1000 ms.
        if (mHandle != null) {
            mHandle.postDelayed(mRunnable, 1 * 1000);
        }

    }

    /**
     * Starts the chain only when nothing is loading and the cached rows are ready. It sets
     * isLoadding to block load-more and sets isRefresh so tab events during the rebuild are
     * ignored.
     */
    private void refreshData() {
        if (!isLoadding) {
            if (doInBackgroundFinish) {// only request once the cached data has been loaded
                isLoadding = true;
                totalPage = 0;
                isRefresh = true;
                currentPopularBrandPage = 1;
                getBundlePic();
            }
        }
    }

    /**
     * doInBackground fetches the DAOs and, for page 0, builds the cached rows in network order:
     * banners, decoration modules, new user row, theme pavilion row, preferential rows.
     * onPostExecute runs on the main thread and shows them.
     */
    class GetGreeDaoSysTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {

            bundlePictureResponseDao = GreenDaoUtils.getSingleTon().getmDaoSession().getBundlePictureResponseDao();
            mainCategoryIdDao = GreenDaoUtils.getSingleTon().getmDaoSession().getMainCategoryIdDao();
            mainCategoryResponseDao = GreenDaoUtils.getSingleTon().getmDaoSession().getMainCategoryResponseDao();
            themePavilionModelDao = GreenDaoUtils.getSingleTon().getmDaoSession().getThemePavilionModelDao();
            customListResponseDao = GreenDaoUtils.getSingleTon().getmDaoSession().getCustomListResponseDao();
            decorateInfoDao = GreenDaoUtils.getSingleTon().getmDaoSession().getDecorateInfoDao();

            if (CURTURNPAGE == 0) {
                mListCachObject.clear();
                // 1. banners
                List<BundlePictureResponse> result1 = bundlePictureResponseDao.queryBuilder().list();
                HomeBundleList homeBundleList = new HomeBundleList(result1);
                if (homeBundleList.getMlistBundle().size() > 0) {
                    mListCachObject.add(homeBundleList);
                }
                // 2. decoration modules
                List<DecorateInfo> result2 = decorateInfoDao.queryBuilder().list();
                if (result2.size() > 0) {
                    for (DecorateInfo di : result2) {
                        // Each stored JSON string was written by getHomeCategory from one module
                        // and is parsed back into its model.
                        DecorateModuleListModel bean = Tool.parseJsonWithGson(di.getDecorateInfo(), DecorateModuleListModel.class);
                        mListCachObject.add(bean);
                    }
                }

                // 3. new user benefits and theme pavilions
                List<MainCategoryResponse> result3 = mainCategoryResponseDao.queryBuilder().list();
                List<ThemePavilionModel> result4 = themePavilionModelDao.queryBuilder().list();
                if (result3.size() > 0) {
                    // Only the first row of each table is used. getHomeCategory clears these
                    // tables and inserts one row each time it succeeds.
                    mListCachObject.add(result3.get(0));
                }
                if (result4.size() > 0) {
                    mListCachObject.add(result4.get(0));
                }
                // 4. preferential products
                mListCachObject.addAll(customListResponseDao.loadAll());

                List<CustomListResponse> resultList5 = customListResponseDao.queryBuilder().list();
                // The page size is set to the cached row count, so with 10 cached rows pageSize
                // becomes "10" and totalPage 10.
                pageSize = String.valueOf(resultList5.size());
                totalPage = Integer.valueOf(pageSize);
            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            adapter_homepage.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
            adapter_homepage.clearCach();
            adapter_homepage.setMenuPosition(-1);
            adapter_homepage.setCanReload(true);

            adapter_homepage.setData(mListCachObject);
            doInBackgroundFinish = true;
            refreshData();

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        if (isVisibleToUser) {
            // reload when nothing is shown or the web data has not loaded yet
            if (adapter_homepage != null &&
                    (adapter_homepage.getItemCount() <= 0 || !adapter_homepage.isLoadMainCategoryResponseWebSuccess())) {
                CURTURNPAGE = 0;
                refreshData();
            }
        }
    }

    public void gotoRule() {
        Intent intent = new Intent(getActivity(), MyCenterPlatformRuleActivity_.class);
        startActivity(intent);
    }


    /**
     * A null or empty keyword is sent as an empty search name, and the shop list is told to load
     * by search name from the home page.
     */
    void showShoppingmallSearchFragment(String keyword) {
        ShopMallListFragment searchProductFragment =
                ShopMallListFragment_.builder().build();
        Bundle b = new Bundle();
        b.putString("fromtype", ShopMallListFragment.SEARCHRESULTFRAGMENT_TYPE_HOME);
        b.putBoolean("isLoadSearchName", true);
        if (TextUtils.isEmpty(keyword)) {
            b.putString("searchName", "");
        } else {
            b.putString("searchName", keyword);
        }
        searchProductFragment.setArguments(b);
        showFragment(getActivity(), searchProductFragment);

    }


    /**
     * mRunnable ticks the adapter's time every second and posts itself again until onDestroy
     * removes the handler's callbacks.
     */
    Handler mHandle = new Handler();
    private int countdownTime = -1;
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter_homepage != null) {
                adapter_homepage.setCurturnTimePlu();
            }
            if (mHandle != null) {
                mHandle.postDelayed(mRunnable, 1000);
            }
        }
    };

    /**
     * countdownTime is set by getHomeCategory. Example: starting at 3, the third call brings it to
     * 0 and reloads page 0, and the next call takes it to -1, after which it stops changing and
     * never reloads again.
     */
    public void setsetCurturnTimePlu() {
        // counts down one second per call; reloads when the next seckill begins
        if (countdownTime > -1) {
            countdownTime--;
        }
        if (countdownTime == 0) {
            CURTURNPAGE = 0;
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netChange(EventBusNormal eventMessage) {
        if (eventMessage != null) {
            if (EventBusNormal.EVENT_BUS_NET_STATUS.equals(eventMessage.getType())) {
                if (adapter_homepage != null && !adapter_homepage.isLoadMainCategoryResponseWebSuccess()) {
                    // reload everything
                    CURTURNPAGE = 0;
                    refreshData();
                }
            }
        }
    }


    /**
     * Fills memberId when it is missing and requests the banners. callback_bundle then continues
     * the chain.
     */
    private void getBundlePic() {
        if (TextUtils.isEmpty(memberId)) {
            memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        }
        UserManager.getBundlePicture("1", "1",
                "1", new PostSubscriber<List<BundlePictureResponse>>().getSubscriber(callback_bundle));
    }

    /**
     * Second step of the chain. It caches the category ids, collects the supported decoration
     * modules, the new user row and the theme pavilion row, keeps the special recommended menu
     * module for the end, updates the stored title picture and sign-in data, and then calls
     * getCustomData on both success and failure.
     */
    private void getHomeCategory() {
        UserManager.getHomeCategory(new ResponseResultListener<HomeDataResponse>() {
            @Override
            public void success(HomeDataResponse response) {
                synchronized (lock) {
                    if (response.getCategoryList() != null) {
                        // The category id table is replaced only when the list is non-empty, so an
                        // empty response keeps the older ids.
                        if (response.getCategoryList().size() > 0) {
                            if (mainCategoryIdDao != null) {
                                if (mainCategoryIdDao.queryBuilder().count() > 0) {
                                    mainCategoryIdDao.deleteAll();
                                }
                                mainCategoryIdDao.insertInTx(response.getCategoryList());
                            }
                        }
                    }
                    // On page 0 the old seckill products are cleared before the modules are
                    // rebuilt.
                    if (adapter_homepage != null && CURTURNPAGE == 0) {
                        adapter_homepage.clearSeckillProducts();
                    }
                    if (response != null) {
                        // The parent must be a BaseFragment or null for this cast to work. Only
                        // HomeParentFragment receives the top menu style.
                        BaseFragment parentFragment = (BaseFragment) getParentFragment();
                        if (parentFragment instanceof HomeParentFragment) {
                            ((HomeParentFragment) parentFragment).setTopMenuStyle(response, true);
                        }

                        DecorateModuleListModel specialRecommendedMenuModule = null;

                        HomeDecorateInfoResponse homeDecorateInfoResponse = response.getDecorateInfo();
                        if (homeDecorateInfoResponse != null) {
                            List<DecorateAreaListModel> decorateAreaList = homeDecorateInfoResponse.getDecorateAreaList();
                            // Only the first decoration area is read, and the module cache is
                            // cleared before it is refilled.
                            if (decorateAreaList != null && decorateAreaList.size() > 0) {
                                DecorateAreaListModel decorateAreaListModel = decorateAreaList.get(0);
                                if (decorateAreaListModel != null) {
                                    List<DecorateModuleListModel> decorateModuleList = decorateAreaListModel.getDecorateModuleList();
                                    if (decorateInfoDao != null) {
                                        if (decorateInfoDao.queryBuilder().count() > 0) {
                                            decorateInfoDao.deleteAll();
                                        }
                                    }
                                    // Cached module rows use their module index as id, so the
                                    // third module is stored with id 2.
                                    for (int i = 0, size = decorateModuleList.size(); i < size; i++) {
                                        DecorateModuleListModel data = decorateModuleList.get(i);
                                        // These six module types are both cached and shown. The
                                        // special recommended menu module is held back and added
                                        // after the new user and theme pavilion rows, and any
                                        // other module type is dropped.
                                        if (data != null && (DecorateModuleListModel.MODULETYPE_IMAGE.equals(data.getModuleType())
                                                || DecorateModuleListModel.MODULETYPE_SECKILL.equals(data.getModuleType())
                                                || DecorateModuleListModel.MODULETYPE_NAVIGATION.equals(data.getModuleType())
                                                || DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(data.getModuleType())
                                                || DecorateModuleListModel.MODULETYPE_BULLETIN.equals(data.getModuleType())
                                                || DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(data.getModuleType()))) {
                                            String json = Tool.getGson(data);
                                            DecorateInfo decorateInfo = new DecorateInfo(Long.valueOf(i), json);
                                            if (decorateInfoDao != null) {
                                                decorateInfoDao.insert(decorateInfo);
                                            }
                                            mListObject.add(data);
                                            if (data.getModuleType() != null && data.getModuleType().equals(DecorateModuleListModel.MODULETYPE_SECKILL)) {
                                                if (data.getSecKillMap() != null) {
                                                    List<DecorateModuleSeckillTimeModel> seckillList = data.getSecKillMap().getSeckillList();
                                                    DecorateModuleSeckillTimeModel decorateModuleSeckillTimeModel;
                                                    for (int i1 = 0; i1 < seckillList.size(); i1++) {
                                                        decorateModuleSeckillTimeModel = seckillList.get(i1);
                                                        // The countdown targets the first slot that has not
                                                        // started yet. Example: beginTime 165500 ms and
                                                        // currentTime 100000 ms give (65500)/1000 = 65
                                                        // seconds after integer division.
                                                        if (decorateModuleSeckillTimeModel != null && decorateModuleSeckillTimeModel.getCurrentTime() < decorateModuleSeckillTimeModel.getBeginTime()) {
                                                            countdownTime = (int) ((decorateModuleSeckillTimeModel.getBeginTime() - decorateModuleSeckillTimeModel.getCurrentTime()) / 1000);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (data != null && data.getModuleType() != null && data.getModuleType().equals(DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE)) {
                                            specialRecommendedMenuModule = data;
                                        }
                                    }
                                }
                            }
                        }


                        adapter_homepage.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                        // The new user and theme pavilion rows are added on every success even
                        // when their data is empty, and each table keeps exactly this one row.
                        MainCategoryResponse firstMainCategory = new MainCategoryResponse();
                        firstMainCategory.setNewUserEnjoyPic(response.getMarketing());

                        ThemePavilionModel themePavilionModel = new ThemePavilionModel();
                        themePavilionModel.setThemePavilions(response.getThemePavilions());

                        if (mainCategoryResponseDao != null) {
                            if (mainCategoryResponseDao.queryBuilder().count() > 0) {
                                mainCategoryResponseDao.deleteAll();
                            }
                            mainCategoryResponseDao.insert(firstMainCategory);
                        }
                        mListObject.add(firstMainCategory);

                        if (themePavilionModelDao != null) {
                            if (themePavilionModelDao.queryBuilder().count() > 0) {
                                themePavilionModelDao.deleteAll();
                            }
                            themePavilionModelDao.insert(themePavilionModel);
                        }
                        mListObject.add(themePavilionModel);

                        // Added last, so its index is size minus one: if 5 rows come before it, it
                        // sits at index 4, and it opens with its first menu selected.
                        if (specialRecommendedMenuModule != null && specialRecommendedMenuModule.getActivityRecommendMenuViewList().size() > 0) {
                            mListObject.add(specialRecommendedMenuModule);
                            selectSpecialRecommendMenuId = specialRecommendedMenuModule.getActivityRecommendMenuViewList().get(0).getId();
                            specialRecommendMenuPosition = mListObject.size() - 1;
                            canShowTabStatic = true;
                            productTypeList = specialRecommendedMenuModule.getActivityRecommendMenuViewList();
                            // isChangePositon false and isNeedNotify true let the automatic
                            // first-tab selection in setupTabLayout load that menu's products.
                            setupTabLayout(specialRecommendedMenuModule.getActivityRecommendMenuViewList(), 0, false, true);
                        } else {
                            specialRecommendMenuPosition = -1;
                            canShowTabStatic = false;
                            selectSpecialRecommendMenuId = "";
                        }

                        // title background picture
                        if (!TextUtils.isEmpty(response.getBgPic())) {
                            downLoadNewTitleBackGround(response.getBgPic(), Constant.HOME_TITLE_PICTURE, "0001");
                        } else {
                            UserSpreManager.getInstance().setHomeTopLocalPicture("");
                        }

                        // sign-in url
                        if (!TextUtils.isEmpty(response.getSignInUrl())) {
                            UserSpreManager.getInstance().setSignUrl(response.getSignInUrl());
                        }
                        // red dot flag
                        if (!response.isRedDot()) {
                            UserSpreManager.getInstance().setSignTime(response.getCurrentDate());
                        }
                    }
                }

                // On page 0 the adapter's table, cache, menu position, reload and hide flags are
                // reset before the rebuilt rows are set.
                if (CURTURNPAGE == 0 && adapter_homepage != null) {
                    adapter_homepage.setInitTable(true);
                    adapter_homepage.clearCach();
                    adapter_homepage.setMenuPosition(-1);
                    adapter_homepage.setCanReload(true);
                    adapter_homepage.setHidePPTJhide(true);
                }
                if (adapter_homepage != null) {
                    adapter_homepage.setData(mListObject);
                }

                getCustomData(false);
            }

            @Override
            public void fialed(String code, String msg) {
                // The failure path still shows whatever rows the banner step added and goes on to
                // the product list, so the feed keeps partial data.
                if (CURTURNPAGE == 0 && adapter_homepage != null) {
                    adapter_homepage.clearCach();
                    adapter_homepage.setMenuPosition(-1);
                    adapter_homepage.setCanReload(true);
                    adapter_homepage.setHidePPTJhide(true);
                }
                if (adapter_homepage != null) {
                    adapter_homepage.setData(mListObject);
                }
                getCustomData(false);
            }
        });
    }

    /**
     * Clears the stored local title background picture path when the file is missing or its path is invalid.
     *
     * @param bgPicUrl
     * @param fileName
     * @param msgType  whether this is for the home page or elsewhere
     */
    private void downLoadNewTitleBackGround(String bgPicUrl, String fileName, String msgType) {
        String homeTopLocalPicture = "";
        if ("0001".equals(msgType)) {
            homeTopLocalPicture = UserSpreManager.getInstance().getHomeTopLocalPicture();
        } else if ("0002".equals(msgType)) {
            homeTopLocalPicture = UserSpreManager.getInstance().getTopLocalPicture();
        }

        if (TextUtils.isEmpty(bgPicUrl)) {
            return;
        }

        if (!TextUtils.isEmpty(homeTopLocalPicture)) {
            if ("0001".equals(msgType)) {
                File titlePictureDir = new File(fileName);
                FileUtil.deleteDir(titlePictureDir, homeTopLocalPicture);
            }
            if (FileUtil.isFileExists(homeTopLocalPicture)) {
                int lastIndexOfLocal = homeTopLocalPicture.lastIndexOf("/");
                int lastIndexOfService = bgPicUrl.lastIndexOf("/");
                // The stored path is kept only when both it and the URL have a "/" after their
                // first character. A stored "pic.png" gives -1 and is cleared.
                if (lastIndexOfLocal > 0 && lastIndexOfService > 0) {

                } else {
                    if ("0001".equals(msgType)) {
                        UserSpreManager.getInstance().setHomeTopLocalPicture("");
                    } else if ("0002".equals(msgType)) {
                        UserSpreManager.getInstance().setTopLocalPicture("");
                    }
                }
            } else {
                if ("0001".equals(msgType)) {
                    UserSpreManager.getInstance().setHomeTopLocalPicture("");
                } else if ("0002".equals(msgType)) {
                    UserSpreManager.getInstance().setTopLocalPicture("");
                }
            }
        }
    }


    /**
     * Shows the empty view
     */
    private void showEmptyView() {
        isLoadding = false;
        if (adapter_homepage.getItemCount() > 0) {
            hideEmptyView();
            return;
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (stubEmpty == null) {
            return;
        }
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.INVISIBLE);
        }
        emptyView = stubEmpty.inflate();
        ImageView imgNoShopping = (ImageView) emptyView.findViewById(R.id.imageView50);
        TextView txtGoshopping = (TextView) emptyView.findViewById(R.id.txtGoshopping);
        txtGoshopping.setVisibility(View.VISIBLE);
        txtGoshopping.setText("\u70b9\u51fb\u5237\u65b0");
        imgNoShopping.setImageResource(R.drawable.icon_empty_order);
        txtGoshopping.setOnClickListener((v) -> {
            showProgress("\u6b63\u5728\u52a0\u8f7d...");
            // refreshData ignores the tap while a load is running or before the cache task has
            // finished, so the progress shown here can stay until a later response hides it.
            refreshData();
        });
    }

    /**
     * Hides the empty view
     */
    private void hideEmptyView() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the preferential product list
     */

    private synchronized void getCustomData(boolean fromOut) {
        mListObject.clear();
        if (TextUtils.isEmpty(memberId)) {
            memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        }
        FindTodayPreferentialActivityResquest findTodayPreferentialActivityResquest = new FindTodayPreferentialActivityResquest();
        // CURTURNPAGE is zero-based and sent as is, so the first page is "0".
        findTodayPreferentialActivityResquest.setCurrentPage(String.valueOf(CURTURNPAGE));
        if (!TextUtils.isEmpty(selectSpecialRecommendMenuId)) {
            findTodayPreferentialActivityResquest.setMenuId(selectSpecialRecommendMenuId);
        } else {
            findTodayPreferentialActivityResquest.setMenuId("");
        }
        addSubscription(new InterfaceManager().findTodayPreferentialActivity(findTodayPreferentialActivityResquest, new ResultResponseListener<List<CustomListResponse>>() {
            @Override
            public void success(List<CustomListResponse> customListResponses, String pageSize, String msg, String code) {
                synchronized (lock) {
                    isLoadding = false;
                    // The server's page size replaces the field. The later Integer.valueOf calls
                    // need it to be numeric.
                    NewHomeFragment.this.pageSize = pageSize;
                    // A null list means the view is gone. isLoadding has already been cleared, so
                    // later requests are not blocked.
                    if (mAutoLoadRecycler == null) {
                        return;
                    }

                    hideProgress();
                    if (CURTURNPAGE == 0 && !isCachDataCustumList) {
                        // cache the first page in the database
                        if (customListResponseDao != null) {
                            if (customListResponseDao.queryBuilder().count() > 0) {
                                customListResponseDao.deleteAll();
                            }
                            if (customListResponses != null) {
                                customListResponseDao.insertInTx(customListResponses);
                            }
                        }
                        isCachDataCustumList = true;
                    }

                    if (customListResponses != null) {
                        // totalPage is the number of rows on this page, and comparing it with
                        // pageSize tells whether the page was full.
                        totalPage = customListResponses.size();
                        // With no menu selected, the hide flag follows whether the first page is
                        // empty. With a menu selected it is always set. updatePPThide then applies
                        // the flag.
                        if (CURTURNPAGE == 0 && adapter_homepage != null && TextUtils.isEmpty(selectSpecialRecommendMenuId)) {
                            if (customListResponses.size() == 0) {
                                adapter_homepage.setHidePPTJhide(true);
                            } else {
                                adapter_homepage.setHidePPTJhide(false);
                            }
                        } else if (CURTURNPAGE == 0 && adapter_homepage != null && !TextUtils.isEmpty(selectSpecialRecommendMenuId)) {
                            adapter_homepage.setHidePPTJhide(true);
                        }
                        if (adapter_homepage != null) {
                            adapter_homepage.updatePPThide();
                        }
                        mListObject.addAll(customListResponses);
                        if (CURTURNPAGE == 0) {
                            // An EmptyPage row is added only for an empty first page of a feed
                            // that has the menu module. showEmptyView then hides the empty view
                            // again if the adapter still has rows.
                            if (customListResponses.size() <= 0 && specialRecommendMenuPosition != -1) {
                                mListObject.add(new EmptyPage());
                                showEmptyView();
                            } else {
                                hideEmptyView();
                            }
                            // A short page ends with a HomeSeeMoreView row. Example: 7 rows with
                            // pageSize "10" add it, while 10 rows do not.
                            if (totalPage < Integer.valueOf(pageSize)) {
                                mListObject.add(new HomeSeeMoreView());
                            }
                            if (adapter_homepage != null) {
                                adapter_homepage.updateProduct(mListObject, true);
                            }
                        } else {

                            if (totalPage < Integer.valueOf(pageSize)) {
                                mListObject.add(new HomeSeeMoreView());
                            }
                            if (adapter_homepage != null) {
                                adapter_homepage.updateProduct(mListObject, false);
                            }
                        }

                        // A full page leaves load-more on; a short page marks that no more data
                        // exists.
                        if (totalPage < Integer.valueOf(pageSize)) {// no more products to load
                            if (mAutoLoadRecycler != null) {
                                refreshFinish(true);
                            }
                        } else {
                            if (mAutoLoadRecycler != null) {
                                refreshFinish(false);
                            }
                        }
                        // page view details for the product list
                        PageViewBean pageViewBean1 = StatisticalDataAPI.sharedInstance().getPVforPvKey(NewHomeFragment.this.hashCode());
                        if (pageViewBean1 != null) {
                            // Starts positions after the beans already tracked, so numbering runs
                            // on across pages. With 10 tracked, a new page is numbered 10 to 19.
                            // A first page clears the tracked beans and starts again at 0.
                            if (CURTURNPAGE == 0) {
                                activityOrBrandGroupMapPageViewDetailBeans.clear();
                            }
                            int m = activityOrBrandGroupMapPageViewDetailBeans.size();
                            for (int i = 0; i < customListResponses.size(); i++) {
                                CustomListResponse item = customListResponses.get(i);
                                PageViewDetailBean pageViewDetailBean = null;
                                // Source decides both the item type and which id is recorded: the
                                // area id for "1" and the activity id for "2".
                                if (item.getSource().equals("1")) {
                                    pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(memberId, pageViewBean1.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_VENUE
                                            , item.getActivityAreaId(), String.valueOf(m + i), UserSpreManager.getInstance().getDeviceId(), item);
                                } else if (item.getSource().equals("2")) {
                                    pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(memberId, pageViewBean1.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_TRAILER_ITEM
                                            , item.getActivityId(), String.valueOf(m + i), UserSpreManager.getInstance().getDeviceId(), item);
                                }
                                StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                                activityOrBrandGroupMapPageViewDetailBeans.add(pageViewDetailBean);
                            }
                        }


                    }
                }
                // scroll to the product list top when a tab was switched
                if (!isRefresh && fromOut) {
                    if (adapter_homepage.getProductTopPosition() != -1 && mTabLayoutStatic.getVisibility() == View.VISIBLE) {
                        linearLayoutManager.scrollToPositionWithOffset(adapter_homepage.getProductTopPosition(), 0);
                    }
                }


                // This always leaves isRefresh false, so tab events and the scroll jump work again
                // after the first product response.
                isRefresh = isRefresh ? false : isRefresh;
            }


            @Override
            public void fialed(String twoCode, String msg, boolean isEmpty) {
                closeProgress();
                hideProgress();
                if (CURTURNPAGE == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }

                isLoadding = false;
                refreshFinish(true);
                if (mAutoLoadRecycler != null) {
                }
            }
        }));
    }

    /************************************* Seckill *************************************/

    /**
     * @param decorateModuleSeckillTimeModel the seckill time slot to load products for
     */
    private void getSeckillProduct(DecorateModuleSeckillTimeModel decorateModuleSeckillTimeModel) {
        if (decorateModuleSeckillTimeModel == null) {
            return;
        }
        if (this.getTopSecKillProductListSubscription != null && !this.getTopSecKillProductListSubscription.isUnsubscribed()) {
            this.getTopSecKillProductListSubscription.unsubscribe();
        }
        seckillProductCanLoadMore = false;
        GetTopSecKillProductListRequest getTopSecKillProductListRequest = new GetTopSecKillProductListRequest(String.valueOf(decorateModuleSeckillTimeModel.getBeginTime()), String.valueOf(seckillProductCurrentPage));
        // first page clears the existing products
        if (adapter_homepage != null && seckillProductCurrentPage == 0) {
            adapter_homepage.clearSeckillProducts();
        }
        this.getTopSecKillProductListSubscription = new InterfaceManager().getTopSecKillProductList(getTopSecKillProductListRequest, new ResultResponseListener<GetTopSecKillProductListResponse>() {
            @Override
            public void success(GetTopSecKillProductListResponse getTopSecKillProductListResponse, String totalCount, String totalPage, String currentPage) {
                List<DecorateModuleSeckillProductInfoModel> productInfoList = getTopSecKillProductListResponse.getProductInfoList();
                if (adapter_homepage != null) {
                    // Each page is passed to setSeckillProducts. Page 0 has already been cleared
                    // above, so later pages arrive after the earlier ones.
                    adapter_homepage.setSeckillProducts(productInfoList);
                }
                // Only a full page of 10 allows another load. A page of 6 ends the list until a
                // time slot event resets it.
                seckillProductCanLoadMore = productInfoList.size() == 10;
            }

            @Override
            public void fialed(String twoCode, String msg, boolean isEmpty) {
                // Steps the page back so the next bottom event asks for the same page again, and
                // never goes below 0.
                if (seckillProductCurrentPage > 0) {
                    seckillProductCurrentPage--;
                }
                seckillProductCanLoadMore = true;
            }
        });
        addSubscription(getTopSecKillProductListSubscription);
    }

    /************************************* Home decoration *************************************/

    /**
     * Loads the seckill and new user data
     */
    private void getDecorateSeckillInfo() {
        showProgress();
        EmptyResquest resquest = new EmptyResquest();
        addSubscription(new InterfaceManager().getDecorateSeckillInfo(resquest, new ResultResponseListener<DecorateModuleSkillAndNewPeopleModel.SeckillInfo>() {
            @Override
            public void success(DecorateModuleSkillAndNewPeopleModel.SeckillInfo seckillInfo, String totalCount, String totalPage, String currentPage) {
                if (adapter_homepage != null) {
                    if (adapter_homepage.getPositionSkillAndNewUser() != -1) {
                        adapter_homepage.updateSkillAndNewUser(seckillInfo);
                    }
                }
                closeProgress();
            }

            @Override
            public void fialed(String twoCode, String msg, boolean isEmpty) {
                closeProgress();
            }
        }));
    }

    /**
     * Loads the popular brands
     */
    private void findHotBrand(int position) {
        showProgress();
        FindHotBrandResquest resquest = new FindHotBrandResquest();
        resquest.setCurrentPage(String.valueOf(currentPopularBrandPage));
        addSubscription(new InterfaceManager().findHotBrand(resquest, new ResultResponseListener<List<DecorateModuleListModel.BrandView>>() {
            @Override
            public void success(List<DecorateModuleListModel.BrandView> brandViews, String totalCount, String totalPage, String currentPage) {
                if (adapter_homepage != null && position != -1) {
                    adapter_homepage.updatePopularBrand(position, brandViews);
                }
                closeProgress();
                currentPopularBrandPage++;
            }

            @Override
            public void fialed(String twoCode, String msg, boolean isEmpty) {
                closeProgress();
            }
        }));
    }
    /*********************************** Static tab layout ***********************************/

    /**
     * Fills the static tabs and listens for tab selection
     */
    public synchronized void setupTabLayout(List<DecorateModuleListModel.ActivityRecommendMenu> data, int selectedPosition, boolean isChangePositon, boolean isNeedNotify) {

        long currentTimeMillis = System.currentTimeMillis();
        if (initTabTime != -1) {
            if ((currentTimeMillis - initTabTime) < 200) {
                return;
            }
        }
        initTabTime = currentTimeMillis;
        this.isNeedNotify = isNeedNotify;
        this.isChangePositon = isChangePositon;

        mTbListStatic = data;
        // remove the old tabs before rebuilding
        if (isRefresh && mTabLayoutStatic.getTabCount() > 0) {
            mTabLayoutStatic.removeAllTabs();
        }

        if (mTabLayoutStatic.getTabCount() <= 0 && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                TabLayout.Tab tab = mTabLayoutStatic.newTab().setCustomView(getTabView(i, data.get(i)));
                // Adding the first tab as selected fires onTabSelected, which reloads the products
                // only if the flags stored above allow it.
                mTabLayoutStatic.addTab(tab, i == 0);
            }

            mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 0), Utils.dip2px(getActivity(), 0));
            mTabLayoutStatic.addOnTabSelectedListener(listenerMenu);
            mTabLayoutStatic.setType(2);
            mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()));
        }

        // Selecting a tab from code fires the listener, which sees isChangePositon and only
        // restyles. A position past the last tab is ignored.
        if (this.isChangePositon) {
            if (mTabLayoutStatic.getTabCount() > selectedPosition) {
                TabLayout.Tab tab = mTabLayoutStatic.getTabAt(selectedPosition);
                // triggers the tab selected listener
                tab.select();
            }
        }

    }

    /**
     * Restyles the selected tab white on the highlight background and the others dark on
     * transparent. It reloads page 0 for the tab's menu only when notifying is allowed and no code
     * selection or refresh is running; otherwise it sets isNeedNotify back to true so the next tap
     * reloads.
     */
    TabLayout.BaseOnTabSelectedListener listenerMenu = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            for (int i = 0; i < mTbListStatic.size(); i++) {
                if (i == tab.getPosition()) {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        View customView = mTabLayoutStatic.getTabAt(i).getCustomView();
                        TextView homeTitle = (TextView) customView.findViewById(R.id.homeTitle);
                        homeTitle.setTextColor(getResources().getColor(R.color.white));
                        homeTitle.setBackgroundResource(R.drawable.bg_home_static_table_menu);
                    }

                } else {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        View customView = mTabLayoutStatic.getTabAt(i).getCustomView();
                        TextView homeTitle = (TextView) customView.findViewById(R.id.homeTitle);
                        homeTitle.setTextColor(getResources().getColor(R.color.color_222222));
                        homeTitle.setBackgroundResource(R.color.transparent);

                    }

                }
            }

            if (isNeedNotify && !isChangePositon && !isRefresh) {

                if (productTypeList.size() > tab.getPosition()) {
                    // Keeps the menu row inside the list in step with the floating tabs before the
                    // reload. fromOut true lets the success path scroll to the product top.
                    adapter_homepage.updateTableItem(tab.getPosition(), specialRecommendMenuPosition);
                    CURTURNPAGE = 0;
                    NewHomeFragment.this.selectSpecialRecommendMenuId = productTypeList.get(tab.getPosition()).getId();
                    getCustomData(true);
                }
            } else {
                isNeedNotify = true;
            }
            if (isChangePositon) {
                isChangePositon = false;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (isNeedNotify && !isChangePositon && !isRefresh) {
                if (productTypeList.size() > tab.getPosition()) {
                    adapter_homepage.updateTableItem(tab.getPosition(), specialRecommendMenuPosition);
                    CURTURNPAGE = 0;
                    NewHomeFragment.this.selectSpecialRecommendMenuId = productTypeList.get(tab.getPosition()).getId();
                    getCustomData(true);
                }
            } else {
                isNeedNotify = true;
            }
            if (isChangePositon) {
                isChangePositon = false;
            }
        }
    };

    /**
     * Inflates a tab with no parent. Only the first tab is pre-styled as selected, and names
     * longer than 4 characters show their first 4, so getMenuName must not be null.
     */
    public View getTabView(int position, DecorateModuleListModel.ActivityRecommendMenu activityRecommendMenu) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.item_special_recommended_menu_top, null);
        TextView tv = (TextView) view.findViewById(R.id.homeTitle);
        if (position == 0) {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.bg_home_static_table_menu);
        }
        tv.setText("" + (activityRecommendMenu.getMenuName().length() > 4 ? activityRecommendMenu.getMenuName().substring(0, 4) : activityRecommendMenu.getMenuName()));
        return view;
    }


}
