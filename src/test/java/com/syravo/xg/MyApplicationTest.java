/*
 * Checks under Robolectric that the application object built from the manifest is the singleton
 * MyApplication exposes and hands out a single proxy. It also checks that the app's activity
 * tracking follows one activity through its lifecycle, both the foreground flag and the AppManager
 * stack, and that checkInitSdk leaves the statistics SDK enabled.
 */
package com.syravo.xg;

import android.app.Activity;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.syravo.xg.utils.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void manifestStartsTheAppWhichTracksActivitiesAndStartsSdksOnRequest() {
        // Activities that earlier tests of this JVM left undestroyed stay on the static stack.
        for (Activity left; (left = AppManager.getAppManager().getCurrentActivity()) != null; ) {
            // Each pass takes the current activity off the stack, so the loop ends only once
            // getCurrentActivity returns null.
            AppManager.getAppManager().removeActivity(left);
        }
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertSame(MyApplication.getProxy(), MyApplication.getProxy());

        // setup runs create, start and resume, so the application has seen the activity come
        // forward before the checks.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(app.isForeground());
        assertSame(controller.get(), AppManager.getAppManager().getCurrentActivity());
        assertFalse(app.isMainActivityIsStart());
        // Stopping the only activity must clear the foreground flag, and destroying it must leave
        // no current activity.
        controller.pause().stop();
        assertFalse(app.isForeground());
        controller.destroy();
        assertNull(AppManager.getAppManager().getCurrentActivity());

        // The SDK is started here on request, not at application start.
        app.checkInitSdk();
        assertFalse(StatisticalDataAPI.isSDKDisabled());
    }
}
