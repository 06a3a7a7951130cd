/*
 * Shows one platform intervention order and lets the user open further dialogue, edit the order or
 * withdraw it. initView reads the two order ids from the launching intent and calls initData,
 * which fetches the order from the server. On success the response is kept in returnMsg1, and
 * setView fills the screen from it. The edit screen is started for a result, and a result of 1
 * under the same request code triggers a fresh fetch. Withdrawing posts a cancel request and
 * closes the activity on success; actions that read returnMsg1 rely on a fetch having succeeded
 * first.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.PictureStringAdapter;
import com.syravo.xg.interfaces.ImageItemClickListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.requests.InterventionRequest;
import com.syravo.xg.network.models.responses.GetInterventionOrderListResponse;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;

import java.util.ArrayList;

public class InterventionDetailActivity extends BaseActivity {

    NavBar2 mNavbar;


    LinearLayout ll_interventiondetail_cancle;
    TextView tv_interventiondetail_cancle;
    LinearLayout ll_intervetion_progress;

    /**
     * Connector lines of the three-step progress bar; setView recolours them according to the
     * process status.
     */
    TextView tv_interventiondetail_line1;
    TextView tv_interventiondetail_line2;

    /**
     * Dots for steps two and three; step one is not changed by setView.
     */
    ImageView img_interventiondetail_point2;
    ImageView img_interventiondetail_point3;

    TextView tv_interventiondetail_text2;
    TextView tv_interventiondetail_text3;

    TextView tv_interventiondetail_remind;
    LinearLayout ll_interventiondetail_feedback;
    TextView tv_interventiondetail_feedback;

    TextView tv_interventiondetail_reson;
    TextView tv_interventiondetail_contacts;
    TextView tv_interventiondetail_phone;

    TextView tv_interventiondetail_liuyan;

    RecyclerView mRecyclerView;

    TextView tv_interventiondetail_morecontent;
    TextView tv_interventiondetail_info;
    TextView tv_interventiondetail_revoke;

    /**
     * Both ids come from the launching intent's extras and may be null if the caller left them
     * out; they are passed on to the fetch, cancel and edit requests.
     */
    private String interventionOrderId;
    private String serviceOrderId;
    /**
     * Last order fetched from the server; it stays null until the first successful fetch and is
     * replaced on every reload.
     */
    private GetInterventionOrderListResponse returnMsg1;

    void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });

        // The keys must match the ones callers put in the intent, the same keys this screen uses
        // when it opens PlatformInterventionActivity_.
        interventionOrderId = getIntent().getStringExtra("INTERVENTIONORDERID");
        serviceOrderId = getIntent().getStringExtra("SERVICEORDERID");
        initData();
    }

    /**
     * Also runs again from onActivityResult, so a reload rebuilds the whole view from the new
     * response.
     */
    private void initData() {
        InterventionRequest mInterventionRequest = new InterventionRequest();
        mInterventionRequest.setMemberId(UserSpreManager.getInstance().getUserId());
        mInterventionRequest.setInterventionOrderId(interventionOrderId);
        showProgress();
        UserManager.getInterventionOrderList(mInterventionRequest, new ResponseResultExtendListener<GetInterventionOrderListResponse>() {
            @Override
            public void success(GetInterventionOrderListResponse getInterventionOrderListResponse, String clientCode, String message, String serviceCode) {
                closeProgress();
                returnMsg1 = getInterventionOrderListResponse;
                setView();
            }

            @Override
            public void fialed(String clientCode, String message) {
                // On failure the progress indicator is closed, but returnMsg1 and the views keep
                // whatever they held before.
                closeProgress();
            }
        });
    }

    private void setView() {
        // A non-empty cancel text means the order was withdrawn: that text replaces the progress
        // bar. An empty one keeps the progress bar.
        if (TextUtils.isEmpty(returnMsg1.getCancelIntervention())) {
            ll_intervetion_progress.setVisibility(View.VISIBLE);
            ll_interventiondetail_cancle.setVisibility(View.GONE);
        } else {
            ll_intervetion_progress.setVisibility(View.GONE);
            ll_interventiondetail_cancle.setVisibility(View.VISIBLE);
            tv_interventiondetail_cancle.setText(returnMsg1.getCancelIntervention());
        }
        // Status "2" highlights up to step two and "3" up to step three; any other value, such as
        // "1", leaves the layout's default colours.
        if ("2".equals(returnMsg1.getProcessStatus())) {
            tv_interventiondetail_line1.setBackgroundColor(getResources().getColor(R.color.strokeColor));
            img_interventiondetail_point2.setImageResource(R.drawable.ic_red_dot);
            tv_interventiondetail_text2.setTextColor(getResources().getColor(R.color.color_333333));
        } else if ("3".equals(returnMsg1.getProcessStatus())) {
            tv_interventiondetail_line1.setBackgroundColor(getResources().getColor(R.color.strokeColor));
            tv_interventiondetail_line2.setBackgroundColor(getResources().getColor(R.color.strokeColor));
            img_interventiondetail_point2.setImageResource(R.drawable.ic_red_dot);
            img_interventiondetail_point3.setImageResource(R.drawable.ic_red_dot);
            tv_interventiondetail_text2.setTextColor(getResources().getColor(R.color.color_333333));
            tv_interventiondetail_text3.setTextColor(getResources().getColor(R.color.color_333333));
        }
        // The reminder and the platform feedback are hidden when empty; the text fields below fall
        // back to "" so a null never reaches setText.
        tv_interventiondetail_remind.setVisibility(TextUtils.isEmpty(returnMsg1.getMemberRemind()) ? View.GONE : View.VISIBLE);
        tv_interventiondetail_remind.setText(TextUtils.isEmpty(returnMsg1.getMemberRemind()) ? "" : returnMsg1.getMemberRemind());

        ll_interventiondetail_feedback.setVisibility(TextUtils.isEmpty(returnMsg1.getPlatFormFeedback()) ? View.GONE : View.VISIBLE);
        tv_interventiondetail_feedback.setText(TextUtils.isEmpty(returnMsg1.getPlatFormFeedback()) ? "" : returnMsg1.getPlatFormFeedback());

        tv_interventiondetail_reson.setText(TextUtils.isEmpty(returnMsg1.getReasonStr()) ? "" : returnMsg1.getReasonStr());
        tv_interventiondetail_contacts.setText(TextUtils.isEmpty(returnMsg1.getContacts()) ? "" : returnMsg1.getContacts());
        tv_interventiondetail_phone.setText(TextUtils.isEmpty(returnMsg1.getTel()) ? "" : returnMsg1.getTel());
        tv_interventiondetail_liuyan.setText(TextUtils.isEmpty(returnMsg1.getMessage()) ? "" : returnMsg1.getMessage());

        PictureStringAdapter adapter = new PictureStringAdapter(itemClickListener, returnMsg1.getPicList()
        );
        // Pictures are shown five to a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setAdapter(adapter);
        adapter.addAll(returnMsg1.getPicList());
        // The server decides which of the three action buttons appear, each from its own flag.
        tv_interventiondetail_morecontent.setVisibility(returnMsg1.isInterventionDetailButton() ? View.VISIBLE : View.GONE);
        tv_interventiondetail_info.setVisibility(returnMsg1.isUpdateInterventionButton() ? View.VISIBLE : View.GONE);
        tv_interventiondetail_revoke.setVisibility(returnMsg1.isCancelInterventionButton() ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the full list of image paths with the tapped index, so the viewer can open at that
     * picture and page through the rest.
     */
    ImageItemClickListener itemClickListener = new ImageItemClickListener() {
        @Override
        public void onItemClick(ArrayList<String> path, int position) {
            //跳转图片
            Intent intent = new Intent(InterventionDetailActivity.this, ShowPhotoAcitivity_.class);
            intent.putExtra("imagepathList", path);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 41616 is the request code toChangeInfo uses; only a result code of 1 from that screen
        // reloads the order, and other results leave the screen unchanged.
        if (41616 == requestCode && resultCode == 1) {
            initData();
        }
    }

    void toMoreContent() {
        //更多对话
        Intent intent = new Intent(this, MoreConsultContentActivity_.class);
        Bundle bundle = new Bundle();
        // Only the intervention order id is passed; the dialogue screen looks up the rest itself.
        bundle.putString("INTERVENTIONORDERID", interventionOrderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    void toChangeInfo() {
        //修改信息
        Intent intent = new Intent(getActivity(), PlatformInterventionActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTERVENTIONORDERID", interventionOrderId);
        bundle.putString("SERVICEORDERID", serviceOrderId);
        // The whole fetched response goes along so the edit screen can prefill its fields; it is
        // null if no fetch has succeeded.
        bundle.putSerializable("GETINTERVENTIONORDERLISTRESPONSE", returnMsg1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 41616);
    }

    void toCancleIntervention() {
        //撤销介入
        if ("1".equals(returnMsg1.getProcessStatus())) {
            cancleIntervention();
        } else {
            final MyAlertDialog mAlertDialog = new MyAlertDialog(getActivity(), true);
            mAlertDialog.show();
            mAlertDialog.setTitle("提示");
            mAlertDialog.setContent("撤销后，将不可在此发起介入，是否确定撤销介入");
            mAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request starts, so a second tap cannot
                    // send a second cancel.
                    mAlertDialog.dismiss();
                    showProgress();
                    cancleIntervention();
                }
            });
        }
    }

    private void cancleIntervention() {
        //撤销介入
        InterventionRequest mInterventionRequest = new InterventionRequest();
        mInterventionRequest.setMemberId(UserSpreManager.getInstance().getUserId());
        mInterventionRequest.setInterventionOrderId(interventionOrderId);
        UserManager.updateInterventionOrderByCancel(mInterventionRequest, new ResponseResultExtendListener<String>() {
            @Override
            public void success(String s, String clientCode, String message, String serviceCode) {
                ToastUtil.showToast("撤销介入成功");
                closeProgress();
                // After a successful withdrawal the activity closes instead of reloading the
                // order.
                finish();
            }

            @Override
            public void fialed(String clientCode, String message) {
                // On failure the screen stays open and unchanged, so the user can try again.
                closeProgress();
            }
        });
    }

}
