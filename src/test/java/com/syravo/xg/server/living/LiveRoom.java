package com.syravo.xg.server.living;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the live home and the video area as the home tab opens them, and the live home's first room; the app's socket service
 * bound for the screens; and, as a client of the backend stand-in's WebSocket, a shop's customer service (not this app) in a chat.
 */
public final class LiveRoom extends WebSocketClient {
    public final List<String> received = new CopyOnWriteArrayList<>();

    public LiveRoom(String room, String userId) throws Exception {
        super(new URI("ws://" + System.getProperty("xg.server") + "/chatService/chatWebsocket/" + room + "?userId=" + userId));
        assertTrue(connectBlocking(5, TimeUnit.SECONDS));
    }

    /** The screens bind JWebSocketClientService; this hands them a created one. */
    public static JWebSocketClientService bindSocketService(Application application) {
        return bindService(application, JWebSocketClientService.class);
    }

    /** As the system does for a screen that binds the service of type: creates one and hands its binder on. */
    public static <T extends Service> T bindService(Application application, Class<T> type) {
        T service = Robolectric.buildService(type).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, type), service.onBind(null));
        return service;
    }

    /** The live home, as a tap on the home tab's live image opens it. */
    public static Activity openLiveHome() {
        return openHomeNavigation(4);
    }

    /**
     * The first room of the live home, as a tap on its row opens it, once its socket is open. It starts as on a phone on a quick
     * network: the screen is created and resumed, what the network answers meanwhile is handled, and only then does the first frame
     * of its window lay out its pages.
     */
    public static LivingPlayerActivity openRoom() {
        JWebSocketClientService socket = bindSocketService(RuntimeEnvironment.getApplication());
        Activity home = openLiveHome();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        Screens.settle(() -> Screens.rowCount(list) > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<LivingPlayerActivity> room = Robolectric.buildActivity(LivingPlayerActivity.class, Screens.started(home))
                .create().start().postCreate(null).resume();
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.yield()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        room.visible();
        Screens.settle(() -> socket.client != null && socket.client.isOpen());
        return room.get();
    }

    /** The video area, as a tap on the home tab's video image opens it. */
    public static Activity openVideoArea() {
        return openHomeNavigation(2);
    }

    private static Activity openHomeNavigation(int position) {
        MainActivity_ main = Screens.home();
        Screens.tapHomeNavigation(main, position);
        Intent next = Screens.started(main);
        return Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
    }

    /** The first message that this client received, once one has come. */
    public JsonObject firstReceived() {
        Screens.settle(() -> !received.isEmpty());
        return JsonParser.parseString(received.get(0)).getAsJsonObject();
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
