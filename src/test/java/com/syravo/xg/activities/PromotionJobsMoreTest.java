package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.fragments.TemaiGroupFragment;
import com.syravo.xg.fragments.TemaiGroupFragment_;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More promotion screens as the app's own links open them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsMoreTest {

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

    /** The screen that a banner link of the given module and type opens, from the points page as host. */
    private static Activity openLink(int moduleType, String typeId) {
        MineIntegralActivity_ host = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        new IntentMethod().intentResourceBannerMethod(host, moduleType, typeId);
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
    }

    /** The texts on screen, and those of every row of its lists as their adapters bind them. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>(ScreenTexts.of(root));
        addRows(root, texts);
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
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10000;
        while (!texts(root).contains(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
        assertTrue(text + " not in " + texts(root), texts(root).contains(text));
    }

    @Test
    public void breakCodePreferentialShowsTheCategoryTabsAndTheirGoods() {
        Activity page = openLink(6, "18");
        waitForText(page, "保湿面霜");
        assertTrue(texts(page.getWindow().getDecorView()).contains("美妆"));
    }

    @Test
    public void breakCodeSecondLevelListsTheCategorysGoods() {
        Activity page = openLink(20, "10");
        waitForText(page, "保湿面霜");
    }

    @Test
    public void collegeEntrepreneurshipListsTheShops() {
        Activity page = openLink(6, "22");
        AutoLoadMoreRecyclerView shops = page.findViewById(R.id.autoLoadRecycler);
        OrderSession.waitFor(() -> shops.getRecycleView().getAdapter().getItemCount() == 2);
    }

    @Test
    public void remindSaleOpensOnTheShopRemindersTab() {
        RemindSaleActivity_ page = Robolectric.buildActivity(RemindSaleActivity_.class).setup().get();
        waitForText(page, "店铺提醒");
    }

    @Test
    public void temaiGroupListsTheGroupsActivities() {
        MineIntegralActivity_ host = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        TemaiGroupFragment group = TemaiGroupFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("activityBrandGroupId", "g1");
        bundle.putString("gropName", "服饰特卖团");
        group.setArguments(bundle);
        host.showFragment(group);
        waitForText(host, "服饰特卖团");
        AutoLoadMoreRecyclerView list = group.getView().findViewById(R.id.mAutoLoadRecycler);
        OrderSession.waitFor(() -> list.getRecycleView().getAdapter().getItemCount() == 1);
    }
}
