package com.syravo.xg.activities;

import android.content.Intent;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The order detail, opened from my orders with the order's state and ids: cancelling and confirming receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends Screens {

    private String orderId;

    @Before
    public void setUp() throws Exception {
        OrderSession.addToCart("103", "s31", 1);
        OrderSession.addAddress("小星", "13800000001");
        orderId = OrderSession.placeOrder();
    }

    private OrderDetailActivity_ open(String status) {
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
        OrderDetailActivity_ activity = open("0");
        activity.findViewById(R.id.txtCancleOrder).performClick();
        OrderSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        OrderSession.waitFor(() -> status(orderId).equals("4"));
    }

    /** The member's shipped seed order. */
    @Test
    public void aShippedOrderIsReceivedOnceConfirmed() {
        orderId = "502";
        OrderDetailActivity_ activity = open("2");
        activity.findViewById(R.id.txtSureGetgoods).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        OrderSession.waitFor(() -> status("502").equals("3"));
    }
}
