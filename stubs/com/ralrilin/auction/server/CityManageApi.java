/* Part of the replacement for the app's backend: a seller's own city goods (goodsType 4 auction, 5 exhibition) by
 * state, as the auction channel's goods management lists them (MineApi), narrowed to one zone when acId is given. */
package com.ralrilin.auction.server;

import java.util.ArrayList;
import java.util.List;

final class CityManageApi {
    private CityManageApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        /* {acId ("" all zones), goodsType, goodsState 1 on sale, 2 sold, 3 unsold}, newest first. */
        server.route("/app/auctionCity/validate/getByGoodsState.action", call -> MineApi.goodsByState(state, call, 4));
        /* One unsold city goods of the caller back on auction for a new term, from its starting price. */
        server.route("/app/auctionCity/validate/uploadAgainById.action", call -> {
            State.Goods item = state.goods.get((long) AuctionApi.intField(call, "goodsId", 0));
            if (item == null || item.userId != call.user.id || item.goodsType != 4) {
                return AuctionServer.common(false, "该拍品不存在");
            }
            if (MineApi.state(item) != 3) return AuctionServer.common(false, "只有流拍的拍品可以重新上拍");
            item.goodsState = 1;
            item.endTime = System.currentTimeMillis() + AuctionApi.AUCTION_MILLIS;
            item.priceAuction = item.priceStarting;
            item.priceNum = 0;
            item.bids.clear();
            return AuctionServer.common(true, "重新上拍成功");
        });
        /* The caller's exhibition goods among goodsIds (csv) are deleted. */
        server.route("/app/auctionCity/validate/delCenterByBatch.action", call -> {
            List<State.Goods> chosen = new ArrayList<>();
            for (String id : call.field("goodsIds").split(",")) {
                State.Goods item = id.trim().isEmpty() ? null : AuctionApi.goods(state, id.trim());
                if (item == null || item.userId != call.user.id || item.goodsType != 5) {
                    return AuctionServer.common(false, "请选择自己的展品");
                }
                chosen.add(item);
            }
            for (State.Goods item : chosen) state.goods.remove(item.id);
            return AuctionServer.common(true, "删除成功");
        });
    }
}
