/*
 * Screen with two swipeable tabs, each a DetailRecordFragment_ that receives reqType "1" or "2" in
 * its arguments: the first tab is balance details and the second is withdrawal records. After the
 * views are injected, initView makes the status bar transparent and calls initTabLayout.
 * initTabLayout builds the fragments, binds the pager to the tab strip, swaps in custom tab views,
 * and colors the selected title red and the others grey as tabs change. The back icon finishes the
 * activity.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.memberShareProfit.DetailRecordFragment_;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_detail_record)
public class DetailRecordActivity extends BaseActivity{

    @ViewById
    HomeTaobaokeSlidingTabLayout mTabLayoutStatic;
    @ViewById
    NoScrollViewPager viewPager;
    /**
     * fragmentList and tabNames run in parallel: index i is both the page and the title of tab i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    private ComFragmentAdapter comFragmentAdapter;

    @AfterViews
    public void initView(){


        // Above KitKat the translucent-status flag is cleared and content is laid out under the
        // status bar, which is made transparent from Lollipop on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);

        initTabLayout();

    }

    /**
     * 初始化tablayout监听
     */
    public void initTabLayout(){

        viewPager.setNoScroll(false);

        mTabLayoutStatic.setTabMode(TabLayout.MODE_FIXED);
        mTabLayoutStatic.setTabVisibleCount(2);
        mTabLayoutStatic.setLastTabVisible(false);
        mTabLayoutStatic.setPaddingRightz(45);

        mTabLayoutStatic.setmScreenWidth(Utils.dip2px(getActivity(),200));

        tabNames.add("余额明细");
        tabNames.add("提现记录");

        // i runs from 1 to 2, so the first page gets reqType "1" and the second "2", in the same
        // order as tabNames above.
        for (int i=1;i<=2;i++){
            BaseFragment baseFragment= DetailRecordFragment_.builder().build();

            Bundle bundle = new Bundle();
            bundle.putString("reqType", i + "");
            baseFragment.setArguments(bundle);

            fragmentList.add(baseFragment);
        }

        // The adapter is created only on the first call; later calls hand the list to the existing
        // adapter instead of creating a new one.
        if(null==comFragmentAdapter){
            comFragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(comFragmentAdapter);
        }else{
            comFragmentAdapter.removeAllFragment(fragmentList);
        }

        // The limit equals the page count (2), so both fragments stay alive while the other tab is
        // shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        mTabLayoutStatic.setupWithViewPager(viewPager);
        mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(getActivity(),63), Utils.dip2px(getActivity(),2));

        // Custom views are set after setupWithViewPager because that call creates the tabs from
        // the adapter; tabNames.get(i) needs at least as many names as there are tabs.
        for (int i = 0; i < mTabLayoutStatic.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayoutStatic.getTabAt(i);
            if (tab != null) {
                View view = getTabView(i,tabNames.get(i));
                tab.setCustomView(view);
            }
        }

        viewPager.setCurrentItem(0);

        // Tab 0 is selected before the listener below is added, so its red title comes from
        // getTabView rather than from onTabSelected.
        mTabLayoutStatic.getTabAt(0).select();

        mTabLayoutStatic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Every tab is recolored on each selection, the selected one red and the rest
                // grey; the count check skips names that have no tab.
                for(int i=0;i<tabNames.size();i++){
                    if(mTabLayoutStatic.getTabCount()>i){
                        if(tab.getPosition()==i){
                            TextView homeTitle = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                            homeTitle.setTextColor(getResources().getColor(R.color.color_ff5050));
                        }else{
                            TextView homeTitle = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                            homeTitle.setTextColor(getResources().getColor(R.color.color_333333));
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
                // Passes the page and the fractional scroll, e.g. halfway from tab 0 to tab 1
                // gives (0, 0.5), so the indicator follows the swipe.
                mTabLayoutStatic.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * 设置tablayout自定义标签
     * @param i 标签位置
     * @param pillTitle 标签标题
     * @return 标签视图
     */
    public View getTabView(int i,String pillTitle) {
        // Inflated with no parent, so the layout attributes on the root of item_taoke_tab are not
        // applied here.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_taoke_tab, null);
        TextView homeTitle = (TextView) v.findViewById(R.id.homeTitle);
        homeTitle.setTextSize(15);
        // Only the first tab starts red; the other tabs keep the layout's text color until a
        // selection recolors them.
        if (i==0)
            homeTitle.setTextColor(getResources().getColor(R.color.color_ff5050));
        homeTitle.setText(pillTitle);
        return v;
    }

    @Click(R.id.iv_tab_back)
    public void clickmethod(View v){
        // The back icon is the only handled id, and it closes the screen.
        switch (v.getId()){
            case R.id.iv_tab_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
