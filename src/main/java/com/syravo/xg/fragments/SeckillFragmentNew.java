/*
 * Shows a flash-sale page made of a banner carousel, a row of time-slot tabs and a pager with one
 * list page per slot, all built from one fetched SeckillTimeTabMode. afterView reads the isSpop
 * argument, wires listeners and starts the fetch. A successful fetch stores the model, builds the
 * banner once and starts a one-second handler loop. Each tick advances every slot's clock by the
 * time elapsed since the fetch, rebuilds tabs and pages when a fetch flagged new data, and
 * refetches while a slot's countdown has run out. selectTab, cachTimeSelect and the selected flags
 * on the tab models are shared by the tab listeners, the pager listener and the loop, and decide
 * which page is shown after each refetch.
 */
package com.syravo.xg.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syravo.xg.R;
import com.syravo.xg.activities.HuaweiReceiveActivity;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.OppoReceiveActivity;
import com.syravo.xg.activities.SeckillActivity;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.adapters.SeckillPicAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.SeckillListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.SeckillListMode;
import com.syravo.xg.models.SeckillTimeTab;
import com.syravo.xg.models.SeckillTimeTabMode;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.MyRollPagerView;
import com.syravo.xg.views.widget.NavBarSeckill;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@EFragment(R.layout.fragment_seckill_new)
public class SeckillFragmentNew extends BaseStatisticalFragment {

    @ViewById(R.id.mStvTitle)
    NavBarSeckill mNavbar;
    private int toolBarPositionY = 0;

    /**
     * Read once in afterView, copied into every list page's arguments and returned by getIsPOP.
     */
    private String isSpop;


    /**
     * The page type, column type and the three ids below feed the base statistics class; the
     * merchant and value ids are empty text and the column id is null.
     */
    @Override
    protected String getPageType() {
        return StatisticalConstants.PAGE_TYPE_SECKILL;
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    protected String getColumnType() {
        return StatisticalConstants.COLUMN_TYPE_SECKILL;
    }

    /**
     * getArguments() must be non-null here or the first line throws. Views are set up before
     * listeners and listeners before the fetch, because the fetch callback touches the tab layout,
     * pager and empty view.
     */
    @AfterViews
    void afterView() {
        isSpop = getArguments().getString("isSpop");
        initView();
        initEvent();
        initData();
    }

    /**
     * Closes the whole host activity when it is one of the four listed types; otherwise it closes
     * only this fragment through the base class's finishFragment.
     */
    void finishActivity() {
        if (getActivity() instanceof JupshReceiveActivity || getActivity() instanceof HuaweiReceiveActivity || getActivity() instanceof OppoReceiveActivity || getActivity() instanceof SeckillActivity) {
            getActivity().finish();
        } else {
            finishFragment();
        }
    }

    /**
     * Wires the back button, the empty-state retry, pull-to-refresh, pager scrolling and main-tab
     * selection; the pager and tab callbacks read timeTabMode, which exists once pages exist.
     */
    private void initEvent() {

        mNavbar.setOnMenuClickListener(new NavBarSeckill.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishActivity();
            }

        });

        // The retry text on the empty view repeats the whole fetch.
        txtGoshopping.setOnClickListener(view -> initData());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (viewPager == null) {
                    return;
                }
                int currentItem = viewPager.getCurrentItem();
                if (comFragmentAdapter == null) {//防止崩溃
                    return;
                }
                // Schedules the pull indicator to close 5000 ms later instead of waiting for the
                // page's data to arrive.
                refreshLayout.finishRefresh(5000);
                // Every adapter page is a SeckillListFragment built in initScrollTabAndDes, so
                // this cast holds for any current item.
                SeckillListFragment baseFragment = (SeckillListFragment) comFragmentAdapter.getItem(currentItem);

                baseFragment.refreshData();


            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so selectTab follows the
                // scroll; cachTimeSelect keeps that slot's begin time so the next fetch can
                // reselect it by time rather than by index.
                selectTab = position;
                cachTimeSelect = timeTabMode.getData().get(selectTab).getBeginTime();
                // Both tab rows move their indicator by the same fractional offset, keeping the
                // floating row in step with the main one.
                mSlidingTabLayout.redrawIndicator(position, positionOffset);
                if (mFloatMenuSlidingTabLayout != null) {
                    mFloatMenuSlidingTabLayout.redrawIndicator(position, positionOffset);
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSlidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Marks every model whose begin time equals the tapped tab's as selected and
                // clears the rest; the next loop tick reads these flags to pick selectTemp.
                int position = tab.getPosition();
                selectTab = position;
                List<SeckillTimeTab> data = timeTabMode.getData();
                SeckillTimeTab seckillTimeTab = timeTabMode.getData().get(position);
                for (SeckillTimeTab perimeTable : data) {
                    if (perimeTable.getBeginTime() == seckillTimeTab.getBeginTime()) {
                        perimeTable.setSelected(true);
                    } else {
                        perimeTable.setSelected(false);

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


    }


    /**
     * Closes the pull indicator at once; returns without effect when the view has not been
     * injected.
     */
    public void finishLoadmore() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();

    }

    @ViewById(R.id.viewPager)
    NoScrollViewPager viewPager;
    @ViewById(R.id.mRollPagerView)
    MyRollPagerView mRollPagerView;
    @ViewById(R.id.collapse)
    CollapsingToolbarLayout collapse;

    @ViewById(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;

    @ViewById(R.id.relaEmpty)
    FrameLayout relaEmpty;
    @ViewById(R.id.txtGoshopping)
    TextView txtGoshopping;


    @ViewById(R.id.rlActivity)
    RelativeLayout rlActivity;


    @ViewById(R.id.relaTimeLabel)
    RelativeLayout relaTimeLabel;

    @ViewById(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Stub for the floating tab row, inflated by showViewStub only when a fetch returns no top
     * pictures.
     */
    @ViewById(R.id.vs_bar)
    ViewStub mViewStub;

    private void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        // Keeps up to four pages on each side of the current one alive, so switching to nearby
        // slots does not recreate their list fragments.
        viewPager.setOffscreenPageLimit(4);
        hideViewStub();

    }

    /******
     * Viewpager adapter
     ********/
    private ComFragmentAdapter comFragmentAdapter;

    /******
     * 轮播 adapter
     ********/
    private SeckillPicAdapter testAdapter;

    /******
     * fragmentList
     ********/
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Both the first load and the empty-view retry reload the page through the time-tab fetch.
     */
    private void initData() {


        getSeckillTimeTab();

    }


    /**
     * elapsedRealtime stamp of the last successful fetch, the base the loop measures elapsed
     * seconds from; the loop only starts after a success has set it.
     */
    private long currentTimeFromSystemClock = -1000;

    /**
     * Set on each successful fetch and each refetch request so the next tick rebuilds tabs and
     * pages; cleared after that rebuild or when a fetch fails.
     */
    private boolean refreshData = false;

    /**
     * 第一次加载页面判断选择第一个换成日期
     */
    private int firstSelectTab = 0;

    /**
     * 选择的时间
     */
    private int selectTab = -1;

    /**
     * 选择的时间缓存 防止重新请求刷新数据选择默认
     */
    private long cachTimeSelect = 0;

    /**
     * Highest count in loadTimeCache at which a slot may still refetch; counts start at 0, so one
     * begin time can cause eleven refetches (counts 0 through 10).
     */
    private int defaultLoadTimes = 10;

    /**
     * Refetch counts keyed by slot begin time; entries are only incremented, so the limit holds
     * for the life of the fragment.
     */
    private HashMap<Long, Integer> loadTimeCache = new HashMap<>();

    /**
     * Last non-empty fetch result; an empty result leaves the previous model in place.
     */
    private SeckillTimeTabMode timeTabMode;

    /**
     * Page-view record found through this fragment's hashCode and used as the parent id of the
     * banner detail records.
     */
    private PageViewBean thisPV;

    /**
     * Shows progress and requests the time tabs; each callback hides it again, except a success
     * that arrives after the view is gone.
     */
    private void getSeckillTimeTab() {

        showProgress();
        UserManager.getNewSeckillTimeTab(new ResponseResultExtendListener<SeckillTimeTabMode>() {

            @Override
            public void success(SeckillTimeTabMode seckillTimeTabMode, String errorCode, String msg, String json) {
                //记录获取数据时的系统时间
                currentTimeFromSystemClock = SystemClock.elapsedRealtime();
                refreshData = true;
                // The stamp and flag are recorded before this check; once the view is destroyed,
                // no injected view is touched.
                if (getView() == null) {
                    return;
                }
                // An empty slot list shows the empty view and hides the tabs; timeTabMode is not
                // replaced and the loop is not restarted.
                if (seckillTimeTabMode.getData().size() == 0) {
                    relaEmpty.setVisibility(View.VISIBLE);
                    mSlidingTabLayout.setVisibility(View.GONE);
                    hideProgress();
                } else {
                    mSlidingTabLayout.setVisibility(View.VISIBLE);
                    relaEmpty.setVisibility(View.GONE);

                    // Without top pictures, the banner and the main tab row are hidden and the
                    // floating row from the stub takes their place; with pictures, the floating
                    // row is hidden.
                    if (seckillTimeTabMode.getTopPic().size() <= 0) {
                        mRollPagerView.setVisibility(View.GONE);
                        mSlidingTabLayout.setVisibility(View.GONE);
                        showViewStub();
                    } else {
                        mRollPagerView.setVisibility(View.VISIBLE);
                        mSlidingTabLayout.setVisibility(View.VISIBLE);
                        hideViewStub();
                    }

                    timeTabMode = seckillTimeTabMode;


                    for (int i = 0; i < timeTabMode.getData().size(); i++) {

                        SeckillTimeTab seckillTimeTab = timeTabMode.getData().get(i);
                        // currentCopyTime keeps the server's current time as fetched, the fixed
                        // base to which each tick adds elapsed seconds; currentTime itself is
                        // overwritten every tick.
                        seckillTimeTab.setCurrentCopyTime(seckillTimeTab.getCurrentTime());
                        long beginTime = seckillTimeTab.getBeginTime();


                        //判断第一次进入加载默认选中时间
                        if (cachTimeSelect == 0) {
                            // On the first load cachTimeSelect is still 0, so the last tab the
                            // server flagged selected opens first; flags false, true, false give
                            // firstSelectTab 1, and with no flag it keeps its previous value.
                            if (seckillTimeTab.isSelected()) {
                                firstSelectTab = i;
                            }

                        } else {

                            //进来后选择缓存之前选择的时间
                            if (beginTime == cachTimeSelect) {
                                // After any pager scroll, the tab matching the remembered begin
                                // time wins, so a refetch keeps showing the same slot even if its
                                // index moved.
                                firstSelectTab = i;
                            }
                        }
                    }


                    // The banner is built first; initTimeBar only posts the runnable, so tabs and
                    // pages are built on the next handler message, not here.
                    initRoolBar();

                    initTimeBar();
                    hideProgress();

                }


            }

            @Override
            public void fialed(String errorMsg, String msg) {

                // A failure shows the empty view but leaves any earlier model and a running loop
                // as they were.
                if (relaEmpty != null)
                    relaEmpty.setVisibility(View.VISIBLE);
                refreshData = false;
                hideProgress();
            }
        });
    }


    /**
     * Removing pending callbacks first keeps repeated successes from running several loops at
     * once; post runs the first tick on the handler's next message.
     */
    private void initTimeBar() {
        if (timeTabMode == null) {
            return;
        }


        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }

    }


    /**
     * Runs on every loop tick and on banner tab clicks. It advances the slot clocks, resolves the
     * selection into selectTemp, rebuilds the adapter and tab views when refreshData is set, binds
     * the floating row once, then checks each slot's countdown.
     */
    private void initScrollTabAndDes() {


        if (timeTabMode == null) {
            return;
        }


        // Stays 0 when no model is flagged selected, so the first slot is then used for the
        // current-slot checks below.
        int selectTemp = 0;
        List<SeckillTimeTab> data = timeTabMode.getData();
        // A fetch with another number of time slots rebuilds the page list, one page a slot.
        boolean slotsChanged = fragmentList.size() != data.size();
        if (slotsChanged) {
            fragmentList.clear();
        }

        for (int i = 0; i < data.size(); i++) {
            SeckillTimeTab seckillTimeTab = data.get(i);

            // Whole seconds since the fetch, taken from the seconds of each stamp; a fetch at
            // 12345 ms and a tick at 15001 ms give 15 - 12 = 3, so currentTime becomes
            // currentCopyTime + 3000.
            long currentTime = SystemClock.elapsedRealtime() / 1000 - currentTimeFromSystemClock / 1000;
            seckillTimeTab.setCurrentTime((seckillTimeTab.getCurrentCopyTime() + currentTime * 1000));
            if (seckillTimeTab.isSelected()) {
                // Uses the remembered selectTab rather than i. Only while nothing is chosen yet
                // (-1), or the remembered index is past the current tabs, does the first selected
                // tab become the selection.
                selectTemp = selectTab;
                if (selectTemp < 0 || selectTemp >= data.size()) {
                    selectTab = i;
                    selectTemp = i;
                }
            }
            // The page list is rebuilt only when the slot count changed. Otherwise the existing
            // fragments keep the beginTime and type arguments they were built with.
            if (slotsChanged) {
                SeckillListFragment seckillListFragment = SeckillListFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putLong("beginTime", seckillTimeTab.getBeginTime());
                bundle.putInt("type", seckillTimeTab.getType());
                bundle.putString("isSpop", isSpop);
                seckillListFragment.setArguments(bundle);
                fragmentList.add(seckillListFragment);
            }
        }


        // The first build creates the adapter; later builds happen only after a fetch flagged
        // refreshData, so ordinary ticks do not recreate tab views.
        if (comFragmentAdapter == null || refreshData) {
            if (comFragmentAdapter == null) {

                comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);
                viewPager.setAdapter(comFragmentAdapter);//给ViewPager设置适配器
                // setupWithViewPager recreates the tabs from the pager's adapter, which is why
                // each tab's custom view is set again below.
                mSlidingTabLayout.setupWithViewPager(viewPager);
                mSlidingTabLayout.setLastTabVisible(false);
                mSlidingTabLayout.setTabVisibleCount(timeTabMode.getData().size());
                // The indicator is 30 by 4 dp, converted to pixels for this screen.
                mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30f), Utils.dip2px(getActivity(), 4f));
            } else {
                if (slotsChanged) {
                    // With a new slot count, the adapter is handed the rebuilt list before the
                    // tabs are bound to the pager again.
                    comFragmentAdapter.removeAllFragment(fragmentList);
                }
                mSlidingTabLayout.setupWithViewPager(viewPager);
                mSlidingTabLayout.setLastTabVisible(false);
                mSlidingTabLayout.setTabVisibleCount(timeTabMode.getData().size());
                mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30f), Utils.dip2px(getActivity(), 4f));
            }

            if (mFloatMenuSlidingTabLayout != null) {
                mFloatMenuSlidingTabLayout.setupWithViewPager(viewPager);
                mFloatMenuSlidingTabLayout.setLastTabVisible(false);
                mFloatMenuSlidingTabLayout.setTabVisibleCount(timeTabMode.getData().size());
                mFloatMenuSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30f), Utils.dip2px(getActivity(), 4f));
            }
            // Each tab gets a freshly inflated view with its slot's texts, and the tab's parent
            // view is tagged with its index; both rows use the same positions.
            for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
                TabLayout.Tab tabAt = mSlidingTabLayout.getTabAt(i);
                if (mFloatMenuSlidingTabLayout != null) {
                    TabLayout.Tab tabAt2 = mFloatMenuSlidingTabLayout.getTabAt(i);
                    if (tabAt2 != null) {
                        tabAt2.setCustomView(getTabView(i));
                        if (tabAt2.getCustomView() != null)
                            ((View) tabAt2.getCustomView().getParent()).setTag(i);
                    }

                }
                if (tabAt != null) {
                    tabAt.setCustomView(getTabView(i));
                    if (tabAt.getCustomView() != null)
                        ((View) tabAt.getCustomView().getParent()).setTag(i);


                }
            }

            mSlidingTabLayout.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()));
            refreshData = false;
            // Read before setCurrentItem, so the page reset here is the one shown before the
            // switch to firstSelectTab.
            BaseFragment currentFragment = (BaseFragment) fragmentList.get(viewPager.getCurrentItem());
            if (currentFragment instanceof SeckillListFragment) {
                SeckillListFragment baseFragment1 = (SeckillListFragment) currentFragment;
                baseFragment1.resertData();
            }
            viewPager.setCurrentItem(firstSelectTab);
        }

        // The floating row exists only after showViewStub; a tab count of 0 means it is not bound
        // yet, so this binds it once and moves its indicator to selectTemp.
        if (mFloatMenuSlidingTabLayout != null && mFloatMenuSlidingTabLayout.getTabCount() == 0) {
            mFloatMenuSlidingTabLayout.setupWithViewPager(viewPager);
            mFloatMenuSlidingTabLayout.setLastTabVisible(false);
            mFloatMenuSlidingTabLayout.setTabVisibleCount(timeTabMode.getData().size());
            mFloatMenuSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30f), Utils.dip2px(getActivity(), 4f));
            for (int i = 0; i < mFloatMenuSlidingTabLayout.getTabCount(); i++) {
                if (mFloatMenuSlidingTabLayout != null) {
                    TabLayout.Tab tabAt2 = mFloatMenuSlidingTabLayout.getTabAt(i);
                    if (tabAt2 != null) {
                        tabAt2.setCustomView(getTabView(i));

                        if (tabAt2.getCustomView() != null) {
                            ((View) tabAt2.getCustomView().getParent()).setTag(i);
                            if (selectTemp == i) {
                                mFloatMenuSlidingTabLayout.redrawIndicator(selectTemp, 0);
                            }
                        }
                    }
                }

            }
        }


        // recLen uses integer division by 1000, so any remaining value below 1000 gives 0. A slot
        // whose recLen is 0, or whose curturnType text lacks its resourceType, triggers a refetch
        // while its count is at most defaultLoadTimes.
        for (SeckillTimeTab mode : data) {
            if (mode.getBeginTime() == data.get(selectTemp).getBeginTime()) {
                long recLen = data.get(selectTemp).getLastTime().getRecLen() / 1000;
                data.get(selectTemp).getLastTime().getType();
                String curturnType = data.get(selectTemp).getLastTime().getCurturnType();

                int adapterIndex = viewPager.getCurrentItem();
                // refreshTimeTab goes to the page at the pager's current item, with the model of
                // the slot sharing selectTemp's begin time.
                SeckillListFragment baseFragment = (SeckillListFragment) comFragmentAdapter.getItem(adapterIndex);
                baseFragment.refreshTimeTab(mode);
                if (recLen == 0 || !curturnType.contains(mode.getResourceType())) {
                    if (!loadTimeCache.containsKey(mode.getBeginTime())) {
                        loadTimeCache.put(mode.getBeginTime(), 0);
                    }

                    // A new begin time is stored as 0, fetched for, and stored as 1; after the
                    // fetch at count 10 it is stored as 11, and later ticks only keep counting
                    // without fetching.
                    int times = loadTimeCache.get(mode.getBeginTime());
                    if (times <= defaultLoadTimes) {
                        refreshData = true;
                        // Each refetch runs getSeckillTimeTab, whose success restarts the loop and
                        // flags a rebuild; several ended slots in one tick each start their own
                        // request.
                        getSeckillTimeTab();
                    }
                    loadTimeCache.put(mode.getBeginTime(), ++times);
                }
            } else {

                long recLen = mode.getLastTime().getRecLen() / 1000;
                mode.getLastTime().getType();
                String curturnType = mode.getLastTime().getCurturnType();
                if (recLen == 0 || !curturnType.contains(mode.getResourceType())) {
                    if (!loadTimeCache.containsKey(mode.getBeginTime())) {
                        loadTimeCache.put(mode.getBeginTime(), 0);
                    }

                    int times = loadTimeCache.get(mode.getBeginTime());
                    if (times <= defaultLoadTimes) {
                        refreshData = true;
                        getSeckillTimeTab();
                    }
                    loadTimeCache.put(mode.getBeginTime(), ++times);
                }

            }
        }


    }

    /**
     * Created with the looper of the thread that constructs the fragment; the runnable reposts
     * itself here every second.
     */
    Handler handler = new Handler();


    /**
     * Builds the banner only on the first call, so later fetches leave its pictures unchanged. The
     * height is the screen width divided by 2.7 with the fraction cut off through the string form;
     * a width of 1000 gives 370.37… and so a height of 370.
     */
    private void initRoolBar() {
        if (timeTabMode == null) {
            return;
        }
        if (testAdapter == null) {
            testAdapter = new SeckillPicAdapter(getActivity(), adapterListener);
            String s = String.valueOf(Tool.getScreenWidth(getActivity()) / 2.7);
            int index = s.indexOf(".");
            if (index > 0) {
                s = s.substring(0, s.indexOf("."));
            }
            mRollPagerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.valueOf(s)));
            // Advances every 2000 ms with a 1000 ms page animation.
            mRollPagerView.setPlayDelay(2000);
            mRollPagerView.setAnimationDurtion(1000);
            mRollPagerView.setAdapter(testAdapter);

            //设置圆点指示器颜色
            ColorPointHintView mHintView = new ColorPointHintView(getActivity(), Color.RED, Color.WHITE);

            mRollPagerView.setHintView(mHintView);
            List<AdBrandListModel> data = timeTabMode.getTopPic();
            testAdapter.setPicture(data);
            // When the SDK returns no record for this key, no banner detail records are made and
            // clicks are tracked against an empty list.
            if (thisPV == null) {
                thisPV = StatisticalDataAPI.sharedInstance().getPVforPvKey(hashCode());
            }

            if (thisPV != null) {
                pageViewDetailBeans.clear();
                for (int i = 0; i < data.size(); i++) {
                    AdBrandListModel seckillBrandModel = data.get(i);
                    // One detail record per banner picture, typed as an ad, with the picture's
                    // index as text for its position; the list keeps them for
                    // bundleClickListener's click tracking.
                    PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), thisPV.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_AD, seckillBrandModel.getId(), String.valueOf(i), UserSpreManager.getInstance().getDeviceId(), seckillBrandModel);
                    StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                    pageViewDetailBeans.add(pageViewDetailBean);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second loop, which would otherwise keep calling initScrollTabAndDes after
        // the fragment is destroyed.
        handler.removeCallbacks(runnable);
    }

    private List<PageViewDetailBean> pageViewDetailBeans = new ArrayList<>();


    /**
     * One tick refreshes tabs and pages, then schedules the next tick 1000 ms later; with no
     * model, it returns without rescheduling, which ends the loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (timeTabMode == null) {
                return;
            }
            initScrollTabAndDes();
            handler.postDelayed(this, 1000);
        }
    };


    /**
     * timeTabMode must be set and position must lie within its data; each call inflates a new
     * view.
     */
    public View getTabView(int position) {
        View homeTab = LayoutInflater.from(getActivity()).inflate(R.layout.item_seelct_seckill_textview, null);
        TextView tabText = (TextView) homeTab.findViewById(R.id.homeTitle);
        TextView tabTextDes = (TextView) homeTab.findViewById(R.id.tv_starthoursmin);
        tabText.setText(timeTabMode.getData().get(position).getBeginTimeStr());
        tabTextDes.setText(timeTabMode.getData().get(position).getStartHoursMin());
        return homeTab;

    }

    /**
     * Root of the inflated stub; null until showViewStub first runs.
     */
    private View mFloatMunuView;

    /**
     * Tab row inside the stub; null until the stub is inflated, which is why every use checks it.
     */
    private SlidingTabLayout mFloatMenuSlidingTabLayout;


    /**
     * Handed to the banner adapter; only tab clicks and banner clicks act.
     */
    SeckillListener adapterListener = new SeckillListener() {

        @Override
        public void setItemClickListener(SeckillListMode seckillListMode) {


        }

        @Override
        public void refreshCurPageData() {


        }

        // Marks only the clicked position as selected and runs a tick at once instead of waiting
        // for the handler.
        @Override
        public void tabClickListener(int position) {
            if (timeTabMode == null) {
                return;
            }


            List<SeckillTimeTab> data = timeTabMode.getData();
            for (int i = 0; i < data.size(); i++) {
                SeckillTimeTab tab = data.get(i);
                tab.setSelected(false);
                if (i == position) {
                    tab.setSelected(true);
                }
            }


            initScrollTabAndDes();

        }

        @Override
        public void setITemClickBrandGroupListener(String groupid) {
        }

        @Override
        public void bundleClickListener(AdBrandListModel brandListModel) {
            // linkType must be numeric text, since Integer.valueOf throws on anything else; an
            // empty linkType skips navigation, but the click is still tracked.
            if (!TextUtils.isEmpty(brandListModel.getLinkType())) {
                new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), Integer.valueOf(brandListModel.getLinkType()), brandListModel.getLinkValue());
            }
            StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(pageViewDetailBeans, brandListModel);

        }

    };


    /**
     * A ViewStub can be inflated only once, so later calls only show the view inflated the first
     * time.
     */
    void showViewStub() {

        if (mFloatMunuView != null) {

            mFloatMunuView.setVisibility(View.VISIBLE);
            return;
        }
        mFloatMunuView = mViewStub.inflate();

        mFloatMenuSlidingTabLayout = mFloatMunuView.findViewById(R.id.mSlidingTabLayout);
        // Mirrors the main row's selection listener, so choosing a tab in either row updates the
        // same model flags and selectTab.
        mFloatMenuSlidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                selectTab = position;
                List<SeckillTimeTab> data = timeTabMode.getData();
                SeckillTimeTab seckillTimeTab = timeTabMode.getData().get(position);
                for (SeckillTimeTab perimeTable : data) {
                    if (perimeTable.getBeginTime() == seckillTimeTab.getBeginTime()) {
                        perimeTable.setSelected(true);
                    } else {
                        perimeTable.setSelected(false);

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
        mFloatMunuView.setVisibility(View.VISIBLE);

    }


    /**
     * Does nothing before the stub is inflated.
     */
    void hideViewStub() {

        if (mFloatMunuView != null) {
            mFloatMunuView.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the type of the current page's slot, or 2 before any fetch has succeeded.
     */
    public int getActivityStatuType() {

        if (timeTabMode != null)
            return timeTabMode.getData().get(viewPager.getCurrentItem()).getType();
        else
            return 2;
    }

    /**
     * With no data this starts a fetch flagged for a rebuild and returns null, so callers must
     * handle null.
     */
    public SeckillTimeTab getSeckillTimetabSeckill() {
        if (timeTabMode != null && timeTabMode.getData() != null) {
            return timeTabMode.getData().get(viewPager.getCurrentItem());
        } else {
            refreshData = true;
            getSeckillTimeTab();
            return null;
        }

    }


    public String getIsPOP() {
        return isSpop;
    }


    public void hideLoadding() {
        hideProgress();
    }


}
