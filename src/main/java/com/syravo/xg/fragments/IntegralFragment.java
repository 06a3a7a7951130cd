/*
 * Shows the user's points: a header with the total and a description, an optional points-mall row
 * at the top of the list, and a paged list of point records. The first load and the retry start
 * with getSuperDeducty, whose success and failure both go on to getIntegraldtlList, so the mall
 * row is placed before the first page of records. CURRENTPAGE and totalPage are shared by the
 * refresh and load-more listeners and the list callback, which advance, roll back and stop paging.
 * When a list request fails while the adapter holds nothing, a ViewStub placeholder offers a
 * retry.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.MineIntegralActivity;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.IntegralAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.IntegralClickListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.IntegralMallModel;
import com.syravo.xg.network.ApiClient;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.IntegralMallResponseModel;
import com.syravo.xg.network.models.responses.MyIntegralResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;

import rx.Subscriber;

/**
 * 我的积分
 */

public class IntegralFragment extends BaseStatisticalFragment {

    /**
     * View fields are assigned by id by the subclass after the view is created and nulled when it
     * is destroyed, so callbacks check mAutoLoadRecycler for null before touching views.
     */
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    ImageView ivMenuLeft;
    TextView middleTitle;
    TextView ivMenuRightTxt;
    TextView coinPoint;
    FrameLayout frameLayout;
    TextView tvDescriber;
    ViewStub stubEmpty;
    /**
     * Placeholder inflated on the first showEmptyView and reused afterwards; txtGohome is looked
     * up inside it.
     */
    private View emptyView;
    TextView txtGohome;

    private IntegralAdapter adapter;
    /**
     * Zero-based index of the last requested page; starts at 0 and is reset to 0 on refresh.
     */
    private int CURRENTPAGE;
    /**
     * Page count from the last successful list response; 0 until one arrives.
     */
    private int totalPage = 0;
    /**
     * Mall result kept so clearData can put it back at position 0 after a refresh.
     */
    IntegralMallResponseModel mallModel;

    /**
     * Called once the views are bound; the adapter and listeners must exist before
     * getSuperDeducty's callbacks start adding rows.
     */
    void initView() {
        initview();
        initEvent();
        showProgress();
        getSuperDeducty();
    }

    // 初始化事件
    private void initEvent() {
        ivMenuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When MineIntegralActivity hosts this fragment, the back icon closes the whole
                // activity; elsewhere it only finishes the fragment.
                if (getActivity() instanceof MineIntegralActivity) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }
        });
        ivMenuRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                // The rule page URL is the API base URL plus a fixed path; the web screen gets its
                // title and the "1" flag through these extras.
                intent.putExtra("URL", ApiClient.getBaseUrl() + "n/platform/getIntegralRule");
                intent.putExtra("ActionbarTitle", "规则");
                intent.putExtra("need_title_right_downLoad", "1");
                startActivity(intent);
            }
        });
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {

            @Override
            public void onRefreshBegin() {
                // Clears the rows but keeps the mall row, then reloads from page 0.
                clearData();
                CURRENTPAGE = 0;
                getIntegraldtlList();
            }

            @Override
            public void onLoadMoreBegin() {
                if (mAutoLoadRecycler == null) return;
                // Stops when the last requested page is the final one: with totalPage 3 and
                // CURRENTPAGE 2, 2 <= 2 marks all loaded; with CURRENTPAGE 1 it requests page 2.
                // Before any response totalPage is 0, so -1 <= 0 and nothing more is requested.
                if (totalPage - 1 <= CURRENTPAGE) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    CURRENTPAGE = CURRENTPAGE + 1;
                    getIntegraldtlList();
                }
            }

            @Override
            public void setScrollY(float dy) {

            }
        });
    }

    // 初始化View
    private void initview() {
        middleTitle.setText(getString(R.string.tab_mine_integral));
        ivMenuRightTxt.setText(getString(R.string.integral_rule));
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports taps on the mall entry and its items through integralClickListener.
        adapter = new IntegralAdapter(integralClickListener);
        mAutoLoadRecycler.setAdapter(adapter);
    }

    // 重写返回键
    @Override
    public boolean onBackPressed() {
        // finishFragment runs first, then the base class's result is returned unchanged.
        finishFragment();
        return super.onBackPressed();
    }

    // 初始化回调接口
    IntegralClickListener integralClickListener = new IntegralClickListener() {
        @Override
        public void setOnIntegralMall() {
            // Shows a newly built IntegralMallFragment_ through showFragment in the current
            // activity.
            IntegralFragment.this.showFragment(IntegralFragment.this.getActivity(), IntegralMallFragment_.builder().build());
        }

        @Override
        public void setOnIntegralMallItem(IntegralMallModel model) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            // The product detail screen gets the product id, plus the item's type as a string
            // under activityAreaId.
            intent.putExtra("propValId", model.getProductId());
            intent.putExtra("activityAreaId", String.valueOf(model.getType()));
            getActivity().startActivity(intent);
        }
    };

    private void getIntegraldtlList() {

        // Wraps callback_couponlist in a subscriber; the page sent is CURRENTPAGE as it stands at
        // call time.
        Subscriber getsub = new PostSubscriber<MyIntegralResponse>().getSubscriber(callback_couponlist);
        UserManager.getIntegraldtlList(CURRENTPAGE, getsub);
    }

    // 获取积分抵扣
    private void getSuperDeducty() {
        // Requests page 0 of the mall activity list; success's extra string arguments are not used
        // here.
        UserManager.getSingleIntegralMallActivityList(0, new ResponseResultExtendListener<IntegralMallResponseModel>() {
            @Override
            public void success(IntegralMallResponseModel mallResponseModel, String integralDeductibleCount, String ivTypeNmlUrl, String descpt) {
                mallModel = mallResponseModel;
                // The mall row is inserted at index 0 only when it has data, so an empty mall
                // shows no row.
                if (mallResponseModel.getData().size() != 0) {
                    adapter.add(0, mallModel);
                }
                // Both outcomes continue to the record list, so a failed mall request still lets
                // the points list load.
                getIntegraldtlList();

            }

            @Override
            public void fialed(String statusCode, String message) {
                getIntegraldtlList();
            }
        });
    }


    ResponseResultListener callback_couponlist = new ResponseResultListener<MyIntegralResponse>() {

        @Override
        public void success(MyIntegralResponse response) {
            // The view may be destroyed before the reply arrives; the response is then dropped.
            if (mAutoLoadRecycler == null) return;
            totalPage = response.getTotalPage();
            mAutoLoadRecycler.refreshCompleted();
            hideProgress();
            // Appends, so pages accumulate; a refresh depends on clearData having emptied the list
            // first.
            adapter.addAll(response.getInteralDtlList());
            tvDescriber.setText(response.getContext());
            // A non-empty total is shown and frameLayout hidden; an empty total shows "0" and
            // makes frameLayout visible.
            if (!TextUtils.isEmpty(response.getTotalIntegral())) {
                coinPoint.setText(response.getTotalIntegral());
                frameLayout.setVisibility(View.GONE);
            } else {
                coinPoint.setText("0");
                frameLayout.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void fialed(String statusCode, String message) {
            if (mAutoLoadRecycler == null) return;
            // Undoes the page advance made by load more, so the next load-more asks for the same
            // page again; page 0 is never decremented.
            if (CURRENTPAGE > 0) CURRENTPAGE = CURRENTPAGE - 1;
            // The placeholder appears only when the list is completely empty, mall row included.
            if (adapter != null && adapter.getList().size() <= 0) {
                showEmptyView(true);
            }
            // Stops the refresh or load-more indicator and the progress display on every failure
            // that gets past the null check.
            mAutoLoadRecycler.refreshCompleted();
            hideProgress();
        }
    };

    private void clearData() {
        adapter.clear();
        // The same checks as in getSuperDeducty, so after a refresh the mall row reappears only if
        // it had data.
        if (mallModel != null && mallModel.getData() != null && mallModel.getData().size() != 0) {
            adapter.add(0, mallModel);
        }
    }

    private void showEmptyView(boolean isGoshoppingVisibility) {
        // After onDestroyView the stub is null, so nothing is shown.
        if (stubEmpty == null) return;
        if (mAutoLoadRecycler != null) mAutoLoadRecycler.setVisibility(View.GONE);
        if (emptyView != null) {
            if (isGoshoppingVisibility) {
                txtGohome.setVisibility(View.VISIBLE);
            } else {
                txtGohome.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
            // later calls only toggle visibility.
            emptyView = stubEmpty.inflate();
            txtGohome = emptyView.findViewById(R.id.txtGoshopping);
            if (isGoshoppingVisibility) {
                txtGohome.setVisibility(View.VISIBLE);
            } else {
                txtGohome.setVisibility(View.GONE);
            }
            txtGohome.setText("点击刷新");
            // Retry hides the placeholder and restarts from getSuperDeducty, like the first load.
            txtGohome.setOnClickListener(v -> {
                hideEmptyView();
                showProgress("正在加载...");
                getSuperDeducty();
            });
        }
    }

    private void hideEmptyView() {
        if (mAutoLoadRecycler != null) mAutoLoadRecycler.setVisibility(View.VISIBLE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    /**
     * Values for the statistics base class: this page's type constant, a null column id, and empty
     * strings for the others.
     */
    @Override
    protected String getPageType() {
        return StatisticalConstants.PAGE_TYPE_MINE_INTEGRAL;
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    protected String getColumnType() {
        return "";
    }

    @Override
    protected String getMchtId() {
        return "";
    }
}
