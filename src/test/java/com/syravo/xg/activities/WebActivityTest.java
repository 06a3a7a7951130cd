/*
 * Drives web screens opened from entries on the mine tab and from activity-area banner links, and
 * checks the address each was started with and its header. The helpers reach the platform WebView
 * inside the tbs WebView and the object it exposes to page scripts under the name H5PluginManager.
 * Bridge methods are called directly and the main looper is drained before the next started
 * activity is read. Link handling is tested through the screen's installed WebViewClient, and the
 * share flow through its dialogs, shared once and then again.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.memberShareProfit.NewStarActivity_;
import com.syravo.xg.manager.H5PluginManager;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.widget.dialog.ActivityAreaShareSuccessDialog;
import com.syravo.xg.views.widget.dialog.ShareDialog;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages on the tbs WebView from the "mine" tab and from activity-area links, the calls their pages make through the H5 bridge, and their share. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends Screens {

    /**
     * Casts the inner view of the tbs WebView to the platform WebView, so that Robolectric's
     * shadow of it can report the client and JavaScript interfaces the screen installed; the cast
     * throws if the inner view is of another type.
     */
    private static android.webkit.WebView systemWebView(Activity activity) {
        return (android.webkit.WebView) ((WebView) activity.findViewById(R.id.mWebView)).getView();
    }

    /** The address that the screen was opened to load. */
    private static String loaded(Activity activity) {
        // This is the intent extra, so navigation inside the page afterwards never changes what it
        // returns.
        return activity.getIntent().getStringExtra("URL");
    }

    /**
     * Calls on this object run the same code a page script reaches through the bridge, without any
     * script being evaluated.
     */
    private static H5PluginManager bridge(Activity activity) {
        return (H5PluginManager) shadowOf(systemWebView(activity)).getJavascriptInterface("H5PluginManager");
    }

    @Test
    public void theHelpCentreOpensTheHelpPageOfTheMember() throws Exception {
        Activity help = MineEntries.tap("帮助中心");
        // The help page carries the member id as a query parameter, while the merchant entry page
        // below carries none.
        assertEquals(server.baseUrl() + "/pages/help.html?memberId=1", loaded(help));
        assertEquals("帮助中心", RulePagesTest.header(help));
    }

    @Test
    public void theMerchantEntryOpensThePlatformsEntryPage() throws Exception {
        Activity entry = MineEntries.tap("商家入驻");
        assertEquals(server.baseUrl() + "/pages/merchantEntry.html", loaded(entry));
        assertEquals("商家入驻", RulePagesTest.header(entry));
    }

    /** The screen that the page's bridge call opens, or null. */
    private static Intent bridged(Activity page, java.util.function.Consumer<H5PluginManager> call) {
        // Cleared so that an activity started earlier, for example while the screen opened, is not
        // taken for the one this call starts.
        shadowOf(page).clearNextStartedActivities();
        call.accept(bridge(page));
        // Runs whatever the call posted to the main looper, so a start that is posted rather than
        // made at once is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the call started nothing, which the unknown link type case relies on.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void thePagesBridgeOpensTheNamedAppPageAndAKnownLinkType() {
        Activity page = MineEntries.tap("帮助中心");
        assertEquals(NewStarActivity_.class.getName(), bridged(page, H5PluginManager::novaPlanHome).getComponent().getClassName());

        // Link type 3 with value 102 opens product detail, and the value is handed on unchanged as
        // the propValId extra.
        Intent product = bridged(page, bridge -> bridge.interactiveWithApp("{\"linkType\":3,\"linkValue\":\"102\"}"));
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals("102", product.getStringExtra("propValId"));

        // An unrecognised link type such as 999 starts no screen at all.
        assertNull(bridged(page, bridge -> bridge.interactiveWithApp("{\"linkType\":999,\"linkValue\":\"x\"}")));
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheAppWhileTheAppsOwnPagesStayInIt() {
        Activity help = MineEntries.tap("帮助中心");
        android.webkit.WebViewClient client = shadowOf(systemWebView(help)).getWebViewClient();
        // False means the WebView loads the address itself, as it does for pages on the app's own
        // server.
        assertFalse(client.shouldOverrideUrlLoading(systemWebView(help), server.baseUrl() + "/pages/merchantEntry.html"));
        shadowOf(help).clearNextStartedActivities();
        // True means the client took the link over, here by handing it to an ACTION_VIEW intent
        // for another app to open.
        assertTrue(client.shouldOverrideUrlLoading(systemWebView(help), "https://elsewhere.example/news.html"));
        Intent out = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/news.html", out.getDataString());
    }

    /** Shares the page, which told the app its type, through the QQ entry of its share sheet; the share SDK stand-in ends in an error, as without QQ. */
    private static String shareOnce(Activity page) {
        // The right-hand menu icon opens the page's share sheet.
        page.findViewById(R.id.imgMenuRight).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof SharePlatformDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(texts(share.getWindow().getDecorView()).contains("分享可得10积分"));
        tap(share.findViewById(R.id.relaQQ));
        // Waits until the latest dialog is the success dialog and is showing, since it appears
        // only once the QQ share has ended.
        settle(() -> ShadowDialog.getLatestDialog() instanceof ActivityAreaShareSuccessDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        String said = String.join(" ", texts(done.getWindow().getDecorView()));
        // Dismissed so that no earlier dialog stays showing when the next share looks for the
        // latest one.
        done.dismiss();
        return said;
    }

    @Test
    public void anActivityAreaLinkOpensItsPageWhoseShareEarnsItsPointsOnce() throws Exception {
        Activity page = openStarted(areaLink("aa1"));
        assertEquals(server.baseUrl() + "/pages/area-aa1?memberId=1", loaded(page));
        assertEquals("星购服饰特卖", RulePagesTest.header(page));
        // The page's type and area id (1 and aa1) must reach the app before sharing, or the share
        // has no area to credit points to.
        bridged(page, bridge -> bridge.getH5PageType("1", "aa1", ""));
        String first = shareOnce(page);
        // The dialog's text is the failure message, so a failing run shows what was said instead.
        assertTrue(first, first.contains("获得10积分"));
        OrderSession.nextSecond();
        // A second share of the same area shows that its points were already claimed, not another
        // 10.
        assertTrue(shareOnce(page).contains("已领取过"));
    }

    @Test
    public void thePagesOwnShareSheetShowsTheMomentsIcon() {
        Activity page = MineEntries.tap("帮助中心");
        // The page asks the app itself to share; the final true argument is passed as the page
        // would pass it.
        bridge(page).intentShare("帮助中心", loaded(page), "常见问题", "", "", true);
        settle(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        View moments = ShadowDialog.getLatestDialog().findViewById(R.id.relaWeichatFriend);
        assertTrue(texts(moments).contains("朋友圈"));
        ImageView icon = first(moments, ImageView.class);
        // Waits until the icon is laid out and visible, because its image may be set only once the
        // dialog is drawn.
        settle(() -> icon.getWidth() > 0 && icon.isShown());
        assertTrue(icon.getDrawable() != null);
    }

    /** A screen on which a banner link to the activity area has been tapped, once the link has found where it leads. */
    private static Activity areaLink(String areaId) {
        // Any fully set-up activity can host the banner link; this one is built through its whole
        // lifecycle.
        MineIntegralActivity_ host = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        new IntentMethod().intentResourceBannerMethod(host, 1, areaId);
        // Peeks rather than takes the started intent, so the caller can still read it with
        // openStarted or getNextStartedActivity.
        settle(() -> shadowOf(host).peekNextStartedActivity() != null);
        return host;
    }

    @Test
    public void aLinkToAnUnknownAreaOpensTheErrorPage() {
        Activity host = areaLink("aa404");
        // An area id that the server does not know, aa404, leads to the error page and not to a
        // web page.
        assertEquals(WebViewErrorActivity_.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
