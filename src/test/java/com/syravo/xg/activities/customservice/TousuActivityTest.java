/*
 * Checks that a complaint, once a reason is picked, finishes its screen with a 投诉已提交 toast only
 * after a delay.
 */
package com.syravo.xg.activities.customservice;

import android.os.Looper;

import com.syravo.xg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complaining about a shop from its chat: a reason is picked and the complaint closes after the wait. */
@RunWith(RobolectricTestRunner.class)
public class TousuActivityTest {

    @Test
    public void aPickedReasonSubmitsTheComplaintAfterTheWait() {
        TousuActivity tousu = Robolectric.buildActivity(TousuActivity.class).setup().get();
        tousu.findViewById(R.id.itemIconTextIcon3).performClick();
        // After 2000 ms the screen is still open, so the delay is longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(tousu.isFinishing());
        // 1100 ms more, 3100 ms in all, is enough for it to finish, which bounds the delay between
        // those two values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(tousu.isFinishing());
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
    }
}
