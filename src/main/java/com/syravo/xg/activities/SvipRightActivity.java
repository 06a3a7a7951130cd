/*
 * Shows the SVIP rights as a swipeable page carousel paired with a row of picture tabs, both built
 * from one list loaded from the network. afterView, called once the views are bound, reads the
 * preselected id from the intent, styles the status bar and navbar, sends the request and hooks
 * the back menu. On success the list is copied into dataContents and one item is flagged as
 * selected. The tabs are then created, and the adapter is built and attached to the pager; an
 * empty or failed response shows the empty stub instead. Selecting a tab moves the pager and
 * selecting a page selects the matching tab, with select holding the chosen index for both paths.
 */
package com.syravo.xg.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.SvipRightContentAdapter;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.responses.SvipRightsInfomationItemResponse;
import com.syravo.xg.network.models.responses.SvipRightsInfomationResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.LoopViewPager.LoopViewPager;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBar2;

import java.util.ArrayList;
import java.util.List;

/**
 * svip  权益说明
 */

public class SvipRightActivity extends BaseActivity {
    /**
     * These fields have no initializer because the view binding assigns them before afterView
     * runs.
     */
    LoopViewPager loopViewPager;
    HomeTaobaokeSlidingTabLayout mTabLayoutStatic;
    NavBar2 mNavbar;
    ViewStub stubEmpty;
    SvipRightContentAdapter svipRightContentAdapter;
    /**
     * Backing list shared with the adapter and both selection listeners; its index order matches
     * the tab order.
     */
    ArrayList<SvipRightsInfomationItemResponse> dataContents = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    /**
     * Created with the activity; it posts the delayed tab selection and is cleared in onDestroy.
     */
    Handler handler = new Handler();
    void afterView() {
        // Read before the request is sent because the success callback compares each item id
        // against it; a missing extra gives null, which the callback treats like an empty id.
        selectSvipRightId = getIntent().getStringExtra("svip_right_id");
        initView();
        initdata();
        initEvent();
    }

    private void initView() {
        // Above KitKat the status bar is made see-through and the content is laid out beneath it;
        // setStatusBarColor needs Lollipop, hence the inner check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Looks up the same looviewpager id that the binding already assigned.
        loopViewPager = findViewById(R.id.looviewpager);
    }

    private void initdata() {
        getInfomation();
    }

    public void getInfomation() {
        EmptyResquest resquest = new EmptyResquest();
        // Sends an empty request. Success with a non-empty list builds the tabs and the carousel;
        // any other outcome shows the empty view.
        addSubscription(new InterfaceManager().getInformation(resquest, new ResultResponseListener<SvipRightsInfomationResponse>() {
            @Override
            public void success(SvipRightsInfomationResponse data, String params, String code, String msg) {
                // A null or empty list is handled the same as no data.
                if (data.getPrivilegeList() != null && data.getPrivilegeList().size() > 0) {
                    // Items are appended, so dataContents equals the fetched list only when it was
                    // empty before this call.
                    dataContents.addAll(data.getPrivilegeList());

                    //若当前选中的id 有值 查找当前选中的id
                    boolean hasSelect = false;
                    if (!TextUtils.isEmpty(selectSvipRightId)) {
                        for (int i = 0; i < dataContents.size(); i++) {
                            // The first item whose id equals the extra wins. For example, with id
                            // "b" and items a, b, c, item 1 is flagged and select becomes 1.
                            if (selectSvipRightId.equals(dataContents.get(i).getId())) {
                                dataContents.get(i).setSelect(true);
                                select = i;
                                hasSelect = true;
                                break;
                            }
                        }

                    }
                    //若没有当前选中的id 或者id和所给的数据没有对应 选中第一项
                    if (!hasSelect && dataContents.size() > 0) {
                        // The size check always passes here because a non-empty list was just
                        // added, so item 0 becomes the fallback.
                        select = 0;
                        dataContents.get(0).setSelect(true);
                    }
                    // Tabs are built before the adapter exists. The first tab is selected while it
                    // is added, before the listener that reads the pager adapter is attached.
                    setupTabLayout(dataContents);
                    //全部的svip 权益内容
                    svipRightContentAdapter = new SvipRightContentAdapter(SvipRightActivity.this, dataContents, handler, select);
                    initloopView();
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void fialed(String params, String code, boolean isNetError) {
                // Network errors and server failures both show the empty view.
                showEmptyView();
            }
        }));
    }

    void initloopView() {
        // Setting the limit to the item count keeps every page alive once it has been created.
        loopViewPager.setOffscreenPageLimit(dataContents.size());
        loopViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loopViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            private float scale = 0.81f; // item不是当前页时，scale为0：全覆盖，1：平铺

            @Override
            public void transformPage(View page, float position) {
                // Worked values with scale 0.81: position 0 gives scaleY 1 and alpha 1; 0.5 gives
                // 0.81 + 0.19 × 0.5 = 0.905 with alpha 1; 0.75 gives 0.8575 with alpha 0.25;
                // exactly 1 gives 0.81 with alpha 0.25.
                if (position >= 0 && position <= 1) {
                    page.setScaleY(scale + (1 - scale) * (1 - position));
                    if (0.5 < position && position <= 1) {
                        page.setAlpha(0.25f);
                    } else {
                        page.setAlpha(1);
                    }
                } else if (position > -1 && position < 0) {
                    page.setScaleY((1 - scale) * position + 1);
                    if (position < 0 && position > -0.5) {
                        page.setAlpha(1);
                    } else {
                        page.setAlpha(0.25f);
                    }
                } else {
                    page.setScaleY(scale);
                    page.setAlpha(0.25f);
                }
                // Content is loaded only when a page sits exactly on a whole-page offset within
                // two pages of the current one, not at intermediate scroll positions.
                if (position == 0 || position == 1 || position == -1 || position == -2 || position == 2) {
                    if (svipRightContentAdapter != null) {
                        svipRightContentAdapter.loadData(page);
                    }
                }
            }

        });
        // Automatic paging is switched off, so pages change only by swipe, by tab or through
        // setCurrentItem.
        loopViewPager.autoLoop(false);
        loopViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //更新选中项状态
                for (int i = 0; i < dataContents.size(); i++) {
                    if (i == position) {
                        dataContents.get(i).setSelect(true);
                    } else {
                        dataContents.get(i).setSelect(false);
                    }
                }
                // Keeps the tab row in step with the page.
                updateSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached only after the transformer and the page listener are in place.
        loopViewPager.setAdapter(svipRightContentAdapter);
        // Page 0 needs no jump, so only a matched id beyond the first item moves the pager,
        // without animation.
        if (select != -1 && select != 0)
            loopViewPager.setCurrentItem(select, false);
    }

    private void initEvent() {
        // The left navbar menu closes the screen.
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Holds the inflated stub content. A ViewStub can be inflated only once, so later calls only
     * change this view's visibility.
     */
    private View emptyView;

    private void showEmptyView() {
        if (null != emptyView) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
        }
    }

    private void hideEmptyView() {
        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed tab selection so it cannot run on a destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Index of the selected item; it stays -1 until the data arrives and an item is chosen.
     */
    private int select = -1;

    /**
     * Builds one tab. The picture is loaded from its URL, or the default drawable is used when the
     * URL is empty. The title is colored by the item's select flag: C5833D when selected, 666666
     * otherwise.
     */
    public View getTabView(int position, SvipRightsInfomationItemResponse data) {
        View view = LayoutInflater.from(this).inflate(R.layout.adapter_svip_right_bottom_picture_picture, null);
        ImageView ivPicture = view.findViewById(R.id.iv_picture);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(data.getPic())) {
            ImageLoader.loadImage(data.getPic(), ivPicture);
        } else {
            ivPicture.setImageResource(R.drawable.defaultmage);
        }
        if (data.isSelect()) {
            tvTitle.setTextColor(getResources().getColor(R.color.color_C5833D));
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.color_666666));
        }
        if (TextUtils.isEmpty(data.getPicDesc())) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(data.getPicDesc());
        }
        return view;
    }

    /**
     * 初始化标签导航
     */
    public void setupTabLayout(List<SvipRightsInfomationItemResponse> mTbList) {
        // The tab padding and the slide height and width are all set to 0 dp.
        mTabLayoutStatic.setPaddingRightz(0);
        setTabLayoutTabMode(mTbList.size());
        mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 0f), Utils.dip2px(getActivity(), 0f));
        for (int i = 0; i < mTbList.size(); i++) {
            // Tabs are added in list order, so each tab index equals its item index.
            TabLayout.Tab tab = mTabLayoutStatic.newTab().setCustomView(getTabView(i, mTbList.get(i)));
            mTabLayoutStatic.addTab(tab, i == 0);// 设置默认选中
        }
        mTabLayoutStatic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recolors every tab title so that only the chosen position has the highlight
                // color; the getTabCount checks skip tabs not yet present.
                for (int i = 0; i < mTbList.size(); i++) {
                    if (i == tab.getPosition()) {
                        if (mTabLayoutStatic.getTabCount() > i) {
                            TextView tvName = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
                            tvName.setTextColor(getResources().getColor(R.color.color_C5833D));
                        }
                    } else {
                        if (mTabLayoutStatic.getTabCount() > i) {
                            TextView tvName = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
                            tvName.setTextColor(getResources().getColor(R.color.color_666666));
                        }
                    }
                }
                // Moves the pager without animation when the adapter has a page at that index.
                if (loopViewPager.getAdapter().getCount() > tab.getPosition()) {
                    loopViewPager.setCurrentItem(tab.getPosition(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //默认选中第一项
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later, after the rest of the setup in this callback. Index 0 is
                // already chosen by addTab, so only a later index is selected here; for example, 3
                // selects tab 3, which fires onTabSelected to recolor the titles and move the
                // pager.
                if (select == -1) {
                    select = 0;
                }
                if (select != 0) {
                    updateSelect(select);
                }
            }
        }, 100);

    }

    /**
     * 设置TabLayout标签的平分显示模式
     */
    public void setTabLayoutTabMode(int size) {
        // More than four items make the tabs scroll. For example, 3 items give fixed mode with 3
        // visible tabs sharing the width, while 5 items give scrolling.
        if (size > 4) {
            mTabLayoutStatic.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {

            mTabLayoutStatic.setTabMode(TabLayout.MODE_FIXED);
            mTabLayoutStatic.setLastTabVisible(false);
            mTabLayoutStatic.setTabVisibleCount(size);
        }
    }

    /**
     * 更新导航选中状态
     */
    public void updateSelect(int position) {
        // A missing tab layout or an out-of-range position is ignored; select() fires
        // onTabSelected only when the tab actually changes.
        if (mTabLayoutStatic != null && mTabLayoutStatic.getTabCount() > position) {
            mTabLayoutStatic.getTabAt(position).select();
        }
    }

    /**
     * Id taken from the svip_right_id extra; null or empty means the first item is used.
     */
    private String selectSvipRightId;
}
