/*
 * Hosts the live home screen as a tabbed pager whose tabs come from a column list requested from
 * _presenter. initData asks for the list, and the columns handed to initTabLayout become one page
 * each: a LiveHomeAttentionFragment for the column with id -2 and a LiveChildFragment otherwise,
 * wired to the pager and given custom tab views. titleList, fragmentList and the tabs share
 * indexes, and lastPagePositon and attentionPosition let the page listener move back to the
 * previous tab when the attention page is chosen while logged out. The open-live button asks the
 * presenter to check the user, and the reply in LiveEnterHandler shows a dialog or opens the
 * publish screen.
 */
package com.syravo.xg.fragments.living;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.living.RealNameAuthenticationActivity;
import com.syravo.xg.activities.living.openuppremission.LivingOpenUpPermissionsActivity;
import com.syravo.xg.activities.living.publish.LivingPublishActivity;
import com.syravo.xg.contract.living.LiveParentContract;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.living.LiveParentTabModel;
import com.syravo.xg.presenterimpl.living.LiveParentHomeImpl;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.CommonScrollViewPager;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class LiveHomeParentFragment extends BaseCommonFragment implements LiveParentContract.ParentView {

    private SlidingTabLayout mSlideingTablayout;
    private CommonScrollViewPager mViewpager;
    /**
     * Column models in tab order; index i names tab i and page i in fragmentList. An empty list
     * means the columns have not arrived yet, and setUserVisibleHint uses that to decide on a
     * reload.
     */
    private List<LiveParentTabModel> titleList = new ArrayList<>();
    private List<BaseCommonFragment> fragmentList = new ArrayList<>();
    private LiveParentHomeImpl liveParentHome;
    /**
     * Index of the last page the user was allowed to stay on; the page listener moves back to it
     * when the attention page is refused.
     */
    private int lastPagePositon = 0;
    private View ivOpenLive;
    /**
     * Index of the column with id -2, or -1 when the list has none, so the attention check in
     * onPageSelected cannot match.
     */
    private int attentionPosition = -1;
    /**
     * Only assigned in setPresenter; initData and the open-live click both call it, so it must be
     * set before either runs.
     */
    LiveParentContract.ParentPresenter _presenter;

    //加载此layout
    @Override
    protected int getLayoutId() {
        // The presenter implementation is built with this view when the layout is requested, and
        // it is detached again in onDestroy.
        liveParentHome = new LiveParentHomeImpl(this);
        return R.layout.live_fragment_home;
    }

    //找到控件
    @Override
    protected void initView(View view) {
        // Views are looked up through getView(), not the passed view; while that is still null the
        // method returns and every view field stays unset.
        if (getView() == null) {
            return;
        }

        EaseCommonTitleBar mEaseCommonTitleBar = getView().findViewById(R.id.mEaseCommonTitleBar);
        mSlideingTablayout = getView().findViewById(R.id.mSlideingTablayout);
        mViewpager = getView().findViewById(R.id.mViewpager);
        ivOpenLive = getView().findViewById(R.id.iv_open_live);

        setTitleBar(mEaseCommonTitleBar, "名品直播", false);
    }

    @Override
    protected void initData() {
        // The column list comes back through initTabLayout, not as a return value.
        _presenter.getHomePageColumnList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() == null) {
                return;
            }

            // Loads only when no columns are held, because initTabLayout appends to the lists;
            // loading again would add a second set of tabs and pages.
            if (titleList.size() == 0) {
                initData();
            }
        }
    }

    //给控件添加监听
    @Override
    protected void setViewClick() {


        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the custom indicator with the finger, using the fractional offset between
                // position and position + 1.
                mSlideingTablayout.redrawIndicator(position, positionOffset);

            }

            @Override
            public void onPageSelected(int position) {

                // Only the attention page is gated; every other page is accepted straight away.
                if (position == attentionPosition && position >= 0) {


                    // Counts the user as logged out when the cached member id is empty or the
                    // cached type is "4" or "3".
                    if (TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId()) || "4".equals(UserSpreManager.getInstance().getLoginResponseCache().getType()) || "3".equals(UserSpreManager.getInstance().getLoginResponseCache().getType())) {
                        //未登录
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        startActivity(intent);

                        // After 500 ms the tab at lastPagePositon is selected again and its
                        // indicator redrawn; for example, from tab 2 a swipe to an attention tab
                        // at 0 opens login and then returns to tab 2. The return below keeps
                        // lastPagePositon at the old page.
                        mSlideingTablayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mSlideingTablayout == null) return;
                                // Makes sure getTabAt is never given an index past the last tab.
                                if (mSlideingTablayout.getTabCount() > lastPagePositon) {
                                    mSlideingTablayout.getTabAt(lastPagePositon).select();
                                    mSlideingTablayout.redrawIndicator(lastPagePositon, 0);
                                }
                            }
                        }, 500);
                        return;
                    } else {
                        // For a logged-in user the attention page reloads its notice data each
                        // time it is selected, provided the page at that index is of that type.
                        if (fragmentList.size() > position && fragmentList.get(position) instanceof LiveHomeAttentionFragment) {
                            ((LiveHomeAttentionFragment) fragmentList.get(position)).initNoticeData();
                        }
                    }
                }

                // Reached only when the selected page is accepted.
                lastPagePositon = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mSlideingTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        // Logged-in users go through the presenter's check, whose answer arrives in
        // LiveEnterHandler; everyone else is sent to login.
        ivOpenLive.setOnClickListener(view -> {
            if (UserSpreManager.getInstance().isUserLoad()) {
                //已经登录
                _presenter.livePublishEnterBeginToShow();
            } else {
                //未登录
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        });
    }

    /**
     * @param type 0  1   2
     */
    @Override
    public void LiveEnterHandler(String type) {
        // type must not be null; any value other than "0", "1" or "2" does nothing.
        if (type.equals("0")) {
            // For "0" the dialog's positive listener starts LivingOpenUpPermissionsActivity and
            // then dismisses it.
            MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
            dialog.show();
            dialog.setTitle("提示");
            dialog.setContent("您还需成为主播才能发起直播！");
            dialog.setLeftText("开通直播");
            dialog.setRightText("关闭");
            dialog.setOnPositiveListener(view -> {
                //跳转到主播开通 页
                startActivity(new Intent(getActivity(), LivingOpenUpPermissionsActivity.class));
                dialog.dismiss();
            });
        } else if (type.equals("1")) {
            // For "1" the same dialog setup leads to RealNameAuthenticationActivity instead.
            MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
            dialog.show();
            dialog.setTitle("提示");
            dialog.setContent("根据国家相关规定，直播需要实名认证！");
            dialog.setLeftText("去认证");
            dialog.setRightText("关闭");
            dialog.setOnPositiveListener(view -> {
                startActivity(new Intent(getActivity(), RealNameAuthenticationActivity.class));
                dialog.dismiss();
            });

        } else if (type.equals("2")) {
            // For "2" the publish screen opens directly, with no dialog.
            startActivity(new Intent(getActivity(), LivingPublishActivity.class));
        }
    }

    @Override
    public void initTabLayout(List<LiveParentTabModel> responses) {
        // A detached fragment drops the response without storing any of it.
        if (getActivity() == null) return;
        // Appends rather than replaces, so titleList and fragmentList each grow by
        // responses.size() and stay index-aligned.
        titleList.addAll(responses);
        for (int i = 0; i < responses.size(); i++) {
            LiveParentTabModel liveParentTabModel = responses.get(i);
            // Id -2 marks the attention column; if several carry it, attentionPosition keeps the
            // last index.
            if (liveParentTabModel.getId() == -2) {
                attentionPosition = i;
                LiveHomeAttentionFragment fragment = new LiveHomeAttentionFragment();
                Bundle bundle = new Bundle();
                // Only the page at index 0 gets initData true in its arguments, for either page
                // type.
                bundle.putBoolean("initData", i == 0 ? true : false);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            } else {
                // The loop leaves the last non-attention index here. It is reset to the current
                // page once the adapter is set.
                lastPagePositon = i;
                LiveChildFragment fragment = new LiveChildFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", liveParentTabModel.getId());
                bundle.putString("name", liveParentTabModel.getName());
                bundle.putBoolean("initData", i == 0 ? true : false);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
        }
        initFragment();
        lastPagePositon = mViewpager.getCurrentItem();

        // Passes 30 dp and 2 dp, converted to pixels, as the indicator size.
        mSlideingTablayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30), Utils.dip2px(getActivity(), 2));
        mSlideingTablayout.setupWithViewPager(mViewpager);
        // setupWithViewPager builds one tab per adapter page; each then gets a custom view titled
        // from titleList at the same index, which lines up because both lists grew together.
        for (int i = 0; i < mSlideingTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlideingTablayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(titleList.get(i).getName()));
        }
        mSlideingTablayout.setRealTablayoutWidth();
    }


    private void initFragment() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager());
        mViewpager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page attached, so switching tabs
        // does not recreate them.
        mViewpager.setOffscreenPageLimit(fragmentList.size());
    }


    @Override
    public void setPresenter(LiveParentContract.ParentPresenter presenter) {
        _presenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void addSubscription(Subscription subscription) {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void handleErrorMsg(boolean isNetwork, String methodName, String msg) {
        onErrorHandle(isNetwork, methodName, msg);
    }


    /**
     * Serves pages straight from fragmentList, so the pager shows the same instances built in
     * initTabLayout.
     */
    private class TabFragmentAdapter extends FragmentStatePagerAdapter {
        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        //空实现，页面不被销毁
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on each notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    public View getTabView(String title) {
        // Inflated with no parent, so the root layout params of the item layout are not applied at
        // inflation.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.live_hometablayout_itemview, null);
        TextView tv = (TextView) view.findViewById(R.id.homeTitle);
        tv.setText(title);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // liveParentHome is created in getLayoutId and stays null if that never ran.
        if (liveParentHome != null) {
            liveParentHome.detachView();
        }
    }
}
