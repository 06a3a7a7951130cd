/*
 * Shows one seckill product list in a RecyclerView with pull-to-refresh and paging driven by
 * scrolling. The list type comes from the "reqType" argument, and the "isLoadData" argument says
 * whether to load at once. initView runs once the views are bound: it builds the adapter, wires
 * the listeners, starts a one-second ticker for the adapter's clock and may make the first
 * request. Otherwise the first load waits for initFirstData. Every request goes through
 * getSingleNewEnjoyActivitySekList, which uses isLoadSuccess as an in-flight flag and isLoadAll as
 * an end-of-list flag. EventBus is registered in onCreate and unregistered in onDestroy;
 * stock-empty events are passed to the adapter.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.NewuserSeckillListAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.NewuserSeckillListListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.StockEmptyNotify;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.SingleNewEnjoyActivityListResponse;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.Tool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 特惠推荐-秒杀fra
 * */
public class NewUserSeckillChildFragment extends BaseFragment {

    /**
     * Filled by NewUserSeckillChildFragment_.onViewChanged and set to null in its onDestroyView,
     * so callbacks that arrive late check these fields for null.
     */
    SmartRefreshLayout rerefreshLayout;

    RecyclerView mAutoLoadRecycler;

    ClassicsHeader myheader;

    /**
     * Zero-based page index. It goes up by one before a load-more request and back down by one if
     * that request fails.
     */
    private int curturnPage=0;
    /**
     * Replaced by the page size the server sends in each success callback. It is parsed with
     * Integer.valueOf, so a value that is not a number would throw.
     */
    private String pageSize="10";
    /**
     * Holds the item count of the last page returned, not a page count. The scroll listener
     * compares it with pageSize to tell whether more pages remain.
     */
    private int totalPage = 0;
    /**
     * Passed as the first argument to every setData call. This class does not assign it anywhere
     * after its initializer.
     */
    private boolean topPostion = false;

    //重置判断值的滚动值
    private int scrollY = 0;
    //重置判断值 当前页是否数据加载完毕 避免连续加载
    private boolean isLoadSuccess = true;
    //请求类型标识
    private String reqType="";
    //判断是否加载全部
    private boolean isLoadAll=false;
    //是否加载数据标志
    private boolean isLoadData = false;
    private boolean isFirst=true;
    void initView(){
        Bundle bundle=getArguments();
        reqType=bundle.getString("reqType");
        isLoadData=bundle.getBoolean("isLoadData",false);
        // defaultView must come before initEvent, because the scroll listener reads
        // seckillListAdapter, which defaultView creates.
        defaultView();
        initEvent();
        mHandle.postDelayed(mRunnable,1000L);
        // An immediate load clears isFirst, so a later initFirstData call does not request the
        // first page again.
        if(isLoadData){
            getSingleNewEnjoyActivitySekList(false);
            isFirst=false;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so stock-empty events reach the fragment for its
        // whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Loads the first page only on the first call that finds isFirst still set. Later calls only
     * hide the progress indicator.
     */
    public void initFirstData(){
        hideProgress();
        if(isFirst){
            getSingleNewEnjoyActivitySekList(false);
            isFirst=false;
        }
    }
    private void initEvent(){
        myheader.setTextSizeTitle(14);
        rerefreshLayout.setEnableLoadMore(false);
        rerefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(5000) caps the header animation at five seconds. The request
                // callbacks call finishRefresh, which closes it sooner.
                refreshLayout.finishRefresh(5000);
                refreshData();
            }
        });
        mAutoLoadRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                int scroll=scrollY;
                int totalPageSize=Tool.getScreenHeight(getActivity());
                LinearLayoutManager lm=(LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItem=lm.findLastVisibleItemPosition();
                // && binds tighter than ||, so the !isLoadAll and isLoadSuccess checks apply only
                // to the end-of-list branch. Either branch also needs dy > 0, that is, scrolling
                // down. Example: with 10 rows, a last visible position of 5 satisfies 5 >= 10 - 5
                // and triggers the block.
                if (lastItem > 0 && (lastItem >= seckillListAdapter.getmList().size() - 5 || !recyclerView.canScrollVertically(1) && !isLoadAll&&isLoadSuccess) && dy > 0)
                {
                    if(mAutoLoadRecycler==null) return;
                    // A short last page ends paging without a request. Example: with pageSize
                    // "10", a page of 7 sets isLoadAll.
                    if(totalPage< Integer.valueOf(pageSize)){
                        isLoadAll=true;
                    }else{
                        if (isLoadSuccess&&!isLoadAll) {
                            getSingleNewEnjoyActivitySekList(true);
                        }
                    }
                }
            }
        });
    }
    //刷新数据
    public void refreshData(){
        // Clears both guards and goes back to page 0, so the guard at the top of the loader cannot
        // block a pull-to-refresh.
        isLoadAll=false;
        isLoadSuccess=true;
        curturnPage=0;
        getSingleNewEnjoyActivitySekList(false);
    }
    /**
     * 页面效果信息设置
     */
    private void defaultView(){
        ((SimpleItemAnimator) mAutoLoadRecycler.getItemAnimator()).setSupportsChangeAnimations(false);//解决页面刷新造成的闪屏现象
        // Zero change duration together with disabled change animations makes each per-second
        // clock update redraw rows in place.
        mAutoLoadRecycler.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        mAutoLoadRecycler.setLayoutManager(manager);
        mAutoLoadRecycler.setBackgroundColor(getResources().getColor(R.color.color_ff5050));
        // The adapter gets the click listener and reqType at creation, which is why reqType must
        // be read from the arguments first.
        seckillListAdapter=new NewuserSeckillListAdapter(seckillListListener,reqType);
        mAutoLoadRecycler.setAdapter(seckillListAdapter);
    }
    //列表加载数据
    private synchronized void getSingleNewEnjoyActivitySekList(final boolean isLoadMore){
        // A request already in flight, or a list already fully loaded, ends here. The refresh
        // header is still closed so it does not spin until its timeout.
        if(!isLoadSuccess||isLoadAll){
            finishRefresh();
            return;
        }
        // Only load-more moves to the next page; a refresh requests whatever curturnPage holds,
        // which refreshData sets to 0.
        if(isLoadMore){
            curturnPage++;
        }
        // Marks a request as in flight until one of the callbacks resets the flag.
        isLoadSuccess=false;
        showProgress();
        UserManager.getSingleNewEnjoyActivitySekList(pageSize, curturnPage, reqType,new ResponseResultExtendListener<List<SingleNewEnjoyActivityListResponse>>() {
            @Override
            public void success(List<SingleNewEnjoyActivityListResponse> listResult, String pageSize, String token, String code) {
                hideProgress();
                finishRefresh();
                // If the view was destroyed, the result is dropped before isLoadSuccess is reset,
                // so only refreshData reopens loading afterwards.
                if (mAutoLoadRecycler == null) return;
                isLoadSuccess = true;
                // Page 0 replaces the list, so the adapter's cache is cleared and its countdown
                // base is reset to the current elapsedRealtime.
                if (curturnPage == 0) {
                    if(seckillListAdapter!=null) {
                        seckillListAdapter.clearCach();
                    }
                    if (seckillListAdapter != null) {
                        seckillListAdapter.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                    }//每次获取数据恢复到最初始开始时间
                }
                NewUserSeckillChildFragment.this.pageSize=pageSize;
                totalPage=listResult.size();
                List<Object> dataList = new ArrayList<>();
                dataList.addAll(listResult);
                // A page shorter than the server page size ends paging. Example with size 10: 0
                // items on page 0 adds the empty-page row, and 4 items add a NomoreData row. The
                // second check compares with the literal 10, so with a size of 20, a page of 15
                // sets isLoadAll but adds no NomoreData row.
                if(listResult.size()<Integer.valueOf(NewUserSeckillChildFragment.this.pageSize)){
                    if(curturnPage==0&&dataList.size()==0){//空页面
                        dataList.add(EmptyPage.getEmptyInstance());
                    }else if(listResult.size()<10){
                        dataList.add(new NomoreData());
                    }
                    isLoadAll=true;
                }
                if(seckillListAdapter!=null) {
                    seckillListAdapter.setData(topPostion, dataList);
                }
                hideProgress();
            }
            @Override
            public void fialed(String code, String msg) {
                finishRefresh();
                hideProgress();
                isLoadSuccess=true;
                // Rolling the page back makes the next load-more ask for the same page again.
                if(isLoadMore){
                    curturnPage--;
                }
                if(mAutoLoadRecycler!=null&&seckillListAdapter!=null) {
                    // The error placeholder replaces the list only when nothing has been shown
                    // yet. A failed load-more keeps the rows already listed.
                    if(curturnPage==0&&seckillListAdapter.getmList().size()==0){
                        seckillListAdapter.clearCach();
                        List<Object> dataList = new ArrayList<>();
                        dataList.add(EmptyPage.getEroorInstance());
                        seckillListAdapter.setData(topPostion, dataList);
                    }
                }
            }
        });
    }

    public void finishRefresh(){
        // Null-safe, because callbacks may arrive after onDestroyView has cleared the layout.
        if(rerefreshLayout==null) return;
        rerefreshLayout.finishRefresh();
    }
    /**
     * 秒杀列表适配器
     */
    private NewuserSeckillListAdapter seckillListAdapter;

    /**
     * 列表点击事件
     */
    NewuserSeckillListListener seckillListListener = new NewuserSeckillListListener() {
        @Override
        public void setOnTopimgClickListener(BundlePictureResponse response) {
            IntentMethod intentMethod=new IntentMethod();
            // The banner's link type and value are handed to IntentMethod. getActivity is cast to
            // BaseActivity, so the host activity must be one.
            intentMethod.intentResourceBannerMethod((BaseActivity)getActivity(),response.getLinkType(),response.getLinkValue());
        }

        @Override
        public void setOnItemClickListener(SingleNewEnjoyActivityListResponse sekSingleProductVO) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            // The product id travels under the key "propValId", with an empty activityAreaId and
            // the product type as a string.
            intent.putExtra("propValId", sekSingleProductVO.getProductId());
            intent.putExtra("activityAreaId", "");
            intent.putExtra("productType", String.valueOf(sekSingleProductVO.getType()));
            startActivity(intent);
        }

        @Override
        public void refreshCurturnData() {
            // A NewUserSeckillFragment parent is refreshed as well, and then this list reloads
            // from page 0.
            if(getParentFragment()!=null&&getParentFragment() instanceof NewUserSeckillFragment){
                ((NewUserSeckillFragment)getParentFragment()).refresh();
            }
            refreshData();
        }
    };

    /**
     * 定时刷新适配器里面的时间定时器
     */
    Handler mHandle = new Handler();
    /**
     * Each tick advances the adapter's clock and schedules the next tick one second later. The
     * chain stops only when onDestroy removes the pending callbacks.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (seckillListAdapter != null) {
                seckillListAdapter.setCurturnTimePlu();
            }
            if (mHandle != null) {
                mHandle.postDelayed(mRunnable, 1000L);
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //设置是否允许刷新
    public void setFreshEnable(boolean enable){
        if(rerefreshLayout==null) return;
        // Disabling first ends any refresh in progress, so the header is not left stuck open.
        if(enable){
            rerefreshLayout.setEnableRefresh(true);
        }else{
            rerefreshLayout.finishRefresh();
            rerefreshLayout.setEnableRefresh(false);
        }
    }

    @Subscribe
    public void refreshEmptyStockListener(StockEmptyNotify emptyNotify){
        // Only events whose fromPage is "ProductdetailsFragment" are handled. The adapter updates
        // the row for the given productId.
        if(emptyNotify.fromPage.equals("ProductdetailsFragment")){//商品详情中无货通知事件
            if(seckillListAdapter!=null) {
                seckillListAdapter.emptyStockRefresh(emptyNotify.productId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(seckillListAdapter!=null) {
            seckillListAdapter.setCurrentTimeFromSystemClock(-1);
        }
        if (mHandle != null) {
            // Removing every pending callback stops the self-rescheduling ticker.
            mHandle.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
}
