/*
 * Lists the member's new star plan opening and renewal log, fetched once. afterView sets up the
 * nav bar and the list, then calls getMemberRenewalProgressLog. That method sends one request for
 * page "0" with the logged-in member's id. The request's subscription goes through
 * addSubscription. A non-empty reply is added to the adapter, while an empty reply or a failure
 * inflates the empty stub.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.NewStarAdapter;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.NewStarItemModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetSubMemberHistoryOrderListRequest;
import com.syravo.xg.network.models.responses.MemberRenewalProgressLogResponse;
import com.syravo.xg.views.widget.NavBar2;

/**
 * 开通记录: the log of the member's new star plan openings and renewals.
 */
public class NewStarPlanOpenRecordActivity extends BaseActivity {

    /**
     * mNavbar, mRecyclerView and stubEmpty are assigned by NewStarPlanOpenRecordActivity_ before
     * afterView runs.
     */
    NavBar2 mNavbar;
    RecyclerView mRecyclerView;
    ViewStub stubEmpty;

    private NewStarAdapter adapter;

    void afterView() {
        mNavbar.setMiddleTitle("开通记录");
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // All three callbacks are empty, so taps on rows or their buttons do nothing here.
        adapter = new NewStarAdapter(this, new NewStarAdapter.OnClickListener() {
            @Override
            public void onClick(NewStarItemModel itemModel) {
            }

            @Override
            public void rightClick(NewStarItemModel itemModel) {
            }

            @Override
            public void rightBottomClick(NewStarItemModel itemModel) {
            }
        });
        adapter.setFrom(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        getMemberRenewalProgressLog();
    }

    void getMemberRenewalProgressLog() {
        // The progress shown here is closed in both callbacks.
        showProgress();
        GetSubMemberHistoryOrderListRequest request = new GetSubMemberHistoryOrderListRequest();
        // Always page "0": there is no paging, so only the first page's records ever appear.
        request.setCurrentPage(String.valueOf(0));
        // Needs a cached login. A null login cache would throw a NullPointerException here.
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        addSubscription(new InterfaceManager().getMemberRenewalProgressLog(request, new ResultResponseListener<MemberRenewalProgressLogResponse>() {
            @Override
            public void success(MemberRenewalProgressLogResponse response, String message, String errorCode, String flag) {
                closeProgress();
                // A null list and an empty list are treated the same way.
                if (response.getProgressLogList() == null || response.getProgressLogList().isEmpty()) {
                    showEmpty();
                } else {
                    // Appends to the adapter. Since the request runs once per screen, the list
                    // holds exactly this reply.
                    adapter.addAll(response.getProgressLogList());
                }
            }

            @Override
            public void fialed(String message, String errorCode, boolean netError) {
                closeProgress();
                // A failure shows the same empty view as having no records.
                showEmpty();
            }
        }));
    }

    private void showEmpty() {
        // A ViewStub can be inflated only once, and a second inflate throws IllegalStateException,
        // so showEmpty must run at most once per screen.
        View empty = stubEmpty.inflate();
        ((ImageView) empty.findViewById(R.id.imageView50)).setImageResource(R.drawable.icon_empty_order);
        ((TextView) empty.findViewById(R.id.textView191)).setText("暂无开通记录");
    }
}
