package com.syravo.backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;

/**
 * Part of the backend stand-in: the chat/live WebSocket. A client of
 * /chatService/chatWebsocket/{room}?userId=... joins that room, and each message it sends goes to
 * the others in the same room.
 */
class ChatRelay extends WebSocketServer {

    ChatRelay(InetSocketAddress address) {
        super(address);
    }

    private static String room(WebSocket socket) {
        String path = socket.getResourceDescriptor();
        int query = path.indexOf('?');
        return query < 0 ? path : path.substring(0, query);
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
        String room = room(socket);
        for (WebSocket other : getConnections()) {
            if (other != socket && other.isOpen() && room.equals(room(other))) {
                other.send(message);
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
