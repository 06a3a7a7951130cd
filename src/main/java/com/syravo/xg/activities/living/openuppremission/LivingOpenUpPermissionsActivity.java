/*
 * Shows a refreshable list of live-streaming permission kinds, each marked as opened or not
 * opened. On first data load and on every pull-down, the screen asks the presenter for
 * getPermissionsTypeList. The presenter answers through setData, which stops the refresh spinner
 * and replaces every row, or through hideLoading and handleErrorMsg. creatView has to run before
 * setViewClick and initSetData, because both of them use the smartrefresh and adapter fields that
 * creatView assigns.
 */
package com.syravo.xg.activities.living.openuppremission;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.base.BaseVPActivity;
import com.syravo.xg.contract.living.LiveOpenUpPermissionsPresenter;
import com.syravo.xg.contract.living.view.LiveOpenUpPermissionsView;
import com.syravo.xg.models.LivingPermissionsTypeBean;
import com.syravo.xg.views.widget.NavBar2;

import java.util.List;

/**
 * Opening the anchor permissions: each kind with whether the member has it.
 */
public class LivingOpenUpPermissionsActivity extends BaseVPActivity<LiveOpenUpPermissionsPresenter> implements LiveOpenUpPermissionsView {
    /**
     * Both setData and hideLoading end this layout's refresh, so the spinner stops whether or not
     * data arrives.
     */
    private SmartRefreshLayout smartrefresh;
    private BaseQuickAdapter<LivingPermissionsTypeBean, BaseViewHolder> adapter;

    @Override
    protected LiveOpenUpPermissionsPresenter getPresenter() {
        return new LiveOpenUpPermissionsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_list;
    }

    @Override
    protected void creatView() {
        NavBar2 mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setMiddleTitle("开通直播权限");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        TextView tvHeader = findViewById(R.id.tvHeader);
        // The shared list layout's header is shown here as a fixed hint above the rows.
        tvHeader.setVisibility(View.VISIBLE);
        tvHeader.setText("开通以下权限后即可开始直播");
        smartrefresh = findViewById(R.id.smartrefresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<LivingPermissionsTypeBean, BaseViewHolder>(R.layout.live_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, LivingPermissionsTypeBean item) {
                helper.setText(R.id.tvName, item.getName());
                // Only the exact status "1" reads as opened. Any other value reads as not opened,
                // including null, since "1".equals(null) is false.
                helper.setText(R.id.tvAction, "1".equals(item.getStatus()) ? "已开通" : "未开通");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViewClick() {
        // A pull-down reloads the whole list. No load-more listener is set, so the screen only
        // ever holds one response.
        smartrefresh.setOnRefreshListener(refreshLayout -> mPresenter.getPermissionsTypeList());
    }

    @Override
    protected void initSetData() {
        mPresenter.getPermissionsTypeList();
    }

    @Override
    public void setData(List<LivingPermissionsTypeBean> dataList) {
        smartrefresh.finishRefresh();
        // setNewData replaces the rows instead of appending, so repeated refreshes never duplicate
        // entries.
        adapter.setNewData(dataList);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        smartrefresh.finishRefresh();
        closeProgress();
    }

    @Override
    public boolean isActive() {
        // Returns false once finish() has started closing the activity.
        return !isFinishing();
    }

    @Override
    public String contextAddressName() {
        // Returns the simple class name, "LivingOpenUpPermissionsActivity".
        return getClass().getSimpleName();
    }

    @Override
    public void handleErrorMsg(boolean isShow, String code, String errorMsg) {
        onErrorHandle(isShow, code, errorMsg);
    }
}
