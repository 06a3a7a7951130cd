/*
 * Turns an HTTP reply into a ResponseParent of the subclass's payload type and splits the outcome
 * between the two abstract callbacks. parseNetworkResponse builds the Gson target type from the
 * subclass's generic argument. The two-argument onResponse then branches on the return code, while
 * transport failures come in through the three-argument onError instead. Every failure path ends
 * in the four-argument onError, with a null response when no envelope exists.
 */
package com.syravo.xg.network.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syravo.xg.MyApplication;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.utils.GsonInstance;
import com.syravo.xg.utils.NetUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the reply envelope into ResponseParent of the subclass's payload type. Code 0000 reaches
 * onResponse with the payload, the code, the message and the size; any other code, and a failed
 * call, reaches onError. Its first argument tells whether the message is for the user, as in
 * RxjavaUtils.
 */
public abstract class ResponseCallback<T> extends Callback<ResponseParent<T>> {

    /**
     * Receives returnData unchanged, which may be null even on success.
     */
    public abstract void onResponse(T data, String code, String message, String size);

    /**
     * response is null for transport and parsing failures and non-null when a returnCode fails.
     */
    public abstract void onError(boolean showMessage, String code, String message, ResponseParent<T> response);

    @Override
    public ResponseParent<T> parseNetworkResponse(Response response, int id) throws Exception {
        // Reads T from the direct superclass of the runtime class, so ResponseCallback<String>
        // yields String. A raw subclass, or a deeper subclass whose own superclass is not
        // parameterized, makes this cast throw ClassCastException.
        Type payload = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Wraps the payload type, so String becomes ResponseParent<String>; without it, Gson would
        // fill returnData with a generic map.
        Type type = TypeToken.getParameterized(ResponseParent.class, payload).getType();
        // Reads the whole body into one string; text that is not valid JSON makes Gson throw
        // JsonSyntaxException here.
        return GsonInstance.getInstance().fromJson(response.body().string(), type);
    }

    @Override
    public void onResponse(ResponseParent<T> response, int id) {
        // A null code matches no branch and falls to the last one, because each constant is the
        // receiver of equals.
        String code = response.getReturnCode();
        if (ResponseCodeManager.SUCCESS.equals(code)) {
            onResponse(response.getReturnData(), code, response.getReturnMsg(), response.getReturnSize());
        } else if (ResponseCodeManager.DEFAULT_TOKENOUTOFDATE.equals(code)) {
            // Replaces the server's message with a fixed re-login text and always marks it for
            // display.
            onError(true, code, "您已太久未登录了，请重新登录", response);
        } else {
            // Only DEFAULT_SHOWTOAST marks the server's message for display; every other failing
            // code passes showMessage false.
            onError(ResponseCodeManager.DEFAULT_SHOWTOAST.equals(code), code, response.getReturnMsg(), response);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Having no network is checked first, so a timeout or unknown host while offline still
        // reports DEFAULT_NETWORK_NOTCONNECT.
        if (NetUtil.getNetWorkState(MyApplication.getInstance()) == NetUtil.NETWORK_NONE) {
            onError(true, ResponseCodeManager.DEFAULT_NETWORK_NOTCONNECT, "您的网络好像不太给力，请稍后重试", null);
        } else if (e instanceof UnknownHostException) {
            onError(true, ResponseCodeManager.DEFAULT_UNKNOWHOST, "网络异常", null);
        } else if (e instanceof JsonSyntaxException) {
            onError(true, ResponseCodeManager.DEFAULT_JSONSYNTAXEX, "数据异常", null);
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts and unmatched exceptions pass showMessage false; every other failure passes
            // true.
            onError(false, ResponseCodeManager.DEFAULT_SOCKETTIMEOUT, "连接超时", null);
        } else if (e instanceof ConnectException) {
            onError(true, ResponseCodeManager.DEFAULT_CONNECTEX, "连接服务器失败", null);
        } else {
            // Falls back to the exception's own message, which may be null.
            onError(false, ResponseCodeManager.DEFAULT_UNKNOW, e.getMessage(), null);
        }
    }
}
