package com.ralrilin.auction.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Mine" screens' endpoints: favorites, follows, recommendations, goods management. Goods are AuctionApi's
 * State.Goods; a collection is a goods' collectedBy entry, so its id is the goods id (one per user and goods).
 */
final class MineApi {
    private MineApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        /* type 2 collected auction goods (goodsType 1), 4 booth goods (goodsType 2); newest goods first. */
        server.route("/app/personal/validate/getCollectionList.action", call -> {
            int goodsType = AuctionApi.intField(call, "type", 2) == 4 ? 2 : 1;
            List<State.Goods> found = new ArrayList<>();
            for (State.Goods item : state.goods.values()) {
                if (item.goodsType == goodsType && item.collectedBy.contains(call.user.id)) found.add(0, item);
            }
            JsonArray records = new JsonArray();
            for (State.Goods item : page(call, found, 20)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", item.id);
                row.addProperty("goodId", item.id);
                row.addProperty("collectionName", item.goodsName);
                row.addProperty("imgUrl", item.imgList.isEmpty() ? "" : item.imgList.get(0));
                row.addProperty("priceFixed", (int) item.priceFixed);
                row.addProperty("priceNum", item.priceNum);
                row.addProperty("endTime", item.endTime);
                row.addProperty("createTime", item.createTime);
                row.addProperty("userId", call.user.id);
                row.addProperty("storeId", String.valueOf(item.userId));
                row.addProperty("type", goodsType == 1 ? 2 : 4);
                records.add(row);
            }
            return pageData(records, found.size(), 20);
        });
        server.route("/app/personal/validate/delCollectionById.action", call -> {
            State.Goods item = state.goods.get((long) AuctionApi.intField(call, "id", 0));
            if (item == null || !item.collectedBy.remove(call.user.id)) return AuctionServer.common(false, "该收藏不存在");
            call.user.collectionNo--;
            return AuctionServer.common(true, "取消收藏成功");
        });
        /* The sellers the caller follows (AuctionApi's concernByUserId). */
        server.route("/app/personal/validate/getConcernStoreInfoList.action", call -> {
            List<State.User> found = new ArrayList<>();
            for (Long id : call.user.following) found.add(0, state.users.get(id));
            JsonArray records = new JsonArray();
            for (State.User seller : page(call, found, 10)) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", seller.id);
                row.addProperty("storeId", seller.id);
                row.addProperty("storeName", seller.userName);
                row.addProperty("imgUrl", seller.userAvatar);
                records.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("concernStoreList", pageData(records, found.size(), AuctionApi.intField(call, "pageSize", 10)));
            return data;
        });
        /* 为你推荐 in the buyer's and the seller's centre: the goods on sale that are not the caller's own. */
        server.route("/app/personal/searchBy2Info.action", call -> {
            State.User viewer = AuctionApi.viewer(state, call);
            return AuctionApi.searchList(state, call, g -> viewer == null || g.userId != viewer.id);
        });
        server.route("/app/auction/validate/getByGoodsState.action", call -> goodsByState(state, call, 1));
        server.route("/app/auction/validate/delById.action", call -> {
            State.Goods item = state.goods.get((long) AuctionApi.intField(call, "goodId", 0));
            if (item == null || item.userId != call.user.id) return AuctionServer.common(false, "该拍品不存在");
            if (state(item) == 1) return AuctionServer.common(false, "在拍的拍品不能删除");
            state.goods.remove(item.id);
            return AuctionServer.common(true, "删除成功");
        });
        /* Puts the caller's unsold goods of goodsType (1 auction, 2 booth, 4 city) back on sale: the ids in
           goodsIds, or all of them with isAll 1. Bids start over; tgIds, when sent, are the promotions bought (for each
           item, from the caller's coins). */
        server.route("/app/auction/validate/updateAgainByBatch.action", call -> {
            int goodsType = AuctionApi.intField(call, "goodsType", 1);
            boolean all = AuctionApi.intField(call, "isAll", 0) == 1;
            List<String> ids = java.util.Arrays.asList(call.field("goodsIds").split(","));
            List<State.Goods> found = new ArrayList<>();
            for (State.Goods item : state.goods.values()) {
                if (item.userId == call.user.id && item.goodsType == goodsType && state(item) == 3
                        && (all || ids.contains(String.valueOf(item.id)))) found.add(item);
            }
            if (found.isEmpty() || !all && found.size() < ids.size()) return AuctionServer.common(false, "请选择未成交的拍品");
            double coins = AuctionApi.promotionCoins(state, call) * found.size();
            if (coins > call.user.ccoin) return AuctionServer.common(false, "虫币不足，请先购买虫币");
            WalletApi.spentCoins(call.user, coins);
            for (State.Goods item : found) {
                item.goodsState = 1;
                item.endTime = System.currentTimeMillis() + AuctionApi.AUCTION_MILLIS;
                item.bids.clear();
                item.priceNum = 0;
                item.priceAuction = item.priceStarting;
                if (!call.field("tgIds").isEmpty()) item.tgIds = call.field("tgIds");
            }
            return AuctionServer.common(true, "重新上拍成功");
        });
    }

    /**
     * Goods management: the caller's goods of goodsType (default as given) in goodsState (an ended sale counts as
     * unsold, 3), newest first, of one zone when acId is given (the city goods' management sends it).
     */
    static JsonObject goodsByState(State state, AuctionServer.Call call, int defaultType) {
        int goodsState = AuctionApi.intField(call, "goodsState", 1);
        int goodsType = AuctionApi.intField(call, "goodsType", defaultType);
        String acId = call.field("acId");
        List<State.Goods> found = new ArrayList<>();
        for (State.Goods item : state.goods.values()) {
            if (item.userId == call.user.id && item.goodsType == goodsType && state(item) == goodsState
                    && (acId.isEmpty() || acId.equals(String.valueOf(item.acId)))) found.add(0, item);
        }
        JsonArray records = new JsonArray();
        for (State.Goods item : page(call, found, 20)) {
            JsonObject row = AuctionApi.detail(state, item, call.user).getAsJsonObject("auctionGoods");
            for (int i = 0; i < item.imgList.size() && i < 10; i++) row.addProperty("goodsImgUrl" + i, item.imgList.get(i));
            row.addProperty("startTime", item.createTime);
            records.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("selectList", pageData(records, found.size(), AuctionApi.intField(call, "pageSize", 20)));
        return data;
    }

    /** 1 on sale, 2 sold, 3 unsold: a sale past its end is unsold. */
    static int state(State.Goods item) {
        return item.goodsState == 1 && item.endTime < System.currentTimeMillis() ? 3 : item.goodsState;
    }

    /** The asked page (pageNumber from 1) of the list, at pageSize rows (default as given). */
    static <T> List<T> page(AuctionServer.Call call, List<T> list, int size) {
        return AuctionApi.slice(list, AuctionApi.intField(call, "pageNumber", 1), AuctionApi.intField(call, "pageSize", size));
    }

    /** A paged answer as the app's page beans read it: records, pages, total. */
    static JsonObject pageData(JsonArray records, int total, int size) {
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", total);
        data.addProperty("size", size);
        data.addProperty("pages", AuctionApi.pages(total, size));
        return data;
    }
}
