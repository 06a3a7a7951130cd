/*
 * Robolectric tests that open further promotion pages through the message list, the home banner or
 * a link, then check the texts each page shows, where its views stand, and the extras a tapped row
 * passes to the product page. Each test builds its pages with helpers from Screens and
 * OrderSession, and waits for text before it asserts, because the pages fill in after they are
 * built. The SVIP tests sign in a member first, so the page shows member parts such as the welfare
 * row, coupon taking and the savings records. Tests that measure layout run under native graphics,
 * so sizes and positions are real.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.AnnouncedRows;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.IntegralFragment;
import com.syravo.xg.fragments.SVIPSaveRecordFragment;
import com.syravo.xg.fragments.TrailerItemNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** More promotion screens as the app's own links open them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsExtraTest extends Screens {

    /** Drawn with the text's real sizes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selectedActivitiesListTheActivityMessages() {
        // The walk starts from the message screen that the home bar opens, whose list carries a
        // 精选活动 entry.
        MessageActivity_ messages = MessageActivityTest.openFromTheHomeBar();
        waitForText(messages, "精选活动");
        click(messages.findViewById(R.id.mRecycleView), "精选活动");
        // The page is the activity that the 精选活动 click started, so this hop follows the app's own
        // intent.
        Activity page = openStarted(messages);
        waitForText(page, "五一狂欢节");
        assertTrue(texts(page).contains("全场满199减50"));
        // The nav bar must stand wholly above the list; a list drawn under the bar fails here.
        assertTrue(above(page.findViewById(R.id.mNavbar), page.findViewById(R.id.mAutoLoadRecycler)));
        click(page.findViewById(R.id.mAutoLoadRecycler), "查看详情");
        // The goods are a TrailerItemNewFragment inside the activity that 查看详情 starts, and its
        // view is the root for every lookup below.
        View goods = fragment(openStarted(page), TrailerItemNewFragment.class).getView();
        // One menu row, below its countdown; the floating ad small at its corner, clear of the goods.
        View ad = goods.findViewById(R.id.imgFloatingAd);
        // Both the menu texts and the floating ad must be on screen before the checks run, since
        // they appear at different times.
        settle(() -> texts(goods).containsAll(Arrays.asList("周末特惠专场", "距离活动结束还剩", "保湿面霜")) && ad.isShown());
        // The countdown line must stand above the 仅看有货 filter, and topMenu must be hidden, so only
        // one menu row shows.
        assertTrue(above(OrderSession.withText(goods, "距离活动结束还剩"), OrderSession.withText(goods, "仅看有货")));
        assertFalse(goods.findViewById(R.id.topMenu).isShown());
        Rect corner = new Rect(), good = new Rect();
        // getGlobalVisibleRect returns false when no part of the ad is visible, which fails the
        // check. Otherwise the ad's visible box must be under a third of the goods page's width,
        // both across and down.
        assertTrue(ad.getGlobalVisibleRect(corner) && corner.width() < goods.getWidth() / 3 && corner.height() < goods.getWidth() / 3);
        for (String name : Arrays.asList("纯棉短袖T恤", "保湿面霜")) {
            // The parent of the name text is taken as the goods cell, so the whole cell, not only
            // its text, must stay clear of the ad's box.
            View cell = (View) OrderSession.withText(goods, name).getParent();
            assertTrue(name, cell.getGlobalVisibleRect(good) && !Rect.intersects(corner, good));
        }
    }

    @Test
    public void singleExplosionShowsTheCategoryTabsAndTheFirstTabsGoods() {
        // The first tab's goods show without a tap. 服装 is not among the tabs, and 食品's 坚果礼盒 only
        // loads after its tab is tapped.
        Activity page = openHomeBanner(6, "2");
        waitForText(page, "保湿面霜");
        assertTrue(texts(page).containsAll(Arrays.asList("美妆", "食品")));
        assertFalse(texts(page).contains("服装"));
        assertFalse(texts(page).contains("坚果礼盒"));
        tapTab(page.getWindow().getDecorView(), "食品");
        waitForText(page, "坚果礼盒");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSingleExplosionRowOpensItsProductWithItsType() {
        View list = openHomeBanner(6, "2").findViewById(R.id.mViewPager);
        // The row must be both present and shown before the tap, so that the tap lands on a
        // laid-out view.
        settle(() -> OrderSession.withText(list, "保湿面霜") != null && shown(OrderSession.withText(list, "保湿面霜")));
        tap(OrderSession.withText(list, "保湿面霜"));
        // The list's context is its hosting activity, so started reads the intent that this
        // activity launched.
        Intent product = started((Activity) list.getContext());
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        // The row's product id and type travel as string extras; a row wired to another product or
        // type changes these values.
        assertEquals("102", product.getStringExtra("propValId"));
        assertEquals("0", product.getStringExtra("productType"));
    }

    @Test
    public void perlityGoodsListTheFirstCategorysGoods() {
        Activity page = openHomeBanner(6, "10");
        waitForText(page, "纯棉短袖T恤");
        assertTrue(texts(page).contains("服装"));
    }

    @Test
    public void newUserShareListsTheNewcomerGoods() {
        Activity page = openHomeBanner(6, "1");
        waitForText(page, "保湿面霜");
    }

    @Test
    public void anUnknownActivityShowsNoGoods() {
        // An unknown activity id ends on the empty-list text rather than on a blank page.
        waitForText(openLink(2, "a9"), "暂无商品");
    }

    /** Whether left stands wholly to the left of right, on the same line. */
    private static boolean leftOf(View left, View right) {
        // Both positions are window coordinates, with a for left and b for right.
        int[] a = new int[2], b = new int[2];
        left.getLocationInWindow(a);
        right.getLocationInWindow(b);
        // Left's right edge must not pass right's left edge, and the two vertical spans must
        // overlap. Example: left at x 10 with width 40 and right at x 60 pass the first test,
        // since 50 <= 60; left at y 0 with height 20 and right at y 5 with height 20 overlap,
        // since 0 < 25 and 5 < 20.
        return a[0] + left.getWidth() <= b[0] && a[1] < b[1] + right.getHeight() && b[1] < a[1] + left.getHeight();
    }

    @Test
    public void theSvipPageShowsItsCouponsAndGoodsAndItsRightsEntryOpensTheRights() {
        // The sign-in comes before the page opens, so the page loads for that member.
        OrderSession.login("13800000002");
        Activity page = openHomeBanner(6, "23");
        waitForText(page, "SVIP专享满200减40");
        waitForText(page, "纯棉短袖T恤");
        // The coupon a card: its amount, its terms and 立即领取 side by side.
        View terms = OrderSession.withText(page.getWindow().getDecorView(), "SVIP专享满200减40"), card = (View) terms.getParent();
        assertTrue(leftOf(card.findViewById(R.id.tv_svip_coupon_money), terms) && leftOf(terms, card.findViewById(R.id.tv_svip_coupon_get)));
        // The rights entry must start SvipRightActivity_, which then lists its rights texts.
        tap(page.findViewById(R.id.ll_rights));
        Activity rights = openStarted(page);
        assertTrue(rights instanceof SvipRightActivity_);
        waitForText(rights, "专属折扣");
        assertTrue(texts(rights).contains("免费包邮"));
    }

    /**
     * An SVIP member's list announces the rows that a category with fewer goods and a coupon taken (reloading the page)
     * change; the reloaded page still shows the welfare cards, with their one spacing.
     */
    @Test
    public void anSvipMembersListAnnouncesTheRowsThatACategoryAndACouponTakenChange() {
        OrderSession.login("13800000002");
        Activity page = openHomeBanner(6, "23");
        RecyclerView list = page.findViewById(R.id.rv_svip);
        waitForText(page, "预售羽绒服");
        // The welfare row is scrolled into view before AnnouncedRows starts watching the adapter,
        // so only the later changes are recorded.
        scrollTo(list, R.id.rv_mine_svip_welfare);
        AnnouncedRows rows = new AnnouncedRows(list.getAdapter());
        // Tapping the 美妆 tab in the static tab strip reloads the category rows; the wait ends once
        // 预售羽绒服 has left the list.
        tapTab(scrollTo(list, R.id.mTabLayoutStatic), "美妆");
        settle(() -> !texts(list).contains("预售羽绒服"));
        // addUp must hold for the rows recorded so far; the message prints them when it does not.
        assertTrue("category rows " + rows, rows.addUp());
        // Taking the coupon reloads the page; the wait is for 已领取 to appear, and the recorded rows
        // are checked again.
        tap(scrollTo(list, R.id.tv_svip_coupon_get));
        settle(() -> texts(list).contains("已领取"));
        assertTrue("reloaded rows " + rows, rows.addUp());
        RecyclerView welfare = scrollTo(list, R.id.rv_mine_svip_welfare);
        settle(() -> texts(welfare).contains("立即领取"));
        // Exactly one item decoration must remain after the reload; a decoration added again on
        // each reload would raise this count.
        assertEquals(1, welfare.getItemDecorationCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSvipPurchasePagesTitleBarStandsOnTopAndItsStaticTabsOverItsList() {
        Activity page = openHomeBanner(6, "23");
        waitForText(page, "纯棉短袖T恤");
        // The title is looked up inside nav_bar, so that any other 开通超级会员 on the page does not
        // match.
        View bar = OrderSession.withText(page.findViewById(R.id.nav_bar), "开通超级会员"), list = page.findViewById(R.id.rv_svip);
        assertTrue(above(bar, list));
        int[] tabs = new int[2], top = new int[2];
        page.findViewById(R.id.mTabLayout_static).getLocationInWindow(tabs);
        list.getLocationInWindow(top);
        // The static tabs' top must equal the list's top, so the strip lies over the list's first
        // line rather than above it.
        assertEquals(top[1], tabs[1]);
    }

    @Test
    public void anSvipMembersSavingsAreWhatTheSvipPricesTakeOffTheGoodsOfItsPaidOrders() {
        OrderSession.login("13800000002");
        Activity page = openHomeBanner(6, "23");
        // tv_look_left sits in the SVIP list, which is scrolled until it shows, and it opens the
        // savings records fragment.
        tap(scrollTo(page.findViewById(R.id.rv_svip), R.id.tv_look_left));
        View records = fragment(page, SVIPSaveRecordFragment.class).getView();
        // The total is the sum of the five rows below: 5 + 14 + 5 + 7.50 + 14 = 45.50.
        settle(() -> texts(records).contains("累计已省¥45.50"), () -> texts(records).toString());
        // lists gives one list of texts for each list on screen. Exactly one must show, with each
        // row's name, date and saving in this order.
        assertEquals(Arrays.asList(Arrays.asList("保湿面霜", "2026-12-11", "省¥5.00", "纯棉短袖T恤", "2026-12-09", "省¥14.00",
                "保湿面霜", "2026-12-07", "省¥5.00", "坚果礼盒", "2026-12-02", "省¥7.50", "纯棉短袖T恤", "2026-11-18", "省¥14.00")), lists(records));
    }

    /** The welfare row shows its cards once the goods are in, and 已领取 (with its one spacing) on the same page once claimed. */
    @Test
    public void anSvipMemberClaimsTheMonthsPointsOnce() {
        OrderSession.login("13800000002");
        Activity page = openHomeBanner(6, "23");
        waitForText(page, "预售羽绒服");
        View welfare = scrollTo(page.findViewById(R.id.rv_svip), R.id.rv_mine_svip_welfare);
        // 立即领取 appears only once the welfare cards have loaded, so the click waits for it.
        settle(() -> OrderSession.withText(welfare, "立即领取") != null);
        click(welfare, "立即领取");
        // The claim is confirmed by its toast before the row is looked up again.
        settle(() -> "领取积分成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView claimed = scrollTo(page.findViewById(R.id.rv_svip), R.id.rv_mine_svip_welfare);
        settle(() -> OrderSession.withText(claimed, "已领取") != null);
        // After the claim, the row must still carry exactly one item decoration.
        assertEquals(1, claimed.getItemDecorationCount());

        // A freshly opened page also shows 已领取, so the claim holds beyond the page where it was
        // made.
        Activity again = openHomeBanner(6, "23");
        View shown = scrollTo(again.findViewById(R.id.rv_svip), R.id.rv_mine_svip_welfare);
        settle(() -> OrderSession.withText(shown, "已领取") != null);
        MainActivity_ main = MineEntries.mineTab(R.id.ll_integral).get();
        tap(main.findViewById(R.id.ll_integral));
        View points = fragment(main, IntegralFragment.class).getView();
        // The same member shows 350 points in PromotionJobsTest's mine-tab test, so the month's
        // +100 brings the balance to 450.
        settle(() -> texts(points).containsAll(Arrays.asList("450", "SVIP每月积分", "+100")));
    }
}
