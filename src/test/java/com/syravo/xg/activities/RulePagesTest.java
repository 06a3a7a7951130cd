package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.NewHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void aCatalogRuleListsItsOwnRulesAndARuleOpensItsPageWithItsDocument() {
        Activity catalog = MineEntries.tap("规则中心");
        assertEquals(Arrays.asList("交易规则", "隐私政策"), rules(catalog));

        Activity trade = tapOpen(catalog, "交易规则");
        assertEquals(Arrays.asList("退换货规则", "发货规则"), rules(trade));

        Activity page = tapOpen(trade, "发货规则");
        assertTrue(page.getIntent().getStringExtra("URL").endsWith("?type=2&id=r12"));
        waitForText(page, "下载");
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
