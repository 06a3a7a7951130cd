/*
 * Shows a paged list of break-code offer products, filtered by type, product type, brand, one size
 * and a price range, and ordered by sales or by price. afterView sets up the list, the size grid
 * and the menu, then loads sizes and the first page either at once or when the page first becomes
 * visible. Each list request is built from the fragment's current fields. refreshData starts over
 * at page 0, while load-more continues from curturnPage. Menu sort changes reload at once, but
 * filter panel edits wait for "sure", and a request counter lets only the newest response update
 * the list.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.adapters.FaultCode2ClearanceSizeSelectAdapter;
import com.syravo.xg.adapters.MySingleExploAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.BreakCodePreferentialSizeAdapterClickListener;
import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.BreakCodePreferentialSizeItem;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetCodeBreakingPreferenceSizeRequest;
import com.syravo.xg.network.models.requests.GetSingleBrokenCodeClearingActivityListRequest;
import com.syravo.xg.network.models.responses.GetCodeBreakingPreferenceSizeResponse;
import com.syravo.xg.network.models.responses.GetSingleBrokenCodeClearingActivityListResponse;
import com.syravo.xg.network.models.responses.GetSingleBrokenCodeClearingActivityProductResponse;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.BreakCodePreferentialMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * One category tab of the break-code offers (arguments daily_type, sourceProductTypeId,
 * loadFromParent), or a second-level page of them (productType2Id or brandId). The menu sorts by
 * sales or price; the size and price-range panel narrows the list when "sure" is pressed and
 * "resetTxt" clears it.
 */
public class BreakCodePreferentialFragment extends BaseFragment {

    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    BreakCodePreferentialMenuView breakCodePreferentialMenuView;
    FrameLayout flSelect;
    LinearLayout llSelectSizeWithTwoCategories;
    LinearLayout llSelectSizeWithoutTwoCategories;
    LinearLayout llSelectPriceRange;
    RecyclerView recycleTwoCategories;
    RecyclerView recycleSize3;
    RecyclerView recycleSize4;
    EditText edtLowPrice;
    EditText edtHighPrice;

    /**
     * Holds plain Objects because it shows both product rows and EmptyPage placeholder rows; row
     * clicks come back through adapterClickListener.
     */
    private MySingleExploAdapter productAdapter;
    private FaultCode2ClearanceSizeSelectAdapter sizeAdapter;
    /**
     * Holds the same items given to sizeAdapter; each item carries its own select flag, which the
     * size click listener and the reset button change in place.
     */
    private final List<BreakCodePreferentialSizeItem> sizeList = new ArrayList<>();
    private int dailyType;
    private String productTypeId;
    private String brandId;
    /**
     * Id of the one selected size, sent as the size filter; "" means no size is chosen.
     */
    private String selectPropValId = "";
    /**
     * Price and sales sort strings, each "", "DESC" or "ASC"; each menu listener clears the other
     * one, so at most one is non-empty at a time.
     */
    private String salePriceSorf = "";
    private String saleWeightSorf = "";
    /**
     * Page index for the next list request; 0 marks a fresh load that replaces the list, and each
     * successful response adds one.
     */
    private int curturnPage = 0;
    /**
     * True until sizes and the first page have been requested, so that first load runs once,
     * whichever of afterView or setUserVisibleHint gets there first.
     */
    private boolean isLoadFirst = true;
    /**
     * Bumped by every list request; a response whose captured number is no longer the latest is
     * dropped, so a slow older page cannot overwrite newer results.
     */
    private int requestSeq = 0;

    /**
     * Expects the view fields to be bound already, since it uses them without null checks.
     */
    void afterView() {
        // Falls back to type 6 when the argument is absent.
        dailyType = getArguments().getInt("daily_type", 6);
        // Bundle.getString with a default returns that default when the key is missing, so
        // productType2Id wins and sourceProductTypeId is only the fallback; the same id feeds both
        // the size and the list requests.
        productTypeId = getArguments().getString("productType2Id", getArguments().getString("sourceProductTypeId"));
        brandId = getArguments().getString("brandId", "");
        productAdapter = new MySingleExploAdapter(adapterClickListener);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(productAdapter);
        // Pull-to-refresh restarts at page 0, while load-more asks for curturnPage as the last
        // success left it.
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                refreshData();
            }

            @Override
            public void onLoadMoreBegin() {
                getProductList();
            }
        });
        recycleSize4.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        sizeAdapter = new FaultCode2ClearanceSizeSelectAdapter(sizeClickListener);
        recycleSize4.setAdapter(sizeAdapter);
        // Only the four-column size grid and the price-range panel are shown here, and the filter
        // panel starts hidden.
        llSelectSizeWithTwoCategories.setVisibility(View.GONE);
        llSelectSizeWithoutTwoCategories.setVisibility(View.VISIBLE);
        llSelectPriceRange.setVisibility(View.VISIBLE);
        flSelect.setVisibility(View.GONE);
        breakCodePreferentialMenuView.setMenuSalesListener(index -> {
            breakCodePreferentialMenuView.resertPriceIcon();
            salePriceSorf = "";
            // Example: index 0 turns sales sorting off, 1 sends "DESC" and any other index sends
            // "ASC"; price sorting is cleared and its icon reset first, so the server gets one
            // ordering.
            saleWeightSorf = index == 0 ? "" : (index == 1 ? "DESC" : "ASC");
            refreshData();
        });
        // The size menu item only toggles the filter panel and does not reload.
        breakCodePreferentialMenuView.setSizeListener(v -> flSelect.setVisibility(flSelect.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        breakCodePreferentialMenuView.setMenuPriceListener(index -> {
            breakCodePreferentialMenuView.resertSalesIcon();
            saleWeightSorf = "";
            salePriceSorf = index == 0 ? "" : (index == 1 ? "DESC" : "ASC");
            refreshData();
        });
        // Defaults to true, so a tab loads at once unless told to wait; with false it loads only
        // if it is visible now or on a later setUserVisibleHint(true).
        boolean loadFromParent = getArguments().getBoolean("loadFromParent", true);
        isLoadFirst = true;
        if (loadFromParent || getUserVisibleHint()) {
            isLoadFirst = false;
            getSizes();
            refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views are bound; the null check then leaves the load to
        // afterView, which tests getUserVisibleHint itself.
        if (isVisibleToUser && isLoadFirst && mAutoLoadRecycler != null) {
            isLoadFirst = false;
            getSizes();
            refreshData();
        }
    }

    public void setCurturnTimePlu() {
        // Redraws the current rows without new data, and only while this page is visible and its
        // adapter exists.
        if (productAdapter != null && getUserVisibleHint()) {
            productAdapter.notifyDataSetChanged();
        }
    }

    void clickListener(View view) {
        switch (view.getId()) {
            // Reset clears the size choice and both price boxes but neither reloads nor closes the
            // panel; the next "sure" sends the cleared filters.
            case R.id.resetTxt:
                selectPropValId = "";
                for (BreakCodePreferentialSizeItem item : sizeList) {
                    item.setSelect(false);
                }
                sizeAdapter.notifyDataSetChanged();
                edtLowPrice.setText("");
                edtHighPrice.setText("");
                break;
            // "sure" is the only step that applies the size and price filters: it hides the panel
            // and restarts from page 0 with whatever the fields hold.
            case R.id.sure:
                flSelect.setVisibility(View.GONE);
                refreshData();
                break;
        }
    }

    /**
     * Requested once per first load for productTypeId; a failure leaves the size grid as it was.
     */
    private void getSizes() {
        addSubscription(new InterfaceManager().getCodeBreakingPreferenceSize(new GetCodeBreakingPreferenceSizeRequest(productTypeId), new ResultResponseListener<GetCodeBreakingPreferenceSizeResponse>() {
            @Override
            public void success(GetCodeBreakingPreferenceSizeResponse response, String count, String msg, String data) {
                sizeList.clear();
                // A null list from the server counts as no sizes and leaves the grid empty.
                if (response.getSizeList() != null) {
                    sizeList.addAll(response.getSizeList());
                }
                sizeAdapter.clear();
                sizeAdapter.addAll(sizeList);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
            }
        }));
    }

    public void refreshData() {
        curturnPage = 0;
        getProductList();
    }

    /**
     * Reads every filter from the fields and price boxes at call time, so panel changes count only
     * when the next request is built; prices are sent trimmed.
     */
    private void getProductList() {
        final int seq = ++requestSeq;
        GetSingleBrokenCodeClearingActivityListRequest request = new GetSingleBrokenCodeClearingActivityListRequest();
        request.setCurrentPage(String.valueOf(curturnPage));
        request.setProductTypeIdTwo(productTypeId);
        request.setBrandId(brandId);
        request.setType(String.valueOf(dailyType));
        request.setPropValId(selectPropValId);
        request.setSalePriceSorf(salePriceSorf);
        request.setSaleWeightSorf(saleWeightSorf);
        request.setPriceMin(edtLowPrice.getText().toString().trim());
        request.setPriceMax(edtHighPrice.getText().toString().trim());
        addSubscription(new InterfaceManager().getSingleBrokenCodeClearingActivityList(request, new ResultResponseListener<GetSingleBrokenCodeClearingActivityListResponse>() {
            @Override
            public void success(GetSingleBrokenCodeClearingActivityListResponse response, String count, String msg, String data) {
                // Drops the response if the view is gone (the subclass nulls the view fields on
                // destroy) or if a newer request has started since.
                if (mAutoLoadRecycler == null || seq != requestSeq) return;
                mAutoLoadRecycler.refreshCompleted();
                List<Object> rows = new ArrayList<>();
                if (response.getList() != null) {
                    rows.addAll(response.getList());
                }
                // A page under 10 rows ends load-more: 7 rows sets load-all, while 10 rows lets
                // another page be requested.
                mAutoLoadRecycler.setLoadAll(rows.size() < 10);
                // Page 0 replaces the list, and an empty page 0 shows the EmptyPage placeholder
                // row instead of nothing.
                if (curturnPage == 0) {
                    productAdapter.clear();
                    if (rows.isEmpty()) {
                        rows.add(EmptyPage.getEmptyInstance());
                    }
                }
                productAdapter.addAll(rows);
                // Advanced only on success, so a failed load-more asks for the same page again.
                curturnPage++;
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (mAutoLoadRecycler == null || seq != requestSeq) return;
                mAutoLoadRecycler.refreshCompleted();
                // Any failure stops load-more; on page 0 the list becomes a single error row,
                // while later pages keep the rows already shown.
                mAutoLoadRecycler.setLoadAll(true);
                if (curturnPage == 0) {
                    productAdapter.clear();
                    productAdapter.add(EmptyPage.getEroorInstance());
                }
            }
        }));
    }

    /**
     * Keeps at most one size selected: every other item is cleared, and the clicked item's own
     * flag, as it stands when this runs, decides whether its id becomes the filter or the filter
     * goes back to "". Nothing reloads until "sure".
     */
    private final BreakCodePreferentialSizeAdapterClickListener<BreakCodePreferentialSizeItem> sizeClickListener = (bean, position) -> {
        for (BreakCodePreferentialSizeItem item : sizeList) {
            if (item != bean) {
                item.setSelect(false);
            }
        }
        selectPropValId = bean.isSelect() ? bean.getId() : "";
        sizeAdapter.notifyDataSetChanged();
    };

    private final FaultCode2ClearanceAdapterClickListener<Object> adapterClickListener = new FaultCode2ClearanceAdapterClickListener<Object>() {
        @Override
        public void onAdsPicClickListener(AdBrandListModel model) {
        }

        @Override
        public void refhreshCurData() {
            // Restarts the list from page 0 with the current filters.
            refreshData();
        }

        @Override
        public void gotodailyRecommendation() {
        }

        @Override
        public void setOnItemClickListener(int position, Object item) {
        }

        @Override
        public void setOnViewClickListener(Object item) {
            // Only product rows open the detail page, and placeholder rows are ignored; the
            // product id travels under the "propValId" extra and the type as a string.
            if (item instanceof GetSingleBrokenCodeClearingActivityProductResponse) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", ((GetSingleBrokenCodeClearingActivityProductResponse) item).getProductId());
                intent.putExtra("productType", String.valueOf(((GetSingleBrokenCodeClearingActivityProductResponse) item).getType()));
                startActivity(intent);
            }
        }

        @Override
        public void setCompositiveListener(boolean isChecked, int position) {
        }

        @Override
        public void setSizeListener(boolean isChecked, int position) {
            // Lets a row-level size toggle show or hide the same filter panel that the menu
            // toggles.
            flSelect.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setMenuPriceListener(int mark, int curPos) {
        }

        @Override
        public void setMenuSaleListener(int mark, int curPos) {
        }

        @Override
        public void dailyRecommendationClick(int position, Object responseData) {
        }

        @Override
        public void productBottom() {
        }
    };
}
