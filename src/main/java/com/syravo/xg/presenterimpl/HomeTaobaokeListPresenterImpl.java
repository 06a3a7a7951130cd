/*
 * Loads paged product lists for a list screen, either for one channel or for a search term, and
 * pushes each page to the view. initData builds one shared request from the bundle and the login
 * cache. getData, refresh and loadmore then move the page counters and call getProduceData, which
 * writes the counters onto that request and picks the channel or search endpoint by type. The
 * response callbacks clear isInLoad, collect the returned items and add a no-data marker on an
 * empty first page. They then decide whether the view gets the whole list or only the new page. A
 * failed load-more rolls the counters back so the same page is requested again.
 */
package com.syravo.xg.presenterimpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.HomeTaobaoKeListContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.NoDataResquest;
import com.syravo.xg.network.models.requests.WeiTaoBaoProductListRequest;
import com.syravo.xg.network.models.responses.WeiTaoBaoProductListResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class HomeTaobaokeListPresenterImpl extends BasePresenterImpl<HomeTaobaoKeListContract.View> implements HomeTaobaoKeListContract.TaobaokeListPresenter {
    /**
     * Only TYPE_CHANNEL changes behaviour; any other type value, including TYPE_LIST, goes to the
     * search endpoint.
     */
    public static final String TYPE_LIST = "0";
    public static final String TYPE_CHANNEL = "1";

    HomeTaobaoKeListContract.View mView;
    List<Object> mListObject = new ArrayList<>();
    /**
     * CURTURNPAGE and pageNumbser always change together, as a zero-based and a one-based index of
     * the same page, and both are sent with every request.
     */
    private int CURTURNPAGE = 0;
    private int pageNumbser = 1;
    //菜单
    private int menuPosition = 0;
    /**
     * Starts as "10" and is replaced by each response's returnSize; loadmore compares it with
     * totalPage.
     */
    private String pageSize = String.valueOf(10);
    /**
     * Holds the number of items in the last response, not a page count; a value below pageSize
     * means there are no further pages.
     */
    private int totalPage = 0;
    public boolean needClearWeb = false;
    public boolean needClearProduct = false;
    private boolean isInLoad = false;

    private String searchName = "";
    private String type = TYPE_LIST;
    private String channelId = "";
    private String memberId;
    /**
     * Built once in initData and reused for every request, so initData must run before
     * getProduceData or this field is still null.
     */
    private WeiTaoBaoProductListRequest weiTaoBaoProductListRequest;

    public HomeTaobaokeListPresenterImpl(HomeTaobaoKeListContract.View v) {
        super(v);
    }

    @Override
    public void getView(HomeTaobaoKeListContract.View v) {
        mView = v;
    }

    @Override
    public void initData(Bundle data) {
        if (data != null) {
            searchName = data.getString("searchName", "");
            channelId = data.getString("channelId", "");
            type = data.getString("type", TYPE_LIST);
        }
        // The login cache is read without a null check, so a login response must already be cached
        // when initData runs.
        memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        weiTaoBaoProductListRequest = new WeiTaoBaoProductListRequest();
        //频道带上channelId
        if (TYPE_CHANNEL.equals(type)) {
            // View calls are guarded by isViewActive, but the request fields below are set either
            // way.
            if (isViewActive()) {
                mView.hindSearchAndShowChannelTitle();
            }
            if (!TextUtils.isEmpty(channelId)) {
                weiTaoBaoProductListRequest.setChannelId(channelId);
            } else {
                weiTaoBaoProductListRequest.setChannelId("");
            }
        }
        // Every request sends an empty product type id and sort type "1", whatever the bundle
        // holds.
        weiTaoBaoProductListRequest.setProductType1Id("");
        weiTaoBaoProductListRequest.setSortType("1");
        // Both branches push searchName to the edit text, so the field always shows the bundle
        // value, even when it is empty.
        if (!TextUtils.isEmpty(searchName)) {
            if (isViewActive()) {
                mView.setEditTextView(searchName);
            }
            weiTaoBaoProductListRequest.setSerachName(searchName);
        } else {
            weiTaoBaoProductListRequest.setSerachName("");
            if (isViewActive()) {
                mView.setEditTextView(searchName);
            }
        }
        weiTaoBaoProductListRequest.setMemberId(memberId);
    }

    @Override
    public void getData() {
        if (!isViewActive()) {
            return;
        }
        // getData and loadmore set this flag and only the response callbacks clear it, so getData
        // or refresh during a pending request does nothing.
        if (isInLoad) return;
        isInLoad = true;
        // setDefaultProductPage clears the list again, and EmptyResquest is added after it, so it
        // stays as the first entry when the whole list is sent to setAdapter.
        mListObject.clear();
        menuPosition = 0;
        needClearProduct = true;
        needClearWeb = true;
        setDefaultProductPage();
        mListObject.add(new EmptyResquest());
        // true marks a fresh load, so a failure will not roll the page counters back.
        getProduceData(true);
    }

    @Override
    public int getMenuPosition() {
        return menuPosition;
    }

    @Override
    public void setDefaultProductPage() {
        CURTURNPAGE = 0;
        pageNumbser = 1;
        mListObject.clear();
    }

    @Override
    public void getProduceData(final boolean clearProduct) {
        if (!isViewActive()) {
            return;
        }
        // The current counters are written onto the shared request before it is handed to the new
        // request object, so each call carries the page it is meant to fetch.
        weiTaoBaoProductListRequest.setCurrentPage(String.valueOf(CURTURNPAGE));
        weiTaoBaoProductListRequest.setPageNo(String.valueOf(pageNumbser));
        WeiTaoBaoProductListRequest product = new WeiTaoBaoProductListRequest();
        product.setWeiTaoBaoProductListRequestFrom(weiTaoBaoProductListRequest);
        // The returned subscription is handed to the view; nothing is added when the endpoint
        // returns null.
        Subscription s = null;
        if (TYPE_CHANNEL.equals(type)) {
            s = getTaoBaoProductList(product, clearProduct);
        } else {
            s = getTaoBaoProductSearchList(product, clearProduct);
        }
        if (s != null)
            mView.addSubscription(s);
    }

    /**
     * 淘宝客搜索列表
     */
    private Subscription getTaoBaoProductSearchList(WeiTaoBaoProductListRequest request, final boolean clearProduct) {
        InterfaceManager manager = new InterfaceManager();
        return manager.getTaoBaoProductSearchList(request, new ResultResponseListener<WeiTaoBaoProductListResponse>() {
            @Override
            public void success(WeiTaoBaoProductListResponse data, String returnSize, String x, String param) {
                // Cleared before the view check, so the flag resets even when the screen has gone
                // inactive.
                isInLoad = false;
                mView.hideLoading();
                if (!isViewActive()) return;
                List<Object> data2 = new ArrayList<>();
                // The response's returnSize is used as the page size and parsed with Integer.valueOf
                // below and in loadmore, so it must be a numeric string or a NumberFormatException
                // is thrown.
                pageSize = returnSize;
                totalPage = data.getDataList() == null ? 0 : data.getDataList().size();
                mView.refreshCompleted();
                // With returnSize "10", a response of 7 items calls loadFinish(true); a response
                // of 10 items leaves load-more open.
                if (totalPage < Integer.valueOf(pageSize)) {
                    mView.loadFinish(true);
                }
                if (data.getDataList() != null && data.getDataList().size() > 0) {
                    // mListObject collects the items across the load, while data2 holds only this
                    // response's items.
                    mListObject.addAll(data.getDataList());
                    data2.addAll(data.getDataList());
                }
                // Because the counters move together, this is true only for the first page; an
                // empty first page gets a no-data marker.
                if ((pageNumbser == 1 || CURTURNPAGE == 0) && (data.getDataList() == null || data.getDataList().size() == 0)) {
                    mListObject.add(NoDataResquest.getEmptyInstance());
                    data2.add(NoDataResquest.getEmptyInstance());
                }
                // needClearWeb is set only by getData, so the first response after it sends the
                // whole list with the second argument true. Other first-page responses send data2
                // with the third argument equal to clearProduct, and later pages append data2 with
                // all flags false.
                if (needClearWeb) {
                    needClearWeb = false;
                    mView.setAdapter(mListObject, true, false, false);
                } else if (pageNumbser == 1 || CURTURNPAGE == 0) {
                    if (clearProduct) {
                        mView.setAdapter(data2, false, true, false);
                    } else {
                        mView.setAdapter(data2, false, false, false);
                    }
                } else {
                    mView.setAdapter(data2, false, false, false);
                }

            }

            @Override
            public void fialed(String x, String message, boolean param) {
                isInLoad = false;
                mView.hideLoading();
                if (!isViewActive()) return;

                List<Object> data2 = new ArrayList<>();
                if (needClearWeb) {
                    // On a failed fresh search, an error marker follows EmptyResquest and the
                    // whole list is sent with the fourth argument true.
                    mListObject.add(NoDataResquest.getEroorInstance());
                    needClearWeb = false;
                    mView.setAdapter(mListObject, true, clearProduct, true);
                } else if (pageNumbser == 1 || CURTURNPAGE == 0) {
                    mView.setAdapter(data2, false, true, true);
                } else {
                    mView.setAdapter(data2, false, false, true);
                }
                mView.refreshCompleted();
                // Example: loadmore moved the counters from 0/1 to 1/2; a failure restores 0/1, so
                // the next loadmore asks for the same page again.
                if (!clearProduct && CURTURNPAGE > 0) {
                    CURTURNPAGE -= 1;
                    pageNumbser -= 1;
                }
            }
        });
    }

    /**
     * 淘宝客列表(频道点击进入）
     */
    private Subscription getTaoBaoProductList(WeiTaoBaoProductListRequest request, final boolean clearProduct) {
        InterfaceManager manager = new InterfaceManager();
        return manager.getTaoBaoProductList(request, new ResultResponseListener<WeiTaoBaoProductListResponse>() {
            @Override
            public void success(WeiTaoBaoProductListResponse data, String returnSize, String x, String param) {
                isInLoad = false;
                mView.hideLoading();
                if (!isViewActive()) return;
                List<Object> data2 = new ArrayList<>();
                pageSize = returnSize;
                totalPage = data.getDataList() == null ? 0 : data.getDataList().size();
                mView.refreshCompleted();
                if (totalPage < Integer.valueOf(pageSize))
                    mView.loadFinish(true);
                if (data.getDataList() != null && data.getDataList().size() > 0) {
                    mListObject.addAll(data.getDataList());
                    data2.addAll(data.getDataList());
                }
                // The title comes from the first item of the first page, and only when that name
                // is non-empty.
                if ((CURTURNPAGE == 0 || pageNumbser == 1) && TYPE_CHANNEL.equals(type)
                        && data.getDataList() != null && data.getDataList().size() > 0 &&
                        !TextUtils.isEmpty(data.getDataList().get(0).getChannelName())) {
                    mView.setChannelName(data.getDataList().get(0).getChannelName());
                }
                if ((pageNumbser == 1 || CURTURNPAGE == 0) && (data.getDataList() == null || data.getDataList().size() == 0)) {
                    // Here a new NoDataResquest is created instead of getEmptyInstance, as used by
                    // the search list.
                    mListObject.add(new NoDataResquest());
                    data2.add(new NoDataResquest());
                }

                if (needClearWeb) {
                    needClearWeb = false;
                    mView.setAdapter(mListObject, true, false, false);
                } else if (pageNumbser == 1 || CURTURNPAGE == 0) {
                    if (clearProduct) {
                        mView.setAdapter(data2, false, true, false);
                    } else {
                        mView.setAdapter(data2, false, false, false);
                    }
                } else {
                    mView.setAdapter(data2, false, false, false);
                }

            }

            @Override
            public void fialed(String x, String message, boolean param) {
                isInLoad = false;
                mView.hideLoading();
                if (!isViewActive()) return;
                List<Object> data2 = new ArrayList<>();
                // Unlike the search failure path, no error marker is added to mListObject before
                // the whole list is sent.
                if (needClearWeb) {
                    needClearWeb = false;
                    mView.setAdapter(mListObject, true, clearProduct, true);
                } else if (pageNumbser == 1 || CURTURNPAGE == 0) {
                    mView.setAdapter(data2, false, true, true);
                } else {
                    mView.setAdapter(data2, false, false, true);
                }
                mView.refreshCompleted();
                if (!clearProduct && CURTURNPAGE > 0) {
                    CURTURNPAGE -= 1;
                    pageNumbser -= 1;
                }
            }
        });
    }


    @Override
    public WeiTaoBaoProductListRequest getProductRequest() {
        return weiTaoBaoProductListRequest;
    }

    @Override
    public void loadmore() {
        if (!isViewActive()) return;
        // Before any response, totalPage is 0 and pageSize is "10", so loadmore only reports
        // finished and sends no request.
        if (totalPage < Integer.valueOf(pageSize))
            mView.loadFinish(true);
        else {
            // Cleared so that mListObject holds only the new page's items once the response
            // arrives.
            mListObject.clear();
            CURTURNPAGE += 1;
            pageNumbser += 1;
            // Set here so getData and refresh are ignored until this page returns.
            isInLoad = true;
            getProduceData(false);//加载更多
        }
    }

    @Override
    public void refresh() {
        // getData resets paging again. Nothing is reset while a load is pending.
        if (isInLoad) return;
        setDefaultProductPage();
        getData();
    }
}
