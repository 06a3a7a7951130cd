/*
 * Mirrors the Java-WebSocket client events: open with a handshake, a text message, close with a
 * code, reason and remote flag, and error.
 */
package com.syravo.xg.interfaces;

import org.java_websocket.handshake.ServerHandshake;

public interface WebsocketListemer {
    void onOpen(ServerHandshake handshakedata);

    void onMessage(String message);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);
}
