package com.syravo.xg.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.RefundFragment;
import com.syravo.xg.fragments.RefundFragment_;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** After-sales from the order detail's product row: a refund on a paid order, a return on a shipped one. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest extends Screens {

    private String orderId;

    @Before
    public void setUp() throws Exception {
        OrderSession.addToCart("103", "s31", 1);
        OrderSession.addAddress("小星", "13800000001");
        orderId = OrderSession.placeOrder();
    }

    private OrderDetailActivity_ detail(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity_.class)
                .putExtra("statu", status).putExtra("combineOrderId", orderId).putExtra("subOrderId", orderId);
        OrderDetailActivity_ activity = Robolectric.buildActivity(OrderDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> !((TextView) activity.findViewById(R.id.productStatu)).getText().toString().isEmpty());
        return activity;
    }

    /** Taps the after-sales button of the order's product and returns the screen that it opens. */
    private Intent afterSalesOf(OrderDetailActivity_ detail) {
        RecyclerView rows = detail.findViewById(R.id.mRecyclerView);
        OrderSession.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.tv_detail_service).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aRefundNeedsAReasonAndThenShowsOnTheOrder() {
        server.shop().setOrderStatus(orderId, "1");
        Intent next = afterSalesOf(detail("1"));
        RefundApplyActivity_ refund = Robolectric.buildActivity(RefundApplyActivity_.class, next).setup().get();
        ((TextView) refund.findViewById(R.id.btnPhone)).setText("13800000001");
        refund.findViewById(R.id.textView167).performClick();
        OrderSession.waitFor(() -> "请选择理由".equals(ShadowToast.getTextOfLatestToast()));

        OrderSession.choose(refund, R.id.btnBes, "不想要了");
        refund.findViewById(R.id.textView167).performClick();
        OrderSession.waitFor(refund::isFinishing);

        OrderDetailActivity_ after = detail("1");
        assertEquals("退款中", ((TextView) after.findViewById(R.id.productStatu)).getText().toString());
    }

    @Test
    public void aReturnOfAShippedOrderIsListedInAfterSales() {
        server.shop().setOrderStatus(orderId, "2");
        Intent next = afterSalesOf(detail("2"));
        AfterServerActivity_ form = Robolectric.buildActivity(AfterServerActivity_.class, next).setup().get();
        ((TextView) form.findViewById(R.id.btnPhone)).setText("13800000001");
        OrderSession.choose(form, R.id.btnType, "退货退款");
        OrderSession.choose(form, R.id.btnBes, "质量问题");
        OrderSession.waitFor(() -> ((TextView) form.findViewById(R.id.btnMoney)).getText().toString().equals("35.50元"));
        form.findViewById(R.id.textView167).performClick();
        OrderSession.waitFor(form::isFinishing);

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.showFragment(RefundFragment_.builder().build());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RefundFragment list = (RefundFragment) main.getSupportFragmentManager().findFragmentByTag(RefundFragment_.class.getName());
        RecyclerView rows = ((PullRecyclerView) list.getView().findViewById(R.id.pull_recycler_view)).getRecycleView();
        OrderSession.waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }
}
