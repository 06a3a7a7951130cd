/*
 * Follows the footprint flow through the main activity: two products are opened from the home
 * navigation images, the count is read on the mine tab, the footprint list is opened and its first
 * row is tapped. Each check that measures visibility or position first lays the window out at 320
 * by 470 with layOut. Waits go through settle, some with a message supplier for failures.
 */
package com.syravo.xg.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My footprints: the products that the member opened from the home tab are counted over the mine tab's 我的足迹, which
 * opens them listed, the latest first, laid out to be seen with the name and price beside the picture, and opens one again.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintFragmentTest extends Screens {

    /**
     * Measures and lays out the decor view at exactly 320 by 470; without this pass
     * getGlobalVisibleRect and getHeight would not reflect the current views.
     */
    private static void layOut(Activity activity) {
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 320, 470);
    }

    @Test
    public void visitedProductsAreCountedAndListedAndOpenAgain() {
        MainActivity_ main = home();
        // Navigation images 0 and 3 open the two products later listed; each pass waits for the
        // product's ProductPicDetailFragment before timing the read.
        for (int image : new int[]{0, 3}) {
            tapHomeNavigation(main, image);
            fragment(openStarted(main), ProductPicDetailFragment.class);
            long read = System.currentTimeMillis() + 1000; // the member reads the page while its footprint is kept
            settle(() -> System.currentTimeMillis() > read);
        }

        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(4).select();
        // The count view's parent also holds the 我的足迹 label, which is found through it so that the
        // two belong together.
        TextView count = fragment(main, MineFragment.class).getView().findViewById(R.id.tv_visible_num);
        View label = ((View) count.getParent()).findViewById(R.id.tv_visible);
        // The layout is redone on every check, since the count can change after a pass; the count
        // must read "2", be visible and sit above its label.
        settle(() -> {
            layOut(main);
            return "2".contentEquals(count.getText()) && count.getGlobalVisibleRect(new Rect()) && above(count, label);
        }, () -> "我的足迹 count " + count.getText());
        tap(label);
        FootprintGoodsFragment goods = fragment(main, FootprintGoodsFragment.class);
        RecyclerView rows = ((PullRecyclerView) goods.getView().findViewById(R.id.pull_recycler_view)).getRecycleView();
        // Two rows are expected, one for each visited product.
        settle(() -> rowCount(rows) == 2, () -> "rows " + texts(rows));
        assertTrue(texts(rows).toString(), texts(rows).containsAll(Arrays.asList("保湿面霜", "纯棉短袖T恤")));

        layOut(main);
        assertTrue("list height " + rows.getHeight(), rows.getHeight() > 200 && rows.getChildCount() == 2);
        // The product from image 3, visited second, must come first.
        assertTrue("latest first", texts(rows.getChildAt(0)).contains("保湿面霜"));
        Rect picture = new Rect();
        // The picture's visible rectangle gives the right edge at or beyond which the name and the
        // price must start.
        rows.getChildAt(0).findViewById(R.id.imageView5).getGlobalVisibleRect(picture);
        for (int id : new int[]{R.id.goodsTitle, R.id.textView8}) {
            Rect shown = new Rect();
            assertTrue("name and price in view beside the picture",
                    rows.getChildAt(0).findViewById(id).getGlobalVisibleRect(shown) && shown.left >= picture.right);
        }

        // Tapping the first row must open product detail with propValId "102", the value that
        // navigation image 3 opens with in the home links test.
        tap(rows.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("propValId"));
    }
}
