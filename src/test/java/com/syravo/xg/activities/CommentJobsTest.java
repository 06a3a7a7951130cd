package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.CommentListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Commenting a received order from the order detail, where the comment shows afterwards, and the lucky draw that it earns. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest extends Screens {

    private String orderId;

    @Before
    public void setUp() throws Exception {
        OrderSession.addToCart("103", "s31", 1);
        OrderSession.addAddress("小星", "13800000001");
        orderId = OrderSession.placeOrder();
        server.shop().setOrderStatus(orderId, "3");
    }

    private void comment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity_.class).putExtra("subOrderId", orderId);
        AddCommentActivity_ activity = Robolectric.buildActivity(AddCommentActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(activity::isFinishing);
    }

    private LuckAdrwActivity_ luckDraw() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckAdrwActivity_.class)
                .putExtra("integral", "20").putExtra("subOrderId", orderId);
        return Robolectric.buildActivity(LuckAdrwActivity_.class, intent).setup().get();
    }

    @Test
    public void aCommentMarksTheOrderCommented() {
        comment();
        assertEquals("已评价", server.shop().orders().stream().filter(o -> o.get("subOrderId").getAsString().equals(orderId))
                .findFirst().get().get("subOrderStatusName").getAsString());
    }

    @Test
    public void myCommentsOfTheOrderShowTheCommentAndTheShopScores() {
        comment();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity_.class).putExtra("subOrderId", orderId);
        MyCommentActivity_ activity = Robolectric.buildActivity(MyCommentActivity_.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        OrderSession.waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theProductsCommentListShowsTheComment() {
        comment();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity_.class).putExtra("productId", "103");
        CommentListActivity_ activity = Robolectric.buildActivity(CommentListActivity_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommentListFragment list = (CommentListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = ((com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView) list.getView().findViewById(R.id.mRecyclerView)).getRecycleView();
        OrderSession.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theDrawShowsThePointsOnlyAfterAComment() {
        LuckAdrwActivity_ early = luckDraw();
        early.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(() -> "评价后才能抽奖".equals(ShadowToast.getTextOfLatestToast()));

        comment();
        OrderSession.nextSecond();
        LuckAdrwActivity_ activity = luckDraw();
        activity.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_integral)).getText().toString().equals("恭喜您获得20积分"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, activity.findViewById(R.id.tv_commit).isEnabled());
    }
}
