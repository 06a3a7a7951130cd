package com.syravo.xg.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My footprints, from the mine tab's 我的足迹, list the product whose page the member opened, laid out to be seen with the name and price beside the picture, and open it again. */
@RunWith(RobolectricTestRunner.class)
public class FootprintFragmentTest extends Screens {

    @Test
    public void aVisitedProductIsListedAndOpensAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", "103").putExtra("activityAreaId", "");
        ProductDetailActivity_ product = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        settle(() -> OrderSession.withText(product.getWindow().getDecorView(), "坚果礼盒") != null);

        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        ((TabLayout) main.get().findViewById(R.id.mTab)).getTabAt(4).select();
        settle(() -> main.get().findViewById(R.id.ictetc_footprint) != null);
        tap(main.get().findViewById(R.id.ictetc_footprint));
        FootprintGoodsFragment goods = fragment(main.get(), FootprintGoodsFragment.class);
        RecyclerView rows = ((PullRecyclerView) goods.getView().findViewById(R.id.pull_recycler_view)).getRecycleView();
        settle(() -> rowCount(rows) == 1 && texts(rows).contains("坚果礼盒"));

        View window = main.get().getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 320, 470);
        assertTrue("list height " + rows.getHeight(), rows.getHeight() > 200 && rows.getChildCount() == 1);
        Rect picture = new Rect();
        rows.getChildAt(0).findViewById(R.id.imageView5).getGlobalVisibleRect(picture);
        for (int id : new int[]{R.id.goodsTitle, R.id.textView8}) {
            Rect shown = new Rect();
            assertTrue("name and price in view beside the picture",
                    rows.getChildAt(0).findViewById(id).getGlobalVisibleRect(shown) && shown.left >= picture.right);
        }

        tap(rows.getChildAt(0));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("propValId"));
    }
}
