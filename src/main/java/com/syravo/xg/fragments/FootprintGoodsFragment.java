/*
 * Goods tab of the footprint screen: it loads the member's goods footprints page by page into a
 * pull-to-refresh list using type "1". CURRENTPAGE is the next page to request. It advances after
 * each successful response and resets to 0 on pull refresh or when the parent posts a GOODS
 * FootprintRefreshEvent after clearing. Each success reports its page size to the parent with a
 * type 101 FootprintSizeEvent. An empty or failed first page shows an empty panel, with a retry
 * button on failure, and tapping an item's view opens ProductDetailActivity_.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.adapters.FootprintGoodsAdapter;
import com.syravo.xg.fragments.base.BasePullRecyclerFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.FootprintRefreshEvent;
import com.syravo.xg.interfaces.FootprintSizeEvent;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.FootprintListRequest;
import com.syravo.xg.network.models.responses.FootprintResponst;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootprintGoodsFragment extends BasePullRecyclerFragment {
    PullRecyclerView pull_recycler_view;
    FrameLayout frameLayout;
    ImageView imgEmpty;
    TextView txtEmpty;
    TextView txtGoshopping;

    FootprintGoodsAdapter footprintAdapter;

    /**
     * Index of the next page to request, starting at 0.
     */
    private int CURRENTPAGE = 0;

    @Override
    protected void initView(final PullRecyclerView rv) {
        imgEmpty.setImageResource(R.drawable.icon_empty_footprint);
        txtEmpty.setText("竟然一个脚印都没有留下～");
        showProgress();
        getFootprintList();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        footprintAdapter = new FootprintGoodsAdapter(adapterClickListener);
        rv.setAdapter(footprintAdapter);
    }

    @Override
    protected void onRefresh(RecyclerView rv) {
        CURRENTPAGE = 0;
        // Clears before reloading so page 0 results are not appended after the old items.
        footprintAdapter.clear();
        getFootprintList();
    }

    @Override
    protected void onLoadMore(RecyclerView rv) {
        // Uses CURRENTPAGE as already advanced by the last successful load.
        getFootprintList();
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener<FootprintResponst>() {

        // Row clicks do nothing; only the item's view click opens the product detail.
        @Override
        public void setOnItemClickListener(int position, FootprintResponst data) {

        }

        @Override
        public void setOnViewClickListener(FootprintResponst data) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            // Passes the product id as a string under "propValId", with an empty activityAreaId.
            intent.putExtra("propValId", String.valueOf(data.getProductId()));
            intent.putExtra("activityAreaId", "");
            getActivity().startActivity(intent);
        }
    };

    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }

    /**
     * With isShowRefresh the button hides the panel and retries; CURRENTPAGE is unchanged after a
     * failure, so the same page is requested again.
     */
    public void showEmpty(boolean isShowRefresh) {
        frameLayout.setVisibility(View.VISIBLE);
        if (isShowRefresh) {
            txtGoshopping.setVisibility(View.VISIBLE);
            txtGoshopping.setText("点击刷新");
            txtGoshopping.setOnClickListener((v)-> {
                                frameLayout.setVisibility(View.GONE);
                                showProgress("正在加载...");
                                getFootprintList();
                            }
            );
        } else {
            txtGoshopping.setVisibility(View.GONE);
        }
    }

    private void getFootprintList() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // The memberId comes from the cached login response; "1" selects goods, the same code the
        // parent sends when clearing goods.
        FootprintListRequest request = new FootprintListRequest(memberId, "1", CURRENTPAGE);
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.getMemberFootprintList(request, callback_couponlist));
    }

    ResultResponseListener<List<FootprintResponst>> callback_couponlist = new ResultResponseListener<List<FootprintResponst>>() {

        @Override
        public void success(List<FootprintResponst> datas, String total, String appMessage, String totalAmt) {
            // Integer.parseInt throws on a null or non-numeric total. With total "45", a page of
            // 20 calls finishLoad(false), while a single page of all 45 calls finishLoad(true).
            if ((datas.size() == Integer.parseInt(total))) {
                finishLoad(true);
            } else {
                finishLoad(false);
            }
            hideProgress();
            footprintAdapter.addAll(datas);
            // Reports this page's size only, not the running total; after a second page of 5 the
            // parent holds 5, though it only tests the count against 0.
            EventBus.getDefault().post(new FootprintSizeEvent(101, datas.size()));
            // A null frameLayout means the view is gone; the page still advances so the next
            // request does not repeat it.
            if (frameLayout == null) {
                CURRENTPAGE++;
                return;
            }
//            如果获取到的数量为0，在CURRENT=0的时候，说明全部为空,显示空白界面。
            if (datas.size() == 0 && CURRENTPAGE == 0) {
                showEmpty(false);
                pull_recycler_view.setVisibility(View.GONE);
            } else {
                frameLayout.setVisibility(View.GONE);
                pull_recycler_view.setVisibility(View.VISIBLE);
            }
            CURRENTPAGE++;
        }

        @Override
        public void fialed(String errorCode, String errorMsg, boolean isNetError) {
            hideProgress();
            if (frameLayout == null) return;
            // Failures on later pages leave the list as is and do not advance CURRENTPAGE, so the
            // next load retries that page.
            if (CURRENTPAGE == 0) {
                showEmpty(true);
                pull_recycler_view.setVisibility(View.GONE);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(FootprintRefreshEvent event) {
        // Only GOODS events reset this tab; the sale and shop tabs handle their own types.
        if (event != null && event.getType() == FootprintRefreshEvent.GOODS) {
            CURRENTPAGE = 0;
            showProgress();
            footprintAdapter.clear();
            getFootprintList();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be registered before the parent's clear succeeds, or the refresh event is missed;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
