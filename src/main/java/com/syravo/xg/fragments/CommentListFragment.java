/*
 * Shows a paged list of comments for one product, with pull-to-refresh, load-more, an empty view
 * and a share button in the toolbar; the product id and share fields come from the fragment
 * arguments. afterView must run after the views are bound, because it builds the adapter, toolbar
 * and first request before it attaches the refresh listener. Every request goes through initData.
 * Its callback appends the page to the adapter, stores the page size and the comment id list for
 * the next request, and ends the refresh state. CURRENTPAGE starts at 0 and is shared by refresh,
 * load-more and that callback, which uses it to choose between the empty view and appending.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.adapters.CommentListAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.requests.CommentListRequests;
import com.syravo.xg.network.models.responses.CommentListResponse;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBarDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListFragment extends BaseFragment {

    /**
     * Holds the number of items in the last page received, not a count of pages; it is compared
     * with pageSize to detect the last page.
     */
    private int totalPage = 0;
    private int CURRENTPAGE = 0;
    /**
     * Page size string from the last successful response; it is null until the first response
     * arrives.
     */
    private String pageSize;
    private String shareTitle;
    private String shareUrl;
    private String shareMainTitle;
    private String picurl;

    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    NavBarDetail mToolbar;
    ViewStub stubEmpty;
    /**
     * Set once stubEmpty has been inflated; non-null means the stub is already used up and must
     * not be inflated again.
     */
    private View emptyViewT;

    private CommentListAdapter commentListAdapter;
    /**
     * Ids returned by the last response, sent back with the next request.
     */
    private List<String> commentIdList = new ArrayList<>();
    private String productId; // 产品id

    /**
     * Order matters: the adapter is created first, because initData appends to it and the refresh
     * listener clears it.
     */
    void afterView() {
        intiParameterAndRecyclerview();
        initBar();
        initData();
        initRefreshEvent();
    }

    private void initRefreshEvent() {

        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {

            @Override
            public void onRefreshBegin() {
                // Refresh restarts from page 0 and empties the adapter first, so the new items are
                // not appended after the old ones.
                CURRENTPAGE = 0;
                commentListAdapter.clear();
                initData();
            }

            @Override
            public void onLoadMoreBegin() {
                if (mAutoLoadRecycler == null) {
                    return;
                }

                // A page shorter than the page size means there is no further page. For example,
                // pageSize "10" with 7 items received marks the list as fully loaded, while
                // exactly 10 items moves on to the next page.
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    CURRENTPAGE++;
                    initData();
                }
            }

            @Override
            public void setScrollY(float scrollY) {

            }

        });

    }
    /**
     * Requires arguments to be set on the fragment, since getArguments() is dereferenced directly
     * for each key.
     */
    private void intiParameterAndRecyclerview() {
        shareTitle = getArguments().getString("shareTitle");
        shareUrl = getArguments().getString("shareUrl");
        shareMainTitle = getArguments().getString("shareMainTitle");
        picurl = getArguments().getString("picurl");
        productId = getArguments().getString("productId");
        commentListAdapter = new CommentListAdapter(getActivity(), adapterClickListener);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(commentListAdapter);
    }

    private void initData() {
        // The page number is sent as a string, so page 2 becomes "2".
        CommentListRequests requests = new CommentListRequests(productId, CURRENTPAGE + "", commentIdList);
        showProgress();
        UserManager.getUserProductAllComment(requests, new ResponseResultExtendListener<CommentListResponse>() {
            @Override
            public void success(CommentListResponse response, String pageSize, String curPage, String totalSize) {
                // The view fields are nulled when the view is destroyed, so a response that
                // arrives after that is dropped here.
                if (mAutoLoadRecycler == null) {
                    return;
                }
                hideProgress();
                CommentListFragment.this.pageSize = pageSize;
                // Counts the items in this page; a null list counts as 0.
                totalPage = response.getDataList() == null ? 0 :response.getDataList().size();
                // The server's id list replaces the old one each time, and null becomes an empty
                // list, so the next request never carries null.
                commentIdList = response.getCommentIdList();
                if (commentIdList == null) {
                    commentIdList = new ArrayList<>();
                }

                // The empty view appears only when the very first page has no items; an empty
                // later page leaves the existing items visible.
                if (CURRENTPAGE == 0 && totalPage == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                    if (response.getDataList() != null) {
                        commentListAdapter.addAll(response.getDataList());
                    }
                }
                mAutoLoadRecycler.refreshCompleted();

            }

            @Override
            public void fialed(String code, String message) {
                hideProgress();
                // Any failure, on any page, shows the empty view.
                showEmptyView();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                }

            }

        });
    }

    /**
     * 设置标题栏
     */
    private void initBar() {
        mToolbar.setLeftMenuIcon(R.drawable.back_icon);
        mToolbar.setSubTitleEnable(false);
        mToolbar.setTitleName("评价列表");
        mToolbar.setOnMenuClickListener(new NavBarDetail.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                getActivity().finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // Clicks are ignored while the toolbar is fully transparent.
                if (mToolbar.getAlpha() == 0) {
                    return;
                }
                setShare();
            }
        });
    }

    private void setShare() {
        // No stored user id opens the login screen instead of the share dialog.
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            startActivity(intent);
        } else {
            Tool.showShare(getActivity(),
                    shareTitle,
                    shareUrl,
                    shareMainTitle,
                    "",
                    picurl);
        }
    }

    /**
     * 无数据时
     */
    private void showEmptyView() {
        // Once the empty view has been inflated, later calls only make it visible again.
        if (emptyViewT != null) {
            emptyViewT.setVisibility(View.VISIBLE);
            return;
        }
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.INVISIBLE);
        }
        if (stubEmpty == null) {
            return;
        }
        // ViewStub.inflate replaces the stub in its parent, so the result is kept and reused by
        // later calls.
        emptyViewT = stubEmpty.inflate();
    }

    /**
     * 数据正常显示时
     **/
    private void hideEmptyView() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if (emptyViewT != null) {
            emptyViewT.setVisibility(View.GONE);
        }
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener() {

        @Override
        public void setOnViewClickListener(Object data) {
            // Only the string "IntentSvip" from the adapter is handled; any other click data is
            // ignored.
            if ((data instanceof String) && data.equals("IntentSvip")) {
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                String memberlevel = UserSpreManager.getInstance().getLoginResponseCache().getType();
                // A non-empty member id with a type other than "4" opens SuperVIPActivity_; an
                // empty id, or type "4", opens the login screen.
                if (!TextUtils.isEmpty(memberId) && !"4".equals(memberlevel)) {
                    Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void setOnItemClickListener(int type, Object data) {

        }
    };

}
