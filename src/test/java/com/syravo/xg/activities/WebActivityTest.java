package com.syravo.xg.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.memberShareProfit.NewStarActivity_;
import com.syravo.xg.manager.H5PluginManager;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A web page on the tbs WebView, the calls its page makes through the H5 bridge, and its share. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends Screens {

    private WebActivity_ activity;
    private String url;
    private Intent intent;

    @Before
    public void setUp() throws Exception {
        url = server.baseUrl() + "/pages/activity.html";
        intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity_.class)
                .putExtra("URL", url).putExtra("ActionbarTitle", "活动").putExtra("activityAreaId", "a1");
        activity = Robolectric.buildActivity(WebActivity_.class, intent).setup().get();
    }

    private static android.webkit.WebView systemWebView(WebActivity activity) {
        return (android.webkit.WebView) ((WebView) activity.findViewById(R.id.mWebView)).getView();
    }

    private H5PluginManager bridge() {
        return (H5PluginManager) shadowOf(systemWebView(activity)).getJavascriptInterface("H5PluginManager");
    }

    @Test
    public void showsTheServedPageWhoseBridgeOpensTheNamedAppPage() {
        WebActivity_ created = Robolectric.buildActivity(WebActivity_.class, intent).create().get();
        assertEquals(url, shadowOf(systemWebView(created)).getLastLoadedUrl());

        bridge().novaPlanHome();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewStarActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBridgeOpensAKnownLinkTypeAndIgnoresAnUnknownOne() {
        bridge().interactiveWithApp("{\"linkType\":3,\"linkValue\":\"p1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals("p1", product.getStringExtra("propValId"));

        bridge().interactiveWithApp("{\"linkType\":999,\"linkValue\":\"x\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theActivityShareGoesToTheShareSdkStandIn() {
        bridge().getH5PageType("1", "a1", "");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.imgMenuRight).performClick();
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SharePlatformDialog);

        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.relaQQ).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
