/* Replacement for the app's backend, which can't be had: an HTTP server (JDK com.sun.net.httpserver + Gson) with
 * in-memory state (State, seeded from seed.json). It serves the app's POST form endpoints under /wechat/app/...
 * Every reply is the envelope {"code":200,"msg":"...","data":bean} with the bean's fields also copied to the top
 * level, so both the app's asResponse readers and its plain-bean readers find them. Paths with /validate/ need the
 * "authorization" header of a logged-in user; an expired token gets HTTP 999 (the app then refreshes it).
 * Start it standalone with main (port argument, default 8080) or in-process with start("127.0.0.1", 0). */
package com.ralrilin.auction.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class AuctionServer {
    /** The app's paths are relative to its domain http://host:port/wechat. */
    public static final String CONTEXT = "/wechat";

    /** The protocol pages the app opens in its web screen. */
    private static final Map<String, String> PAGES = Map.of(
            "/protocol/home/protocol", page("用户协议", "使用本平台的拍卖、地摊与都市频道服务，即表示你同意遵守平台的交易规则。"),
            "/protocol/home/privacyPolicy", page("隐私政策", "平台仅为登录、交易与发货保存你的手机号、收货地址和订单信息。"));

    public final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public interface Handler {
        Object handle(Call call) throws Failure;
    }

    /** One request: its form fields and, on /validate/ paths, the logged-in user. */
    public static class Call {
        public final Map<String, String> fields;
        public final State.User user;
        public final String token;

        Call(Map<String, String> fields, State.User user, String token) {
            this.fields = fields;
            this.user = user;
            this.token = token;
        }

        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }
    }

    /** A refused request: its message reaches the user as the reply's msg and, for CommonData readers, message. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The universal reply bean of the app, CommonData {ret, message}. */
    public static JsonObject common(boolean ret, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("ret", ret);
        data.addProperty("message", message);
        return data;
    }

    public AuctionServer() {
        PersonalApi.register(this);
        AccountApi.register(this);
        OrderApi.register(this);
        PayApi.register(this);
        AuctionApi.register(this);
        MineApi.register(this);
        CityApi.register(this);
        CityUploadApi.register(this);
        CityZoneApi.register(this);
        CityManageApi.register(this);
        StallApi.register(this);
        HomeApi.register(this);
        TeamApi.register(this);
        WalletApi.register(this);
        for (String path : Endpoints.ALL) routes.putIfAbsent(path, call -> {
            throw new Failure(501, "接口尚未实现");
        });
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static AuctionServer start(String host, int port) throws IOException {
        AuctionServer server = new AuctionServer();
        server.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.http.createContext("/", server::serve);
        HomeApi.serveFiles(server.http, server.state);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    /** The origin to give the app's Url.server setting, e.g. http://127.0.0.1:8080. */
    public String origin() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AuctionServer server = start("127.0.0.1", port);
        System.out.println("Replacement server on " + server.origin() + CONTEXT);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String page = PAGES.get(exchange.getRequestURI().getPath());
        if (page != null) {
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            // Outside services the app calls (WalletApi's card-BIN lookup) are routed under their own paths.
            Handler handler = routes.get(path.startsWith(CONTEXT) ? path.substring(CONTEXT.length()) : path);
            Map<String, String> fields = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            if (Uploads.serve(exchange, state)) return;
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Uploads.parse(type, body, "http://" + exchange.getRequestHeaders().getFirst("Host"), state, fields);
            } else parseForm(new String(body, StandardCharsets.UTF_8), fields);
            if (handler == null) throw new Failure(404, "接口不存在");
            String token = exchange.getRequestHeaders().getFirst("authorization");
            synchronized (state) {
                State.User user = null;
                if (path.contains("/validate/")) {
                    State.Session session = token == null ? null : state.sessions.get(token);
                    if (session == null) throw new Failure(401, "请先登录");
                    if (System.currentTimeMillis() - session.issuedAt > state.tokenTtlMillis) {
                        status = 999;
                        throw new Failure(999, "登录已过期");
                    }
                    user = state.users.get(session.userId);
                }
                reply = envelope(200, "", gson.toJsonTree(handler.handle(new Call(fields, user, token))));
            }
        } catch (Failure failure) {
            reply = envelope(failure.code, failure.getMessage(), null);
            reply.addProperty("ret", false);
            reply.addProperty("message", failure.getMessage());
        } catch (RuntimeException e) {
            reply = envelope(500, "服务器错误：" + e, null);
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                reply.add(entry.getKey(), entry.getValue());
            }
            JsonElement message = data.getAsJsonObject().get("message");
            if (msg.isEmpty() && message != null && message.isJsonPrimitive()) msg = message.getAsString();
        }
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) reply.add("data", data);
        return reply;
    }

    private static void parseForm(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
