/*
 * Drives WindowShowService through the binder that its onBind returns and switches the overlay
 * permission with ShadowSettings. It reads each reaction of the service from the last broadcast
 * the application sent: its action must be "window_broad_cast", and its int extra "type" is
 * returned. frame() lets 100 ms of main-looper time pass, so work posted by showWindow or a click
 * runs before any view is checked. The single test walks one sequence: type 0 without the
 * permission, 1 once shown, 4 on a tap on the window and 2 on a tap on its last child, then a
 * second window that is detached when the service is destroyed.
 */
package com.syravo.xg.server.living;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.server.WindowShowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating video window that the video player binds: asked for without the overlay permission, shown, tapped back and closed. */
@RunWith(RobolectricTestRunner.class)
public class VideoFloatWindowShowServiceTest {

    private static int lastType(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast counts. If none has been sent yet, this get throws instead of
        // returning a type.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("window_broad_cast", last.getAction());
        // A broadcast that lacks the extra would read as 0, the same value that the no-permission
        // case is expected to send.
        return last.getIntExtra("type", 0);
    }

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theWindowAsksForPermissionThenShowsGoesBackAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<WindowShowService> controller = Robolectric.buildService(WindowShowService.class).create();
        // The service is bound by hand, without the system: the binder is cast to MyVideoBind to
        // reach the created service.
        WindowShowService service = ((WindowShowService.MyVideoBind) controller.get().onBind(new Intent(app, WindowShowService.class))).getService();

        ShadowSettings.setCanDrawOverlays(false);
        service.showWindow();
        assertEquals(0, lastType(app));

        ShadowSettings.setCanDrawOverlays(true);
        service.showWindow();
        frame();
        assertEquals(1, lastType(app));
        ViewGroup window = (ViewGroup) service.getParentView();
        assertTrue(window.isAttachedToWindow());

        window.performClick();
        assertEquals(4, lastType(app));
        // The last child is whichever view was added to the window last. A click on it sends type
        // 2 and removes the window on the next frame.
        window.getChildAt(window.getChildCount() - 1).performClick();
        assertEquals(2, lastType(app));
        frame();
        assertFalse(window.isAttachedToWindow());

        service.showWindow();
        frame();
        // A window shown again after the close, used to check that destroying the service detaches
        // it as well.
        View again = service.getParentView();
        controller.destroy();
        frame();
        assertFalse(again.isAttachedToWindow());
    }
}
