/*
 * Shows the member's footprint list of activities as a paged, pull-to-refresh list. CURTURNPAGE is
 * the page counter shared by every load. getFootprintList requests the current page, the success
 * callback converts each response into a RemindSaleModel, appends it to the adapter and advances
 * the counter, and both refresh paths reset the counter and clear the adapter first. The view
 * fields are assigned from outside before afterView runs, and a null frameLayout tells the
 * callbacks that the view is gone. Item taps open a web page, a fragment or an activity depending
 * on source and area type.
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
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.NewUserShareActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.RemindSaleAdapter;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BasePullRecyclerFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.FootprintRefreshEvent;
import com.syravo.xg.interfaces.FootprintSizeEvent;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.RemindSaleModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.FootprintListRequest;
import com.syravo.xg.network.models.responses.FootprintResponst;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的-我的足迹，显示活动
 */
public class FootprintActiviteFragment extends BasePullRecyclerFragment {
    /**
     * Starts at 0 and goes up by one after every successful response; a value of 0 also marks the
     * first page, which decides whether the empty view is shown.
     */
    private int CURTURNPAGE=0;
    /**
     * These view fields are not set in this class and must be assigned before afterView or any
     * callback touches them.
     */
    ImageView imgEmpty;
    TextView txtEmpty;
    FrameLayout frameLayout;
    PullRecyclerView pull_recycler_view;
    SwipeMenuRecyclerView mRecycleView;
    TextView txtGoshopping;
    private RemindSaleAdapter mTrailerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate and unregisters in onDestroy, so refreshList receives
        // events for the whole fragment lifetime, including while no view exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Sets the placeholder for an empty list, then shows progress and requests the page held in
     * CURTURNPAGE, normally 0.
     */
    void afterView() {
        imgEmpty.setImageResource(R.drawable.icon_empty_footprint);
        txtEmpty.setText("竟然一个脚印都没有留下～");
        showProgress();
        getFootprintList();
    }
    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTrailerAdapter = new RemindSaleAdapter(adapterClickListener);
        pullRecyclerView.setAdapter(mTrailerAdapter);
        mTrailerAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RemindSaleModel>() {
            @Override
            public void onItemClick(View view, RemindSaleModel data, int position) {
                //点击活动item 前往的地方
                if (data.getSource()==1){//source 来源 1：活动 2：商品
                    // Types "1" and "2" both open the web page, and the user id is appended to the
                    // area URL with no separator.
                    if ("1".equals(data.getActivityAreaType())||"2".equals(data.getActivityAreaType())){
                        //1活动专区 2Web 3抽奖 4粉丝专区 5拼团专区 6爆款T1 7新人清单
                        String params=UserSpreManager.getInstance().getUserId();
                        Intent mIntent= new Intent(getActivity(), WebActivity_.class);
                        mIntent.putExtra("activityAreaId",""+data.getActivityAreaId());
                        mIntent.putExtra("show_share","1");
                        mIntent.putExtra("ActionbarTitle","");
                        mIntent.putExtra("URL",data.getAreaUrl()+params);
                        startActivity(mIntent);
                    }else if ("6".equals(data.getActivityAreaType())){
                        // Only types "1", "2", "6" and "7" lead anywhere, so any other area type,
                        // or a source other than 1 or 2, ignores the tap.
                        showFragment(getActivity(),  SingleExplosionNewFragment_.builder().build());
                    }
                    else if ("7".equals(data.getActivityAreaType())){
                        Intent intent=new Intent(getActivity(),NewUserShareActivity_.class);
                        startActivity(intent);
                    }
                }else if (data.getSource()==2) {
                    // A product footprint opens the trailer item screen, passing the product name
                    // as activityName and the activity id converted to text.
                    TrailerItemNewFragment trailerItemFragment= TrailerItemNewFragment_.builder().build();
                    Bundle bd=new Bundle();
                    bd.putString("activityName", data.getProductName());
                    bd.putString("activityId", data.getActivityId()+"");
                    trailerItemFragment.setArguments(bd);
                    showFragment(getActivity(),  trailerItemFragment);
                }
            }
        });
    }
    /**
     * Only the item callback does anything; it opens the merchant page with the item's merchant
     * id.
     */
    AdapterClickListener adapterClickListener=new AdapterClickListener<RemindSaleModel>() {
        @Override
        public void setOnViewClickListener(RemindSaleModel data) {

        }

        @Override
        public void setOnItemClickListener(int position, RemindSaleModel data) {
            Intent intent=new Intent(getActivity(),MechatActivity_.class);
            intent.putExtra("mchtId",data.getMchtId());
            startActivity(intent);
        }
    };
    private void getFootprintList(){
        String memeberId=UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Each call requests CURTURNPAGE as it stands, so the page fetched depends on whether a
        // refresh has reset the counter or successes have advanced it.
        FootprintListRequest requst=new FootprintListRequest(memeberId,"3",CURTURNPAGE);
        addSubscription(new InterfaceManager().getMemberFootprintList(requst, callback_footprint));
    }
    ResultResponseListener<List<FootprintResponst>> callback_footprint=new ResultResponseListener<List<FootprintResponst>>() {
        @Override
        public void success(List<FootprintResponst> content, String msg, String code, String params) {
            // msg must be a numeric string, or parseInt throws before the list is updated. For
            // example, with msg "10", 10 items give finishLoad(true) and 7 items give
            // finishLoad(false).
            if (content.size()==Integer.parseInt(msg))
                finishLoad(true);
            else
                finishLoad(false);
            hideProgress();
            // Only these fields are copied from each response, and fromPage is always "1".
            List<RemindSaleModel> model = new ArrayList<>();
            for (int i = 0; i < content.size(); i++) {
                FootprintResponst item = content.get(i);
                RemindSaleModel itemModel=new RemindSaleModel();
                itemModel.setActivityId(item.getActivityId());
                itemModel.setActivityAreaId(item.getActivityAreaId());
                itemModel.setActivityName(item.getActivityName());
                itemModel.setActivityTime(item.getActivityTime());
                itemModel.setBenefitPoint(item.getBenefitPoint());
                itemModel.setEntryPic(item.getEntryPic());
                itemModel.setSource(item.getSource());
                itemModel.setProductList(item.getProductList());
                itemModel.setFromPage("1");
                model.add(itemModel);
            }
            mTrailerAdapter.addAll(model);
            EventBus.getDefault().post(new FootprintSizeEvent(102,content.size()));
            // With the view destroyed, the counter still advances so the next load asks for the
            // following page, but no view is touched.
            if (frameLayout==null){
                CURTURNPAGE++;
                return;
            }
            // The empty view appears only when the very first page is empty; an empty later page
            // leaves the existing list visible.
            if (content.size()==0&&CURTURNPAGE==0){
                showEmpty(false);
                pull_recycler_view.setVisibility(View.GONE);
            }else {
                frameLayout.setVisibility(View.GONE);
                pull_recycler_view.setVisibility(View.VISIBLE);
            }
            CURTURNPAGE++;
        }

        @Override
        public void fialed(String code, String msg, boolean isNetError) {
            if (frameLayout==null){//加这个是为了判断界面是否销毁了，不判断的话会引起loading还未结束界面销毁导致控件为空
                return;
            }
            hideProgress();
            if (CURTURNPAGE==0){//防止出现重叠的提示
                showEmpty(false);
                // On a first-page failure the list is hidden behind the empty view. A later page
                // keeps the already loaded list visible.
                pull_recycler_view.setVisibility(View.GONE);
            }
        }
    };
    /**
     * 显示空界面
     */
    public void showEmpty(boolean showRefresh){
        // Every call in this class passes false. With true, a retry button reloads the current
        // page without resetting the counter.
        frameLayout.setVisibility(View.VISIBLE);
        if (showRefresh){
            txtGoshopping.setVisibility(View.VISIBLE);
            txtGoshopping.setText("点击刷新");
            txtGoshopping.setOnClickListener(view -> {
            frameLayout.setVisibility(View.GONE);
            showProgress("正在加载...");
            getFootprintList();
            });
        }else {
            txtGoshopping.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        // Resetting the counter and clearing the adapter before loading makes page 0 replace the
        // list rather than append to it.
        CURTURNPAGE=0;
        mTrailerAdapter.clear();
        getFootprintList();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        // Uses the counter as advanced by the last success, so a failed load retries the same
        // page.
        getFootprintList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(FootprintRefreshEvent event) {
        if (event == null) {
            return;
        }
        // Only the ACTIVITE type triggers a reload; unlike a pull refresh, this one also shows the
        // progress indicator.
        if (event.getType() == FootprintRefreshEvent.ACTIVITE) {
            CURTURNPAGE=0;
            mTrailerAdapter.clear();
            showProgress();
            getFootprintList();
        }
    }
}
