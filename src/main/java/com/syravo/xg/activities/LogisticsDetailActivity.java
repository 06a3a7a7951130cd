/*
 * Fills the delivery-trace screen from launch extras and one network call. The logo and waybill
 * number come straight from the intent, while the carrier name and trace rows arrive in the
 * response. afterView sets up the nav bar and list, shows progress and registers the request with
 * addSubscription; the callbacks then close progress and fill the views.
 */
package com.syravo.xg.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.LogisticsViewHold;
import com.syravo.xg.adapters.viewholder.LogisticsViewHold_;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.TactInfoModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.ExpressInfoBySubOrderIdRequest;
import com.syravo.xg.network.models.responses.ExpressInfoBySubOrderIdResponose;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The delivery trace of a sub-order ("subOrderId"), newest station first, under the carrier's
 * logo ("logoImg") and the waybill number ("expressNo").
 */
@EActivity(R.layout.activity_logistics_detail)
public class LogisticsDetailActivity extends BaseActivity {

    @ViewById
    NavBar2 mNavbar;
    @ViewById
    ImageView imgLogo;
    @ViewById
    TextView txtExpressName;
    @ViewById
    TextView txtExpressNo;
    @ViewById
    RecyclerView mRecyclerView;

    /**
     * Created with the activity and attached in afterView, so replaceAll in the callback updates a
     * list already on screen; each row builds a LogisticsViewHold and binds the trace with its
     * position.
     */
    private final BaseRecyclerAdapter<TactInfoModel, LogisticsViewHold> adapter = new BaseRecyclerAdapter<TactInfoModel, LogisticsViewHold>() {
        @Override
        protected LogisticsViewHold onCreateItemView(ViewGroup parent, int viewType) {
            return LogisticsViewHold_.build(parent.getContext());
        }

        @Override
        protected void onBindView(LogisticsViewHold view, TactInfoModel item, int position) {
            view.bind(item, position);
        }
    };

    @AfterViews
    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("物流详情");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        ImageLoader.loadImage(getIntent().getStringExtra("logoImg"), imgLogo);
        // A missing extra gives null here, which setText shows as an empty field.
        txtExpressNo.setText(getIntent().getStringExtra("expressNo"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Expects a logged-in user whose cached login response is present; the member id goes into
        // the request together with the subOrderId extra.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        showProgress();
        addSubscription(new InterfaceManager().getExpressInfoBySubOrderId(new ExpressInfoBySubOrderIdRequest(memberId, getIntent().getStringExtra("subOrderId")),
                new ResultResponseListener<ExpressInfoBySubOrderIdResponose>() {
                    @Override
                    public void success(ExpressInfoBySubOrderIdResponose data, String returnSize, String extra1, String extra2) {
                        closeProgress();
                        // The carrier name comes only from the response, so it stays as laid out
                        // until a success.
                        txtExpressName.setText(data.getExpressName());
                        // A null trace list leaves the adapter as it is, empty on first load,
                        // instead of replacing it.
                        if (data.getTraces() != null) {
                            adapter.replaceAll(data.getTraces());
                        }
                    }

                    @Override
                    public void fialed(String code, String msg, boolean isShowMsg) {
                        // Failure only ends the progress indicator: no message is shown and the
                        // list stays empty.
                        closeProgress();
                    }
                }));
    }
}
