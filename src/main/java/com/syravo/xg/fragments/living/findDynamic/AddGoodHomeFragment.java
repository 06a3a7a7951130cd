/*
 * Hosts a tab strip and pager of AddGoodsFragment pages for picking goods: a "my showcase" tab, a
 * whole-site tab, and a merchant tab that appears only when a merchant id is passed. After
 * onActivityCreated, findView binds the views and initView reads the arguments and styles the
 * status bar. initTabLayout then builds one page per tab, each with the same arguments plus its
 * own reqType. Only the first page is told to load at creation, and the others are started by
 * initFirstData when selected. The static selection maps are shared by all instances and cleared
 * in onDestroy.
 */
package com.syravo.xg.fragments.living.findDynamic;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.living.findDynamic.AddGoodsActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddGoodHomeFragment extends BaseFragment implements View.OnClickListener {

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    private ComFragmentAdapter comFragmentAdapter;
    SlidingTabLayout mTabLayoutStatic;
    NoScrollViewPager viewPager;
    private ImageView ivBack;
    /**
     * Set from the "isLiveScenePage" argument; it hides the back arrow and lets the tab strip take
     * a wider share of the screen.
     */
    private boolean isLiveFrom;

    /**
     * Copied from the arguments in initView and passed unchanged to every page.
     */
    private String addGoodType = "";
    private String addGoodIds = "";
    private String mechatId;
    private String liveSceneId;

    /**
     * These maps are static, so they outlive every instance. onDestroy clears MY, ALL, MERCHANTS and LIST.
     */
    public static Map<String, String> ADD_MAP_FROM_MY = new ArrayMap<>();
    public static Map<String, String> ADD_MAP_FROM_ALL = new ArrayMap<>();
    public static Map<String, String> ADD_MAP_FROM_MERCHANTS = new ArrayMap<>();
    public static Map<String, String> ADD_MAP_FROM_LIST = new ArrayMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_normal_parent, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No view means findView and the tab setup are skipped.
        if (getView() == null) return;

        findView(getView());
    }

    private void findView(View v) {
        mTabLayoutStatic = (SlidingTabLayout) v.findViewById(R.id.mTabLayout);
        viewPager = (NoScrollViewPager) v.findViewById(R.id.view_pager);
        ivBack = v.findViewById(R.id.iv_tab_back);
        ivBack.setOnClickListener(this);

        initView();
    }

    public void initView() {
        // Without arguments the tabs are never built and the status bar is left alone.
        if (getArguments() == null) return;
        addGoodType = getArguments().getString("add_good_type");
        addGoodIds = getArguments().getString("publishLiveGoodsId");
        mechatId = getArguments().getString("publishLiveMechat");
        liveSceneId = getArguments().getString("liveSceneId");
        isLiveFrom = getArguments().getBoolean("isLiveScenePage", false);
        ivBack.setVisibility(isLiveFrom ? View.GONE : View.VISIBLE);


        // The transparent status bar is set only from Lollipop on, while the layout-fullscreen
        // flag and StatusBarUtil apply above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);


        initTabLayout();
    }

    public void initTabLayout() {
        viewPager.setNoScroll(false);
        tabNames = new ArrayList<>();
        fragmentList = new ArrayList<>();
        tabNames.add("我的橱窗");
        tabNames.add("全站");
        if (!TextUtils.isEmpty(mechatId)) {
            tabNames.add("商家");//只有当前存在店铺id时，才需要加入这个模块
        }
        // i runs from 1 and matches the tab at index i - 1, so reqType is "1", "2" and, for the
        // merchant tab, "3".
        for (int i = 1; i <= tabNames.size(); i++) {
            Fragment fragment = AddGoodsFragment_.builder().build();
            Bundle args = new Bundle();
            args.putString("reqType", i + "");//1，个人橱窗数据    2，全站数据
            args.putString("add_good_type", addGoodType);
            args.putString("publishLiveGoodsId", addGoodIds);
            args.putString("publishLiveMechat", mechatId);
            args.putString("liveSceneId", liveSceneId);
            // Only the first page loads on creation; the rest wait until they are selected.
            args.putBoolean("isLoadData", i == 1);
            fragment.setArguments(args);
            fragmentList.add(fragment);
        }
        // An adapter exists only on a repeat call. tabNames and fragmentList are rebuilt each call.
        if (comFragmentAdapter != null) {
            comFragmentAdapter.removeAllFragment(fragmentList);
            viewPager.setAdapter(comFragmentAdapter);
        } else {
            comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(comFragmentAdapter);
        }

        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(fragmentList.size());


        mTabLayoutStatic.setupWithViewPager(viewPager);
        // Indicator size of 80 dp by 2 dp, converted to pixels for this screen.
        mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 80), Utils.dip2px(getActivity(), 2));

        // Each tab gets a custom view, and its parent is tagged with the tab index.
        for (int i = 0; i < mTabLayoutStatic.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayoutStatic.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(tabNames.get(i)));
                if (tabAt.getCustomView() != null) {
                    ((View) tabAt.getCustomView().getParent()).setTag(i);
                }
            }
        }

        if (isLiveFrom) {
            // The strip width is the screen width minus 45 dp in live mode, or minus 90 dp when
            // the back arrow takes room.
            mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 45));
        } else {
            mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 90));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the custom indicator in step with the swipe offset.
                mTabLayoutStatic.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int i) {
                // The bounds check skips indexes outside the page list; initFirstData is called on
                // every selection, including a return to the first page.
                if (fragmentList != null && i >= 0 && fragmentList.size() > i) {
                    ((AddGoodsFragment) fragmentList.get(i)).initFirstData();
                }
            }


            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public View getTabView(String typeName) {
        // Inflated without a parent, so the tab container decides the layout.
        View view = LayoutInflater.from(getActivity()).inflate(com.syravo.xg.R.layout.item_taoke_tab, null);
        TextView tvName = (TextView) view.findViewById(R.id.homeTitle);
        tvName.setTextSize(15);
        tvName.setText(typeName);
        return view;
    }

    @Override
    public void onDestroy() {
        // The maps are static, so clearing them here also discards selections held for any other
        // instance.
        if (ADD_MAP_FROM_MY != null) {
            ADD_MAP_FROM_MY.clear();
        }
        if (ADD_MAP_FROM_ALL != null) {
            ADD_MAP_FROM_ALL.clear();
        }
        if (ADD_MAP_FROM_MERCHANTS != null) {
            ADD_MAP_FROM_MERCHANTS.clear();
        }
        if (ADD_MAP_FROM_LIST != null) {
            ADD_MAP_FROM_LIST.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_tab_back) {
            // Inside AddGoodsActivity the back arrow closes the whole activity; elsewhere it only
            // ends this fragment.
            if (getActivity() instanceof AddGoodsActivity) {
                getActivity().finish();
            } else {
                finishFragment();
            }
        }
    }
}
