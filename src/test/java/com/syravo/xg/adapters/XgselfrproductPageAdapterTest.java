/*
 * Exercises the home page's decorated-module adapter without a real screen: the seckill module's
 * countdown and the replacement of its seckill info, and the web-page rows built for the new-user
 * and theme-pavilion items. Listeners are dynamic proxies that record the names of the methods
 * called. Web rows come from creating and binding a holder for a one-item list on a set-up main
 * activity. Robolectric's shadowed clock lets each countdown tick advance time by exactly one
 * second.
 */
package com.syravo.xg.adapters;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.DecorateModuleSkillAndNewPeopleModel;
import com.syravo.xg.models.ThemePavilionModel;
import com.syravo.xg.network.models.responses.MainCategoryResponse;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XgselfrproductPageAdapterTest {

    @Test
    public void theSeckillModulesCountdownEndsOnceAndStops() {
        List<String> ends = new ArrayList<>();
        // The proxy records every listener method called, so the final assert proves that the only
        // callback was one countdown update.
        HomeAdapterListener listener = (HomeAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HomeAdapterListener.class},
                (proxy, method, args) -> {
                    ends.add(method.getName());
                    return null;
                });
        // A type '2' seckill starts at 3000 against a server time of 0; the test expects five
        // one-second ticks to take the countdown to 0 and fire the end callback once, not again on
        // the later ticks.
        DecorateModuleListModel module = new Gson().fromJson("{moduleType: '4', seckillNewPeopleModuleView: {needShow: true,"
                + " seckillInfo: {type: '2', beginTime: 3000, systemCurrentTime: 0}}}", DecorateModuleListModel.class);
        XgselfrproductPageAdapter adapter = new XgselfrproductPageAdapter(null, Collections.singletonList(module), 720, listener, null, null, null);
        // Marks position 0, the only row, as the seckill module whose countdown the ticks update.
        adapter.setPositionSkillAndNewUser(0);
        // Starts the adapter's clock from the shadowed elapsed time, so each advanceBy below moves
        // it by exactly one second.
        adapter.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
        for (int second = 0; second < 5; second++) {
            // Each pass moves the shadow clock one second and then asks the adapter for one tick;
            // after the end the countdown must stay at 0 without firing again.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            adapter.setCurturnTimePlu();
        }
        assertEquals(0, module.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown());
        assertEquals(Collections.singletonList("onSkillAndNewUserCountDownUpdate"), ends);
    }

    @Test
    public void aSeckillInfoThatComesBeforeTheModuleIsShownLeavesTheListAsItIs() {
        // The stored module is hidden (needShow false) and holds a type '1' seckill ending at
        // 9000; the list is a mutable ArrayList, so a replacement of the module would be possible.
        DecorateModuleListModel module = new Gson().fromJson("{moduleType: '4', seckillNewPeopleModuleView: {needShow: false,"
                + " seckillInfo: {type: '1', endTime: 9000, systemCurrentTime: 0}}}", DecorateModuleListModel.class);
        XgselfrproductPageAdapter adapter = new XgselfrproductPageAdapter(null, new ArrayList<>(Collections.singletonList(module)), 720, null, null, null, null);
        DecorateModuleSkillAndNewPeopleModel.SeckillInfo fresh = new Gson().fromJson("{type: '2', beginTime: 5000}", DecorateModuleSkillAndNewPeopleModel.SeckillInfo.class);
        // Because the module is not shown, the fresh type '2' info must not replace the stored
        // one, so its endTime stays 9000.
        adapter.updateSkillAndNewUser(fresh);
        assertEquals(9000, module.getSeckillNewPeopleModuleView().getSeckillInfo().getEndTime());
    }

    /** The web view of the row that the adapter binds for row. */
    private static WebView boundPage(MainActivity_ main, Object row) {
        // The list holds only row, so the view type at position 0 decides which holder kind is
        // created.
        XgselfrproductPageAdapter adapter = new XgselfrproductPageAdapter(main, Collections.singletonList(row), 720, null, null, null, null);
        // A plain FrameLayout on the activity is the parent that the holder's view is created
        // under.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(main), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // Two holder kinds are expected: the PPTJ holder exposes mWebView and the catalog holder
        // exposes newUserWebview; any other holder fails the cast.
        return holder instanceof XgselfrproductPageAdapter.ViewHoldPPTJ ? ((XgselfrproductPageAdapter.ViewHoldPPTJ) holder).mWebView
                : ((XgselfrproductPageAdapter.ViewHoldCatalog) holder).newUserWebview;
    }

    /** Whether the web row still shows once its page, one of whose pictures failed to load, has finished. */
    private static boolean showsAfterAFailedPicture(WebView row, String address) {
        // The proxied request answers isForMainFrame with false, so the failure is for a
        // sub-resource such as a picture, not the page itself; every other method returns null.
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? Boolean.FALSE : null);
        // The refused connection is reported before the page finishes, the order in which a real
        // load would see them.
        row.getWebViewClient().onReceivedError(row, picture, new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        row.getWebViewClient().onPageFinished(row, address);
        return row.getVisibility() == View.VISIBLE;
    }

    @Test
    public void aPictureThatFailsLeavesEachWebRowsPageShown() {
        // Both rows are bound on one set-up activity; each finished address adds ?sys=android to
        // the row's page.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        MainCategoryResponse newUser = new MainCategoryResponse();
        newUser.setNewUserEnjoyPic("http://127.0.0.1/pages/newUser.html");
        assertTrue(showsAfterAFailedPicture(boundPage(main, newUser), "http://127.0.0.1/pages/newUser.html?sys=android"));
        ThemePavilionModel theme = new ThemePavilionModel();
        theme.setThemePavilions("http://127.0.0.1/pages/theme.html");
        assertTrue(showsAfterAFailedPicture(boundPage(main, theme), "http://127.0.0.1/pages/theme.html?sys=android"));
    }

    @Test
    public void aTappedLinkWithAQueryOpensWithTheTypeJoinedToIt() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        MainCategoryResponse newUser = new MainCategoryResponse();
        newUser.setNewUserEnjoyPic("http://127.0.0.1/pages/newUser.html");
        WebView page = boundPage(main, newUser);
        // Clears any activity starts made during setup, so getNextStartedActivity returns only the
        // one the tapped link opens.
        shadowOf(main).clearNextStartedActivities();
        // The link already has a query (id=17), so the type is expected to be joined with & rather
        // than ?, giving ...?id=17&type=2.
        page.getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/pages/goods.html?id=17");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("http://127.0.0.1/pages/goods.html?id=17&type=2", opened.getStringExtra("URL"));
    }
}
