package com.syravo.xg.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.syravo.xg.interfaces.AcitivtyFinishListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.network.api.HttpInterfaceManager;
import com.syravo.xg.network.api.ResponseCallback;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.MchtShopInfoRequest;
import com.syravo.xg.network.models.responses.MchtShopInfoResponse;
import com.syravo.xg.network.models.responses.SysConfigResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's two ways to the backend, Retrofit through InterfaceManager and okhttputils through
 * HttpInterfaceManager, against a local server that ApiClient is pointed at by "xg.server".
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started in setUp
     * and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private final List<Object> results = new ArrayList<>();

    /** One address per JVM, since APICommon fixes its URLs once. */
    private static int serverPort() throws Exception {
        // Only the first call picks a port. Binding port 0 lets the OS choose a free port, and the
        // socket closes before MockWebServer binds it; later calls reuse the recorded address.
        if (System.getProperty("xg.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("xg.server", "127.0.0.1:" + socket.getLocalPort());
            }
        }
        String address = System.getProperty("xg.server");
        return Integer.parseInt(address.substring(address.indexOf(':') + 1));
    }

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), serverPort());
        // Registering lets onFinish receive AcitivtyFinishListener events posted on the default
        // bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // The no-network test shuts the server down itself, so an exception from a second shutdown
        // is ignored.
        try {
            server.shutdown();
        } catch (Exception alreadyShutDown) {
        }
    }

    @Subscribe
    public void onFinish(AcitivtyFinishListener event) {
        results.add(event);
    }

    private void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    private void awaitResults(int count) throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms, about five seconds, and idles the main looper each
        // round so posted callbacks run. The assertion then reports the count actually reached.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    private ResultResponseListener<MchtShopInfoResponse> listener() {
        return new ResultResponseListener<MchtShopInfoResponse>() {
            @Override
            public void success(MchtShopInfoResponse data, String returnSize, String extra1, String extra2) {
                results.add(data);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                // Failures become one string, code|msg|isShowMsg, so a test can compare them
                // directly.
                results.add(code + "|" + msg + "|" + isShowMsg);
            }
        };
    }

    private ResponseCallback<SysConfigResponse> callback() {
        return new ResponseCallback<SysConfigResponse>() {
            @Override
            public void onResponse(SysConfigResponse data, String code, String message, String size) {
                results.add(data);
            }

            @Override
            public void onError(boolean showMessage, String code, String message, ResponseParent<SysConfigResponse> response) {
                // The field order here is showMessage|code|message, which differs from the
                // listener's order.
                results.add(showMessage + "|" + code + "|" + message);
            }
        };
    }

    private static MchtShopInfoRequest shopRequest() {
        MchtShopInfoRequest request = new MchtShopInfoRequest();
        request.setMchtId("88");
        return request;
    }

    @Test
    public void shopInfoThroughInterfaceManagerDecodesIntoItsModel() throws Exception {
        // returnCode "0000" is the success case, and returnData is decoded into
        // MchtShopInfoResponse.
        reply("{\"returnCode\":\"0000\",\"returnSize\":\"1\",\"returnData\":{\"shopName\":\"醒购旗舰店\"}}");
        new InterfaceManager().getMchtShopInfo(shopRequest(), listener());
        awaitResults(1);
        assertEquals("醒购旗舰店", ((MchtShopInfoResponse) results.get(0)).getShopName());
        // takeRequest waits up to one second for the recorded request. Its path and body show the
        // route and that mchtId went out in JSON.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/appService/api/n/getMchtShopInfo", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"mchtId\":\"88\""));
    }

    @Test
    public void sysConfigThroughHttpUtilsCommonReachesItsCallback() throws Exception {
        reply("{\"returnCode\":\"0000\",\"returnData\":{\"viewProductTime\":15,\"websocketUrl\":\"ws://127.0.0.1/chat\"}}");
        HttpInterfaceManager.getSysConfig("tag", new EmptyResquest(), callback());
        awaitResults(1);
        assertEquals(15, ((SysConfigResponse) results.get(0)).getViewProductTime());
        assertEquals("/appService/api/n/getSysConfig", server.takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void expiredTokenAndServerErrorsReachTheFailurePaths() throws Exception {
        // Code 1002 on this path gives two results: the failure callback with a fixed re-login
        // message shown, and an AcitivtyFinishListener event on the bus, in either order.
        reply("{\"returnCode\":\"1002\",\"returnMsg\":\"token\"}");
        new InterfaceManager().getMchtShopInfo(shopRequest(), listener());
        awaitResults(2);
        assertTrue(results.contains("1002|您已太久未登录了，请重新登录|true"));
        assertTrue(results.get(0) instanceof AcitivtyFinishListener || results.get(1) instanceof AcitivtyFinishListener);

        results.clear();
        // Any other code passes the server's returnMsg through, with isShowMsg false.
        reply("{\"returnCode\":\"9999\",\"returnMsg\":\"服务器繁忙\"}");
        new InterfaceManager().getMchtShopInfo(shopRequest(), listener());
        awaitResults(1);
        assertEquals("9999|服务器繁忙|false", results.get(0));

        results.clear();
        // Both replies are queued up front and served in order, so the first getSysConfig call
        // gets 1002 and the second gets 4004. Waiting after each call keeps the results in request
        // order. On this path 1002 uses the fixed message even without a returnMsg.
        reply("{\"returnCode\":\"1002\"}");
        reply("{\"returnCode\":\"4004\",\"returnMsg\":\"库存不足\"}");
        HttpInterfaceManager.getSysConfig("tag", new EmptyResquest(), callback());
        awaitResults(1);
        HttpInterfaceManager.getSysConfig("tag", new EmptyResquest(), callback());
        awaitResults(2);
        assertEquals("true|1002|您已太久未登录了，请重新登录", results.get(0));
        assertEquals("true|4004|库存不足", results.get(1));
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheCallersHearOfIt() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the okhttputils path reports failure with showMessage false and
        // an empty code and message, which reads "false||".
        shadowOf(manager).setActiveNetworkInfo(null);
        HttpInterfaceManager.getSysConfig("tag", new EmptyResquest(), callback());
        awaitResults(1);
        assertEquals("false||", results.get(0));

        // Shows that nothing reached the server.
        assertEquals(0, server.getRequestCount());

        results.clear();
        // With the server shut down and the network still absent, the Retrofit path calls the
        // failure callback with code 0002, its fixed network message and isShowMsg true.
        server.shutdown();
        new InterfaceManager().getMchtShopInfo(shopRequest(), listener());
        awaitResults(1);
        assertEquals("0002|您的网络好像不太给力，请稍后重试|true", results.get(0));
    }
}
