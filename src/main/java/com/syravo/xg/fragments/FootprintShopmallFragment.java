/*
 * Lists the shops the member has visited, one page at a time, under footprint type "2", and opens
 * a shop's page when its row is tapped. The base pull-recycler fragment calls initView, onRefresh
 * and onLoadMore; each of them requests page CURRENTPAGE, and a success appends the rows and
 * advances the page. Each success also posts a FootprintSizeEvent with that page's row count. The
 * fragment listens on the EventBus from onCreate to onDestroy, so a FootprintRefreshEvent of the
 * SHOPMALL type restarts it from page 0. An empty or failed first page swaps the list for the
 * empty-state frame, and after a failure that frame offers a retry.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BasePullRecyclerFragment;
import com.syravo.xg.interfaces.FootprintRefreshEvent;
import com.syravo.xg.interfaces.FootprintSizeEvent;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.FootprintListRequest;
import com.syravo.xg.network.models.responses.FootprintResponst;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shop tab of the footprint screen: footprints of type "2", counts reported under 103, reloaded on
 * FootprintRefreshEvent 103; a tap opens the shop.
 */
public class FootprintShopmallFragment extends BasePullRecyclerFragment {
    PullRecyclerView pull_recycler_view;
    FrameLayout frameLayout;
    ImageView imgEmpty;
    TextView txtEmpty;
    TextView txtGoshopping;

    ShopAdapter shopAdapter;

    /**
     * Next page to ask for; 0 means the first page, and it grows by one only per successful
     * response.
     */
    private int CURRENTPAGE = 0;

    @Override
    protected void initView(PullRecyclerView rv) {
        // The empty frame's image and text are set once here; the failure path changes only the
        // button.
        imgEmpty.setImageResource(R.drawable.icon_empty_footprint);
        txtEmpty.setText("竟然一个脚印都没有留下～");
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopAdapter = new ShopAdapter();
        shopAdapter.setItemClickListener((view, data, position) -> {
            Intent intent = new Intent(getActivity(), MechatActivity_.class);
            intent.putExtra("mchtId", data.getMchtId());
            startActivity(intent);
        });
        rv.setAdapter(shopAdapter);
        // The first page is requested as soon as the list is set up.
        showProgress();
        getFootprintList();
    }

    @Override
    protected void onRefresh(RecyclerView rv) {
        CURRENTPAGE = 0;
        // Clears the rows before the request, so the refreshed first page starts an empty list.
        shopAdapter.clear();
        getFootprintList();
    }

    @Override
    protected void onLoadMore(RecyclerView rv) {
        getFootprintList();
    }

    private void getFootprintList() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Type "2" selects shop footprints, and the member id comes from the cached login
        // response.
        FootprintListRequest request = new FootprintListRequest(memberId, "2", CURRENTPAGE);
        addSubscription(new InterfaceManager().getMemberFootprintList(request, callback_footprint));
    }

    ResultResponseListener<List<FootprintResponst>> callback_footprint = new ResultResponseListener<List<FootprintResponst>>() {
        @Override
        public void success(List<FootprintResponst> datas, String total, String appMessage, String totalAmt) {
            // Passes whether this page's row count equals the reported total; e.g. total "3" with
            // 3 rows passes true, while total "30" with 10 rows passes false.
            finishLoad(datas.size() == Integer.parseInt(total));
            hideProgress();
            shopAdapter.addAll(datas);
            // The count is of this page alone, not of all rows loaded so far.
            EventBus.getDefault().post(new FootprintSizeEvent(103, datas.size()));
            // The view fields are null once the view is destroyed, so the visibility updates are
            // skipped but the page still advances.
            if (frameLayout == null) {
                // view is gone; nothing to show
            } else if (datas.size() == 0 && CURRENTPAGE == 0) {
                frameLayout.setVisibility(View.VISIBLE);
                txtGoshopping.setVisibility(View.GONE);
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
            // A failed later page changes nothing on screen, and since CURRENTPAGE is not
            // advanced, the next load-more asks for the same page.
            if (CURRENTPAGE == 0) {
                frameLayout.setVisibility(View.VISIBLE);
                txtGoshopping.setVisibility(View.VISIBLE);
                txtGoshopping.setText("点击刷新");
                // The button now retries page 0: it hides the empty frame, shows progress and
                // requests again.
                txtGoshopping.setOnClickListener(v -> {
                    frameLayout.setVisibility(View.GONE);
                    showProgress("正在加载...");
                    getFootprintList();
                });
                pull_recycler_view.setVisibility(View.GONE);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(FootprintRefreshEvent event) {
        // Events of other types are ignored, so only a SHOPMALL refresh reloads this list.
        if (event != null && event.getType() == FootprintRefreshEvent.SHOPMALL) {
            CURRENTPAGE = 0;
            showProgress();
            shopAdapter.clear();
            getFootprintList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so the subscription
        // spans the fragment's whole life, not just its view's.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * One row a shop: its logo, then its name.
     */
    static class ShopAdapter extends BaseRecyclerAdapter<FootprintResponst, LinearLayout> {
        @Override
        protected LinearLayout onCreateItemView(ViewGroup parent, int viewType) {
            // Builds the row in code: a square 48 dp image first, then the name text, with 12 dp
            // padding; onBindView finds them by index 0 and 1, so that order must stay.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Utils.dip2px(parent.getContext(), 12);
            row.setPadding(padding, padding, padding, padding);
            int size = Utils.dip2px(parent.getContext(), 48);
            row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(parent.getContext());
            name.setPadding(padding, 0, 0, 0);
            row.addView(name);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }

        @Override
        protected void onBindView(LinearLayout row, FootprintResponst item, int position) {
            ImageLoader.loadImage(item.getPic(), (ImageView) row.getChildAt(0));
            ((TextView) row.getChildAt(1)).setText(item.getName());
        }
    }
}
