package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.activities.hotSellingList.HotSellingListActivity_;
import com.syravo.xg.models.CouponRainInfoModel;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotion screens as the app's own links open them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        OrderSession.login("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen that a resource link of the given page type opens, from the points page as host. */
    private static Activity openLink(String typeId) {
        MineIntegralActivity_ host = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        new IntentMethod().intentResourceBannerMethod(host, 6, typeId);
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
    }

    /** The texts on screen, and those of every row of its lists as their adapters bind them. */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>(ScreenTexts.of(activity.getWindow().getDecorView()));
        addRows(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static void addRows(View view, List<String> texts) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                texts.addAll(ScreenTexts.of(row.itemView));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addRows(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits for the text, letting the frames that lay out the arrived rows run. */
    private static void waitForText(Activity activity, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!texts(activity).contains(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
        assertTrue(text + " not in " + texts(activity), texts(activity).contains(text));
    }

    @Test
    public void seckillListsTheSelectedTimeTabsGoods() {
        Activity page = openLink("3");
        waitForText(page, "纯棉短袖T恤");
        assertTrue(texts(page).contains("抢购中"));
    }

    @Test
    public void newUserSeckillListsItsGoods() {
        Activity page = openLink("4");
        waitForText(page, "坚果礼盒");
    }

    @Test
    public void presellListsTheDepositOrderWithItsBalance() {
        PresellActivity_ page = Robolectric.buildActivity(PresellActivity_.class).setup().get();
        waitForText(page, "保湿面霜");
        assertTrue(texts(page).contains("共1件商品 定金待支付:¥20.00 尾款待支付¥130.00"));
    }

    @Test
    public void hotSellingListShowsTheRanking() {
        HotSellingListActivity_ page = Robolectric.buildActivity(HotSellingListActivity_.class).setup().get();
        waitForText(page, "近三个月销量排行");
        waitForText(page, "纯棉短袖T恤");
    }

    @Test
    public void brandGroupsShowTheCategorysGroups() {
        Activity page = openLink("12");
        waitForText(page, "剩2天");
        assertTrue(texts(page).contains("服装"));
    }

    @Test
    public void integralMallShowsThePointsAndTheGoods() {
        Activity page = openLink("5");
        waitForText(page, "你有1200积分");
        waitForText(page, "纯棉短袖T恤");
    }

    @Test
    public void myPointsListTheEarnings() {
        MineIntegralActivity_ page = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        waitForText(page, "+1000");
        assertTrue(texts(page).contains("1200"));
    }

    @Test
    public void faultCodeClearanceShowsTheTypesAndGoods() {
        Activity page = openLink("6");
        waitForText(page, "保湿面霜");
        assertTrue(texts(page).contains("美妆"));
    }

    @Test
    public void dailyShopsListTheFirstCategorysShops() {
        Activity page = openLink("11");
        waitForText(page, "美妆");
        AutoLoadMoreRecyclerView shops = page.findViewById(R.id.mAutoLoadRecycler);
        OrderSession.waitFor(() -> shops.getRecycleView().getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, shops.getVisibility());
        assertTrue(texts(page).contains("服装"));
    }

    @Test
    public void svipPurchaseEndsUnpaid() {
        Activity page = openLink("23");
        waitForText(page, "年卡");
        page.findViewById(R.id.imgSelt).performClick();
        page.findViewById(R.id.tv_buy_svip).performClick();
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) pay.findViewById(android.R.id.content);
        click(root, "确认支付");
        OrderSession.waitFor(() -> "wechat is not installed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    private static void click(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void aClosedRedBagRainSettlesAnEmptyCatch() {
        CouponRainInfoModel rain = new Gson().fromJson("{\"id\":\"rain1\",\"gameSeconds\":10,\"bombPercent\":0.2}", CouponRainInfoModel.class);
        Intent intent = new Intent().putExtra("CouponRainInfoModel", rain).putExtra("recordId", "r1").putExtra("rainType", "R");
        RedBagRainGameActivity_ game = Robolectric.buildActivity(RedBagRainGameActivity_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        ImageView close = (ImageView) decor.getChildAt(decor.getChildCount() - 1);
        close.performClick();
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = ScreenTexts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("下一场红包雨再来"));
        assertEquals(View.GONE, game.findViewById(R.id.rl_redbagrain_center).getVisibility());
    }
}
