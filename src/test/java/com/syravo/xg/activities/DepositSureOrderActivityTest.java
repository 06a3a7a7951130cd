/*
 * A Robolectric test that orders a pre-sale product's deposit from its product page: it opens
 * product 104 in its deposit phase, checks the price to pay and its label, picks a spec and a
 * second item, then builds the order screen from the intent the product page started. On that
 * screen it checks each stage's amount for two items, shows that paying is refused until the
 * no-refund agreement is ticked, and then that the backend keeps one new deposit order, unpaid.
 */
package com.syravo.xg.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pre-sale product's deposit, ordered from the product page in its deposit phase. */
@RunWith(RobolectricTestRunner.class)
public class DepositSureOrderActivityTest extends Screens {

    /** Whether left shows on the same line as right, before it. */
    private static boolean beside(View left, View right) {
        int[] a = new int[2], b = new int[2];
        left.getLocationInWindow(a);
        right.getLocationInWindow(b);
        // Both views must be shown, left must end before right begins, and their vertical ranges
        // must overlap: left at y 100 with height 40 and right at y 120 with height 30 pass, since
        // 100 < 150 and 120 < 140.
        return left.isShown() && right.isShown() && a[0] + left.getWidth() <= b[0]
                && a[1] < b[1] + right.getHeight() && b[1] < a[1] + left.getHeight();
    }

    /** The page shows the price to pay (到手价) beside its label, and no other price; two items show their deposit and balance. */
    @Test
    public void twoItemsShowTheirDepositAndBalanceAndPayingLeavesTheDepositUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", "104").putExtra("activityAreaId", "");
        ProductDetailActivity_ product = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        View page = product.getWindow().getDecorView();
        // The deposit button's text, ¥50.00 a piece, shows once the product has loaded.
        OrderSession.waitFor(() -> OrderSession.withText(page, "¥50.00 立即支付定金") != null);
        assertEquals("349.00", text(product, R.id.trail_singMoney));
        assertEquals("到手价：¥ ", text(product, R.id.trail_singMoney_info));
        assertTrue(beside(product.findViewById(R.id.trail_singMoney_info), product.findViewById(R.id.trail_singMoney)));
        // The list price, ¥399.00, may show only on the order screen, not on the product page.
        assertFalse(ScreenTexts.of(page).contains("¥ 399.00"));

        click(page, "¥50.00 立即支付定金");
        Dialog specs = ShadowDialog.getLatestDialog();
        click(specs.getWindow().getDecorView(), "黑色 L");
        OrderSession.waitFor(() -> "黑色 L".equals(((TextView) specs.findViewById(R.id.textView11)).getText().toString()));
        // One tap raises the quantity from 1 to 2, which gives x2 below.
        specs.findViewById(R.id.add).performClick();
        specs.findViewById(R.id.submitTxt).performClick();
        OrderSession.waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        DepositSureOrderActivity_ order = Robolectric.buildActivity(DepositSureOrderActivity_.class,
                shadowOf(product).getNextStartedActivity()).setup().get();

        // Deposit ¥50.00 × 2 = ¥100.00; the balance of ¥598.00 is 2 × ¥299.00, the ¥349.00 price
        // to pay less the ¥50.00 deposit.
        assertEquals("阶段1：定金 ¥100.00", text(order, R.id.tv_step_one));
        assertEquals("阶段2：尾款 ¥598.00", text(order, R.id.tv_step_two));
        assertEquals("¥399.00", text(order, R.id.tv_product_money));
        assertEquals("x2", text(order, R.id.tv_number));
        assertEquals("¥100.00", text(order, R.id.textView31));
        // The deposit order count before paying, so the refused attempt can be shown to add none
        // and the paid one read at this index.
        int placed = server.shop().depositOrders().size();

        order.findViewById(R.id.textView32).performClick();
        // Running the main looper lets the toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先阅读并同意定金不退预售协议", ShadowToast.getTextOfLatestToast());
        assertEquals(placed, server.shop().depositOrders().size());

        order.findViewById(R.id.img_selectXieyi).performClick();
        order.findViewById(R.id.textView32).performClick();
        OrderSession.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(PresellActivity_.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        JsonObject deposit = server.shop().depositOrders().get(placed);
        // Status 0: the deposit is ordered but left unpaid when the pre-sale screen opens.
        assertEquals("0", deposit.get("status").getAsString());
        assertEquals("100.00", deposit.get("deposit").getAsString());
    }
}
