/*
 * Drives a home-tab list page by loading an optional ad header (banner pictures and a decoration
 * URL) and then pages of products into one mixed list of objects for the view's adapter. getData
 * resets paging and state, then calls initBundlePic. initBundlePic goes straight to getProduceData
 * when no page id was passed; otherwise it fetches the ad info, appends header entries and an
 * EmptyResquest separator, and then calls getProduceData. getProduceData requests the page held in
 * CURTURNPAGE and calls setAdapter with either the whole accumulated list or only the new page's
 * items. initData must run first, because it builds the shared product request that every fetch
 * reads.
 */
package com.syravo.xg.presenterimpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.HomeTaobaoKeChildContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.HomeBundleList;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.GetWeiTaoAdInfoRequest;
import com.syravo.xg.network.models.requests.NoDataResquest;
import com.syravo.xg.network.models.requests.WeiTaoBaoProductListRequest;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.GetWeiTaoAdInfo;
import com.syravo.xg.network.models.responses.GetWeiTaoAdInfoResponse;
import com.syravo.xg.network.models.responses.WeiTaoBaoProductListResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class HomeTaobaokeChildPresenterImpl extends BasePresenterImpl<HomeTaobaoKeChildContract.View> implements HomeTaobaoKeChildContract.TaobaokeChildPresenter {
    HomeTaobaoKeChildContract.View mView;
    /**
     * Accumulated adapter entries: header items, separator and products from getData onward;
     * loadmore clears it, so each later page starts from an empty list.
     */
    List<Object> mListObject = new ArrayList<>();
    private WeiTaoBaoProductListRequest weiTaoBaoProductListRequest;
    /**
     * Zero-based page index sent as currentPage; loadmore raises it and a failed product fetch
     * lowers it again, never below 0.
     */
    private int CURTURNPAGE = 0;
    /**
     * Number of header entries added before the separator, reported to the view through
     * setMenuPosition.
     */
    private int menuPosition = 0;
    /**
     * Replaced by the page size the product response reports, and parsed with Integer.valueOf
     * wherever it is compared.
     */
    private String pageSize = String.valueOf(10);
    /**
     * Holds the item count of the most recent page, not a page count; a page shorter than pageSize
     * means there are no more pages.
     */
    private int totalPage = 0;
    private String memberId;
    /**
     * When true, the next product result is delivered as the whole of mListObject together with
     * the header; getData sets it and either product callback clears it.
     */
    public boolean needClearWeb = false;
    public boolean needClearProduct = false;
    /**
     * Set while a getData or loadmore chain is pending and cleared in either product callback;
     * getData and refresh return early while it is set.
     */
    private boolean isInLoad = false;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    private String position = "";

    private String productType1Id = "";
    private String wetaoPageId = "";
    private String  decorateInfoId = "";

    public HomeTaobaokeChildPresenterImpl(HomeTaobaoKeChildContract.View view) {
        super(view);
    }

    @Override
    public void getView(HomeTaobaoKeChildContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void initData(Bundle bundle) {
        // Missing keys give null. productType1Id is normalised below so the request never carries
        // null, and TextUtils.isEmpty treats a null wetaoPageId as empty.
        if (bundle != null) {
            bundle.getString("pageName");
            position = bundle.getString("position");
            productType1Id = bundle.getString("productType1Id");
            wetaoPageId = bundle.getString("wetaoPageId");
            decorateInfoId = bundle.getString("decorateInfoId");
        }
        // The product request uses the member id from the cached login response.
        memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        weiTaoBaoProductListRequest = new WeiTaoBaoProductListRequest();
        if (!TextUtils.isEmpty(productType1Id)) {
            weiTaoBaoProductListRequest.setProductType1Id(productType1Id);
        } else {
            weiTaoBaoProductListRequest.setProductType1Id("");
        }
        weiTaoBaoProductListRequest.setSortType("1");
        weiTaoBaoProductListRequest.setSerachName("");
        weiTaoBaoProductListRequest.setMemberId(memberId);
    }

    @Override
    public void getData() {
        if (!isViewActive()) {
            return;
        }
        if (isInLoad) {
            return;
        }
        isInLoad = true;
        // Header and product fetches are chained, so the list and menuPosition are reset here
        // before either response arrives.
        mListObject.clear();
        needClearWeb = true;
        menuPosition = 0;
        mView.setMenuPosition(0);
        setDefaultProductPage();
        initBundlePic();
    }


    @Override
    public int getMenuPosition() {
        return menuPosition;
    }

    @Override
    public void setDefaultProductPage() {
        CURTURNPAGE = 0;
        mListObject.clear();
    }

    public void initBundlePic() {
        if (!isViewActive()) {
            return;
        }
        // Without a page id there is no ad header, so products load directly and mListObject holds
        // only products.
        if (TextUtils.isEmpty(wetaoPageId)) {
            getProduceData(needClearProduct);
            return;
        }
        // This call uses the user id, unlike the product request, which uses the login member id.
        String memberId = UserSpreManager.getInstance().getUserId();
        GetWeiTaoAdInfoRequest request = new GetWeiTaoAdInfoRequest(wetaoPageId, memberId);
        Subscription subscription = new InterfaceManager().getWeiTaoAdInfo(request, new ResultResponseListener<GetWeiTaoAdInfoResponse>() {
            public void success(GetWeiTaoAdInfoResponse response, String status, String decorateInfoId, String wetaoPageId) {
                if (!isViewActive()) {
                    return;
                }
                List<BundlePictureResponse> list = new ArrayList<>();
                if (response.getDataList() != null) {
                    for (int i = 0; i < response.getDataList().size(); i++) {
                        BundlePictureResponse bundlePictureResponse = new BundlePictureResponse();
                        bundlePictureResponse.setLinkType(Integer.valueOf(response.getDataList().get(i).getLinkType()));
                        bundlePictureResponse.setLinkValue("" + response.getDataList().get(i).getLingValue());
                        bundlePictureResponse.setPic("" + response.getDataList().get(i).getPic());
                        bundlePictureResponse.setId(response.getDataList().get(i).getId());
                        list.add(bundlePictureResponse);
                    }
                }
                // Each header entry bumps menuPosition. With a banner and a decoration URL, the
                // entries sit at indices 0 and 1 and menuPosition ends at 2, the index of the
                // separator added next.
                if (list.size() > 0) {
                    HomeBundleList homeBundleList = new HomeBundleList(list);
                    mListObject.add(homeBundleList);
                    menuPosition++;
                    mView.setMenuPosition(menuPosition);
                }
                if (!TextUtils.isEmpty(response.getWetaoDecorateUrl())) {
                    mListObject.add(response.getWetaoDecorateUrl());
                    menuPosition++;
                    mView.setMenuPosition(menuPosition);
                }
                // The separator is added on success and on failure (see fialed), so products
                // always follow it when an ad request was made.
                mListObject.add(new EmptyResquest());
                getProduceData(needClearProduct);
                // Banner page-view details are tracked only when the statistics SDK holds a page
                // view under the parent fragment's hash code, each logged with its index as a
                // string. The view receives the detail list either way, empty when there is no
                // bean.
                PageViewBean bean = StatisticalDataAPI.sharedInstance().getPVforPvKey(mView.getParentFragmen().hashCode());
                List<PageViewDetailBean> pvDetailBeans=new ArrayList<>();
                if (bean != null){

                    for (int i = 0; i < list.size(); i++) {
                         BundlePictureResponse bannerInfo = list.get(i);
                        String pv_id = bean.getPv_id();
                        String memeberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                        PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(memeberId, pv_id, "6", bannerInfo.getId(), String.valueOf(i), UserSpreManager.getInstance().getDeviceId(), bannerInfo);
                        StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                        pvDetailBeans.add(pageViewDetailBean);
                }

                }
                mView.getAdPageViewDetailBeanList(pvDetailBeans);
            }

            @Override
            public void fialed(String code, String msg, boolean showToast) {
                if (!isViewActive()) {
                    return;
                }
                mListObject.add(new EmptyResquest());
                getProduceData(needClearProduct);
            }
        });
        mView.addSubscription(subscription);

    }

    @Override
    public void getProduceData(final boolean needClearProduct) {
        if (!isViewActive()) {
            return;
        }
        // The page index is written into the shared request, which getProductRequest also exposes,
        // and the request actually sent is built from it.
        weiTaoBaoProductListRequest.setCurrentPage(String.valueOf(CURTURNPAGE));
        WeiTaoBaoProductListRequest request = new WeiTaoBaoProductListRequest();
        request.setWeiTaoBaoProductListRequestFrom(weiTaoBaoProductListRequest);
        Subscription subscription = new InterfaceManager().getTaoBaoProductList(request, new ResultResponseListener<WeiTaoBaoProductListResponse>() {
            public void success(WeiTaoBaoProductListResponse response, String pageSize, String page, String totalCount) {
                // isInLoad is cleared and loading hidden before the active check, so a finished
                // request never leaves the flag set.
                isInLoad = false;
                mView.hideLoading();
                if (!isViewActive()) {
                    return;
                }
                List<Object> list = new ArrayList<>();
                HomeTaobaokeChildPresenterImpl.this.pageSize = pageSize;
                totalPage = response.getDataList() == null ? 0 : response.getDataList().size();
                mView.refreshCompleted();
                // With pageSize "10", a page of 7 items makes totalPage 7 and signals the end of
                // the list; a full page of 10 leaves loading more enabled.
                if (totalPage < Integer.valueOf(HomeTaobaokeChildPresenterImpl.this.pageSize)) {
                    mView.loadFinish(true);
                }
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    mListObject.addAll(response.getDataList());
                    list.addAll(response.getDataList());
                }
                // The no-data placeholder is added only when the first page is empty; an empty
                // later page adds nothing.
                if (CURTURNPAGE == 0 && (response.getDataList() == null || response.getDataList().size() == 0)) {
                    mListObject.add(NoDataResquest.getEmptyInstance());
                    list.add(NoDataResquest.getEmptyInstance());
                }
                // After getData the whole accumulated list goes out with the first flag set. A
                // first page requested with needClearProduct sends only this page with the second
                // flag. Otherwise this page's items go out with all flags false.
                if (needClearWeb) {
                    needClearWeb = false;
                    mView.setAdapter(mListObject, true, false, false);
                } else if (CURTURNPAGE == 0 && needClearProduct) {
                    mView.setAdapter(list, false, true, false);
                } else {
                    mView.setAdapter(list, false, false, false);
                }

            }

            @Override
            public void fialed(String code, String msg, boolean showToast) {
                isInLoad = false;
                // Undoes the increment made by loadmore, so a retry requests the same page: if
                // page 2 fails, CURTURNPAGE drops to 1 and the next loadmore asks for 2 again.
                if (CURTURNPAGE > 0) {
                    CURTURNPAGE = CURTURNPAGE - 1;
                }
                mView.hideLoading();
                if (!isViewActive()) {
                    return;
                }
                mView.refreshCompleted();
                List<Object> list = new ArrayList<>();
                // Same three cases as on success, but with an empty page list and the last flag
                // set to true to mark the failure.
                if (needClearWeb) {
                    needClearWeb = false;
                    mView.setAdapter(mListObject, true, needClearProduct, true);
                } else if (CURTURNPAGE == 0 && needClearProduct) {
                    mView.setAdapter(list, false, true, true);
                } else {
                    mView.setAdapter(list, false, false, true);
                }
            }
        });
        mView.addSubscription(subscription);
    }

    @Override
    public WeiTaoBaoProductListRequest getProductRequest() {
        return weiTaoBaoProductListRequest;
    }

    @Override
    public void loadmore() {
        if (!isViewActive()) {
            return;
        }
        // A short last page means the end has been reached, so no request is made; otherwise the
        // next page is fetched with mListObject cleared, leaving only the new items in it.
        if (totalPage < Integer.valueOf(pageSize)) {
            mView.loadFinish(true);
        } else {
            mListObject.clear();
            CURTURNPAGE = CURTURNPAGE + 1;
            isInLoad = true;
            getProduceData(false);
        }

    }

    @Override
    public void refresh() {
        // refresh is ignored while a load is pending; otherwise it starts the full
        // header-then-products reload through getData.
        if (isInLoad) {
            return;
        }
        setDefaultProductPage();
        getData();
    }
}
