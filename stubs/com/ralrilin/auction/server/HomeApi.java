/* Part of the replacement for the app's backend: the home screen's data (banners of type 1 and the top-level
 * classes) and the version check with the APK download. */
package com.ralrilin.auction.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {
    static final String DOWNLOAD = "/download/";

    private HomeApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/home/homeNav.action", call -> {
            JsonObject data = new JsonObject();
            data.add("cmsList", shownBanners(state, "1"));
            data.add("auctionList", withBooleanPay(state.classes.getAsJsonArray("auctionList")));
            data.add("storeList", withBooleanPay(state.classes.getAsJsonArray("storeList")));
            return data;
        });
        server.route("/app/home/checkVersion.action", call -> {
            int current;
            try {
                current = Integer.parseInt(call.field("versionCode"));
            } catch (NumberFormatException e) {
                throw new AuctionServer.Failure(400, "版本号不正确");
            }
            if (current >= state.appVersionCode) return AuctionServer.common(false, "已是最新版本");
            return AuctionServer.common(true, DOWNLOAD + "auction-" + state.appVersionName + ".apk");
        });
    }

    /** Banners of one type that are switched on, in their sort order. */
    static JsonArray shownBanners(State state, String type) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement element : state.banners) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("type").getAsString().equals(type) && banner.get("slideStatus").getAsInt() == 1) {
                shown.add(banner);
            }
        }
        shown.sort(Comparator.comparingInt(banner -> banner.get("slideSort").getAsInt()));
        JsonArray result = new JsonArray();
        shown.forEach(result::add);
        return result;
    }

    /** The home bean reads "pay" as a boolean where the class store holds 0/1. */
    private static JsonArray withBooleanPay(JsonArray classes) {
        JsonArray result = new JsonArray();
        for (JsonElement element : classes) {
            JsonObject copy = element.getAsJsonObject().deepCopy();
            if (copy.has("pay") && !copy.get("pay").getAsJsonPrimitive().isBoolean()) copy.addProperty("pay", copy.get("pay").getAsInt() != 0);
            result.add(copy);
        }
        return result;
    }

    /** The APK of the release on offer, a plain GET beside the /app endpoints. */
    static void serveFiles(HttpServer http, State state) {
        http.createContext(AuctionServer.CONTEXT + DOWNLOAD, exchange -> {
            String name = exchange.getRequestURI().getPath().substring((AuctionServer.CONTEXT + DOWNLOAD).length());
            byte[] apk;
            synchronized (state) {
                apk = name.equals("auction-" + state.appVersionName + ".apk") ? state.apk : null;
            }
            send(exchange, "application/vnd.android.package-archive", apk);
        });
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
