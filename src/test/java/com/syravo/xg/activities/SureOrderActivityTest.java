package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm order, as the cart opens it after a platform coupon is chosen. */
@RunWith(RobolectricTestRunner.class)
public class SureOrderActivityTest extends Screens {

    @Before
    public void setUp() throws Exception {
        OrderSession.addToCart("101", "s11", 2);
    }

    private SureOrderActivity_ open(String couponId) {
        PayOrderInfoResponse info = OrderSession.payOrderInfo(couponId, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SureOrderActivity_.class)
                .putExtra("formType", SureOrderActivity.SUREORDER_FORMTYPE_SHOPCART)
                .putExtra("orderDetail", info)
                .putExtra("mermberPlatformCouponId", couponId);
        return Robolectric.buildActivity(SureOrderActivity_.class, intent).setup().get();
    }

    @Test
    public void theTotalTakesOffTheCouponAndAddsTheFreight() {
        SureOrderActivity_ activity = open("c1");
        assertEquals("¥158.00", text(activity, R.id.textView45));
        assertEquals("¥10.00", text(activity, R.id.textView47));
        assertEquals("¥20.00", text(activity, R.id.textView49));
        assertEquals("¥148.00", text(activity, R.id.textView31));
    }

    @Test
    public void withoutAnAddressTheOrderIsRefused() {
        SureOrderActivity_ activity = open("");
        assertEquals("当前暂无收货地址，去添加", text(activity, R.id.txtAddress));
        assertEquals("¥168.00", text(activity, R.id.textView31));

        activity.findViewById(R.id.textView32).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择收货地址！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.shop().orders().isEmpty());
    }

    @Test
    public void payingPlacesTheOrderWhichStaysUnpaid() {
        OrderSession.addAddress("小星", "13800000001");
        SureOrderActivity_ activity = open("c1");
        assertEquals("小星", text(activity, R.id.txtName));

        activity.findViewById(R.id.textView32).performClick();
        OrderSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("curturnPage", 0));
        JsonObject order = server.shop().orders().get(0);
        assertEquals("0", order.get("subOrderStatus").getAsString());
        assertEquals("148.00", order.get("payAmount").getAsString());
        assertEquals("小星", order.get("receiverName").getAsString());
    }
}
