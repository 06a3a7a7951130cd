/*
 * Drives MainActivity_ under Robolectric from the self-run page on the third tab into the catalog
 * area fragment, then checks what PLAdapter holds and where taps lead. Control runs in order:
 * select the tab, tap a navigation image, wait for the area, tap a picture, tap an activity, then
 * tap a good on the goods page. Each step reads views that the step before it produced.
 */
package com.syravo.xg.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalog area (品类专区) that the self-run tab's navigation opens for a product type. */
@RunWith(RobolectricTestRunner.class)
public class PLFragmentTest extends Screens {

    /** The cosmetics area shows its name, its goods' pictures and only the activities that sell them; a picture opens its good, an activity its goods. */
    @Test
    public void aCatalogLinkShowsTheTypesGoodsAndActivities() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(2).select();
        View self = fragment(main, XgSelfProductFragment.class).getView();
        RecyclerView[] images = new RecyclerView[1];
        // The one-element array lets the lambda keep the found RecyclerView for use after settle
        // returns. The wait also needs adapter position 1 to be bound, because that item's image
        // is tapped next.
        settle(() -> (images[0] = self.findViewById(R.id.rv_home_navigation)) != null && images[0].findViewHolderForAdapterPosition(1) != null);
        tap(images[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_theme));

        View area = fragment(main, PLFragment.class).getView();
        RecyclerView list = ((AutoLoadMoreRecyclerView) area.findViewById(R.id.mAutoLoadRecycler)).getRecycleView();
        // The second lambda builds the failure message from the texts on screen, so a timeout
        // shows what did load.
        settle(() -> rowCount(list) > 1 && texts(area).contains("美妆"), () -> "area " + texts(area));
        List<String> activities = new ArrayList<>();
        // The adapter mixes row types. Only CustomListResponse rows are activities, so only their
        // names are collected.
        for (Object row : ((com.syravo.xg.adapters.PLAdapter) list.getAdapter()).getObjectList()) {
            if (row instanceof CustomListResponse) {
                activities.add(((CustomListResponse) row).getName());
            }
        }
        assertTrue(activities.toString(), activities.contains("护肤好物专场") && activities.contains("醒购自营精选"));
        assertFalse(activities.toString(), activities.contains("夏日清凉T恤节"));

        List<View> rows = rows(list);
        // Row 0 holds the picture strip, and one child there means the area shows exactly one
        // good.
        android.widget.LinearLayout pictures = rows.get(0).findViewById(R.id.ll_pl_top);
        assertEquals(1, pictures.getChildCount());
        tap(pictures.getChildAt(0));
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // intent from the product tap.
        assertEquals("102", shadowOf(main).getNextStartedActivity().getStringExtra("propValId"));

        // Activity rows follow the picture row, so an index in activities plus one gives the view
        // row. For example, index 0 maps to rows.get(1).
        tap(rows.get(1 + activities.indexOf("护肤好物专场")));
        View goods = fragment(main, TrailerItemNewFragment.class).getView();
        settle(() -> texts(goods).contains("保湿面霜"));
        click(goods, "保湿面霜");
        assertEquals(ProductDetailActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
