package com.syravo.xg.activities;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rule pages: the catalog from the backend, its nested lists and its web pages. */
@RunWith(RobolectricTestRunner.class)
public class RulePagesTest extends Screens {

    private static RecyclerView listOf(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycleview);
        OrderSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void aCatalogRuleOpensItsListAndALeafRuleItsPage() {
        RuleActivity_ rules = Robolectric.buildActivity(RuleActivity_.class).setup().get();
        RecyclerView list = listOf(rules);

        list.getChildAt(0).performClick();
        Intent nested = shadowOf(rules).getNextStartedActivity();
        assertEquals(RuleListActivity_.class.getName(), nested.getComponent().getClassName());
        assertEquals("交易规则", nested.getStringExtra("rule_name"));

        RuleListActivity_ ruleList = Robolectric.buildActivity(RuleListActivity_.class, nested).setup().get();
        listOf(ruleList).getChildAt(1).performClick();
        Intent page = shadowOf(ruleList).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("URL").endsWith("?type=2&id=r2"));
    }

    @Test
    public void thePlatformRulesOpenTheRuleList() {
        MyCenterPlatformRuleActivity_ activity = Robolectric.buildActivity(MyCenterPlatformRuleActivity_.class).setup().get();
        activity.findViewById(R.id.itemIconTextIcon11).performClick();
        assertEquals(RuleActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
