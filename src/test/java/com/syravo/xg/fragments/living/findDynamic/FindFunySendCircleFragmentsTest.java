/*
 * Mounts each circle page of the find tab in a bare FragmentActivity and checks that the page
 * lists only its own kind of post. It also checks that copy puts the post text on the clipboard
 * and shows a toast, and that the detail link opens ProductDetailActivity for the post's good.
 * show is the shared path: it sets the isLoadData argument, swaps the page in, and then lays out
 * and idles until a post's description view exists.
 */
package com.syravo.xg.fragments.living.findDynamic;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The circle pages of the find tab: the daily hot posts and the publicity material each list their own kind; a post's text is copied and its product opens. */
@RunWith(RobolectricTestRunner.class)
public class FindFunySendCircleFragmentsTest extends Screens {

    /**
     * Returns the page's root view once a post row exists. The page replaces whatever sits in
     * android.R.id.content, so the second call removes the first page.
     */
    private static View show(FragmentActivity host, Fragment page) {
        Bundle args = new Bundle();
        args.putBoolean("isLoadData", true);
        page.setArguments(args);
        // commitNow runs the transaction synchronously, so getView on the next line already has
        // the page's view.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        View view = page.getView();
        OrderSession.waitFor(() -> {
            // Each round measures and lays out the root at a fixed 1080×1920, so list rows get a
            // size and can bind. Idling the main looper then runs work posted by loading.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
            return view.findViewById(R.id.tv_desc) != null;
        });
        return view;
    }

    @Test
    public void eachPageListsItsKindOfPost() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View hot = show(host, FindFunySendCircleBusinessCollegeFragment_.builder().build());
        assertEquals("爆款T恤今日特价", ((TextView) hot.findViewById(R.id.tv_desc)).getText().toString());
        assertNull(OrderSession.withText(hot, "面霜宣传文案"));
        hot.findViewById(R.id.tv_copy).performClick();
        // Idling delivers the work the click posted before the toast and the clipboard are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("爆款T恤今日特价", ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        hot.findViewById(R.id.tv_detail).performClick();
        // The detail tap should start ProductDetailActivity with the good's propValId, here 101.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("propValId"));

        View material = show(host, FindFunySendCirclePublicityMaterialFragment_.builder().build());
        assertEquals("面霜宣传文案", ((TextView) material.findViewById(R.id.tv_desc)).getText().toString());
        assertNull(OrderSession.withText(material, "爆款T恤今日特价"));
    }
}
