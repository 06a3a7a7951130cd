package com.syravo.xg.server.living;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.syravo.backend.BackendServer;
import com.syravo.xg.activities.OrderSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/** The socket service's rules: which frames of the room reach the screens, and in what form. */
@RunWith(RobolectricTestRunner.class)
public class JWebSocketClientServiceTest {

    private BackendServer server;
    private LiveRoom other;
    private JWebSocketClientService service;
    private final List<Intent> broadcasts = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        other = new LiveRoom("room1", "2");
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("broad_cast_websocket"));
        service = Robolectric.buildService(JWebSocketClientService.class).create().get();
        service.setUri("ws://" + System.getProperty("xg.server") + "/chatService/chatWebsocket/room1?userId=1");
        service.creatSocketClient();
        OrderSession.waitFor(() -> service.client.isOpen());
    }

    @After
    public void tearDown() throws Exception {
        service.closeConnect();
        other.closeBlocking();
        server.stop();
    }

    @Test
    public void onlyAnswersWithDataAreHandedOnWithTheirType() {
        other.send("{\"code\":\"4004\",\"messageType\":1002,\"data\":{\"message\":\"refused\"}}");
        other.send("{\"code\":\"0000\",\"messageType\":1001}");
        other.send("{\"code\":\"0000\",\"messageType\":1002,\"data\":{\"message\":\"hello\"}}");
        OrderSession.waitFor(() -> broadcasts.size() == 1);
        assertEquals(1002, broadcasts.get(0).getIntExtra("messageType", 0));
        assertEquals("{\"message\":\"hello\"}", broadcasts.get(0).getStringExtra("messageData"));
    }

    @Test
    public void theServiceSocketHandsOnWholeFrames() {
        service.setSocketType(1);
        other.send("{\"mchtId\":\"m1\",\"content\":\"在吗\"}");
        OrderSession.waitFor(() -> broadcasts.size() == 1);
        assertEquals("{\"mchtId\":\"m1\",\"content\":\"在吗\"}", broadcasts.get(0).getStringExtra("messageData"));
    }

    @Test
    public void aCommentGoesToTheRoomAsItsType() {
        service.sendSocketMessage("想要", "2001");
        OrderSession.waitFor(() -> other.received.size() == 1);
        assertEquals("{\"message\":\"想要\",\"messageType\":\"2001\"}", other.received.get(0));
    }
}
