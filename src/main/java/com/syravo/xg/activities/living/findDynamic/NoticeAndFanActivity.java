/*
 * Shows a member's follow list and fan list as two tabs over a pager. The intent supplies
 * releaseMemberId, nick and type. The title is nick, left blank when it is missing or when the
 * logged-in member is that member. initTabLayout creates two MyFriendsFragment pages with reqType
 * "1" and "2", gives them custom tab views, and preselects one page from type. Listeners then keep
 * the tab title colours and the selected page in step with the pager.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syravo.xg.fragments.memberShareProfit.MyFriendsFragment;
import com.syravo.xg.fragments.memberShareProfit.MyFriendsFragment_;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//通知和粉丝界面
public class NoticeAndFanActivity extends BaseActivity {

    /**
     * Bound in findView before initView runs, which dereferences all three.
     */
    NavBar2 mNavbar;
    HomeTaobaokeSlidingTabLayout mTabLayoutStatic;
    NoScrollViewPager viewPager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private ComFragmentAdapter comFragmentAdapter;
    private List<String> tabNames = new ArrayList<>();
    /**
     * Passed to each page as friend_id, and compared with the logged-in member id to decide
     * whether the title is shown.
     */
    private String releaseMemberId;
    private String nick;
    //"2" 时默认选中第二个标签
    String tabType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_and_fan);
        findView();
    }

    /**
     * The views must be bound before initView, which configures them at once.
     */
    private void findView() {
        mTabLayoutStatic = (HomeTaobaokeSlidingTabLayout) findViewById(R.id.mTabLayout);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mNavbar = (NavBar2) findViewById(R.id.mNavbar);
        initView();
    }

    public void initView(){
        releaseMemberId = getIntent().getStringExtra("releaseMemberId");
        nick = getIntent().getStringExtra("nick");
        // Overwrites the default with the intent extra, which may be null; the null checks below
        // then fall back to the first tab, the same as "1".
        tabType = getIntent().getStringExtra("type");
        // Above KITKAT the content is laid out under a status bar whose translucent flag is
        // cleared; from LOLLIPOP the bar is made transparent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        if (TextUtils.isEmpty(nick)){
            nick = "";
        }
        String memberID = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Viewing one's own lists leaves the title empty; an empty login id never matches, so the
        // nick is kept.
        if (!TextUtils.isEmpty(memberID) && memberID.equals(releaseMemberId)){
            nick = "";
        }
        mNavbar.setMiddleTitle(nick + "");
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener(){

            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        initTabLayout();
    }
    public void initTabLayout() {
        viewPager.setNoScroll(false);
        mTabLayoutStatic.setTabMode(TabLayout.MODE_FIXED);
        mTabLayoutStatic.setLastTabVisible(false);//最后一个是选中的，是否显示
        mTabLayoutStatic.setTabVisibleCount(3);//可视的数目
        mTabLayoutStatic.setPaddingRightz(45);//控制最右边一个item的显示宽度
        mTabLayoutStatic.setmScreenWidth(Utils.dip2px(getActivity(),200));//根据指定的宽度为每个页面分配宽度，setTabVisibleCount()控制显示的数目
        tabNames.add("关注");
        tabNames.add("粉丝");
        // For i = 1 the page gets reqType "1" under the first name, and for i = 2 it gets reqType
        // "2" under the second. isLoadData is true for exactly one page: with type "2" only i == 2
        // gets it, and otherwise only i == 1.
        for (int i = 1; i <= 2; i++) {
            BaseFragment baseFragment = MyFriendsFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("reqType",""+i);
            //是否首次加载数据
            if(tabType != null && tabType.equals("2")){
                bundle.putBoolean("isLoadData", i == 2);
            }else{
                bundle.putBoolean("isLoadData", i == 1);
            }
            bundle.putString("friend_id",releaseMemberId);
            bundle.putString("type","2");
            baseFragment.setArguments(bundle);
            fragmentList.add(baseFragment);
        }
        // When reached from onCreate the adapter is still null, so a new adapter is created and
        // set on the pager.
        if (comFragmentAdapter != null) {
            comFragmentAdapter.removeAllFragment(fragmentList);
        } else {
            comFragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(comFragmentAdapter);
        }
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The tabs are created from the adapter here, so the custom views can only be attached
        // after this call. The tab count follows the two pages, which matches the two names.
        mTabLayoutStatic.setupWithViewPager(viewPager);//关联viewPager
        mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(getActivity(),40), Utils.dip2px(getActivity(),2));//滑块的长和宽
        for (int i = 0; i < mTabLayoutStatic.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayoutStatic.getTabAt(i);
            if (tab != null) {
                View view = getTabView(i, tabNames.get(i));
                tab.setCustomView(view);
            }
        }
        // Uses the same rule as selectedPosition in getTabView, so the preselected tab already
        // shows the dark title colour.
        if(tabType != null && tabType.equals("2")){
            viewPager.setCurrentItem(1);
            mTabLayoutStatic.getTabAt(1).select();
        }else{
            //viewPager滑动到第0个fragment
            viewPager.setCurrentItem(0);
            mTabLayoutStatic.getTabAt(0).select();
        }
        // Added after the initial selection, so that selection does not reach this listener; its
        // colours come from getTabView.
        mTabLayoutStatic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recolours every tab on each selection: the selected title is dark and all others
                // are grey. The getTabCount guard avoids a null tab if fewer tabs exist than
                // names.
                for (int i = 0; i < tabNames.size(); i++) {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        if (tab.getPosition() == i) {
                            TextView homeTitle = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                            homeTitle.setTextColor(getResources().getColor(R.color.color_FF222222));
                        } else {
                            TextView homeTitle = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                            homeTitle.setTextColor(getResources().getColor(R.color.color_999999));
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the custom slider along with a drag, using the page index plus the
                // fraction scrolled toward the next page.
                mTabLayoutStatic.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside the page list.
                if (fragmentList == null || position < 0 || fragmentList.size() <= position) {
                    return;
                }
                // The cast holds because every page was built with MyFriendsFragment_.
                // initFirstData is called for whichever page becomes current, including the one
                // created with isLoadData false.
                MyFriendsFragment myFriendsFragment = (MyFriendsFragment) fragmentList.get(position);
                myFriendsFragment.initFirstData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public View getTabView(int position, String title) {
        // Inflated without a parent; it becomes the tab's custom view in initTabLayout.
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_taoke_tab, null);
        TextView tv = mView.findViewById(R.id.homeTitle);
        tv.setTextSize(15);
        int selectedPosition;
        // A null or non-"2" type highlights tab 0; "2" highlights tab 1.
        if(tabType != null && tabType.equals("2")){
            selectedPosition = 1;
        }else{
            selectedPosition = 0;
        }

        if (position == selectedPosition) {
            tv.setTextColor(getResources().getColor(R.color.color_FF222222));
        } else {
            tv.setTextColor(getResources().getColor(R.color.color_ff999999));
        }
        tv.setText(title);
        return mView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
