/*
 * Builds and runs a home screen: a tab strip over a view pager whose pages come from a list of
 * categories, with a navigation bar, a header background and a floating red-bag-rain entry above
 * it. On view setup it reads cached categories from a greenDAO table on an AsyncTask and requests
 * fresh categories and header settings from the server. The response is written back to the table,
 * and when no tabs exist yet the table is read again to build the pages. EventBus events carry
 * page-view keys from child pages, unread-count refreshes, search-word reloads and a sticky
 * red-bag-rain state that switches the entry between a countdown, a join prompt and a floating ad.
 * A handler ticks every child page once a second until onDestroy removes its callbacks.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.track.StatisticalDataParentGetFromValue;
import com.syravo.greendao.MainCategoryIdDao;
import com.syravo.xg.R;
import com.syravo.xg.activities.RedBagRainGameActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.constants.Constant;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ChildFragmentGetHomeFragmentIsVisibleToUserEvent;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.HomeFragmentGetChildFragmentKeyEvent;
import com.syravo.xg.interfaces.HomeToolbarListener;
import com.syravo.xg.interfaces.MessageUnreadListener;
import com.syravo.xg.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponRainInfoModel;
import com.syravo.xg.models.CouponRainParticipateResponse;
import com.syravo.xg.models.ImageDownLoadBean;
import com.syravo.xg.network.GetImageCacheAsyncTask;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.CouponRainParticipateRequest;
import com.syravo.xg.network.models.requests.HomeCategoryRequest;
import com.syravo.xg.network.models.requests.RandomHotSearchWordRequest;
import com.syravo.xg.network.models.requests.living.PushcodeRequest;
import com.syravo.xg.network.models.responses.GetFloatingWindowAdResponse;
import com.syravo.xg.network.models.responses.HomeDataResponse;
import com.syravo.xg.network.models.responses.MainCategoryId;
import com.syravo.xg.network.models.responses.RandomHotSearchWordResponse;
import com.syravo.xg.utils.ExecutorsUtil;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.FloatingImageView;
import com.syravo.xg.views.widget.NavBarHome;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.syravo.xg.views.widget.dialog.RedBagRainCountDownDialog;
import com.syravo.xg.views.widget.popwindows.HomeTablayoutPopwindow;

import org.androidannotations.annotations.AfterViews;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首次进入，会请求tablayout 的数据。
 */
public class HomeParentFragment extends BaseFragment implements StatisticalDataParentGetFromValue {
    /**
     * View references used throughout. afterView, initview and initEvent dereference them without
     * null checks, so they must be bound before afterView runs.
     */
    NoScrollViewPager mViewpager;
    SlidingTabLayout mSlidingTabLayout;
    NavBarHome mNavbar;
    ImageView ivTablayoutMore;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout mAppBarLayout;
    RelativeLayout relaTabStatic;
    ViewStub stubEmpty;
    FloatingImageView imgFloatingAd;
    /**
     * Categories in tab order. After setupTabLayout, index i matches page i of fragmentList and
     * tab i of the strip. It is written only in onPostExecute and setupTabLayout on the main
     * thread, while doInBackground only reads its size.
     */
    private List<MainCategoryId> mTbList = new ArrayList<>();
    /**
     * Hand-off slot between the database read on the AsyncTask thread and onPostExecute on the
     * main thread. It is volatile so the main thread sees the list written in the background. It
     * is set back to null once taken, so a later task that loads nothing cannot re-apply an old
     * list.
     */
    private volatile List<MainCategoryId> dbTbList;
    /**
     * Created once by setupTabLayout. Once it holds pages, setupTabLayout returns at once, so the
     * tabs are built at most once while pages exist.
     */
    private ComFragmentAdapter comFragmentAdapter;
    /**
     * Drives relaTabStatic in setAlpha. It starts as "2" and is replaced by the server value in
     * setTopMenuStyle.
     */
    private String planType = "2";//布局类型
    private MainCategoryIdDao mainCategoryIdDao;
    /**
     * The same list object is handed to the adapter and read by the app bar offset listener, the
     * tab listener and mRunnable, so clearing it affects all of them.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private int tabLoadTime = 0;
    /**
     * Set in onAttach and never reset. Together with getView() it gates the refresh work in
     * setUserVisibleHint.
     */
    private boolean isAttach = false;
    private View emptyView;
    private RedBagsRainEvent redBagsRainEvent;  //红包雨事件（用于在页面重新获得焦点时再次显示红包雨活动入口）
    private RedBagRainCountDownDialog redBagDialog;   //红包雨参与弹框
    private String newHomeFragmentKey;  //初始化首页fragment中返回的key
    private String pvLastKey;   //当前可见fragment的key（用于点击查看更多和切页）（空字符串表示没有上一个页面）
    /**
     * Keyed by the category id of brand tabs. onPageScrolled looks pvLastKey up here, and gets
     * null for a tab whose page has not reported a key yet.
     */
    private Map<String, String> newBrandFragmentKey = new HashMap<>();   //获取，存储新品牌fragment返回的key值
    /**
     * Last category response. setTopMenuStyle(boolean) re-applies it and does nothing while it is
     * still null.
     */
    private HomeDataResponse homeDataBean;

    /**
     * Binds the listener handed to RedBagRainCountDownDialog to couponRainParticipate, so a call
     * through that listener sends the participation request for the given model.
     */
    public HomeParentFragment() {
        redBagRainCountDownDialogCountDownEndListener = this::couponRainParticipate;
    }

    ImageView ivTopBg;
    private static int TOPMENU_COLOR_BLACK = 1;//顶部状态栏黑色
    private static int TOPMENU_COLOR_WHITE = 0;//顶部状态栏白色
    /**
     * Installed on the navigation bar by initview. Its search click opens the same search fragment
     * as tapping a marquee word.
     */
    HomeToolbarListener listener = new HomeToolbarListener() {
        @Override
        public void onSearchClick() {
            showShoppingmallSearchFragment();
        }
    };
    /**
     * Overwritten by getFontType in setTopMenuStyle. Values other than 0 and 1 leave the icons,
     * status bar and tab colours unchanged.
     */
    private int topmenuColor = TOPMENU_COLOR_WHITE;
    /**
     * Passed to the tab popup window. An item click moves the pager to that position, and the
     * page-change and tab listeners then restyle the titles.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<MainCategoryId>() {
        @Override
        public void setOnViewClickListener(MainCategoryId data) {
        }

        @Override
        public void setOnItemClickListener(int position, MainCategoryId data) {
            mViewpager.setCurrentItem(position);
        }
    };
    ImageView ivRedbagrain;//红包雨外层ImageView
    TextView tvRedbagrain;// 红包雨 倒计时TextView
    TextView tvRedbagrainText;// 红包雨 ：
    TextView tv_redbagrainClickText;// 立即点击参与文字
    /**
     * Container of the red-bag-rain entry. initRedbagrainView and couponRainParticipate toggle its
     * visibility and click handler.
     */
    View redBagRain;
    /**
     * Created lazily on the first tap of the more button and reused after that.
     */
    HomeTablayoutPopwindow homeTablayoutPopwindow;

    /**
     * Registration here is paired with unregister in onDestroy. Because onMessageEvent is a sticky
     * subscriber, the latest RedBagsRainEvent is delivered during register. At that point
     * getView() is null, so the event is only stored and drawn later by onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttach = true;
    }

    /**
     * Runs the refresh work only when the fragment becomes visible with a view and after attach.
     * The page-view key is pushed whenever the fragment becomes visible with a non-empty key. The
     * visibility event to the children is posted on every call, both true and false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && isAttach) {
            setSignIcon();
            setUnreadCount();
            // No tabs means the category request failed or has not been applied, so it is retried.
            if (mSlidingTabLayout.getTabCount() <= 0) {
                getHomeCategory();
            }
            // Retries only after a failed load that left the single default placeholder. An empty
            // successful response also shows the placeholder, but it sets the success flag, so no
            // retry happens then.
            if (!isLoadSearchKeySuccess && searchKeyStrList != null && searchKeyStrList.size() == 1 && getString(R.string.search_key_default).equals(searchKeyStrList.get(0).getSearchName())) {
                initHotSearchWord();
            }
            // Redraws from the stored sticky event, because the entry may have changed while the
            // fragment was hidden.
            if (redBagsRainEvent != null) {
                initRedbagrainView(redBagsRainEvent);
            }
        }
        if (isVisibleToUser && !TextUtils.isEmpty(pvLastKey)) {
            StatisticalDataAPI.sharedInstance().setLastPvKey(pvLastKey);
        }
        //通知子fragment当前可见状态
        ChildFragmentGetHomeFragmentIsVisibleToUserEvent mEvent = new ChildFragmentGetHomeFragmentIsVisibleToUserEvent(isVisibleToUser);
        EventBus.getDefault().post(mEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//子fragment加载完数据后传过来的key
    public void setChildFragmentKey(HomeFragmentGetChildFragmentKeyEvent event) {
        // An empty event key means the report came from the home page. Any other key is the
        // category id of a brand tab. An empty child key is ignored, which keeps the previous
        // value.
        if (TextUtils.isEmpty(event.getKey())) {    //首页fragment
            if (!TextUtils.isEmpty(event.getChildFragmentKey())) {
                newHomeFragmentKey = event.getChildFragmentKey();
                // pvLastKey is also set here, so statistics get the home key even before the user
                // scrolls the pager.
                pvLastKey = newHomeFragmentKey;
            }
        } else {  //新品牌fragment
            if (!TextUtils.isEmpty(event.getKey()) && !TextUtils.isEmpty(event.getChildFragmentKey())) {
                newBrandFragmentKey.put(event.getKey(), event.getChildFragmentKey());
            }

        }
    }

    /**
     * Repeats the badge, unread-count and red-bag-rain refresh from setUserVisibleHint each time
     * the fragment resumes.
     */
    public void onResume() {
        super.onResume();
        setSignIcon();
        setUnreadCount();
        if (redBagsRainEvent != null) {
            initRedbagrainView(redBagsRainEvent);
        }
    }

    /**
     * Order matters here. The DAO must be set before the first task and before getHomeCategory's
     * success writes to it. The cached read is started first, so tabs can appear before the
     * network answers. The one-second tick starts after a one-second delay.
     */
    @AfterViews
    void afterView() {
        mainCategoryIdDao = GreenDaoUtils.getSingleTon().getmDaoSession().getMainCategoryIdDao();
        // The string argument is not read by doInBackground. Passing false marks this as the
        // cache-only read.
        new GetGreeDaoSysTask(false).execute("");
        initview();
        getHomeCategory();//初始化加载tablist数据。
        initHotSearchWord();
        initEvent();
        if (mHandle != null) {
            mHandle.postDelayed(mRunnable, 1 * 1000);
        }
    }

    /**
     * Does nothing when detached or before the first category response. Otherwise it re-applies
     * the stored response.
     */
    public void setTopMenuStyle(boolean isShowProgress) {
        if (getActivity() == null) {
            return;
        }
        if (homeDataBean != null) {
            setTopMenuStyle(homeDataBean, isShowProgress);
        }
    }

    /**
     * Also caches the response it is given. Font type 1 gives dark status bar text, black icons
     * and the black tab selector. Font type 0 gives light status bar text, white icons and the
     * white selector. Both shrink the indicator size set in setupTabLayout to 0 by 0.
     */
    public void setTopMenuStyle(HomeDataResponse mHomeDataBean, boolean isShowProgress) {
        if (this.homeDataBean != mHomeDataBean) {
            this.homeDataBean = mHomeDataBean;
        }
        topmenuColor = homeDataBean.getFontType();//首页状态栏状态
        if (topmenuColor == TOPMENU_COLOR_BLACK) {//更换为深色字体图标用
            mNavbar.getItemIconMessage().setImageViewBackGround(R.drawable.icon_home_message_black);
            mNavbar.getItemIconMessage().setCicleBackGround(R.drawable.shape_cicle_red_point);
            StatusBarUtil.setStatusTextColor(true, getActivity(), true);
            mSlidingTabLayout.setSlideHeightAndWidhth(0, 0);
            ivTablayoutMore.setImageResource(R.drawable.icon_down_black);
            setTabViewColor(R.color.selector_tab_home_black);
        } else if (topmenuColor == TOPMENU_COLOR_WHITE) {
            mNavbar.getItemIconMessage().setImageViewBackGround(R.drawable.icon_home_message_black);
            mNavbar.getItemIconMessage().setCicleBackGround(R.drawable.shape_cicle_red_point);
            StatusBarUtil.setStatusTextColor(false, getActivity(), false);
            mSlidingTabLayout.setSlideHeightAndWidhth(0, 0);
            ivTablayoutMore.setImageResource(R.drawable.icon_down_white);
            setTabViewColor(R.color.selector_tab_home_white);
        }
        // The sign icon is shown only when the server sends a sign-in URL. The URL is cached so
        // initview can decide visibility on the next start. When the server sends no red dot, the
        // badge is set to 0 and the current date is stored, so setSignIcon keeps it at 0 for that
        // day. Otherwise the badge is 99.
        if (mNavbar.getItemIconSign() != null) {
            if (TextUtils.isEmpty(homeDataBean.getSignInUrl())) {
                mNavbar.getItemIconSign().setVisibility(View.GONE);
            } else {
                UserSpreManager.getInstance().setSignUrl(homeDataBean.getSignInUrl());
                mNavbar.getItemIconSign().setVisibility(View.VISIBLE);
            }
            if (!homeDataBean.isRedDot()) {
                mNavbar.setCicleText(0);
                UserSpreManager.getInstance().setSignTime(homeDataBean.getCurrentDate());
            } else {
                mNavbar.setCicleText(99);
            }
        }
        // A null plan type leaves relaTabStatic untouched. "3" leads through setAlpha to
        // relaTabStatic being hidden.
        planType = homeDataBean.getPlanType();
        if (planType != null && planType.equals("2")) {
            setAlpha(1);//淡出效果，设置成1表示不隐藏
        } else if (planType != null && planType.equals("3")) {
            setAlpha(0.0f);//淡出效果，设置成0表示隐藏
        }

        // The background is downloaded only when the caller passes true, which getHomeCategory
        // does. With no picture URL, the cached path is cleared and the primary colour is used.
        if (!TextUtils.isEmpty(homeDataBean.getBgPic()) && isShowProgress) {
            downLoadNewTitleBackGround(homeDataBean.getBgPic(), Constant.HOME_TITLE_PICTURE, "0001");
        } else {
            UserSpreManager.getInstance().setHomeTopLocalPicture("");//置空，下次走执行else
            ivTopBg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    // 搜索关键字列表相关
    private int searchKeySelectPosition = -1;
    private List<RandomHotSearchWordResponse> searchKeyStrList = new ArrayList<>();
    /**
     * True after any successful word request, even an empty one. False after a failure that
     * reached the placeholder step. setUserVisibleHint reads it to decide on a retry.
     */
    private boolean isLoadSearchKeySuccess = false;

    /**
     * 获取搜索关键字列表
     */
    private void initHotSearchWord() {
        // On success it stores the words, or the single default placeholder when the list is null
        // or empty. On failure it stores the placeholder with the flag false. If the marquee is
        // missing, a failure returns early and leaves the list and the flag as they were.
        RandomHotSearchWordRequest request = new RandomHotSearchWordRequest();
        request.setHostSearchPage("1");
        addSubscription(new InterfaceManager().randomHotSearchWord(request, new ResultResponseListener<List<RandomHotSearchWordResponse>>() {
            @Override
            public void success(List<RandomHotSearchWordResponse> response, String code, String msg, String type) {
                isLoadSearchKeySuccess = true;
                if (response == null || response.size() == 0) {
                    searchKeyStrList.clear();
                    RandomHotSearchWordResponse searchKeyBean = new RandomHotSearchWordResponse();
                    searchKeyBean.setSearchName(getActivity().getString(R.string.search_key_default));
                    searchKeyStrList.add(searchKeyBean);
                    addSearchKeyViewToNotify();
                } else {
                    searchKeyStrList.clear();
                    searchKeyStrList.addAll(response);
                    addSearchKeyViewToNotify();
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isComFail) {
                if (mNavbar.getMarqueeView() == null) {
                    return;
                }
                isLoadSearchKeySuccess = false;
                searchKeyStrList.clear();
                RandomHotSearchWordResponse searchKeyBean = new RandomHotSearchWordResponse();
                searchKeyBean.setSearchName(getActivity().getString(R.string.search_key_default));
                searchKeyStrList.add(searchKeyBean);
                addSearchKeyViewToNotify();
            }
        }));
    }

    /**
     * Hides and empties the flipper at once, then refills it 250 ms later with one item per word.
     * The delayed run reads searchKeyStrList when it runs, so it shows the list as it is at that
     * moment. It re-checks the navigation bar because onDestroy may have cleared the marquee in
     * between.
     */
    public synchronized void addSearchKeyViewToNotify() {
        if (mNavbar == null || mNavbar.getMarqueeView() == null) {
            return;
        }
        final ViewFlipper viewFlipper = mNavbar.getMarqueeView();
        viewFlipper.setVisibility(View.INVISIBLE);
        viewFlipper.removeAllViews();
        viewFlipper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mNavbar == null || mNavbar.getMarqueeView() == null) {
                    return;
                }
                viewFlipper.setVisibility(View.VISIBLE);
                // Each word becomes its own flipper child. That lets
                // showShoppingmallSearchFragment map getDisplayedChild back to an index in
                // searchKeyStrList.
                for (int i = 0; i < searchKeyStrList.size(); i++) {
                    View currentNotice = View.inflate(getActivity(), R.layout.noticelayout_home_search, null);
                    TextView tvNotice = (TextView) currentNotice.findViewById(R.id.tv_noticelayout_home);
                    tvNotice.setText("" + searchKeyStrList.get(i).getSearchName());
                    currentNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showShoppingmallSearchFragment();
                        }
                    });
                    viewFlipper.addView(currentNotice);
                }
            }
        }, 250);
    }

    private void initEvent() {
        // Links the app bar offset to the pull-to-refresh setting of each NewHomeFragment page and
        // to the pager's setNoScroll flag.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int fraction) {
                // A zero scroll range would make the division below divide by zero, so the
                // callback returns instead.
                if (appBarLayout == null || appBarLayout.getTotalScrollRange() == 0) {
                    return;
                }
                // The offset is 0 when fully expanded and negative while collapsing, so this gives
                // 0 to 1. For example, an offset of -120 with a range of 240 gives 0.5. Only an
                // exact 0 enables refresh and passes false to setNoScroll; any collapse disables
                // refresh and passes true.
                float mVerticalOffsetAsFloat = Math.abs((fraction * 1.0f)) / appBarLayout.getTotalScrollRange();
                int scrollRange = Utils.dip2px(getActivity(), 40.0f) / appBarLayout.getTotalScrollRange();
                if (mVerticalOffsetAsFloat == 0) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof NewHomeFragment) {
                            ((NewHomeFragment) fragmentList.get(i)).setFreshEnable(true);
                        }
                    }
                    mViewpager.setNoScroll(false);
                } else {
                    mViewpager.setNoScroll(true);
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof NewHomeFragment) {
                            ((NewHomeFragment) fragmentList.get(i)).setFreshEnable(false);
                        }
                    }
                }
            }
        });
        // While scrolling, the bitmap indicator is redrawn and pvLastKey follows the page under
        // the scroll. The guard skips positions beyond the category list.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mSlidingTabLayout.redrawIndicator(position, positionOffset);
                if (mTbList.size() <= position) {
                    return;
                }
                // Type "1" pages are NewHomeFragment instances (see setupTabLayout), so they use
                // the home key. Every other tab looks up its key by category id.
                if (mTbList.get(position).getType().equals("1")) {//切换key：pvLastKey
                    pvLastKey = newHomeFragmentKey;
                } else {
                    String id = mTbList.get(position).getId();
                    pvLastKey = newBrandFragmentKey.get(id);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only toggles fake bold. The text size is handled by the tab listener below.
                setSelectView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // For the selected tab, a NewHomeFragment page scrolled at least 45dp collapses the app
        // bar. Such a page also turns the header's scroll flags on. Any other page expands and
        // disables the bar and keeps only the exit-until-collapsed flag. Without the scroll flag,
        // AppBarLayout does not scroll that child, so the header stays fixed.
        mSlidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < mTbList.size(); i++) {
                    if (i == tab.getPosition()) {
                        if (fragmentList.size() > i && fragmentList.get(tab.getPosition()) instanceof NewHomeFragment) {
                            if (((NewHomeFragment) fragmentList.get(tab.getPosition())).getScrollY() >= Utils.dip2px(getActivity(), 45.0f)) {
                                mAppBarLayout.setExpanded(false);
                            }
                            mAppBarLayout.setEnabled(true);
                            collapsingToolbarLayout.setEnabled(true);
                            AppBarLayout.LayoutParams mLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
                            mLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
                            collapsingToolbarLayout.setLayoutParams(mLayoutParams);
                        } else {
                            collapsingToolbarLayout.setTitleEnabled(false);
                            collapsingToolbarLayout.setEnabled(false);
                            mAppBarLayout.setExpanded(true);
                            mAppBarLayout.setEnabled(false);
                            AppBarLayout.LayoutParams mLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
                            mLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                            collapsingToolbarLayout.setLayoutParams(mLayoutParams);
                        }
                        // The selected title becomes 15sp fake bold and the others 14sp, matching
                        // what getTabView set for position 0 and for the rest.
                        if (mSlidingTabLayout.getTabCount() > i && mSlidingTabLayout.getTabAt(i) != null && mSlidingTabLayout.getTabAt(i).getCustomView() != null) {
                            View mView = mSlidingTabLayout.getTabAt(i).getCustomView();
                            TextView homeTitle = (TextView) mView.findViewById(R.id.homeTitle);
                            homeTitle.getPaint().setFakeBoldText(true);
                            homeTitle.setTextSize(15);
                        }
                    } else {
                        if (mSlidingTabLayout.getTabCount() > i && mSlidingTabLayout.getTabAt(i) != null && mSlidingTabLayout.getTabAt(i).getCustomView() != null) {
                            View mView = mSlidingTabLayout.getTabAt(i).getCustomView();
                            TextView homeTitle = (TextView) mView.findViewById(R.id.homeTitle);
                            homeTitle.setTextSize(14);
                        }
                    }
                    // The update is posted, so code running during this selection still reads the
                    // previous position in selectPosition until the posted runnable runs.
                    if (selectPosition != tab.getPosition()) {
                        mSlidingTabLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                selectPosition = tab.getPosition();
                            }
                        });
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
     * 获取首页Tablayout数据
     */
    private void getHomeCategory() {
        // Needs a cached login response, because its member id is read without a check. The
        // request goes out on every call, so setUserVisibleHint and the empty view's retry can
        // each start one.
        HomeCategoryRequest request = new HomeCategoryRequest(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());

        addSubscription(new InterfaceManager().getHomeCategory(request, new ResultResponseListener<HomeDataResponse>() {
            @Override
            public void success(HomeDataResponse dataBean, String code, String msg, String type) {
                homeDataBean = dataBean;
                hideEmptyView();
                hideProgress();
                if (dataBean != null) {
                    //tablayout
                    if (dataBean.getCategoryList() != null && dataBean.getCategoryList().size() > 0) {
                        if (mainCategoryIdDao.queryBuilder().count() > 0) {
                            mainCategoryIdDao.deleteAll();
                        }
                        mainCategoryIdDao.insertInTx(dataBean.getCategoryList());
                    }
                    setTopMenuStyle(true);
                    // When tabs already exist, the new categories are stored but not shown.
                    // GetGreeDaoSysTask skips its read and setupTabLayout returns early while
                    // pages exist. A null response leaves the tabs and the header as they were.
                    if (mTbList.size() <= 0) {
                        new GetGreeDaoSysTask(true).execute("");
                    }
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isComFail) {
                hideProgress();
                // The empty view appears only when no tab exists. A failure after tabs were built
                // leaves them visible.
                if (mSlidingTabLayout.getTabCount() <= 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
            }
        }));
    }

    /**
     * Sets up the navigation bar from cached values before any response arrives. The sign icon
     * follows the cached sign-in URL, and its badge is set to 99 when there is no user id. The
     * header shows the cached local picture when that file still exists, and otherwise the primary
     * colour.
     */
    private void initview() {
        //给导航栏添加文字
        mNavbar.getItemIconMessage().setBottomText("消息");
        mNavbar.setListener(listener);
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getSignUrl())) {
            mNavbar.getItemIconSign().setVisibility(View.GONE);
        } else {
            mNavbar.getItemIconSign().setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                mNavbar.setCicleText(99);
            }
        }
        // Keeps one page on each side of the current page alive in the adapter.
        mViewpager.setOffscreenPageLimit(1);
        mNavbar.getTxtSearchMsg().setFocusable(false);
        //标题背景图片读取
        String homeTopLocal = UserSpreManager.getInstance().getHomeTopLocalPicture();
        if (TextUtils.isEmpty(homeTopLocal)) {
            ivTopBg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            if (FileUtil.isFileExists(homeTopLocal)) {
                File file = new File(homeTopLocal);
                ImageLoader.loadLocalImageHome(file, ivTopBg, getResources().getColor(R.color.colorPrimary));
            } else {
                ivTopBg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        // Removes cached pictures under the other-title directory, passing the currently stored
        // other-title path as the second argument.
        deleteTitleOtherPicture();
        setUnreadCount();
    }

    /**
     * Dismisses the dialog so it is not left open behind other screens.
     * showRedBagRainCountDownDialog reuses the same instance on return.
     */
    public void onPause() {
        super.onPause();
        if (redBagDialog != null && redBagDialog.isShowing()) {
            redBagDialog.dismiss();
        }
    }

    /**
     * Synchronized on the fragment, the same monitor as addSearchKeyViewToNotify and
     * addTablayoutList. It returns when detached or when pages already exist. The body runs only
     * with no adapter or an empty one. For example, the first cached read with an empty table
     * creates an empty adapter, and the later read after the network response rebuilds into it.
     */
    private synchronized void setupTabLayout() {
        if (!isAdded()) {
            return;
        }
        if (comFragmentAdapter != null && comFragmentAdapter.getCount() > 0) {
            return;//如果加载数据，发现有值了，就退出来
        }

        if (comFragmentAdapter != null) {
            comFragmentAdapter.removeAllFragment();//清除所有的frament
            fragmentList.clear();
        }
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.removeAllTabs();
        }

        // Categories with an empty type get no page. For example, types ["1", "", "2", ""] collect
        // indexes [1, 3]. Removing 3 and then 1 leaves ["1", "2"].
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < mTbList.size(); i++) {
            if (TextUtils.isEmpty(mTbList.get(i).getType())) {
                indexList.add(i);//保存下标
            }
        }
        // 从后往前删除，避免下标偏移
        for (int i = indexList.size() - 1; i >= 0; i--) {
            int index = indexList.get(i);
            if (index < mTbList.size())
                mTbList.remove(index);//删除数据
        }
        indexList.clear();

        // Type "1" gets a NewHomeFragment with an empty bundle. Every other type gets a
        // NewBrandGroupFragment carrying its category id and product type id. "istrail" is true
        // only for type "3".
        for (int i = 0; i < mTbList.size(); i++) {
            if (mTbList.get(i).getType().equals("1")) {
                NewHomeFragment mNewHomeFragment = NewHomeFragment_.builder().build();
                Bundle mBundle = new Bundle();
                mNewHomeFragment.setArguments(mBundle);
                fragmentList.add(mNewHomeFragment);
            } else {
                NewBrandGroupFragment mNewBrandGroupFragment = NewBrandGroupFragment_.builder().build();
                Bundle mBundle = new Bundle();
                mBundle.putString("brandTeamTypeId", mTbList.get(i).getId());
                mBundle.putString("productTypeId", mTbList.get(i).getProductTypeId());
                mBundle.putBoolean("istrail", (mTbList.get(i).getType().equals("3")) ? true : false);//是否试运行fragment
                mNewBrandGroupFragment.setArguments(mBundle);
                fragmentList.add(mNewBrandGroupFragment);
            }
        }

        // The adapter is built once with fragmentList. Later rebuilds hand the refilled list to
        // setData.
        if (comFragmentAdapter == null) {
            comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);
            mViewpager.setAdapter(comFragmentAdapter);
        } else {
            comFragmentAdapter.setData(fragmentList);
        }
        mSlidingTabLayout.setIndicationBitmap(true);//使用图片当indicator
        mSlidingTabLayout.setIndicatorBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_sliding_tab_bg));

        // Reset to 0 to match getTabView, which styles position 0 as the selected title.
        selectPosition = 0;
        mSlidingTabLayout.setupWithViewPager(mViewpager);
        mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30), Utils.dip2px(getActivity(), 2));
        mSlidingTabLayout.setIndicationColor(R.color.translucent);

        // The tabs exist only after setupWithViewPager, so the custom title views are attached
        // here, one per tab.
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i));
        }
        // The strip's width is the screen width minus 45dp.
        mSlidingTabLayout.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 45));
    }

    //透明度为1不隐藏，为0则隐藏
    public void setAlpha(float alpha) {
        if (planType.equals("1")) {
            relaTabStatic.setVisibility(View.GONE);
            mSlidingTabLayout.setAlpha(alpha);
        } else if (planType.equals("2")) {
            if (mTbList.size() > 0) {
                relaTabStatic.setVisibility(View.VISIBLE);
                relaTabStatic.setAlpha(1.0f);
                mSlidingTabLayout.setAlpha(1.0f);
            } else {
                relaTabStatic.setVisibility(View.GONE);
            }
        } else if (planType.equals("3")) {
            relaTabStatic.setVisibility(View.GONE);
        }
    }

    /**
     * Titles are cut to their first four characters, so "ABCDEFG" shows as "ABCD". The colour
     * selector set here is replaced by setTabViewColor whenever setTopMenuStyle runs after the
     * tabs exist.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView homeTitle = (TextView) view.findViewById(R.id.homeTitle);
        homeTitle.setTextColor(getResources().getColor(R.color.selector_tab_home));
        String before = mTbList.get(position).getName();
        if (before.length() > 4) {
            before = before.substring(0, 4);
        }
        if (position == 0) {
            homeTitle.getPaint().setFakeBoldText(true);
            homeTitle.setTextSize(15);
        } else {
            homeTitle.setTextSize(14);
        }
        homeTitle.setText(before);
        return view;
    }

    /**
     * Walks the categories by index and skips tabs with no custom view. This covers the case where
     * it is called before setupTabLayout has added the title views.
     */
    private void setSelectView(int position) {
        for (int i = 0; i < mTbList.size(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null) {
                View mView = tab.getCustomView();
                if (mView != null) {
                    TextView homeTitle = (TextView) mView.findViewById(R.id.homeTitle);
                    TextPaint mTextPaint = homeTitle.getPaint();
                    if (i == position) {
                        mTextPaint.setFakeBoldText(true);
                    } else {
                        mTextPaint.setFakeBoldText(false);
                    }
                }
            }
        }

    }

    /**
     * A colour of -1 is skipped and leaves the current colour in place. Tabs without a custom view
     * are ignored.
     */
    private void setTabViewColor(int color) {
        for (int i = 0; i < mTbList.size(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null) {
                View mView = tab.getCustomView();
                if (mView != null) {
                    TextView homeTitle = (TextView) mView.findViewById(R.id.homeTitle);
                    if (color != -1) {
                        homeTitle.setTextColor(getResources().getColor(color));
                    }
                }
            }
        }
    }

    /**
     * Delegates to the message icon, and does nothing when the navigation bar has no such icon.
     */
    public void setUnreadCount() {
        if (mNavbar.getItemIconMessage() != null) {
            mNavbar.getItemIconMessage().setUnreadCount();
        }
    }

    /**
     * The badge is 0 only when a sign time is stored (-1 means none) and Tool.isSameData reports
     * the same day as now. For example, a time stored today by setTopMenuStyle gives 0, and
     * yesterday's gives 99. A missing user id forces 99 in every case.
     */
    public void setSignIcon() {
        if (mNavbar.getItemIconSign() != null) {
            long time = UserSpreManager.getInstance().getSignTime();
            if (time != -1L && Tool.isSameData(String.valueOf(System.currentTimeMillis()), String.valueOf(time))) {
                mNavbar.setCicleText(0);
            } else {
                mNavbar.setCicleText(99);
            }
            if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                mNavbar.setCicleText(99);
            }
        }
    }

    public void deleteTitleOtherPicture() {
        String otherLocal = UserSpreManager.getInstance().getTopLocalPicture();
        FileUtil.deleteDir(new File(Constant.OTHER_TITLE_PICTURE), otherLocal);//删除其他背景
    }

    /**
     * Click handler that reacts only to the more-tabs button.
     */
    public void gotoRule(View view) {
        if (view.getId() == R.id.ivTablayoutMore) {
            showTablayoutPopwindow();
        }
    }

    /**
     * tablayout popwindow
     */
    private void showTablayoutPopwindow() {
        // Created once, sized to the content view height minus the navigation bar height, and
        // bound to mTbList at that time. Each showing marks the pager's current page.
        if (homeTablayoutPopwindow == null) {
            FrameLayout parentLayout = (FrameLayout) ((BaseActivity) getContext()).findViewById(android.R.id.content);
            homeTablayoutPopwindow = new HomeTablayoutPopwindow((BaseActivity) getActivity(),
                    0, parentLayout.getHeight() - mNavbar.getHeight(), adapterClickListener);
            homeTablayoutPopwindow.initPopwindow();
            homeTablayoutPopwindow.setPopAdapter(mTbList);
        }
        homeTablayoutPopwindow.setCurturnPosition(mViewpager.getCurrentItem());
        homeTablayoutPopwindow.showPopwindow(mNavbar, 0, 0);
    }

    /**
     * Passes the word shown in the marquee when its index fits the list, otherwise an empty
     * string. The fragment is added to R.id.container with a back stack entry.
     * commitAllowingStateLoss lets the commit run even after the activity has saved its state.
     */
    void showShoppingmallSearchFragment() {
        ShoppingmallSearchFragment mShoppingmallSearchFragment = ShoppingmallSearchFragment_.builder().build();
        Bundle mBundle = new Bundle();
        mBundle.putString("fromtype", ShopMallListFragment.SEARCHRESULTFRAGMENT_TYPE_HOME);
        mBundle.putString("searchNameFromList", "");
        searchKeySelectPosition = mNavbar.getMarqueeView().getDisplayedChild();
        if (searchKeySelectPosition != -1 && searchKeyStrList.size() > searchKeySelectPosition) {
            mBundle.putString("searchNameFromList", "" + searchKeyStrList.get(searchKeySelectPosition).getSearchName());
        }
        mShoppingmallSearchFragment.setArguments(mBundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.container, mShoppingmallSearchFragment, ShoppingmallSearchFragment.class.getName());
        transaction.addToBackStack("ShoppingmallSearchFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 数据库数据获取，IO操作，另起线程
     */
    class GetGreeDaoSysTask extends AsyncTask<String, Void, String> {
        boolean fromInterger = false;

        public GetGreeDaoSysTask(boolean fromInterger) {
            this.fromInterger = fromInterger;
        }

        @Override
        protected String doInBackground(String... params) {
            //查询本地greedao数据库，交给异步处理
            if (mTbList.size() > 0) {
                return "";
            }
            // Only a non-empty table fills dbTbList. Otherwise onPostExecute finds null and keeps
            // mTbList.
            if (mainCategoryIdDao.queryBuilder().count() > 0) {
                addTablayoutList();
            } else {
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The slot is read once and cleared, so two tasks cannot both apply the same load.
            List<MainCategoryId> loaded = dbTbList;
            dbTbList = null;
            if (loaded != null) {
                mTbList.clear();
                mTbList.addAll(loaded);
            }
            if (mTbList.size() > 0) {
                if (relaTabStatic != null) {
                    if (planType != null && planType.equals("2")) {
                        setAlpha(1.0f);
                    } else if (planType != null && planType.equals("3")) {
                        setAlpha(0.0f);
                    }
                }
            }
            // Called even when nothing was loaded. With no categories it builds an empty adapter
            // that a later read can fill.
            setupTabLayout();
        }
    }

    //每秒通知子fragment更新时间
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; fragmentList != null && i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof NewBrandGroupFragment) {
                    ((NewBrandGroupFragment) fragmentList.get(i)).setsetCurturnTimePlu();
                } else if (fragmentList.get(i) instanceof NewHomeFragment) {
                    ((NewHomeFragment) fragmentList.get(i)).setsetCurturnTimePlu();
                } else if (fragmentList.get(i) instanceof XgSelfProductFragment) {
                    ((XgSelfProductFragment) fragmentList.get(i)).setsetCurturnTimePlu();
                }
            }
            if (mHandle != null) {//不为空才行
                mHandle.postDelayed(mRunnable, 1 * 1000);
            }
        }
    };
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so mRunnable runs
     * on that thread.
     */
    Handler mHandle = new Handler();

    /**
     * removeCallbacksAndMessages(null) drops the pending tick, which ends the self-reposting loop.
     * The marquee is stopped and emptied, and the bus is unregistered to pair with onCreate.
     */
    public void onDestroy() {
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        if (mNavbar != null && mNavbar.getMarqueeView() != null) {
            mNavbar.getMarqueeView().stopFlipping();
            mNavbar.getMarqueeView().removeAllViews();
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe
    public void getUncount(MessageUnreadListener listener) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setUnreadCount();
            }
        });

    }

    @Subscribe
    public void updateSearchKey(EventBusNormal messageEvent) {
        // Reloads the search words only for the search-key update type with status "0".
        if (EventBusNormal.EVENT_SEARCH_KEY_UPDATE.equals(messageEvent.getType())) {//更新推荐搜索关键字
            if ("0".equals(messageEvent.getStatus())) {
                initHotSearchWord();
            }
        }
    }

    /**
     * Type "0001" compares against the cached home header path and "0002" against the other-title
     * path. An empty URL does nothing. With no cached path, the picture is downloaded.
     */
    private void downLoadNewTitleBackGround(String url, String constant, String type) {
        String userIcon = "";
        if ("0001".equals(type)) {
            userIcon = UserSpreManager.getInstance().getHomeTopLocalPicture();
        } else if ("0002".equals(type)) {
            userIcon = UserSpreManager.getInstance().getTopLocalPicture();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(userIcon)) {
            downLoadTitlePicture(url, type, constant);
        } else {
            // 首页标题图片，删除之前多余的。
            if ("0001".equals(type)) {
                // For the home header, other files in the target directory are pruned, keeping the
                // cached one.
                FileUtil.deleteDir(new File(constant), userIcon);
            }

            // Only the file names after the last "/" are compared. For example, a cached
            // ".../a/bg1.png" and a URL ending "/x/bg2.png" differ, so the picture is downloaded
            // again. Equal names keep the local file.
            if (FileUtil.isFileExists(userIcon)) {//本地存在
                int localIndex = userIcon.lastIndexOf("/");
                int indexUrl = url.lastIndexOf("/");
                if (localIndex > 0 && indexUrl > 0) {
                    String localName = userIcon.substring(localIndex + 1);
                    String urlName = url.substring(indexUrl + 1);
                    if (!urlName.equals(localName)) {
                        //重新下载
                        downLoadTitlePicture(url, type, constant);
                    }
                } else {
                    // When either path has no "/" after its first character, the cached path is
                    // cleared and the picture is downloaded.
                    if ("0001".equals(type)) {
                        UserSpreManager.getInstance().setHomeTopLocalPicture("");
                    } else if ("0002".equals(type)) {
                        UserSpreManager.getInstance().setTopLocalPicture("");
                    }
                    downLoadTitlePicture(url, type, constant);
                }

            } else {
                // A cached path whose file is gone is cleared before downloading.
                if ("0001".equals(type)) {
                    UserSpreManager.getInstance().setHomeTopLocalPicture("");
                } else if ("0002".equals(type)) {
                    UserSpreManager.getInstance().setTopLocalPicture("");
                }
                downLoadTitlePicture(url, type, constant);
            }
        }
    }

    /**
     * Set on the first download attempt and never reset, even when permission is denied. Each
     * fragment instance therefore tries at most one download.
     */
    private boolean hasShowPermission = false;

    /**
     * Only checks the storage permissions through PermissionUtili and does not request them.
     * Without them nothing is downloaded. The download runs on the shared executor, and its
     * callback loads the file into the header only for type "0001" while the view still exists.
     */
    public void downLoadTitlePicture(String url, String type, String constant) {
        if (getActivity() == null) {
            return;
        }
        if (hasShowPermission) {
            return;
        }
        hasShowPermission = true;
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (PermissionUtili.checkPermission(getActivity(), permissions)) {
            ImageDownLoadBean imageDownLoadBean = new ImageDownLoadBean();
            imageDownLoadBean.setUrl(url);
            imageDownLoadBean.setType(type);
            imageDownLoadBean.setPath(constant);
            new GetImageCacheAsyncTask(new GetImageCacheAsyncTask.DownLoadSuccessListener() {
                @Override
                public void downLoadSuccess(String type, final String path) {
                    if ("0001".equals(type)) {
                        if (ivTopBg == null) {
                            return;
                        }
                        if (FileUtil.isFileExists(path)) {
                            ImageLoader.loadLocalImage(new File(path), ivTopBg, getResources().getColor(R.color.colorPrimary));
                        }
                    }
                }
            }

            ).executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool(), imageDownLoadBean);
        }
    }

    /**
     * 数据库读取
     */
    private synchronized void addTablayoutList() {
        // This runs on the AsyncTask thread, so it fills dbTbList and onPostExecute copies it
        // into mTbList on the main thread.
        dbTbList = new ArrayList<>(mainCategoryIdDao.loadAll());
    }

    /**
     * Hides instead when categories exist. The ViewStub is inflated once and the inflated view is
     * reused afterwards. Its retry text shows a progress message and requests the categories
     * again.
     */
    private void showEmptyView() {
        if (mTbList.size() > 0) {
            hideEmptyView();
            return;
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
            ImageView mImageView = (ImageView) emptyView.findViewById(R.id.imageView50);
            TextView mTextView = (TextView) emptyView.findViewById(R.id.txtGoshopping);
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText("点击刷新");
            mImageView.setImageResource(R.drawable.icon_empty_order);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress("正在加载...");
                    getHomeCategory();
                }
            });
        }
    }

    /**
     * Does nothing before the first inflation, because emptyView is still null.
     */
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least two tabs. It expands the app bar and passes false to setNoScroll before
     * selecting tab 1, so the tab listener then applies the scroll flags for that page.
     */
    public void gotoSeeMore() {
        if (mSlidingTabLayout != null && mSlidingTabLayout.getTabCount() > 1 && mSlidingTabLayout.getTabAt(1) != null) {
            mAppBarLayout.setExpanded(true);
            mViewpager.setNoScroll(false);
            mSlidingTabLayout.getTabAt(1).select();
        }
    }

    /**
     * Updated through the tab listener's posted runnable and reset to 0 in setupTabLayout.
     */
    public int selectPosition = 0;//上一次的位置

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedBagsRainEvent redBagsRainEvent) {
        this.redBagsRainEvent = redBagsRainEvent;
        initRedbagrainView(redBagsRainEvent);
    }

    /**
     * 展示红包雨视图
     */

    private void initRedbagrainView(final RedBagsRainEvent redBagsRainEvent) {
        // Draws one of three states: countdown before the start, running, or anything else.
        // Without a view it does nothing, and the stored event is drawn later.
        if (redBagsRainEvent == null) return;
        if (getView() == null) return;
        // The animation is set only when no drawable is present, so repeated countdown events do
        // not restart it. The floating ad is hidden while the entry shows. With under 1000 ms
        // left, for example 850 ms, the dialog opens; with 4000 ms only the text updates. A click
        // does nothing in this state.
        if (RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART.equals(redBagsRainEvent.redbagsRainStatus)) {//倒计时数据显示
            if (ivRedbagrain.getDrawable() == null) {
                final AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
                ivRedbagrain.setImageDrawable(animationDrawable);
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }
            redBagRain.setVisibility(View.VISIBLE);
            imgFloatingAd.setVisibility(View.GONE);
            setRedPacketCountDownTimeVisibility();
            tvRedbagrain.setText(Tool.timeParse(redBagsRainEvent.redbagsRainUnstartCountDownTime));
            if (redBagsRainEvent.redbagsRainUnstartCountDownTime < 1000) {//距离红包雨开始时间小于1秒
                showRedBagRainCountDownDialog(redBagsRainEvent);
            }
            redBagRain.setOnClickListener(view -> {
            });
        } else if (RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING.equals(redBagsRainEvent.redbagsRainStatus)) {
            // The running state always sets a fresh animation, shows the click prompt and opens
            // the dialog on tap.
            ivRedbagrain.clearAnimation();
            final AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
            ivRedbagrain.setImageDrawable(animationDrawable);
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
            redBagRain.setVisibility(View.VISIBLE);
            imgFloatingAd.setVisibility(View.GONE);
            setRedPacketClickTextVisibility();
            redBagRain.setOnClickListener(view -> showRedBagRainCountDownDialog(redBagsRainEvent));
            // Opens the dialog automatically once, driven either by the "again" flag or by
            // setIsShowRedRain() returning true. The flag is cleared only while visible, because
            // showRedBagRainCountDownDialog does nothing otherwise, so an automatic open missed
            // while hidden is tried again on the next draw.
            if (UserSpreManager.getInstance().getRedPacketgameAgainAble()) {//领完一个优惠券后的首次弹框
                showRedBagRainCountDownDialog(redBagsRainEvent);
                if (isVisible()) {
                    UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
                }
            } else if (UserSpreManager.getInstance().setIsShowRedRain()) {//首次弹框
                showRedBagRainCountDownDialog(redBagsRainEvent);
                if (isVisible()) {
                    UserSpreManager.getInstance().setIsShowRedRain(false);
                }
            }
        } else {
            // Any other status hides the entry, removes its click action and asks for the floating
            // ad instead.
            redBagRain.setVisibility(View.GONE);
            redBagRain.setOnClickListener(view -> {
            });
            getFloatingWindowAd();
        }
    }

    private void showRedBagRainCountDownDialog(RedBagsRainEvent redBagsRainEvent) {
        // Does nothing while the fragment is not visible. One dialog is reused: it is created with
        // the first event's model and gets a new model when the ids differ. A dialog already
        // showing keeps only its updated model.
        if (isVisible()) {
            if (redBagDialog == null) {
                redBagDialog = new RedBagRainCountDownDialog(getActivity(), redBagsRainEvent.couponRainInfoModel, redBagRainCountDownDialogCountDownEndListener);
            }
            if (!redBagDialog.getCouponRainInfoModel().getId().equals(redBagsRainEvent.couponRainInfoModel.getId())) {
                redBagDialog.setCouponRainInfoModel(redBagsRainEvent.couponRainInfoModel);
            }
            if (!redBagDialog.isShowing()) {
                redBagDialog.show();//显示中的dialog,不进行打开，并且属性值重新赋值
            }
        }
    }

    private RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener;

    /**
     * Needs a cached login response. On success it posts a sticky STARTEND event, which replaces
     * the stored event; onMessageEvent then hides the entry and requests the floating ad. The game
     * activity starts only when the response carries a record id. A failure hides the entry.
     */
    private void couponRainParticipate(CouponRainInfoModel couponRainInfoModel) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRainParticipateRequest couponRainParticipateRequest = new CouponRainParticipateRequest(memberId, couponRainInfoModel.getId());
        addSubscription(new InterfaceManager().couponRainParticipate(couponRainParticipateRequest, new ResultResponseListener<CouponRainParticipateResponse>() {
            @Override
            public void success(CouponRainParticipateResponse response, String code, String msg, String type) {
                closeProgress();
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
                if (response != null && !TextUtils.isEmpty(response.getRecordId())) {
                    Intent intent = new Intent(getActivity(), RedBagRainGameActivity_.class);
                    intent.putExtra("CouponRainInfoModel", couponRainInfoModel);
                    intent.putExtra("recordId", response.getRecordId());
                    intent.putExtra("rainType", response.getRainType());
                    startActivity(intent);
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isComFail) {
                closeProgress();
                redBagRain.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Countdown layout: shows the timer and its label and hides the click prompt.
     */
    private void setRedPacketCountDownTimeVisibility() {
        tvRedbagrain.setVisibility(View.VISIBLE);
        tvRedbagrainText.setVisibility(View.VISIBLE);
        tv_redbagrainClickText.setVisibility(View.GONE);
    }

    /**
     * Running layout: the reverse of the countdown layout.
     */
    private void setRedPacketClickTextVisibility() {
        tvRedbagrain.setVisibility(View.GONE);
        tvRedbagrainText.setVisibility(View.GONE);
        tv_redbagrainClickText.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void todoRedRain(EventBusNormal messageEvent) {
        if (messageEvent == null) return;
        if (EventBusNormal.EVENT_NEW_HOME_RED_RAIN_SHOW.equals(messageEvent.getType())) {
            if (redBagsRainEvent == null) return;
            initRedbagrainView(redBagsRainEvent);
        }
    }

    private void getFloatingWindowAd() {
        // Shows the ad only when its position string contains "1", so "1,3" matches. The click
        // parses the link type as an int. A failure leaves the ad's visibility unchanged.
        PushcodeRequest request = new PushcodeRequest();
        addSubscription(new InterfaceManager().getFloatingWindowAd(request, new ResultResponseListener<GetFloatingWindowAdResponse>() {

            @Override
            public void fialed(String code, String msg, boolean isComFail) {
            }

            @Override
            public void success(GetFloatingWindowAdResponse data, String code, String msg, String type) {
                if (data != null && data.getPosition() != null && data.getPosition().contains("1")) {
                    ImageLoader.loadImage(data.getPic(), imgFloatingAd);
                    imgFloatingAd.setVisibility(View.VISIBLE);
                    imgFloatingAd.setOnClickListener(view -> new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), Integer.parseInt(data.getLinkType()), data.getLinkValue()));
                } else {
                    imgFloatingAd.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * Both StatisticalDataParentGetFromValue values are empty strings.
     */
    @Override
    public String getFromPageType() {
        return "";
    }

    @Override
    public String getFromPvId() {
        return "";
    }
}
