package com.rentetec.statisticaldata.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.rentetec.statisticaldata.android.sdk.data.DbAdapter;
import com.syravo.backend.BackendServer;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.FastAndPwdLoginActivity_;
import com.syravo.xg.activities.FlashActivity_;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.fragments.NewHomeFragment;
import com.syravo.xg.manager.UserSpreManager;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics that the app records from the launcher on, through the privacy dialog, the tabs of
 * MainActivity and the login screen, as the backend stand-in receives them when the app goes to the
 * background.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticalDataAPITest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Screens.freshEventBus();
        server = BackendServer.start();
        newProcess();
    }

    @After
    public void tearDown() throws Exception {
        newProcess();
        server.stop();
    }

    /**
     * The JVM keeps the singletons of a process from test to test: each test, and each restart within
     * one, is a new process, whose SDK starts afresh once the old one's flushes have finished, and
     * whose screens get none of the old screens' events, nor the results of their background tasks (such as a
     * countdown page's ticks, which would hold up the new process's tasks): it runs its own, one at a time.
     */
    private static void newProcess() throws Exception {
        StatisticalDataAPI api = StatisticalDataAPI.sharedInstance();
        if (!StatisticalDataAPI.isSDKDisabled()) {
            ExecutorService flush = (ExecutorService) field(StatisticalDataAPI.class, "mFlushExecutor").get(api);
            flush.shutdown();
            assertTrue(flush.awaitTermination(30, TimeUnit.SECONDS));
        }
        List<?> callbacks = (List<?>) field(Application.class, "mActivityLifecycleCallbacks").get(RuntimeEnvironment.getApplication());
        callbacks.removeIf(callback -> callback.getClass().getEnclosingClass() == StatisticalDataAPI.class);
        field(StatisticalDataAPI.class, "sInstance").set(null, null);
        field(DbAdapter.class, "instance").set(null, null);
        field(MyApplication.class, "sdkInitialized").set(MyApplication.getInstance(), false);
        field(EventBus.class, "defaultInstance").set(null, null);
        Screens.freshAsyncTasks();
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Lets the flushes that the SDK has asked for so far, the soonest or within a second, run to their end. */
    private static void flushed() throws Exception {
        ScheduledExecutorService flush = (ScheduledExecutorService) field(StatisticalDataAPI.class, "mFlushExecutor").get(StatisticalDataAPI.sharedInstance());
        flush.schedule(() -> { }, 1100, TimeUnit.MILLISECONDS).get(30, TimeUnit.SECONDS);
    }

    /** The launcher: the privacy dialog on a first start, agreed to, then the main screen that it opens. */
    private static ActivityController<MainActivity_> launch() {
        ActivityController<FlashActivity_> flash = Robolectric.buildActivity(FlashActivity_.class).setup();
        if (UserSpreManager.getInstance().isAPPLYPermission()) {
            OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        }
        OrderSession.waitFor(() -> shadowOf(flash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(flash.get()).getNextStartedActivity();
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class, next).setup();
        flash.pause().stop().destroy();
        return main;
    }

    /** Selects tab and stays on it for two seconds. */
    private static void selectTab(ActivityController<MainActivity_> main, int tab) {
        ((TabLayout) main.get().findViewById(R.id.mTab)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The classes of the screens that activity started, oldest first. */
    private static List<String> started(Activity activity) {
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    private static Banner banner(View view) {
        if (view instanceof Banner) {
            return (Banner) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Banner found = banner(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs member 2 in on the login screen that the main screen's login link opens, then returns to the main screen. */
    private static void signIn(ActivityController<MainActivity_> main) {
        main.pause();
        Intent intent = new Intent(main.get(), FastAndPwdLoginActivity_.class).putExtra("resultLogin", true);
        ActivityController<FastAndPwdLoginActivity_> login = Robolectric.buildActivity(FastAndPwdLoginActivity_.class, intent).setup();
        main.stop();
        FastAndPwdLoginActivity_ screen = login.get();
        ((EditText) screen.findViewById(R.id.edtPhone)).setText("13800000002");
        screen.findViewById(R.id.trPwdLogin).performClick();
        ((EditText) screen.findViewById(R.id.edtPassword)).setText("654321");
        screen.findViewById(R.id.tvLoigin).performClick();
        OrderSession.waitFor(screen::isFinishing);
        login.pause();
        main.restart().resume();
        login.stop().destroy();
    }

    private List<JsonObject> received(String table) {
        return server.shop().statisticsUploads().getOrDefault(table, Collections.emptyList());
    }

    private static List<String> values(List<JsonObject> records, String key) {
        return records.stream().map(record -> record.get(key).getAsString()).collect(Collectors.toList());
    }

    /** The rows that the app keeps in table, each as column=value text. */
    private static List<String> stored(String table) {
        List<String> rows = new ArrayList<>();
        Uri uri = Uri.parse("content://com.syravo.xg.StatisticalDataContentProvider/" + table);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(cursor.getColumnName(i)).append('=').append(cursor.getString(i)).append(' ');
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void aNewUsersVisitIsUploadedWithItsPagesBannersAndSignIn() throws Exception {
        ActivityController<MainActivity_> main = launch();
        String visitor = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        NewHomeFragment home = Screens.fragment(main.get(), NewHomeFragment.class);
        Screens.settle(() -> banner(home.getView()) != null && banner(home.getView()).getCurturnView() != null);
        Banner banner = banner(home.getView());
        int tapped = banner.toRealPosition(banner.getCurrentPosition());
        Screens.tap(banner.getCurturnView());
        selectTab(main, 1);
        selectTab(main, 2);
        selectTab(main, 4);
        assertTrue(started(main.get()).contains(BindPhoneActivity_.class.getName()));
        signIn(main);
        selectTab(main, 0);
        main.pause().stop();
        Screens.settle(() -> !received("page_pv_action").isEmpty() && stored("events").isEmpty());
        flushed();

        List<JsonObject> events = received("events");
        assertEquals("$AppStart", events.get(0).get("event").getAsString());
        assertTrue(events.get(0).getAsJsonObject("properties").get("$is_first_time").getAsBoolean());
        assertEquals(FastAndPwdLoginActivity_.class.getCanonicalName(),
                events.get(1).getAsJsonObject("properties").get("$screen_name").getAsString());
        // the visitor's tab pages end when member 2 signs in, and the login screen when it closes
        List<JsonObject> pages = received("page_pv");
        assertEquals(4, pages.size());
        assertTrue(values(pages, "pageType").containsAll(List.of("34", "55", "36", "75")));
        assertEquals(List.of("1", "1", "1", "1"), values(pages, "isEnd"));
        assertEquals(List.of(visitor, visitor, visitor, visitor), values(pages, "memberId"));
        JsonObject mall = pages.get(values(pages, "pageType").indexOf("55"));
        assertTrue(mall.get("stayTime").getAsLong() > 0);
        String homePv = pages.get(values(pages, "pageType").indexOf("34")).get("pvId").getAsString();
        String loginPv = pages.get(values(pages, "pageType").indexOf("75")).get("pvId").getAsString();
        // the home banners shown (detail type 4, beside the home list's rows), with the one tapped counted
        List<JsonObject> banners = new ArrayList<>(received("page_pv_detail"));
        banners.removeIf(shown -> !shown.get("dtlItemType").getAsString().equals("4"));
        assertTrue(banners.size() > 1);
        for (JsonObject shown : banners) {
            assertEquals(homePv, shown.get("memberPvId").getAsString());
            assertEquals(shown.get("position").getAsString().equals(String.valueOf(tapped)) ? 1 : 0, shown.get("clickCount").getAsInt());
        }
        JsonObject signedIn = received("page_pv_action").get(0);
        assertEquals(List.of("10", "2", "2", loginPv), List.of(signedIn.get("actionType").getAsString(),
                signedIn.get("memberId").getAsString(), signedIn.get("actionItemId").getAsString(), signedIn.get("memberPvId").getAsString()));

        // what was uploaded is gone; member 2's tab pages stay open on the device
        assertTrue(stored("page_pv_action").isEmpty());
        List<String> open = stored("page_pv");
        assertEquals(3, open.size());
        for (String row : open) {
            assertTrue(row, row.contains("member_id=2 ") && row.contains("is_end=0 "));
        }
    }

    @Test
    public void theAppStartGoesUpInTheBackgroundAndThePagesLeftOpenAfterTheNextStart() throws Exception {
        OrderSession.login("13800000001");
        ActivityController<MainActivity_> main = launch();
        selectTab(main, 1);
        flushed();
        assertTrue(received("events").isEmpty());
        assertEquals(1, stored("events").size());
        main.pause().stop();
        Screens.settle(() -> !received("events").isEmpty());
        flushed();
        assertEquals(List.of("$AppStart"), values(received("events"), "event"));
        assertTrue(received("page_pv").isEmpty());
        List<String> open = stored("page_pv");
        assertEquals(3, open.size());

        // the system ends the process in the background; the launcher starts a new one
        newProcess();
        main = launch();
        main.pause().stop();
        Screens.settle(() -> received("page_pv").size() == 3);
        flushed();
        List<JsonObject> pages = received("page_pv");
        assertEquals(List.of("1", "1", "1"), values(pages, "isEnd"));
        assertTrue(pages.get(values(pages, "pageType").indexOf("55")).get("stayTime").getAsLong() >= 2000);
        for (String pvId : values(pages, "pvId")) {
            assertTrue(open.stream().anyMatch(row -> row.contains("pv_id=" + pvId + " ")));
            assertTrue(stored("page_pv").stream().noneMatch(row -> row.contains(pvId)));
        }
        assertTrue(stored("page_pv").stream().allMatch(row -> row.contains("is_end=0 ")));
    }

    @Test
    public void recordsThatTheBackendDidNotTakeStayAndGoUpWithTheNextFlush() throws Exception {
        OrderSession.login("13800000001");
        ActivityController<MainActivity_> main = launch();
        server.stop();
        main.pause().stop();
        flushed();
        assertEquals(1, stored("events").size());

        server = BackendServer.start();
        main.restart().resume();
        main.pause().stop();
        Screens.settle(() -> stored("events").isEmpty());
        flushed();
        // back within the session interval: no second start
        assertEquals(List.of("$AppStart"), values(received("events"), "event"));
    }
}
