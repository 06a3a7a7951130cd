/*
 * Lets the user send a coupon to a member identified by a phone number typed into the form. The
 * coupon id and display name are read from the fragment arguments in onAttach. Tapping next checks
 * the phone text and opens a confirmation dialog; only that dialog's positive button sends a
 * GiveCouponRequest carrying the logged-in member id. On success the shared callback posts a
 * CouponGiveSuccessEvent on the default EventBus, closes the progress indicator and shows a dialog
 * whose button closes the fragment. On failure it only closes the progress.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.CouponGiveSuccessEvent;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.requests.GiveCouponRequest;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialogContent4Center;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_coupon_give)
public class CouponGiveFragment extends BaseFragment {


    @ViewById
    NavBar2 mNavbar;
    @ViewById
    TextView tvNext;
    @ViewById
    TextView edPhone;

    /**
     * Read from the arguments key couponId in onAttach and sent as the coupon identifier in every
     * give request.
     */
    private String couponId;
    /**
     * Read from the arguments key couponInfo and used only in the confirmation text.
     */
    private String couponName;

    /**
     * One callback instance is shared by every give request.
     */
    private ResponseResultExtendListener<String> callback_givecoupons = new ResponseResultExtendListener<String>() {
        @Override
        public void success(String code, String message, String data, String countPage) {
            // The event is posted before the success dialog opens, so subscribers hear of the gift
            // whatever the user then does with the dialog.
            EventBus.getDefault().post(new CouponGiveSuccessEvent());
            closeProgress();
            giveSuccess();
        }

        @Override
        public void fialed(String code, String message) {
            // A failure only closes the progress indicator; the form stays open with the typed
            // phone, so tapping next again retries.
            closeProgress();
        }
    };

    /**
     * Runs after the views are bound, from the subclass's onViewChanged, so initEvent can use
     * mNavbar, tvNext and getView() directly.
     */
    @AfterViews
    protected void afterView() {
        initEvent();

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before attach. A missing key leaves its field null, and a null
        // couponName is concatenated into the dialog text as the word null.
        Bundle bundle = getArguments();
        couponId = bundle.getString("couponId");
        couponName = bundle.getString("couponInfo");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initEvent() {
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);
        // The back arrow hides the soft keyboard before finishing the fragment.
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                Tool.hideInputMethod(getContext(),v);
                finishFragment();
            }

        });
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);


        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tool.hideInputMethod(getContext(),tvNext);
                // Tool.checkPhoneNum decides validity; when it rejects the text, a toast is shown
                // and no dialog opens.
                if (!Tool.checkPhoneNum(edPhone.getText().toString())) {
                    Tool.hideInputMethod(getContext(),tvNext);
                    ToastUtil.showToast(getActivity(),"请输入正确的手机格式");
                    return;
                }

                tipGiveCoupon();
            }
        });


        // getView() is non-null here because afterView runs from onViewCreated. The touch listener
        // returns false, so touches still reach the child views after the keyboard is hidden.
        View view = getView();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                Tool.hideInputMethod(getContext(),view);
                return false;
            }
        });
    }


    /**
     * Assumes a cached login response exists. The progress shown here is closed by either branch
     * of callback_givecoupons.
     */
    private void giveCoupons(String phone) {
        showProgress();

        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GiveCouponRequest request = new GiveCouponRequest(phone, couponId, memberId);
        UserManager.giveCoupons(request, callback_givecoupons);
    }

    /**
     * The confirmation text quotes couponName and the phone as typed. The phone is read again when
     * the positive button is pressed, so the request uses the text at that moment.
     */
    void tipGiveCoupon() {
        final MyAlertDialogContent4Center dialog = new MyAlertDialogContent4Center(getActivity(), true);
        dialog.show();
        dialog.setTitle("提示");
        String phone=edPhone.getText().toString();
        dialog.setContent("即将赠送优惠券\""+couponName+"\"给会员\""+phone+"\"，是否立即赠送?");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String phone = edPhone.getText().toString();
                giveCoupons(phone);
            }
        });
    }

    /**
     * Made non-cancelable, so the positive button, which also closes this fragment, is the only
     * way out of the dialog.
     */
    void giveSuccess() {
        final MyAlertDialogContent4Center dialog = new MyAlertDialogContent4Center(getActivity(), false);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setTitle("提示");
        dialog.setContent("赠送成功,快去提醒好友吧!");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishFragment();
            }
        });
    }
}
