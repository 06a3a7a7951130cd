/*
 * Hosts a pager of brand-group category pages under a navigation bar, with a tab strip and a
 * drop-down category menu. After the views are bound, afterView reads the preselected id, fetches
 * the category list, filters it and builds one NewBrandGroupFragment per remaining category.
 * mTbList, fragmentList and selectTabId are shared by tab setup, the page-change listener and the
 * menu popup, so list index, tab index and pager page must stay aligned. A handler loop calls
 * every child page once a second until onDestroy stops it. For the statistics SDK, the page
 * reports the last recorded page view as the page it was opened from.
 */
package com.syravo.xg.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.track.StatisticalDataParentGetFromValue;
import com.syravo.xg.R;
import com.syravo.xg.adapters.BrandGroupMenuAdapter;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.responses.MainCategoryId;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewBrandGroupParentFragment extends BaseFragment implements StatisticalDataParentGetFromValue {

    NavBar2 mNavbar;
    SlidingTabLayout mSlidingTabLayout;
    NoScrollViewPager mViewpager;
    ViewStub emptyViewStub;

    /**
     * Category list after filtering. Entry i is the data for pager page i, tab i and menu item i,
     * and the listeners rely on that match.
     */
    private List<MainCategoryId> mTbList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ComFragmentAdapter comFragmentAdapter;
    private String selectBrandTeamTypeId;
    /**
     * Id of the category currently shown. It starts empty, so the menu highlights nothing until
     * the tabs are set up.
     */
    private String selectTabId = "";
    private TextView txtGoshopping;
    private View emptyView;

    /**
     * Cached on first lookup, so both statistics getters answer from the same page view even if
     * later views are recorded.
     */
    private PageViewBean fromPV;

    @Override
    public String getFromPvId() {
        // Returns an empty string rather than null when the SDK has no earlier page view.
        if (fromPV == null) {
            fromPV = StatisticalDataAPI.sharedInstance().getLastPV();
        }
        if (fromPV != null) {
            return fromPV.getPv_id();
        }
        return "";
    }

    @Override
    public String getFromPageType() {
        if (fromPV == null) {
            fromPV = StatisticalDataAPI.sharedInstance().getLastPV();
        }
        if (fromPV != null) {
            return fromPV.getPage_type();
        }
        return "";
    }

    /**
     * Runs once the view fields are bound. initEvent attaches the page listener before the fetch
     * fills the tabs, so selection changes made during setup are also tracked.
     */
    void afterView() {
        initView();
        initEvent();
        getBrandGroupCategoryTop();
    }

    private void initView() {
        // The preselected category id may be missing. In that case no tab matches and
        // setupTabLayout falls back to the first tab.
        selectBrandTeamTypeId = getArguments().getString("brandTeamTypeId");
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setLeftMenuIcon(R.drawable.icon_mechat_bar_back);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setMiddleTitle("品牌团");
        if (mHandle != null) {
            // Starts the one-second tick in mRunnable, which keeps rescheduling itself.
            mHandle.postDelayed(mRunnable, 1000);
        }
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                getActivity().finish();
            }

            @Override
            public void onRightMenuIconClick(View v) {
                super.onRightMenuIconClick(v);
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mSlidingTabLayout.redrawIndicator(position, positionOffset);
                // position is the leftmost page on screen, so while dragging toward the next page
                // selectTabId still names the page being left.
                selectTabId = mTbList.get(position).getId(); //更新页码，设置选中的id
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getBrandGroupCategoryTop() {
        new InterfaceManager().getBrandGroupCategoryTop(new ResultResponseListener<List<MainCategoryId>>() {
            @Override
            public void success(List<MainCategoryId> data, String code, String message, String timestamps) {
                hideProgress(); //加载成功，去掉弹出框
                hideErrorPage(); //加载成功，去掉和重新加载界面
                // Replaces the list instead of appending, so a retry from the error page rebuilds
                // the tabs from fresh data only.
                mTbList.clear();
                mTbList.addAll(data);
                setupTabLayout();
            }

            @Override
            public void fialed(String code, String message, boolean netWorkError) {
                hideProgress();
                // The error page appears only if nothing has loaded yet. A failed reload keeps the
                // tabs already shown.
                if (mTbList.size() == 0) {
                    showErrorPage();
                }
            }
        });
    }

    private void setupTabLayout() {
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.removeAllTabs();
        }
        if (comFragmentAdapter != null) {
            fragmentList.clear();
        }
        // Example: types ["1","2","","3"] give delIndex [0,2]. Removal goes index 2 first, then 0,
        // which leaves ["2","3"].
        List<Integer> delIndex = new ArrayList<>();
        for (int i = 0; i < mTbList.size(); i++) {
            //根据type判断，去掉type为空或为1的分类
            if (TextUtils.isEmpty(mTbList.get(i).getType())) {
                delIndex.add(i);
            } else if (mTbList.get(i).getType().equals("1")) {
                delIndex.add(i);
            }
        }
        //从后往前删除，避免索引错位
        for (int i = delIndex.size() - 1; i >= 0; i--) {
            // The cast makes this List.remove(int), which removes by index, instead of
            // remove(Object), which would look for an Integer value in the list.
            mTbList.remove((int) delIndex.get(i));
        }
        delIndex.clear();
        // Stays 0 when no category id matches the preselected id.
        int position = 0;
        for (int i = 0; i < mTbList.size(); i++) {
            NewBrandGroupFragment f = NewBrandGroupFragment_.builder().build();
            Bundle args = new Bundle();
            args.putString("brandTeamTypeId", mTbList.get(i).getId());
            args.putString("productTypeId", mTbList.get(i).getProductTypeId());
            args.putBoolean("istrail", mTbList.get(i).getType().equals("3")); //3是试用品牌团
            f.setArguments(args);
            // 这里判断选中位置
            if (!TextUtils.isEmpty(selectBrandTeamTypeId) && selectBrandTeamTypeId.equals(mTbList.get(i).getId())) {
                selectTabId = mTbList.get(i).getId();
                f.setIsloadFirst();
                position = i;
            }
            fragmentList.add(f);
        }
        // Runs when nothing matched or the match was at index 0: the first page is selected and
        // flagged. With an empty list, nothing is flagged and selectTabId keeps its old value.
        if (position == 0 && fragmentList.size() > 0) {
            selectTabId = mTbList.get(0).getId();
            if (fragmentList.get(0) instanceof NewBrandGroupFragment) {
                ((NewBrandGroupFragment) fragmentList.get(0)).setIsloadFirst();
            }
        }
        // Keeps every page in memory, so swiping never destroys a category page.
        mViewpager.setOffscreenPageLimit(mTbList.size());
        // On a reload the existing adapter receives the new fragment list. On the first load the
        // adapter is created on the child fragment manager and attached to the pager.
        if (comFragmentAdapter != null) {
            comFragmentAdapter.removeAllFragment(fragmentList);
        } else {
            comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);
            mViewpager.setAdapter(comFragmentAdapter);
        }
        mSlidingTabLayout.setupWithViewPager(mViewpager);
        mSlidingTabLayout.setIndicationColor(R.color.colorPrimaryDark); //设置指示器颜色
        mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30), Utils.dip2px(getActivity(), 2)); //设置指示器的宽和高
        // Tab i takes its title from mTbList entry i, so this loop must run after filtering and
        // after the tabs are tied to the pager.
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i)); //设置自定义的tab视图
            }
        }
        mSlidingTabLayout.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 45)); //设置定义实际的tablayout的宽度，实现屏幕平分排列
        if (comFragmentAdapter != null && mViewpager != null && mSlidingTabLayout != null) {
            // Selects the matched page only if the adapter actually holds that many pages.
            if (comFragmentAdapter.getCount() > position) { //如果当前指定的索引大于当前的集合个数，则不处理，避免数组越界
                mViewpager.setCurrentItem(position);
                if (mSlidingTabLayout.getChildAt(position) != null) {
                    mSlidingTabLayout.getChildAt(position).setSelected(true); //设置当前选中状态
                }
            }
        }
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView tv = (TextView) v.findViewById(R.id.homeTitle);
        // Uses a colour state list, so the title colour follows the tab's selected state.
        tv.setTextColor(getResources().getColorStateList(R.color.selector_tab_red));
        tv.setText(mTbList.get(position).getName());
        return v;
    }

    public void clickListener() {
        showPopupWindow();
    }

    BrandGroupMenuAdapter brandGroupMenuAdapter;

    public void showPopupWindow() {
        // The popup and its adapter are built lazily on the first open and reused on later opens,
        // filled from mTbList as it stood at that moment.
        if (mPopWindow == null) {
            initPopupWindow();
        }
        // Refreshed on every open because selectTabId changes between openings.
        brandGroupMenuAdapter.setSelectId(selectTabId);
        brandGroupMenuAdapter.notifyDataSetChanged();
        //弹出位置
        mPopWindow.showAsDropDown(mNavbar, 0, 0);
    }

    PopupWindow mPopWindow;

    private void initPopupWindow() {
        //加载布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_recyclerview, null);
        view.findViewById(R.id.iv_tab_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow != null) mPopWindow.dismiss();
            }
        });
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // Lays out the category menu in four columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(manager);
        brandGroupMenuAdapter = new BrandGroupMenuAdapter(itemClickListener);
        mRecyclerView.setAdapter(brandGroupMenuAdapter);
        brandGroupMenuAdapter.addAll(mTbList);
        //适配布局的宽和高
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置可以获取焦点  否则PopupWindow无消息点击返回键
        mPopWindow.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        mPopWindow.setOutsideTouchable(true);
        //设置背景
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_main_item));
        ColorDrawable drawable = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));
        mPopWindow.setBackgroundDrawable(drawable);
        mPopWindow.setClippingEnabled(false);//允许弹框超出屏幕边界
        mPopWindow.setTouchable(true);//设置popuWindow可点击
        view.findViewById(R.id.rela_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow != null) mPopWindow.dismiss();
            }
        });
    }

    /**
     * Uses the menu position directly as the pager index. That works because the menu was filled
     * from mTbList in the same order as the pages.
     */
    BrandGroupMenuAdapter.MyItemClickListener itemClickListener = new BrandGroupMenuAdapter.MyItemClickListener() {

        @Override
        public void setOnItemClickListener(MainCategoryId data, int position) {
            selectTabId = data.getId();
            mViewpager.setCurrentItem(position);
            if (mPopWindow != null) mPopWindow.dismiss();
        }
    };

    Handler mHandle = new Handler();

    /**
     * Once per second, calls setsetCurturnTimePlu on every child page, then reschedules itself.
     * The loop ends only when onDestroy removes the handler's callbacks.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (fragmentList != null && fragmentList.size() > 0) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (fragmentList.get(i) instanceof NewBrandGroupFragment) {
                        ((NewBrandGroupFragment) fragmentList.get(i)).setsetCurturnTimePlu();
                    }
                }
            }
            if (mHandle != null) mHandle.postDelayed(mRunnable, 1000);
        }
    };

    @Override
    public void onDestroy() {
        // Removing all callbacks and messages ends the self-rescheduling loop, so the child pages
        // stop being called after the fragment is gone.
        if (mHandle != null) mHandle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Does nothing if the stub was never bound. A ViewStub can be inflated only once, so later
     * calls just show the view kept in emptyView.
     */
    private void showErrorPage() {
        if (emptyViewStub == null) {
            return;
        }
        if (emptyView != null) { //emptyview 已经赋值了就不需要再去实例化
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = emptyViewStub.inflate();
        txtGoshopping = (TextView) emptyView.findViewById(R.id.txtGoshopping);
        if (txtGoshopping != null) {
            txtGoshopping.setVisibility(View.VISIBLE);
        }
        txtGoshopping.setText("点击刷新");
        // The retry shows a progress dialog and refetches. On success both the progress dialog and
        // the error page are hidden.
        txtGoshopping.setOnClickListener(v -> {
            showProgress("正在加载...");
            getBrandGroupCategoryTop();
        });
    }

    private void hideErrorPage() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
