/*
 * Opens the coupons page with MineEntries.tap and finds the NavBar2 inside the view of
 * CouponParentFragment. It waits through settle for a laid-out bar that shows its title, then
 * compares the on-screen boxes of the back icon, the title and the right text. The bar must be at
 * most 56 dp tall. The back icon must sit flush left and end before the title. The title must be
 * centred within 1 px and wide enough for its text. The right text must sit flush right without
 * touching the title.
 */
package com.syravo.xg.views.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MineEntries;
import com.syravo.xg.fragments.CouponParentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared title bar as a job's page draws it: the coupons page from the mine tab, whose bar carries 兑换 for a code. */
@RunWith(RobolectricTestRunner.class)
public class NavBar2Test extends Screens {

    /**
     * getLocationOnScreen gives the top-left corner, and width and height are added to it. For
     * example, a view at (0, 50) that is 100 by 20 gives Rect(0, 50, 100, 70).
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void theBackIconTitleAndRightTextStandApartInABarsHeight() {
        Activity coupons = MineEntries.tap("优惠券");
        NavBar2 bar = fragment(coupons, CouponParentFragment.class).getView().findViewById(R.id.mNavbar);
        TextView title = bar.getmTitleTextView();
        TextView right = bar.getIvMenuRightTxt();
        // Sizes are zero before layout, so the boxes are only measured once the bar has a height
        // and the title text is set.
        settle(() -> bar.getHeight() > 0 && "我的优惠券".contentEquals(title.getText()));
        assertEquals("兑换", right.getText().toString());

        float density = coupons.getResources().getDisplayMetrics().density;
        // 56 dp is turned into pixels by the display density. At a density of 3, for example, the
        // limit is 168 px.
        assertTrue("bar height " + bar.getHeight(), bar.getHeight() <= 56 * density);
        Rect barBox = onScreen(bar);
        Rect back = onScreen(bar.findViewById(R.id.ivMenuLeft));
        Rect titleBox = onScreen(title);
        Rect rightBox = onScreen(right);
        assertEquals(barBox.left, back.left);
        assertTrue(back.width() > 0 && back.right <= titleBox.left);
        assertTrue("title centred: " + titleBox + " in " + barBox, Math.abs(titleBox.centerX() - barBox.centerX()) <= 1);
        // The measured width of the title text must fit between the title's left and right
        // padding, so the text is shown whole.
        assertTrue(title.getPaint().measureText("我的优惠券") <= title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight());
        assertEquals(barBox.right, rightBox.right);
        assertFalse(titleBox + " and " + rightBox, Rect.intersects(titleBox, rightBox));
    }
}
