package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.backend.BackendServer;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.utils.IntentMethod;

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
public class PromotionJobsExtraTest {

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

    private static Activity openStarted(Activity host) {
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
    }

    /** The screen that a resource link of the given page type opens, from the points page as host. */
    private static Activity openLink(String typeId) {
        MineIntegralActivity_ host = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        new IntentMethod().intentResourceBannerMethod(host, 6, typeId);
        return openStarted(host);
    }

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

    private static void waitForText(Activity activity, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!texts(activity).contains(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
        assertTrue(text + " not in " + texts(activity), texts(activity).contains(text));
    }

    @Test
    public void selectedActivitiesListTheActivityMessages() {
        MessageActivity_ messages = Robolectric.buildActivity(MessageActivity_.class).setup().get();
        messages.messageClickListener.onSelectedActivitiesClickListener(null);
        Activity page = openStarted(messages);
        waitForText(page, "五一狂欢节");
        assertTrue(texts(page).contains("全场满199减50"));
    }

    @Test
    public void singleExplosionShowsTheCategoryTabsAndTheFirstTabsGoods() {
        Activity page = openLink("2");
        waitForText(page, "坚果礼盒");
        assertTrue(texts(page).contains("美妆"));
    }

    @Test
    public void perlityGoodsListTheFirstCategorysGoods() {
        Activity page = openLink("10");
        waitForText(page, "纯棉短袖T恤");
        assertTrue(texts(page).contains("服装"));
    }

    @Test
    public void newUserShareListsTheNewcomerGoods() {
        Activity page = openLink("1");
        waitForText(page, "保湿面霜");
    }

    @Test
    public void svipRightsShowOneTabPerRight() {
        SvipRightActivity_ page = Robolectric.buildActivity(SvipRightActivity_.class).setup().get();
        waitForText(page, "专属折扣");
        assertTrue(texts(page).contains("免费包邮"));
    }
}
