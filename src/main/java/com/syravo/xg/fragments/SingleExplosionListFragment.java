/*
 * Lists a catalog's single-explosion products in a pull-to-refresh recycler and opens product
 * details on a row tap. afterView sets up the adapter and refresh listener and loads at once when
 * allowed; setUserVisibleHint covers the later first showing. The loaded flag keeps a page from
 * loading twice and is reset on failure so the next showing retries. Each load replaces the rows
 * and toggles a lazily inflated empty view.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.adapters.MySingleExploAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.SingleExploModel;
import com.syravo.xg.network.ApiClient;
import com.syravo.xg.network.RxjavaUtils;
import com.syravo.xg.network.models.ResquestParent;
import com.syravo.xg.network.models.requests.AdByproductTypeIdRequest;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;

import java.util.List;

/**
 * The single-explosion products of one catalog (arguments adCatalog, adCataId). The first tab
 * loads at once (loadDataFirst), the others when first shown; refreshData, called every second
 * by the parent, redraws the rows so their countdowns move on.
 */
public class SingleExplosionListFragment extends BaseFragment {

    ViewStub emptyViewStub;
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    private View emptyView;
    private MySingleExploAdapter adapter;
    /**
     * Set when a request starts and cleared only on failure, so showing the tab again after a
     * success does not reload.
     */
    private boolean loaded = false;

    void afterView() {
        // adapterClickListener is a field initializer, so it already exists when afterView runs.
        adapter = new MySingleExploAdapter(adapterClickListener);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.setLoadAll(true);
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                loadData();
            }
        });
        // Covers both a first tab that should load immediately and a tab whose visibility was set
        // before its views existed.
        if (getArguments().getBoolean("loadDataFirst") || getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips calls that arrive before the recycler is set; afterView then loads
        // through getUserVisibleHint instead.
        if (isVisibleToUser && !loaded && mAutoLoadRecycler != null) {
            loadData();
        }
    }

    public void refreshData() {
        // Only redraws rows that already exist and never fetches data.
        if (adapter != null && adapter.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadData() {
        // Set before sending so a visibility change during the request does not start a second
        // one.
        loaded = true;
        // Always asks for page one, with the catalog and its id from the arguments plus the stored
        // user id.
        AdByproductTypeIdRequest request = new AdByproductTypeIdRequest("1", getArguments().getString("adCatalog"),
                UserSpreManager.getInstance().getUserId(), getArguments().getString("adCataId"));
        addSubscription(new RxjavaUtils<List<SingleExploModel>>().sendRxJava("getSingleExplosionActivityList", false,
                ApiClient.getApiService().getSingleExplosionActivityList(new ResquestParent<>(request)), new ResultResponseListener<List<SingleExploModel>>() {
                    @Override
                    public void success(List<SingleExploModel> list, String count, String msg, String data) {
                        // Returns early when the list view is not set, leaving the rows untouched.
                        if (mAutoLoadRecycler == null) return;
                        mAutoLoadRecycler.refreshCompleted();
                        // Each success replaces the whole list, so a pull-to-refresh never
                        // duplicates rows.
                        adapter.clear();
                        adapter.addAll(list);
                        showEmptyView(list.isEmpty(), "暂无商品");
                    }

                    @Override
                    public void fialed(String code, String msg, boolean isShowMsg) {
                        if (mAutoLoadRecycler == null) return;
                        mAutoLoadRecycler.refreshCompleted();
                        // Resetting loaded lets the next showing of the tab retry.
                        loaded = false;
                        // The empty view appears only when there are no rows, so rows from an
                        // earlier load stay on screen after a failed refresh.
                        showEmptyView(adapter.size() == 0, "网络异常，请稍后重试");
                    }
                }));
    }

    private void showEmptyView(boolean show, String text) {
        // The stub is inflated only the first time the view must be shown, since a ViewStub
        // inflates once; the result is cached in emptyView.
        if (show && emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        // When hiding before any inflation nothing happens; once inflated, the text is updated
        // even while the view is hidden.
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
            ((TextView) emptyView.findViewById(R.id.textView191)).setText(text);
        }
    }

    /**
     * Of the adapter callbacks, only refhreshCurData, which reloads, and setOnViewClickListener,
     * which opens details, do anything; the rest are empty.
     */
    private final FaultCode2ClearanceAdapterClickListener<Object> adapterClickListener = new FaultCode2ClearanceAdapterClickListener<Object>() {
        @Override
        public void onAdsPicClickListener(AdBrandListModel model) {
        }

        @Override
        public void refhreshCurData() {
            loadData();
        }

        @Override
        public void gotodailyRecommendation() {
        }

        @Override
        public void setOnItemClickListener(int position, Object item) {
        }

        @Override
        public void setOnViewClickListener(Object item) {
            // Other item types are ignored; for a product the detail page gets its id as propValId
            // and its numeric type converted to a string.
            if (item instanceof SingleExploModel) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", ((SingleExploModel) item).getProductId());
                intent.putExtra("productType", String.valueOf(((SingleExploModel) item).getType()));
                startActivity(intent);
            }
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
        public void dailyRecommendationClick(int position, Object responseData) {
        }

        @Override
        public void productBottom() {
        }
    };
}
