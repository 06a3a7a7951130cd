/*
 * Robolectric tests of the member's coupon page, opened from the mine tab, with helpers that all
 * read the shared field coupons, so openCoupons must run before parent(), listed() or redeem().
 * listed() reads the item count of the first child CouponFragment that has a view, which lets
 * tests wait for a number of coupons. redeem() opens the code dialog from the page's right menu
 * text, waits for the dialog's layout, types the code and taps 兑换. The tests cover the list and
 * its bottom entries, using a coupon, a coupon spent on an order, good and bad codes, card layout
 * drawn natively, and an SVIP member giving a coupon to another member's phone.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.CouponFragment;
import com.syravo.xg.fragments.CouponGiveFragment;
import com.syravo.xg.fragments.CouponOtherStatusFragment;
import com.syravo.xg.fragments.CouponParentFragment;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, from the mine tab's 优惠券: listed, redeemed by a code, and given away by an SVIP member to a friend's phone. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest extends Screens {

    /**
     * Set by openCoupons; a second call replaces it, as after the login change in the gift test.
     */
    private Activity coupons;

    private void openCoupons() {
        coupons = MineEntries.startedBy(R.id.ictetc_coupon);
    }

    private Fragment parent() {
        return fragment(coupons, CouponParentFragment.class);
    }

    /** The number of coupons that the first coupon tab shows, -1 before it exists. */
    private int listed() {
        // Only a CouponFragment whose view exists counts, and the first match wins; -1 comes back
        // while none exists, so a wait for a count cannot pass before the tab is built.
        for (Fragment tab : parent().getChildFragmentManager().getFragments()) {
            if (tab instanceof CouponFragment && tab.getView() != null) {
                // The count comes from the adapter, not from laid-out children, so coupons
                // scrolled off screen still count.
                RecyclerView rows = ((AutoLoadMoreRecyclerView) tab.getView().findViewById(R.id.mAutoLoadRecycler)).getRecycleView();
                return rows.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    private void redeem(String code) {
        parent().getView().findViewById(R.id.ivMenuRightTxt).performClick();
        // Taken right after the tap, so the code dialog must be the newest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.etExchangCode);
        // The dialog is sized by its layout: the field takes most of the screen's width and says what it wants.
        settle(() -> field.getWidth() > coupons.getWindow().getDecorView().getWidth() / 2);
        assertEquals("请输入兑换码", field.getHint().toString());
        field.setText(code);
        click(dialog.getWindow().getDecorView(), "兑换");
    }

    @Test
    public void listsTheMembersCouponsWithTheBottomEntries() {
        openCoupons();
        // The member starts with one coupon, 满100减20, which the next line waits to see drawn.
        OrderSession.waitFor(() -> listed() == 1);
        waitForText(coupons, "满100减20");
        List<String> shown = texts(coupons);
        assertTrue(shown.toString(), shown.contains("查看失效券") && shown.contains("领券中心"));
        // The default member gets no gift entry; the SVIP login in the last test is the one that
        // shows 赠送优惠券.
        assertFalse(shown.contains("赠送优惠券"));
    }

    /** 去使用 on the product coupon 满100减20 opens its product's page. */
    @Test
    public void aProductCouponsUseOpensItsProduct() {
        openCoupons();
        waitForText(coupons, "满100减20");
        click(parent().getView(), "去使用");
        Intent next = started(coupons);
        assertEquals(ProductDetailActivity_.class.getName(), next.getComponent().getClassName());
        // propValId carries the coupon's product, 102, to the product page.
        assertEquals("102", next.getStringExtra("propValId"));
    }

    @Test
    public void aCouponUsedOnAnOrderIsListedAsUsed() {
        // An order for product 102 spends 满100减20, so the unused list is left empty and the coupon
        // must turn up among the other statuses.
        OrderSession.addToCart("102", "s21", 1);
        OrderSession.addAddress("王小明", "13912345678");
        OrderSession.placeOrder();
        openCoupons();
        settle(() -> texts(coupons).contains("暂无优惠券"));
        // This entry opens a second activity whose CouponOtherStatusFragment lists the spent
        // coupon.
        tap(parent().getView().findViewById(R.id.tv_coupon_look_unused));
        Activity spent = openStarted(coupons);
        CouponOtherStatusFragment used = fragment(spent, CouponOtherStatusFragment.class);
        // The second supplier gives that screen's texts to report if the condition never holds.
        settle(() -> texts(used.getView()).containsAll(Arrays.asList("满100减20", "已使用")), () -> texts(spent).toString());
    }

    @Test
    public void aRedeemedCodeAddsItsCouponAndAWrongOneIsRefused() {
        openCoupons();
        OrderSession.waitFor(() -> listed() == 1);
        redeem("NOPE");
        // NOPE is no known code, so the refusal shows only as a toast.
        OrderSession.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));

        // The app turns down a repeat request to the address it asked last within the same second,
        // so a second passes before the second redeem.
        OrderSession.nextSecond();
        redeem("XG300");
        OrderSession.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // XG300 adds 满300减50 to the one held coupon, making two.
        OrderSession.waitFor(() -> listed() == 2);
    }

    /** Whether left stands wholly to the left of right on screen. */
    private static boolean leftOf(View left, View right) {
        int[] a = new int[2], b = new int[2];
        left.getLocationInWindow(a);
        right.getLocationInWindow(b);
        // Only horizontal positions count: left at x 10 with width 40 ends at 50, so a right view
        // starting at 50 passes and one at 49 fails.
        return a[0] + left.getWidth() <= b[0];
    }

    /** Each coupon a card, a gap to the next: the amount left, the name in the middle, the state and 去使用 right. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachCouponIsACardWithItsAmountLeftAndItsStateAndButtonRight() {
        openCoupons();
        OrderSession.waitFor(() -> listed() == 1);
        redeem("XG300");
        View screen = coupons.getWindow().getDecorView();
        // withText can return null before the new card is bound, so the null check comes first,
        // then isShown.
        settle(() -> OrderSession.withText(screen, "¥50.00") != null && OrderSession.withText(screen, "¥50.00").isShown());
        // Each card is the parent of its amount text, so the name, status and button must sit in
        // that same parent for the lookups below.
        View first = (View) OrderSession.withText(screen, "¥20.00").getParent(), second = (View) OrderSession.withText(screen, "¥50.00").getParent();
        for (View card : Arrays.asList(first, second)) {
            View name = card.findViewById(R.id.tv_coupon_name);
            assertTrue(leftOf(card.findViewById(R.id.tv_coupon_money), name) && leftOf(name, card.findViewById(R.id.tv_coupon_status)));
            assertTrue(leftOf(name, OrderSession.withText(card, "去使用")));
        }
        int[] a = new int[2], b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        // The strict comparison means the cards may not touch: the first card's bottom must lie
        // above the second's top.
        assertTrue(a[1] + first.getHeight() < b[1]);
    }

    /** Types phone on the gift page and confirms the gift. */
    private void giveTo(Activity gifts, String phone) {
        CouponGiveFragment give = fragment(gifts, CouponGiveFragment.class);
        ((EditText) give.getView().findViewById(R.id.ed_phone)).setText(phone);
        // giveTo runs twice against the same address, so a second passes before each confirm, for
        // the one-request-per-second rule.
        OrderSession.nextSecond();
        tap(give.getView().findViewById(R.id.tv_next));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm text quotes the coupon and the typed phone, so the gift must be 满300减50.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("即将赠送优惠券\"满300减50\"给会员\"" + phone + "\"，是否立即赠送?"));
        tap(confirm.findViewById(R.id.relaSure));
    }

    @Test
    public void anSvipMemberGivesACouponToTheMemberOfAPhone() {
        // This member is SVIP, which the wait for 赠送优惠券 below depends on.
        OrderSession.login("13800000002");
        openCoupons();
        settle(() -> texts(coupons).contains("赠送优惠券"));
        // They start with no coupons; the supplier reports the count and the page's texts on
        // failure.
        settle(() -> texts(coupons).contains("暂无优惠券"), () -> listed() + " " + texts(coupons));
        redeem("XG300");
        settle(() -> texts(coupons).contains("满300减50"), () -> listed() + " " + texts(coupons));
        tap(parent().getView().findViewById(R.id.tv_coupon_present));
        Activity gifts = openStarted(coupons);
        RecyclerView list = gifts.findViewById(R.id.mRecyclerView);
        // The gift list holds just the coupon redeemed above.
        settle(() -> rowCount(list) == 1);
        click(list, "赠送");

        giveTo(gifts, "13912340000");
        // A phone with no member is refused by a toast and the gift page stays open for another
        // try.
        settle(() -> "该手机号还不是会员".equals(ShadowToast.getTextOfLatestToast()));

        giveTo(gifts, "13800000001");
        settle(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("赠送成功,快去提醒好友吧!"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.relaSure));
        // Once given, the coupon leaves the giver's gift list.
        settle(() -> texts(list).contains("暂无优惠券"));

        OrderSession.login("13800000001");
        openCoupons();
        // The receiver's own coupon plus the gifted one make two.
        OrderSession.waitFor(() -> listed() == 2);
        waitForText(coupons, "满300减50");
    }
}
