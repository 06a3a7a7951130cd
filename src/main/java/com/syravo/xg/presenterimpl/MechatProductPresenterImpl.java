/*
 * Holds the paging and filter state for a shop's product list, and each getShopProductList call
 * turns that state into one request. refreshData goes back to page 0, loadMore moves one page on,
 * and refreshCurData reloads the current page. requestDatabyParam replaces the filter and starts
 * over from page 0. isLoadding lets only one request run at a time, and requestSeq marks which
 * filter a reply belongs to, so replies for an older filter are dropped. Page 0 replaces the list,
 * and later pages are passed on without clearing it.
 */
package com.syravo.xg.presenterimpl;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.MechatProductContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.ShopProductRequest;
import com.syravo.xg.network.models.responses.ShopProductResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a shop's products (type "1"), ten a page. One
 * filter at a time narrows the list: requestDatabyParam names it ("brandId", "classId",
 * "productTypeId" or "searchName") and gives its value. A shop whose repStatus is "2" is not open
 * and shows its message instead of products.
 */
public class MechatProductPresenterImpl extends BasePresenterImpl<MechatProductContract.View> implements MechatProductContract.MechatProductPresenter {
    private MechatProductContract.View view;
    private String mchtId;
    private String repStatus;
    private String reqMsg;
    private String filterName = "";
    private String filterValue = "";
    /**
     * Zero-based page index, sent as a string. Page 0 means the list is being replaced.
     */
    private int currentPage = 0;
    /**
     * True while a request is out. getShopProductList does nothing while it is set.
     */
    private boolean isLoadding = false;
    /**
     * Raised on every filter change. Each request keeps the value it started with.
     */
    private int requestSeq = 0;

    public MechatProductPresenterImpl(MechatProductContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatProductContract.View view) {
        this.view = view;
    }

    @Override
    public boolean isLoadding() {
        return isLoadding;
    }

    @Override
    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    @Override
    public void setRepStatusAndReqmsg(String repStatus, String reqMsg) {
        this.repStatus = repStatus;
        this.reqMsg = reqMsg;
    }

    @Override
    public void requestDatabyParam(String resourceTag, String keyWord, String name, String sorttype) {
        // A null tag or keyword becomes "". An empty tag matches no filter name, so all four
        // filter fields are then sent empty.
        filterName = resourceTag == null ? "" : resourceTag;
        filterValue = keyWord == null ? "" : keyWord;
        // Raising requestSeq makes the reply of any request still out be ignored. Clearing
        // isLoadding lets the new request go out at once instead of waiting for that reply.
        requestSeq++;
        isLoadding = false;
        refreshData();
        view.scrollToTop();
    }

    @Override
    public void refreshData() {
        currentPage = 0;
        getShopProductList();
    }

    @Override
    public void refreshCurData() {
        getShopProductList();
    }

    @Override
    public void loadMore() {
        currentPage++;
        getShopProductList();
    }

    @Override
    public void getShopProductList() {
        // Skipped when the view is no longer active or a request is already out.
        if (!isViewActive() || isLoadding) {
            return;
        }
        // A closed shop shows one empty-page row that carries reqMsg, and no request is sent.
        if ("2".equals(repStatus)) {
            List<Object> closed = new ArrayList<>();
            EmptyPage emptyPage = EmptyPage.getEmptyInstance();
            emptyPage.setRepMsg(reqMsg);
            closed.add(emptyPage);
            view.clearAdapterData();
            view.setAdapterData(closed);
            view.finishLoad();
            return;
        }
        ShopProductRequest request = new ShopProductRequest();
        request.setMchtId(mchtId);
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        request.setCurrentPage(String.valueOf(currentPage));
        request.setType("1");
        // Only the field named by filterName gets the value, and the other three are sent as "".
        // For example, filterName "classId" with value "7" sends classId "7" and empty brand,
        // product type and search name.
        request.setBrandId("brandId".equals(filterName) ? filterValue : "");
        request.setClassId("classId".equals(filterName) ? filterValue : "");
        request.setProductTypeId("productTypeId".equals(filterName) ? filterValue : "");
        request.setSearchName("searchName".equals(filterName) ? filterValue : "");
        final int seq = requestSeq;
        isLoadding = true;
        view.addSubscription(new InterfaceManager().getShopProductList(request, new ResultResponseListener<ShopProductResponse>() {
            @Override
            public void success(ShopProductResponse response, String count, String msg, String data) {
                // A reply from before the last filter change leaves isLoadding and the list alone,
                // since the newer request owns them.
                if (seq != requestSeq) return;
                // Cleared before the view check, so the flag is released even when the result is
                // thrown away.
                isLoadding = false;
                if (!isViewActive()) return;
                List<Object> items = new ArrayList<Object>(response.getDataList());
                if (currentPage == 0) {
                    view.clearAdapterData();
                    // An empty first page shows one empty-page row, while an empty later page adds
                    // nothing.
                    if (items.isEmpty()) {
                        items.add(EmptyPage.getEmptyInstance());
                    }
                }
                view.setAdapterData(items);
                view.finishLoad();
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (seq != requestSeq) return;
                isLoadding = false;
                if (!isViewActive()) return;
                if (currentPage == 0) {
                    List<Object> error = new ArrayList<>();
                    error.add(EmptyPage.getEroorInstance());
                    view.clearAdapterData();
                    view.setAdapterData(error);
                } else {
                    // A failed later page steps currentPage back, so the next loadMore asks for
                    // the same page again. The rows already shown stay.
                    currentPage--;
                }
                view.finishLoad();
            }
        }));
    }
}
