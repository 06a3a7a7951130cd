/*
 * Robolectric tests for the promotion pages and the flows they lead into: seckill sessions and
 * their countdowns, sale rows that open product pages at the sale price and carry it into the
 * cart, brand groups, the points mall and points history, daily shops, SVIP buying and renewal,
 * and the red-bag rain game. Small helpers read what a page shows: a countdown in seconds, a brand
 * team's or daily category's fragment, a points category's rows, or the price in the spec dialog
 * and the cart. The rain tests share one chain: runRainService runs the service the last sign-in
 * queued, rainGame opens the game from the home tab, and closeWithNothingCaught or tapBag then
 * play it.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.syravo.xg.Pictures;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.BrandGroupFragment;
import com.syravo.xg.fragments.IntegralFragment;
import com.syravo.xg.fragments.NewBrandGroupParentFragment;
import com.syravo.xg.fragments.ShaixuanFragment;
import com.syravo.xg.fragments.TrailerItemNewFragment;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.server.RedBagRainService;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.giftrain.RedPacket;
import com.syravo.xg.views.giftrain.RedPacketRender;
import com.syravo.xg.views.widget.dialog.RedBagRainSettlementDialog;
import com.syravo.xg.views.widget.dialog.SvipRenewalBuyDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotion screens as the app's own links open them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest extends Screens {

    /** The seconds that the page's countdown beginning with prefix shows (as HH:mm:ss), or -1. */
    private static int countdown(Activity page, String prefix) {
        for (String text : texts(page)) {
            // Only a text whose rest after prefix is exactly two digits, a colon, two digits, a
            // colon and two digits counts, and the first such text wins.
            if (text.startsWith(prefix) && text.substring(prefix.length()).matches("\\d\\d:\\d\\d:\\d\\d")) {
                String[] parts = text.substring(prefix.length()).split(":");
                // Example: prefix then 00:59:58 gives 0 * 3600 + 59 * 60 + 58 = 3598 seconds.
                return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
            }
        }
        // No match gives -1, which lies below every range the callers accept, so their checks
        // fail.
        return -1;
    }

    @Test
    public void seckillListsEachSessionsGoodsWithItsCountdown() {
        // The sessions end and begin an hour after the stand-in's start; the page counts down from its answer's
        // arrival, so the answers are waited for without moving the clock.
        Activity page = openHomeBanner(6, "3");
        OrderSession.waitFor(() -> texts(page).contains("纯棉短袖T恤"));
        assertTrue(texts(page).contains("马上抢"));
        int ends = countdown(page, "10:00  距结束 ");
        // The session ends at most an hour away, so the count must be above 3000 and at most 3600.
        assertTrue(texts(page).toString(), ends > 3000 && ends <= 3600);
        // Two seconds of main-looper time advance the page's own countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of the page's clock, and at most one more where a real second passed since the answer.
        int after = countdown(page, "10:00  距结束 ");
        // With ends at 3598, after must be 3596 or 3595.
        assertTrue(ends + " then " + after, after <= ends - 2 && after >= ends - 3);

        // The 20:00 session has not begun yet, so its tab shows 即将开始 and a countdown to the start
        // instead of one to the end.
        tapTab(page.getWindow().getDecorView(), "20:00");
        OrderSession.waitFor(() -> texts(page).contains("坚果礼盒"));
        assertTrue(texts(page).contains("即将开始"));
        int begins = countdown(page, "20:00  距开始 ");
        assertTrue(texts(page).toString(), begins > 3000 && begins <= 3600);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSeckillBrandGroupOpensItsPageWithItsGoodsShown() {
        Activity page = openHomeBanner(6, "3");
        View seckill = page.getWindow().getDecorView();
        // The brand group's text must be both present and shown before the tap.
        settle(() -> OrderSession.withText(seckill, "星购服饰品牌团") != null && shown(OrderSession.withText(seckill, "星购服饰品牌团")));
        tap(OrderSession.withText(seckill, "星购服饰品牌团"));
        // The brand group opens as a BrandGroupFragment in the same activity, and its goods must
        // show there.
        View group = fragment(page, BrandGroupFragment.class).getView();
        settle(() -> OrderSession.withText(group, "保湿面霜") != null && shown(OrderSession.withText(group, "保湿面霜")),
                () -> texts(group).toString());
    }

    /** The product page that the row tapped at text opens on the sale that the home banner links to, once it shows price. */
    private static ProductDetailActivity_ saleRowsProduct(String sale, String text, String price) {
        Activity page = openHomeBanner(6, sale);
        // The row is clicked by its text, and the product page is built from the intent that the
        // click started.
        click(page.getWindow().getDecorView(), text);
        ProductDetailActivity_ product = (ProductDetailActivity_) openStarted(page);
        // The page's price carries a space after ¥, so the callers pass prices written that way.
        settle(() -> price.equals(text(product, R.id.txtSingMoney)), () -> texts(product).toString());
        return product;
    }

    @Test
    public void aSeckillRowOpensTheProductAtTheSessionsPriceAndBuysItThere() {
        ProductDetailActivity_ product = saleRowsProduct("3", "马上抢", "¥ 59.00");
        // 距离本场结束 shows only on the page opened from the session.
        assertTrue(texts(product).contains("距离本场结束"));

        // Bought there, the spec chosen in the dialog, the page and the line keep the session's price, whichever spec is chosen.
        Dialog specs = OrderSession.specs(product, "立即购买");
        click(specs.getWindow().getDecorView(), "黑色 L");
        // The dialog's spec label must switch to 黑色 L before the prices are read.
        OrderSession.waitFor(() -> "黑色 L".equals(((TextView) specs.findViewById(R.id.textView11)).getText().toString()));
        // The dialog writes the price without a space and the page with one; both must keep the
        // session's 59.00 after the spec is chosen.
        assertEquals("¥59.00", ((TextView) specs.findViewById(R.id.textView8)).getText().toString());
        assertEquals("¥ 59.00", text(product, R.id.txtSingMoney));
        specs.findViewById(R.id.submitTxt).performClick();
        // The cart is built from the intent that submitTxt started, and its rows must carry 59.00.
        Activity cart = Robolectric.buildActivity(ShoppingcarActivity_.class, started(product)).setup().get();
        OrderSession.waitFor(() -> rowCount(cart.findViewById(R.id.mRecyclerView)) > 0);
        assertTrue(texts(cart).toString(), texts(cart.findViewById(R.id.mRecyclerView)).contains("59.00"));
    }

    @Test
    public void aNewUserSaleRowOpensTheProductAtTheSalesPrice() {
        saleRowsProduct("4", "坚果礼盒", "¥ 9.90");
    }

    @Test
    public void aNewcomersListRowOpensTheProductAtItsPrice() {
        saleRowsProduct("1", "保湿面霜", "¥ 9.90");
    }

    @Test
    public void newUserSeckillListsItsGoods() {
        Activity page = openHomeBanner(6, "4");
        waitForText(page, "坚果礼盒");
    }

    @Test
    public void theHotListRanksEachCategorysGoods() {
        MainActivity_ main = home();
        // Home navigation entry 1 starts the hot list, which is built from that intent.
        tapHomeNavigation(main, 1);
        Activity page = openStarted(main);
        waitForText(page, "近三个月销量排行");
        waitForText(page, "纯棉短袖T恤");
        // The first category lists 纯棉短袖T恤 but not 保湿面霜, which shows only after the 美妆 tab is
        // tapped.
        assertFalse(texts(page).contains("保湿面霜"));
        tapTab(page.getWindow().getDecorView(), "美妆");
        waitForText(page, "保湿面霜");
    }

    /** The brand days page of the team, once it shows. */
    private static Fragment brandDays(Activity page, String team) {
        // The child fragments of the group page are matched by their brandTeamTypeId argument.
        for (Fragment each : fragment(page, NewBrandGroupParentFragment.class).getChildFragmentManager().getFragments()) {
            // A matching fragment whose view does not exist yet is skipped, so null means the
            // team's page is not shown yet.
            if (team.equals(each.getArguments().getString("brandTeamTypeId")) && each.getView() != null) {
                return each;
            }
        }
        return null;
    }

    private static List<String> brandTexts(Activity page, String team) {
        // An empty list when the page is absent lets settle conditions keep waiting instead of
        // failing on null.
        return brandDays(page, team) == null ? new ArrayList<>() : texts(brandDays(page, team).getView());
    }

    /** Drawn with the text's real sizes: a card's goods, a swipe down, stand side by side under its poster. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brandGroupsListEachTeamsBrandDaysWithTheirGoods() {
        Activity page = openHomeBanner(6, "12");
        settle(() -> brandTexts(page, "1").contains("¥ 79.00"));
        View card = brandDays(page, "1").getView();
        View one = OrderSession.withText(card, "¥ 79.00"), two = OrderSession.withText(card, "¥ 150.00");
        // The card's first RecyclerView holds its goods.
        RecyclerView list = first(card, RecyclerView.class);
        settle(() -> {
            // Each try scrolls the goods 20 px further, until both prices are at least partly
            // visible.
            list.scrollBy(0, 20);
            return one.getGlobalVisibleRect(new Rect()) && two.getGlobalVisibleRect(new Rect());
        }, () -> "the goods never show");
        int[] first = new int[2], second = new int[2];
        one.getLocationInWindow(first);
        two.getLocationInWindow(second);
        // Equal tops, with the first's right edge not past the second's left edge, means the two
        // goods stand side by side.
        assertTrue(first[1] == second[1] && first[0] + one.getWidth() <= second[0]);
        assertTrue(above(card.findViewById(R.id.img_entrypic), card.findViewById(R.id.ll_products)));
        // 更多 (the teams' menu) stands beside the tabs; the list's own footer is its one 没有更多了.
        View more = page.findViewById(R.id.iv_tab_more);
        // 更多 must be shown and not wholly below the tab strip, so it stands beside the tabs.
        assertTrue(shown(more) && !above(page.findViewById(R.id.mSlidingTabLayout), more));
        // The noMoreItem footer stays hidden on team 1's page.
        assertFalse(brandDays(page, "1").getView().findViewById(R.id.noMoreItem).isShown());
        tapTab(page.getWindow().getDecorView(), "美妆");
        settle(() -> brandTexts(page, "2").contains("¥ 150.00"));
        // Team 2's page must not show team 1's 79.00 good.
        assertFalse(brandTexts(page, "2").contains("¥ 79.00"));

        // A click on team 2's 150.00 good opens that brand day's TrailerItemNewFragment in the
        // same activity.
        click(brandDays(page, "2").getView(), "¥ 150.00");
        Fragment trailer = fragment(page, TrailerItemNewFragment.class);
        settle(() -> texts(trailer.getView()).contains("星购美妆品牌日") && texts(trailer.getView()).contains("保湿面霜"));
    }

    @Test
    public void anActivityListsItsGoodsGivesItsCouponAndFiltersByCategory() {
        Activity page = openHomeBanner(2, "a1");
        waitForText(page, "保湿面霜");
        // The coupon shows its 15.00 amount and its 满99.00可用 threshold beside the goods.
        assertTrue(texts(page).containsAll(Arrays.asList("纯棉短袖T恤", "¥15.00", "满99.00可用")));
        click(page.getWindow().getDecorView(), "立即领取");
        // After 立即领取 the coupon reads 已领取.
        waitForText(page, "已领取");

        click(page.getWindow().getDecorView(), "筛选");
        Fragment filter = fragment(page, ShaixuanFragment.class);
        click(filter.getView(), "美妆");
        // 美妆 is chosen in the filter fragment and txtSubmit applies it, which drops 纯棉短袖T恤 and
        // keeps 保湿面霜.
        filter.getView().findViewById(R.id.txtSubmit).performClick();
        settle(() -> !texts(page).contains("纯棉短袖T恤"));
        assertTrue(texts(page).contains("保湿面霜"));
    }

    @Test
    public void integralMallShowsThePointsAndTheGoods() {
        Activity page = openHomeBanner(6, "5");
        // The points balance reads 1200 before the goods appear.
        waitForText(page, "你有1200积分");
        waitForText(page, "纯棉短袖T恤");
        Rect shown = new Rect();
        settle(() -> {
            View name = OrderSession.withText(page.findViewById(R.id.view_pager), "纯棉短袖T恤");
            // The name must be shown in full: its visible rect's height must equal its own, not
            // cut off by the pager.
            return name != null && name.getGlobalVisibleRect(shown) && shown.height() == name.getHeight();
        });
    }

    /** The texts of the rows that the points mall's category page shows. */
    private static List<String> categoryGoods(Activity page, int category) {
        ViewPager pages = page.findViewById(R.id.view_pager);
        // getItem is called with the callers' category position; index 1 is the 食品 category.
        Fragment child = ((FragmentPagerAdapter) pages.getAdapter()).getItem(category);
        List<String> texts = new ArrayList<>();
        addRows(child.getView(), texts);
        return texts;
    }

    /** The points mall, from its home banner, on its 食品 category once that lists 坚果礼盒. */
    private static Activity pointsMallFoods() {
        Activity page = openHomeBanner(6, "5");
        waitForText(page, "食品");
        click(page.findViewById(R.id.rv_category), "食品");
        // The wait lasts until the 食品 page's rows include 坚果礼盒, so callers start on a loaded
        // category.
        OrderSession.waitFor(() -> categoryGoods(page, 1).contains("坚果礼盒"));
        return page;
    }

    @Test
    public void integralMallCategoryListsItsOwnGoods() {
        Activity page = pointsMallFoods();
        assertFalse(categoryGoods(page, 1).contains("纯棉短袖T恤"));
        // Tapping the category must also move the pager to position 1.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Each tile reads its points and its product's sale price less what the points take off (79.00 - 10, 35.50 - 5). */
    @Test
    public void integralMallTilesShowTheProductsPriceLessThePoints() {
        Activity page = openHomeBanner(6, "5");
        ViewPager pages = page.findViewById(R.id.view_pager);
        // The 1000 points of 纯棉短袖T恤 take 10 off its 79.00, leaving 69.00; at the same rate, 500
        // points take 5 off 35.50, leaving 30.50.
        settle(() -> pages.getAdapter() != null && ScreenTexts.of(((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView()).containsAll(Arrays.asList("纯棉短袖T恤", "1000", "¥69.00")),
                () -> ScreenTexts.of(pages).toString());
        click(page.findViewById(R.id.rv_category), "食品");
        settle(() -> ScreenTexts.of(((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView()).containsAll(Arrays.asList("坚果礼盒", "500", "¥30.50")),
                () -> ScreenTexts.of(pages).toString());
    }

    @Test
    public void integralMallProductOpensItsProductPage() {
        Activity page = openHomeBanner(6, "5");
        waitForText(page, "纯棉短袖T恤");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(page.findViewById(R.id.view_pager), "纯棉短袖T恤");
        // getNextStartedActivity takes the intent that the click started off Robolectric's queue;
        // the product page is then built from it.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("101", next.getStringExtra("propValId"));
        // Points-mall products travel as productType 5.
        assertEquals("5", next.getStringExtra("productType"));
        ProductDetailActivity_ product = Robolectric.buildActivity(ProductDetailActivity_.class, next).setup().get();
        OrderSession.waitFor(() -> ((TextView) product.findViewById(R.id.txtProductName)).getText().toString().contains("纯棉短袖T恤"));
        // At the tile's price, after the points' deduction, which its 积分抵扣 row names.
        settle(() -> "¥ 69.00".equals(text(product, R.id.txtSingMoney)), () -> texts(product).toString());
        // The 积分抵扣 row names the 1000 points and the 10.00 they take off, which gives 69.00 from
        // 79.00.
        assertTrue(texts(product.findViewById(R.id.itemIntegral)).containsAll(Arrays.asList("积分抵扣", "1000积分抵10.00元")));
    }

    @Test
    public void aClearanceRowOpensTheProductAtItsPrice() {
        Activity page = openHomeBanner(6, "6");
        waitForText(page, "预售羽绒服");
        // 坚果礼盒 sits under the 食品 tab, so the tab is tapped before the row.
        tapTab(page.getWindow().getDecorView(), "食品");
        waitForText(page, "坚果礼盒");
        click(page.getWindow().getDecorView(), "坚果礼盒");
        ProductDetailActivity_ product = (ProductDetailActivity_) openStarted(page);
        // The clearance page shows 坚果礼盒 at 19.90.
        settle(() -> "¥ 19.90".equals(text(product, R.id.txtSingMoney)), () -> texts(product).toString());
    }

    /** The price that the product page's 立即购买 dialog shows once spec is chosen, and the price of the cart that its 确定 opens. */
    private static List<String> dialogAndCartPrices(ProductDetailActivity_ product, String spec) {
        Dialog specs = OrderSession.specs(product, "立即购买");
        click(specs.getWindow().getDecorView(), spec);
        // The dialog's spec label must show the chosen spec before its price is read.
        OrderSession.waitFor(() -> spec.equals(((TextView) specs.findViewById(R.id.textView11)).getText().toString()));
        // The dialog's price is read before 确定, while the dialog still shows it.
        String shown = ((TextView) specs.findViewById(R.id.textView8)).getText().toString();
        specs.findViewById(R.id.submitTxt).performClick();
        Activity cart = Robolectric.buildActivity(ShoppingcarActivity_.class, started(product)).setup().get();
        OrderSession.waitFor(() -> rowCount(cart.findViewById(R.id.mRecyclerView)) > 0);
        // The cart's txtPrice carries no currency sign, so ¥ is added, and both values read like
        // ¥30.50.
        return Arrays.asList(shown, "¥" + text(cart, R.id.txtPrice));
    }

    /** 坚果礼盒's everyday page, still open behind its clearance page, charges in the cart what its spec dialog shows. */
    @Test
    public void twoPagesOfOneProductChargeWhatTheDialogShows() {
        // propValId 103 with an empty activityAreaId opens 坚果礼盒's everyday page, which shows
        // 35.50.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class).putExtra("propValId", "103").putExtra("activityAreaId", "");
        ProductDetailActivity_ first = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        settle(() -> "¥ 35.50".equals(text(first, R.id.txtSingMoney)), () -> texts(first).toString());
        // The clearance steps open a second page of 坚果礼盒 at 19.90, while first stays open behind
        // it.
        aClearanceRowOpensTheProductAtItsPrice();
        List<String> prices = dialogAndCartPrices(first, "500g");
        // The dialog and the cart must agree on the price of the page that opened the dialog,
        // whichever page sits on top.
        assertEquals(prices.get(0), prices.get(1));
    }

    /** 坚果礼盒 ordered in the points mall takes its 500 points off the member's 1200 when the order is placed, with a row in the history. */
    @Test
    public void aPointsMallOrderTakesItsPoints() {
        Activity page = pointsMallFoods();
        ViewPager pages = page.findViewById(R.id.view_pager);
        // 坚果礼盒 is clicked on the 食品 page that pointsMallFoods left loaded.
        click(((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView(), "坚果礼盒");
        ProductDetailActivity_ product = (ProductDetailActivity_) openStarted(page);
        settle(() -> "¥ 30.50".equals(text(product, R.id.txtSingMoney)), () -> texts(product).toString());
        // The dialog and the cart both carry 30.50, the price after the points come off.
        assertEquals(Arrays.asList("¥30.50", "¥30.50"), dialogAndCartPrices(product, "500g"));
        OrderSession.addAddress("王小明", "13912345678");
        // An address is added before the order is placed, since placing needs one.
        OrderSession.placeOrder();

        MainActivity_ main = MineEntries.mineTab(R.id.ll_integral).get();
        tap(main.findViewById(R.id.ll_integral));
        Fragment points = fragment(main, IntegralFragment.class);
        // The 500 points of the order leave 1200 - 500 = 700, with a -500 积分抵扣 row beside the
        // +1000 row.
        settle(() -> texts(points.getView()).containsAll(Arrays.asList("700", "积分抵扣", "-500", "+1000")), () -> texts(points.getView()).toString());
    }

    @Test
    public void theMineTabsPointsShowTheMembersOwnPointsAndHistory() {
        OrderSession.login("13800000002");
        MainActivity_ main = MineEntries.mineTab(R.id.ll_integral).get();
        tap(main.findViewById(R.id.ll_integral));
        Fragment points = fragment(main, IntegralFragment.class);
        // This member's balance of 350 matches the +300 and +50 rows of the history.
        settle(() -> texts(points.getView()).containsAll(Arrays.asList("350", "评价", "+300", "+50")));
        // The +1000 row of the member used in the order test must not show for this member.
        assertFalse(texts(points.getView()).contains("+1000"));
        // The textView189 header must stand above the history list.
        assertTrue(above(points.getView().findViewById(R.id.textView189), points.getView().findViewById(R.id.mAutoLoadRecycler)));
    }

    @Test
    public void faultCodeClearanceShowsItsRecommendationAndFiltersByASizeOfTheType() {
        Activity page = openHomeBanner(6, "6");
        waitForText(page, "预售羽绒服");
        assertTrue(texts(page).containsAll(Arrays.asList("美妆", "纯棉短袖T恤", "¥49.00")));
        // The nav bar sits at the very top of the page.
        assertEquals(0, page.findViewById(R.id.mNavbar).getTop());
        // The size list stays hidden until 尺码 is tapped.
        assertFalse(page.findViewById(R.id.recycleSize_4).isShown());
        click(page.getWindow().getDecorView(), "尺码");
        settle(() -> OrderSession.withText(page.findViewById(R.id.recycleSize_4), "S") != null);
        assertTrue(page.findViewById(R.id.recycleSize_4).isShown());
        assertTrue(texts(page.findViewById(R.id.recycleSize_4)).containsAll(Arrays.asList("L", "M")));
        click(page.findViewById(R.id.recycleSize_4), "S");
        click(page.getWindow().getDecorView(), "确定");
        // After size S is confirmed, the list that shows 预售羽绒服 must no longer show ¥49.00.
        settle(() -> listWith(page, "预售羽绒服") != null && !listWith(page, "预售羽绒服").contains("¥49.00"));
    }

    /** The rows of the list that shows text, or null. */
    private static List<String> listWith(Activity activity, String text) {
        for (List<String> rows : lists(activity.getWindow().getDecorView())) {
            // The first list on screen whose texts include text wins.
            if (rows.contains(text)) {
                return rows;
            }
        }
        return null;
    }

    /** The texts of the daily page's tab for the category, once it shows. */
    private static List<String> dailyTexts(Activity page, String category) {
        for (Fragment each : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their sourceProductTypeId argument: 10 is the first tab and
            // 11 the 美妆 tab in the test below. A fragment without a view counts as not shown yet.
            if (category.equals(each.getArguments().getString("sourceProductTypeId")) && each.getView() != null) {
                return texts(each.getView());
            }
        }
        return new ArrayList<>();
    }

    @Test
    public void dailyShopsListEachCategorysShopsAndTakeAVote() {
        Activity page = openHomeBanner(6, "11");
        // Tab 10 lists both shops, each with its goods, and a vote count of 5.
        settle(() -> dailyTexts(page, "10").containsAll(Arrays.asList("星购服饰旗舰店", "纯棉短袖T恤", "星购美食小铺", "坚果礼盒", "5人都说好")));
        tapTab(page.getWindow().getDecorView(), "美妆");
        settle(() -> dailyTexts(page, "11").containsAll(Arrays.asList("星购服饰旗舰店", "保湿面霜", "0人都说好")));
        // 星购美食小铺 has no goods under 美妆, so it is absent from that tab.
        assertFalse(dailyTexts(page, "11").contains("星购美食小铺"));

        tapTab(page.getWindow().getDecorView(), "服装");
        click(page.getWindow().getDecorView(), "5人都说好");
        // A tap on 5人都说好 raises the count to 6.
        settle(() -> dailyTexts(page, "10").contains("6人都说好"));
        Activity again = openHomeBanner(6, "11");
        // A freshly opened page also reads 6, so the vote holds beyond the page where it was cast.
        settle(() -> dailyTexts(again, "10").contains("6人都说好"));
    }

    @Test
    public void svipPurchaseEndsUnpaid() {
        Activity page = openHomeBanner(6, "23");
        waitForText(page, "年卡");
        // imgSelt is clicked before tv_buy_svip asks to buy the 年卡.
        page.findViewById(R.id.imgSelt).performClick();
        page.findViewById(R.id.tv_buy_svip).performClick();
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog's content root is searched for the 确认支付 text.
        ViewGroup root = (ViewGroup) pay.findViewById(android.R.id.content);
        click(root, "确认支付");
        OrderSession.waitFor(() -> "wechat is not installed".equals(ShadowToast.getTextOfLatestToast()));
        // The payment ends in a toast, and the SVIP page stays open rather than finishing.
        assertFalse(page.isFinishing());
    }

    /** The SVIP page's 《SVIP会员协议》, beside its agreement box, opens the SVIP terms titled with their own name. */
    @Test
    public void theSvipPageOpensTheSvipTerms() throws Exception {
        launch();
        Activity page = openHomeBanner(6, "23");
        waitForText(page, "年卡");
        View terms = page.findViewById(R.id.tvExplain);
        Rect shown = new Rect();
        // The terms text must be shown in full with a non-zero width before the tap, so that the
        // tap lands on it.
        settle(() -> terms.getGlobalVisibleRect(shown) && shown.width() == terms.getWidth() && shown.height() == terms.getHeight() && shown.width() > 0);
        tap(terms);
        // RulePagesTest.header reads the title of the page that the tap started.
        assertEquals("SVIP会员协议", RulePagesTest.header(openStarted(page)));
    }

    @Test
    public void svipRenewalEndsUnpaidAndKeepsTheTerm() throws Exception {
        OrderSession.login("13800000002");
        launch();
        Activity page = openHomeBanner(6, "23");
        // The member's page shows its expiry line once it has loaded.
        waitForText(page, "2027-06-30到期");
        page.findViewById(R.id.tv_svip_renewal).performClick();
        // Only a showing SvipRenewalBuyDialog ends the wait, not an earlier dialog.
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SvipRenewalBuyDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog renewal = ShadowDialog.getLatestDialog();
        assertTrue(ScreenTexts.of(renewal.getWindow().getDecorView()).contains("年卡"));
        renewal.findViewById(R.id.imgSelt).performClick();
        renewal.findViewById(R.id.tv_buy_svip).performClick();
        // The pay dialog is the next showing dialog other than renewal.
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != renewal && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "确认支付");
        OrderSession.waitFor(() -> "wechat is not installed".equals(ShadowToast.getTextOfLatestToast()));
        // After the payment ends unpaid, the renewal dialog stays up and the page keeps its expiry
        // line.
        assertTrue(renewal.isShowing());
        assertFalse(page.isFinishing());
        assertTrue(texts(page).contains("2027-06-30到期"));
        View terms = renewal.findViewById(R.id.tvExplain);
        assertTrue(terms.isShown() && terms.getWidth() > 0);
        // Earlier started intents are cleared, so openStarted gets the terms page that this tap
        // starts.
        shadowOf(page).clearNextStartedActivities();
        tap(terms);
        assertEquals("SVIP会员协议", RulePagesTest.header(openStarted(page)));
    }

    /** Runs the red-bag rain service that the last sign-in started, as the system would, until the rain is on. */
    private static void runRainService() {
        Intent service = null;
        // Every queued service intent is drained and the last is kept, since earlier sign-ins may
        // have queued others.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service = next;
        }
        // The service is created and then given one start command with flags 0 and start id 1, as
        // the system would do.
        Robolectric.buildService(RedBagRainService.class, service).create().startCommand(0, 1);
    }

    /**
     * The game that the home tab starts once the rain is on: its countdown dialog ends and the member joins the rain.
     */
    private static Intent rainGame() {
        runRainService();
        // The rain is on once the sticky RedBagsRainEvent carries the STARTING status.
        settle(() -> EventBus.getDefault().getStickyEvent(RedBagsRainEvent.class) != null
                && RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING.equals(EventBus.getDefault().getStickyEvent(RedBagsRainEvent.class).redbagsRainStatus));
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View entry = main.findViewById(R.id.redBagRain);
        // The home tab's rain entry turns visible once the rain is on.
        settle(() -> entry.getVisibility() == View.VISIBLE);
        tap(entry);
        // Five seconds of main-looper time let the countdown dialog run out before the started
        // game intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent game = started(main);
        assertEquals(RedBagRainGameActivity_.class.getName(), game.getComponent().getClassName());
        return game;
    }

    @Test
    public void aMemberJoinsTheRainFromTheHomeTabOnce() {
        Intent game = rainGame();
        // The game intent must carry a non-empty recordId.
        assertFalse(game.getStringExtra("recordId").isEmpty());

        // Another member signs in and the service runs again, now ending in the STARTEND status.
        OrderSession.login("13800000001");
        runRainService();
        settle(() -> RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND.equals(EventBus.getDefault().getStickyEvent(RedBagsRainEvent.class).redbagsRainStatus));
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A newly built home tab keeps the rain entry gone.
        assertEquals(View.GONE, main.findViewById(R.id.redBagRain).getVisibility());
    }

    /** An empty catch settles with the next rain's tip, and its 活动规则 link opens the rain's rules, titled with their own name. */
    @Test
    public void aClosedRedBagRainSettlesAnEmptyCatch() throws Exception {
        launch();
        // The game is built from the intent that rainGame returned, and it is closed with nothing
        // caught.
        RedBagRainGameActivity_ game = Robolectric.buildActivity(RedBagRainGameActivity_.class, rainGame()).setup().get();
        closeWithNothingCaught(game);
        List<String> shown = ScreenTexts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("下一场红包雨再来"));
        // The game's center area is gone while the settlement dialog shows.
        assertEquals(View.GONE, game.findViewById(R.id.rl_redbagrain_center).getVisibility());
        View rule = ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule);
        assertTrue(rule.isShown() && rule.getWidth() > 0);
        // Earlier started intents are cleared, so openStarted gets the rules page.
        shadowOf(game).clearNextStartedActivities();
        tap(rule);
        assertEquals("红包雨活动规则", RulePagesTest.header(openStarted(game)));
    }

    /** Closes the rain game before a bag is caught, and waits for its settlement dialog. */
    private static Dialog closeWithNothingCaught(RedBagRainGameActivity_ game) {
        // One second of main-looper time lets the game settle before the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // The close button is taken as the decor view's last child.
        ImageView close = (ImageView) decor.getChildAt(decor.getChildCount() - 1);
        close.performClick();
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The empty settlement's area around its words takes a tap, which closes it and leaves the game. */
    @Test
    public void aTapAroundAnEmptyCatchsWordsLeavesTheGame() {
        launch();
        RedBagRainGameActivity_ game = Robolectric.buildActivity(RedBagRainGameActivity_.class, rainGame()).setup().get();
        Dialog settlement = closeWithNothingCaught(game);
        View words = OrderSession.withText(settlement.getWindow().getDecorView(), "下一场红包雨再来");
        View area = settlement.findViewById(R.id.ll_null);
        // The tap area must be larger than the words in both directions.
        assertTrue(area.isShown() && area.getWidth() > words.getWidth() && area.getHeight() > words.getHeight());
        tap(area);
        assertFalse(settlement.isShowing());
        // A tap on the area closes the dialog and finishes the game.
        assertTrue(game.isFinishing());
    }

    /**
     * A settlement offers 分享 until the member has shared the rain: 生成图片 logs the share and makes the picture of the
     * member's invite link, and the home tab then offers the game once more, whose settlement no longer offers it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingTheRainEarnsASecondGame() {
        launch();
        // Storage permissions are granted before the share steps run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RedBagRainGameActivity_ game = Robolectric.buildActivity(RedBagRainGameActivity_.class, rainGame()).setup().get();
        Dialog settlement = closeWithNothingCaught(game);
        View share = settlement.findViewById(R.id.ll_share);
        assertTrue(share.isShown() && share.getWidth() > 0 && OrderSession.withText(share, "分享") != null);
        tap(share);
        // 生成图片 is clicked in the share dialog that 分享 opened.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "生成图片");

        // The share card is built from the intent that the game started.
        ShareLoadBitmapActivity_ card = Robolectric.buildActivity(ShareLoadBitmapActivity_.class, started(game)).setup().get();
        ImageView qrCode = card.findViewById(R.id.iv_qrcode);
        // the picture fades in over the placeholder
        settle(() -> qrCode.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of the transition holds the loaded picture, whose bitmap Pictures.qrText reads
        // back.
        Bitmap qr = ((GlideBitmapDrawable) ((TransitionDrawable) qrCode.getDrawable()).getDrawable(1).getCurrent()).getBitmap();
        // The code must hold the invite page at the server's base URL, carrying the member's
        // invitation code.
        assertEquals(server.baseUrl() + "/pages/invite.html?invitationCode=XG0001", Pictures.qrText(qr));
        tap(card.findViewById(R.id.tv_back));

        RedBagRainGameActivity_ again = Robolectric.buildActivity(RedBagRainGameActivity_.class, rainGame()).setup().get();
        // The second game's settlement must no longer show 分享.
        assertFalse(closeWithNothingCaught(again).findViewById(R.id.ll_share).isShown());
    }

    /** Taps, through the game's window, the first bag of the given type (20 a gift, 10 a bomb) that falls clear of others. */
    private static void tapBag(Activity game, RedPacketRender render, View layer, int type) {
        // Child 3 of the decor view is taken as the close button, so taps that could land on it
        // are avoided.
        View close = ((ViewGroup) game.getWindow().getDecorView()).getChildAt(3);
        AtomicReference<RedPacket> bag = new AtomicReference<>();
        // The render's mPackets object is the lock shared with the render thread.
        Object packets = packets(render);
        OrderSession.waitFor(() -> {
            // the bags hold still while the render's frame waits for this look and tap
            synchronized (packets) {
                // The layer is scanned on a 12 px grid, row by row, until a bag is tapped.
                for (int y = 0; y < layer.getHeight() && bag.get() == null; y += 12) {
                    for (int x = 0; x < layer.getWidth() && bag.get() == null; x += 12) {
                        RedPacket found = render.getClickRedPacket(x, y);
                        if (found != null && found.getType() == type) {
                            // The bags fall, so the lowest point of the bag stays under the finger longest.
                            int bottom = y;
                            // The walk goes down while the same bag stays under the point, so
                            // bottom ends on the bag's lowest pixel in that column.
                            while (bottom + 1 < layer.getHeight() && render.getClickRedPacket(x, bottom + 1) == found) {
                                bottom++;
                            }
                            List<RedPacket> under = render.getClickRedPackets(x, bottom);
                            // The tap is made only where that bag alone lies under the point, and
                            // the point lies left of the close button or below its bottom.
                            if (under.size() == 1 && under.get(0) == found && (x < close.getLeft() || bottom > close.getBottom())) {
                                long now = SystemClock.uptimeMillis();
                                game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bottom, 0));
                                // A down and an up at the same time and point make one tap.
                                game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bottom, 0));
                                bag.set(found);
                            }
                        }
                    }
                }
            }
            // The 20 ms nap falls outside the lock, so the render thread can move the bags between
            // scans.
            nap();
            return bag.get() != null;
        });
        // Every tapped bag must have open type 1.
        assertEquals("1", bag.get().getOpenType());
    }

    private static Object packets(RedPacketRender render) {
        try {
            // mPackets is read by reflection to get the render's lock object.
            java.lang.reflect.Field field = RedPacketRender.class.getDeclaredField("mPackets");
            field.setAccessible(true);
            return field.get(render);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, which fails the test.
            throw new AssertionError(e);
        }
    }

    private static void nap() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Robolectric draws without hardware, so it never hands the rain's TextureView a surface: the test hands one,
     * as the window would. The bags then fall from the render's own thread and are caught by touches.
     */
    @Test
    public void caughtBagsAreSettledAsCouponsAndABombNeverTakesTheCountBelowZero() {
        OrderSession.login("13800000002");
        RedBagRainGameActivity_ game = Robolectric.buildActivity(RedBagRainGameActivity_.class, rainGame()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Child 1 of the decor view is the rain's TextureView, and its surface listener is the
        // render.
        TextureView layer = (TextureView) ((ViewGroup) game.getWindow().getDecorView()).getChildAt(1);
        RedPacketRender render = (RedPacketRender) layer.getSurfaceTextureListener();
        // The surface is sized to the layer, so the bags fall within the layer's bounds.
        render.onSurfaceTextureAvailable(new SurfaceTexture(false), layer.getWidth(), layer.getHeight());
        TextView caught = game.findViewById(R.id.tv_redbagrain_num);

        tapBag(game, render, layer, 10);
        // A bomb caught at a count of 0 leaves 0, not -1.
        assertEquals("0", caught.getText().toString());
        tapBag(game, render, layer, 20);
        tapBag(game, render, layer, 20);
        // The two gifts then bring the count to 2.
        assertEquals("2", caught.getText().toString());

        // Sixty seconds of main-looper time end the rain, and then the settlement dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedBagRainSettlementDialog);
        View settlement = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> shown = new ArrayList<>(ScreenTexts.of(settlement));
        // The dialog's texts and its rows' texts are joined, so the coupons in its list are
        // checked too.
        addRows(settlement, shown);
        // Each of the two caught gifts settles as a coupon with its threshold and its amount.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("满100减20", "20.00", "满300减50", "50.00")));
        click(settlement, "查看优惠券");
        // 查看优惠券 starts the coupon page, which must list exactly the two coupons.
        Activity coupons = Robolectric.buildActivity(CouponActivity_.class, shadowOf(game).getNextStartedActivity()).setup().get();
        OrderSession.waitFor(() -> coupons.findViewById(R.id.mAutoLoadRecycler) != null
                && ((AutoLoadMoreRecyclerView) coupons.findViewById(R.id.mAutoLoadRecycler)).getRecycleView().getAdapter().getItemCount() == 2);
    }
}
