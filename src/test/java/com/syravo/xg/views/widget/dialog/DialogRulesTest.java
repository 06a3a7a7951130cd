/*
 * Each test builds a dialog on a plain AppCompatActivity made anew in setUp and drives it with
 * clicks and main-looper time. It reads the results from views, ShadowToast, the next started
 * intent and the lists filled by callbacks. The tests cover the quantity limits of
 * SpecificationSelectDialog, the empty-code check of ExchangeDialog, and two BaseDialogFragment
 * subclasses restored after recreate. They also cover how RedBagRainCountDownDialog ends for a
 * member, for a guest and after an early close. signIn sets the cached login in UserSpreManager
 * before each countdown.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.base.BaseDialogFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponActivityModel;
import com.syravo.xg.models.CouponRainInfoModel;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.utils.GsonInstance;
import com.syravo.xg.views.widget.NumberSelectView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that the dialogs hold themselves: the quantity's bounds, an empty code, the red bag rain countdown's end. */
@RunWith(RobolectricTestRunner.class)
public class DialogRulesTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Replaces the cached LoginResponse with one parsed from the given JSON. The member tests pass
     * memberId "m1" and the guest test passes an empty memberId.
     */
    private void signIn(String json) {
        UserSpreManager.getInstance().setLoginResponseCache(GsonInstance.getInstance().fromJson(json, LoginResponse.class));
    }

    @Test
    public void theQuantityStaysBetweenOneAndWhatTheMemberMayStillBuy() {
        // The product allows 3 per member (limitBuy), with enableBuy 2 and productBuyNum "1". A
        // reduce at 1 stays at 1, the first add reaches 2, and the second add stays at 2 and shows
        // the limit toast, which names 3 and 1.
        ProductModel product = GsonInstance.getInstance().fromJson("{\"limitBuy\":3,\"enableBuy\":2,\"productBuyNum\":\"1\",\"salePrice\":\"9.9\"}", ProductModel.class);
        SpecificationSelectDialog dialog = new SpecificationSelectDialog(activity, new ArrayList<>(), new HashMap<>(), null, product, "", true, false,
                "0", 1, 0, 2, "10", "", "0", "0", "", "0") {
            // The submit callback is given an empty body, because this test only checks the
            // quantity.
            @Override
            public void getsubmitData(String select, String s, boolean addshoppingcar) {
            }
        };
        dialog.show();
        NumberSelectView number = dialog.findViewById(R.id.numberSelect);

        number.findViewById(R.id.reduce).performClick();
        assertEquals("1", number.getNumber());
        number.findViewById(R.id.add).performClick();
        number.findViewById(R.id.add).performClick();
        // Lets any work that the clicks posted to the main looper run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", number.getNumber());
        assertEquals("每人限购3件,您已购买1件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyExchangeCodeIsNotHandedOn() {
        List<Object> handed = new ArrayList<>();
        // Only setOnViewClickListener records anything, so handed holds exactly what the dialog
        // passes on.
        ExchangeDialog dialog = new ExchangeDialog(activity, new AdapterClickListener<Object>() {
            @Override
            public void setOnItemClickListener(int position, Object item) {
            }

            @Override
            public void setOnViewClickListener(Object item) {
                handed.add(item);
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tvExchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the field empty, the click shows a toast and passes nothing on.
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertTrue(handed.isEmpty());

        ((EditText) dialog.findViewById(R.id.etExchangCode)).setText("XG300");
        dialog.findViewById(R.id.tvExchange).performClick();
        // Once text is typed, the click passes the typed code itself on as the item.
        assertEquals("XG300", handed.get(0));
    }

    /** The view of the dialog, shown as its page shows it, once the screen has been made anew (a turn, a restored process). */
    private static View madeAnew(BaseDialogFragment<?> dialog) {
        // The dialog is shown in a new host and the looper is idled so the fragment transaction
        // commits. recreate then destroys and rebuilds the activity, and its fragment manager
        // restores the dialog from saved state.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        dialog.show(host.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored dialog is expected to be the first fragment in the list.
        return host.get().getSupportFragmentManager().getFragments().get(0).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A stock activity's service note comes back whole when the screen is made anew. */
    @Test
    public void theServiceNoteComesBackWithTheScreenMadeAnew() {
        TrailerServiceDialog note = new TrailerServiceDialog("服务");
        // Both values are set before the dialog is shown, so they must survive the recreate to
        // appear in the restored view.
        note.setServiceText("七天无理由退换");
        View shown = madeAnew(note);
        assertEquals("服务", text(shown, R.id.serviceTitle));
        assertEquals("七天无理由退换", text(shown, R.id.tv_service));
    }

    /** A stock activity's coupons come back with their time and amounts when the screen is made anew. */
    @Test
    public void theStockCouponsComeBackWithTheScreenMadeAnew() {
        TrailerCouponDialog coupons = new TrailerCouponDialog(1);
        coupons.setListCoupon(Collections.singletonList(GsonInstance.getInstance().fromJson(
                "{\"money\":\"20\",\"minimum\":\"199\",\"memberIsHasCouponType\":\"0\"}", CouponActivityModel.class)));
        coupons.setTimeDescription("12.20 20:00开抢");
        View shown = madeAnew(coupons);
        // The title "优惠" is not set by the test, so it comes from the dialog itself.
        assertEquals("优惠", text(shown, R.id.serviceTitle));
        assertEquals("12.20 20:00开抢", text(shown, R.id.tv_time));
        // The plain amounts "20" and "199" are shown with two decimals.
        assertEquals("¥20.00", text(shown, R.id.textView63));
        assertEquals("满199.00可用", text(shown, R.id.textView64));
    }

    private RedBagRainCountDownDialog countdown(List<CouponRainInfoModel> ended) {
        // The rain has id "r1" and gameSeconds 10. The tests then run 30 seconds of looper time,
        // which is expected to reach the countdown's end.
        CouponRainInfoModel rain = GsonInstance.getInstance().fromJson("{\"id\":\"r1\",\"gameSeconds\":10}", CouponRainInfoModel.class);
        // ended::add is the end callback, so each rain that the dialog hands on is collected in
        // the list.
        RedBagRainCountDownDialog dialog = new RedBagRainCountDownDialog(activity, rain, ended::add);
        dialog.show();
        return dialog;
    }

    private static void runFor(long seconds) {
        // Moves the main looper's fake clock forward and runs every task that comes due within the
        // given seconds.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void theCountdownsEndHandsTheRainToAMemberAndCloses() {
        signIn("{\"memberId\":\"m1\",\"type\":\"1\"}");
        List<CouponRainInfoModel> ended = new ArrayList<>();
        RedBagRainCountDownDialog dialog = countdown(ended);
        runFor(30);
        // For a signed-in member, the end hands the same rain ("r1") to the callback and dismisses
        // the dialog.
        assertEquals("r1", ended.get(0).getId());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aGuestIsSentToLoginWhenTheCountdownEnds() {
        signIn("{\"memberId\":\"\"}");
        List<CouponRainInfoModel> ended = new ArrayList<>();
        countdown(ended);
        runFor(30);
        // For a guest with an empty memberId, the end starts the login screen with resultLogin set
        // to true, and the callback is never called.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginNewActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("resultLogin", false));
        assertTrue(ended.isEmpty());
    }

    @Test
    public void aCountdownClosedBeforeItsEndDoesNothingMore() {
        signIn("{\"memberId\":\"m1\",\"type\":\"1\"}");
        List<CouponRainInfoModel> ended = new ArrayList<>();
        RedBagRainCountDownDialog dialog = countdown(ended);
        // Idling first lets the work posted at show time run, so the close really comes before the
        // countdown's end. After 30 more seconds there is still no callback and no started screen.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.iv_close).performClick();
        runFor(30);
        assertTrue(ended.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
