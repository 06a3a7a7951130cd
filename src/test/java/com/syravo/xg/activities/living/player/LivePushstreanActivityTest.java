package com.syravo.xg.activities.living.player;

import android.content.Intent;

import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.server.living.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The anchor's room: its page and push address load, and choosing to push from this phone starts pushing. */
@RunWith(RobolectricTestRunner.class)
public class LivePushstreanActivityTest extends Screens {

    @Test
    public void pushingFromThisPhoneStartsOnTheRoomsAddress() {
        LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePushstreanActivity.class);
        intent.putExtra("liveSceneId", "live1");
        LivePushstreanActivity push = Robolectric.buildActivity(LivePushstreanActivity.class, intent).setup().get();
        OrderSession.waitFor(() -> !push.getRtmpUrl().isEmpty());
        assertEquals("rtmp://127.0.0.1/live/live1", push.getRtmpUrl());

        push.startLivingSelf();
        OrderSession.waitFor(push::isPublishing);
    }
}
