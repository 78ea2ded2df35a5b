package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.logging.Logger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on 127.0.0.1
 * (the JDK's HttpServer) answering the endpoint paths of the app's api/*
 * services. Every answer is computed from the request and an in-memory store seeded from
 * seed.json beside this file. SMS codes are logged, not sent. Every order stays unpaid: only a
 * test's own call (markPaid) marks one paid.
 */
public final class Backend {
    private static final Logger LOG = Logger.getLogger("backend");
    private static final String PREFIX = "/WebserviceByJson/";
    private static final String COOKIE = "ws_session";

    interface Handler {
        Object handle(Call call);
    }

    /** One request: its parameters (query and form fields) and the logged-in user, if any. */
    static final class Call {
        final Map<String, String> params;
        final String session;
        final JsonObject user;
        /** The files of a multipart request, in the order sent. */
        final java.util.List<byte[]> files = new java.util.ArrayList<>();
        String newSession;

        Call(Map<String, String> params, String session, JsonObject user) {
            this.params = params;
            this.session = session;
            this.user = user;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(p("p")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    final Gson gson = new Gson();
    public final JsonObject store;
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Orders placed through the pay endpoints, none seeded. */
    final JsonArray orders = new JsonArray();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Random random = new Random();
    private HttpServer server;

    public Backend() {
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            store = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        Endpoints.register(this);
    }

    /** Starts a new stand-in on a free port of 127.0.0.1. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::dispatch);
        backend.server.start();
        return backend;
    }

    /** The base URL to point the app at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code "sent" to a mobile number (it is logged instead of sent). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Records an unpaid order of the call's user for what the call's parameters name. */
    JsonObject newOrder(Call call) {
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            order.addProperty(e.getKey(), e.getValue());
        }
        order.addProperty("orderNo", String.valueOf(100000 + orders.size() + 1));
        order.addProperty("uid", call.user == null ? "" : call.user.get("uid").getAsString());
        order.addProperty("paid", false);
        orders.add(order);
        return order;
    }

    /** Whether the user has a paid order that matches. */
    boolean paid(JsonObject user, java.util.function.Predicate<JsonObject> which) {
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            if (user != null && order.get("paid").getAsBoolean()
                    && order.get("uid").getAsString().equals(user.get("uid").getAsString()) && which.test(order)) {
                return true;
            }
        }
        return false;
    }

    /** The newest order's number. */
    public String lastOrderNo() {
        return orders.size() == 0 ? null : orders.get(orders.size() - 1).getAsJsonObject().get("orderNo").getAsString();
    }

    /** Marks an order paid: only a test's own call does this, no endpoint and no app code reaches it. */
    public synchronized void markPaid(String orderNo) {
        for (JsonElement e : orders) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                e.getAsJsonObject().addProperty("paid", true);
                Endpoints.holdPaidSlot(this, e.getAsJsonObject());
            }
        }
    }

    void on(String endpoint, Handler handler) {
        handlers.put(endpoint, handler);
    }

    String newCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        LOG.info("SMS code for " + mobile + ": " + code);
        return code;
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        if (exchange.getRequestURI().getRawQuery() != null) {
            parseForm(exchange.getRequestURI().getRawQuery(), params);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            parseForm(body.toString("UTF-8"), params);
        }
        java.util.List<byte[]> files = new java.util.ArrayList<>();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body(exchange), contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
        }
        Handler handler = path.startsWith(PREFIX) ? handlers.get(path.substring(PREFIX.length())) : null;
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String session = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
        Call call = new Call(params, session, sessions.get(session));
        call.files.addAll(files);
        Object answer = handler.handle(call);
        byte[] bytes = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (call.newSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + call.newSession + "; Path=/");
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String body, Map<String, String> params) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toByteArray();
    }

    /** A multipart/form-data body: its text fields go to params, the parts with a filename to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, java.util.List<byte[]> files) {
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headersStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headersStart);
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = text.substring(headersStart, headersEnd);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                files.add(content);
            } else if (name.find()) {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE)) {
                return kv[1];
            }
        }
        return null;
    }

    /** Starts a session for a user and hands its cookie to the answer. */
    void login(Call call, JsonObject user) {
        String token = Long.toHexString(random.nextLong());
        sessions.put(token, user);
        call.newSession = token;
    }

    /** The envelope every BaseEntity answer uses: status 1 on success, info the payload. */
    static JsonObject ok(Object info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("info", info instanceof JsonElement ? (JsonElement) info : new Gson().toJsonTree(info));
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("info", message);
        return o;
    }

    /** Page p (from 1) of a list, 10 to a page. */
    static JsonArray page(JsonArray all, int p) {
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * 10; i < Math.min(all.size(), p * 10); i++) {
            out.add(all.get(i));
        }
        return out;
    }

}
