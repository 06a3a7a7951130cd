/*
 * Builds the shopping menu screen with rows for arrival reminders, footprints, addresses, coupons
 * and points. It fetches the user's profile to fill in the coupon and points counts. The view
 * fields are filled in from outside, and afterView then runs initView followed by initData. Clicks
 * are routed to clickmethod by view id, which either shows a fragment through showFragment or
 * opens the coupon screen. A successful profile reply is kept in userInfo and written to the
 * UserSpreManager cache.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.AddressManageFragment_;
import com.syravo.xg.fragments.FootprintFragment_;
import com.syravo.xg.fragments.IntegralFragment_;
import com.syravo.xg.fragments.RemindSaleFragment_;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ItemIconTextIconMine;
import com.syravo.xg.views.widget.NavBar2;

import rx.Subscriber;

public class MyCenterGoShoppingActivity extends BaseActivity {

    /**
     * These view fields are null until the layout binding fills them in. initView dereferences
     * every one of them.
     */
    NavBar2 mNavbar;
    ItemIconTextIconMine itemIconTextIconCollect;
    ItemIconTextIconMine itemIconTextIconFoot;
    ItemIconTextIconMine itemIconTextIconAddress;
    ItemIconTextIconMine itemIconTextIconCoupon;
    ItemIconTextIconMine itemIconTextIconIntegral;

    /**
     * initView runs before initData, so the coupon and points rows are set up before the profile
     * reply can write to them.
     */
    void afterView() {
        initView();
        initData();
    }

    public void initView() {
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // Every row gets a string-resource title and a 15 dp left width, converted to pixels for
        // the current screen.
        itemIconTextIconCollect.setTitle(getString(R.string.tab_mine_collect));
        itemIconTextIconCollect.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIconFoot.setTitle(getString(R.string.tab_mine_footprints));
        itemIconTextIconFoot.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIconAddress.setTitle(getString(R.string.tab_mine_address));
        itemIconTextIconAddress.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIconCoupon.setTitle(getString(R.string.tab_mine_coupon));
        itemIconTextIconCoupon.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIconIntegral.setTitle(getString(R.string.tab_mine_integral));
        itemIconTextIconIntegral.setLeftWidth(Utils.dip2px(getActivity(), 15));
    }

    public void initData() {
        getUserInfo();
    }

    /**
     * The ids itemIconTextIcon1 through itemIconTextIcon5 map in order to reminders, footprints,
     * addresses, coupons and points. The coupon row opens an activity and the other four show a
     * fragment.
     */
    public void clickmethod(View v) {
        switch (v.getId()) {
            //到货提醒
            case R.id.itemIconTextIcon1:
                // Each tap builds a new fragment instance. The cast is needed because the
                // builder's build result is cast to the concrete fragment type.
                RemindSaleFragment_ remindSaleFragment = (RemindSaleFragment_) RemindSaleFragment_.builder().build();
                showFragment(remindSaleFragment);
                break;
            //我的足迹
            case R.id.itemIconTextIcon2:
                FootprintFragment_ footprintFragment = (FootprintFragment_) FootprintFragment_.builder().build();
                showFragment(footprintFragment);
                break;
            //地址管理
            case R.id.itemIconTextIcon3:
                AddressManageFragment_ addressManageFragment = (AddressManageFragment_) AddressManageFragment_.builder().build();
                showFragment(addressManageFragment);
                break;
            //优惠券
            case R.id.itemIconTextIcon4:
                startActivity(new Intent(getActivity(), CouponActivity_.class));
                break;
            //积分
            case R.id.itemIconTextIcon5:
                IntegralFragment_ integralFragment = (IntegralFragment_) IntegralFragment_.builder().build();
                showFragment(integralFragment);
                break;
        }
    }

    /**
     * On success the coupon count and points are shown as right-hand text on their rows, then the
     * profile is cached. On failure only a log line is written and the rows keep whatever text
     * they already had.
     */
    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse result) {
            userInfo = result;
            itemIconTextIconCoupon.setRightText(userInfo.getMemberCounponNum());
            itemIconTextIconIntegral.setRightText(userInfo.getMemberintegral());
            UserSpreManager.getInstance().setUserInfoResponseCache(result);
        }

        @Override
        public void fialed(String code, String msg) {
            LogUtil.E("fialed", "fialed");
        }
    };

    /**
     * Null until a profile request succeeds. It is then replaced by each later successful reply.
     */
    private UserInfoResponse userInfo;

    /**
     * PostSubscriber turns callback_getuserinfo into an rx Subscriber, and UserManager runs the
     * profile request with it.
     */
    private void getUserInfo() {
        PostSubscriber postSubscriber = new PostSubscriber();
        Subscriber subscriber = postSubscriber.getSubscriber(callback_getuserinfo);
        UserManager.getUserInfo(subscriber);
    }
}
