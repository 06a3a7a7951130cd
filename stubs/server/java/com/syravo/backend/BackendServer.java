package com.syravo.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had: it does no more than the app's calls need.
 * One port of 127.0.0.1 serves the API of ApiService under /appService/ with the ResponseParent
 * envelope, the statistics uploads under /appDataService/, the uploaded pictures under /pictures/ (placeholders
 * for the others), QR codes of the links that it hands out under /qrcodes/{link}.png, plain web pages under
 * /pages/ and /rules/, and
 * the chat/live WebSocket under /chatService/chatWebsocket/{room}. Read-only endpoints answer from
 * seed.json by endpoint name, or with an empty value of the type that ApiService declares; Shop keeps
 * the state that the app changes. The port is the one of the system property xg.server, which the
 * app's ApiClient reads; the first start in a JVM picks a free port and sets it. A test starts one
 * before the app and stops it after, so that the next test finds the port free.
 */
public class BackendServer {

    public static final String SERVER_PROPERTY = "xg.server";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The parts whose seed-{part}.json, where there is one, adds to seed.json. */
    private static final String[] SEED_PARTS = {"tabs", "account", "orders", "lists", "promotions", "profit", "live"};

    private final ServerSocket front;
    private final HttpServer http;
    private final ChatRelay chat;
    private final Shop shop;
    private final Map<String, String> emptyAnswers = new HashMap<>();
    private final ExecutorService pumps = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private BackendServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(loopback, port));
        String base = "http://127.0.0.1:" + front.getLocalPort();
        shop = new Shop(loadSeed(base), base);
        readApiService();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        http.createContext("/", this::handle);
        http.setExecutor(pumps);
        http.start();
        chat = new ChatRelay(new InetSocketAddress(loopback, freePort()), shop);
        chat.setReuseAddr(true);
        chat.start();
        pumps.execute(this::acceptLoop);
    }

    /**
     * Starts a fresh stand-in (state from seed.json) on the port of xg.server, setting that property
     * on the first start in this JVM. Tests start one before the screens and stop it after.
     */
    public static BackendServer start() throws IOException {
        return new BackendServer(port());
    }

    /**
     * The port of xg.server, which the app's ApiClient reads once per JVM; the first call picks a
     * free one and sets the property.
     */
    public static synchronized int port() throws IOException {
        if (System.getProperty(SERVER_PROPERTY) == null) {
            System.setProperty(SERVER_PROPERTY, "127.0.0.1:" + freePort());
        }
        String server = System.getProperty(SERVER_PROPERTY);
        return Integer.parseInt(server.substring(server.indexOf(':') + 1));
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start();
        System.out.println("Backend stand-in on " + server.baseUrl());
        Thread.currentThread().join();
    }

    public void stop() {
        try {
            front.close();
            http.stop(0);
            chat.stop(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + front.getLocalPort();
    }

    /** The state that the app changes, for tests to look at. */
    public Shop shop() {
        return shop;
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static JsonObject loadSeed(String base, String file) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** seed.json with each part's seed-{part}.json merged into it. */
    private static JsonObject loadSeed(String base) throws IOException {
        JsonObject seed = loadSeed(base, "seed.json");
        for (String part : SEED_PARTS) {
            if (BackendServer.class.getResource("seed-" + part + ".json") != null) {
                merge(seed, loadSeed(base, "seed-" + part + ".json"));
            }
        }
        return seed;
    }

    /**
     * Merges part into seed: objects member by member; into a list, an object whose first member matches a row's
     * (a memberId, an id) adds its members to that row, others are added as rows; any other value replaces.
     */
    static void merge(JsonObject seed, JsonObject part) {
        for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
            JsonElement into = seed.get(entry.getKey());
            if (into != null && into.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(into.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else if (into != null && into.isJsonArray() && entry.getValue().isJsonArray()) {
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    JsonObject same = row.isJsonObject() ? sameRow(into.getAsJsonArray(), row.getAsJsonObject()) : null;
                    if (same != null) {
                        merge(same, row.getAsJsonObject());
                    } else {
                        into.getAsJsonArray().add(row);
                    }
                }
            } else {
                seed.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private static JsonObject sameRow(JsonArray rows, JsonObject row) {
        if (row.size() == 0) {
            return null;
        }
        Map.Entry<String, JsonElement> key = row.entrySet().iterator().next();
        for (JsonElement each : rows) {
            if (each.isJsonObject() && key.getValue().equals(each.getAsJsonObject().get(key.getKey()))) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The empty answer of each endpoint, from the type that ApiService declares for it.
     */
    private void readApiService() {
        Method[] methods;
        try {
            methods = Class.forName("com.syravo.xg.network.ApiService").getMethods();
        } catch (ClassNotFoundException e) {
            return;
        }
        for (Method method : methods) {
            for (Annotation annotation : method.getAnnotations()) {
                try {
                    if (annotation.annotationType().getSimpleName().equals("POST")) {
                        String path = (String) annotation.annotationType().getMethod("value").invoke(annotation);
                        emptyAnswers.put(endpointName(path), emptyAnswer(method.getGenericReturnType()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String emptyAnswer(Type observable) {
        Type data = ((ParameterizedType) ((ParameterizedType) observable).getActualTypeArguments()[0]).getActualTypeArguments()[0];
        Type raw = data instanceof ParameterizedType ? ((ParameterizedType) data).getRawType() : data;
        if (raw == String.class) {
            return "\"\"";
        } else if (raw == Boolean.class) {
            return "false";
        } else if (raw == Integer.class || raw == Long.class || raw == Double.class) {
            return "0";
        } else if (raw instanceof Class && java.util.Collection.class.isAssignableFrom((Class<?>) raw)) {
            return "[]";
        }
        return "{}";
    }

    /** "api/n/video/comment/list" gives "video/comment/list". */
    static String endpointName(String path) {
        String name = path.startsWith("/") ? path.substring(1) : path;
        for (String prefix : new String[]{"appService/", "api/n/", "api/y/", "common/f/"}) {
            if (name.startsWith(prefix)) {
                name = name.substring(prefix.length());
            }
        }
        return name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/pictures/")) {
                byte[] kept = shop.keptPicture(path);
                send(exchange, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", kept != null ? kept : placeholder(path));
            } else if (path.startsWith("/qrcodes/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", ProfitDesk.qrPng(path.substring("/qrcodes/".length(), path.length() - 4), 240));
            } else if (path.startsWith("/pages/") || path.startsWith("/rules/")) {
                String name = pageName(path, exchange.getRequestURI().getQuery());
                if (name == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page(name));
                }
            } else if (path.startsWith("/appDataService/")) {
                shop.statisticsUploaded(path.substring("/appDataService/".length()), readBody(exchange));
                send(exchange, 200, "application/json", envelope(Shop.SUCCESS, "", JsonNull.INSTANCE));
            } else if (path.startsWith("/appService/")) {
                String name = endpointName(path);
                String body = readBody(exchange);
                JsonObject request = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
                send(exchange, 200, "application/json", answer(name, request));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", envelope("9999", "服务器繁忙", JsonNull.INSTANCE));
        }
    }

    private byte[] answer(String name, JsonObject request) {
        JsonObject reqData = request.has("reqData") && request.get("reqData").isJsonObject()
                ? request.getAsJsonObject("reqData") : new JsonObject();
        String token = request.has("token") && !request.get("token").isJsonNull() ? request.get("token").getAsString() : "";
        try {
            JsonElement data = shop.answer(name, reqData, token);
            if (data == null) {
                JsonObject responses = shop.seed().getAsJsonObject("responses");
                data = responses.has(name) ? responses.get(name)
                        : JsonParser.parseString(emptyAnswers.getOrDefault(name, "{}"));
            }
            return envelope(Shop.SUCCESS, "", data);
        } catch (Shop.Refused refused) {
            return envelope(refused.code, refused.getMessage(), JsonNull.INSTANCE);
        }
    }

    private static byte[] envelope(String code, String message, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("returnCode", code);
        envelope.addProperty("returnMsg", message);
        envelope.addProperty("errorMsg", Shop.SUCCESS.equals(code) ? "" : message);
        envelope.addProperty("returnSize", String.valueOf(Shop.PAGE_SIZE));
        envelope.add("returnData", data);
        return GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    /** A solid square whose colour follows the picture's name. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * The name of the page at path. A rule page's is that of the document that its query names: the catalogue's rule
     * of its id, else the agreement of its type, and null for an unknown one; another page's is the seed's name of its
     * file, an activity area's (area-{id}) that of its activity, else its last segment.
     */
    private String pageName(String path, String query) {
        Map<String, String> named = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            named.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        if (!path.startsWith("/rules/") || !named.containsKey("id") && !named.containsKey("type")) {
            String file = path.substring(path.lastIndexOf('/') + 1);
            JsonObject area = file.startsWith("area-") ? shop.find("activities", "activityAreaId", file.substring(5)) : null;
            JsonObject page = shop.find("pages", "file", file);
            return area != null ? Shop.str(area, "activityName") : page != null ? Shop.str(page, "name") : file;
        }
        JsonObject document = named.containsKey("id") ? shop.find("catalog", "id", named.get("id"))
                : shop.find("agreements", "type", named.get("type"));
        return document == null ? null : Shop.str(document, "name");
    }

    /** A web page of the app's H5 part: its name, and a link that asks the app through its bridge for the new star plan. */
    private static byte[] page(String name) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name + "</h1>"
                + "<a href=\"javascript:window.H5PluginManager.novaPlanHome()\">新星计划</a></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Hands each connection of the one public port to the HTTP server, or to the WebSocket relay
     * when it opens with an upgrade to websocket.
     */
    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pumps.execute(() -> route(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void route(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString("ISO-8859-1").contains("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.write(b);
            }
            boolean webSocket = head.toString("ISO-8859-1").toLowerCase().contains("upgrade: websocket");
            Socket backend = new Socket("127.0.0.1", webSocket ? chat.getPort() : http.getAddress().getPort());
            backend.getOutputStream().write(head.toByteArray());
            pumps.execute(() -> pump(in, backend));
            pump(backend.getInputStream(), client);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pump(InputStream in, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                to.shutdownOutput();
            } catch (IOException ignored) {
            }
        }
    }
}
