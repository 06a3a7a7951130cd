package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm order, as 结算 on the cart page opens it. */
@RunWith(RobolectricTestRunner.class)
public class SureOrderActivityTest extends Screens {

    private JsonObject order(String id) {
        return server.shop().orders().stream().filter(o -> o.get("combineOrderId").getAsString().equals(id)).findFirst().get();
    }

    /** 满300减50 taken on the T-shirt's page comes off an order of six black T-shirts at the flash sale's 59.00, labelled as the coupon's, whose amount also frees the freight. */
    @Test
    public void aCouponTakenOnTheProductPageComesOffTheOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", "101").putExtra("activityAreaId", "");
        ProductDetailActivity_ product = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> text(product, R.id.txtProductName).contains("纯棉短袖T恤"));
        OrderSession.choose(product, R.id.imageView4, "点击领取");
        OrderSession.waitFor(() -> ShadowToast.showedToast("领取成功"));
        OrderSession.addToCart("101", "s12", 6);
        OrderSession.addAddress("王小明", "13912345678");

        SureOrderActivity_ page = OrderSession.settleCart();
        assertEquals("¥354.00", text(page, R.id.textView45));
        assertEquals("¥0.00", text(page, R.id.textView47));
        assertEquals(List.of("优惠券", "¥50.00"), ScreenTexts.of((View) page.findViewById(R.id.textView49).getParent()));
        assertEquals("¥304.00", text(page, R.id.textView31));

        page.findViewById(R.id.textView32).performClick();
        OrderSession.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        JsonObject order = order(ReflectionHelpers.getField(page, "combineOrderId"));
        assertEquals("50.00", order.get("discount").getAsString());
        assertEquals("304.00", order.get("payAmount").getAsString());
        assertEquals("王小明", order.get("receiverName").getAsString());
    }

    /** Without an address the page asks for one and refuses to submit; below its minimum no coupon comes off and the freight is due. */
    @Test
    public void withoutAnAddressTheOrderIsRefused() {
        OrderSession.addToCart("101", "s11", 2);
        SureOrderActivity_ page = OrderSession.settleCart();
        assertEquals("当前暂无收货地址，去添加", text(page, R.id.txtAddress));
        assertEquals("¥0.00", text(page, R.id.textView49));
        assertEquals("¥128.00", text(page, R.id.textView31));
        ShadowDialog.getLatestDialog().dismiss();

        int placed = server.shop().orders().size();
        page.findViewById(R.id.textView32).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请选择收货地址！"));
        assertEquals(placed, server.shop().orders().size());
    }

    /** Words typed at the start of a remark near its limit of 50 lose only what passes it; the rest is kept. */
    @Test
    public void wordsTypedAtTheStartOfAFullRemarkStopAtFifty() {
        OrderSession.addToCart("101", "s11", 1);
        SureOrderActivity_ page = OrderSession.settleCart();
        ShadowDialog.getLatestDialog().dismiss();
        page.findViewById(R.id.editLiuyan).performClick();
        EditText remark = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.edtRemark);
        remark.setText("好".repeat(48));
        remark.getText().insert(0, "真的很");
        assertEquals("真的" + "好".repeat(48), remark.getText().toString());
        settle(() -> "亲最多输入50个中文哟".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The page shows the default address with its region and detail once and takes the platform's subsidy of 5.00 a
     * box off three boxes of nuts, shown with the other figures above the payment rows; the order placed from it keeps it and stays unpaid, and the app goes on to the unpaid orders.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payingPlacesTheOrderWhichStaysUnpaid() {
        OrderSession.addToCart("103", "s31", 3);
        OrderSession.addAddress("小星", "13800000001");
        SureOrderActivity_ page = OrderSession.settleCart();
        assertEquals("小星", text(page, R.id.txtName));
        assertEquals("上海市上海市徐汇区漕溪北路8号", text(page, R.id.txtAddress));
        assertEquals(List.of("平台补贴", "¥15.00"), ScreenTexts.of((View) page.findViewById(R.id.textView52).getParent()));
        assertTrue(above((View) page.findViewById(R.id.textView52).getParent(), page.findViewById(R.id.recycle_paytype)));
        assertTrue(shown(page.findViewById(R.id.textView45)) && above(page.findViewById(R.id.textView45), page.findViewById(R.id.mPayBottomView)));
        assertEquals("¥91.50", text(page, R.id.textView31));

        page.findViewById(R.id.textView32).performClick();
        OrderSession.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyOrderActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("curturnPage", 0));
        JsonObject order = order(ReflectionHelpers.getField(page, "combineOrderId"));
        assertEquals("0", order.get("subOrderStatus").getAsString());
        assertEquals("91.50", order.get("payAmount").getAsString());
        assertEquals("15.00", order.get("platformSubsidyAmount").getAsString());
    }
}
