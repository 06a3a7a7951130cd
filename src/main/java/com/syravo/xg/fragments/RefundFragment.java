/*
 * Shows a paged, pull-to-refresh list of after-sales orders fetched through
 * UserManager.getCustomerServiceList, with CURRENTPAGE as the page cursor shared by every fetch
 * path. Resume, pull-to-refresh and an EventBus refresh event reset the cursor to 0 before
 * fetching, and load-more advances it first. callback_orderdetail then replaces the list on page
 * 0, hands later pages to the adapter, and steps the cursor back if a later page fails. Tapping a
 * row opens a status-detail or a handling screen, passing the order's ids in a Bundle. The view
 * fields are assigned by RefundFragment_ before initView runs, and a null llEmpty means the view
 * is gone.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.RefundAdapter;
import com.syravo.xg.fragments.base.BasePullRecyclerFragment;
import com.syravo.xg.interfaces.FragmentRefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.CustomServer;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.FirstChild;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * 售后服务
 */
public class RefundFragment extends BasePullRecyclerFragment {

    NavBar2 mNavbar;

    LinearLayout llEmpty;

    ImageView imgEmpty;

    TextView txtUnpay;

    TextView tvRefBtn;

    /**
     * Read once in onAttach, before initView runs; true hides the nav bar.
     */
    private boolean noNarbar = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before attach; a missing "noNarbar" key reads as false, so the bar
        // shows.
        noNarbar = getArguments().getBoolean("noNarbar");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which outlives the view; the null checks
        // on llEmpty in the callback cover events and replies that arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 当前页 从0开始
    private int CURRENTPAGE = 0;

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        // Empty-state text, shown only when llEmpty is made visible by the callback.
        txtUnpay.setText("您当前还没有退款/售后订单");
        pullRecyclerView.enableRefresh(true);
        pullRecyclerView.enableLoadMore(true);

        // Both branches are needed because the fragment can be shown embedded without a bar or
        // standalone with one.
        if (noNarbar) {
            mNavbar.setVisibility(View.GONE);
        } else {
            mNavbar.setVisibility(View.VISIBLE);
        }

        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle(getString(R.string.tab_ming_refunds));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }
        });

        // Fetches whatever page CURRENTPAGE holds without resetting it; the failure handler shows
        // this button only after a page-0 failure, so it retries page 0.
        tvRefBtn.setOnClickListener(view -> getCustomerServiceList());

        // Two click routes: the row click branches on getStatus, and the detail click always opens
        // the status-detail screen with a title chosen from getProStatu.
        adapter = new RefundAdapter(getActivity(), new RefundAdapter.ClickItemListener() {
            @Override
            public void onClick(CustomServer server, int position) {
                // Any status containing the letter D goes to the status-detail screen with a fixed
                // title; every other status goes to the handling screen.
                if (server.getStatus().contains("D")) {
                    // 商家直赔
                    StatuDetailFragment commonWebFragment_ = StatuDetailFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    // The same key and Serializable form as in onDetailClickListener, so both
                    // routes into the status-detail screen pass the id the same way.
                    bundle.putSerializable("erviceOrderId", server.getCustomerServiceOrderId());
                    bundle.putString("actionbarTitle", "商家直赔详情");
                    commonWebFragment_.setArguments(bundle);
                    showFragment(getActivity(), commonWebFragment_);
                } else {
                    //查看处理
                    OrderHandleFragment commonWebFragment_ = OrderHandleFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    // depositStatus is "1" only when the amount parses above zero: "12.50" gives
                    // "1", while "0", "0.00" or an empty string give "0".
                    if (TextUtils.isEmpty(server.getDepositAmount())) {
                        bundle.putString("depositStatus", "0");
                    } else if (Double.parseDouble(server.getDepositAmount()) > 0) {
                        bundle.putString("depositStatus", "1");
                    } else {
                        bundle.putString("depositStatus", "0");
                    }
                    bundle.putString("serviceOrderId", server.getCustomerServiceOrderId());
                    bundle.putString("subOrderCode", server.getSubOrderCode());
                    bundle.putString("skuPic", server.getPic());
                    commonWebFragment_.setArguments(bundle);
                    showFragment(getActivity(), commonWebFragment_);
                }

            }

            @Override
            public void onDetailClickListener(CustomServer server) {
                // 进入各个详情
                String titleName = "";
                // Letters are checked in the order A, B, C and the first match wins, so "AB" gives
                // the refund title; with none of them the title stays empty.
                if (server.getProStatu().indexOf("A") >= 0) {
                    titleName = "退款详情";
                } else if (server.getProStatu().indexOf("B") >= 0) {
                    titleName = "退货详情";
                } else if (server.getProStatu().indexOf("C") >= 0) {
                    titleName = "换货详情";
                }

                StatuDetailFragment commonWebFragment_ = StatuDetailFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putSerializable("erviceOrderId", server.getCustomerServiceOrderId());
                bundle.putString("actionbarTitle", titleName);
                commonWebFragment_.setArguments(bundle);
                RefundFragment.this.showFragment(getActivity(), commonWebFragment_);
            }
        });

        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullRecyclerView.setAdapter(adapter);
    }

    /**
     * Despite its name, this handler closes nothing; events with isfinish true reload page 0, and
     * all other events are ignored.
     */
    @Subscribe
    public void finishFragment(FragmentRefreshListener listener) {
        if (listener.isfinish) {
            CURRENTPAGE = 0;
            getCustomerServiceList();
        }
    }

    /**
     * Created in initView; the callback and its setClearData and setData calls depend on it
     * existing by then.
     */
    RefundAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list from the first page every time the fragment resumes.
        CURRENTPAGE = 0;
        getCustomerServiceList();
    }

    @Override
    protected void onRefresh(RecyclerView pullRecyclerLayout) {
        // Pull-to-refresh always starts over from the first page.
        CURRENTPAGE = 0;
        getCustomerServiceList();
    }

    @Override
    protected void onLoadMore(RecyclerView pullRecyclerLayout) {
        // The cursor moves before the request; if that page fails, the failure handler moves it
        // back, so the next load-more asks for the same page again.
        CURRENTPAGE += 1;
        getCustomerServiceList();
    }

    @Override
    public boolean onBackPressed() {
        // Closes this fragment first, then defers to the base for the returned value.
        finishFragment();
        return super.onBackPressed();
    }

    // 显示所有 售后订单 详情
    ResponseResultListener callback_orderdetail = new ResponseResultListener<List<FirstChild<CustomServer>>>() {
        @Override
        public void success(List<FirstChild<CustomServer>> customServers) {
            hideProgress();
            // llEmpty is nulled in onDestroyView, so a reply that arrives after the view is gone
            // is dropped here.
            if (llEmpty == null) {
                return;
            }
            // Only the first element of the reply is used; an empty outer list hides the empty
            // view and leaves the load-more state as it was.
            if (customServers.size() > 0) {
                FirstChild<CustomServer> customServerFirstChild = customServers.get(0);
                // Pages are 0-based while totalPage is a count: with totalPage 3, CURRENTPAGE 2
                // gives 3 <= 3 and finishLoad(false), whereas CURRENTPAGE 1 gives
                // finishLoad(true).
                if (customServerFirstChild.totalPage <= CURRENTPAGE + 1) {
                    finishLoad(false);
                } else {
                    finishLoad(true);
                }
                if (CURRENTPAGE == 0) {
                    // Page 0 replaces the adapter's data; any later page goes through setData
                    // instead.
                    adapter.setClearData(customServerFirstChild.dataMapList);
                    if (customServerFirstChild.dataMapList.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        // An empty first page hides the retry button, since the request itself
                        // worked.
                        tvRefBtn.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }

                } else {
                    adapter.setData(customServerFirstChild.dataMapList);
                }
            } else {
                llEmpty.setVisibility(View.GONE);
            }
        }

        @Override
        public void fialed(String errCode, String errMsg) {
            // Progress is hidden before the null check, so it is cleared even when the view is
            // gone.
            hideProgress();
            if (llEmpty == null) {
                return;
            }
            // A failed later page only rolls the cursor back, e.g. load-more moved it from 2 to 3
            // and it returns to 2; the list already shown stays.
            if (CURRENTPAGE > 0) {
                CURRENTPAGE -= 1;
                return;
            }
            // Only a page-0 failure shows the empty view together with the retry button.
            llEmpty.setVisibility(View.VISIBLE);
            tvRefBtn.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Each call starts a new request for the current CURRENTPAGE value, and the reply comes back
     * through callback_orderdetail.
     */
    private void getCustomerServiceList() {
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_orderdetail);
        UserManager.getCustomerServiceList(CURRENTPAGE, subscriber);
    }

}
