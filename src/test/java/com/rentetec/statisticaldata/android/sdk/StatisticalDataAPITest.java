package com.rentetec.statisticaldata.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;


import com.rentetec.statisticaldata.android.sdk.data.DbAdapter;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.backend.BackendServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatisticalDataAPITest {

    public static class ProductScreen extends Activity implements ScreenTracker {
        public String getMemberId() { return "42"; }
        public String getPageType() { return "29"; }
        public String getValueId() { return "p1"; }
        public String getMchtId() { return ""; }
        public String getDeviceNumber() { return "device-1"; }
        public String getColumnType() { return "4"; }
        public String getColumnId() { return ""; }
        public String getScreenUrl() { return "product/p1"; }
        public JSONObject getTrackProperties() { return null; }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> uploads = new ArrayList<>();
    private volatile int status = 200;
    private StatisticalDataAPI api;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (uploads) {
                    uploads.add(request);
                }
                return new MockResponse().setResponseCode(status).setBody("{\"code\":\"0000\"}");
            }
        });
        // ApiClient.BASE_URL_STATISTICAL points at the port of the backend stand-in
        server.start(BackendServer.port());
        // a new application per test is a new process: DbAdapter's in-memory state goes with it
        Field dbAdapter = DbAdapter.class.getDeclaredField("instance");
        dbAdapter.setAccessible(true);
        dbAdapter.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        api = StatisticalDataAPI.sharedInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        // the flushes that this test started finish before Robolectric resets the providers: a
        // later query from the flush thread would make the next test's provider on this store
        Field flushExecutor = StatisticalDataAPI.class.getDeclaredField("mFlushExecutor");
        flushExecutor.setAccessible(true);
        ExecutorService flush = (ExecutorService) flushExecutor.get(api);
        flush.shutdown();
        assertTrue(flush.awaitTermination(30, TimeUnit.SECONDS));
        // and the next test's application, a new process, starts without this SDK
        Field instance = StatisticalDataAPI.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server.shutdown();
    }

    private int count(String table, String selection, String... args) {
        Uri uri = Uri.parse("content://com.syravo.xg.StatisticalDataContentProvider/" + table);
        try (Cursor cursor = resolver.query(uri, null, selection, args, null)) {
            return cursor.getCount();
        }
    }

    private List<String> events() {
        List<String> names = new ArrayList<>();
        Uri uri = Uri.parse("content://com.syravo.xg.StatisticalDataContentProvider/events");
        try (Cursor cursor = resolver.query(uri, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndex("data"));
                names.add(data.substring(0, data.lastIndexOf('\t')));
            }
        }
        return names;
    }

    private String uploaded(String table) {
        StringBuilder sb = new StringBuilder();
        synchronized (uploads) {
            for (RecordedRequest request : uploads) {
                if (request.getPath().equals("/appDataService/" + table)) {
                    sb.append(request.getBody().clone().readUtf8()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private PageViewDetailBean viewAndClickProduct(ActivityController<ProductScreen> screen, Object product) {
        PageViewBean pv = api.getPVforPvKey(screen.get().hashCode());
        assertNotNull(pv);
        List<PageViewDetailBean> details = new ArrayList<>();
        details.add(PageViewDetailBean.createPageViewDetailBean("42", pv.getPv_id(), "3", "p1", "0", "device-1", product));
        api.trackPVDetail(details.get(0));
        api.trackPageViewDetailClick(details, product);
        return details.get(0);
    }

    @Test
    public void pageViewAndClickAreStoredThenUploadedAndRemovedOnceAccepted() throws Exception {
        // refused until checked: the flush that going to the background starts runs beside destroy()
        status = 500;
        ActivityController<ProductScreen> screen = Robolectric.buildActivity(ProductScreen.class).setup();
        PageViewDetailBean detail = viewAndClickProduct(screen, "product p1");
        String pvId = detail.getMember_pv_id();
        assertEquals(1, count("page_pv", "pv_id=? and is_end=?", pvId, "0"));
        assertEquals(1, count("page_pv_detail", "member_pv_id=? and click_num=?", pvId, "1"));

        screen.pause().stop().destroy();
        assertEquals(1, count("page_pv", "pv_id=? and is_end=?", pvId, "1"));
        status = 200;
        api.flush(0);
        waitFor(() -> count("page_pv", null) + count("page_pv_detail", null) + count("events", null) == 0);

        assertTrue(uploaded("page_pv").contains(pvId));
        assertTrue(uploaded("page_pv_detail").contains("\\\"clickCount\\\":1"));
        assertTrue(uploaded("events").contains("$AppViewScreen"));
    }

    @Test
    public void refusedUploadKeepsTheRecords() throws Exception {
        status = 500;
        ActivityController<ProductScreen> screen = Robolectric.buildActivity(ProductScreen.class).setup();
        viewAndClickProduct(screen, "product p1");
        screen.pause().stop().destroy();
        api.flush(0);
        waitFor(() -> !uploaded("page_pv_detail").isEmpty());
        // a second round of uploads starts once the first has been handled
        api.flush(0);
        waitFor(() -> uploaded("page_pv_detail").split("\n").length >= 2);

        assertEquals(1, count("page_pv", null));
        assertEquals(1, count("page_pv_detail", null));
        assertEquals(2, count("events", null));
    }

    @Test
    public void sessionStartsAfterTheIntervalAndFirstDayAndFirstTimeAreKept() throws Exception {
        status = 500;
        ActivityController<ProductScreen> screen = Robolectric.buildActivity(ProductScreen.class).setup();
        screen.pause().stop();
        screen.restart().resume();
        List<String> events = events();
        assertEquals(2, events.size());
        JSONObject appStart = new JSONObject(events.get(0));
        assertEquals("$AppStart", appStart.getString("event"));
        assertTrue(appStart.getJSONObject("properties").getBoolean("$is_first_time"));
        assertTrue(appStart.getJSONObject("properties").getBoolean("$is_first_day"));

        screen.pause().stop();
        // the app stayed in the background for longer than the 30 s session interval
        DbAdapter.getInstance().commitAppPausedTime(System.currentTimeMillis() - 30001);
        screen.restart().resume();
        events = events();
        assertEquals(4, events.size());
        assertEquals("$AppEnd", new JSONObject(events.get(2)).getString("event"));
        JSONObject secondStart = new JSONObject(events.get(3));
        assertEquals("$AppStart", secondStart.getString("event"));
        assertFalse(secondStart.getJSONObject("properties").getBoolean("$is_first_time"));
        assertTrue(secondStart.getJSONObject("properties").getBoolean("$resume_from_background"));
    }
}
