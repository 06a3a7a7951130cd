/*
 * Runs the one-click login screen against a backend started for each test: tapping imgSelt then
 * one_click ends in a toast with no member signed in, and switch_account then starts the phone
 * login screen and closes the one-click screen.
 */
package com.syravo.xg.activities;

import android.content.Intent;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.manager.UserSpreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-click login on the JiYan stand-in, which never signs in: the user goes on with another number. */
@RunWith(RobolectricTestRunner.class)
public class OneClickActivityTest {

    /**
     * Started before and stopped after each test, so no backend state carries from one test to the
     * next.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Screens.freshEventBus();
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFailedOneClickLeavesTheUserToLogInWithAnotherNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneClickActivity.class).putExtra("activityType", "oneClickLogin");
        OneClickActivity activity = Robolectric.buildActivity(OneClickActivity.class, intent).setup().get();
        activity.findViewById(R.id.imgSelt).performClick();
        activity.findViewById(R.id.one_click).performClick();
        // Any toast ends the wait, whatever its text; waitFor idles the main looper for up to ten
        // seconds.
        OrderSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A null member id and an empty one both mean no member is signed in.
        assertTrue(UserSpreManager.getInstance().getLoginResponseCache().getMemberId() == null
                || UserSpreManager.getInstance().getLoginResponseCache().getMemberId().isEmpty());

        activity.findViewById(R.id.switch_account).performClick();
        // This returns null if the tap started nothing, so the null check must come before reading
        // the component.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FastAndPwdLoginActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
