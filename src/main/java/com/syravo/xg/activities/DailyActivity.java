/*
 * Shows a paged, tabbed list of daily pages, with one page for each category the server returns.
 * initView runs once the view fields are bound. It sets up the status bar, navigation bar, refresh
 * text and pager listeners, then calls initData. On a successful response, setup builds the
 * TabInfo list, the adapter and the tabs, and opens the page whose category matches the
 * productType1Id extra. A self-reposting one-second Runnable calls setCurturnTimePlu on every
 * DailyFragment page until onDestroy clears the Handler. The ScreenTracker methods report tracking
 * values that depend on the DAILY_TYPE extra.
 */
package com.syravo.xg.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.DailyFragment;
import com.syravo.xg.fragments.DailyFragment_;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetProductCategoryManageRequest;
import com.syravo.xg.network.models.responses.GetProductCategoryManageListResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBarDaily;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyActivity extends BaseActivity implements ScreenTracker{

    /**
     * Intent extra key for the page type. The same key carries the type into each fragment's
     * arguments.
     */
    public static final String DAILY_TYPE = "daily_type";
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_SHOPS = 2;
    NavBarDaily mNavbar;
    ViewPager pager;
    SlidingTabLayout mSlidingTabLayout;
    TextView txtGoshopping;
    View emptyLayout;
    private ArrayList<TabInfo> infos;

    private int dailyType;
    private String productType1Id;

    /**
     * An absent extra reads as 0 and falls to the default. So TYPE_GOODS and any unknown value
     * both report "77", and only TYPE_SHOPS reports "78".
     */
    @Override
    public String getPageType() {
        int type = getIntent().getIntExtra(DAILY_TYPE,0);
        switch (type) {
            case TYPE_GOODS:
                return "77";
            case TYPE_SHOPS:
                return "78";
            default:
                return "77";
        }
    }

    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    /**
     * Needs mNavbar, pager, mSlidingTabLayout, txtGoshopping and emptyLayout to be assigned
     * already; onViewChanged in DailyActivity_ assigns them and then calls this method.
     */
    public void initView() {
        // Devices at KITKAT or below skip the status bar layout changes, but the status text color
        // below is still set on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 内容延伸到状态栏下方
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(false, this, false);

        // With no extra, dailyType stays 0, and initData sends "0" as the request type.
        dailyType = getIntent().getIntExtra(DAILY_TYPE,0);
        productType1Id = getIntent().getStringExtra("productType1Id");
        mNavbar.setLeftImageView(R.drawable.back_icon);
        mNavbar.setMiddleImageView(R.drawable.ico_daily_shops_white);
        txtGoshopping.setText("点击刷新");
        txtGoshopping.setVisibility(View.VISIBLE);
        // Tapping the text reissues the category request. The failure branch of initData leaves
        // this text visible, so the user can retry.
        txtGoshopping.setOnClickListener(v -> initData());
        mNavbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onPageScrolled passes the fractional offset to the indicator so it follows the drag; for
        // example, position 1 with offset 0.5 draws it halfway between tabs 1 and 2.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mSlidingTabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                setSelectView(position);
            }
        });
        initData();
        // mHandle is set by its field initializer, so the tick starts one second after initView
        // even while the request is pending. The Runnable skips its loop until fragmetAdapter
        // exists.
        if (mHandle != null) {
            mHandle.postDelayed(mRunnable, 1000);
        }
    }

    /**
     * Each call adds a new subscription and shows the progress dialog; both callbacks close the
     * dialog first.
     */
    private void initData() {
        showProgress("正在加载...");
        final GetProductCategoryManageRequest request = new GetProductCategoryManageRequest(String.valueOf(dailyType));
        addSubscription(new InterfaceManager().getProductCategoryManage(request, new ResultResponseListener<List<GetProductCategoryManageListResponse>>() {
            @Override
            public void success(List<GetProductCategoryManageListResponse> response, String code, String msg, String data) {
                closeProgress();
                // An empty list shows the empty layout and hides the refresh text, while a failure
                // shows both.
                if (response.size() > 0) {
                    setup(response);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    txtGoshopping.setVisibility(View.GONE);
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isLogicFailed) {
                closeProgress();
                emptyLayout.setVisibility(View.VISIBLE);
                txtGoshopping.setVisibility(View.VISIBLE);
            }
        }));

    }

    /**
     * A field rather than a local, so it keeps its value between refreshes. If no category matches
     * on a later load, the previous index is reused; on the first load it is 0.
     */
    int loadParentPosition = 0;
    private void setup(List<GetProductCategoryManageListResponse> response) {
        infos = new ArrayList<>();
        int count = response.size();
        for (int index = 0; index < count; index++) {
            GetProductCategoryManageListResponse item = response.get(index);
            // If several items match, the last one wins: matches at indexes 1 and 3 give 3.
            if (!TextUtils.isEmpty(productType1Id) && productType1Id.equals(item.getProductType1Id())) {
                loadParentPosition = index;
            }
        }
        // A second pass is needed because the target index is known only after the full scan.
        // Exactly one fragment gets loadFromParent true.
        for (int index = 0; index < count; index++) {
            GetProductCategoryManageListResponse item = response.get(index);
            setDailyFragment(infos, item, loadParentPosition == index);
        }
        fragmetAdapter = new TabFragmentAdapter(infos);
        pager.setAdapter(fragmetAdapter);
        // The limit equals the page count, so the pager keeps every page attached instead of
        // recreating it on swipe.
        pager.setOffscreenPageLimit(infos.size());
        setupTabLayout(infos);
        setCurturnPage(loadParentPosition);
    }

    /**
     * Each fragment receives the activity's dailyType, the item's sourceProductTypeId and the
     * loadFromParent flag. The tab title comes from the item's name.
     */
    private void setDailyFragment(ArrayList<TabInfo> infos, GetProductCategoryManageListResponse item, boolean loadFromParent) {
        DailyFragment shoppingTrainFragment = DailyFragment_.builder().build();
        Bundle args = new Bundle();
        args.putInt(DAILY_TYPE, dailyType);
        args.putString("sourceProductTypeId", item.getSourceProductTypeId());
        if (loadFromParent == true) {
            args.putBoolean("loadFromParent", true);
        } else {
            args.putBoolean("loadFromParent", false);
        }
        shoppingTrainFragment.setArguments(args);
        TabInfo tabInfo = new TabInfo(shoppingTrainFragment, item.getSourceProductTypeName());
        infos.add(tabInfo);
    }


    TabFragmentAdapter fragmetAdapter;

    /**
     * The adapter holds the same list object as infos, so tab titles, setSelectView and the
     * Runnable all index the same entries.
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
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            tabInfos.get(position).fragment = fragment;
            return fragment;
        }

        // Pages are kept alive; nothing is destroyed.
        @Override
        public void destroyItem(ViewGroup container, int index, Object object) {
        }

    }

    /**
     * Pairs a page fragment with its tab title; the fragment reference can be replaced in
     * instantiateItem.
     */
    private class TabInfo {
        private Fragment fragment;
        private String title;

        public TabInfo(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

    }

    Handler mHandle = new Handler();
    /**
     * Each run calls setCurturnTimePlu on every DailyFragment page, then reposts itself one second
     * later. The loop ends only when onDestroy removes the Handler's callbacks.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (fragmetAdapter != null && fragmetAdapter.tabInfos != null && fragmetAdapter.tabInfos.size() > 0) {
                for (int i = 0 ; i < fragmetAdapter.tabInfos.size(); i++) {
                    if (fragmetAdapter.tabInfos.get(i).fragment instanceof DailyFragment) {
                        ((DailyFragment) fragmetAdapter.getItem(i)).setCurturnTimePlu();
                    }
                }
            }
            if (mHandle != null) {
                mHandle.postDelayed(mRunnable, 1000);
            }
        }
    };

    /**
     * Fake bold on the title paint marks the selected tab. Tabs without a tab object or custom
     * view are skipped.
     */
    private void setSelectView(int position) {
        for (int i = 0; i < infos.size(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            View view = tab.getCustomView();
            if (view == null) {
                continue;
            }
            TextPaint paint = ((TextView) view.findViewById(R.id.homeTitle)).getPaint();
            if (i == position) {
                paint.setFakeBoldText(true);
            } else {
                paint.setFakeBoldText(false);
            }
        }
    }

    /**
     * Must run after pager.setAdapter, because setupWithViewPager creates one tab for each adapter
     * page. tabInfoList.get(index) then lines up with tab index, since both come from the same
     * list.
     */
    public void setupTabLayout(List<TabInfo> tabInfoList) {
        mSlidingTabLayout.removeAllTabs();
        mSlidingTabLayout.setupWithViewPager(pager);
        mSlidingTabLayout.setIndicationColor(R.color.white);
        // Both sizes are given in dp, 30 and 2, and converted to pixels for the current screen
        // density.
        mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30), Utils.dip2px(getActivity(), 2));
        for (int index = 0; index < mSlidingTabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(index);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(getTabView(index, tabInfoList.get(index)));
        }
        mSlidingTabLayout.setRealTablayoutWidth();
    }

    /**
     * Inflates the tab layout with no parent and sets the title in white; the position argument is
     * not used.
     */
    public View getTabView(int position, final TabInfo info) {
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView tv = (TextView) v.findViewById(R.id.homeTitle);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setText(info.title);
        return v;
    }

    public void setCurturnPage(int index) {
        pager.setCurrentItem(index);
    }

    /**
     * Removing all callbacks stops the one-second reposting, so the Runnable no longer reaches the
     * fragments after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * The remaining tracking fields are fixed: empty IDs and URL, column type "16" and null extra
     * properties.
     */
    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getColumnId() {
        return "";
    }

    @Override
    public String getColumnType() {
        return "16";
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

}
