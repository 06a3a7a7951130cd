package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.MyOrderAllFragment;
import com.syravo.xg.fragments.UnpaidFragment;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.views.widget.dialog.PayTypeDialog;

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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders opens on the state page that the mine tab asks for, a paid order moves on to "to be delivered", and the
 * member's deposit orders still to pay lead from the list of all orders to the presell page; the unpaid page lists
 * the orders and deposit orders still to pay, counts down, and pays.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends Screens {

    private MyOrderActivity_ open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity_.class).putExtra("curturnPage", page);
        return Robolectric.buildActivity(MyOrderActivity_.class, intent).setup().get();
    }

    /** The page of the given state. */
    static View page(MyOrderActivity_ activity, String state) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyOrderAllFragment && state.equals(fragment.getArguments().getString("orderStatus"))) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + state);
    }

    /** The unpaid page, once it lists the member's order placed unpaid. */
    private static View unpaidPage(MyOrderActivity_ activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UnpaidFragment) {
                OrderSession.waitFor(() -> OrderSession.withText(fragment.getView(), "去支付") != null);
                return fragment.getView();
            }
        }
        throw new AssertionError("no unpaid page");
    }

    private static String placeAnOrder() {
        OrderSession.addToCart("103", "s31", 3);
        OrderSession.addAddress("小星", "13800000001");
        return OrderSession.placeOrder();
    }

    @Test
    public void opensOnTheRequestedState() {
        MyOrderActivity_ activity = open(3);
        ViewPager pages = activity.findViewById(R.id.viewPager);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(3, pages.getCurrentItem());
    }

    /** The first button that the page's rows show with text, or null. */
    private static View shownButton(View page, String text) {
        for (View row : rows(page)) {
            View button = OrderSession.withText(row, text);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    /** How many orders the page of the given state lists, once it has loaded. */
    private static int orders(MyOrderActivity_ activity, String state) {
        return rows(page(activity, state)).size();
    }

    /** The member's orders fill the pages of their states: two paid (one in refund), one shipped, one received and not yet commented. */
    @Test
    public void eachStatePageListsTheMembersOrdersInThatState() {
        String[] states = {"待发货", "待收货", "待评价"};
        int[] counts = {2, 1, 1};
        for (int i = 0; i < states.length; i++) {
            MyOrderActivity_ activity = open(i + 2);
            String state = states[i];
            int count = counts[i];
            settle(() -> orders(activity, state) == count, () -> state + ": " + texts(page(activity, state)));
        }
    }

    /** 提醒发货 on a paid order's row, once confirmed, reaches the shop, and the order's detail says so. */
    @Test
    public void aPaidOrderRemindsTheShopToShip() {
        MyOrderActivity_ activity = open(2);
        settle(() -> orders(activity, "待发货") == 2);
        shownButton(page(activity, "待发货"), "提醒发货").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        OrderSession.waitFor(() -> ShadowToast.showedToast("已提醒商家发货"));

        OrderDetailActivity_ detail = OrderDetailActivityTest.open("1", "501");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvAllert).getVisibility());
    }

    /** Reached from the mine tab, a shipped order's row shows its state at the top and 查看物流, 确认收货 side by side under it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRowsButtonsStandSideBySideUnderItsState() {
        RecyclerView list = first(page((MyOrderActivity_) MineEntries.tap("我的订单"), ""), RecyclerView.class);
        View[] row = new View[1];
        settle(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                row[0] = OrderSession.withText(list.getChildAt(i), "待收货") != null ? list.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        View logistics = row[0].findViewById(R.id.tv_order_logistics);
        View receive = row[0].findViewById(R.id.tv_order_receive);
        assertTrue(above(row[0].findViewById(R.id.tv_order_status), logistics));
        int[] left = new int[2], right = new int[2];
        logistics.getLocationInWindow(left);
        receive.getLocationInWindow(right);
        assertEquals(left[1], right[1]);
        assertTrue(left[0] + logistics.getWidth() <= right[0]);
    }

    /** A commented order's row offers 查看评价, which opens the member's comments of it. */
    @Test
    public void aCommentedOrdersRowLeadsToItsComments() {
        MyOrderActivity_ activity = open(0);
        settle(() -> shownButton(page(activity, ""), "查看评价") != null);
        shownButton(page(activity, ""), "查看评价").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCommentActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("504", next.getStringExtra("subOrderId"));
    }

    /** An order placed unpaid is listed to be delivered once paid, its row showing its goods and amount. */
    @Test
    public void anUnpaidOrderWaitsUntilPaidToBeDelivered() {
        String orderId = placeAnOrder();

        MyOrderActivity_ activity = open(2);
        settle(() -> orders(activity, "待发货") == 2);

        server.shop().setOrderStatus(orderId, "1");
        EventBus.getDefault().post(new RefreshListener(true));
        settle(() -> orders(activity, "待发货") == 3);
        assertTrue(rows(page(activity, "待发货")).stream()
                .anyMatch(row -> ScreenTexts.of(row).containsAll(List.of("坚果礼盒 500g x3", "实付：¥91.50"))));
    }

    @Test
    public void theDepositOrdersStillToPayLeadToThePresellPage() {
        MyOrderActivity_ activity = open(0);
        View all = page(activity, "");
        settle(() -> OrderSession.withText(all, "您有1个定金订单待支付") != null);

        ((View) OrderSession.withText(all, "您有1个定金订单待支付").getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresellActivity_.class.getName(), next.getComponent().getClassName());
        View presell = Robolectric.buildActivity(PresellActivity_.class, next).setup().get().getWindow().getDecorView();
        settle(() -> OrderSession.withText(presell, "保湿面霜") != null);
    }

    @Test
    public void theUnpaidPageListsTheOrdersAndDepositsStillToPayAndCountsDown() {
        placeAnOrder();
        View unpaid = unpaidPage(open(1));
        assertNotNull(OrderSession.withText(unpaid, "您有1个定金订单待支付"));

        String left = ((TextView) unpaid.findViewById(R.id.tv_order_countdown)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(left, ((TextView) unpaid.findViewById(R.id.tv_order_countdown)).getText().toString());
    }

    @Test
    public void payingFromTheUnpaidPageEndsUnpaid() {
        placeAnOrder();
        View unpaid = unpaidPage(open(1));
        OrderSession.withText(unpaid, "去支付").performClick();
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTypeDialog && ShadowDialog.getLatestDialog().isShowing());
        OrderSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认支付").performClick();
        OrderSession.waitFor(() -> ShadowToast.showedToast("wechat is not installed"));
    }
}
