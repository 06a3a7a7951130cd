/*
 * Shows one brand group's flash-sale products in a pull-to-refresh, load-more list, fetched page
 * by page through UserManager.getBrandGroupProductList. afterView reads the group id from the
 * arguments, sets up the views and listeners, loads page 0 and schedules a one-second timer. Each
 * successful response tags every product with the round state (not started, running, ended). On
 * page 0 it also stores the response, sets the title and puts the poster and countdown text ahead
 * of the products. Each timer tick advances the stored server time by a second and rewrites the
 * countdown row at position 1. When the remaining time hits zero in the matching state, the tick
 * flips the product flags in the adapter. The refresh listener and the response callback share
 * curturnPage, totalPage and pageSize to decide whether another page can be loaded.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.adapters.BrandGroupListAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.SeckillListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.SeckillListMode;
import com.syravo.xg.network.models.responses.BrandGroupProductListResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;

import java.util.ArrayList;
import java.util.List;

public class BrandGroupFragment extends BaseStatisticalFragment {

    private String brandGroupId = "";
    NavBar2 mNavbar;
    View includeRefresh;
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    ViewStub emptyViewStub;
    TextView noMoreItem;

    private BrandGroupListAdapter adapterBrand;

    private int curturnPage = 0;      //初始化当前页，等于0的时候是做刷新使用，大于0是正常情况下的加载更多使用
    private int totalPage = 10; //上一次返回的商品数
    private int pageSize = 10;  //每页数据数
    /**
     * True only when page 0 put a countdown text at list index 1; the timer rewrites that row only
     * while this holds.
     */
    private boolean hasLastTime =false;
    /**
     * Seconds left in the current round, recomputed by setSecodTime from the response's
     * millisecond value.
     */
    private long recLen = 0;

    /**
     * Scratch list rebuilt on every response and handed to the adapter; it holds only the latest
     * page's rows, plus the poster and countdown on page 0.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Number of header rows before the products: 0 with no poster, 1 with a poster, 2 with poster
     * and countdown; passed to the adapter so it can offset product positions.
     */
    private int TopSize = 0;
    private View emptyView;
    /**
     * Response from the last page-0 load; the timer and setSecodTime read its time fields and do
     * nothing while it is null.
     */
    private BrandGroupProductListResponse resultData;
    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    protected String getColumnType() {
        return null;
    }

    @Override
    protected String getValueId() {
        // Reads the same BRANDGROUPID argument as afterView, so the fragment must be created with
        // arguments or this throws.
        return getArguments().getString("BRANDGROUPID");
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getPageType() {
        return StatisticalConstants.PAGE_TYPE_SECKILL_BRAND_GROUP;
    }

    /**
     * Runs once the view fields are bound, since initView and initEvent use them; the first timer
     * tick comes one second after the first load is requested.
     */
    void afterView() {
        brandGroupId = getArguments().getString("BRANDGROUPID");
        initView();
        initEvent();
        refreshData();
        handler.postDelayed(runnable, 1000);
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finishFragment();
            }
        });
        // Pull-to-refresh empties the adapter and restarts at page 0, so the next response
        // rebuilds the header rows.
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                clearData();
                curturnPage = 0;
                refreshData();
            }

            @Override
            public void setScrollY(float scrollY) {

            }

            @Override
            public void onLoadMoreBegin() {
                // The view field is nulled when the view is destroyed, so a late callback stops
                // here.
                if (mAutoLoadRecycler == null) return;
                // totalPage holds how many products the last response returned, and a short page
                // means the end. E.g. pageSize 10 with 7 products last time: show the no-more
                // label and mark load-all; with 10 products: request the next page.
                if (totalPage < Integer.valueOf(pageSize)) {

                    noMoreItem.setVisibility(View.VISIBLE);
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    // The page is advanced before the request; fialed steps it back if the request
                    // fails.
                    curturnPage++;
                    refreshData();
                    noMoreItem.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        includeRefresh.setBackground(getResources().getDrawable(R.drawable.shape_secondkill_background));
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mAutoLoadRecycler.setBackgroundResouce(R.drawable.shape_secondkill_background);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterBrand = new BrandGroupListAdapter(adapterClickListener);
        mAutoLoadRecycler.setAdapter(adapterBrand);

        ((SimpleItemAnimator) mAutoLoadRecycler.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and their duration zero so the per-second replacement of the
        // countdown row redraws without an animation.
        mAutoLoadRecycler.getRecycleView().getItemAnimator().setChangeDuration(0);
    }

    private void refreshData() {

        // Loads page curturnPage of the group; the callback both fills the list and updates paging
        // state, and page 0 also rebuilds the header.
        UserManager.getBrandGroupProductList(curturnPage, brandGroupId, new ResponseResultExtendListener<BrandGroupProductListResponse>() {
            @Override
            public void success(BrandGroupProductListResponse resultData, String arg1, String arg2, String arg3) {

                // arg1 carries the page size and is parsed on every response; a non-numeric value
                // throws NumberFormatException here.
                pageSize = Integer.valueOf(arg1);
                totalPage = resultData.getProductInfoList().size();
                // Cleared before the view check so mList never carries rows from an earlier page
                // into this one.
                mList.clear();
                if (mAutoLoadRecycler == null ) {
                    return;
                }
                // Same test as onLoadMoreBegin: a full page keeps the no-more label hidden, a
                // short one shows it.
                if (resultData.getProductInfoList().size() >= Integer.valueOf(arg1)) {
                    noMoreItem.setVisibility(View.GONE);
                } else {
                    noMoreItem.setVisibility(View.VISIBLE);
                }
                String[] tabDesArray = {"即将开抢","已开抢","已结束"};
                String temp = "";
                // The round type indexes the labels: 0, 1 and 2 pick the three texts in order; any
                // other value leaves temp empty.
                int lastTime = resultData.getLastTime().getType();
                for (int i = 0; i < tabDesArray.length; i++) {
                    if (i == lastTime) temp = tabDesArray[i];
                }
                //商品信息放入列表中
                //海报图只在第一页加入列表首位
                //倒计时文本放在列表第二位，样式与商品项不同
                for (int i = 0; i < resultData.getProductInfoList().size(); i++) {
                    SeckillListMode seckillData = resultData.getProductInfoList().get(i);
                    // Each product gets the flags for the round state so the adapter can draw it;
                    // an unknown type leaves the flags as received.
                    if (lastTime == NOTSATRT) {
                        seckillData.setStarting(false);
                        seckillData.setFinish(false);
                    } else if (lastTime == STAT) {
                        seckillData.setStarting(true);
                        seckillData.setFinish(false);
                    } else if (lastTime == END) {
                        seckillData.setStarting(false);
                        seckillData.setFinish(true);
                    }
                }
                // The stored response, header rows, title and empty view are handled only for the
                // first page.
                if (curturnPage == 0){
                    BrandGroupFragment.this.resultData = resultData;
                    hasLastTime = false;
                    TopSize = 0;
                    mNavbar.setMiddleTitle(resultData.getBrandGroupName());
                    String secodTime = setSecodTime();
                    if (!TextUtils.isEmpty(resultData.getPsoterPic())){
                        mList.add(0,resultData.getPsoterPic());
                        TopSize = 1;
                    }
                    // The adapter draws a text at index 0 as the poster, so the countdown shows
                    // only behind a poster.
                    if (TopSize == 1 && !TextUtils.isEmpty(secodTime)){
                        mList.add(1,secodTime);
                        hasLastTime = true;
                        TopSize = 2;
                    }
                    // An empty first page shows the empty view in place of the list.
                    if (totalPage == 0){
                        showEmptyView();
                    }else {
                        hideEmptyView();
                    }
                }
                // For page 0 the products follow the header rows; later pages pass only the new
                // products to adapterBrand.addAll, and the adapter is cleared only on
                // pull-to-refresh.
                mList.addAll(resultData.getProductInfoList());
                adapterBrand.addAll(mList);
                adapterBrand.setTopSize(TopSize);
                adapterBrand.setTabDes(temp);
                mAutoLoadRecycler.refreshCompleted();
            }

            @Override
            public void fialed(String arg1, String arg2) {
                // Undo the increment made in onLoadMoreBegin so the same page is requested on the
                // next load-more.
                if (curturnPage > 0) curturnPage--;
                if (mAutoLoadRecycler != null){
                    mAutoLoadRecycler.refreshCompleted();
                }
            }
        });
    }



    /**
     * Only item clicks act: they open the product detail screen with the product id and its type
     * as a string; the other callbacks are empty.
     */
    SeckillListener adapterClickListener = new SeckillListener() {
        @Override
        public void refreshCurPageData() {

        }

        @Override
        public void setITemClickBrandGroupListener(String itemId) {

        }

        @Override
        public void setItemClickListener(SeckillListMode itemBean) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", itemBean.getProductId());
            intent.putExtra("activityAreaId", "");
            intent.putExtra("productType", String.valueOf(itemBean.getType()));
            getActivity().startActivity(intent);
        }
        @Override
        public void tabClickListener(int position) {

        }
        @Override
        public void bundleClickListener(AdBrandListModel adBrandListBean) {

        }
    };



    /**
     * Created with the fragment and used as a one-second repeating timer; onDestroy removes the
     * pending tick.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Nothing to count down until page 0 has stored a response; such a tick ends without
            // scheduling another.
            if (resultData == null){
                return;
            }
            // Server time is kept as a string in the response, so each tick parses it, adds 1000
            // ms and stores it back.
            long currentTime = Long.valueOf(resultData.getCurrentTime());
            currentTime = currentTime + 1000;
            resultData.setCurrentTime(String.valueOf(currentTime));
            String secodTime = setSecodTime();
            // Position 1 is the countdown row only when hasLastTime is set, with the poster at 0.
            if (hasLastTime && adapterBrand.getItemCount() > 0) adapterBrand.replaceWith(secodTime, 1);
            // handler自带方法实现定时器
            handler.postDelayed(this, 1000);
        }
    };


    /**
     * Builds the countdown text from the stored response and, as a side effect, flips product
     * flags when no time is left. E.g. getRecLen() of 3725000 ms gives recLen 3725 s, which
     * Utils.secToTimeNoday formats. An unknown type returns an empty string, which page 0 treats
     * as no countdown row.
     */
    String setSecodTime() {
        if (resultData == null) return "";
        String secodTime = "";
        recLen = resultData.getLastTime().getRecLen() / 1000;
        int type = resultData.getLastTime().getType();

        switch (type) {
            case NOTSATRT:
                secodTime = "—" + "离本场开始仅剩：" + Utils.secToTimeNoday((int) recLen) + "—";
                // A zero wait means the round has begun, so every product in the adapter is
                // switched to started.
                if (recLen == 0) {
                    setStartingAdapter();
                }
                break;
            case STAT:
                secodTime = "—" + "离本场结束仅剩：" + Utils.secToTimeNoday((int) recLen) + "—";
                break;
            case END:
                // With zero left every product is marked finished; the text is the same either
                // way.
                if (recLen == 0) setFinishAdapter();
                secodTime = "—本场已结束—";
                break;
        }
        return secodTime;
    }
    /**
     * The stub inflates only on first use, and later calls just show the inflated view; the list
     * is hidden only on that first call, and hideEmptyView makes it visible again.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (mAutoLoadRecycler != null) {
                mAutoLoadRecycler.setVisibility(View.INVISIBLE);
            }
            emptyView = emptyViewStub.inflate();
            TextView btn = emptyView.findViewById(R.id.txtGoshopping);
            btn.setVisibility(View.VISIBLE);
            // The button requests the current page again.
            btn.setOnClickListener(v -> {
                refreshData();
            });
        }
    }
    private void hideEmptyView() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    private void clearData() {
        adapterBrand.clear();
    }

    /**
     * Walks every adapter item, skipping the poster and countdown strings, then redraws the whole
     * list.
     */
    public void setStartingAdapter() {
        for (int i = 0; i < adapterBrand.getItemCount(); i++) {

            Object object = adapterBrand.get(i);
            if (object instanceof SeckillListMode) {
                SeckillListMode keBean = (SeckillListMode) object;
                keBean.setStarting(true);
                keBean.setFinish(false);
            }
        }
        adapterBrand.notifyDataSetChanged();
    }

    public void setFinishAdapter() {
        for (int i = 0; i < adapterBrand.getItemCount(); i++) {

            Object object = adapterBrand.get(i);
            if (object instanceof SeckillListMode) {
                SeckillListMode keBean = (SeckillListMode) object;
                keBean.setStarting(false);
                keBean.setFinish(true);
            }
        }
        adapterBrand.notifyDataSetChanged();
    }



    /**
     * Round types read from the response's last-time type, also used as indexes into the label
     * array in the success callback.
     */
    private static final int NOTSATRT = 0; //未开始
    private static final int STAT = 1;       //已开始
    private static final int END = 2;        //已结束

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the timer stops once the fragment is destroyed.
        handler.removeCallbacks(runnable);
    }


}
