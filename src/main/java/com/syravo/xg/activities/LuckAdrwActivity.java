/*
 * Holds the logic of the comment-draw screen, while LuckAdrwActivity_ binds its views, wires the
 * draw and rule clicks and calls afterView. afterView reads the two launch extras and sets up the
 * nav bar. luckDraw submits the draw for the sub-order and, on success, shows the points from the
 * extra and disables the draw button. showRule fetches the rules and shows them in a dialog.
 */
package com.syravo.xg.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.LuckAdrwDialogViewHold;
import com.syravo.xg.adapters.viewholder.LuckAdrwDialogViewHold_;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.requests.OrderDetailRequest;
import com.syravo.xg.network.models.responses.GetLuckDrawRuleResponse;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.RecycleViewDialog;

import java.util.List;

/**
 * 评价抽奖: the draw that a comment earns for its sub-order ("subOrderId"); the draw shows the
 * points won ("integral"), and the rules open in a list dialog.
 */
public class LuckAdrwActivity extends BaseActivity {
    /**
     * Plain fields with no annotations: LuckAdrwActivity_ assigns them in onViewChanged before
     * afterView.
     */
    NavBar2 mNavbar;
    TextView tv_integral;
    TextView tv_commit;

    /**
     * Set from the intent in afterView; the draw request and the success message read them later.
     */
    private String integral;
    private String subOrderId;
    private RecycleViewDialog ruleDialog;

    void afterView() {
        integral = getIntent().getStringExtra("integral");
        subOrderId = getIntent().getStringExtra("subOrderId");
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("评价抽奖");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
    }

    void luckDraw() {
        // The request pairs the stored user id with the sub-order read in afterView.
        OrderDetailRequest request = new OrderDetailRequest(UserSpreManager.getInstance().getUserId(), subOrderId);
        showProgress();
        UserManager.addMemberCommentDraw(request, new ResponseResultListener<OrderDetailRequest>() {
            @Override
            public void success(OrderDetailRequest returnData) {
                closeProgress();
                // The points shown come from the launch extra, not from the response; an extra of
                // "50" reads 恭喜您获得50积分.
                tv_integral.setText("恭喜您获得" + integral + "积分");
                // Disabling the button after a successful draw stops a second submit from this
                // screen.
                tv_commit.setEnabled(false);
            }

            @Override
            public void fialed(String returnCode, String returnMsg) {
                closeProgress();
                ToastUtil.showToast(returnMsg);
            }
        });
    }

    /**
     * Each tap fetches the rules again and opens a new dialog, stored in ruleDialog.
     */
    void showRule() {
        UserManager.getLuckDrawRule(new ResponseResultListener<List<GetLuckDrawRuleResponse>>() {
            @Override
            public void success(List<GetLuckDrawRuleResponse> returnData) {
                BaseRecyclerAdapter<GetLuckDrawRuleResponse, LuckAdrwDialogViewHold> adapter =
                        new BaseRecyclerAdapter<GetLuckDrawRuleResponse, LuckAdrwDialogViewHold>() {
                            @Override
                            protected LuckAdrwDialogViewHold onCreateItemView(ViewGroup parent, int viewType) {
                                return LuckAdrwDialogViewHold_.build(parent.getContext());
                            }

                            @Override
                            protected void onBindView(LuckAdrwDialogViewHold view, GetLuckDrawRuleResponse item, int position) {
                                view.bind(item, position);
                            }
                        };
                // The list is filled before the dialog is created, so the dialog opens with every
                // rule row.
                adapter.getList().addAll(returnData);
                ruleDialog = new RecycleViewDialog(LuckAdrwActivity.this, adapter);
                ruleDialog.show();
            }

            @Override
            public void fialed(String returnCode, String returnMsg) {
                ToastUtil.showToast(returnMsg);
            }
        });
    }
}
