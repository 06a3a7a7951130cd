/*
 * Starts RedBagRainService against a locally started BackendServer and records each
 * RedBagsRainEvent posted on the default EventBus as a "status:countdown" string. setUp resets the
 * bus through Screens.freshEventBus before it registers this test. tearDown unregisters, drops
 * sticky events and stops the server, so each test starts with no leftover subscriber or rain
 * state. The test then moves the main looper's clock forward to check that the rain stays in its
 * first state through 500 seconds and has ended by 600.
 */
package com.syravo.xg.server;

import android.os.Looper;

import com.syravo.backend.BackendServer;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.interfaces.RedBagsRainEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The coupon rain that the stand-in runs from its start: running until its length is up, then over. */
@RunWith(RobolectricTestRunner.class)
public class RedBagRainServiceTest {

    private BackendServer server;
    /**
     * Events are appended in arrival order, and the test reads them by index: 0 is the start and 1
     * is the end.
     */
    private final List<String> states = new ArrayList<>();

    @Subscribe
    public void onRain(RedBagsRainEvent event) {
        states.add(event.redbagsRainStatus + ":" + event.redbagsRainUnstartCountDownTime);
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshEventBus();
        server = BackendServer.start();
        // Registration happens after the bus reset, so this subscriber sits on the fresh default
        // bus that the service posts to.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Sticky events are cleared so that no rain state posted as sticky carries over to a later
        // test.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    @Test
    public void theRunningRainEndsWhenItsLengthIsUp() {
        Robolectric.buildService(RedBagRainService.class).create().startCommand(0, 1);
        OrderSession.waitFor(() -> states.size() == 1);
        assertEquals("starting:0", states.get(0));
        // After 500 seconds of looper time only the start state has arrived, so the rain is still
        // running. The next 100 seconds (600 in all) must bring startEnd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(500));
        assertEquals(1, states.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals("startEnd:0", states.get(1));
    }
}
