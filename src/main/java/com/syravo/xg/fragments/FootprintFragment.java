/*
 * Shows three footprint tabs (goods, sale and shop) in a pager with a matching tab strip, and
 * clears the footprints of the selected tab when asked. Listeners keep the pager and tab strip in
 * step and record the current index in selectPositions. That index picks the confirmation text and
 * the type code sent to UserManager.deleteMemberFootprint. Child tabs report their item counts
 * through FootprintSizeEvent, and an empty tab gets a toast instead of the dialog. After a
 * successful delete, a FootprintRefreshEvent for that tab makes the child reload. mNavbar, mTab
 * and mPager must be assigned before initView runs.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.viewpagerindicator.IconPagerAdapter;
import com.syravo.xg.R;
import com.syravo.xg.adapters.FootprintGoodsAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.FootprintRefreshEvent;
import com.syravo.xg.interfaces.FootprintSizeEvent;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.FootprintResponst;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialogContent4Center;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class FootprintFragment extends BaseStatisticalFragment {
    NavBar2 mNavbar;
    TabLayout mTab;
    NoScrollViewPager mPager;

    FootprintGoodsAdapter footprintAdapter;

    ArrayList<FootprintResponst> list = new ArrayList<>();
    private ArrayList<TabInfo> infos;
    private int CURRENTPAGE = 0;
    /**
     * Index of the current tab (0 goods, 1 sale, 2 shop), set only from onPageSelected; the
     * default 0 matches the first tab, which setup selects initially.
     */
    private int selectPositions = 0;

    /**
     * Item counts last reported per tab by refreshListSize; each stays 0 until its tab posts a
     * FootprintSizeEvent, so clearing is refused with a toast until then.
     */
    private int goodsListSize = 0;
    private int activiteListSize = 0;
    private int shopmallListSize = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy; EventBus rejects a
        // second register of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Makes the left menu close the fragment and the right "清空" text open the clear dialog for the
     * current tab, then builds the tabs.
     */
    public void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setRightTxt("清空");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finishFragment();
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                // Passes the tab index current at the moment of the click.
                showTipDialog(selectPositions);
            }
        });
        setup();
    }

    @Override
    protected String getPageType() {
        return StatisticalConstants.PAGE_TYPE_MINE_BROWSE_PRODUCT;
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    protected String getColumnType() {
        return "";
    }

    /**
     * 清空与不清空提示
     */
    private void showTipDialog(int positions) {
        // Fills sb with the confirmation text for the tab index; a zero count for that tab shows a
        // toast and returns before any dialog is built.
        StringBuffer sb = new StringBuffer();
        switch (positions) {
            case 0:
                // A count of 0 covers both an empty list and a tab that has not reported yet.
                if (goodsListSize == 0) {
                    ToastUtil.showToast("您还没有任何浏览记录～");
                    return;
                } else {
                    sb.append("确定要清空所有商品足迹吗?");
                }
                break;
            case 1:
                if (activiteListSize == 0) {
                    ToastUtil.showToast("您还没有任何浏览记录～");
                    return;
                } else {
                    sb.append("确定要清空所有特卖足迹吗?");
                }
                break;
            case 2:
                if (shopmallListSize == 0) {
                    ToastUtil.showToast("您还没有任何浏览记录～");
                    return;
                } else {
                    sb.append("确定要清空所有店铺足迹吗?");
                }
                break;
        }
        // The dialog is shown first and its title, text and buttons are set afterwards.
        MyAlertDialogContent4Center dialog = new MyAlertDialogContent4Center(getActivity(), true);
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setContent(sb.toString());
        dialog.setLeftText("确定");
        dialog.setRightColor(R.color.color_3);
        // Only the positive button deletes; deleteMemberFootprint reads selectPositions when the
        // button is clicked, not the positions argument.
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMemberFootprint();
                dialog.dismiss();
            }
        });
    }

    /**
     * Tab order here fixes the indices 0 goods, 1 sale and 2 shop that showTipDialog,
     * deleteMemberFootprint and the delete callback all switch on.
     */
    private void setup() {
        infos = new ArrayList<>();
        TabInfo info = new TabInfo(FootprintGoodsFragment_.builder().build(), R.drawable.tab_preheating, R.string.remind_single);
        infos.add(info);
        TabInfo info_sale = new TabInfo(FootprintActiviteFragment_.builder().build(), R.drawable.tab_home, R.string.remind_sale);
        infos.add(info_sale);
        TabInfo info_shopmall = new TabInfo(FootprintShopmallFragment_.builder().build(), R.drawable.tab_preheating, R.string.remind_shopmall);
        infos.add(info_shopmall);
        TabFragmentAdapter adapter = new TabFragmentAdapter(infos);
        mPager.setAdapter(adapter);
        // One custom tab per adapter page; only index 0 is added as selected and built with its
        // indicator visible.
        for (int i = 0; i < adapter.getCount(); i++) {
            mTab.addTab(mTab.newTab().setCustomView(createTabView(adapter.getTitleResId(i), i == 0)), i == 0);
        }
        // Pager to tab sync: swiping selects the matching tab and records the index used by the
        // clear action.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // getTabAt cannot return null here because the tab strip and the pager both take
                // their counts from the same adapter.
                mTab.getTabAt(position).select();
                selectPositions = position;
            }
        });
        // Added after the first tab is already selected, so onTabSelected does not fire for it;
        // createTabView shows that tab's indicator instead.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.getPosition());
                View v = tab.getCustomView();
                if (v == null)
                    return;
                v.findViewById(R.id.tab_item_indicator).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v == null)
                    return;
                v.findViewById(R.id.tab_item_indicator).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates without a parent because TabLayout hosts the view; the indicator is made visible
     * only when requested and otherwise keeps its layout default.
     */
    private View createTabView(int text, boolean isShowIndicator) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.item_textview_tab_title_indicator_fit_title, null);
        TextView title = v.findViewById(R.id.homeTitle);
        title.setText(text);
        View indicator = v.findViewById(R.id.tab_item_indicator);
        if (isShowIndicator)
            indicator.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }


    /**
     * Pairs a page fragment with its icon and title resource ids.
     */
    private class TabInfo {
        public TabInfo(Fragment fragment, int iconResId, int titleResId) {
            this.fragment = fragment;
            this.iconResId = iconResId;
            this.titleResId = titleResId;
        }

        private Fragment fragment;
        private int iconResId;
        private int titleResId;
    }

    /**
     * Serves the prebuilt TabInfo list, so getItem returns the same fragment instance for a
     * position every time.
     */
    private class TabFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        private ArrayList<TabInfo> tabInfos;

        public TabFragmentAdapter(ArrayList<TabInfo> tabInfos) {
            super(getChildFragmentManager());
            this.tabInfos = tabInfos;
        }

        @Override
        public int getIconResId(int index) {
            return tabInfos.get(index).iconResId;
        }

        public int getTitleResId(int index) {
            return tabInfos.get(index).titleResId;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabInfos.get(position).fragment;
        }

        /**
         * Not calling super means page fragments are never detached when scrolled away, so each
         * tab keeps its view and loaded list.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }


    }

    /**
     * On success, posts a refresh event for the tab that was cleared so that child reloads from
     * its first page; on failure it only hides progress and the counts stay unchanged.
     */
    ResponseResultListener callback_deletefootprint = new ResponseResultListener() {
        @Override
        public void success(Object datas) {
            hideProgress();
            CURRENTPAGE = 0;
            // Reads selectPositions when the response arrives, which can differ from the tab that
            // was cleared if the page changed in between.
            switch (selectPositions) {
                case 0:
                    EventBus.getDefault().post(new FootprintRefreshEvent(FootprintRefreshEvent.GOODS));
                    break;
                case 1:
                    EventBus.getDefault().post(new FootprintRefreshEvent(FootprintRefreshEvent.ACTIVITE));
                    break;
                case 2:
                    EventBus.getDefault().post(new FootprintRefreshEvent(FootprintRefreshEvent.SHOPMALL));
                    break;
            }
        }

        @Override
        public void fialed(String code, String msg) {
            hideProgress();
        }
    };

    /**
     * Shows progress, maps the tab index to its footprint type code and sends the delete request;
     * callback_deletefootprint hides progress on either outcome.
     */
    private void deleteMemberFootprint() {
        showProgress();
        StringBuffer sb = new StringBuffer();
        // 足迹类型：商品为1，特卖为3，店铺为2
        switch (selectPositions) {
            case 0:
                sb.append("1");
                break;
            case 1:
                sb.append("3");
                break;
            case 2:
                sb.append("2");
                break;
        }
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_deletefootprint);
        UserManager.deleteMemberFootprint(sb.toString(), subscriber);
    }

    /**
     * Delivered on the main thread; type 101 comes from the goods tab's load callback, and any
     * type other than 101, 102 or 103 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListSize(FootprintSizeEvent event) {
        if (event != null) {
            if (event.getType() == 101) {
                goodsListSize = event.getSize();
            } else if (event.getType() == 102) {
                activiteListSize = event.getSize();
            } else if (event.getType() == 103) {
                shopmallListSize = event.getSize();
            }
        }
    }
}
