/*
 * Wraps a Java-WebSocket client and passes each of its four callbacks (open, message, close,
 * error) to an optional listener, then logs the event. The listener is set after construction, so
 * events that arrive before setWebsocketListemer is called are only logged.
 */
package com.syravo.xg.server.living;

import com.syravo.xg.interfaces.WebsocketListemer;
import com.syravo.xg.utils.LogUtil;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    /**
     * Null until it is set; each callback checks it, so with no listener the events are only
     * logged.
     */
    private WebsocketListemer websocketListemer;

    public void setWebsocketListemer(WebsocketListemer websocketListemer) {
        this.websocketListemer = websocketListemer;
    }

    public JWebSocketClient(URI serverUri) {
        // Draft_6455 fixes the handshake and framing to the standard WebSocket protocol.
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        if (websocketListemer != null) {
            websocketListemer.onOpen(handshakedata);
        }
        LogUtil.e("JWebSocketClient==onOpen", handshakedata.getHttpStatus() + "");
    }

    @Override
    public void onMessage(String message) {
        if (websocketListemer != null) {
            websocketListemer.onMessage(message);
        }
        LogUtil.e("JWebSocketClient==onMessage", message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (websocketListemer != null) {
            websocketListemer.onClose(code, reason, remote);
        }
        LogUtil.e("JWebSocketClient==onClose", reason);
    }

    @Override
    public void onError(Exception ex) {
        if (websocketListemer != null) {
            websocketListemer.onError(ex);
        }
        LogUtil.e("JWebSocketClient==onError", ex.getMessage());
    }

}
