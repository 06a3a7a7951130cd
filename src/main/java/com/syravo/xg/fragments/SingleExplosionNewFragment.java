/*
 * Shows one tab page per catalog, each a SingleExplosionListFragment, and refreshes the visible
 * page every second. Once views are bound, afterView sets up the nav bar and starts the 1-second
 * timer, wires the back button, then requests catalogs through UserManager.getFourCategories. A
 * non-empty result builds the pages and tabs in initTabLayout; an empty result or a failure shows
 * the empty view, which can offer a retry. The handler and runnable share comFragmentAdapter and
 * mViewPager with the tab setup, and the timer is stopped in onDestroy. The two getters report the
 * previous page view for statistics.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.track.StatisticalDataParentGetFromValue;
import com.syravo.xg.R;
import com.syravo.xg.activities.HuaweiReceiveActivity;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.OppoReceiveActivity;
import com.syravo.xg.activities.SingleExplosionNewActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.models.responses.CatalogResponse;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SingleExplosionNewFragment extends BaseFragment implements StatisticalDataParentGetFromValue {

    NavBar2 mNavbar;
    SlidingTabLayout mSlidingTabLayout;
    NoScrollViewPager mViewPager;
    ViewStub stubEmpty;
    View emptyView;

    TextView txtGohome;

    private List<CatalogResponse> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ComFragmentAdapter comFragmentAdapter;

    /**
     * Both getters fill this from the SDK's last page view on first use, so they describe the same
     * previous page.
     */
    private PageViewBean fromPV;

    @Override
    public String getFromPvId() {
        // If the SDK has no last page view, fromPV stays null and the next call asks again;
        // meanwhile the getter returns an empty string.
        if (fromPV == null) {
            fromPV = StatisticalDataAPI.sharedInstance().getLastPV();
        }
        return fromPV != null ? fromPV.getPv_id() : "";
    }

    @Override
    public String getFromPageType() {
        if (fromPV == null) {
            fromPV = StatisticalDataAPI.sharedInstance().getLastPV();
        }
        return fromPV != null ? fromPV.getPage_type() : "";
    }

    /**
     * initView starts the timer before the catalog request finishes. The runnable copes with this
     * by rescheduling itself while comFragmentAdapter is still null.
     */
    void afterView() {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mNavbar.setMiddleTitle(getResources().getString(R.string.app_dpbk));
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        // This limit lasts only until initTabLayout creates the adapter and replaces it with the
        // page count.
        mViewPager.setOffscreenPageLimit(4);
        // Removing any pending post first means a repeated afterView, for example when the view is
        // recreated, does not start a second 1-second chain.
        if (handler != null) {
            handler.removeCallbacks(runnable);//先清除之前的
        }
        handler.postDelayed(runnable, 1000);//开启定时操作

    }


    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                //返回
                finishActivity();
            }
        });
    }

    /**
     * For the three push receiver activities and SingleExplosionNewActivity the branches are empty
     * and fall through to finishing the whole host activity. Any other host only removes this
     * fragment through finishFragment.
     */
    void finishActivity() {
        //判断是哪种情况调起来的，
        if (getActivity() instanceof JupshReceiveActivity) {
            //由极光推送发起

        } else if (getActivity() instanceof HuaweiReceiveActivity) {
            //由华为发起

        } else if (getActivity() instanceof OppoReceiveActivity) {
            //由OPPO发起

        } else if (getActivity() instanceof SingleExplosionNewActivity) {
            //由独立页面承载
        } else {
            finishFragment();
            return;
        }
        getActivity().finish();

    }

    private void initData() {
        //获取分类
        getcataLog();
    }


    void getcataLog() {
        UserManager.getFourCategories(new ResponseResultExtendListener<List<CatalogResponse>>() {
            @Override
            public void success(List<CatalogResponse> catalogResponses, String resultCode, String resultMsg, String jsonString) {

                // Progress is hidden on both success and failure, which pairs with the
                // showProgress call made by the retry button.
                hideProgress();
                if (catalogResponses.size() > 0) {
                    hideEmptyView();
                    tabList.addAll(catalogResponses);
                    initTabLayout();
                    return;
                }
                else {
                    //没数据就显示空界面
                    showEmptyView(false);
                }
            }

            @Override
            public void fialed(String errorCode, String errorMsg) {
                hideProgress();
                showEmptyView(true);
            }
        });
    }


    /**
     * Each catalog gets a page whose arguments hold adCatalog, adCataId and loadDataFirst, which
     * is true only for index 0. With three catalogs the flags are true, false, false. These
     * arguments replace the bundle set by build().
     */
    private void initTabLayout() {
        for (int i = 0; i < tabList.size(); i++) {
            CatalogResponse mCatalogResponse = tabList.get(i);
            //开始遍历
            SingleExplosionListFragment mSingleExpListFragment = SingleExplosionListFragment_
                    .builder()
                    .build();
            Bundle bundle = new Bundle();
            bundle.putString("adCatalog", mCatalogResponse.getAdCatalog());
            bundle.putString("adCataId", mCatalogResponse.getId());
            if(i==0){
                bundle.putBoolean("loadDataFirst",true);
            }else {
                bundle.putBoolean("loadDataFirst",false);
            }
            mSingleExpListFragment.setArguments(bundle);
            fragmentList.add(mSingleExpListFragment);
        }

        // The adapter is created only once. Setting the offscreen limit to the page count keeps
        // every page alive; with 5 catalogs the limit is 5.
        if (comFragmentAdapter == null) {
            comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);
            mViewPager.setAdapter(comFragmentAdapter);
            mViewPager.setOffscreenPageLimit(fragmentList.size());
        }
        mSlidingTabLayout.setupWithViewPager(mViewPager);
        mSlidingTabLayout.setLastTabVisible(false);
        mSlidingTabLayout.setTabVisibleCount(6);
        mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30), Utils.dip2px(getActivity(), 4));
        // Tab i gets the name of catalog i, which matches because fragments were added to
        // fragmentList in tabList order.
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(tabList.get(i).getName()));
            }
        }


        mSlidingTabLayout.setRealTablayoutWidth();
        // Only scroll progress is used, to move the custom indicator in step with the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滑动时同步更新SlidingTabLayout指示器的位置
                mSlidingTabLayout.redrawIndicator(position,positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private View createTabView(String title) {
        // Inflating with a null parent returns the tab's root view unattached, ready to be set as
        // a custom view.
        View v = getActivity().getLayoutInflater().inflate(R.layout.singleexploe_tab, null);
        TextView textView = v.findViewById(R.id.tvTabView);
        textView.setText(title);
        return v;
    }

    Handler handler=new Handler();
    /**
     * Every run reschedules itself 1000 ms later, so the loop continues until onDestroy removes
     * it.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            //每秒刷新当前页的列表

            int currrentRefreshIndex= mViewPager.getCurrentItem();
            if(comFragmentAdapter==null){
                handler.postDelayed(this, 1000);//开启定时操作
                return;
            }
            // The cast relies on initTabLayout putting only SingleExplosionListFragment pages into
            // the adapter.
            SingleExplosionListFragment mSingleExplosionListFragment= ((SingleExplosionListFragment) comFragmentAdapter.getItem(currrentRefreshIndex));
            mSingleExplosionListFragment.refreshData();

            handler.postDelayed(this, 1000); //间隔时间
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable ends the self-posting chain started in initView.
        handler.removeCallbacks(runnable);
    }

    /**
     * Nothing happens until stubEmpty is bound. The first call inflates the stub, which a ViewStub
     * allows only once, and caches emptyView and txtGohome; later calls only toggle visibility.
     * isShow controls whether the refresh button is visible.
     */
    private void showEmptyView(boolean isShow){
        if(stubEmpty==null){
            return;
        }
        if(emptyView!=null){
            if(isShow){
                txtGohome.setVisibility(View.VISIBLE);
            }else {
                txtGohome.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
            return ;
        }
        emptyView = stubEmpty.inflate();
        ImageView emptyImageView = emptyView.findViewById(R.id.imageView50);
        TextView textView191 =  emptyView.findViewById(R.id.textView191);
        txtGohome =  emptyView.findViewById(R.id.txtGoshopping);
        emptyImageView.setImageResource(R.drawable.bg_shopempty);
        textView191.setText("暂无数据");
        if(isShow){
            txtGohome.setVisibility(View.VISIBLE);
        }else {
            txtGohome.setVisibility(View.GONE);
        }
        txtGohome.setText("点击刷新");
        // A retry shows progress and repeats the catalog request, whose callback hides the
        // progress again.
        txtGohome.setOnClickListener(v -> {
            showProgress("正在加载...");
            getcataLog();
        });
    }


    /**
     * If the empty view was never inflated, there is nothing to hide.
     */
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
