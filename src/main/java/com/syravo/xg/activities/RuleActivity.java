/*
 * Shows the top level of a rule catalog together with the app version, fetched once the views are
 * ready. afterView, run after the widgets are bound, sets up the list and then requests the
 * catalog. The callback fills RuleAdapter, and tapping an item opens either a nested rule list or
 * a web page, depending on the item's type.
 */
package com.syravo.xg.activities;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 规则页
 */
public class RuleActivity extends BaseActivity {


    NavBar2 mNavbar;
    TextView tvVersionName;
    RecyclerView mRecyclerView;
    ViewStub stubEmpty;

    private LinearLayoutManager linearLayoutManager;
    private RuleAdapter ruleAdapter;
    private List<Object> dataList = new ArrayList<>();

    /**
     * initView must come before initData because the callback writes into ruleAdapter, which
     * initView creates.
     */
    void afterView() {
        initView();
        initData();
    }

    public void initView() {
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        // The version string from Tool.getAppVersion is substituted into the version_name format
        // resource.
        tvVersionName.setText(getString(R.string.version_name, Tool.getAppVersion(this, false)));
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
    }

    public void initData() {
        showProgress();
        // This two-argument request passes "1" in place of a catalog id, unlike RuleListActivity,
        // which passes the tapped item's id and type.
        UserManager.getCatalogList(new GetCatalogListRequest(UserSpreManager.getInstance().getUserId(), "1"), callback);
    }

    ResponseResultExtendListener callback = new ResponseResultExtendListener<List<CatalogLResponse>>() {
        @Override
        public void success(List<CatalogLResponse> items, String page, String total, String pages) {
            closeProgress();
            // Items are appended, not replaced; a failure only hides the progress indicator and
            // leaves the list empty.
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
            // Type "1" opens another list level with the item's name, id and type, and type "2"
            // opens a web page; any other type is ignored.
            if("1".equals(item.getType())){
                Intent intent= new Intent(RuleActivity.this, RuleListActivity_.class);
                intent.putExtra("rule_name",item.getName());
                intent.putExtra("rule_id",item.getId());
                intent.putExtra("rule_type",item.getType());
                startActivity(intent);
            }else if("2".equals(item.getType())){
                Intent intent = new Intent(RuleActivity.this, WebActivity_.class);
                intent.putExtra("rule_id",item.getId());
                intent.putExtra("rule_type",item.getType());
                intent.putExtra("ActionbarTitle",item.getName());
                // For example, with item type "2" and id "7" the URL becomes the privacy policy
                // URL followed by "?type=2&id=7".
                intent.putExtra("URL", UserSpreManager.getInstance().getPrivacyPolicyUrl()+"?type="+item.getType()+"&id="+item.getId());
                intent.putExtra("need_title_right_downLoad","1");
                startActivity(intent);
            }

        }
    };
}
