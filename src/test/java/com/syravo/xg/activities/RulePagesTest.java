package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.NewHomeFragment;
import com.syravo.xg.views.widget.NavBar2;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rule pages: the catalog from the backend, a rule's own list, and a rule's page with its document. */
@RunWith(RobolectricTestRunner.class)
public class RulePagesTest extends Screens {

    /** The rows that the screen's rule list shows, once it has loaded. */
    private static Object rules(Activity activity) {
        settle(() -> rowCount(activity.findViewById(R.id.recycleview)) > 0);
        return lists(activity.findViewById(R.id.recycleview)).get(0);
    }

    private static Activity tapOpen(Activity from, String text) {
        shadowOf(from).clearNextStartedActivities();
        click(from.getWindow().getDecorView(), text);
        return openStarted(from);
    }

    /** The web screen's header once its WebView has loaded the page from the stand-in and handed on the page's title. */
    static String header(Activity page) throws Exception {
        android.webkit.WebView view = (android.webkit.WebView) ((WebView) page.findViewById(R.id.mWebView)).getView();
        String html;
        try (InputStream in = new URL(page.getIntent().getStringExtra("URL")).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
        return ((NavBar2) page.findViewById(R.id.mHeaderView)).getmTitleTextView().getText().toString();
    }

    @Test
    public void aCatalogRuleListsItsOwnRulesAndARuleOpensItsPageWithItsDocument() throws Exception {
        launch();
        Activity catalog = MineEntries.tap("规则中心");
        assertEquals(Arrays.asList("交易规则", "隐私政策"), rules(catalog));

        Activity trade = tapOpen(catalog, "交易规则");
        assertEquals(Arrays.asList("退换货规则", "发货规则"), rules(trade));

        Activity page = tapOpen(trade, "发货规则");
        assertTrue(page.getIntent().getStringExtra("URL").endsWith("?type=2&id=r12"));
        waitForText(page, "下载");
        assertEquals("发货规则", header(page));
    }

    /**
     * 关于我们's privacy policy and user agreement each open a page titled with its own name, and so does 平台资质, its
     * rule list's row below them, once the user swipes the page up to it.
     */
    @Test
    public void theAboutPagesAgreementsShowTheirOwnTitles() throws Exception {
        launch();
        Activity about = MineEntries.tap("关于我们");
        String[][] pages = {{"隐私政策", "隐私政策"}, {"《用户协议》", "用户协议"}};
        for (String[] entry : pages) {
            assertEquals(entry[0], entry[1], header(tapOpen(about, entry[0])));
        }
        View screen = about.getWindow().getDecorView();
        settle(() -> OrderSession.withText(screen, "平台资质") != null);
        pullUp(first(screen, NestedScrollView.class));
        View rule = OrderSession.withText(screen, "平台资质");
        Rect shown = new Rect(), bar = new Rect();
        about.findViewById(R.id.actionbar_navbar).getGlobalVisibleRect(bar);
        settle(() -> rule.getGlobalVisibleRect(shown) && shown.height() == rule.getHeight() && shown.top >= bar.bottom);
        assertEquals("平台资质", header(tapOpen(about, "平台资质")));
    }

    /** The home tab's rule icon, beside its menu tabs, opens the platform rules; a rule there opens its list. */
    @Test
    public void thePlatformRulesOpenFromTheHomeTabAndOpenTheRuleList() {
        MainActivity_ main = home();
        ViewGroup tabs = (ViewGroup) fragment(main, NewHomeFragment.class).getView().findViewById(R.id.mTabLayoutStatic).getParent();
        View rule = tabs.getChildAt(tabs.getChildCount() - 1);
        assertEquals(R.id.iv_tab_static_rule, rule.getId());
        assertTrue(rule.isShown() && rule.getWidth() > 0);
        tap(rule);
        Activity activity = openStarted(main);
        assertEquals(MyCenterPlatformRuleActivity_.class, activity.getClass());
        activity.findViewById(R.id.itemIconTextIcon11).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuleActivity_.class.getName(), next.getComponent().getClassName());
    }
}
