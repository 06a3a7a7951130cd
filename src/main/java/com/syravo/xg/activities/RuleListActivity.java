/*
 * Shows one level of a rule catalog, chosen by the "rule_id", "rule_type" and "rule_name" extras,
 * plus a customer service phone line. afterView sets up the title and list from those extras, then
 * requests the entries for that level, and the callback fills RuleAdapter. Tapping a type "1"
 * entry opens another instance of this screen one level deeper, and type "2" opens a web page.
 * customerServer offers to dial the stored service number.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.RuleAdapter;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.requests.GetCatalogListRequest;
import com.syravo.xg.network.models.responses.CatalogLResponse;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 规则页列表页
 */
public class RuleListActivity extends BaseActivity {


    NavBar2 mNavbar;
    TextView tvNoRule;
    TextView tv_phone;
    RecyclerView mRecyclerView;
    ViewStub stubEmpty;
   private String ruleId;
   private String ruleType;
   private String ruleName;
    private View emptyView;
    private LinearLayoutManager linearLayoutManager;
    private RuleAdapter ruleAdapter;
    private List<Object> dataList = new ArrayList<>();

    void afterView() {
        initView();
        initData();
    }

    public void initView() {
        // Extras are read in initView, so initData, which runs after it, sends the ids of the
        // tapped parent item; absent extras leave them null.
        ruleId=getIntent().getStringExtra("rule_id");
        ruleType=getIntent().getStringExtra("rule_type");
        ruleName=getIntent().getStringExtra("rule_name");
        setSupportActionBar(mNavbar);
        // The title comes straight from the parent item's name.
        mNavbar.setMiddleTitle(ruleName);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        ruleAdapter = new RuleAdapter(this, onClickListener);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(ruleAdapter);
        // The label text is set even when the number is empty, but the check below hides it in
        // that case, so a label without a number stays hidden.
        tv_phone.setText("客服电话: "+ UserSpreManager.getInstance().getCustomerServiceMobile());
        if(!TextUtils.isEmpty(UserSpreManager.getInstance().getCustomerServiceMobile())){
            tv_phone.setVisibility(View.VISIBLE);
         }else{
           tv_phone.setVisibility(View.GONE);
           }
    }

    public void initData() {
        showProgress();
        // Unlike the request in RuleActivity, this one carries the parent's id and type, so each
        // level fetches only its own children.
        UserManager.getCatalogList(new GetCatalogListRequest(UserSpreManager.getInstance().getUserId(), ruleId, ruleType), callback);
    }

    ResponseResultExtendListener callback = new ResponseResultExtendListener<List<CatalogLResponse>>() {
        @Override
        public void success(List<CatalogLResponse> items, String page, String total, String pages) {
            closeProgress();
            // Appends the children; on failure the list stays empty and only the progress
            // indicator is closed.
            ruleAdapter.addAll(items);
        }

        @Override
        public void fialed(String code, String message) {
            closeProgress();
        }
    };

    RuleAdapter.OnClickListener onClickListener = new RuleAdapter.OnClickListener() {
        @Override
        public void onClick(CatalogLResponse item) {
            // Same branching as RuleActivity: type "1" pushes a deeper list, so the back stack
            // grows by one screen for each level the user descends.
            if("1".equals(item.getType())){
           Intent intent= new Intent(RuleListActivity.this, RuleListActivity_.class);
           intent.putExtra("rule_name",item.getName());
           intent.putExtra("rule_id",item.getId());
           intent.putExtra("rule_type",item.getType());
            startActivity(intent);
            }else if("2".equals(item.getType())){
                Intent intent = new Intent(RuleListActivity.this, WebActivity_.class);
                intent.putExtra("rule_id",item.getId());
                intent.putExtra("rule_type",item.getType());
                intent.putExtra("ActionbarTitle",item.getName());
                // With type "2" and id "15" the URL is the privacy policy URL followed by
                // "?type=2&id=15".
                intent.putExtra("URL", UserSpreManager.getInstance().getPrivacyPolicyUrl()+"?type="+item.getType()+"&id="+item.getId());
                intent.putExtra("need_title_right_downLoad","1");
                startActivity(intent);
            }

        }
    };
    public void customerServer() {
        // The dialog is shown first and then filled in; a null number or work time becomes an
        // empty string, so the dialog never shows "null".
        CallAlertDialog myAlertDialog = new CallAlertDialog(this, true);
        myAlertDialog.show();
        myAlertDialog.setTitle("是否拨打");
        myAlertDialog.setRightText("拨打");
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.color_333333);
        myAlertDialog.setContent(UserSpreManager.getInstance().getCustomerServiceMobile() == null ? "" : UserSpreManager.getInstance().getCustomerServiceMobile());
        myAlertDialog.setSubContent(UserSpreManager.getInstance().getCustomerServiceWorkTime() != null ? UserSpreManager.getInstance().getCustomerServiceWorkTime() : "");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the number read at tap time, not the one shown when the dialog opened, and
                // then closes the dialog.
                Tool.intentPhone(RuleListActivity.this, UserSpreManager.getInstance().getCustomerServiceMobile());
                myAlertDialog.dismiss();
            }
        });
    }
}
