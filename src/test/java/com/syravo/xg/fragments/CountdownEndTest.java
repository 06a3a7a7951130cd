/*
 * Drives the promotion screens through their countdowns against a test server and checks what each
 * shows once its target time arrives: the seckill time tabs, the daily page's coupon areas, the
 * brand group's goods and the new-member flash sale rows. Screens are opened with openLink or
 * openHomeBanner from the Screens base. Time moves either by real waiting with
 * OrderSession.waitFor or by idling Robolectric's main looper, which runs the delayed tickers.
 * Helpers read the screen through its view tree: a tab's state by title, the rows' texts, a parsed
 * start countdown and a product's time left.
 */
package com.syravo.xg.fragments;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A countdown's end on the promotion screens: what the screen shows once the time it counts to has come. */
@RunWith(RobolectricTestRunner.class)
public class CountdownEndTest extends Screens {

    /** What the shown time tab titled title says of its session, or null. */
    private static String sessionState(View view, String title) {
        // Hidden subtrees are skipped, so a title inside a hidden page never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The state text is looked up from the title's parent, which ties it to that title rather
        // than to another tab's.
        if (view.getId() == R.id.homeTitle && title.equals(((TextView) view).getText().toString())) {
            return ((TextView) ((View) view.getParent()).findViewById(R.id.tv_starthoursmin)).getText().toString();
        }
        // Searches the children depth first and in order, so the first visible match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String state = sessionState(((ViewGroup) view).getChildAt(i), title);
                if (state != null) {
                    return state;
                }
            }
        }
        return null;
    }

    private static List<String> rowTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Adds the ScreenTexts of each row that rows(view) returns, in row order.
        for (View row : rows(view)) {
            texts.addAll(ScreenTexts.of(row));
        }
        return texts;
    }

    @Test
    public void seckillSessionShowsAsRunningOnceItsCountdownEnds() throws InterruptedException {
        // begun is taken right after the session is added and lies 3000 ms ahead; the test later
        // sleeps until then, so the session's start must have come by that time.
        server.shop().addSeckillSession("12:00", 3, 3600);
        long begun = System.currentTimeMillis() + 3000;
        Activity page = openLink(6, "3");
        View screen = page.getWindow().getDecorView();
        OrderSession.waitFor(() -> sessionState(screen, "12:00") != null);
        // Before its start the 12:00 tab shows "即将开始".
        assertEquals("即将开始", sessionState(screen, "12:00"));
        // A session scheduled meanwhile gets its own tab from the fetch that the countdown's end makes.
        server.shop().addSeckillSession("22:00", 7200, 3600);

        // A real sleep, because the start is reckoned on the wall clock; Math.max keeps the sleep
        // from going negative when opening the page took longer than three seconds.
        Thread.sleep(Math.max(0, begun - System.currentTimeMillis()));
        // Four seconds of looper time then let the countdown's delayed ticks run out and make the
        // fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        OrderSession.waitFor(() -> "抢购中".equals(sessionState(screen, "12:00")));
        // The 22:00 session, added after the page opened, gets a tab only if that fetch happened.
        OrderSession.waitFor(() -> "即将开始".equals(sessionState(screen, "22:00")));
    }

    /** The coupon areas of the decorated modules that the daily page's tab for the category lists. */
    private static List<ModuleMapListModel> couponAreas(Activity page, String sourceProductTypeId) {
        List<ModuleMapListModel> areas = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            // The tab is picked by its sourceProductTypeId argument, and fragments without a view
            // yet are skipped.
            if (fragment instanceof DailyFragment && sourceProductTypeId.equals(fragment.getArguments().getString("sourceProductTypeId"))
                    && fragment.getView() != null) {
                AutoLoadMoreRecyclerView list = fragment.getView().findViewById(R.id.mAutoLoadRecycler);
                BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) list.getRecycleView().getAdapter();
                for (Object row : adapter.getList()) {
                    if (row instanceof DecorateModuleListModel) {
                        for (ModuleMapListModel area : ((DecorateModuleListModel) row).getModuleMapList()) {
                            // Only areas with link type "11" are collected; the test treats them
                            // as coupon areas.
                            if ("11".equals(area.getLinkType())) {
                                areas.add(area);
                            }
                        }
                    }
                }
            }
        }
        return areas;
    }

    @Test
    public void dailyCouponAreaStopsCountingDownWhenItsStartComes() {
        Activity page = openHomeBanner(6, "11");
        TabLayout tabs = page.findViewById(R.id.mSlidingTabLayout);
        // Waits for two tabs and then opens the second, whose daily fragment is expected to be for
        // category "11".
        settle(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).view.performClick();
        settle(() -> couponAreas(page, "11").size() == 1);
        ModuleMapListModel area = couponAreas(page, "11").get(0);
        assertTrue(area.isCountDown());

        // Time left is the area's start minus its current date, both parsed as longs; for example,
        // a start of 10000 and a current date of 4000 leave 6000, so the looper idles 4000 and the
        // area must still be counting down about two seconds before its start.
        long left = Long.parseLong(area.getRecBeginDate()) - Long.parseLong(area.getCurrentDate());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left - 2000));
        assertTrue(area.isCountDown());
        // Running on, the countdown must stop, and by then the area's current date must have
        // reached its start.
        settle(() -> !area.isCountDown());
        assertTrue(Long.parseLong(area.getCurrentDate()) >= Long.parseLong(area.getRecBeginDate()));
    }

    /** The seconds that the group's countdown row says are left until its start, or -1. */
    private static int secondsToStart(View group) {
        for (String text : rowTexts(group)) {
            // Hours may have any number of digits, minutes and seconds exactly two each.
            Matcher left = Pattern.compile("离本场开始仅剩：(\\d+):(\\d\\d):(\\d\\d)").matcher(text);
            if (left.find()) {
                // For example "1:02:03" gives 1*3600 + 2*60 + 3 = 3723 seconds.
                return Integer.parseInt(left.group(1)) * 3600 + Integer.parseInt(left.group(2)) * 60 + Integer.parseInt(left.group(3));
            }
        }
        // -1 when no row shows the start countdown, which fails the >= 0 check below.
        return -1;
    }

    @Test
    public void brandGroupSwitchesItsGoodsToOnSaleWhenItsCountdownEnds() {
        Activity page = openHomeBanner(6, "3");
        View seckill = page.getWindow().getDecorView();
        settle(() -> rowTexts(seckill).contains("星购服饰品牌团"));
        for (View row : rows(seckill)) {
            if (ScreenTexts.of(row).contains("星购服饰品牌团")) {
                // Every row naming the group is clicked, not only the first.
                row.performClick();
            }
        }
        // The group's page ticks from a second after it opens only if its answer has come by then: wait without moving the clock.
        FragmentManager fragments = ((FragmentActivity) page).getSupportFragmentManager();
        // waitFor waits in real time and leaves the looper still, so the group's answer arrives
        // before its first tick; the fragment is looked up with its class name as the tag.
        OrderSession.waitFor(() -> fragments.findFragmentByTag(BrandGroupFragment_.class.getName()) != null
                && rowTexts(fragments.findFragmentByTag(BrandGroupFragment_.class.getName()).getView()).contains("纯棉短袖T恤"));
        View group = fragments.findFragmentByTag(BrandGroupFragment_.class.getName()).getView();
        assertTrue(rowTexts(group).contains("即将开始"));
        int left = secondsToStart(group);
        // More than two seconds must remain, so that the idle below ends while the countdown is
        // still running.
        assertTrue(rowTexts(group).toString(), left > 2);

        // Idles until two seconds before the start, when the row must still show a countdown of 0
        // or more and "即将开始".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(left - 2));
        assertTrue(rowTexts(group).toString(), secondsToStart(group) >= 0 && rowTexts(group).contains("即将开始"));
        // After the start the row must switch to the end countdown "离本场结束仅剩", and the goods show
        // "马上抢" instead of "即将开始"; the second lambda supplies the texts for a failure message.
        settle(() -> rowTexts(group).stream().anyMatch(text -> text.contains("离本场结束仅剩")), () -> rowTexts(group).toString());
        assertTrue(rowTexts(group).contains("马上抢"));
        assertFalse(rowTexts(group).contains("即将开始"));
    }

    /** The time left that the new-member flash sale's row of the product shows. */
    private static String timeLeft(Activity page, String product) {
        // Returns the textView214 text of the first row of the NewUserSeckillChildFragment that
        // names the product, or null when no row does.
        for (View row : rows(fragment(page, NewUserSeckillChildFragment.class).getView())) {
            if (ScreenTexts.of(row).contains(product)) {
                return ((TextView) row.findViewById(R.id.textView214)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void newUserSeckillRowCountsDownToItsEndAndThenShowsEnded() {
        Activity page = openHomeBanner(6, "4");
        settle(() -> timeLeft(page, "坚果礼盒") != null);
        String first = timeLeft(page, "坚果礼盒");
        // The first reading must begin with "距结束 00:5", and two seconds of looper time must change
        // it, which shows that the row ticks.
        assertTrue(first, first.startsWith("距结束 00:5"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(first.equals(timeLeft(page, "坚果礼盒")));

        // An hour of looper time runs past the time still left, after which the row must read
        // "已结束".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("已结束", timeLeft(page, "坚果礼盒"));
    }
}
