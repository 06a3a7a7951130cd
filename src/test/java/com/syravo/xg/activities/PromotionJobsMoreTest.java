/*
 * Robolectric tests for more promotion pages: break-code goods filtered by size and price, the
 * college entrepreneurship shop list, shop and activity reminders on the reminder tabs, and the
 * temai group list. Each test opens its page through a banner or link helper, waits for text, and
 * then drives the page's own controls. The reminder tests store a reminder first, through
 * UserManager or the trailer page's button, and then build RemindSaleActivity_, which lists what
 * was stored.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.adapters.viewholder.HomeBrandViewHold;
import com.syravo.xg.fragments.BreakCodePreferentialFragment;
import com.syravo.xg.fragments.NewBrandGroupFragment;
import com.syravo.xg.fragments.RemindShopmallFragment;
import com.syravo.xg.fragments.TemaiGroupFragment;
import com.syravo.xg.fragments.TrailerItemNewFragment;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More promotion screens as the app's own links open them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsMoreTest extends Screens {

    @Test
    public void breakCodeGoodsAreFilteredBySizeAndPriceRange() {
        Activity page = openHomeBanner(6, "18");
        // The goods live in a BreakCodePreferentialFragment, whose view is the root for the clicks
        // and text checks of the filter steps.
        View goods = fragment(page, BreakCodePreferentialFragment.class).getView();
        settle(() -> texts(goods).containsAll(Arrays.asList("预售羽绒服", "纯棉短袖T恤")));
        assertTrue(texts(page.getWindow().getDecorView()).contains("美妆"));
        // The tab strip's bottom must not pass the pager's top, so the tabs never cover the goods.
        assertTrue(page.findViewById(R.id.mSlidingTabLayout).getBottom() <= page.findViewById(R.id.pager).getTop());
        assertFalse(texts(page).contains("点击刷新"));

        click(goods, "尺码");
        // The size list fills in after 尺码 opens, so the click on M waits until M is there.
        settle(() -> OrderSession.withText(goods.findViewById(R.id.recycleSize_4), "M") != null);
        click(goods.findViewById(R.id.recycleSize_4), "M");
        click(goods, "确定");
        // Size M, once confirmed, keeps 纯棉短袖T恤 and drops 预售羽绒服.
        settle(() -> !texts(goods).contains("预售羽绒服") && texts(goods).contains("纯棉短袖T恤"));

        click(goods, "尺码");
        // 重置 clears size M first, so only the price range filters next.
        click(goods, "重置");
        ((EditText) goods.findViewById(R.id.edtLowPrice)).setText("90");
        ((EditText) goods.findViewById(R.id.edtHighPrice)).setText("100");
        click(goods, "确定");
        // With the range set to 90 to 100, 预售羽绒服 stays and 纯棉短袖T恤 goes, the opposite of the size
        // filter.
        settle(() -> texts(goods).contains("预售羽绒服") && !texts(goods).contains("纯棉短袖T恤"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBreakCodeRowOpensItsProductWithItsType() {
        Activity page = openHomeBanner(6, "18");
        View goods = fragment(page, BreakCodePreferentialFragment.class).getView();
        settle(() -> OrderSession.withText(goods, "预售羽绒服") != null && shown(OrderSession.withText(goods, "预售羽绒服")));
        tap(OrderSession.withText(goods, "预售羽绒服"));
        Intent product = started(page);
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        // The break-code row passes its own product id and type 6 as string extras.
        assertEquals("104", product.getStringExtra("propValId"));
        assertEquals("6", product.getStringExtra("productType"));
    }

    @Test
    public void breakCodeSecondLevelListsTheCategorysGoods() {
        Activity page = openLink(20, "10");
        waitForText(page, "预售羽绒服");
    }

    @Test
    public void collegeEntrepreneurshipListsTheShops() {
        Activity page = openHomeBanner(6, "22");
        // The shops and their goods share one auto-loading list.
        AutoLoadMoreRecyclerView shops = page.findViewById(R.id.autoLoadRecycler);
        settle(() -> texts(shops).containsAll(Arrays.asList("星购服饰旗舰店", "纯棉短袖T恤", "星购美食小铺", "坚果礼盒")));
        // 保湿面霜 belongs to no listed shop, so it must be absent.
        assertFalse(texts(shops).contains("保湿面霜"));
        click(shops, "星购美食小铺");
        // Clicking the shop's name starts an intent whose propValId is 103.
        assertEquals("103", started(page).getStringExtra("propValId"));
    }

    @Test
    public void aShopReminderIsListedOnTheShopRemindersTab() {
        AtomicBoolean added = new AtomicBoolean();
        // The reminder is added through UserManager with a listener. Only success sets added;
        // fialed does nothing, so a failed add leaves the flag unset.
        UserManager.addRemindSale(EnumRemindType.Shop, "m1", new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
            @Override
            public void success(String result) {
                added.set(true);
            }

            @Override
            public void fialed(String code, String msg) {
            }
        }));
        // The page is built only once the add has succeeded, so it lists the new reminder.
        OrderSession.waitFor(added::get);
        RemindSaleActivity_ page = Robolectric.buildActivity(RemindSaleActivity_.class).setup().get();
        waitForText(page, "星购服饰旗舰店");
        assertTrue(texts(page.getWindow().getDecorView()).contains("店铺提醒"));
    }

    @Test
    public void aShopReminderRemovedOnTheShopRemindersTabIsGone() {
        // No callback is waited on here; the shop's name showing on the built page is what
        // confirms the add.
        UserManager.addRemindSale(EnumRemindType.Shop, "m1", new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
            @Override
            public void success(String result) {
            }

            @Override
            public void fialed(String code, String msg) {
            }
        }));
        RemindSaleActivity_ page = Robolectric.buildActivity(RemindSaleActivity_.class).setup().get();
        waitForText(page, "星购服饰旗舰店");
        SwipeMenuRecyclerView shops = fragment(page, RemindShopmallFragment.class).getView().findViewById(R.id.mRecycleView);
        // Exactly one row must be laid out, so child 0 below is the shop.
        OrderSession.waitFor(() -> shops.getChildCount() == 1);
        shops.smoothOpenRightMenu(0);
        // One second of main-looper time lets the swipe menu finish opening before its first
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) shops.getChildAt(0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        // The swipe list wraps the real adapter, which must empty after the removal.
        OrderSession.waitFor(() -> shops.getOriginAdapter().getItemCount() == 0);

        RemindSaleActivity_ again = Robolectric.buildActivity(RemindSaleActivity_.class).setup().get();
        // A newly built page shows the empty text, so the removal holds beyond the page where it
        // was made.
        waitForText(again, "您当前暂无收藏数据");
        assertFalse(texts(again.getWindow().getDecorView()).contains("星购服饰旗舰店"));
    }

    @Test
    public void anActivityRemindedOnItsTrailerPageIsListedOnTheActivityRemindersTab() {
        Activity trailer = openHomeBanner(2, "a1");
        waitForText(trailer, "纯棉短袖T恤");
        // imgRight1 on the trailer page stores the activity reminder, confirmed by the 收藏成功 toast.
        trailer.findViewById(R.id.imgRight1).performClick();
        OrderSession.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        RemindSaleActivity_ page = Robolectric.buildActivity(RemindSaleActivity_.class).setup().get();
        ((TabLayout) page.findViewById(R.id.mSlidingTabLayout)).getTabAt(0).view.performClick();
        waitForText(page, "星购服饰特卖");
    }

    @Test
    public void temaiGroupListsTheGroupsActivities() {
        Activity page = openHomeBanner(6, "12");
        // A one-element array lets the lambda keep the row it finds: the first HomeBrandViewHold
        // row of the group list.
        View[] group = new View[1];
        settle(() -> (group[0] = rows(fragment(page, NewBrandGroupFragment.class).getView()).stream()
                .filter(row -> row instanceof HomeBrandViewHold).findFirst().orElse(null)) != null);
        tap(group[0]);
        AutoLoadMoreRecyclerView list = fragment(page, TemaiGroupFragment.class).getView().findViewById(R.id.mAutoLoadRecycler);
        waitForText(page, "服饰特卖团");
        // The group must hold exactly one activity before its row is tapped, so row 0 is that
        // activity.
        OrderSession.waitFor(() -> list.getRecycleView().getAdapter().getItemCount() == 1);
        tap(rows(list.getRecycleView()).get(0));
        View activity = fragment(page, TrailerItemNewFragment.class).getView();
        settle(() -> texts(activity).contains("纯棉短袖T恤"));
    }
}
