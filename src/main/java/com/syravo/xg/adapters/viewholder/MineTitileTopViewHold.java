/*
 * Shows the top block of the personal-center screen. bind copies a MineTopTitleItemData into the
 * embedded MineUserMsgView (SVIP state, colors, texts, avatar, grade, trial tip) and keeps the
 * data and adapter listener for later taps. Once the subclass has inflated the layout and assigned
 * mMineUserMsgView, it calls afterView. afterView starts the SVIP animation and installs one
 * listener that sends login, register, avatar, invite-code, SVIP, grade and message taps to
 * screens chosen from the user state in UserSpreManager. clickmethod handles the five shortcut
 * entries, showing fragments through the hosting BaseActivity or starting the coupon activity.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.CouponActivity_;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MessageActivity_;
import com.syravo.xg.activities.PersonalSettingActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.AddressManageFragment_;
import com.syravo.xg.fragments.FootprintFragment_;
import com.syravo.xg.fragments.IntegralFragment_;
import com.syravo.xg.fragments.RemindSaleFragment_;
import com.syravo.xg.interfaces.HomeMineAdapterClickListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.MineTopTitleItemData;
import com.syravo.xg.views.widget.MineUserMsgView;
import com.syravo.xg.views.widget.NavBarMine;

/**
 * 新 - ：个人中心 -- 顶部背景view
 */
public class MineTitileTopViewHold extends LinearLayout {

    /**
     * Assigned from the inflated layout before afterView runs; afterView and bind both use it
     * directly, so neither may run before inflation.
     */
    MineUserMsgView mMineUserMsgView;

    /**
     * Shared handler for the five shortcut entries, told apart by the clicked view's id. Fragment
     * targets are shown only when context is a BaseActivity; with any other context those taps do
     * nothing. The coupon entry starts an activity, which works from any Context. An id not listed
     * here has no effect.
     */
    public void clickmethod(View mView) {
        switch (mView.getId()) {
            case R.id.ictetc_accumulate_points:
//                情况一：积分页面；
                if (context instanceof BaseActivity) {
                    BaseActivity mBaseActivity = (BaseActivity) context;
                    mBaseActivity.showFragment(IntegralFragment_.builder().build());
                }
                break;
            case R.id.ictetc_address:
//                情况一：地址管理；
                if (context instanceof BaseActivity) {
                    BaseActivity mBaseActivity = (BaseActivity) context;
                    mBaseActivity.showFragment(AddressManageFragment_.builder().build());
                }
                break;
            case R.id.ictetc_collection:
//                情况一：收藏；
                if (context instanceof BaseActivity) {
                    BaseActivity mBaseActivity = (BaseActivity) context;
                    mBaseActivity.showFragment(RemindSaleFragment_.builder().build());
                }
                break;
            case R.id.ictetc_coupon:
//                情况一：优惠卷；
                Intent mIntent = new Intent(context, CouponActivity_.class);
                context.startActivity(mIntent);
                break;
            case R.id.ictetc_footprint:
//                情况一：足迹；
                if (context instanceof BaseActivity) {
                    BaseActivity mBaseActivity = (BaseActivity) context;
                    mBaseActivity.showFragment(FootprintFragment_.builder().build());
                }
                break;
        }
    }

    /**
     * The constructor's Context, used for every activity start and, when it is a BaseActivity, for
     * showing fragments.
     */
    Context context;
    /**
     * Last item given to bind; it stays null until bind runs, which is why onGradeClick checks it
     * first.
     */
    MineTopTitleItemData data;
    /**
     * Adapter callback set by bind; invite-code taps are forwarded only when it is non-null.
     */
    HomeMineAdapterClickListener adapterClickListener;

    /**
     * Only stores the context; child views do not exist yet, so nothing is bound here.
     */
    public MineTitileTopViewHold(Context context) {
        super(context);
        this.context = context;
    }

    public MineTitileTopViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Must run after mMineUserMsgView is assigned. Every callback except onGradeClick calls the
     * NavBarMine implementation first, then picks a target screen.
     */
    void afterView() {
        mMineUserMsgView.startSvipAnimator();
        mMineUserMsgView.setOnLoginRegistClickListener(new NavBarMine.OnLoginRegistClickListener() {
            @Override
            public void onLoginClick(View btn_login) {
                super.onLoginClick(btn_login);
//                登录
                Intent intent = new Intent(context, LoginNewActivity_.class);
                context.startActivity(intent);
            }

            @Override
            public void onRegistClick(View btn_register) {
                super.onRegistClick(btn_register);
//                注册
                Intent intent = new Intent(context, BindPhoneActivity_.class);
                // Opens phone binding in visitor mode and starts it for a result with request code
                // 20171, so the outcome goes back to the host activity. The cast means this path
                // needs context to be a BaseActivity.
                intent.putExtra("visitor", true);
                ((BaseActivity) context).startActivityForResult(intent, 20171);
            }

            @Override
            public void onShowUserMsg(View iv) {
                super.onShowUserMsg(iv);
                String userId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                // An empty user id sends the user to login. A logged-in user goes to personal
                // settings unless the member type is "3", in which case the tap does nothing.
                if (TextUtils.isEmpty(userId)) {
//                    未登录
                    Intent intent = new Intent(context, LoginNewActivity_.class);
                    context.startActivity(intent);
                } else {
//                    已登录
                    if (!memberType.equals("3")) {
                        Intent intent = new Intent(context, PersonalSettingActivity_.class);
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void onIniteCodeClick(View tv_initecode) {
                super.onIniteCodeClick(tv_initecode);
                // Invite-code taps are not handled in this class; they go to the listener passed
                // to bind and are dropped if none was given.
                if (null != adapterClickListener){
                    adapterClickListener.onIniteCodeClick(tv_initecode);
                }
            }

            @Override
            public void onSvipClick(View ll_svip) {
                super.onSvipClick(ll_svip);
//                判断用户是否登录
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
                if (TextUtils.isEmpty(memberId) || "4".equals(type)) {
//                    游客或者未登录用户；
                    Intent intent = new Intent(context, LoginNewActivity_.class);
                    context.startActivity(intent);
                } else {
//                    已登录的正式用户；
                    Intent intent = new Intent(context, SuperVIPActivity_.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onGradeClick(View iv_grade) {
                // Uses the bound data rather than UserSpreManager, so taps before bind are
                // ignored, and it skips the superclass call. SVIP users and trial users
                // (getIsTrailSvip equal to "1") both open the SVIP page; anyone else gets no
                // reaction.
                if (null == data) {
                    return;
                }

                if (data.isSvip()) {
//                    情况一：是SVIP
//                    点击到拿会员页面；
                    Intent intent = new Intent(context, SuperVIPActivity_.class);
                    context.startActivity(intent);
                } else if ("1".equals(data.getIsTrailSvip())) {
//                    情况二：不是SVIP，处于试用
                    Intent intent = new Intent(context, SuperVIPActivity_.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onMessageClick(View mImageViewMessage) {
                super.onMessageClick(mImageViewMessage);
//              用户登陆 - 未登陆；未绑定；绑定；
                String userId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                // The checks run in order. First, an unbound phone with member type "3" opens
                // binding with resultLogin true and hindeRegist false, before the user id is
                // looked at. Otherwise an empty user id opens login. Otherwise an unbound phone
                // opens binding with isFromMain and hindeRegist true. Only a bound phone reaches
                // the message list. Example: user id "", type "1", unbound gives login, because
                // the first check needs type "3".
                if (!bingMobile && memberType.equals("3")) {
                    //未绑定状态
                    Intent intent = new Intent(context, BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    context.startActivity(intent);

                } else {
                    if (TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(context, LoginNewActivity_.class);
                        context.startActivity(intent);
                    } else {
//                    未绑定状态
                        if (!bingMobile) {
                            Intent intent = new Intent(context, BindPhoneActivity_.class);
                            intent.putExtra("isFromMain", true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            context.startActivity(intent);

                        } else {
//                            跳转消息列表
                            Intent intent = new Intent(context, MessageActivity_.class);
                            context.startActivity(intent);

                        }
                    }
                }
            }
        });
    }

    /**
     * Writes every display field and stores data and mListener for later callbacks; position is
     * not used. Empty strings are written as "" rather than skipped, so a recycled view clears the
     * previous user's text. The two -1 checks instead leave the earlier no-data background and
     * invite-code color in place.
     */
    public void bind(MineTopTitleItemData data, int position, HomeMineAdapterClickListener mListener) {
        this.data = data;
        this.adapterClickListener = mListener;
//      是否显示svip
        if (data.isShowSvip()) {
            mMineUserMsgView.setSvipVisibility(true);
        } else {
            mMineUserMsgView.setSvipVisibility(false);
        }
        if (data.isUserLogin()) {
            mMineUserMsgView.isUserLogin(true);
        } else {
            mMineUserMsgView.isUserLogin(false);
        }
        //      配置无背景资源；
        if (data.getBackgroundNodataResource() != -1) {
            mMineUserMsgView.setBackgroundNodata(data.getBackgroundNodataResource());
        }
//        配置svip文案；
        if (TextUtils.isEmpty(data.getSvipContent())) {
            mMineUserMsgView.setSvipContent("");
        } else {
            mMineUserMsgView.setSvipContent(data.getSvipContent());
        }
//        是否是svip用户；
        if (data.isSvip()) {
            mMineUserMsgView.setSvipIficationIfVisible(true,data.getIsTrailSvip());
            mMineUserMsgView.setBackground(getResources().getDrawable(R.drawable.ico_mine_top_svip_bg));
            mMineUserMsgView.setUserNameTextColor(R.color.color_ffffd8aa);
        } else {
            mMineUserMsgView.setSvipIficationIfVisible(false,data.getIsTrailSvip());
            mMineUserMsgView.setBackgroundColor(getResources().getColor(R.color.white));
            mMineUserMsgView.setUserNameTextColor(R.color.color_333333);
        }
//        设置邀请码颜色；
        if (data.getInviteCodeColor() != -1){
            mMineUserMsgView.setInviteCodeColor(data.getInviteCodeColor());
        }
//        设置邀请码；
        if (TextUtils.isEmpty(data.getInviteCode())) {
            mMineUserMsgView.setInviteCode("");
        } else {
            mMineUserMsgView.setInviteCode(data.getInviteCode());
        }
//        用户名；
        if (TextUtils.isEmpty(data.getUserName())) {
            mMineUserMsgView.setUserName("");
        } else {
            mMineUserMsgView.setUserName(data.getUserName());
        }
//        设置头像资源；
        mMineUserMsgView.setBackgroundHasdata(data.getBackgroundHasdataPic(),R.drawable.icon_default);
//        用户等级
        if (!TextUtils.isEmpty(data.getGrade())) {
            mMineUserMsgView.setGrade(data.getGrade());
        } else {
            mMineUserMsgView.setGrade("");
        }
        //        试用天数；
        if (!TextUtils.isEmpty(data.getTrailTip())) {
            mMineUserMsgView.getTv_trailTip().setText(data.getTrailTip());
        } else {
            mMineUserMsgView.getTv_trailTip().setText("");
        }
    }
}
