package com.syravo.xg.server.living;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import com.syravo.xg.Screens;
import com.syravo.xg.activities.MineIntegralActivity_;
import com.syravo.xg.utils.IntentMethod;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the live home as the home tab opens it; the app's socket service bound for the screens; and, as a
 * client of the backend stand-in's WebSocket, a shop's customer service (not this app) in a chat.
 */
public final class LiveRoom extends WebSocketClient {
    public final List<String> received = new CopyOnWriteArrayList<>();

    public LiveRoom(String room, String userId) throws Exception {
        super(new URI("ws://" + System.getProperty("xg.server") + "/chatService/chatWebsocket/" + room + "?userId=" + userId));
        assertTrue(connectBlocking(5, TimeUnit.SECONDS));
    }

    /** The screens bind JWebSocketClientService; this hands them a created one. */
    public static JWebSocketClientService bindSocketService(Application application) {
        JWebSocketClientService service = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, JWebSocketClientService.class), service.onBind(null));
        return service;
    }

    /** The live home, as the home tab's live link (module type 5, "29") opens it. */
    public static Activity openLiveHome() {
        MineIntegralActivity_ host = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        new IntentMethod().intentResourceStateDecorationMethod(host, 5, "29", "", null);
        return Screens.openStarted(host);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
        received.add(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
