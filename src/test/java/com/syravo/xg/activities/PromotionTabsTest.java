/*
 * Drives the promotion and order screens under Robolectric against the local backend that
 * `Screens` supplies in `server`. Each test opens a page, uses `settle` to poll until the
 * backend's data has rendered, acts on a view, then asserts on the texts on screen or on the order
 * state the server recorded. `listWith` picks out the single list that holds a given text, so that
 * rows of other lists on the same page do not affect an ordering or exclusion check.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The presell deposit orders, and the tabs and sorts of the promotion pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTabsTest extends Screens {

    /** The rows of the list that shows text, or null. */
    private static List<String> listWith(Activity activity, String text) {
        // The first list in the order `lists` yields that contains the text wins, so if two lists
        // show it, only the earlier one is returned.
        for (List<String> rows : lists(activity.getWindow().getDecorView())) {
            if (rows.contains(text)) {
                return rows;
            }
        }
        // Returns null rather than throwing, so `settle` conditions can poll for a list that has
        // not loaded yet.
        return null;
    }

    /** The row of the page's list that shows text. */
    private static View row(Activity activity, String text) {
        // Only the children currently laid out are searched, so a row scrolled out of view is not
        // found.
        RecyclerView list = ((AutoLoadMoreRecyclerView) activity.findViewById(R.id.mRecyclerView)).getRecycleView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenTexts.of(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The page's texts go into the failure message to show what was actually on screen.
        throw new AssertionError(text + " not in " + texts(activity));
    }

    /** The presell page as the list of all orders opens it from its row of deposit orders to pay. */
    private static Activity presellPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity_.class).putExtra("curturnPage", 0);
        MyOrderActivity_ orders = Robolectric.buildActivity(MyOrderActivity_.class, intent).setup().get();
        View decor = orders.getWindow().getDecorView();
        // The deposit-order row appears only once the orders have loaded, so clicking before this
        // wait would find nothing.
        settle(() -> OrderSession.withText(decor, "您有1个定金订单待支付") != null);
        click(decor, "您有1个定金订单待支付");
        // `openStarted` follows the intent that the click started, so the presell page is returned
        // rather than the orders list.
        return openStarted(orders);
    }

    @Test
    public void cancellingADepositOrderTakesItOffThePresellPage() {
        Activity page = presellPage();
        settle(() -> texts(page).contains("保湿面霜"));
        row(page, "保湿面霜").findViewById(R.id.txtCancelOrder).performClick();
        // The latest dialog is the confirmation raised by the cancel click, and `relaSure` accepts
        // it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.relaSure).performClick();
        settle(() -> texts(page).contains("您当前还没有预售定金订单"));
        assertFalse(texts(page).contains("保湿面霜"));
        // The empty-list text shows that the page reloaded, and the server's first deposit order
        // must now carry status "4".
        assertEquals("4", server.shop().depositOrders().get(0).get("status").getAsString());
    }

    @Test
    public void payingADepositEndsUnpaid() {
        Activity page = presellPage();
        settle(() -> texts(page).contains("保湿面霜"));
        row(page, "保湿面霜").findViewById(R.id.txtUnPay).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "确认支付");
        // The payment attempt ends with this toast in the test environment, so the order must keep
        // status "0" and its unpaid summary.
        settle(() -> "wechat is not installed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.shop().depositOrders().get(0).get("status").getAsString());
        assertTrue(texts(page).contains("共1件商品 定金待支付:¥20.00 尾款待支付¥130.00"));
    }

    @Test
    public void perlityGoodsListTheGoodsOfTheTabSwitchedTo() {
        Activity page = openHomeBanner(6, "10");
        settle(() -> texts(page).contains("纯棉短袖T恤"));
        assertFalse(texts(page).contains("保湿面霜"));
        ((TabLayout) page.findViewById(R.id.mSlidingTabLayout)).getTabAt(1).select();
        settle(() -> listWith(page, "保湿面霜") != null);
        assertFalse(listWith(page, "保湿面霜").contains("纯棉短袖T恤"));
    }

    @Test
    public void faultCodeClearanceListsTheGoodsOfTheTypeSwitchedTo() {
        Activity page = openHomeBanner(6, "6");
        settle(() -> listWith(page, "预售羽绒服") != null);
        assertFalse(listWith(page, "预售羽绒服").contains("保湿面霜"));
        tapTab(page.findViewById(R.id.mTabLayoutStatic), "美妆");
        // The condition waits for both the new good and the old one to be gone, since a reloading
        // list can briefly hold both.
        settle(() -> listWith(page, "保湿面霜") != null && !listWith(page, "保湿面霜").contains("预售羽绒服"));
        assertFalse(listWith(page, "保湿面霜").contains("坚果礼盒"));
        tapTab(page.findViewById(R.id.mTabLayoutStatic), "食品");
        settle(() -> listWith(page, "坚果礼盒") != null && !listWith(page, "坚果礼盒").contains("保湿面霜"));
    }

    @Test
    public void faultCodeClearanceSortsTheGoodsBySales() {
        Activity page = openHomeBanner(6, "6");
        // The daily recommendations (纯棉短袖T恤 alone) come before the goods, which alone hold 预售羽绒服: sorting before
        // the goods have come would mix the late default page with the sorted one.
        settle(() -> listWith(page, "预售羽绒服") != null);
        List<String> rows = listWith(page, "预售羽绒服");
        // The default order puts 预售羽绒服 above 纯棉短袖T恤, and the sales sort must reverse them.
        assertTrue(rows.indexOf("预售羽绒服") < rows.indexOf("纯棉短袖T恤"));
        // The sales sort control is part of the recycler's content, so it is scrolled into view
        // before being clicked.
        scrollTo(((AutoLoadMoreRecyclerView) page.findViewById(R.id.mAutoLoadRecycler)).getRecycleView(), R.id.mMenuSales).performClick();
        settle(() -> listWith(page, "纯棉短袖T恤").indexOf("纯棉短袖T恤") < listWith(page, "纯棉短袖T恤").indexOf("预售羽绒服"));
    }

    @Test
    public void brandGroupSecondLevelListsTheBrandGroupsWithTheirGoodsPictures() {
        // The seed's brand days run until their activities end, at 2000000000 seconds after 1970.
        long left = 2_000_000_000_000L - System.currentTimeMillis();
        // This is ceiling division by one day: 1.5 days left gives "剩2天", and exactly one day
        // gives "剩1天".
        String daysLeft = "剩" + (left + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1) + "天";
        Activity page = openHomeBanner(13, "10");
        // The second supplier builds the failure message, which shows the expected day count
        // beside the screen texts.
        settle(() -> texts(page).containsAll(Arrays.asList(daysLeft, "¥ 150.00")), () -> daysLeft + " not in " + texts(page));
        // A card's good shows its picture filling its square.
        View cell = page.findViewById(R.id.ll_products), square = cell.findViewById(R.id.cv_pic), picture = cell.findViewById(R.id.productImg);
        // Requiring a positive width keeps the size equalities from passing on an unlaid 0 by 0
        // view.
        assertTrue(square.getWidth() > 0 && picture.getWidth() == square.getWidth() && picture.getHeight() == square.getHeight());
    }

    @Test
    public void faultCodeDailyRecommendationsListTheProducts() {
        Activity fault = openHomeBanner(6, "6");
        settle(() -> texts(fault).contains("每日推荐 · 查看全部"));
        // The "see all" control is scrolled into view within the recycler and tapped, and
        // `openStarted` then follows the page it launched.
        tap(scrollTo(((AutoLoadMoreRecyclerView) fault.findViewById(R.id.mAutoLoadRecycler)).getRecycleView(), R.id.tv_more));
        Activity page = openStarted(fault);
        settle(() -> texts(page).contains("纯棉短袖T恤"));
    }
}
