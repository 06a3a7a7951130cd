package com.syravo.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;

/**
 * Part of the backend stand-in: the chat/live WebSocket, answering as the server does.
 * <ul>
 * <li>A live room: /chatService/chatWebsocket/{liveSceneId}?userId=... Entering it tells the room its online count
 * (messageType 1001). A comment ({"message", "messageType": "2001"})
 * goes to everyone in the room, the sender included, as {"code": "0000", "messageType": 1002, "data": {"message":
 * "nick：comment"}} (a member that the anchor muted is not heard); a like ("2002") counts for the room, and everyone gets the room's likes as messageType 1018.
 * Goods that the anchor adds or takes out reach the room as its count of goods and small cards (messageType 1011).</li>
 * <li>Customer-service chat: /chatService/chatWebsocket/2/{memberId}/{any} for a member, /1/{mchtId}/{any} for the
 * shop's service. A message (mchtId, memberId, content, contentType, sayerType) is kept in the chat's history and goes,
 * as the history gives it, to the other side's connections and to the sender's other ones.</li>
 * </ul>
 */
class ChatRelay extends WebSocketServer {

    private final Shop shop;

    ChatRelay(InetSocketAddress address, Shop shop) {
        super(address);
        this.shop = shop;
        desk().relay = this;
    }

    /** The path after chatWebsocket/, without the query. */
    private static String room(WebSocket socket) {
        String path = socket.getResourceDescriptor();
        int query = path.indexOf('?');
        path = query < 0 ? path : path.substring(0, query);
        return path.substring(path.indexOf("chatWebsocket/") + "chatWebsocket/".length());
    }

    private static String userId(WebSocket socket) {
        String path = socket.getResourceDescriptor();
        int at = path.indexOf("userId=");
        return at < 0 ? "" : path.substring(at + "userId=".length()).split("&")[0];
    }

    private LiveDesk desk() {
        for (Desk desk : shop.desks) {
            if (desk instanceof LiveDesk) {
                return (LiveDesk) desk;
            }
        }
        throw new IllegalStateException("no live desk");
    }

    /** A member entering a live room: everyone in it gets the room's online count and avatars (messageType 1001). */
    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String room = room(socket);
        if (room.contains("/")) {
            return;
        }
        synchronized (shop) {
            StringBuilder pics = new StringBuilder();
            int online = 0;
            for (WebSocket each : getConnections()) {
                if (each.isOpen() && room.equals(room(each))) {
                    online++;
                    JsonObject user = shop.users.get(userId(each));
                    pics.append(pics.length() == 0 ? "" : ",").append(user == null ? "" : Shop.str(user, "pic"));
                }
            }
            JsonObject user = shop.users.get(userId(socket));
            JsonObject data = new JsonObject();
            data.addProperty("message", (user == null ? "游客" : Shop.str(user, "nick")) + " 进入直播间");
            data.addProperty("onlineCount", String.valueOf(online));
            data.addProperty("picList", pics.toString());
            sendToRoom(room, 1001, data);
        }
    }

    void sendToRoom(String room, int type, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", Shop.SUCCESS);
        answer.addProperty("messageType", type);
        answer.add("data", data);
        for (WebSocket each : getConnections()) {
            if (each.isOpen() && room.equals(room(each))) {
                each.send(answer.toString());
            }
        }
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
        String room = room(socket);
        String[] chat = room.split("/");
        JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
        synchronized (shop) {
            if (chat.length == 3) {
                chatMessage(socket, chat, frame);
            } else {
                roomMessage(room, userId(socket), frame);
            }
        }
    }

    private void roomMessage(String room, String userId, JsonObject frame) {
        JsonObject data = new JsonObject();
        int type;
        JsonObject scene = desk().scenes.get(room);
        if ("2001".equals(Shop.str(frame, "messageType"))) {
            if (scene != null && desk().muted(scene, userId)) {
                return;
            }
            JsonObject user = shop.users.get(userId);
            data.addProperty("message", (user == null ? "游客" : Shop.str(user, "nick")) + "：" + Shop.str(frame, "message"));
            type = 1002;
        } else if ("2002".equals(Shop.str(frame, "messageType"))) {
            data.addProperty("message", String.valueOf(desk().thumbsUp(room)));
            type = 1018;
        } else {
            return;
        }
        sendToRoom(room, type, data);
    }

    /** side is "2" for a member (then id is the member's), "1" for a shop's service (then id is the mchtId). */
    private void chatMessage(WebSocket sender, String[] side, JsonObject frame) {
        boolean member = "2".equals(side[0]);
        String memberId = member ? side[1] : Shop.str(frame, "memberId");
        String mchtId = member ? Shop.str(frame, "mchtId") : side[1];
        JsonObject kept = desk().keepChatMessage(memberId, mchtId, member ? 2 : 1, frame);
        for (WebSocket each : getConnections()) {
            String[] to = room(each).split("/");
            boolean memberSide = to.length == 3 && "2".equals(to[0]) && to[1].equals(memberId);
            boolean shopSide = to.length == 3 && "1".equals(to[0]) && to[1].equals(mchtId);
            if (each != sender && each.isOpen() && (memberSide || shopSide)) {
                each.send(kept.toString());
            }
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
    }

    @Override
    public void onStart() {
    }
}
