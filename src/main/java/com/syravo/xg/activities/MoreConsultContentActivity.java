/*
 * Lists the negotiation messages of one platform intervention. afterView wires the back button,
 * attaches an empty adapter, then requests the list for the current member and the
 * INTERVENTIONORDERID extra, and the response fills the adapter. A progress indicator stays up for
 * the whole request.
 */
package com.syravo.xg.activities;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.MoreConsultContentNewAdapter;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.requests.InterventionRequest;
import com.syravo.xg.network.models.responses.GetInterventionLiuYanListResponse;
import com.syravo.xg.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * All the messages of one platform intervention (extra INTERVENTIONORDERID).
 */
@EActivity(R.layout.activity_more_consult_content)
public class MoreConsultContentActivity extends BaseActivity {
    @ViewById
    NavBar2 mNavbar;
    @ViewById
    RecyclerView mRecyclerView;

    @AfterViews
    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("协商记录");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
            }
        });
        // Final so the callback can hand it the response list; it is attached before the request
        // so rows appear as soon as data arrives.
        final MoreConsultContentNewAdapter adapter = new MoreConsultContentNewAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        InterventionRequest request = new InterventionRequest();
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        // getStringExtra returns null when the extra is absent, and the request is still sent with
        // that null.
        request.setInterventionOrderId(getIntent().getStringExtra("INTERVENTIONORDERID"));
        // The indicator is closed in both callbacks, so it goes away whether the request succeeds
        // or fails.
        showProgress();
        UserManager.getInterventionDetailMessageList(request, new ResponseResultExtendListener<GetInterventionLiuYanListResponse>() {
            @Override
            public void success(GetInterventionLiuYanListResponse response, String arg1, String arg2, String arg3) {
                closeProgress();
                adapter.setData(response.getDataList());
            }

            @Override
            public void fialed(String code, String msg) {
                // On failure the adapter keeps no data, and nothing beyond closing the indicator
                // is shown.
                closeProgress();
            }
        });
    }
}
