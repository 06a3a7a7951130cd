/*
 * Shows one tab of a goods screen as a single recycler list: a header block of ads and decoration
 * modules, followed by pages of either products or shops, depending on the "daily_type" argument.
 * getProductCategoryAdManage fills the header into topObjectList and the adapter, then calls
 * refreshListData, which requests the page numbered CURTURPAGE. Each list callback appends that
 * page after the header rows and advances the counter. Pull-to-refresh resets the counter to 0 and
 * reloads the header. Load-more requests the next page. While the fragment is visible, the
 * presence of ads decides whether the host PerlityGoodsActivity shows a transparent title bar and
 * lays this fragment under its tab layout.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.PerlityGoodsActivity;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.PerlityGoodsAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyLinePage;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetGoodEveryDayProductList;
import com.syravo.xg.network.models.requests.GetGoodEveryDayShopList;
import com.syravo.xg.network.models.requests.GetProductCategoryAdManageRequest;
import com.syravo.xg.network.models.requests.UpdateSourceNicheSupportQuantity;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListResponse;
import com.syravo.xg.network.models.responses.GetGoodEveryDayShopListDataBean;
import com.syravo.xg.network.models.responses.GetGoodEveryDayShopListResponse;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PerlityGoodsFragment extends BaseFragment {


    /**
     * Wraps the RecyclerView with pull-to-refresh and load-more callbacks; initView configures it
     * and initEvent wires its listener.
     */
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    ViewStub viewstub_gotop;
    ViewStub emptyViewStub;
    PerlityGoodsAdapter adapter;
    //广告pv统计
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();
    /**
     * 1 loads product pages and 2 loads shop pages; any other value, including 0 from a missing
     * argument, loads no list at all.
     */
    private int dailyType;
    /**
     * Sent with every request. An empty value stops the lazy load in setUserVisibleHint, but not
     * the load in afterView.
     */
    private String sourceProductTypeId;
    private View emptyView;
    private Bitmap bitmapAlreadyReceived;//已领取，已领完
    private Bitmap bitmapNoStock;//无货
    /**
     * Banner height in dp; setScrollY converts it to pixels to find where the title bar turns
     * opaque.
     */
    private int bannerHeight = 275;

    private View viewGotoTop;
    /**
     * Zero-based index of the next page to request. It is 0 only for a fresh load and is
     * incremented after each successful page.
     */
    private int CURTURPAGE = 0;

    /**
     * Header rows (the ad response object and the flattened decoration modules) that always occupy
     * the first positions of the adapter.
     */
    private List<Object> topObjectList = new ArrayList<Object>();
    /**
     * Holds only the rows about to be appended. It is cleared before each load-more so that
     * adapter.addAll adds just the new page.
     */
    private List<Object> objectList = new ArrayList<Object>();
    /**
     * Ensures the first header load happens once, whether afterView or setUserVisibleHint triggers
     * it.
     */
    private boolean isLoadFirst = true;
    /**
     * True when the last header response had at least one banner ad; the scroll and transparency
     * logic only allow a transparent bar in that case.
     */
    private boolean hasAdvanceData = false;
    boolean isTranspanrent = false;

    public boolean isTranspanrent() {
        return isTranspanrent;
    }

    public void setTranspanrent(boolean transpanrent) {
        isTranspanrent = transpanrent;
    }

    public static final String DAILY_FRAGMENT_LOADFROMPARENT = "loadFromParent";
    public static final String DAILY_FRAGMENT_TYPE_ID = "sourceProductTypeId";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are required here; "daily_type" defaults to 0 if absent.
        Bundle arguments = getArguments();
        dailyType = arguments.getInt("daily_type");
        sourceProductTypeId = arguments.getString(DAILY_FRAGMENT_TYPE_ID);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy first load happens only when the tab becomes visible with its view built, a type id
        // set, nothing loaded yet and no earlier load started. A tab that was already loaded only
        // re-syncs the parent's title bar and margin.
        if (isVisibleToUser && getView() != null && !TextUtils.isEmpty(sourceProductTypeId) && objectList.size() == 0 && topObjectList.size() == 0 && isLoadFirst) {
            isLoadFirst = false;
            getProductCategoryAdManage();
        } else if (isVisibleToUser && getView() != null) {
            //banner属性改变，刷新viewpager
            setParentViewMargin();
            setParentTranspanrent();
        }
    }

    public void setParentTranspanrent() {
        // Only the visible tab may drive the shared title bar, so hidden tabs don't overwrite the
        // visible tab's state. When visible, the host is cast to PerlityGoodsActivity
        // unconditionally.
        if (!getUserVisibleHint()) {
            return;
        }
        if (isTranspanrent) {
            ((PerlityGoodsActivity) getActivity()).isTopTitleViewTransparent(true);//refresh title bar data
        } else {
            ((PerlityGoodsActivity) getActivity()).isTopTitleViewTransparent(false);//refresh title bar data
        }
    }

    protected void afterView() {
        initView();
        initEvent();
        Bundle arguments = getArguments();
        // When the activity asks this tab to load itself, the load starts as soon as the view
        // exists instead of waiting for a visibility change.
        boolean isLoadFromParent = arguments.getBoolean(DAILY_FRAGMENT_LOADFROMPARENT);
        if (isLoadFirst && isLoadFromParent) {//由Activity调用
            isLoadFirst = false;
            getProductCategoryAdManage();
        }
    }


    private void refreshListData() {
        // Chooses the list request for the current page; both requests read and advance the same
        // CURTURPAGE.
        if (dailyType == 1) {
            getGoodEveryDayProductList();
        } else if (dailyType == 2) {
            getGoodEveryDayShopList();
        }
    }

    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Restarts paging and re-enables load-more before reloading the header, whose
                // success clears the adapter because the page is 0.
                CURTURPAGE = 0;
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                }
                getProductCategoryAdManage();
            }

            @Override
            public void onLoadMoreBegin() {
                // Clears the pending rows so the next page's callback appends only its own data
                // after what the adapter already shows.
                objectList.clear();
                refreshListData();
            }

            @Override
            public void setScrollY(float y) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity instanceof PerlityGoodsActivity) {
                    // The bar turns opaque once the scroll passes the banner minus the tab layout.
                    // For example, at density 2 a 275 dp banner is 550 px; with a 100 px tab
                    // layout the threshold is 450, so y = 450 with ads present gives an opaque
                    // bar.
                    int bannerHeightPx = Utils.dip2px(getActivity(), bannerHeight);
                    int tablayoutHeight = ((PerlityGoodsActivity) baseActivity).getTablayoutHeight();
                    int showTabHeight = bannerHeightPx - tablayoutHeight;
                    LogUtil.E("tablayoutHeight", tablayoutHeight);
                    LogUtil.E("bannerHeight", bannerHeight);
                    LogUtil.E("showTabHeight", showTabHeight);
                    // Without banner ads the bar stays opaque regardless of scroll position.
                    if (y >= showTabHeight && hasAdvanceData) {
                        isTranspanrent = false;
                        setParentTranspanrent();
                    } else if (hasAdvanceData) {
                        isTranspanrent = true;
                        setParentTranspanrent();
                    } else {
                        isTranspanrent = false;
                        setParentTranspanrent();
                    }
                }
            }
        });
    }

    protected void initView() {
        // Decoded once per view creation, handed to the adapter after each header load, and
        // recycled in onDestroy.
        bitmapAlreadyReceived = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_already_receive);
        bitmapNoStock = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_no_stock);
        adapter = new PerlityGoodsAdapter(dailyType, new DailyClickListener() {

            //地区广告
            @Override
            public void onSelectAreaClickListener(ModuleMapListModel moduleMapListModel) {
                String linkType = moduleMapListModel.getLinkType();
                String linkValue = moduleMapListModel.getLinkValue();
                String linkUrl = moduleMapListModel.getLinkUrl();
                // An empty link type means the module has no target. A non-numeric type makes
                // Integer.valueOf throw NumberFormatException.
                if (TextUtils.isEmpty(linkType))
                    return;
                IntentMethod intentMethod = new IntentMethod();
                intentMethod.intentResourceStateDecorationMethod((BaseActivity) getActivity(), Integer.valueOf(linkType), linkValue, linkUrl, moduleMapListModel);

            }

            //顶部广告统计
            @Override
            public void onAdsPicClickListener(AdBrandListModel moduleMapListModel) {
                IntentMethod intentMethod = new IntentMethod();
                if (!TextUtils.isEmpty(moduleMapListModel.getLinkType()))
                    intentMethod.intentResourceBannerMethod((BaseActivity) getActivity(), Integer.valueOf(moduleMapListModel.getLinkType()), moduleMapListModel.getLinkValue());
                // Records the click against the detail beans built for the current banner list, so
                // the tracked position matches the ad's index.
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, moduleMapListModel);
            }

            //点赞
            @Override
            public void onDianZanClick(GetGoodEveryDayProductListDataBean getGoodEveryDayProductListDataBean, int position) {
                // A non-empty member id means the user is logged in. Otherwise the login screen
                // opens with "resultLogin" set, and no like is sent.
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                if (!TextUtils.isEmpty(memberId)) {
                    updateSourceNicheSupportQuantity(getGoodEveryDayProductListDataBean, memberId, position);
                } else {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                }

            }

            //跳转商品详情页
            @Override
            public void onProductClick(GetGoodEveryDayProductListDataBean getGoodEveryDayProductListDataBean) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                // The product id travels under the "propValId" key with an empty area id;
                // onGoodsProductClick sends the same key without the area id.
                intent.putExtra("propValId", String.valueOf(getGoodEveryDayProductListDataBean.getProductId()));
                intent.putExtra("activityAreaId", "");
                getActivity().startActivity(intent);
            }

            //跳转商品详情页
            @Override
            public void onGoodsProductClick(GoodsProductModel goodsProductModel) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", String.valueOf(goodsProductModel.getProductId()));
                getActivity().startActivity(intent);
            }

            @Override
            public void onGoodsProducVipClick(GetGoodEveryDayProductListDataBean getGoodEveryDayProductListDataBean) {
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                String type = UserSpreManager.getInstance().getLoginResponseCache().getType();//默认     4:普通用户未开通vip      登录状态
                // Both anonymous users and members of type "4" are sent to the login screen; any
                // other logged-in type opens the VIP screen.
                if (TextUtils.isEmpty(memberId) || "4".equals(type)) {//未登陆  or 普通用户
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                    getActivity().startActivity(intent);
                }
            }

            //刷新当前数据列表
            @Override
            public void refreshCurData() {
                // Unlike pull-to-refresh, this also clears the pending rows before restarting from
                // the header.
                CURTURPAGE = 0;
                objectList.clear();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                }
                getProductCategoryAdManage();
            }
        });
        ((SimpleItemAnimator) mAutoLoadRecycler.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        mAutoLoadRecycler.getRecycleView().getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.getRecycleView().setNestedScrollingEnabled(false);
        mAutoLoadRecycler.getRecycleView().setItemAnimator(null);
    }

    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }

    private void getProductCategoryAdManage() {
        // The progress indicator shown here is closed by the list request that refreshListData
        // starts, or by fialed.
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetProductCategoryAdManageRequest productLevelListRequest = new GetProductCategoryAdManageRequest(sourceProductTypeId, String.valueOf(dailyType), memberId);
        addSubscription(new InterfaceManager().getProductCategoryAdManage(productLevelListRequest, new ResultResponseListener<GetProductCategoryAdManageResponse>() {
            @Override
            public void success(GetProductCategoryAdManageResponse productCategoryAdManageResponse, String code, String message, String result) {
                // Header rows are rebuilt from scratch on every response, so repeated refreshes
                // never duplicate them.
                topObjectList.clear();
                if (productCategoryAdManageResponse != null) {
                    // On a fresh load the whole adapter is emptied; the list call that follows
                    // then appends its rows after the new header.
                    if (CURTURPAGE == 0) {
                        if (adapter != null) {
                            adapter.clear();
                        }
                        objectList.clear();
                    }
                    // Only a non-empty ad list puts the response itself into the header as a row
                    // and makes the title bar transparent; setParentViewMargin later finds the ad
                    // row by its type.
                    if (productCategoryAdManageResponse.getAdList() != null && productCategoryAdManageResponse.getAdList().size() > 0) {
                        hasAdvanceData = true;
                        isTranspanrent = true;
                        topObjectList.add(productCategoryAdManageResponse);
                        setParentTranspanrent();
                        setParentViewMargin();
                    } else {
                        hasAdvanceData = false;
                        isTranspanrent = false;
                        setParentTranspanrent();
                        setParentViewMargin();
                    }

                    if (productCategoryAdManageResponse.getDecorateInfoMap() != null) {
                        List<DecorateAreaListModel> decorateAreaList = productCategoryAdManageResponse.getDecorateInfoMap().getDecorateAreaList();
                        // Modules are flattened in area order, then module order, so the header
                        // shows them in the order the response lists them.
                        for (DecorateAreaListModel decorateAreaListModel : decorateAreaList) {
                            for (DecorateModuleListModel decorateModuleListModel : decorateAreaListModel.getDecorateModuleList()) {
                                topObjectList.add(decorateModuleListModel);
                            }
                        }
                    }
                }
                //已领取，已领完
                if (bitmapAlreadyReceived != null) {
                    adapter.setBitmapAlreadyReceived(bitmapAlreadyReceived);
                }
                //无货
                if (bitmapNoStock != null) {
                    adapter.setBitmapNoStock(bitmapNoStock);
                }
                // Gives the adapter a monotonic time baseline; later ticks reach it through
                // setCurturnTimePlu.
                adapter.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                adapter.addAll(topObjectList);
                // The list request is made even when the header response is null, so the list can
                // still load without a header.
                refreshListData();
                //统计banner广告pv
                PageViewBean createPageViewBean = StatisticalDataAPI.sharedInstance().getPVforPvKey(getActivity().hashCode());
                List<AdBrandListModel> adList = productCategoryAdManageResponse != null ? productCategoryAdManageResponse.getAdList() : null;
                if (createPageViewBean != null && adList != null) {
                    // Cleared before rebuilding so the list reflects only the latest banners; each
                    // bean carries its index as a string position.
                    adPageViewDetailBeans.clear();
                    for (int i = 0; i < adList.size(); i++) {
                        AdBrandListModel bannerListModel = adList.get(i);
                        PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), createPageViewBean.getPv_id()
                                , StatisticalConstants.DTL_ITEM_TYPE_AD, bannerListModel.getId()
                                , String.valueOf(i), UserSpreManager.getInstance().getDeviceId(), bannerListModel);
                        StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                        adPageViewDetailBeans.add(pageViewDetailBean);
                    }
                }
            }

            @Override
            public void fialed(String code, String message, boolean netError) {
                closeProgress();
                setParentTranspanrent();
                setParentViewMargin();
                // A failed header still triggers the list load, so the tab can show products or an
                // error page on its own.
                refreshListData();
            }
        }));
    }

    private void getGoodEveryDayProductList() {
        // Only the first page shows the progress indicator; load-more relies on the recycler's own
        // footer.
        if (CURTURPAGE == 0) {
            showProgress();
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetGoodEveryDayProductList getGoodEveryDayProductListRequest = new GetGoodEveryDayProductList(sourceProductTypeId, String.valueOf(CURTURPAGE), memberId, String.valueOf(dailyType));
        addSubscription(new InterfaceManager().getGoodEveryDayProductList(getGoodEveryDayProductListRequest, new ResultResponseListener<GetGoodEveryDayProductListResponse>() {
            @Override
            public void success(GetGoodEveryDayProductListResponse getGoodEveryDayProductListResponse, String code, String message, String result) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                }
                List<GetGoodEveryDayProductListDataBean> dataList = getGoodEveryDayProductListResponse.getDataList();
                if (CURTURPAGE == 0) {
                    // Drops every list row after the header while keeping the header rows the
                    // header load just added.
                    adapter.removeFrom(topObjectList.size());
                    objectList.clear();
                }
                if (dataList != null && dataList.size() > 0) {
                    if (CURTURPAGE == 0) {
                        // A separator row is placed between the header and the first product, only
                        // on page 0 and only when products exist.
                        objectList.add(new EmptyLinePage());
                    }
                    objectList.addAll(dataList);
                }


                // The empty placeholder appears only when neither header nor products exist; in
                // that case the load-more footer is hidden.
                if (CURTURPAGE == 0 && objectList.size() == 0 && topObjectList.size() == 0) {//空数据时添加空数据缺省页
                    objectList.add(EmptyPage.getEmptyInstance());
                    mAutoLoadRecycler.showFootView(false);
                } else {
                    mAutoLoadRecycler.showFootView(true);
                }

                adapter.addAll(objectList);
                // A full page of exactly 10 rows means more may follow. A short or empty page
                // marks the list complete, for example 7 rows ends paging.
                if (dataList != null && dataList.size() == 10 && mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                } else {
                    mAutoLoadRecycler.setLoadAll(true);
                }

                // Advanced only on success, so a failed page is requested again with the same
                // index on the next load-more.
                CURTURPAGE++;


            }

            @Override
            public void fialed(String code, String message, boolean netError) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                    // Marking the list complete stops automatic load-more retries after an error.
                    mAutoLoadRecycler.setLoadAll(true);
                }
                // An error placeholder replaces the list only if nothing at all was shown yet;
                // failures on later pages keep existing rows.
                if (CURTURPAGE == 0 && objectList.size() == 0 && topObjectList.size() == 0) {
                    objectList.add(EmptyPage.getEroorInstance());
                    adapter.addAll(objectList);
                    mAutoLoadRecycler.showFootView(false);

                }
            }
        }));
    }

    private void getGoodEveryDayShopList() {
        if (CURTURPAGE == 0) {
            showProgress();
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetGoodEveryDayShopList getGoodEveryDayShopListRequest = new GetGoodEveryDayShopList(sourceProductTypeId, String.valueOf(CURTURPAGE), memberId);
        addSubscription(new InterfaceManager().getGoodEveryDayShopList(getGoodEveryDayShopListRequest, new ResultResponseListener<GetGoodEveryDayShopListResponse>() {
            @Override
            public void success(GetGoodEveryDayShopListResponse getGoodEveryDayShopListResponse, String code, String message, String result) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                }
                List<GetGoodEveryDayShopListDataBean> dataList = getGoodEveryDayShopListResponse.getDataList();

                // On page 0, stale rows are removed from both the pending list and the adapter
                // before the new page is appended.
                if (CURTURPAGE == 0) {
                    objectList.clear();
                }
                if (dataList != null && dataList.size() > 0) {
                    // Page 0 clears objectList above, so no rows from earlier pages remain.
                    objectList.addAll(dataList);
                }
                if (CURTURPAGE == 0) {
                    adapter.removeFrom(topObjectList.size());
                }
                adapter.addAll(objectList);

                // Uses the same 10-row page size as the product list to decide whether more shop
                // pages exist.
                if (dataList != null && dataList.size() == 10 && mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                } else {
                    mAutoLoadRecycler.setLoadAll(true);
                }

                if (CURTURPAGE == 0 && objectList.size() == 0) {
                    topObjectList.size();
                }

                CURTURPAGE++;
            }

            @Override
            public void fialed(String code, String message, boolean netError) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                    mAutoLoadRecycler.setLoadAll(true);
                }
                if (CURTURPAGE == 0 && objectList.size() == 0) {
                    topObjectList.size();
                }
            }
        }));
    }

    /**
     * Sends a like for one product row; position is the row's index in the adapter, including
     * header rows.
     */
    private void updateSourceNicheSupportQuantity(GetGoodEveryDayProductListDataBean goodEveryDayProductListDataBean, String memberId, int position) {
        showProgress();
        UpdateSourceNicheSupportQuantity updateSourceNicheSupportQuantityRequest = new UpdateSourceNicheSupportQuantity(goodEveryDayProductListDataBean.getSourceNicheId(), memberId);
        addSubscription(new InterfaceManager().updateSourceNicheSupportQuantity(updateSourceNicheSupportQuantityRequest, new ResultResponseListener<String>() {
            @Override
            public void success(String updateSourceNicheSupportQuantityResponse, String code, String message, String desc) {
                closeProgress();
                // The count is bumped locally instead of reloaded, for example 5 becomes 6.
                int supportQuantity = goodEveryDayProductListDataBean.getSupportQuantity();
                supportQuantity++;
                goodEveryDayProductListDataBean.setSupportQuantity(supportQuantity);
                // The item is removed and re-added at the same index so the adapter rebinds that
                // row with the new count.
                adapter.remove(position);
                adapter.add(position, goodEveryDayProductListDataBean);
            }

            @Override
            public void fialed(String code, String message, boolean netError) {
                // The server message is shown and the local count stays unchanged.
                ToastUtil.showToast(message);
                closeProgress();
            }
        }));
    }

    private void showGoTop() {
        if (viewGotoTop != null) {
            viewGotoTop.setVisibility(View.VISIBLE);
        } else {
            viewGotoTop = viewstub_gotop.inflate();
            viewGotoTop.findViewById(R.id.gototop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAutoLoadRecycler.scrollTop();
                }
            });
        }
    }

    private void hideGoTop() {
        if (viewGotoTop != null) {
            viewGotoTop.setVisibility(View.GONE);
        }
    }

    public void setParentViewMargin() {
        // Only the visible tab sets the parent's layout, matching the rule in
        // setParentTranspanrent.
        if (!getUserVisibleHint()) {
            return;
        }
        boolean hasAdData = false;
        // Ads are detected by the presence of the response object in the header, which the header
        // load adds only when the ad list is non-empty.
        for (int i = 0; i < topObjectList.size(); i++) {
            if (topObjectList.get(i) instanceof GetProductCategoryAdManageResponse) {
                hasAdData = true;
                break;
            }
        }
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity instanceof PerlityGoodsActivity) {
            // With ads the fragment is not placed below the tab layout, so the banner can show
            // under the transparent title bar; without ads it sits below the tabs.
            if (hasAdData) {
                ((PerlityGoodsActivity) baseActivity).setFragmentBelowTablayout(false);
            } else {
                ((PerlityGoodsActivity) baseActivity).setFragmentBelowTablayout(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        recycleBitmap();
        super.onDestroy();
    }

    public void setCurturnTimePlu() {
        // Forwards a time tick only to the visible tab and only once its adapter exists.
        if (adapter != null && getUserVisibleHint())
            adapter.setCurturnTimePlu();
    }

    public void recycleBitmap() {
        // Each bitmap is recycled and nulled so the header load's null checks skip handing a
        // recycled bitmap to the adapter; any exception during recycling is ignored.
        try {
            if (bitmapAlreadyReceived != null) {
                bitmapAlreadyReceived.recycle();
                bitmapAlreadyReceived = null;
            }
            if (bitmapNoStock != null) {
                bitmapNoStock.recycle();
                bitmapNoStock = null;
            }
        } catch (Exception e) {

        }
    }
}
