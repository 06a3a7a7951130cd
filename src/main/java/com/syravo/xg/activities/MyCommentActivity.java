/*
 * Loads a sub-order's comments for the current member and shows them in a list that ends with one
 * extra item carrying the merchant and logistics scores. afterView sets up the back button and
 * adapter, then initData reads the sub-order id, shows progress and requests the comment list. A
 * failure or an empty response swaps the list for a placeholder inflated once from a ViewStub.
 * When the response allows editing, a right menu opens the edit screen, and a returned result code
 * of 821 clears the adapter and repeats the load.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.MyCommentAdapter;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.MyCommentButtomBean;
import com.syravo.xg.network.models.requests.OrderDetailRequest;
import com.syravo.xg.network.models.responses.MyCommentResponse;
import com.syravo.xg.views.widget.NavBar2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的 晒单和晒图
 */
public class MyCommentActivity extends BaseActivity {

    NavBar2 mNavbar;

    RecyclerView mRecyclerView;

    ViewStub stubEmpty;

    // 占位图
    private View emptyView;

    private MyCommentAdapter myCommentAdapter;

    /**
     * Holds the items handed to the adapter, so it is cleared before each fill to avoid keeping
     * entries from an earlier load.
     */
    private List<Object> commentList = new ArrayList<>();

    private String subOrderId;

    private String memberId;

    void afterView() {
        initView();
        initData();
    }

    private void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                MyCommentActivity.this.finish();
            }
        });

        myCommentAdapter = new MyCommentAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(myCommentAdapter);
    }

    private void initData() {

        // Null when the launching Intent has no "subOrderId" extra. The value is also forwarded to
        // the edit screen.
        subOrderId = getIntent().getStringExtra("subOrderId");

        memberId = UserSpreManager.getInstance().getUserId();

        OrderDetailRequest request = new OrderDetailRequest(memberId, subOrderId);
        // Progress is closed in both the success and the fialed callback.
        showProgress();
        UserManager.getOrderCommentList(request, new ResponseResultExtendListener<MyCommentResponse>() {
            @Override
            public void success(final MyCommentResponse returnMsg, String status, String message, String detail) {
                closeProgress();

                // A null response, a null data list and an empty data list all lead to the
                // placeholder.
                if (returnMsg == null || returnMsg.getDataList() == null || returnMsg.getDataList().size() <= 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();

                    // Without the edit flag the right menu is made INVISIBLE rather than GONE, so
                    // it keeps its space in the bar.
                    mNavbar.setRightMenuVisible(returnMsg.isModifyCommentButton() ? View.VISIBLE : View.INVISIBLE);
                    if (returnMsg.isModifyCommentButton()) {
                        mNavbar.setRightTxt("修改");
                        // This listener also finishes on a left-menu click, the same as the one
                        // set in initView, so the back button keeps working after the listener is
                        // set here.
                        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
                            @Override
                            public void onRightMenuClick(View v) {
                                super.onRightMenuClick(v);
                                Intent intent = new Intent(MyCommentActivity.this, AddCommentActivity_.class);
                                // Sends the current comment list, the sub-order id and both scores
                                // so the edit screen can start from the existing values.
                                intent.putExtra("isChangeComment", (Serializable) returnMsg.getDataList());
                                intent.putExtra("subOrderId", subOrderId);
                                intent.putExtra("mchtScore", returnMsg.getMchtScore());
                                intent.putExtra("wuliuScore", returnMsg.getWuliuScore());
                                startActivityForResult(intent, 821);
                            }

                            @Override
                            public void onLeftMenuClick(View v) {
                                super.onLeftMenuClick(v);
                                MyCommentActivity.this.finish();
                            }
                        });
                    }

                    commentList.clear();
                    commentList.addAll(returnMsg.getDataList());
                    // Appends one score item after the comments. For example, 3 comments give the
                    // adapter 4 items, and the last one is the MyCommentButtomBean.
                    commentList.add(new MyCommentButtomBean(returnMsg.getMchtScore(), returnMsg.getWuliuScore()));
                    myCommentAdapter.addAll(commentList);
                }
            }

            @Override
            public void fialed(String code, String msg) {
                showEmptyView();
                closeProgress();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comparison is on the returned result code, not the request code. The adapter is
        // cleared first because initData only appends to it.
        if(resultCode == 821){
            myCommentAdapter.clear();
            initData();
        }
    }

    /**
     * 显示占位图
     */
    private void showEmptyView() {
        // A ViewStub can inflate only once, so the inflated view is cached. Later calls just make
        // it visible again.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.INVISIBLE);
            }

            emptyView = stubEmpty.inflate();
        }
    }

    /**
     * 隐藏占位图
     */
    private void hideEmptyView() {
        // The placeholder is set to GONE and the list is made visible, reversing showEmptyView.
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
