/*
 * Robolectric tests of the coupon centre, reached from the centre entry on the member's coupon
 * page. openCentre either opens that page from the mine tab or takes one already open, taps the
 * entry and opens the started activity. shown() waits for a view carrying a text and returns it,
 * and merchandiseTab() goes from the centre through its 商品券 row to the merchandise screen, selects
 * a pager page and waits for its rows. The tests check the centre's card layout, taking a coupon
 * from a product-type tab, using a held one, the 更多 entry after a push, and the time-limited
 * sessions.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.CouponParentFragment;
import com.syravo.xg.fragments.CouponRedemptionCentre.MerchandiseCouponParentFragment;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.views.widget.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coupon centre, opened from the member's coupon page: its merchandise coupons by product type, taken there or
 * opening their product once taken, and its time-limited coupons by session. The member holds c1 (product 102, 美妆).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponRedemptionCentreTest extends Screens {

    private static Activity openCentre() {
        return openCentre(MineEntries.startedBy(R.id.ictetc_coupon));
    }

    private static Activity openCentre(Activity coupons) {
        // The activity passed in must hold a CouponParentFragment, since the centre entry is
        // looked up in its view.
        tap(fragment(coupons, CouponParentFragment.class).getView().findViewById(R.id.tv_goto_couponcenter));
        return openStarted(coupons);
    }

    private static View shown(Activity activity, String text) {
        // The lambda cannot assign a local, so the found view travels out through this one-slot
        // array.
        View[] found = new View[1];
        settle(() -> (found[0] = OrderSession.withText(activity.getWindow().getDecorView(), text)) != null, () -> text + " not shown");
        return found[0];
    }

    /** The page at index of the merchandise coupon screen, opened from the centre's merchandise coupon row, once it lists coupons. */
    private static Fragment merchandiseTab(int index) {
        Activity centre = openCentre();
        tap(shown(centre, "商品券"));
        Activity merchandise = openStarted(centre);
        NoScrollViewPager pager = fragment(merchandise, MerchandiseCouponParentFragment.class).getView().findViewById(R.id.mViewpager);
        // The pager must hold both product-type pages before one is selected: index 0 lists
        // clothing (纯棉短袖T恤), index 1 beauty (保湿面霜).
        settle(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(index);
        Fragment page = ((ComFragmentAdapter) pager.getAdapter()).getItem(index);
        // Waiting for a view and at least one row lets callers read row 0 at once.
        settle(() -> page.getView() != null && rowCount(list(page)) > 0);
        return page;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.mRecycleView);
    }

    private static List<String> rowTexts(RecyclerView list, int row) {
        return ScreenTexts.of(rows(list).get(row));
    }

    /** Drawn with the text's real sizes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMerchandiseCouponCardsShowWithTheirAmountsUnderTheirTitle() {
        Activity centre = openCentre();
        View title = shown(centre, "商品券");
        View card = shown(centre, "¥50.00");
        // Both amounts must be shown before positions are read; the supplier reports the card's
        // height if not.
        settle(() -> shown(card) && shown(shown(centre, "¥20.00")), () -> card.getHeight() + " px high");
        assertTrue(above(title, card));
        // Each a card of its own: a gap between the two cells.
        int[] left = new int[2], right = new int[2];
        View first = (View) shown(centre, "¥20.00").getParent(), second = (View) card.getParent();
        first.getLocationInWindow(left);
        second.getLocationInWindow(right);
        // The strict comparison needs a gap: the first cell's right edge must stop short of the
        // second cell's left edge.
        assertTrue(left[0] + first.getWidth() < right[0]);
    }

    /** Drawn with the text's real sizes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMerchandiseCouponTakenFromItsTabIsMarkedTakenAndInTheMembersCoupons() {
        RecyclerView clothes = list(merchandiseTab(0));
        // The clothing tab lists one coupon, not yet taken, so its button reads 立即领取.
        assertEquals(1, rowCount(clothes));
        List<String> row = rowTexts(clothes, 0);
        assertTrue(row.contains("纯棉短袖T恤") && row.contains("满300减50") && row.contains("立即领取"));
        // The amount and the terms read on one line each.
        TextView terms = (TextView) OrderSession.withText(clothes, "满300减50"), amount = (TextView) OrderSession.withText(clothes, "¥ 50.00");
        // Measured lines need native drawing, hence the test's graphics mode.
        settle(() -> terms.getLineCount() == 1 && amount.getLineCount() == 1, () -> terms.getLineCount() + " and " + amount.getLineCount() + " lines");

        click(rows(clothes).get(0), "立即领取");
        OrderSession.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The taken coupon's button turns from 立即领取 to 去使用 on the same row.
        settle(() -> rowTexts(clothes, 0).contains("去使用"));

        // The coupon page opened afresh must now list the coupon.
        waitForText(MineEntries.startedBy(R.id.ictetc_coupon), "满300减50");
    }

    @Test
    public void aTakenCouponOpensItsProduct() {
        // The member already holds c1 for product 102, so the beauty row offers 去使用 and shows its
        // price after the coupon.
        Fragment page = merchandiseTab(1);
        RecyclerView beauty = list(page);
        List<String> row = rowTexts(beauty, 0);
        assertTrue(row.contains("保湿面霜") && row.contains("去使用") && row.contains("券后¥130.00"));

        click(rows(beauty).get(0), "去使用");
        // The intent is read from the page's own activity, the merchandise screen.
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("propValId"));
    }

    /** A coupon push (source 3) tapped while the app was closed, then the coupon centre: its merchandise coupons' 更多 leads home. */
    @Test
    public void theHomeEntryOfTheMerchandiseCouponsReachedFromAPushOpensTheMainScreen() {
        // The member has used the app before: its mine tab has kept their details.
        MineEntries.mineTab(R.id.ictetc_coupon);
        // The push path below skips the mine tab, so the cached user details (SVIP flag set) must
        // exist first.
        settle(() -> UserSpreManager.getInstance().getUserInfoResponseCache().getIsSvip() != null);
        // Source 3 is a coupon push; the activity it opens must be a coupon page for openCentre to
        // find its centre entry.
        Activity centre = openCentre(MerchantShopJobsTest.openedFromAPush("3", ""));
        tap(shown(centre, "商品券"));
        Activity merchandise = openStarted(centre);
        // imgMenuRight is the 更多 entry whose home link is checked next.
        tap(fragment(merchandise, MerchandiseCouponParentFragment.class).getView().findViewById(R.id.imgMenuRight));
        MerchantShopJobsTest.assertTheHomeEntryOpensTheMainScreen(merchandise);
    }

    @Test
    public void aSessionsTimeTabListsTheCouponsOfThatSession() {
        Activity centre = openCentre();
        // The 10:00 session is the one listed when the centre opens.
        shown(centre, "10:00");
        RecyclerView coupons = centre.findViewById(R.id.rv_home_seckill_product);
        settle(() -> rowCount(coupons) == 2);
        assertTrue(rowTexts(coupons, 0).contains("满100减20") && rowTexts(coupons, 1).contains("店铺满50减5"));

        tap(shown(centre, "20:00"));
        // Tapping 20:00 swaps the same list to that session's single coupon.
        settle(() -> rowCount(coupons) == 1 && rowTexts(coupons, 0).contains("满300减50"));
    }

    @Test
    public void aSessionsCouponIsTakenByATap() {
        Activity centre = openCentre();
        shown(centre, "10:00");
        RecyclerView coupons = centre.findViewById(R.id.rv_home_seckill_product);
        settle(() -> rowCount(coupons) == 2);
        // Row 0 is already taken, since the member holds 满100减20.
        assertTrue(rowTexts(coupons, 0).contains("已领取"));
        click(rows(coupons).get(1), "领取");
        OrderSession.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        settle(() -> rowTexts(coupons, 1).contains("已领取"));
        // The coupon taken from the session must reach the member's coupon page.
        waitForText(MineEntries.startedBy(R.id.ictetc_coupon), "店铺满50减5");
    }
}
