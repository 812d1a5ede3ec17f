/* Part of the replacement for the app's backend: a city zone's manager (a zone of the seed's cities names him by
 * "managerId") lists the goods on sale in the zones he manages, sorted and paged like the auction channel's list, and
 * removes chosen ones from them. */
package com.ralrilin.auction.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CityZoneApi {
    private CityZoneApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/auctionCity/validate/getGoodsByManager.action", call -> {
            int goodsType = AuctionApi.intField(call, "goodsType", 4);
            Set<Integer> zones = managed(state, call.user);
            return AuctionApi.searchList(state, call, g -> g.goodsType == goodsType && zones.contains(g.acId));
        });
        server.route("/app/auctionCity/validate/delByBatch.action", call -> {
            Set<Integer> zones = managed(state, call.user);
            List<State.Goods> chosen = new ArrayList<>();
            for (String id : call.field("goodsIds").split(",")) {
                State.Goods item = AuctionApi.goods(state, id.trim());
                if (!zones.contains(item.acId)) return AuctionServer.common(false, "只能删除您管理的专区中的拍品");
                chosen.add(item);
            }
            for (State.Goods item : chosen) state.goods.remove(item.id);
            return AuctionServer.common(true, "删除成功");
        });
    }

    /** The acIds of the zones the user manages. */
    static Set<Integer> managed(State state, State.User user) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject zone : CityApi.zones(state, null, null)) {
            if (zone.has("managerId") && zone.get("managerId").getAsLong() == user.id) ids.add(zone.get("acId").getAsInt());
        }
        return ids;
    }
}
