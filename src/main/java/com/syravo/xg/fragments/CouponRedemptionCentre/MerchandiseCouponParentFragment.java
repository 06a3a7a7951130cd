/*
 * Shows product coupons grouped into tabs, one per product type. Once the views are bound,
 * afterView sets up the nav bar and pager listener, then getCategoryTop requests the type list for
 * the logged-in member. On success the list is copied into mTbList and the response is kept, then
 * setupTabLayout builds one MerchandiseCouponFragment per type and passes it the type id and, when
 * present, the shared response. An empty list or a failed request shows an empty-state view
 * inflated from a ViewStub. The right nav icon opens a popup leading to home, messages, cart,
 * footprint or customer service, and four of these five send a user with no user id to login
 * first.
 */
package com.syravo.xg.fragments.CouponRedemptionCentre;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.MessageActivity_;
import com.syravo.xg.activities.ShoppingcarActivity_;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.FootprintFragment_;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetProductCouponListRequest;
import com.syravo.xg.network.models.responses.GetProductCouponListResponse;
import com.syravo.xg.network.models.responses.GetProductCouponListTopBean;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields have no assignment here; the subclass fills mNavbar, mSlidingTabLayout,
 * mViewpager and stubEmpty before calling afterView, and nulls them again in onDestroyView.
 */
public class MerchandiseCouponParentFragment extends BaseFragment {
    NavBar2 mNavbar;
    SlidingTabLayout mSlidingTabLayout;
    NoScrollViewPager mViewpager;
    ViewStub stubEmpty;

    /**
     * Product types from the last successful response; the page count and the tab titles in
     * getTabView come from it by index, so it must be filled before setupTabLayout runs.
     */
    private List<GetProductCouponListTopBean> mTbList = new ArrayList<>();
    /**
     * Rebuilt on each setupTabLayout call with one page per product type, in the same order as
     * mTbList.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    /**
     * Created on the first setupTabLayout call and reused afterwards, so null means the pager has
     * no adapter yet.
     */
    private ComFragmentAdapter comFragmentAdapter;
    PopupWindow popupWindow;
    private View emptyView;

    /**
     * The nav bar and pager listener are configured before the request starts, so the pager
     * already drives the tab indicator by the time the response callback builds the tabs.
     */
    void afterView() {
        initView();
        initEvent();
        getCategoryTop();
    }

    private void initView() {
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setLeftMenuIcon(R.drawable.icon_mechat_bar_back);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setMiddleTitle("商品券");
        mNavbar.setRightIcon(R.drawable.ic_more_operations_black);
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                // Back closes the whole hosting activity, not only this fragment.
                getActivity().finish();
            }

            @Override
            public void onRightMenuIconClick(View view) {
                super.onRightMenuIconClick(view);
                // The nav bar is the anchor the popup drops down from.
                showPopupWindow(mNavbar);
            }


        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The tab indicator follows a swipe by redrawing at the fractional page position;
                // for example, halfway from page 1 to page 2 gives position 1 and offset 0.5.
                mSlidingTabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Last successful response, kept so setupTabLayout can hand it to every page.
     */
    GetProductCouponListResponse getProductCouponListResponse;

    /**
     * Requests the product type list with page "0" and the member id from the cached login
     * response.
     */
    private void getCategoryTop() {


        GetProductCouponListRequest request = new GetProductCouponListRequest();

        request.setCurrentPage("0");
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        addSubscription(new InterfaceManager().getProductCouponList(request, new ResultResponseListener<GetProductCouponListResponse>() {
            @Override
            public void success(GetProductCouponListResponse getProductCouponListResponse, String msg, String code, String requestTag) {
                mTbList.clear();
                mTbList.addAll(getProductCouponListResponse.getProductTypeList());
                // Stored before setupTabLayout runs, because the pages built there read this
                // field.
                MerchandiseCouponParentFragment.this.getProductCouponListResponse = getProductCouponListResponse;
                // Tabs are rebuilt even for an empty list, which removes tabs left over from an
                // earlier response before the empty view is shown.
                setupTabLayout();
                if (getProductCouponListResponse.getProductTypeList().size() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }

            }

            @Override
            public void fialed(String msg, String code, boolean isFailed) {
                // On failure mTbList and the existing tabs are left untouched; only the empty view
                // is shown.
                showEmptyView();

            }
        }));
    }


    /**
     * 更多点击
     */
    private void showPopupWindow(View view) {
        // 加载布局
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon_center_popwindow, null);
        RelativeLayout rela_home = (RelativeLayout) popupView.findViewById(R.id.rela_home);
        RelativeLayout rela_message = (RelativeLayout) popupView.findViewById(R.id.rela_message);
        RelativeLayout rela_shopcar = (RelativeLayout) popupView.findViewById(R.id.rela_shopcar);
        RelativeLayout rela_foot = (RelativeLayout) popupView.findViewById(R.id.rela_foot);
        RelativeLayout rela_customer_service = (RelativeLayout) popupView.findViewById(R.id.rela_customer_service);

        rela_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canclePopWindows();
                // Every popup handler dismisses the popup before branching; here, a user without a
                // user id is sent to login with resultLogin set instead of to messages.
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                    Intent it_login = new Intent(getActivity(), LoginNewActivity_.class);
                    it_login.putExtra("resultLogin", true);
                    startActivity(it_login);
                    return;
                }
                Intent intent = new Intent(getActivity(), MessageActivity_.class);
                startActivity(intent);
            }
        });
        rela_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canclePopWindows();
                // Home is the one entry that does not require login.
                startMainAndSetTabPosition(0);

            }
        });
        rela_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                canclePopWindows();
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                    Intent it_login = new Intent(getActivity(), LoginNewActivity_.class);
                    it_login.putExtra("resultLogin", true);
                    startActivity(it_login);
                    return;
                }
                // Members whose type is "3" go to phone binding, flagged as visitor, instead of
                // the cart.
                if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                    Intent it_login = new Intent(getActivity(), BindPhoneActivity_.class);
                    it_login.putExtra("resultLogin", true);
                    it_login.putExtra("visitor", true);
                    it_login.putExtra("hindeRegist", false);
                    startActivity(it_login);
                    return;
                }
                //去购物车
                Intent it = new Intent(getActivity(), ShoppingcarActivity_.class);
                it.putExtra("nothome", true);
                startActivity(it);
            }
        });
        rela_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canclePopWindows();
                //浏览足迹
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                    Intent it_login = new Intent(getActivity(), LoginNewActivity_.class);
                    it_login.putExtra("resultLogin", true);
                    startActivity(it_login);
                    return;
                }
                // The footprint page opens as a fragment through showFragment rather than as a new
                // activity.
                showFragment(getActivity(), FootprintFragment_.builder().build());

            }
        });

        rela_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在线客服
                canclePopWindows();
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                    Intent it_login = new Intent(getActivity(), LoginNewActivity_.class);
                    it_login.putExtra("resultLogin", true);
                    startActivity(it_login);
                    return;
                }
                // The chat list opens only when inspectNet passes; otherwise a network error toast
                // is shown.
                if (inspectNet()) {
                    ChatListActivity.start("0");
                } else {
                    ToastUtil.showToast("网络异常，请检查网络连接...");
                }
            }
        });

        // 创建 PopupWindow 对象，指定宽度和高度
        int mWith = Utils.dip2px(getActivity(), 115);
        // The popup size is fixed at 115 by 170 dp and converted to pixels for the current
        // density.
        int mheitht = Utils.dip2px(getActivity(), 170);

        // The fourth argument makes the popup focusable, so it takes key events such as back while
        // it is shown.
        popupWindow = new PopupWindow(popupView, mWith, mheitht, true);
        // 设置popupwindow可触摸
        popupWindow.setTouchable(true);
        // 设置可以获取外部触摸事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 设置PopupWindow背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_main_item));
        ColorDrawable dw = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // 在指定控件下显示
        int mDp10 = Utils.dip2px(getActivity(), 10);
        // The x offset moves the popup so its right edge sits 10 dp from the screen edge, assuming
        // the anchor starts at the left edge. For example, a 1080 px screen at density 3 gives
        // 1080 - 345 - 30 = 705 px.
        int mWidth = Tool.getScreenWidth(getActivity()) - mWith - mDp10;

        popupWindow.showAsDropDown(view, mWidth, 0);
    }

    /**
     * 回到首页并选中对应的tab
     *
     * @param position 0  首页
     *                 1  店铺
     *                 2  消息
     *                 3  购物车
     *                 4  我的
     */
    private void startMainAndSetTabPosition(final int position) {
        // Reached from a coupon push, the page may have no main screen beneath it: that is opened
        // first, so the broadcast, which finishes this page, leaves the user on it.
        if (!MyApplication.getInstance().isMainActivityIsStart()) {
            startActivity(new Intent(getActivity(), MainActivity_.class));
        }
        // The SetTab broadcast is posted to the nav bar's queue with a 100 ms delay instead of
        // being sent at once, after any startActivity above has been issued.
        mNavbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("android.intent.action.SetTab");
                // Positions outside 0 to 4 send the broadcast with no curturnPage extra; this
                // fragment only passes 0.
                switch (position) {
                    case 0:
                        intent.putExtra("curturnPage", "homefragment");
                        break;

                    case 1:
                        intent.putExtra("curturnPage", "shopmallfragment");
                        break;

                    case 2:
                        intent.putExtra("curturnPage", "messagefragment");
                        break;

                    case 3:
                        intent.putExtra("curturnPage", "shopcarfragment");
                        break;

                    case 4:
                        intent.putExtra("curturnPage", "minefragment");
                        break;

                }
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }, 100);
    }

    /**
     * 消失
     */
    private void canclePopWindows() {
        // popupWindow stays null until the popup is first shown.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Rebuilds the pages and tabs from mTbList and can run again for each successful response.
     */
    private void setupTabLayout() {
        if (mSlidingTabLayout != null) {
            // Clearing the old tabs first keeps a repeated response from adding a second set of
            // tabs.
            mSlidingTabLayout.removeAllTabs();
        }
        // The list is cleared only once an adapter exists; on the first call it is still empty.
        if (comFragmentAdapter != null)
            fragmentList.clear();

        for (int i = 0; i < mTbList.size(); i++) {
            MerchandiseCouponFragment detialFragment = MerchandiseCouponFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("merchandise_coupon_type_id", mTbList.get(i).getProductTypeId());
            // The whole response is attached only when its productCustomList is non-empty, and
            // every page receives the same object.
            if (getProductCouponListResponse != null && getProductCouponListResponse.getProductCustomList() != null && getProductCouponListResponse.getProductCustomList().size() > 0) {
                bundle.putSerializable("ProductCouponListResponse", getProductCouponListResponse);
            }
            detialFragment.setArguments(bundle);
            fragmentList.add(detialFragment);
        }
        if (fragmentList.size() > 0) {
            // Only the first page is marked with setIsloadFirst.
            if (fragmentList.get(0) instanceof MerchandiseCouponFragment) {
                MerchandiseCouponFragment merchandiseCouponFragment = (MerchandiseCouponFragment) fragmentList.get(0);
                merchandiseCouponFragment.setIsloadFirst();
            }
        }
        // Setting the limit to the page count keeps every page alive. With 4 types all 4 stay
        // loaded, and ViewPager raises a value below 1 to 1.
        mViewpager.setOffscreenPageLimit(mTbList.size());
        if (comFragmentAdapter != null) {
            // An existing adapter is given the new list through removeAllFragment; otherwise an
            // adapter is created on the child fragment manager and attached.
            comFragmentAdapter.removeAllFragment(fragmentList);
        } else {
            comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);
            mViewpager.setAdapter(comFragmentAdapter);
        }
        // setupWithViewPager creates the tabs from the adapter, and the loop below then puts a
        // custom view on each tab by index into mTbList. This works only while the tab count
        // matches mTbList's size.
        mSlidingTabLayout.setupWithViewPager(mViewpager);
        mSlidingTabLayout.setIndicationColor(R.color.colorPrimaryDark);
        mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30), Utils.dip2px(getActivity(), 2));
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // The first page and its tab are selected only when there is at least one page.
        if (comFragmentAdapter.getCount() > 0) {
            mViewpager.setCurrentItem(0);
            mSlidingTabLayout.getChildAt(0).setSelected(true);
        }
        mSlidingTabLayout.setRealTablayoutWidth();
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView home_title = (TextView) view.findViewById(R.id.homeTitle);
        // The title uses a colour state list, so its colour follows the tab's selected state.
        home_title.setTextColor(getResources().getColorStateList(R.color.selector_tab_red));
        home_title.setText(mTbList.get(position).getProductTypeName());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 显示无商品显示页面
     */
    private void showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
        // shown or hidden through its visibility from then on.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);

        } else {
            emptyView = stubEmpty.inflate();
            ImageView imageView = emptyView.findViewById(R.id.imageView50);
            TextView reload = emptyView.findViewById(R.id.textView191);
            imageView.setImageResource(R.drawable.bg_coupon_empty);
            reload.setText("暂无数据");

        }

    }

    /**
     * 隐藏无商品显示页面
     */
    private void hideEmptyView() {
        // Nothing has been inflated yet when emptyView is null, so there is nothing to hide.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);

        }
    }
}
