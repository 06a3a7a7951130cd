/*
 * Three independent page checks. The first is the photo viewer, built with three picture addresses
 * on the test server and a start position. The second is the fragment host started with from set
 * to DepositSureOrder, and the third is the web error page's back arrow. Each activity is built
 * directly from an intent, not reached through other screens.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.MyOrderAllFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The photo viewer, the fragment host that a paid deposit opens, and the page of a missing web page. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAndHostPagesTest extends Screens {

    @Test
    public void thePhotoViewerOpensOnTheTappedPicture() {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(server.baseUrl() + "/pictures/a.png",
                server.baseUrl() + "/pictures/b.png", server.baseUrl() + "/pictures/c.png"));
        // position is zero-based, so 1 opens the second of the three pictures.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhotoAcitivity_.class)
                .putExtra("imagepathList", paths).putExtra("position", 1);
        ShowPhotoAcitivity_ activity = Robolectric.buildActivity(ShowPhotoAcitivity_.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The index label is one-based over the list size: position 1 of three reads 2/3.
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tvIndex)).getText().toString());

        pager.setCurrentItem(2);
        // The label is checked right after setCurrentItem, with no waiting, so it must follow the
        // page change at once.
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.tvIndex)).getText().toString());
    }

    @Test
    public void aPaidDepositShowsTheOrderList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentShowActivity_.class).putExtra("from", "DepositSureOrder");
        FragmentShowActivity_ activity = Robolectric.buildActivity(FragmentShowActivity_.class, intent).setup().get();
        // The check passes only if the fragment in the container view is a MyOrderAllFragment;
        // another fragment or none fails it.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyOrderAllFragment);
    }

    @Test
    public void theMissingPageGoesBack() {
        WebViewErrorActivity_ activity = Robolectric.buildActivity(WebViewErrorActivity_.class).setup().get();
        activity.findViewById(R.id.ivMenuLeft).performClick();
        // Tapping the left menu icon must call finish, which is what isFinishing reports.
        assertTrue(activity.isFinishing());
    }
}
