package com.syravo.xg.activities.customservice;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.SysConfigResponse;
import com.syravo.xg.server.living.JWebSocketClientService;
import com.syravo.xg.server.living.LiveRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/** Chatting with a shop's service: what the shop says over the chat socket shows, what another shop says does not. */
@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest extends Screens {

    private LiveRoom shop;

    @Before
    public void setUp() throws Exception {
        SysConfigResponse config = new SysConfigResponse();
        config.setWebsocketUrl("ws://" + System.getProperty("xg.server") + "/chatService/chatWebsocket");
        UserSpreManager.getInstance().setSysconfigResponseCache(config);
    }

    @After
    public void tearDown() throws Exception {
        if (shop != null) {
            shop.closeBlocking();
        }
    }

    @Test
    public void theShopsAnswerShowsInTheChat() throws Exception {
        JWebSocketClientService socket = LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class);
        intent.putExtra("mechatId", "m1");
        ChatListActivity chat = Robolectric.buildActivity(ChatListActivity.class, intent).setup().get();
        OrderSession.waitFor(() -> socket.client != null && socket.client.isOpen());
        String path = socket.client.getURI().getPath();
        shop = new LiveRoom(path.substring(path.indexOf("chatWebsocket/") + "chatWebsocket/".length()), "m1");

        shop.send("{\"mchtId\":\"m2\",\"content\":\"别家的话\",\"contentType\":\"1\",\"sayerType\":1}");
        shop.send("{\"mchtId\":\"m1\",\"content\":\"您好，有什么可以帮您\",\"contentType\":\"1\",\"sayerType\":1}");
        RecyclerView list = chat.findViewById(R.id.mAutoLoadRecycler);
        OrderSession.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return ScreenTexts.of(list).contains("您好，有什么可以帮您");
        });
        assertFalse(ScreenTexts.of(list).contains("别家的话"));
    }
}
