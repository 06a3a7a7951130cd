package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order detail, opened from my orders with the order's state and ids, on the member's orders in each state. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends Screens {

    static OrderDetailActivity_ open(String status, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity_.class)
                .putExtra("statu", status).putExtra("combineOrderId", orderId).putExtra("subOrderId", orderId);
        OrderDetailActivity_ activity = Robolectric.buildActivity(OrderDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> !((TextView) activity.findViewById(R.id.productStatu)).getText().toString().isEmpty());
        return activity;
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
}
