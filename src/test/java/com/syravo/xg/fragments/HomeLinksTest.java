/*
 * Taps each home banner and navigation image on the main activity and checks the class of the
 * activity each tap starts, plus the extras that identify products and web pages. Banners are
 * addressed by link type and link value. The last test opens the fault-code page, scrolls to its
 * product tiles and checks that a tapped tile's name reaches the product screen.
 */
package com.syravo.xg.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's banners and navigation images, each tapped, open the screen that its link names; a daily recommendation
 * tile of the fault-code page that a banner opens opens its product.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest extends Screens {

    /**
     * Keeps only the simple name after the last dot, so "a.b.WebActivity_" gives "WebActivity_"; a
     * name without a dot comes back whole, since lastIndexOf returns -1.
     */
    private static String screen(Intent intent) {
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    public void eachBannerOpensItsScreen() {
        MainActivity_ main = home();
        // Each entry is link type, link value and expected screen; type 6 pairs with many values,
        // each opening a different activity.
        Object[][] links = {{3, "103", "ProductDetailActivity_"}, {6, "3", "SeckillActivity_"},
                {6, "12", "NewBrandGroupActivity_"}, {9, "1", "NewBrandGroupActivity_"},
                {13, "10", "NewBrandGroupSecondLevelActivity_"}, {6, "11", "DailyActivity_"},
                {6, "22", "EntrepreneurshipOfCollegeStudentsActivity_"}, {6, "23", "SuperVIPActivity_"},
                {6, "2", "SingleExplosionNewActivity_"}, {6, "4", "NewUserSeckillActivity_"},
                {6, "1", "NewUserShareActivity_"}, {6, "5", "IntegralMallActivity_"},
                {6, "6", "FaultCode2ClearanceActivity_"}, {6, "10", "PerlityGoodsActivity_"},
                {6, "18", "BreakCodePreferentialActivity_"}, {6, "16", "CategoryAdManageParentActivity_"},
                {6, "15", "HomeTaobaoKeActivity_"}, {8, "连衣裙", "HomeTaobaoListActivity_"},
                {2, "a1", "TrailerItemNewActivity_"}, {1, "aa1", "WebActivity_"}};
        for (Object[] link : links) {
            tapHomeBanner(main, (Integer) link[0], (String) link[1]);
            // The message names the type and value, so a failure shows which banner went wrong.
            assertEquals(link[0] + "," + link[1], link[2], screen(started(main)));
        }
        // Type 3 with value "101" must open a product whose id arrives in propValId.
        tapHomeBanner(main, 3, "101");
        assertEquals("101", started(main).getStringExtra("propValId"));
        tapHomeBanner(main, 1, "aa1");
        // Type 1 must open a web page whose URL carries the area value and memberId=1.
        assertTrue(started(main).getStringExtra("URL").contains("/pages/area-aa1?memberId=1"));
    }

    @Test
    public void theNavigationImagesOpenProductsAndTheirScreens() {
        MainActivity_ main = home();
        tapHomeNavigation(main, 0);
        Intent first = started(main);
        assertEquals("ProductDetailActivity_", screen(first));
        assertEquals("101", first.getStringExtra("propValId"));
        tapHomeNavigation(main, 3);
        assertEquals("102", started(main).getStringExtra("propValId"));
        // The entries for 0 and 3 are empty because those images open products, checked above;
        // only 1, 2, 4 and 5 are looked up, and "LivingHomeActivity" has no underscore suffix.
        String[] screens = {"", "HotSellingListActivity_", "VideAreaActivity_", "", "LivingHomeActivity", "CouponRedemptionCentreActivity_"};
        for (int i : new int[]{1, 2, 4, 5}) {
            tapHomeNavigation(main, i);
            assertEquals(screens[i], screen(started(main)));
        }
    }

    @Test
    public void aDailyRecommendationTileOnTheFaultCodePageOpensItsProduct() {
        Activity fault = openHomeBanner(6, "6");
        // scrollTo brings the rv_product tile list into view within the outer list.
        RecyclerView tiles = scrollTo(((AutoLoadMoreRecyclerView) fault.findViewById(R.id.mAutoLoadRecycler)).getRecycleView(), R.id.rv_product);
        settle(() -> tiles.getChildCount() > 0);
        View tile = tiles.getChildAt(0);
        String name = ((TextView) tile.findViewById(R.id.tv_name)).getText().toString();
        tapShown(tile);
        Activity product = openStarted(fault);
        // The product screen's name, trimmed, must equal the tile's name, which the supplier also
        // gives for a failure message.
        settle(() -> product.findViewById(R.id.txtProductName) != null && text(product, R.id.txtProductName).trim().equals(name), () -> name);
    }
}
