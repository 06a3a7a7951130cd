/*
 * Keeps one WebSocket connection as a bound service and turns incoming messages into local
 * broadcasts. Callers bind, call setUri, then call creatSocketClient, which builds and connects
 * the client and starts a heartbeat that every 10 seconds reconnects a closed client or rebuilds a
 * missing one. Incoming text goes through the listener field: with socketType 1 it is broadcast
 * raw, otherwise it is parsed and dispatched by its code. closeConnect drops the client and
 * cancels the heartbeat.
 */
package com.syravo.xg.server.living;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.interfaces.WebsocketListemer;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ChatSendMessageEntity;
import com.syravo.xg.models.SocketMessage;
import com.syravo.xg.models.socket.MessageSendModel;
import com.syravo.xg.utils.GsonInstance;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.views.widget.ToastUtil;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class JWebSocketClientService extends Service {
    private URI uriSocket;
    public JWebSocketClient client;
    public JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private final static long HEART_BEAT_RATE = 10 * 1000;//每隔10秒进行一次对长连接的心跳检测
    /**
     * It has no Looper argument, so it runs on the thread that builds the service, and each
     * heartbeat tick runs there too.
     */
    private Handler mHandler = new Handler();

    /**
     * Only 1 selects the raw broadcast; 0 and every other value parse the message first.
     */
    private int socketType = 0;

    public void setSocketType(int socketType) {
        this.socketType = socketType;
    }

    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (client != null) {
                // A client that is still connecting is not closed, so only a dropped or failed
                // connection starts a reconnect.
                if (client.isClosed()) {
                    reconnectWs();
                }
            } else {
                //如果client已为空，重新初始化连接
                creatSocketClient();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * 开启重连
     */
    private void reconnectWs() {
        // Clears the pending tick. run then posts itself again right after this returns, so one
        // tick stays queued while the reconnect runs.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                client.reconnect();
            }
        }.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    /**
     * 设置连接地址
     */
    public void setUri(String uri) {
        // URI.create throws IllegalArgumentException on a malformed string. The new URI only
        // reaches a client built later, because an existing client is kept.
        uriSocket = URI.create(uri);
    }

    public void creatSocketClient() {
        // Without a URI the call only shows a toast. When the heartbeat reaches this, the toast
        // repeats on every tick until setUri is called.
        if (uriSocket == null) {
            ToastUtil.showToast("请先初始化uri");
            return;
        }

        // An existing client is reused, so switching URI needs closeConnect first, which sets
        // client to null.
        if (client == null) {
            client = new JWebSocketClient(uriSocket);
            client.setWebsocketListemer(websocketListemer);
            connectSocket();
            //开启心跳检测
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        }
    }

    public void connectSocket(){
        client.connect();
    }

    public void sendSocketMessage(String message, String messageType){
        // Nothing is queued or reported when the socket is not open; the message is simply lost.
        if (client!=null&&client.isOpen()){
            MessageSendModel sendModel = new MessageSendModel();
            sendModel.setMessage(message);
            sendModel.setMessageType(messageType);
            client.send(GsonInstance.getInstance().toJson(sendModel));
        }
    }
    public void sendSocketMessage(String mchtId,String message ,String chatId,String contentType,String createDate){
        if (client!=null&&client.isOpen()){
            ChatSendMessageEntity entity=new ChatSendMessageEntity();
            entity.mchtId=mchtId;
            entity.content=message;
            entity.chatId=chatId;
            entity.contentType=contentType;
            entity.createDate=createDate;
            // sayerType is fixed to "2" and memberId comes from the cached login, so the caller
            // supplies only the chat fields.
            entity.sayerType="2";
            entity.memberId= UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            LogUtil.e("JWebSocketClient(onMessagesend)==>",GsonInstance.getInstance().toJson(entity)+"");
            client.send(GsonInstance.getInstance().toJson(entity));
        }
    }

    /**
     * Only onMessage acts. Open, close and error are ignored, so recovery from a drop depends on
     * the heartbeat's isClosed check.
     */
    WebsocketListemer websocketListemer = new WebsocketListemer() {
        @Override
        public void onOpen(ServerHandshake handshakedata) {

        }

        @Override
        public void onMessage(String message) {
            if (socketType==1){
                getSocketMessageByService(message);
            }else {
                getSocketMessage(message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {

        }

        @Override
        public void onError(Exception ex) {

        }
    };

    private void getSocketMessageByService(String message){
        LogUtil.e("getSocketMessage==>",message+"");
        // The whole raw text goes into messageData with no messageType extra, so getInt on that
        // key in a receiver returns 0.
        Intent intent = new Intent("broad_cast_websocket");
        Bundle bundle = new Bundle();
        bundle.putString("messageData",message);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    private void getSocketMessage(String message) {
        SocketMessage socketMessage = GsonInstance.getInstance().fromJson(message, SocketMessage.class);
        if (socketMessage.getCode().equals(ResponseCodeManager.DEFAULT_TOKENOUTOFDATE)) {
            if (!UserSpreManager.getInstance().isUserLoad()){
                Intent intent = new Intent(this, LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                // An activity started from a Service context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (socketMessage.getCode().equals(ResponseCodeManager.DEFAULT_SHOWTOAST)){
            LogUtil.e("socket",message+"");
        } else if (socketMessage.getCode().equals(ResponseCodeManager.SUCCESS)){
            JSONObject obj = null;
            try {
                // The message is parsed again with org.json so that data can be read as a string;
                // getString turns a nested object into its JSON text. A success message without
                // data sends nothing, and other codes are ignored.
                obj = new JSONObject(message);
                if (obj.has("data")) {
                    String messageData = obj.getString("data");
                    Intent intent = new Intent("broad_cast_websocket");
                    Bundle bundle = new Bundle();
                    bundle.putInt("messageType", socketMessage.getMessageType());
                    bundle.putString("messageData",messageData);
                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // It is set to null in finally, so even a failed close lets creatSocketClient build a
            // fresh client.
            client = null;
        }
        if (mHandler!=null){
            // Cancels the heartbeat, which would otherwise find the null client and build a new
            // one.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        closeConnect();
    }
}
