package com.syravo.xg.activities.customservice;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MineEntries;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.server.living.JWebSocketClientService;
import com.syravo.xg.server.living.LiveRoom;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab's 联系客服, after the app started from its launcher: the chat's socket opens to the address of the
 * system config, what the member types goes to the platform's customer service and its answer comes back, and the
 * chat's history shows both on reopening.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest extends Screens {

    private LiveRoom service;

    @After
    public void closeService() throws Exception {
        if (service != null) {
            service.closeBlocking();
        }
    }

    private static ChatListActivity openChat() {
        JWebSocketClientService socket = LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        ChatListActivity chat = (ChatListActivity) MineEntries.tap("联系客服");
        assertEquals("0", chat.getIntent().getStringExtra("mechatId"));
        return loaded(chat, socket);
    }

    @Test
    public void theMembersMessageReachesTheServiceWhoseAnswerShowsAndBothStayInTheHistory() throws Exception {
        launch();
        ChatListActivity chat = openChat();
        service = new LiveRoom("1/0/agent", "");

        ((EditText) chat.findViewById(R.id.etSendmessage)).setText("我的订单还没发货");
        tap(chat.findViewById(R.id.tvSendmessage));
        JsonObject said = service.firstReceived();
        assertEquals("我的订单还没发货", said.get("content").getAsString());
        assertEquals("1", said.get("memberId").getAsString());

        service.send("{\"memberId\":\"1\",\"content\":\"已为您催促发货\",\"contentType\":\"1\"}");
        View list = chat.findViewById(R.id.mAutoLoadRecycler);
        settle(() -> texts(list).contains("已为您催促发货"), () -> texts(list).toString());
        chat.finish();

        ChatListActivity again = openChat();
        View history = again.findViewById(R.id.mAutoLoadRecycler);
        settle(() -> texts(history).containsAll(java.util.Arrays.asList("我的订单还没发货", "已为您催促发货")), () -> texts(history).toString());
    }

    /** The chat that the product page's 客服 opens, with the product's card, once its socket is open. */
    private static ChatListActivity productChat(Activity product) {
        JWebSocketClientService socket = LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        tap(OrderSession.withText(product.getWindow().getDecorView(), "客服"));
        return loaded((ChatListActivity) Screens.openStarted(product), socket);
    }

    /** chat once its socket is open and its first requests (the service's info, the history's newest page) are answered, as its loading dialog shows. */
    private static ChatListActivity loaded(ChatListActivity chat, JWebSocketClientService socket) {
        settle(() -> socket.client != null && socket.client.isOpen() && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() + OkHttpUtils.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    @Test
    public void aProductSentFromItsPageReachesTheShopsServiceAndStaysInTheHistory() throws Exception {
        launch();
        Activity product = openHomeBanner(3, "103");
        settle(() -> text(product, R.id.txtProductName).contains("坚果礼盒"));
        ChatListActivity chat = productChat(product);
        service = new LiveRoom("1/m2/agent", "");
        tap(chat.findViewById(R.id.tv_submit_product));
        JsonObject sent = service.firstReceived();
        assertEquals("3", sent.get("contentType").getAsString());
        assertEquals("103", sent.get("content").getAsString());
        View list = chat.findViewById(R.id.mAutoLoadRecycler);
        settle(() -> texts(list).contains("坚果礼盒  ¥ 35.50"), () -> texts(list).toString());
        chat.finish();

        View history = productChat(product).findViewById(R.id.mAutoLoadRecycler);
        settle(() -> texts(history).contains("坚果礼盒  ¥ 35.50"), () -> texts(history).toString());
    }

    /** Sent from the page of a good in the running 秒杀 session, the card reaches the shop and stays in the history at the session's price. */
    @Test
    public void aProductSentFromItsSalesPageKeepsTheSalePrice() throws Exception {
        launch();
        Activity page = openHomeBanner(6, "3");
        click(page.getWindow().getDecorView(), "马上抢");
        Activity product = Screens.openStarted(page);
        settle(() -> "¥ 59.00".equals(text(product, R.id.txtSingMoney)), () -> texts(product).toString());
        ChatListActivity chat = productChat(product);
        service = new LiveRoom("1/m1/agent", "");
        tap(chat.findViewById(R.id.tv_submit_product));
        assertEquals("59.00", service.firstReceived().getAsJsonObject("productInfo").get("price").getAsString());
        chat.finish();

        View history = productChat(product).findViewById(R.id.mAutoLoadRecycler);
        settle(() -> texts(history).contains("纯棉短袖T恤  ¥ 59.00"), () -> texts(history).toString());
    }

    /** Pulled down for older messages while the chat holds none yet, the list's refresh closes again. */
    @Test
    public void pullingAnEmptyChatForOlderMessagesClosesTheRefresh() throws Exception {
        launch();
        ChatListActivity chat = openChat();
        SmartRefreshLayout refresh = chat.findViewById(R.id.refreshLayout);
        assertEquals(0, rowCount(chat.findViewById(R.id.mAutoLoadRecycler)));
        pullDown(refresh);
        settle(() -> refresh.getState() == RefreshState.None, () -> refresh.getState().toString());
    }
}
