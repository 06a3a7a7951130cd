/*
 * Robolectric tests that open a merchant's shop screen and check it: its head, its tabs,
 * following, its info and licence pages, in-shop search and taking a coupon. The shop is reached
 * from the product page that a home banner opens, or from a product push tapped while the app was
 * closed. productPage feeds openShop, which clicks the product's shop entry and builds the screen
 * it started. searchInShop starts the search screen for a result, lets the test act in it, then
 * delivers its result to the shop by hand. Several tests reopen the shop from the same product
 * page to check that a follow or a taken coupon persists.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.adapters.viewholder.MechtCouponChildVH;
import com.syravo.xg.fragments.MechatActiveFragment;
import com.syravo.xg.fragments.MechatHomeFragment;
import com.syravo.xg.fragments.MechatProductFragment;
import com.syravo.xg.utils.AppManager;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.DrawPathView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A merchant's shop as a banner link opens it: its page, following, its info page, search and coupons. */
@RunWith(RobolectricTestRunner.class)
public class MerchantShopJobsTest extends Screens {

    /** The product page of the T-shirt, as its home banner opens it, once it has loaded. */
    private static Activity productPage() {
        // Product id "101" is also what shopOpenedFromAPush passes, so both routes reach the same
        // product and the same shop.
        Activity product = openHomeBanner(3, "101");
        // The shop entry is clicked only after the product name has loaded, so openShop acts on a
        // filled page.
        settle(() -> text(product, R.id.txtProductName).contains("纯棉短袖T恤"));
        return product;
    }

    /** Opens the shop from the product page's shop entry, once its head has loaded. */
    private static MechatActivity_ openShop(Activity product) {
        product.findViewById(R.id.rl_shop).performClick();
        // The cast throws ClassCastException if the click started any screen other than the shop.
        MechatActivity_ shop = (MechatActivity_) openStarted(product);
        TextView name = shop.findViewById(R.id.tv_mechat_name);
        // A non-empty shop name is the sign that the head has loaded, so callers read the name and
        // scores without waiting again.
        OrderSession.waitFor(() -> name.getText().length() > 0);
        return shop;
    }

    private static MechatActivity_ openShop() {
        return openShop(productPage());
    }

    private static View shown(Activity activity, String text) {
        View[] found = new View[1];
        // The one-element array lets the lambda keep the view it found, since a lambda captures
        // only effectively final locals; the view returned comes from the poll that passed.
        OrderSession.waitFor(() -> (found[0] = OrderSession.withText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static AutoLoadMoreRecyclerView productList(MechatActivity_ shop) {
        // getView is null until MechatProductFragment has created its view, in which case this
        // throws NullPointerException.
        return fragment(shop, MechatProductFragment.class).getView().findViewById(R.id.mAutoLoadRecycler);
    }

    /** The texts of each row of the list, as its adapter binds them. */
    private static List<String> rowTexts(AutoLoadMoreRecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : rows(list.getRecycleView())) {
            // A row's texts are joined with single spaces, so waitForGoods matches each name
            // against the whole row rather than against one text view.
            rows.add(String.join(" ", ScreenTexts.of(row)));
        }
        return rows;
    }

    /** Waits until the list shows one row for each of names, in that order. */
    private static void waitForGoods(AutoLoadMoreRecyclerView list, String... names) {
        OrderSession.waitFor(() -> {
            List<String> rows = rowTexts(list);
            for (int i = 0; i < rows.size() && rows.size() == names.length; i++) {
                if (!rows.get(i).contains(names[i])) {
                    return false;
                }
            }
            return rows.size() == names.length;
        });
    }

    /** Opens the shop's search from its search bar, lets choose pick there, and hands the choice back as the app does. */
    private static void searchInShop(MechatActivity_ shop, Consumer<MechatSearchActivity_> choose) {
        shop.findViewById(R.id.ll_search).performClick();
        // This takes the intent the shop started for a result; it is kept so the result can later
        // be delivered against it.
        ShadowActivity.IntentForResult asked = shadowOf(shop).getNextStartedActivityForResult();
        MechatSearchActivity_ search = Robolectric.buildActivity(MechatSearchActivity_.class, asked.intent).setup().get();
        // Setting the calling activity makes the hand-built search screen behave as if the shop
        // had started it for a result.
        shadowOf(search).setCallingActivity(shop.getComponentName());
        choose.accept(search);
        // The choice must finish the search screen, since the result code and intent handed back
        // are the ones it set before finishing.
        assertTrue(search.isFinishing());
        // receiveResult passes the result to the shop's onActivityResult, matched to the original
        // request through asked.intent.
        shadowOf(shop).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    private static void typeAndSearch(Activity search, String word) {
        ((EditText) search.findViewById(R.id.edtSearch)).setText(word);
        // The search runs only from the tvSearch click; setting the text alone does not submit it.
        search.findViewById(R.id.tvSearch).performClick();
    }

    @Test
    public void theShopShowsItsNameScoresAndGoods() {
        MechatActivity_ shop = openShop();
        assertEquals("星购服饰旗舰店", text(shop, R.id.tv_mechat_name));
        // The scores are separated by exactly three spaces, so any change in spacing fails this
        // equality.
        assertEquals("商品描述：4.9   卖家服务：4.8   物流服务：4.7", text(shop, R.id.tv_prointroduct));
        // All three goods must show, in this order and with no others.
        waitForGoods(productList(shop), "纯棉短袖T恤", "保湿面霜", "预售羽绒服");
    }

    /** The screen that a push of source naming id opens, tapped while the app was closed. */
    static Activity openedFromAPush(String source, String id) {
        // The screens that earlier tests left open are gone on a phone whose app was closed.
        for (Activity left; (left = AppManager.getAppManager().getCurrentActivity()) != null; ) {
            // The loop stops only once getCurrentActivity returns null, so it relies on
            // removeActivity dropping the current activity each time.
            AppManager.getAppManager().removeActivity(left);
        }
        // The payload is built by concatenation, so a source or id holding a quote or backslash
        // would break the JSON; every other key is sent as an empty string.
        String extras = "{\"remark3\":\"\",\"source\":\"" + source + "\",\"remark1\":\"\",\"id\":\"" + id + "\",\"remark2\":\"\",\"name\":\"\","
                + "\"activityAreaId\":\"\",\"activityId\":\"\"}";
        // The receiver screen is built and set up, and the screen it starts is what the caller
        // gets.
        return openStarted(Robolectric.buildActivity(JupshReceiveActivity_.class, new Intent(RuntimeEnvironment.getApplication(),
                JupshReceiveActivity_.class).putExtra("cn.jpush.android.EXTRA", extras)).setup().get());
    }

    /** A product's push tapped while the app was closed, then its shop. */
    private static MechatActivity_ shopOpenedFromAPush() {
        // With an empty source and id "101", the product page is expected, which the next line
        // waits for.
        Activity product = openedFromAPush("", "101");
        settle(() -> text(product, R.id.txtProductName).contains("纯棉短袖T恤"));
        return openShop(product);
    }

    /** Taps the home entry of the 更多 popup that screen shows: the screen closes and the main screen opens. */
    static void assertTheHomeEntryOpensTheMainScreen(Activity screen) {
        // The popup read is the latest one the application showed, so the caller must have opened
        // the 更多 popup just before.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rela_home));
        settle(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The null check keeps a missing start from throwing NullPointerException, so the failure
        // shows the message instead.
        assertTrue("the main screen opens", next != null && MainActivity_.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void theHomeEntryOfAShopOpenedFromAPushOpensTheMainScreen() {
        MechatActivity_ shop = shopOpenedFromAPush();
        tap(shop.findViewById(R.id.img_more));
        assertTheHomeEntryOpensTheMainScreen(shop);
    }

    /** The shop's info page, opened from its name, once it has loaded. */
    private static Activity infoPage(MechatActivity_ shop) {
        tap(shop.findViewById(R.id.tv_mechat_name));
        // Unlike theInfoPageShowsTheShopAndHandsBackAFollow, the request is not kept, because
        // these tests never hand a result back.
        Activity info = Robolectric.buildActivity(MechatInfoActivity_.class, shadowOf(shop).getNextStartedActivityForResult().intent).setup().get();
        // The company name showing is the sign that the info page has loaded.
        shown(info, "星购服饰有限公司");
        return info;
    }

    @Test
    public void theHomeEntryOfTheInfoPageOfAShopOpenedFromAPushOpensTheMainScreen() {
        Activity info = infoPage(shopOpenedFromAPush());
        tap(info.findViewById(R.id.ivMenuRight));
        assertTheHomeEntryOpensTheMainScreen(info);
    }

    @Test
    public void theHomeEntryOfTheLicencePageOfAShopOpenedFromAPushOpensTheMainScreen() {
        Activity info = infoPage(shopOpenedFromAPush());
        tap(info.findViewById(R.id.relaMechatLicence));
        Activity licence = openStarted(info);
        tap(licence.findViewById(R.id.imgMenuRight));
        assertTheHomeEntryOpensTheMainScreen(licence);
    }

    @Test
    public void theShopsDecorationSalesAndStoryShowOnItsTabs() {
        MechatActivity_ shop = openShop();
        // Switching tabs waits for a DrawPathView in the home tab, the sign that the shop's
        // decoration has loaded.
        settle(() -> first(fragment(shop, MechatHomeFragment.class).getView(), DrawPathView.class) != null);
        tapTab(shop.getWindow().getDecorView(), "特卖");
        View sales = fragment(shop, MechatActiveFragment.class).getView();
        // The first list on the sales tab must hold exactly two texts like "剩余3天"; \d+ accepts any
        // count of days.
        settle(() -> !lists(sales).isEmpty() && lists(sales).get(0).stream().filter(text -> text.matches("剩余\\d+天")).count() == 2);
        assertTrue(texts(sales).containsAll(Arrays.asList("纯棉短袖T恤", "保湿面霜")));
        tapTab(shop.getWindow().getDecorView(), "故事");
        waitForText(shop, "一家只卖好衣服的小店，2019年开在南京西路。");
    }

    @Test
    public void followingAShopLastsUntilItIsUnfollowed() {
        Activity product = productPage();
        MechatActivity_ shop = openShop(product);
        assertEquals("收藏", text(shop, R.id.tv_savemechat));
        shop.findViewById(R.id.tv_savemechat).performClick();
        OrderSession.waitFor(() -> text(shop, R.id.tv_savemechat).equals("已收藏"));

        // A new shop screen opened from the same product page must read the follow state, so the
        // state is not only the first screen's.
        MechatActivity_ again = openShop(product);
        assertEquals("已收藏", text(again, R.id.tv_savemechat));
        again.findViewById(R.id.tv_savemechat).performClick();
        OrderSession.waitFor(() -> text(again, R.id.tv_savemechat).equals("收藏"));
        // A third opening must show the unfollowed state.
        assertEquals("收藏", text(openShop(product), R.id.tv_savemechat));
    }

    @Test
    public void theInfoPageShowsTheShopAndHandsBackAFollow() {
        Activity product = productPage();
        MechatActivity_ shop = openShop(product);
        shop.findViewById(R.id.tv_mechat_name).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(shop).getNextStartedActivityForResult();
        MechatInfoActivity_ info = Robolectric.buildActivity(MechatInfoActivity_.class, asked.intent).setup().get();
        shown(info, "星购服饰有限公司");
        List<String> texts = ScreenTexts.of(info.getWindow().getDecorView());
        // texts.toString() as the message lists what did show when an expected text is missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("店铺信息", "星购服饰旗舰店", "2019-03-15",
                "上海市静安区南京西路1号", "4.7", "4.8", "4.9", "好评率98%", "类型：旗舰店", "收藏")));

        info.findViewById(R.id.tv_savemechat).performClick();
        shown(info, "已收藏");
        // Leaving through ivMenuLeft sets the info page's result, which the shop must use to
        // update its own button without reloading.
        info.findViewById(R.id.ivMenuLeft).performClick();
        shadowOf(shop).receiveResult(asked.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("已收藏", text(shop, R.id.tv_savemechat));
        assertEquals("已收藏", text(openShop(product), R.id.tv_savemechat));
    }

    @Test
    public void aSearchInTheShopListsOnlyTheGoodsWhoseNameHoldsTheWord() {
        MechatActivity_ shop = openShop();
        AutoLoadMoreRecyclerView list = productList(shop);
        waitForGoods(list, "纯棉短袖T恤", "保湿面霜", "预售羽绒服");
        searchInShop(shop, search -> typeAndSearch(search, "T恤"));
        waitForGoods(list, "纯棉短袖T恤");
        // After the search, the pager must have moved to index 1.
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** A word searched while the goods of the word before still load is not lost: the list then holds only its goods. */
    @Test
    public void aSearchMadeWhileTheLastOneLoadsListsOnlyItsGoods() {
        MechatActivity_ shop = openShop();
        AutoLoadMoreRecyclerView list = productList(shop);
        waitForGoods(list, "纯棉短袖T恤", "保湿面霜", "预售羽绒服");
        // The search for 羽绒服 is handed back just after the one for 面霜, before the shop has its answer.
        searchInShop(shop, search -> {
            // The inner search runs inside the outer choice, so the 面霜 result reaches the shop
            // first and 羽绒服 right after; the list must end with 预售羽绒服 alone.
            typeAndSearch(search, "羽绒服");
            searchInShop(shop, first -> typeAndSearch(first, "面霜"));
        });
        waitForGoods(list, "预售羽绒服");
    }

    @Test
    public void aBrandPickedInTheShopSearchListsThatBrandsGoods() {
        MechatActivity_ shop = openShop();
        AutoLoadMoreRecyclerView list = productList(shop);
        waitForGoods(list, "纯棉短袖T恤", "保湿面霜", "预售羽绒服");
        searchInShop(shop, search -> {
            View brand = shown(search, "水润坊");
            ((View) brand.getParent()).performClick();
        });
        waitForGoods(list, "保湿面霜");
    }

    @Test
    public void theSearchResultListShowsTheMatchingGoodsAndSearchesAgain() {
        MechatActivity_ shop = openShop();
        // The method is called directly, which starts the results screen with a plain start, not
        // for a result.
        shop.searchProductbySearchName("面霜");
        ActivityController<MechatSearchMallListActivity_> results =
                Robolectric.buildActivity(MechatSearchMallListActivity_.class, shadowOf(shop).getNextStartedActivity()).setup();
        AutoLoadMoreRecyclerView list = results.get().findViewById(R.id.mAutoLoadRecycler);
        waitForGoods(list, "保湿面霜");

        results.get().findViewById(R.id.relaSearch).performClick();
        MechatSearchActivity_ search = Robolectric.buildActivity(MechatSearchActivity_.class, shadowOf(results.get()).getNextStartedActivity()).setup().get();
        typeAndSearch(search, "羽绒服");
        results.newIntent(shadowOf(search).getNextStartedActivity());
        waitForGoods(list, "预售羽绒服");
    }

    @Test
    public void takingAShopCouponFollowsTheShopAndKeepsTheCoupon() {
        Activity product = productPage();
        MechatActivity_ shop = openShop(product);
        View take = shown(shop, "立即领取");
        // The walk climbs from the 立即领取 text to its MechtCouponChildVH, whose click takes the
        // coupon; it assumes such an ancestor exists.
        while (!(take instanceof MechtCouponChildVH)) {
            take = (View) take.getParent();
        }
        take.performClick();
        shown(shop, "已领取");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Taking a coupon must also follow the shop.
        assertEquals("已收藏", text(shop, R.id.tv_savemechat));

        // A newly opened shop must still show the coupon as taken.
        shown(openShop(product), "已领取");
    }
}
