/* Part of the replacement for the app's backend: the booth (地摊) channel. Booth goods are goods of type 2, their
 * class ids the stall tree's scIds; listing and paging are AuctionApi's. */
package com.ralrilin.auction.server;

final class StallApi {
    private StallApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/stall/searchStallList.action", call -> {
            String gcPid = call.field("gcPid"), gcId = call.field("gcId"), name = call.field("goodsName");
            return AuctionApi.searchList(state, call, g -> g.goodsType == 2
                    && (gcPid.isEmpty() || String.valueOf(g.acPid).equals(gcPid))
                    && (gcId.isEmpty() || String.valueOf(g.acId).equals(gcId))
                    && (name.isEmpty() || g.goodsName.contains(name)));
        });
        server.route("/app/stall/searchByUserId.action", call -> AuctionApi.searchList(state, call,
                g -> g.goodsType == 2 && String.valueOf(g.userId).equals(call.field("userId"))));
        server.route("/app/stall/searchBy2Info.action", call -> AuctionApi.searchList(state, call, g -> g.goodsType == 2
                && String.valueOf(g.acId).equals(call.field("gcId")) && !String.valueOf(g.id).equals(call.field("goodId"))));
    }
}
