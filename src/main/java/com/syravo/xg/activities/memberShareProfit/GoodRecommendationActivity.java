/*
 * Shows a tabbed list of recommended-goods categories, one page per category. initView runs once
 * the views are bound: it styles the status and navigation bars, reads the list type from the
 * Intent, links the tab strip to the pager and requests the categories. A successful, non-empty
 * reply builds one GoodRecommendationFragment per category, hands them to the pager adapter and
 * rebuilds the tabs. An empty reply or a failed request shows the empty view instead. A Handler
 * runnable calls setCurturnTimePlu on every page once per second until onDestroy removes it.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.memberShareProfit.GoodRecommendationFragment;
import com.syravo.xg.fragments.memberShareProfit.GoodRecommendationFragment_;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetProductCategoryManageRequest;
import com.syravo.xg.network.models.responses.GetProductCategoryManageListResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodRecommendationActivity extends BaseActivity implements ScreenTracker {
    /**
     * The same key is read as an Intent extra in initView and written into each page fragment's
     * arguments.
     */
    public static final String DAILY_TYPE = "daily_type";

    public static final int TYPE_GOODS = 3;

    NavBar2 mNavbar;

    ViewPager mPager;

    TabLayout mTab;

    View emptyView;

    /**
     * Set in initView from the Intent extra. It picks the nav title and is sent as the category
     * request parameter.
     */
    private int dailyType;//默认为3 好货推荐

    /**
     * Stays null until a successful, non-empty category reply reaches setup. The ticking runnable
     * checks for this before it touches any page.
     */
    TabFragmentAdapter fragmetAdapter;

    @Override
    public String getMemberId() {
        // Member id comes from the cached login response held by UserSpreManager.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getPageType() {
        return "79";
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getColumnType() {
        return null;
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getScreenUrl() {
        return "";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    public void initView() {
        // Above API 19 the translucent status flag is cleared and the layout is drawn behind the
        // status bar. On API 21 and later the status bar is also made transparent.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {//系统版本大于4.4的
            //清除透明状态栏
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //布局穿透
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, GoodRecommendationActivity.this, true);
        // If the extra is absent, the default is TYPE_GOODS (3), so the title below is set.
        dailyType = getIntent().getIntExtra(DAILY_TYPE, TYPE_GOODS);
        if (dailyType == TYPE_GOODS) {
            mNavbar.setMiddleTitle("好货推荐");
        }
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });

        // Swiping the pager selects the tab at the same position, which keeps the tab highlight in
        // step with the page.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTab.getTabAt(position).select();
            }
        });
        // No adapter exists yet at this point. setup later calls setAdapter first and
        // setupTabLayout second, and setupTabLayout starts with removeAllTabs, so its trimmed
        // titles are the ones that get shown.
        mTab.setupWithViewPager(mPager);
        initData();
        // Starts the one-second tick now. Ticks that fire before the data arrives skip the page
        // loop and only post themselves again.
        if (mHandle != null) {
            mHandle.postDelayed(mRunnable, 1000);
        }
    }

    Handler mHandle = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each page whose fragment is a GoodRecommendationFragment gets setCurturnTimePlu.
            // getItem returns the same fragment stored in tabInfos, which instantiateItem keeps up
            // to date. The re-post below is unconditional, so the tick runs until onDestroy clears
            // the handler.
            if (fragmetAdapter != null && fragmetAdapter.tabInfos != null && fragmetAdapter.tabInfos.size() > 0) {
                for (int i = 0; i < fragmetAdapter.tabInfos.size(); i++) {
                    if (fragmetAdapter.tabInfos.get(i).fragment instanceof GoodRecommendationFragment) {
                        ((GoodRecommendationFragment) fragmetAdapter.getItem(i)).setCurturnTimePlu();
                    }
                }
            }
            if (mHandle != null) {
                mHandle.postDelayed(mRunnable, 1000);
            }
        }
    };

    private void initData() {
        // The progress indicator is closed on both success and failure, before the view is chosen.
        showProgress();
        GetProductCategoryManageRequest request = new GetProductCategoryManageRequest(String.valueOf(dailyType));
        addSubscription(new InterfaceManager().getProductCategoryManage(request, new ResultResponseListener<List<GetProductCategoryManageListResponse>>() {
            @Override
            public void success(List<GetProductCategoryManageListResponse> responses, String code, String jsonString, String message) {
                closeProgress();
                // An empty list is treated like a failure: no adapter is built and emptyView is
                // shown.
                if (responses.size() > 0) {
                    setup(responses);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fialed(String errorCode, String jsonString, boolean isException) {
                closeProgress();
                emptyView.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Builds tabs in reply order, and only index 0 gets loadFromParent true. The offscreen limit
     * equals the page count, so for example 4 categories keep all 4 pages alive at once.
     */
    private void setup(List<GetProductCategoryManageListResponse> responses) {
        ArrayList<TabInfo> maps = new ArrayList<>();
        int size = responses.size();
        for (int i = 0; i < size; i++) {
            setDailyFragment(maps, responses.get(i), i == 0);
        }
        fragmetAdapter = new TabFragmentAdapter(maps);
        mPager.setAdapter(fragmetAdapter);
        mPager.setOffscreenPageLimit(maps.size());
        setupTabLayout(maps);
    }

    /**
     * Each page fragment receives dailyType, its category's sourceProductTypeId and the first-page
     * flag. The tab keeps the full category name as its title.
     */
    private void setDailyFragment(ArrayList<TabInfo> list, GetProductCategoryManageListResponse response, boolean isFrist) {
        GoodRecommendationFragment fragment = GoodRecommendationFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putInt(DAILY_TYPE, dailyType);
        bundle.putString("sourceProductTypeId", response.getSourceProductTypeId());
        bundle.putBoolean("loadFromParent", isFrist);
        fragment.setArguments(bundle);
        list.add(new TabInfo(fragment, response.getSourceProductTypeName()));
    }

    /**
     * More than 5 tabs scroll and 5 or fewer share the width. For example, 6 categories give a
     * scrollable strip and 5 give a fixed one.
     */
    public void setTabLayoutTabMode(int size) {
        if (size > 5) {
            mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTab.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    /**
     * Tab titles are cut to their first 5 characters, so a 7-character name shows only 5. Only the
     * first tab is added as selected.
     */
    public void setupTabLayout(List<TabInfo> tabInfos) {
        mTab.removeAllTabs();
        setTabLayoutTabMode(tabInfos.size());
        for (int i = 0; i < tabInfos.size(); i++) {
            String title = "";
            if (tabInfos.get(i).title.length() > 5) {
                title = tabInfos.get(i).title.substring(0, 5).toString();
            } else {
                title = tabInfos.get(i).title;
            }
            TabLayout.Tab tab = mTab.newTab().setText(title);
            mTab.addTab(tab, i == 0);
        }
        // Scrollable strips get 8dp side margins per tab and fixed strips get none. This is passed
        // to setTabWidth, which sizes each tab to its text.
        if (tabInfos.size() > 5) {
            setTabWidth(mTab, Utils.dip2px(GoodRecommendationActivity.this, 8));
        } else {
            setTabWidth(mTab, Utils.dip2px(GoodRecommendationActivity.this, 0));
        }
    }

    /**
     * Posted so it runs after the tab strip has been laid out. Each tab view's private mTextView
     * field is read by reflection. If that fails, the exception ends the loop and later tabs keep
     * their default look.
     */
    public void setTabWidth(final TabLayout tabLayout, final int padding) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // Checked or selected state uses color_ff5050 and any other state uses
                        // color_333333. The empty state set matches everything, so it must stay
                        // last.
                        int[] colors = {getActivity().getResources().getColor(R.color.color_ff5050),
                                getActivity().getResources().getColor(R.color.color_ff5050),
                                getActivity().getResources().getColor(R.color.color_333333)};
                        int[][] states = new int[3][];
                        states[0] = new int[]{android.R.attr.state_checked};
                        states[1] = new int[]{android.R.attr.state_selected};
                        states[2] = new int[]{};
                        ColorStateList rippColor = new ColorStateList(states, colors);
                        mTextView.setTextColor(rippColor);
                        tabView.setPadding(0, 0, 0, 0);
                        // A text view not yet laid out reports width 0, so it is measured with
                        // unspecified specs. 8 px is then added, so 60 px of text gives a 68 px
                        // tab.
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        width += 8;
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void setCurturnPage(int position) {
        mPager.setCurrentItem(position);
    }

    /**
     * Serves the fragments built in setup instead of creating new ones.
     */
    private class TabFragmentAdapter extends FragmentPagerAdapter {
        private ArrayList<TabInfo> tabInfos;

        public TabFragmentAdapter(ArrayList<TabInfo> tabInfos) {
            super(getSupportFragmentManager());
            this.tabInfos = tabInfos;
        }

        public String getTitle(int position) {
            return tabInfos.get(position).title;
        }


        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabInfos.get(position).fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may return a restored instance instead of the prebuilt one.
            // Storing it back lets the ticking runnable reach the fragment that is actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            tabInfos.get(position).fragment = fragment;
            return fragment;
        }

        /**
         * The superclass call is left out, so fragments are not detached when they scroll away.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Pairs a page fragment with its untrimmed category name.
     */
    private class TabInfo {
        private Fragment fragment;
        private String title;

        public TabInfo(Fragment fragement, String title) {
            this.fragment = fragement;
            this.title = title;
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandle != null) {
            // A null token removes every pending callback, including mRunnable, which stops the
            // one-second tick.
            mHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
