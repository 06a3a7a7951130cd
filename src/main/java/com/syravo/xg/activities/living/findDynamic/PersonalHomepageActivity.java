/*
 * Shows a member's released dynamics in a refreshable list and lets the viewer follow or unfollow
 * them. creatView binds views and the adapter, setViewClick wires refresh, load-more, item clicks
 * and the follow button, and initSetData loads page 0. getReleaseDynamicsList captures the page
 * and a load generation at request time. Pull-to-refresh resets the page and bumps the generation
 * so older replies are dropped. Each reply also sets the nav title and follow state, which
 * editMemberAttention toggles.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.EditMemberAttentionRequest;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicListRequest;
import com.syravo.xg.network.models.responses.living.EditMemberAttentionResponse;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicListItemResponse;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicListResponse;
import com.syravo.xg.views.widget.NavBar2;

import java.util.List;

/**
 * A member's page ("releaseMemberId"): their dynamics, 0-based pages, each opening its detail, and
 * following them.
 */
public class PersonalHomepageActivity extends BaseActivity {
    private String releaseMemberId;
    private NavBar2 mNavbar;
    private TextView tvHeader;
    private SmartRefreshLayout smartrefresh;
    private BaseQuickAdapter<GetReleaseDynamicListItemResponse, BaseViewHolder> adapter;
    /**
     * Next page to request, 0-based; advanced only by a reply that brings rows.
     */
    private int currentPage = 0;
    /**
     * Bumped on every pull-to-refresh; a reply whose captured value differs is ignored.
     */
    private int loadGeneration;
    /**
     * Follow state as last reported by the server or set after a successful toggle.
     */
    private boolean attention;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_list;
    }

    @Override
    protected void creatView() {
        releaseMemberId = getIntent().getStringExtra("releaseMemberId");
        mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        tvHeader = findViewById(R.id.tvHeader);
        smartrefresh = findViewById(R.id.smartrefresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GetReleaseDynamicListItemResponse, BaseViewHolder>(R.layout.live_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, GetReleaseDynamicListItemResponse item) {
                helper.setText(R.id.tvName, item.getContent());
                helper.setGone(R.id.tvAction, false);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViewClick() {
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            currentPage = 0;
            // A load-more still in flight now carries the old generation, so its reply cannot
            // append onto the fresh page 0.
            loadGeneration++;
            getReleaseDynamicsList();
        });
        // Load-more asks for currentPage unchanged, so after an empty page it requests the same
        // page again.
        smartrefresh.setOnLoadMoreListener(refreshLayout -> getReleaseDynamicsList());
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
            intent.putExtra("dynamicItem", adapter.getItem(position));
            startActivity(intent);
        });
        tvHeader.setOnClickListener(v -> editMemberAttention());
    }

    @Override
    protected void initSetData() {
        getReleaseDynamicsList();
    }

    private void getReleaseDynamicsList() {
        // Both values are fixed now because the fields can change before the reply arrives.
        final int page = currentPage;
        final int generation = loadGeneration;
        GetReleaseDynamicListRequest request = new GetReleaseDynamicListRequest();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.releaseMemberId = releaseMemberId;
        request.currentPage = page;
        addSubscription(new InterfaceManager().getReleaseDynamicsList(request, new ResultResponseListener<GetReleaseDynamicListResponse>() {
            @Override
            public void success(GetReleaseDynamicListResponse result, String returnSize, String extra1, String extra2) {
                // Stale reply: for example, a load-more of page 2 starts and then a refresh bumps
                // the generation from 0 to 1, so this reply touches nothing, not even the refresh
                // indicators.
                if (generation != loadGeneration) return;
                // Both indicators are ended because the reply does not know which gesture started
                // the load.
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
                // Title and follow state are refreshed from every page, not just the first.
                mNavbar.setMiddleTitle(result.getNickName());
                setAttention("1".equals(result.getAttentionStatus()));
                List<GetReleaseDynamicListItemResponse> list = result.getDataList();
                // Page 0 replaces the rows with whatever list came back; later pages append only
                // non-null lists.
                if (page == 0) {
                    adapter.setNewData(list);
                } else if (list != null) {
                    adapter.addData(list);
                }
                // For example, page 0 with 10 rows sets currentPage to 1, and an empty page 1
                // leaves it at 1.
                if (list != null && !list.isEmpty()) {
                    currentPage = page + 1;
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (generation != loadGeneration) return;
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
                onErrorHandle(isShowMsg, code, msg);
            }
        }));
    }

    private void setAttention(boolean attention) {
        this.attention = attention;
        // The follow button is shown once a reply has reported a state.
        tvHeader.setVisibility(View.VISIBLE);
        tvHeader.setText(attention ? "已关注" : "+ 关注");
    }

    private void editMemberAttention() {
        // Signed-out viewers are sent to login with "resultLogin" set, and no request is sent.
        if (!UserSpreManager.getInstance().isUserLoad()) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);
            return;
        }
        // The target is fixed before the request; attention itself changes only when the server
        // accepts it.
        final boolean target = !attention;
        EditMemberAttentionRequest request = new EditMemberAttentionRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setAttentionMemberId(releaseMemberId);
        request.setReleaseMemberId(releaseMemberId);
        // "1" asks to follow and "0" to unfollow.
        request.setType(target ? "1" : "0");
        addSubscription(new InterfaceManager().editMemberAttention(request, new ResultResponseListener<EditMemberAttentionResponse>() {
            @Override
            public void success(EditMemberAttentionResponse result, String returnSize, String extra1, String extra2) {
                setAttention(target);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                // On failure the button keeps its old text.
                onErrorHandle(isShowMsg, code, msg);
            }
        }));
    }
}
