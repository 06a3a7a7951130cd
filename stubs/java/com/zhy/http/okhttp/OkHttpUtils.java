/* Stand-in for zhy okhttputils (com.zhy.http.okhttp) on the served okhttp 3.14.9, which no registry serves itself: only the members this app calls. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Holds the client; requests are built with get() or postString() and run with RequestCall.execute. */
public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /**
     * Every call builds a new instance and replaces the one held, so a later call swaps the
     * client; the library's initClient only builds one while none exists and otherwise returns the
     * first.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            initClient(null);
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
