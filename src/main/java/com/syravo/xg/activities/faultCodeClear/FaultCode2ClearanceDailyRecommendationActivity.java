/*
 * Lists daily recommendations in a pull-to-refresh, load-more list, fetched page by page through
 * InterfaceManager. afterView wires the nav bar, adapter and refresh listener, then shows progress
 * and loads the first page. Refresh and adapter retry requests reset currentPage to 1 before
 * loading, while load-more reuses it. Each successful reply clears the list on page 1, appends
 * rows, marks the end and advances currentPage; a failure leaves the page unchanged. Tapping a
 * product row opens its detail page.
 */
package com.syravo.xg.activities.faultCodeClear;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.MySingleExploAdapter;
import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetSingleProductRequest;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductResponse;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * All the daily recommendations of the fault-code clearance, ten a page from page 1.
 */
@EActivity(R.layout.activity_fault_code_daily_recommendation)
public class FaultCode2ClearanceDailyRecommendationActivity extends BaseActivity {
    @ViewById
    NavBar2 mNavbar;
    @ViewById
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    private MySingleExploAdapter adapter;
    /**
     * Next page to request; starts at 1 and is advanced only by a successful reply.
     */
    private int currentPage = 1;

    @AfterViews
    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("每日推荐");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
            }
        });
        // adapterClickListener is already set here because field initializers run when the
        // activity is constructed, before afterView.
        adapter = new MySingleExploAdapter(adapterClickListener);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                currentPage = 1;
                getSingleProduct();
            }

            @Override
            public void onLoadMoreBegin() {
                // Load-more uses currentPage as the last successful reply left it, so it asks for
                // the page after the ones already shown.
                getSingleProduct();
            }
        });
        showProgress();
        getSingleProduct();
    }

    private void getSingleProduct() {
        GetSingleProductRequest request = new GetSingleProductRequest();
        request.setCurrentPage(String.valueOf(currentPage));
        addSubscription(new InterfaceManager().getSingleProduct(request, new ResultResponseListener<GetSingleProductResponse>() {
            @Override
            public void success(GetSingleProductResponse response, String code, String msg, String data) {
                closeProgress();
                mAutoLoadRecycler.refreshCompleted();
                // Only a page-1 reply replaces the rows, so a refresh that fails keeps the old
                // rows on screen.
                if (currentPage == 1) {
                    adapter.clear();
                }
                if (response.getProductList() != null) {
                    adapter.addAll(response.getProductList());
                }
                // A short page marks the end: with 10 rows more may follow, but with 7 or none
                // load-more stops.
                mAutoLoadRecycler.setLoadAll(response.getProductList() == null || response.getProductList().size() < 10);
                // The empty placeholder appears only when no rows exist after this reply, for
                // example when page 1 returned nothing.
                if (adapter.size() == 0) {
                    adapter.add(EmptyPage.getEmptyInstance());
                }
                // Advanced even when the page was empty, so the next load-more asks for the
                // following page.
                currentPage++;
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                closeProgress();
                mAutoLoadRecycler.refreshCompleted();
                // A failure shows the error placeholder only when nothing is listed; existing rows
                // stay and currentPage is not changed, so a retry asks for the same page.
                if (adapter.size() == 0) {
                    adapter.add(EmptyPage.getEroorInstance());
                }
            }
        }));
    }

    /**
     * Callbacks from the adapter: the item-click callbacks and refhreshCurData act here, and the
     * other callbacks do nothing.
     */
    private final FaultCode2ClearanceAdapterClickListener<Object> adapterClickListener = new FaultCode2ClearanceAdapterClickListener<Object>() {
        @Override
        public void onAdsPicClickListener(AdBrandListModel model) {
        }

        @Override
        public void refhreshCurData() {
            // Same reset as pull-to-refresh, so the reply replaces the whole list.
            currentPage = 1;
            getSingleProduct();
        }

        @Override
        public void gotodailyRecommendation() {
        }

        @Override
        public void setOnItemClickListener(int position, Object item) {
            dailyRecommendationClick(position, item);
        }

        @Override
        public void setOnViewClickListener(Object item) {
        }

        @Override
        public void setCompositiveListener(boolean isChecked, int position) {
        }

        @Override
        public void setSizeListener(boolean isChecked, int position) {
        }

        @Override
        public void setMenuPriceListener(int mark, int curPos) {
        }

        @Override
        public void setMenuSaleListener(int mark, int curPos) {
        }

        @Override
        public void dailyRecommendationClick(int position, Object item) {
            // Only product rows open the detail page; any other item type is ignored.
            if (item instanceof GetSingleProductActivityProductProductResponse) {
                Intent intent = new Intent(FaultCode2ClearanceDailyRecommendationActivity.this, ProductDetailActivity_.class);
                intent.putExtra("propValId", ((GetSingleProductActivityProductProductResponse) item).getProductId());
                startActivity(intent);
            }
        }

        @Override
        public void productBottom() {
        }
    };
}
