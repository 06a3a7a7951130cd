/*
 * Shows the super VIP savings record. afterView sets up the bar, the list and pull-to-refresh,
 * then loadRecords fetches page currentPage for the signed-in user. A refresh resets currentPage
 * to 0 and load-more advances it. On success the list is replaced on page 0 and appended to
 * otherwise, and the total is updated; load-more is switched off once the last page is in. On
 * failure the page is rolled back.
 */
package com.syravo.xg.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.requests.GetSvipRecordRequest;
import com.syravo.xg.network.models.responses.GetSvipSaveAmountOrderListResponse;
import com.syravo.xg.network.models.responses.GetSvipSaveAmountOrderListResponse.SaveAmountOrder;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * What the member has saved as a super VIP: the total and the orders that saved it, a page at a
 * time.
 */
@EFragment(R.layout.fragment_svip_save_record)
public class SVIPSaveRecordFragment extends BaseFragment {
    @ViewById
    NavBar2 mNavbar;
    @ViewById
    TextView tvTotalSave;
    @ViewById
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    /**
     * Zero-based page last requested; the refresh listener and the two callbacks are the code that
     * changes it.
     */
    private int currentPage = 0;

    private final BaseRecyclerAdapter<SaveAmountOrder, View> adapter = new BaseRecyclerAdapter<SaveAmountOrder, View>() {
        @Override
        protected View onCreateItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_svip_save_record, parent, false);
        }

        @Override
        protected void onBindView(View view, SaveAmountOrder item, int position) {
            ((TextView) view.findViewById(R.id.tvProductName)).setText(item.getProductName());
            ((TextView) view.findViewById(R.id.tvOrderDate)).setText(item.getOrderDate());
            ((TextView) view.findViewById(R.id.tvSaveAmount)).setText("省¥" + item.getSaveAmount());
        }
    };

    @AfterViews
    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("省钱记录");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finishFragment();
            }
        });
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                currentPage = 0;
                loadRecords();
            }

            @Override
            public void onLoadMoreBegin() {
                // Advanced before the request so loadRecords asks for the next page; the failure
                // callback steps it back.
                currentPage++;
                loadRecords();
            }
        });
        // The first page loads as soon as the view is ready, without waiting for a pull.
        currentPage = 0;
        loadRecords();
    }

    private void loadRecords() {
        GetSvipRecordRequest request = new GetSvipRecordRequest(UserSpreManager.getInstance().getUserId(), String.valueOf(currentPage));
        UserManager.getSvipSaveAmountOrderList(request, new ResponseResultExtendListener<GetSvipSaveAmountOrderListResponse>() {
            @Override
            public void success(GetSvipSaveAmountOrderListResponse response, String arg1, String arg2, String arg3) {
                // The view can be destroyed before the reply arrives, which nulls the view fields;
                // the reply is then dropped.
                if (mAutoLoadRecycler == null) return;
                mAutoLoadRecycler.refreshCompleted();
                // Pages start at 0: with totalPage 3, after page 2 the test 3 <= 3 marks
                // everything loaded, while after page 1, 3 <= 2 is false and load-more stays on.
                mAutoLoadRecycler.setLoadAll(response.getTotalPage() <= currentPage + 1);
                tvTotalSave.setText("累计已省¥" + response.getTotalSaveAmount());
                // Page 0 comes from the first load or a refresh, so old rows go, even when the new
                // data list is null.
                if (currentPage == 0) {
                    adapter.clear();
                }
                if (response.getDataList() != null) {
                    adapter.addAll(response.getDataList());
                }
            }

            @Override
            public void fialed(String errorCode, String errorMsg) {
                if (mAutoLoadRecycler == null) return;
                mAutoLoadRecycler.refreshCompleted();
                // Undoes the load-more increment so the next attempt requests the same page; page
                // 0 is never taken below 0.
                if (currentPage > 0) {
                    currentPage--;
                }
            }
        });
    }
}
