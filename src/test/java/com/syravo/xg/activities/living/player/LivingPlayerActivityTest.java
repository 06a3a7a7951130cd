package com.syravo.xg.activities.living.player;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.server.living.JWebSocketClientService;
import com.syravo.xg.server.living.LiveRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Watching a live room: its page, comments over the room's WebSocket both ways, following the anchor. */
@RunWith(RobolectricTestRunner.class)
public class LivingPlayerActivityTest extends Screens {

    private LiveRoom other;

    @Before
    public void setUp() throws Exception {
        other = new LiveRoom("live1", "2");
    }

    @After
    public void tearDown() throws Exception {
        other.closeBlocking();
    }

    @Test
    public void theRoomShowsItsAnchorAndCarriesCommentsBothWays() {
        JWebSocketClientService socket = LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingPlayerActivity.class);
        intent.putExtra("liveSceneId", "live1");
        LivingPlayerActivity room = Robolectric.buildActivity(LivingPlayerActivity.class, intent).setup().get();
        View bar = room.findViewById(R.id.mPlayerBar);
        OrderSession.waitFor(() -> ScreenTexts.of(bar).contains("星购主播"));
        OrderSession.waitFor(() -> socket.client != null && socket.client.isOpen());

        other.send("{\"code\":\"0000\",\"messageType\":1002,\"data\":{\"message\":\"阿购：好看\"}}");
        View pages = room.findViewById(R.id.mViewpager);
        OrderSession.waitFor(() -> ScreenTexts.of(pages).contains("阿购：好看"));

        room.sendComment("小星：想要");
        OrderSession.waitFor(() -> !other.received.isEmpty());
        assertTrue(other.received.get(0), other.received.get(0).contains("小星：想要") && other.received.get(0).contains("2001"));

        ((ViewGroup) bar).getChildAt(2).performClick();
        OrderSession.waitFor(() -> ScreenTexts.of(bar).contains("已关注"));
    }
}
