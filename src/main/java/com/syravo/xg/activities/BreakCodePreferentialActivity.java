/*
 * Shows a tabbed list of break-code offers grouped by product category. initView styles the status
 * bar and nav bar and links the ViewPager to the TabLayout. initData then asks the server for the
 * categories of the current daily type: a non-empty list becomes one BreakCodePreferentialFragment
 * per category, while an empty list or a failure shows the empty layout. A one-second Handler
 * loop, started in initView and cleared in onDestroy, calls setCurturnTimePlu on each tab's
 * fragment, and fixed page and column codes are reported through ScreenTracker.
 */
package com.syravo.xg.activities;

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
import com.syravo.xg.fragments.BreakCodePreferentialFragment;
import com.syravo.xg.fragments.BreakCodePreferentialFragment_;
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

/**
 * 断码优惠
 */
public class BreakCodePreferentialActivity extends BaseActivity implements ScreenTracker {

    /**
     * Intent extra key read in initView. It is also the bundle key passed to every tab fragment.
     */
    public static final String DAILY_TYPE = "daily_type";

    NavBar2 mNavbar;
    ViewPager pager;
    TabLayout mSlidingTabLayout;
    View emptyLayout;
    TextView txtGoshopping;

    TabFragmentAdapter fragmetAdapter;


    /**
     * Defaults to 6 when the launching intent carries no daily_type extra. It is sent to the
     * server as a string and to each fragment as an int.
     */
    private int dailyType = 6;

    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    public void initView() {
        // On API 20 and up the content is laid out behind a transparent status bar.
        // setStatusTextColor below runs on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        dailyType = getIntent().getIntExtra(DAILY_TYPE, 6);

        mNavbar.setMiddleTitle("断码特惠");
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

        // Keeps the selected tab in step with swipes. setupWithViewPager below also links the two.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mSlidingTabLayout.getTabAt(position).select();
            }
        });
        mSlidingTabLayout.setupWithViewPager(pager);
        txtGoshopping.setText("点击刷新");
        // Retry reloads the category list. The button is shown only after a failed request.
        txtGoshopping.setOnClickListener(v -> {
            initData();
        });

        initData();

        // Starts the one-second tick. mRunnable reposts itself, so it keeps running until
        // onDestroy clears the handler.
        if (mHandle != null) {
            mHandle.postDelayed(mRunnable, 1 * 1000);
        }
    }

    private void initData() {
        showProgress();
        GetProductCategoryManageRequest getProductCategoryManageRequest = new GetProductCategoryManageRequest(String.valueOf(dailyType));
        // The request is added through addSubscription. Both callbacks close the progress shown
        // above before updating the page.
        addSubscription(new InterfaceManager().getProductCategoryManage(getProductCategoryManageRequest, new ResultResponseListener<List<GetProductCategoryManageListResponse>>() {
            @Override
            public void success(List<GetProductCategoryManageListResponse> obj, String msg, String code, String supply) {
                closeProgress();
                // An empty list calls showEmptyPage(false), which hides the retry text. The
                // failure branch passes true, so retry is offered only after an error.
                if (obj.size() > 0) {
                    hideEmptyPage();
                    setup(obj);
                } else {
                    showEmptyPage(false);
                }
            }

            @Override
            public void fialed(String msg, String code, boolean magAlert) {
                closeProgress();
                showEmptyPage(true);
            }
        }));
    }

    /**
     * Builds one tab per category in server order, and only index 0 gets loadFromParent set to
     * true.
     */
    private void setup(List<GetProductCategoryManageListResponse> list) {
        ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
        for (int i = 0, size = list.size(); i < size; i++) {
            setDailyFragment(tabInfos, list.get(i), i == 0 ? true : false);
        }
        fragmetAdapter = new TabFragmentAdapter(tabInfos);
        pager.setAdapter(fragmetAdapter);
        // An offscreen limit equal to the tab count keeps every page alive; for example, 6
        // categories keep all 6 fragments attached. Together with the empty destroyItem, this lets
        // the timer reach every fragment.
        pager.setOffscreenPageLimit(tabInfos.size());
        setupTabLayout(tabInfos);

    }

    /**
     * Each fragment receives the daily type, its category id and the loadFromParent flag. The
     * category name becomes the tab title.
     */
    private void setDailyFragment(ArrayList<TabInfo> tabInfos, GetProductCategoryManageListResponse getProductCategoryManageListResponse, boolean isFirst) {
        BreakCodePreferentialFragment breakCodePreferentialFragment = BreakCodePreferentialFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putInt(DAILY_TYPE, dailyType);
        bundle.putString("sourceProductTypeId", getProductCategoryManageListResponse.getSourceProductTypeId());
        bundle.putBoolean("loadFromParent", isFirst);
        breakCodePreferentialFragment.setArguments(bundle);
        tabInfos.add(new TabInfo(breakCodePreferentialFragment, getProductCategoryManageListResponse.getSourceProductTypeName()));
    }

    public void setTabLayoutTabMode(int size) {
        // More than five tabs scroll, and five or fewer share the width in fixed mode. For
        // example, 6 categories give MODE_SCROLLABLE and 5 give MODE_FIXED.
        if (size > 5) {
            mSlidingTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mSlidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    /**
     * removeAllTabs clears any earlier tabs, so each call rebuilds the strip from the list. Only
     * the first tab added is selected.
     */
    public void setupTabLayout(List<TabInfo> tabInfos) {
        mSlidingTabLayout.removeAllTabs();
        setTabLayoutTabMode(tabInfos.size());
        for (int i = 0; i < tabInfos.size(); i++) {
            String title = "";
            // Titles longer than five characters are cut to their first five; for example, a
            // seven-character name keeps characters 0 to 4.
            if (tabInfos.get(i).title.length() > 5) {
                title = tabInfos.get(i).title.substring(0, 5);
            } else {
                title = tabInfos.get(i).title;
            }
            TabLayout.Tab indexTab = mSlidingTabLayout.newTab().setText(title);
            mSlidingTabLayout.addTab(indexTab, i == 0);
        }
        // A scrollable strip gets an 8dp margin on each side of every tab, and a fixed strip gets
        // none.
        if (tabInfos.size() > 5) {
            setTabWidth(mSlidingTabLayout, Utils.dip2px(BreakCodePreferentialActivity.this, 8));
        } else {
            setTabWidth(mSlidingTabLayout, Utils.dip2px(BreakCodePreferentialActivity.this, 0));
        }
        // All three callbacks are empty, so selecting a tab changes the page only through the link
        // made by setupWithViewPager.
        mSlidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Restyles each tab after posting a Runnable to the TabLayout, so the work runs after views
     * already queued on its handler. It reads each tab view's private mTextView field by
     * reflection. If that field is missing or not accessible, the exception is printed and the
     * remaining tabs are left as they were.
     */
    public void setTabWidth(final TabLayout tabLayout, final int padding) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tab strip is taken to be the TabLayout's first child.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                        int[] colors = {getActivity().getResources().getColor(R.color.color_ff5050), getActivity().getResources().getColor(R.color.color_ff5050), getActivity().getResources().getColor(R.color.color_333333)};
                        // ColorStateList uses the first state set that matches. Checked or
                        // selected text turns color_ff5050, and the empty set gives color_333333
                        // to every other state.
                        int[][] states = {{android.R.attr.state_checked}, {android.R.attr.state_selected}, new int[]{}};
                        mTextView.setTextColor(new ColorStateList(states, colors));
                        tabView.setPadding(0, 0, 0, 0);

                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // passes unspecified specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab is sized to its text plus 8 pixels, and padding is used as the
                        // margin on both sides; for example, it is 8dp in scrollable mode.
                        params.width = width + 8;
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

    /**
     * Switches the pager, and the page listener set in initView then selects the matching tab.
     */
    public void setCurturnPage(int position) {
        pager.setCurrentItem(position);
    }

    /**
     * The handler is bound to the thread that creates the activity, so mRunnable runs on that
     * thread.
     */
    Handler mHandle = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing until setup has built the adapter. Each pass walks every tab and then
            // reposts itself for one second later.
            if (fragmetAdapter != null && fragmetAdapter.tabInfos != null && fragmetAdapter.tabInfos.size() > 0) {
                for (int i = 0; i < fragmetAdapter.tabInfos.size(); i++) {
                    if (fragmetAdapter.tabInfos.get(i).fragment instanceof BreakCodePreferentialFragment) {
                        ((BreakCodePreferentialFragment) fragmetAdapter.getItem(i)).setCurturnTimePlu();
                    }
                }
            }
            if (mHandle != null) {
                mHandle.postDelayed(mRunnable, 1 * 1000);
            }
        }
    };

    /**
     * Removing all callbacks with a null token ends the repeating tick, which would otherwise keep
     * reposting after the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
    }

    private class TabFragmentAdapter extends FragmentPagerAdapter {

        private ArrayList<TabInfo> tabInfos;

        public TabFragmentAdapter(ArrayList<TabInfo> tabInfos) {
            super(getSupportFragmentManager());
            this.tabInfos = tabInfos;
        }

        @Override
        public int getCount() {
            return this.tabInfos.size();
        }

        public String getTitle(int position) {
            return this.tabInfos.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            return this.tabInfos.get(position).fragment;
        }

        /**
         * Stores whichever fragment the FragmentManager returns, which may be an existing instance
         * rather than the one built in setDailyFragment. This way the timer and getItem reach the
         * attached fragment.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            this.tabInfos.get(position).fragment = fragment;
            return fragment;
        }

        /**
         * Left empty so that pages moving off screen are not removed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面
        }

    }

    private class TabInfo {
        private Fragment fragment;
        private String title;

        public TabInfo(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    /**
     * Returns early if the empty layout was not bound. When showRetryButton is true the refresh
     * text is shown; when false it is hidden.
     */
    private void showEmptyPage(boolean showRetryButton) {
        if (emptyLayout == null) {
            return;
        }
        emptyLayout.setVisibility(View.VISIBLE);
        if (showRetryButton && txtGoshopping != null) {
            txtGoshopping.setVisibility(View.VISIBLE);
        } else {
            txtGoshopping.setVisibility(View.GONE);
        }
    }

    private void hideEmptyPage() {
        if (emptyLayout == null) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * The tracker gets null for every id except the page type "90" and the column type "29".
     */
    @Override
    public String getMchtId() {
        return null;
    }

    @Override
    public String getValueId() {
        return null;
    }

    @Override
    public String getPageType() {
        return "90";
    }

    @Override
    public String getColumnType() {
        return "29";
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
