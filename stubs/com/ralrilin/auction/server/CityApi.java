/* Part of the replacement for the app's backend: the city channel's public lists. The city banners, a city's zone
 * groups and zones (from the seed's cities), and the city goods (goodsType 4 auction, 5 exhibition) by zone, seller or
 * recommendation, sorted and paged like the auction channel's list. */
package com.ralrilin.auction.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CityApi {
    private CityApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/cms/getCmsCityList.action", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : state.banners) {
                JsonObject banner = element.getAsJsonObject();
                if (banner.get("type").getAsString().equals("5")
                        && (call.field("city").isEmpty() || sameCity(banner.get("city").getAsString(), call.field("city")))) {
                    list.add(banner);
                }
            }
            JsonObject data = new JsonObject();
            data.add("cmslist", list);
            return data;
        });
        server.route("/app/auctionCity/getAuctionClassCityList.action", call -> zoneList(zones(state, call.field("city"), null)));
        server.route("/app/auctionCity/getCityList.action", call -> zoneList(zones(state, call.field("city"), null)));
        server.route("/app/auctionCity/getAuctionClassCityListByClassId.action",
                call -> zoneList(zones(state, null, call.field("classId"))));
        server.route("/app/auctionCity/getAuctionClassCityGroupList.action", call -> {
            List<JsonObject> groups = new ArrayList<>();
            JsonObject city = city(state, call.field("city"));
            if (city != null) for (JsonElement group : city.getAsJsonArray("groups")) groups.add(group.getAsJsonObject());
            groups.sort(Comparator.comparingInt(group -> group.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            groups.forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("classList", list);
            return data;
        });
        server.route("/app/auctionCity/searchByTg.action", call -> {
            String goodsType = call.field("goodsType"), acId = call.field("acId"), userId = call.field("userId");
            String goodId = call.field("goodId"), gcId = call.field("gcId");
            return AuctionApi.searchList(state, call, g -> String.valueOf(g.goodsType).equals(goodsType)
                    && (acId.isEmpty() || String.valueOf(g.acId).equals(acId))
                    && (userId.isEmpty() || String.valueOf(g.userId).equals(userId))
                    && (gcId.isEmpty() || String.valueOf(g.acId).equals(gcId))
                    && !String.valueOf(g.id).equals(goodId));
        });
    }

    /** "潍坊", "潍坊市" and " 潍坊市 " name one city. */
    static boolean sameCity(String a, String b) {
        return bare(a).equals(bare(b));
    }

    private static String bare(String city) {
        String name = city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    static JsonObject city(State state, String name) {
        for (JsonElement city : state.cities) {
            if (sameCity(city.getAsJsonObject().get("city").getAsString(), name)) return city.getAsJsonObject();
        }
        return null;
    }

    /** The zones of a city (cityName set) or of a zone group (groupId set). */
    static List<JsonObject> zones(State state, String cityName, String groupId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement city : state.cities) {
            JsonObject entry = city.getAsJsonObject();
            if (cityName != null && !sameCity(entry.get("city").getAsString(), cityName)) continue;
            for (JsonElement zone : entry.getAsJsonArray("zones")) {
                if (groupId == null || zone.getAsJsonObject().get("acParentId").getAsString().equals(groupId)) {
                    found.add(zone.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** The zone of a goods' acId, or null. */
    static JsonObject zone(State state, int acId) {
        for (JsonObject zone : zones(state, null, null)) if (zone.get("acId").getAsInt() == acId) return zone;
        return null;
    }

    private static JsonObject zoneList(List<JsonObject> zones) {
        JsonArray list = new JsonArray();
        zones.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("classList", list);
        return data;
    }
}
