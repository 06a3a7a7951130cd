package com.syravo.xg.activities;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.CouponFragment;
import com.syravo.xg.fragments.CouponParentFragment_;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** My coupons, opened once the start has cached the member (a known one, or one new from fast login), and a coupon redeemed there by its code. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest extends Screens {

    private CouponActivity_ activity;

    @Before
    public void setUp() throws Exception {
        Robolectric.buildActivity(MainActivity_.class).setup();
        OrderSession.waitFor(() -> UserSpreManager.getInstance().getUserInfoResponseCache().getIsSvip() != null);
        activity = Robolectric.buildActivity(CouponActivity_.class).setup().get();
    }

    private Fragment parent() {
        return activity.getSupportFragmentManager().findFragmentByTag(CouponParentFragment_.class.getName());
    }

    /** The number of coupons that the first coupon tab shows, -1 before it exists. */
    private int listed() {
        for (Fragment tab : parent().getChildFragmentManager().getFragments()) {
            if (tab instanceof CouponFragment && tab.getView() != null) {
                RecyclerView rows = ((AutoLoadMoreRecyclerView) tab.getView().findViewById(R.id.mAutoLoadRecycler)).getRecycleView();
                return rows.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    private void redeem(String code) {
        parent().getView().findViewById(R.id.ivMenuRightTxt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etExchangCode)).setText(code);
        dialog.findViewById(R.id.tvExchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheMembersCoupons() {
        OrderSession.waitFor(() -> listed() == 1);
        waitForText(activity, "满100减20");
    }

    @Test
    public void aMemberNewFromFastLoginOpensTheCouponPage() {
        OrderSession.loginWithCode(server, "13900000077");
        Robolectric.buildActivity(MainActivity_.class).setup();
        OrderSession.waitFor(() -> "用户0077".equals(UserSpreManager.getInstance().getUserInfoResponseCache().getNick()));
        activity = Robolectric.buildActivity(CouponActivity_.class).setup().get();
        OrderSession.waitFor(() -> listed() == 1);
    }

    @Test
    public void aRedeemedCodeAddsItsCouponAndAWrongOneIsRefused() {
        OrderSession.waitFor(() -> listed() == 1);
        redeem("NOPE");
        OrderSession.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));

        OrderSession.nextSecond();
        redeem("XG300");
        OrderSession.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        OrderSession.waitFor(() -> listed() == 2);
    }
}
