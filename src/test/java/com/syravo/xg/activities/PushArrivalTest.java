/*
 * Checks that each push-receiving activity turns a notification's JSON extras into the right next
 * screen. Each test gets a fresh event bus and its own backend server, signs a member in with
 * `OrderSession.login` where routing needs one, and builds the receiver with Robolectric. It then
 * inspects either the intent the receiver started or, through `Screens.openStarted`, the activity
 * that intent opens. `EXTRAS` serves as a template, and tests choose a route by rewriting its
 * `source`, `id` and `activityAreaId` values with plain string replacement.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syravo.backend.BackendServer;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.views.widget.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tapped notification, from JPush or from the Huawei and OPPO channels, opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class PushArrivalTest {

    /**
     * All fields are empty except `id`, and with an empty `source` the receivers open the product
     * page. The replacements elsewhere match exact substrings such as `"source":""`, so the
     * spacing here must stay as it is.
     */
    private static final String EXTRAS = "{\"remark3\":\"\",\"source\":\"\",\"remark1\":\"\",\"id\":\"p1\",\"remark2\":\"\","
            + "\"name\":\"\",\"activityAreaId\":\"\",\"activityId\":\"\"}";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A new event bus keeps subscribers left over from the previous test's activities from
        // receiving this test's events.
        Screens.freshEventBus();
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        // Stopping here means each test starts against its own freshly started server.
        server.stop();
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static Intent opened(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The receiver must have started its next activity during `setup`.
        // `getNextStartedActivity` consumes that intent and returns null if none was started, in
        // which case callers fail on `getComponent`.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The product to open travels in the `propValId` extra.
     */
    private static void assertProductPage(Intent next) {
        assertEquals(ProductDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("propValId"));
    }

    @Test
    public void aJPushNotificationOpensTheProductItNames() {
        OrderSession.login("13800000001");
        assertProductPage(opened(JupshReceiveActivity_.class, intent(JupshReceiveActivity_.class).putExtra("cn.jpush.android.EXTRA", EXTRAS)));
    }

    /** A push of an activity area (source 1) opens that area's own page. */
    @Test
    public void anAreaPushOpensTheAreasPage() {
        OrderSession.login("13800000001");
        String extras = EXTRAS.replace("\"source\":\"\"", "\"source\":\"1\"").replace("\"activityAreaId\":\"\"", "\"activityAreaId\":\"aa2\"");
        Activity receiver = Robolectric.buildActivity(JupshReceiveActivity_.class, intent(JupshReceiveActivity_.class).putExtra("cn.jpush.android.EXTRA", extras)).setup().get();
        // The area route starts its page only after setup returns, so the test polls. `peek`
        // leaves the intent in place for the `get` that follows.
        Screens.settle(() -> shadowOf(receiver).peekNextStartedActivity() != null);
        Intent next = shadowOf(receiver).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        // The expected URL joins the server's base URL, the area id and `memberId=1` for the
        // signed-in member.
        assertEquals(server.baseUrl() + "/pages/area-aa2?memberId=1", next.getStringExtra("URL"));
    }

    /** The page that a signed-in member's push of source, naming category 11 (美妆), opens. */
    private static Activity openedCategoryPush(String source) {
        OrderSession.login("13800000001");
        // The `id` is rewritten to "11" because the category routes read the category from that
        // field.
        String extras = EXTRAS.replace("\"source\":\"\"", "\"source\":\"" + source + "\"").replace("\"id\":\"p1\"", "\"id\":\"11\"");
        return Screens.openStarted(Robolectric.buildActivity(JupshReceiveActivity_.class,
                intent(JupshReceiveActivity_.class).putExtra("cn.jpush.android.EXTRA", extras)).setup().get());
    }

    /** A goods category's push (source 8) opens the category page on that category's tab, with its goods on screen. */
    @Test
    public void aCategoryPushOpensItsTab() {
        Activity page = openedCategoryPush("8");
        ViewPager pager = page.findViewById(R.id.pager);
        SlidingTabLayout tabs = page.findViewById(R.id.mSlidingTabLayout);
        // Swiped up, as a user does once the category's picture has come in over its goods.
        Screens.settle(() -> {
            // The adapter stays null until the categories load, and the current fragment's view
            // can be null before it is created, so both are checked.
            View shown = pager.getAdapter() == null ? null : ((ComFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            View good = shown == null ? null : OrderSession.withText(shown, "保湿面霜");
            if (shown != null && (good == null || !Screens.shown(good))) {
                // Each poll scrolls 40 pixels until the good is on screen.
                Screens.first(shown, RecyclerView.class).scrollBy(0, 40);
            }
            return good != null && Screens.shown(good);
        }, () -> "page " + pager.getCurrentItem());
        // The selected tab's title comes from its custom view's `homeTitle`.
        assertEquals("美妆", ((TextView) tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView().findViewById(R.id.homeTitle)).getText().toString());
    }

    /** A 超凯专区 push (source 9) names a shops' category: the daily shops page opens on that category's tab. */
    @Test
    public void aShopsCategoryPushOpensItsTab() {
        Activity page = openedCategoryPush("9");
        ViewPager pager = page.findViewById(R.id.pager);
        // Waiting for two pages ensures the tabs exist before the current page index is used to
        // find the tab.
        Screens.settle(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        SlidingTabLayout tabs = page.findViewById(R.id.mSlidingTabLayout);
        assertEquals("美妆", ((TextView) tabs.getTabAt(pager.getCurrentItem()).getCustomView().findViewById(R.id.homeTitle)).getText().toString());
    }

    @Test
    public void aSignedOutUserLogsInFirst() {
        // With no login, the receiver opens the login screen instead of the product page.
        Intent next = opened(JupshReceiveActivity_.class, intent(JupshReceiveActivity_.class).putExtra("cn.jpush.android.EXTRA", EXTRAS));
        assertEquals(LoginNewActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aHuaweiNotificationCarriesItsMessageAsData() {
        OrderSession.login("13800000001");
        // This receiver reads the message JSON from the intent's data under `ACTION_VIEW`.
        Intent intent = intent(HuaweiReceiveActivity_.class).setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("{\"msg_id\":\"1\",\"rom_type\":2,\"n_extras\":" + EXTRAS + "}"));
        assertProductPage(opened(HuaweiReceiveActivity_.class, intent));
    }

    @Test
    public void anOppoNotificationCarriesItsMessageAsAnExtra() {
        OrderSession.login("13800000001");
        // This receiver reads the same message JSON from the `JMessageExtra` extra instead.
        Intent intent = intent(OppoReceiveActivity.class).putExtra("JMessageExtra", "{\"msg_id\":\"1\",\"rom_type\":4,\"n_extras\":" + EXTRAS + "}");
        assertProductPage(opened(OppoReceiveActivity.class, intent));
    }
}
