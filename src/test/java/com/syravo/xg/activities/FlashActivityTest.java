/*
 * Runs the launcher activity under Robolectric against a local backend that each test starts and
 * stops. Every test begins only once the policy dialog is the latest dialog shown, then answers it
 * one way. Agreeing clears the UserSpreManager flag and leads to MainActivity, refusing twice only
 * finishes the launcher, and the policy text's spans are checked against the titles of the pages
 * they start.
 */
package com.syravo.xg.activities;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.views.widget.dialog.MyAlertFlashDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher screen on a first start: the privacy-policy dialog, then the countdown to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    private BackendServer server;
    private FlashActivity_ activity;

    @Before
    public void setUp() throws Exception {
        Screens.freshEventBus();
        server = BackendServer.start();
        activity = Robolectric.buildActivity(FlashActivity_.class).setup().get();
        // All three tests act on the latest dialog, so setUp holds until that dialog is the policy
        // dialog.
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyAlertFlashDialog);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void agreeingToThePolicyCountsDownToTheMainScreen() {
        // The flag reads true before any answer. Agreeing turns it false, and refusing in the next
        // test leaves it true.
        assertTrue(UserSpreManager.getInstance().isAPPLYPermission());
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        assertFalse(UserSpreManager.getInstance().isAPPLYPermission());

        // MainActivity is not started at the click but after the countdown.
        // peekNextStartedActivity leaves the intent queued for getNextStartedActivity to take.
        OrderSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingThePolicyOnlyLetsTheUserReadItAgainOrLeave() {
        Dialog policy = ShadowDialog.getLatestDialog();
        // Cancelling the policy opens a second dialog rather than leaving, so the latest dialog
        // changes.
        policy.findViewById(R.id.relaCancle).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertNotSame(policy, leave);

        // The second dialog's layout reuses the relaCancle id. Tapping it finishes the launcher
        // without starting any screen.
        leave.findViewById(R.id.relaCancle).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(UserSpreManager.getInstance().isAPPLYPermission());
    }

    /** The policy's two links read as the pages that they open. */
    @Test
    public void thePolicyLinksAreNamedAsThePagesTheyOpen() {
        TextView policy = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        // The cast holds only while the text carries spans.
        Spanned text = (Spanned) policy.getText();
        List<String> links = new ArrayList<>();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String words = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            // Each span is clicked directly. Its started intent is taken in the next line, so
            // every pass reads its own link's intent.
            link.onClick(policy);
            assertEquals(words, shadowOf(activity).getNextStartedActivity().getStringExtra("ActionbarTitle"));
            links.add(words);
        }
        // This fixes both the count of links and the order in which getSpans returns them. The
        // brackets are part of each title.
        assertEquals(asList("《隐私政策》", "《用户协议》"), links);
    }
}
