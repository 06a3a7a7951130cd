/*
 * Opens the goods category page through the home banner helper and waits until the first
 * category's product 纯棉短袖T恤 is shown inside the pager. It then checks that the sliding tab strip
 * sits above that pager.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** The goods category page (商品分类一级页) as the home banner opens it. */
@RunWith(RobolectricTestRunner.class)
public class PerlityGoodsActivityTest extends Screens {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabsStandOverThePagerThatShowsTheCategorysGoods() {
        Activity page = openHomeBanner(6, "10");
        View pager = page.findViewById(R.id.pager);
        // The null check comes first because withText finds nothing until the pager has bound its
        // page. If the product never shows, the second argument builds the failure message from
        // every text on the page.
        settle(() -> OrderSession.withText(pager, "纯棉短袖T恤") != null && shown(OrderSession.withText(pager, "纯棉短袖T恤")),
                () -> "the first category's goods are not on screen: " + texts(page));
        assertTrue(above(page.findViewById(R.id.mSlidingTabLayout), pager));
    }
}
