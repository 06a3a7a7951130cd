/*
 * Shows video channels as tabs over a paging view, with one fragment per channel from the server's
 * menu. afterView styles the status bar, requests the menu, sets up the navigation bar and ties
 * pager scrolling to the tab indicator. On the first non-empty menu, it builds a live-stream
 * fragment for type "0" entries and a video list fragment for the rest. It then creates the
 * adapter and tabs once and opens the flagged channel. An empty menu, or a failure before any tab
 * exists, shows a placeholder; the failure case also shows a tap-to-retry link. The class also
 * reports the last recorded page view as its source for the statistics library.
 */
package com.syravo.xg.activities.videoarea;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.track.StatisticalDataParentGetFromValue;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.video.VideoListFragment;
import com.syravo.xg.fragments.video.VideoListFragment_;
import com.syravo.xg.fragments.video.VideoLivingFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.responses.VideolistMenu;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class VideAreaActivity extends BaseActivity implements StatisticalDataParentGetFromValue {
    NavBar2 mNavbar;
    SlidingTabLayout mSlidingTabLayout;
    private ComFragmentAdapter comFragmentAdapter;    //绑定数据的adapter
    List<VideolistMenu> mTbList = new ArrayList<>();
    List<Fragment> framentList = new ArrayList<>();
    NoScrollViewPager mViewpager;
    private View emptyView;//空界面
    ViewStub mViewStub;
    private TextView txtGoshopping;
    /**
     * Filled on first use; later calls keep returning this same page view even if a newer one is
     * recorded.
     */
    private PageViewBean fromPV;

    @Override
    public String getFromPvId() {
        // Both getters fill the cache from StatisticalDataAPI on demand and return "" when no page
        // view exists yet.
        if (fromPV == null){
            fromPV = StatisticalDataAPI.sharedInstance().getLastPV();
        }
        if (fromPV != null)
            return fromPV.getPv_id();
        return "";
    }

    @Override
    public String getFromPageType() {
        if (fromPV == null){
            fromPV = StatisticalDataAPI.sharedInstance().getLastPV();
        }
        if (fromPV != null)
            return fromPV.getPage_type();
        return "";
    }


    void afterView() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            /* 全透明状态栏 */
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            /* 5.0 全透明实现 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);

        // initData only starts the menu request; the tabs are built later, in its success
        // callback.
        initData();
        initView();
        initEvent();
    }


    //获取视频栏目菜单
   private void getVideoColumnMenu(){
        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.getVideoColumnMenu(new ResultResponseListener<List<VideolistMenu>>() {
            @Override
            public void success(List<VideolistMenu> response, String message, String errorCode, String flag) {
                closeProgress();
                // An empty menu hides the retry link, since there is nothing to reload.
                if (response.size() == 0) {
                    showEmptyView(false);
                } else {
                    hideEmptyView();
                    // Tabs are built only once. If mTbList already has entries, a later successful
                    // reload is ignored, which keeps mTbList, framentList and the tabs the same
                    // length.
                    if (mTbList.size() == 0) {
                        mTbList.addAll(response);
                        int selectedIndex = 0;//保存选中的tab位置
                        // Each fragment gets the channel name, its selected flag and the whole
                        // menu item as arguments.
                        for (int i = 0; i < mTbList.size(); i++) {
                            VideolistMenu videoMenu = mTbList.get(i);
                            if ("0".equals(videoMenu.getType())) {
                                VideoLivingFragment frag = new VideoLivingFragment();//传入直播类别的fragment
                                Bundle bundle = new Bundle();
                                bundle.putString("titalName", videoMenu.getName());
                                bundle.putBoolean("selectPosition", videoMenu.isSelected());
                                bundle.putParcelable("VideoMenu", videoMenu);
                                frag.setArguments(bundle);
                                framentList.add(frag);
                            } else {
                                VideoListFragment fraginstance = VideoListFragment_.builder().build();//传入视频类别的fragment
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("titalName", videoMenu.getName());
                                bundle1.putBoolean("selectPosition", videoMenu.isSelected());
                                bundle1.putParcelable("VideoMenu", videoMenu);
                                fraginstance.setArguments(bundle1);
                                framentList.add(fraginstance);
                            }
                            // The last flagged entry wins. For example, with entries 1 and 3
                            // flagged, selectedIndex ends at 3; with none flagged, the first tab
                            // shows.
                            if (videoMenu.isSelected()) {
                                selectedIndex = i;
                            }
                        }
                        initTablayout(selectedIndex);
                    }
                }
            }

            @Override
            public void fialed(String message, String errorCode, boolean netError) {
                closeProgress();
                // A failure after the tabs exist leaves them unchanged. Before that, the
                // placeholder shows with its retry link.
                if (mTbList.size() == 0) {
                    showEmptyView(true);
                }
            }
        });
    }

    private void initEvent() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator with the swipe offset; halfway from page 1 to page 2 passes
                // position 1 and offset 0.5.
                mSlidingTabLayout.redrawIndicator(position, positionOffset);

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });

    }


    private void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // Keeps one page on each side of the current page alive.
        mViewpager.setOffscreenPageLimit(1);
    }

    private void initTablayout(int position) {
        // The null check makes this run once, which matches the one-time guard in the menu
        // callback.
        if (comFragmentAdapter == null) {
            comFragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), framentList);
            mViewpager.setAdapter(comFragmentAdapter);
            mSlidingTabLayout.setupWithViewPager(mViewpager);
            mSlidingTabLayout.setIndicationColor(R.color.colorPrimary);
            mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30.0f), Utils.dip2px(getActivity(), 2.0f));
            // setupWithViewPager creates the tabs from the adapter, and each tab gets a custom
            // view titled from mTbList at the same index.
            for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) { //自定义TAB条
                TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(i)); //获取tab的view
                }
            }
            mSlidingTabLayout.setRealTablayoutWidth();
            // Selected last, after the widths are set, so the pager opens on the flagged channel.
            mViewpager.setCurrentItem(position);
        }
    }

    private void initData() {    //初始数据
        getVideoColumnMenu();
    }

    public View getTabView(int i) {          //返回一个tab的View
        // Index i is within mTbList as long as the tabs come from framentList, which is built from
        // the same list.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView tv_value = (TextView) v.findViewById(R.id.homeTitle);
        tv_value.setText(mTbList.get(i).getName());
        return v;
    }

    //显示emptyview
    private void showEmptyView(boolean isequip) {
        // After the first call the inflated view is reused, and only the retry link's visibility
        // changes.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (isequip && txtGoshopping != null) {
                txtGoshopping.setVisibility(View.VISIBLE);
            } else {
                txtGoshopping.setVisibility(View.GONE);
            }
            return;
        }
        // A ViewStub can be inflated only once, which is why emptyView is cached and checked
        // above.
        emptyView = mViewStub.inflate();
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageView50);
        TextView textView = (TextView) emptyView.findViewById(R.id.textView191);
        txtGoshopping = (TextView) emptyView.findViewById(R.id.txtGoshopping);
        textView.setText("暂无数据");
        txtGoshopping.setText("点击刷新");
        imageView.setImageResource(R.drawable.icon_empty_order);

        if (isequip && txtGoshopping != null) {
            txtGoshopping.setVisibility(View.VISIBLE);
        } else {
            txtGoshopping.setVisibility(View.GONE);
        }
        // Retry shows progress and reruns the request; a success with items then hides this view
        // and builds the tabs.
        txtGoshopping.setOnClickListener(v -> {
            showProgress("正在加载...");
            getVideoColumnMenu();
        });
    }

    //隐藏emptyview
    private void hideEmptyView() {
        // Does nothing before the stub has been inflated.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

}
