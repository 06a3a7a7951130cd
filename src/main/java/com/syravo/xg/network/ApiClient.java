/*
 * Builds the app's one Retrofit ApiService on an OkHttp client and chooses which of two backend
 * host pairs it talks to. getApiService resolves the base URL from one of three sources: a system
 * property override, the stored choice, or a default that is then stored. It then rebuilds the
 * service on the holder instance and returns it. Every HTTP call passes through LogInterceptor,
 * which logs the request and response as formatted JSON in debug builds and turns any thrown
 * exception into a synthetic 500 JSON response. Responses are decoded by a Gson whose String
 * adapter reads JSON null as an empty string.
 */
package com.syravo.xg.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.orhanobut.logger.Logger;
import com.syravo.xg.MyApplication;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.utils.JsonUtil;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;

import java.io.IOException;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Replaced by each createService call; getApiService hands out whichever service was built
     * last.
     */
    private ApiService apiService;
    private static final String BASE_URL_TEST_1 = "http://a.shop-one.example/appService/";
    private static final String BASE_URL_TEST_2 = "http://a.shop-two.example/appService/";
    private static final String BASE_CHAT_WEBSOCKET_1 = "ws://chat.shop-one.example/chatService/chatWebsocket/";
    private static final String BASE_CHAT_WEBSOCKET_2 = "ws://chat.shop-two.example/chatService/chatWebsocket/";
    public static final int DEFAULT_TIMEOUT = 10;
    public static final int DEFAULT_IMAGE_TIMEOUT = 30;
    /**
     * Kept after construction so each createService builds a new OkHttpClient with the same
     * settings.
     */
    OkHttpClient.Builder httpClientBuilder;
    // "host:port" of the backend stand-in, set by the tests and the start runner: every URL then points there
    private static final String LOCAL_SERVER = "xg.server";
    /**
     * Evaluated once when the class loads, so setting the property later does not change this
     * value, unlike getBaseUrl and getBseWebUrl, which read it on each call.
     */
    public static final String BASE_URL_STATISTICAL = System.getProperty(LOCAL_SERVER) != null ? "http://" + System.getProperty(LOCAL_SERVER) + "/appDataService" : "https://m.shop-one.example/appDataService";


    private ApiClient() {
        httpClientBuilder = new OkHttpClient.Builder();
        // Release builds bypass any system proxy; debug builds keep the default proxy selection.
        if (!Tool.isApkInDebug(MyApplication.getInstance())) {
            httpClientBuilder.proxy(Proxy.NO_PROXY);
        }
        httpClientBuilder.retryOnConnectionFailure(true);

        httpClientBuilder.addInterceptor(new LogInterceptor());
        // Replaces the true set above, so OkHttp does not retry failed connections.
        httpClientBuilder.retryOnConnectionFailure(false);
        // Host names are resolved through MyDns rather than the system default.
        httpClientBuilder.dns(new MyDns());

        // All three timeouts are DEFAULT_TIMEOUT seconds, that is 10.
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
    }


    private class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            try {
                Request request = chain.request();
                // Timing spans only the network call; for example, 25,000,000 ns elapsed is logged
                // as 25.0 ms.
                long t1 = System.nanoTime();
                Response response = chain.proceed(chain.request());
                long t2 = System.nanoTime();
                if (Tool.isApkInDebug(MyApplication.getInstance())) {
                    try {
                        // peekBody copies up to 1 MiB without consuming the body, so the converter
                        // can still read the full response; larger bodies are logged truncated.
                        String responseString = response.peekBody(1024 * 1024).string();
                        showRequestResponseLog(request, response, responseString, ((double) (t2 - t1)) / 1000000.0);
                    } catch (Exception logError) {
                        // A logging failure is swallowed so the real response is still returned.
                        logError.printStackTrace();
                    }
                }
                return response;
            } catch (Exception e) {
                // An UnknownHostException, as when offline, is not printed; every other failure
                // is.
                if (!(e instanceof UnknownHostException)) {
                    e.printStackTrace();
                }
                // On any failure, hand back a synthetic error response instead of throwing
                ResponseParent<Object> baseResponse = new ResponseParent<Object>(ResponseCodeManager.DEFAULT_UNKNOW, "10", "", "");
                String string = Tool.getGson(baseResponse);
                // Network failures therefore surface as an HTTP 500 whose JSON body carries
                // ResponseCodeManager.DEFAULT_UNKNOW, rather than as an IOException.
                ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json"), string);

                return new Response.Builder()
                        .request(chain.request())
                        .body(responseBody)
                        .protocol(Protocol.HTTP_1_0)
                        .code(500)
                        .message("")
                        .build();
            }
        }
    }

    /**
     * Gathers the URL with timing, the method, headers and body of the request, plus the code,
     * headers and body of the response, into one nested JSONObject and prints it through Logger
     * after JsonUtil.formatJson; a JSONException part-way still prints whatever was added.
     */
    private void showRequestResponseLog(Request request, Response response, String responseBodyString, double milliseconds) {
        if (request == null) return;
        if (response == null) return;
        LogUtil.E("responseBody", responseBodyString);
        String bodyString = responseBodyString;
        JSONObject jsonDataObject = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonResponse = new JSONObject();
        try {
            requset: {
                jsonRequest.put("请求接口地址：", request.url() + " 响应时间 " + milliseconds + " ms");
                jsonRequest.put("接口方法：", request.method());

                headers:
                if (request.headers() != null) {
                    JSONObject jsonHeadersObject = new JSONObject();
                    Map<String, List<String>> multimap = request.headers().toMultimap();
                    for (String key : multimap.keySet()) {
                        // Only the first value of a repeated header name is kept.
                        jsonHeadersObject.put(key, multimap.get(key).get(0));
                    }
                    jsonRequest.put("headers", jsonHeadersObject);
                }

                jsonRequest.put("body", stringifyRequestBody(request));
            }

            response:
            {
                jsonResponse.put("返回码", response.code());

                headers:
                if (response.headers() != null) {
                    JSONObject jsonHeadersObject = new JSONObject();
                    Map<String, List<String>> multimap = response.headers().toMultimap();
                    for (String key : multimap.keySet()) {
                        jsonHeadersObject.put(key, multimap.get(key).get(0));
                    }
                    jsonResponse.put("headers", jsonHeadersObject);
                }
                jsonResponse.put("返回数据", bodyString);
            }

            jsonDataObject.put("请求数据：", jsonRequest);
            jsonDataObject.put("响应数据", jsonResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(JsonUtil.formatJson(jsonDataObject.toString()));
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8; returns "null" when there is
     * no body, as for a GET, and "did not work" if writing throws.
     */
    private static String stringifyRequestBody(Request request) {
        try {
            final Request copy = request.newBuilder().build();
            if (copy != null) {
                final RequestBody body = copy.body();
                if (body != null) {
                    final Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    return buffer.readUtf8();
                }
            }
            return "null";
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Resolution order is the system property, then the stored URL, then a default. Trace with
     * empty storage: BASE_URL_TEST_1 does not match BASE_URL_TEST_2 in setBaseUrl, so the test-2
     * pair is stored, and BASE_URL_TEST_2 is returned, matching what is now stored.
     */
    public static String getBaseUrl() {
        if (System.getProperty(LOCAL_SERVER) != null) return "http://" + System.getProperty(LOCAL_SERVER) + "/appService/";
        String baseUrl = UserSpreManager.getInstance().getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            Instanse().setBaseUrl(BASE_URL_TEST_1);
            baseUrl = BASE_URL_TEST_2;
        }
        return baseUrl;
    }

    /**
     * Same order as getBaseUrl. With nothing stored, BASE_CHAT_WEBSOCKET_1 also fails the
     * BASE_URL_TEST_2 match, so the test-2 pair is stored and BASE_CHAT_WEBSOCKET_2 is returned.
     */
    public static String getBseWebUrl() {
        if (System.getProperty(LOCAL_SERVER) != null) return "ws://" + System.getProperty(LOCAL_SERVER) + "/chatService/chatWebsocket/";
        String baseWebUrl = UserSpreManager.getInstance().getBaseWebUrl();
        if (TextUtils.isEmpty(baseWebUrl)) {
            Instanse().setBaseUrl(BASE_CHAT_WEBSOCKET_1);
            baseWebUrl = BASE_CHAT_WEBSOCKET_2;
        }
        return baseWebUrl;
    }

    // Stores the host pair other than the one passed in
    public void setBaseUrl(String baseUrl) {
        // Only an exact BASE_URL_TEST_2 selects pair 1; any other string, including a websocket
        // URL, selects pair 2. A null argument throws NullPointerException here.
        if (baseUrl.equals(BASE_URL_TEST_2)) {
            UserSpreManager.getInstance().setBaseUrl(BASE_URL_TEST_1);
            UserSpreManager.getInstance().setBaseWebUrl(BASE_CHAT_WEBSOCKET_1);
        } else {
            UserSpreManager.getInstance().setBaseUrl(BASE_URL_TEST_2);
            UserSpreManager.getInstance().setBaseWebUrl(BASE_CHAT_WEBSOCKET_2);
        }
    }

    /**
     * Builds a new OkHttpClient and Retrofit service on every call, so a base URL changed through
     * setBaseUrl takes effect on the next call; callers still holding an older ApiService keep the
     * old URL.
     */
    public static ApiService getApiService() {
        String baseUrl = getBaseUrl();
        ApiClientHolder.INSTANCE.createService(baseUrl);
        return ApiClientHolder.INSTANCE.apiService;
    }

    public static ApiClient Instanse() {
        return ApiClientHolder.INSTANCE;
    }

    private void createService(String baseUrl) {
        apiService = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build().create(ApiService.class);
    }

    private Gson buildGson() {
        return new GsonBuilder().
                registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).
                create();
    }

    public static class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Returning null tells Gson this factory does not handle the type, so every non-String
            // type falls back to Gson's other adapters.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringAdapter();
        }
    }

    public static class StringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // Writing is not symmetric with reading: a null String is still written as JSON null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }

        @Override
        public String read(JsonReader reader) throws IOException {
            // An explicit JSON null becomes "", so such String fields never read as null; a field
            // absent from the JSON never reaches this adapter and keeps its default.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also accepts a JSON number and returns its text; for example, 12 reads as
            // "12".
            return reader.nextString();
        }
    }


    /**
     * The JVM initialises this class once, on first access, which creates the single ApiClient
     * used by getApiService, Instanse and both URL getters.
     */
    private static class ApiClientHolder {
        static ApiClient INSTANCE = new ApiClient();
    }
}
