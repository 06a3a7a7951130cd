package com.syravo.xg.activities;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.fragments.ShoppingcartFragment;
import com.syravo.xg.server.living.JWebSocketClientService;
import com.syravo.xg.server.living.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail, opened from my orders with the order's state and ids, on the member's orders in each state. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends Screens {

    public static OrderDetailActivity_ open(String status, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity_.class)
                .putExtra("statu", status).putExtra("combineOrderId", orderId).putExtra("subOrderId", orderId);
        OrderDetailActivity_ activity = Robolectric.buildActivity(OrderDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> !((TextView) activity.findViewById(R.id.productStatu)).getText().toString().isEmpty());
        return activity;
    }

    /** The row of my orders' list of all orders whose state reads state, or null. */
    private static View row(MyOrderActivity_ orders, String state) {
        for (View row : rows(MyOrderActivityTest.page(orders, ""))) {
            if (OrderSession.withText(row, state) != null) {
                return row;
            }
        }
        return null;
    }

    /** The detail that the member opens by tapping, in my orders' list of all orders, the order whose state reads state. */
    private static OrderDetailActivity_ fromList(MyOrderActivity_ orders, String state) {
        settle(() -> row(orders, state) != null, () -> state + " not in " + texts(orders));
        tap(row(orders, state));
        OrderDetailActivity_ detail = (OrderDetailActivity_) openStarted(orders);
        OrderSession.waitFor(() -> !text(detail, R.id.productStatu).isEmpty());
        return detail;
    }

    private String status(String id) {
        return server.shop().orders().stream().filter(o -> o.get("subOrderId").getAsString().equals(id))
                .findFirst().get().get("subOrderStatus").getAsString();
    }

    @Test
    public void anUnpaidOrderIsCancelledWithTheChosenReason() {
        OrderSession.addToCart("103", "s31", 1);
        OrderSession.addAddress("小星", "13800000001");
        String orderId = OrderSession.placeOrder();
        OrderDetailActivity_ activity = open("0", orderId);
        activity.findViewById(R.id.txtCancleOrder).performClick();
        OrderSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        OrderSession.waitFor(() -> status(orderId).equals("4"));
    }

    /** The shipped order shows its latest trace, and its logistics page the carrier, the number and every trace. */
    @Test
    public void aShippedOrderShowsItsLogisticsAndIsReceivedOnceConfirmed() {
        OrderDetailActivity_ activity = open("2", "502");
        assertEquals("快件已到达上海徐汇营业点，派送员正在派送", text(activity, R.id.txtMessage));
        assertTrue(texts(activity).containsAll(Arrays.asList("运费", "实付款", "¥61.00", "下单时间", "付款时间", "发货时间")));
        activity.findViewById(R.id.txtLogistics).performClick();
        LogisticsDetailActivity_ logistics = (LogisticsDetailActivity_) openStarted(activity);
        waitForText(logistics, "顺丰速运");
        assertEquals("SF1302468000", text(logistics, R.id.txtExpressNo));
        settle(() -> rowCount(logistics.findViewById(R.id.mRecyclerView)) == 3);

        activity.findViewById(R.id.txtSureGetgoods).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        OrderSession.waitFor(() -> status("502").equals("3"));
    }

    /** A commented order offers 查看评价, not 评价, and opens the member's comments of it. */
    @Test
    public void aCommentedOrderShowsItsComments() {
        OrderDetailActivity_ activity = open("3", "504");
        assertEquals("已评价", text(activity, R.id.productStatu));
        assertEquals(View.GONE, activity.findViewById(R.id.txtComment).getVisibility());
        activity.findViewById(R.id.txtCommentLook).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCommentActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("504", next.getStringExtra("subOrderId"));
    }

    /** Opened from my orders, a commented order shows its receiver as words, and its line's 追评 opens 追加评价 on the line's comment. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentedLineIsAppendedTo() {
        OrderDetailActivity_ detail = fromList((MyOrderActivity_) MineEntries.tap("我的订单"), "已评价");
        assertFalse(detail.findViewById(R.id.txtName).isFocusable());
        View goods = detail.findViewById(R.id.mRecyclerView);
        settle(() -> OrderSession.withText(goods, "追评") != null, () -> texts(goods).toString());
        tapShown(OrderSession.withText(goods, "追评"));
        AppendCommentActivity_ append = (AppendCommentActivity_) openStarted(detail);
        waitForText(append, "追加评价");
        waitForText(append, "保湿面霜");
    }

    /** A paid order's address is changed to another of the member's addresses, and the order shows the new one. */
    @Test
    public void aWaitingOrdersAddressIsChanged() {
        OrderSession.addAddress("王小明", "13912345678");
        OrderDetailActivity_ activity = open("1", "501");
        activity.findViewById(R.id.tvEditAddress).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        EditAddressActivity_ addresses = Robolectric.buildActivity(EditAddressActivity_.class, started).setup().get();
        settle(() -> rowCount(addresses.findViewById(R.id.mRecyclerView)) == 1);
        rows(addresses.findViewById(R.id.mRecyclerView)).get(0).performClick();
        OrderSession.waitFor(addresses::isFinishing);

        shadowOf(activity).receiveResult(started, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        settle(() -> text(activity, R.id.txtName).startsWith("王小明    13912345678"));
    }

    /** An order placed and cancelled is closed; its detail deletes it, and my orders no longer list it. */
    @Test
    public void aClosedOrderIsDeletedAndLeavesTheList() {
        OrderSession.addToCart("103", "s31", 2);
        OrderSession.addAddress("小星", "13800000001");
        OrderSession.placeOrder();
        MyOrderActivity_ orders = (MyOrderActivity_) MineEntries.tap("我的订单");
        fromList(orders, "待付款").findViewById(R.id.txtCancleOrder).performClick();
        OrderSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        tap(fromList(orders, "已关闭").findViewById(R.id.txtDelete));
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        settle(() -> row(orders, "已关闭") == null && row(orders, "已评价") != null, () -> texts(orders).toString());
    }

    /** The order's goods show their spec under the name, as the list's row does. */
    @Test
    public void theGoodsShowTheirSpecUnderTheName() {
        View goods = fromList((MyOrderActivity_) MineEntries.tap("我的订单"), "待评价").findViewById(R.id.mRecyclerView);
        settle(() -> OrderSession.withText(goods, "白色 M") != null, () -> texts(goods).toString());
        assertTrue(above(OrderSession.withText(goods, "纯棉短袖T恤"), OrderSession.withText(goods, "白色 M")));
    }

    /** 再次购买 on a received order's goods puts one of the line's spec in the cart, which then shows it. */
    @Test
    public void buyingAgainPutsTheGoodsInTheCart() {
        View goods = fromList((MyOrderActivity_) MineEntries.tap("我的订单"), "待评价").findViewById(R.id.mRecyclerView);
        settle(() -> OrderSession.withText(goods, "再次购买") != null);
        View again = OrderSession.withText(goods, "再次购买");
        again.requestRectangleOnScreen(new Rect(0, 0, again.getWidth(), again.getHeight()), true);
        tapShown(again);
        View cart = fragment((Activity) goods.getContext(), ShoppingcartFragment.class).getView();
        settle(() -> OrderSession.withText(cart, "白色 M") != null, () -> texts(cart).toString());
    }

    @Test
    public void theOrderCodeIsCopied() {
        OrderDetailActivity_ detail = fromList((MyOrderActivity_) MineEntries.tap("我的订单"), "待收货");
        tap(detail.findViewById(R.id.button));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SO502", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** 联系客服 opens the chat with the shop of the order's goods, which shows the order; sent, the order reaches the shop's service and stays in the chat. */
    @Test
    public void contactingTheShopOpensItsChatWithTheOrder() throws Exception {
        launch();
        OrderDetailActivity_ detail = fromList((MyOrderActivity_) MineEntries.tap("我的订单"), "已评价");
        JWebSocketClientService socket = LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        tap(detail.findViewById(R.id.txtContactCustomer));
        ChatListActivity chat = (ChatListActivity) openStarted(detail);
        assertEquals("m1", chat.getIntent().getStringExtra("mechatId"));
        assertEquals("订单号CO504", text(chat, R.id.tv_order_code));
        assertEquals("保湿面霜", text(chat, R.id.tv_order_name));
        assertEquals("已评价", text(chat, R.id.tv_order_statu));

        LiveRoom service = new LiveRoom("1/m1/agent", "");
        settle(() -> socket.client != null && socket.client.isOpen());
        tap(chat.findViewById(R.id.tv_submit_order));
        JsonObject sent = service.firstReceived();
        assertEquals("4", sent.get("contentType").getAsString());
        assertEquals("504", sent.get("content").getAsString());
        service.closeBlocking();
        settle(() -> chat.findViewById(R.id.ll_order).getVisibility() == View.GONE);
        String card = "保湿面霜  已评价  " + text(chat, R.id.tv_order_price);
        chat.finish();

        LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        tap(detail.findViewById(R.id.txtContactCustomer));
        ChatListActivity again = (ChatListActivity) openStarted(detail);
        settle(() -> texts(again.findViewById(R.id.mAutoLoadRecycler)).contains(card), () -> texts(again).toString());
    }
}
