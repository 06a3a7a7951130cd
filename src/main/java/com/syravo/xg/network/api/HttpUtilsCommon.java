/*
 * Sends HTTP requests through OkHttpUtils after a connectivity check: one helper sends a GET with
 * form parameters and another a POST with a JSON string body, each tagged and finished through the
 * given callback.
 */
package com.syravo.xg.network.api;

import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.NetworkUtils;
import com.syravo.xg.views.widget.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.MediaType;

/**
 * 网络请求的Http工具类
 */

public class HttpUtilsCommon {

    private static GetBuilder get() {
        return OkHttpUtils.get();
    }

    private static PostStringBuilder postString() {
        return OkHttpUtils.postString();
    }

    private static <T> void get(String tag, String url, Map<String, String> params, Callback< T > callback) {
        // Offline, a toast is shown and the request is skipped; the callback is not called here at
        // all.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.current_internet_invalid));
            return;
        }
        get().url(url).tag(tag)
                .params(params)
                .build().execute(callback);
    }

    public static <T> void post(String tag, String url, String JSON, Callback< T > callback) {
        // Offline, the toast appears and a ResponseCallback gets onError(false, "", "", null) so
        // its caller is not left waiting; other Callback types get nothing.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.current_internet_invalid));
            if (callback instanceof ResponseCallback) {
                ((ResponseCallback) callback).onError(false, "", "", null);
            }
            return;
        }
        // Logs the URL and the whole JSON body at error level before sending.
        LogUtil.e(url + "请求参数" + JSON);
        // The tag lets OkHttpUtils cancel in-flight requests as a group; the body is sent with the
        // media type application/json.
        postString().url(url).tag(tag)
                .mediaType(MediaType.parse("application/json"))
                .content(JSON)
                .build()
                .execute(callback);
    }
}
