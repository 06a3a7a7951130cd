/*
 * Hosts a tabbed hot-selling screen with one child HotSellingListFragment per product category
 * fetched from the server for category type HOT_SELLING_TYPE. afterView styles the nav bar,
 * attaches listeners and then starts the request; a successful response refills mTbList and
 * rebuilds the tabs, pages and adapter in setupTabLayout. The page listener, the tab views and the
 * drop-down category menu all read mTbList. selectTabId tracks the category in view so the menu
 * can highlight it when opened. A failed load with no categories shows an inflated empty page
 * whose button retries the request.
 */
package com.syravo.xg.fragments.hotSellingList;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.adapters.HotSellingListMenuAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetProductCategoryManageRequest;
import com.syravo.xg.network.models.responses.GetProductCategoryManageListResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports its page and column types to the statistics base class through the getters near the end;
 * the merchant and value ids are empty strings and the column id is null.
 */
public class HotSellingListParentFragment extends BaseStatisticalFragment {
    public static final String SOURCE_PRODUCT_TYPE_ID = "sourceProductTypeId";
    NavBar2 mNavbar;
    SlidingTabLayout mSlidingTabLayout;
    NoScrollViewPager mViewpager;
    ViewStub emptyViewStub;
    RelativeLayout rlTopTip;
    TextView tv_subTitle;

    /**
     * Categories from the last successful response; for each index i, tab i, pager page i and
     * fragmentList entry i all refer to element i.
     */
    private List<GetProductCategoryManageListResponse> mTbList = new ArrayList<>();
    private ComFragmentAdapter comFragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Id of the category in view, updated by page scrolls, by a menu choice and by each tab
     * rebuild; it is empty until the first load.
     */
    private String selectTabId = "";
    /**
     * Created on the first menu open and reused on every open after that.
     */
    PopupWindow mPopWindow;
    private TextView txtGoshopping;
    /**
     * Null until the empty stub is first inflated; after that only its visibility is toggled.
     */
    private View emptyView;
    /**
     * 商品分类管理滑窗类型：热销榜单
     */
    public static final String HOT_SELLING_TYPE = "12";


    HotSellingListMenuAdapter brandGroupMenuAdapter;
    /**
     * On a menu choice, records the category id, moves the pager to the matching page and closes
     * the popup.
     */
    HotSellingListMenuAdapter.MyItemClickListener itemClickListener = new HotSellingListMenuAdapter.MyItemClickListener() {
        @Override
        public void setOnItemClickListener(GetProductCategoryManageListResponse mProductCategoryManageListResponse, int position) {
            selectTabId = mProductCategoryManageListResponse.getSourceProductTypeId();
            mViewpager.setCurrentItem(position);
            if (mPopWindow != null) mPopWindow.dismiss();
        }
    };

    /**
     * Runs once the view fields are bound; styling and listeners are set up before the request
     * that fills the tabs starts.
     */
    void afterView() {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mNavbar.setTopBackGroundDrawable(R.drawable.bg_hot_selling_list_top);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.white));
        mNavbar.setMiddleTitle("热卖榜单");
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // The back arrow finishes the whole hosting activity, not just this fragment.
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
                // This lookup runs on every scroll frame, so mTbList must hold at least position +
                // 1 entries whenever the pager has pages.
                selectTabId = mTbList.get(position).getSourceProductTypeId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });


    }

    private void initData() {
        showProgress("正在加载...");
        GetProductCategoryManageRequest mRequest = new GetProductCategoryManageRequest(HOT_SELLING_TYPE);
        addSubscription(new InterfaceManager().getProductCategoryManage(mRequest, new ResultResponseListener<List<GetProductCategoryManageListResponse>>() {
            @Override
            public void success(List<GetProductCategoryManageListResponse> mListData, String totalRecord, String totalPage, String fixedColumnary0) {
                hideProgress();
                hideErrorPage();
                // The list is replaced rather than appended, so repeated loads, such as from the
                // retry button, leave only the latest server list.
                mTbList.clear();
                mTbList.addAll(mListData);
                setupTabLayout();
            }

            @Override
            public void fialed(String code, String msgTip, boolean isAuth) {
                hideProgress();
                // The error page appears only when nothing was loaded before, so a failed refresh
                // keeps the existing tabs on screen.
                if (mTbList.size() == 0) {
                    showErrorPage();
                }
            }
        }));
    }

    private void setupTabLayout() {
        if (mSlidingTabLayout != null) mSlidingTabLayout.removeAllTabs();
        // fragmentList can hold entries only after an earlier rebuild has also created the
        // adapter, so clearing it is tied to the adapter check.
        if (null != comFragmentAdapter) fragmentList.clear();
        for (int i = 0; i < mTbList.size(); i++) {
            // Creates a fresh child fragment for each category; setArguments replaces the
            // builder's empty arguments with a Bundle carrying the category id under
            // SOURCE_PRODUCT_TYPE_ID.
            HotSellingListFragment mFragment = HotSellingListFragment_.builder().build();
            Bundle mBundle= new Bundle();
            mBundle.putString(SOURCE_PRODUCT_TYPE_ID,mTbList.get(i).getSourceProductTypeId());
            mFragment.setArguments(mBundle);
            fragmentList.add(mFragment);
        }
        if (fragmentList.size() > 0) {
            selectTabId = mTbList.get(0).getSourceProductTypeId();
            if (fragmentList.get(0) instanceof HotSellingListFragment) {//默认第一个
                HotSellingListFragment fragment = (HotSellingListFragment) fragmentList.get(0);
                // Only the first page gets setIsloadFirst, which matches the pager starting at
                // index 0.
                fragment.setIsloadFirst();
            }

        }

        // The offscreen limit equals the category count, so the pager keeps every child page; with
        // 6 categories the limit is 6 and all 6 pages stay alive while swiping.
        mViewpager.setOffscreenPageLimit(mTbList.size());
        // The first load creates the adapter and attaches it; later loads pass the new list to the
        // existing adapter through removeAllFragment instead of setting a new adapter.
        if (null != comFragmentAdapter) {
            comFragmentAdapter.removeAllFragment(fragmentList);
        } else {
            comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);
            mViewpager.setAdapter(comFragmentAdapter);
        }
        mSlidingTabLayout.setupWithViewPager(mViewpager);
        mSlidingTabLayout.setIndicationColor(R.color.color_d22b20);
        mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 0), Utils.dip2px(getActivity(), 2));
        // Tab i reads mTbList element i in getTabView; this holds because the tabs follow the
        // adapter, whose pages mirror mTbList.
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }

        // The tab strip width is the screen width minus 45 dip in pixels; for example, on a 1080
        // px screen where 45 dip is 135 px, the width is 945.
        mSlidingTabLayout.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 45));
        // Jumps to the first page only when there is at least one page; after an empty response
        // the pager is left as it is.
        if (null != comFragmentAdapter && null != mViewpager && null != mSlidingTabLayout && comFragmentAdapter.getCount() > 0) {
            mViewpager.setCurrentItem(0);//切换到第一页
            if (null != mSlidingTabLayout.getChildAt(0)) {
                mSlidingTabLayout.getChildAt(0).setSelected(true);//選中第一個
            }
        }

        // Selecting a tab moves the pager and sets that tab's title to the bold style; the tab
        // left behind returns to the normal style.
        mSlidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                mViewpager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                if (view == null) return;
                TextView tvTab = (TextView) view.findViewById(R.id.homeTitle);
                tvTab.setTextAppearance(getActivity(), R.style.TabLayoutTextStyleBold);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) return;
                TextView tvTab = (TextView) view.findViewById(R.id.homeTitle);
                tvTab.setTextAppearance(getActivity(), R.style.TabLayoutTextStyleNormal);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds a tab title view showing the category name in 16 sp white text; only position 0 is
     * bold, because that tab is selected at start.
     */
    public View getTabView(int currentPosition) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);//自定义的view
        TextView txt_title = (TextView) view.findViewById(R.id.homeTitle);
        txt_title.setTextSize(16);
        if (currentPosition == 0) {
            txt_title.setTextAppearance(getActivity(), R.style.TabLayoutTextStyleBold);
        }
        txt_title.setTextColor(getResources().getColor(R.color.white));
        txt_title.setText(mTbList.get(currentPosition).getSourceProductTypeName());
        return view;
    }

    public void clickListener() {
        showPopupWindow();
    }

    /**
     * Called from the arrow button bound in the subclass; the popup is built once, then refreshed
     * and anchored under rlTopTip on each open.
     */
    public void showPopupWindow() {
        if (mPopWindow == null) {
            initPopupWindow();
        }
        //刷新当前选中的id
        brandGroupMenuAdapter.setSelectId(selectTabId);
        brandGroupMenuAdapter.notifyDataSetChanged();
        mPopWindow.showAsDropDown(rlTopTip, 0, 0);
    }


   private void initPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_recyclerview, null);
        view.findViewById(R.id.iv_tab_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) mPopWindow.dismiss();
            }
        });
        ((ImageView) view.findViewById(R.id.iv_tab_more))
                .setImageResource(R.drawable.icon_hot_selling_list_tab_popue_more);
        view.findViewById(R.id.relaTabStatic).setBackgroundColor(getResources().getColor(R.color.color_d22b20));

       TextView tv_info = ((TextView) view.findViewById(R.id.tv_info));
       tv_info.setText(getString(R.string.hot_selling_list_menu_more_info));
       tv_info.setTextSize(16);
       tv_info.setTextColor(getResources().getColor(R.color.white));


        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        // Lays out the category menu in four columns; for example, 10 categories fill rows of 4, 4
        // and 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setPadding(0, Utils.dip2px(getActivity(), 10), 0, 0);
        brandGroupMenuAdapter = new HotSellingListMenuAdapter(itemClickListener);
        mRecyclerView.setAdapter(brandGroupMenuAdapter);
        // The menu is filled from mTbList when the popup is first built.
        brandGroupMenuAdapter.addAll(mTbList);
        // The popup spans the full width, wraps the menu's height and is focusable, so it takes
        // input while it is shown.
        mPopWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);

        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_main_item));
        ColorDrawable dw = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.setClippingEnabled(false);
        mPopWindow.setTouchable(true);
        //点底部关闭弹窗
        view.findViewById(R.id.rela_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) mPopWindow.dismiss();
            }
        });

    }



    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getPageType() {
        return StatisticalConstants.PAGE_TYPE_HOT_SELLING;
    }

    @Override
    protected String getColumnType() {
        return StatisticalConstants.COLUMN_TYPE_HOT_SELLING;
    }

    @Override
    protected String getColumnId() {
        return null;//无此项
    }

    @Override
    protected String getValueId() {
        return "";//无此项
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * A ViewStub can be inflated only once, so later calls just make the existing view visible
     * again.
     */
    private void showErrorPage() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = emptyViewStub.inflate();
        txtGoshopping = (TextView) emptyView.findViewById(R.id.txtGoshopping);
        if (txtGoshopping != null) {
            txtGoshopping.setVisibility(View.VISIBLE);
        }
        txtGoshopping.setText("点击刷新");
        // The retry button runs initData again; a successful load then hides this page through
        // hideErrorPage.
        txtGoshopping.setOnClickListener(v -> {
                    showProgress("正在加载...");
                    initData();
                }
        );


    }

    private void hideErrorPage() {
        if (null != emptyView) emptyView.setVisibility(View.GONE);
    }

    /**
     * A null or empty argument leaves the current title or subtitle unchanged.
     */
    public void setTitleAndSubTitle(String title, String subTitle) {
        if (!TextUtils.isEmpty(title)) {
            mNavbar.setMiddleTitle(title);
        }

        if (!TextUtils.isEmpty(subTitle)) {
            tv_subTitle.setText(subTitle);
        }
    }

}
