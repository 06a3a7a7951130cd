/* Stand-in for zhy okhttputils (com.zhy.http.okhttp) on the served okhttp 3.14.9, which no registry serves itself: only the members this app calls. */
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Runs a built request on okhttp's dispatcher and hands the outcome to the callback on the main thread. */
public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Call getCall() {
        return call;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    @SuppressWarnings("unchecked")
    public void execute(Callback callback) {
        final Callback cb = callback;
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        if (cb != null) {
            cb.onBefore(request, id);
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(delivery, call, e, cb);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(delivery, call, new IOException("Canceled!"), cb);
                        return;
                    }
                    if (cb != null && !cb.validateReponse(response, id)) {
                        fail(delivery, call, new IOException("request failed , reponse's code is : " + response.code()), cb);
                        return;
                    }
                    final Object result = cb == null ? null : cb.parseNetworkResponse(response, id);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onResponse(result, id);
                                cb.onAfter(id);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(delivery, call, e, cb);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(Handler delivery, final Call call, final Exception e, final Callback cb) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onError(call, e, id);
                    cb.onAfter(id);
                }
            }
        });
    }
}
