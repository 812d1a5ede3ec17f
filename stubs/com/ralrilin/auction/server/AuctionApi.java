/* Part of the replacement for the app's backend: the auction channel. Goods classes, banners, hot searches, the goods
 * list (filtered, sorted, paged), detail, bids, collect/like, following sellers, promotions, image upload, adding and
 * editing goods, and buy-now orders. The helpers take a goods type (1 auction, 2 booth) so the booth endpoints can
 * answer from the same goods. */
package com.ralrilin.auction.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class AuctionApi {
    /** How long an auction runs from its upload. */
    static final long AUCTION_MILLIS = 3L * 24 * 3600 * 1000;

    private AuctionApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/home/getAllClass.action", call -> state.classes);
        server.route("/app/cms/getCmsList.action", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement banner : state.banners) {
                if (banner.getAsJsonObject().get("type").getAsString().equals(call.field("type"))) list.add(banner);
            }
            JsonObject data = new JsonObject();
            data.add("cmslist", list);
            return data;
        });
        server.route("/app/hotSearch/getList", call -> {
            List<State.Goods> hot = promoted(state, goodsType(call), true);
            int size = intField(call, "pageSize", 10), page = intField(call, "pageNumber", 1);
            JsonArray records = new JsonArray();
            for (State.Goods item : slice(hot, page, size)) records.add(hotRecord(item, item.searcTop + item.searcFound));
            JsonObject list = new JsonObject();
            list.addProperty("total", hot.size());
            list.addProperty("size", size);
            list.addProperty("current", page);
            list.addProperty("pages", pages(hot.size(), size));
            list.add("records", records);
            JsonObject data = new JsonObject();
            data.add("cmsSearchList", list);
            return data;
        });
        server.route("/app/hotSearch/getFoundList", call -> {
            JsonArray found = new JsonArray(), top = new JsonArray();
            for (State.Goods item : promoted(state, goodsType(call), false)) {
                if (item.searcFound > 0) found.add(hotRecord(item, item.searcFound));
            }
            List<State.Goods> byTop = promoted(state, goodsType(call), false);
            byTop.sort(Comparator.comparingInt((State.Goods g) -> -g.searcTop));
            for (State.Goods item : byTop) if (item.searcTop > 0) top.add(hotRecord(item, item.searcTop));
            JsonObject data = new JsonObject();
            data.add("foundList", found);
            data.add("top10List", top);
            return data;
        });
        server.route("/app/auction/searchAuctionList.action", call -> {
            String gcPid = call.field("gcPid"), gcId = call.field("gcId"), name = call.field("goodsName");
            return searchList(state, call, g -> g.goodsType == 1
                    && (gcPid.isEmpty() || String.valueOf(g.acPid).equals(gcPid))
                    && (gcId.isEmpty() || String.valueOf(g.acId).equals(gcId))
                    && (name.isEmpty() || g.goodsName.contains(name)));
        });
        server.route("/app/auction/searchByUserId.action", call ->
                searchList(state, call, g -> g.goodsType == 1 && String.valueOf(g.userId).equals(call.field("userId"))));
        server.route("/app/auction/searchBy2Info.action", call -> searchList(state, call, g -> g.goodsType == 1
                && String.valueOf(g.acId).equals(call.field("gcId")) && !String.valueOf(g.id).equals(call.field("goodId"))));
        server.route("/app/auction/getById.action", call -> {
            State.Goods item = goods(state, call.field("id"));
            item.pageView++;
            return detail(state, item, viewer(state, call));
        });
        server.route("/app/auction/getAuctionLog.action", call -> {
            State.Goods item = goods(state, call.field("id"));
            List<State.Bid> bids = new ArrayList<>(item.bids);
            java.util.Collections.reverse(bids);
            int size = intField(call, "pageSize", 10), page = intField(call, "pageNumber", 1);
            JsonArray records = new JsonArray();
            for (State.Bid bid : slice(bids, page, size)) {
                State.User bidder = state.users.get(bid.userId);
                JsonObject record = new JsonObject();
                record.addProperty("id", bid.id);
                record.addProperty("goodId", item.id);
                record.addProperty("userId", bid.userId);
                record.addProperty("userName", bidder.userName);
                record.addProperty("userAvatar", bidder.userAvatar);
                record.addProperty("priceAuction", (int) bid.price);
                record.addProperty("createTime", bid.createTime);
                record.addProperty("auctionStatus", bid == item.bids.get(item.bids.size() - 1) ? 1 : 0);
                records.add(record);
            }
            JsonObject log = new JsonObject();
            log.addProperty("total", bids.size());
            log.addProperty("size", size);
            log.addProperty("current", page);
            log.addProperty("pages", pages(bids.size(), size));
            log.add("records", records);
            JsonObject data = new JsonObject();
            data.add("auctionLogList", log);
            return data;
        });
        server.route("/app/auction/validate/addAuctionLog.action", call -> {
            State.Goods item = goods(state, call.field("goodId"));
            double price;
            try {
                price = Double.parseDouble(call.field("priceAuction"));
            } catch (NumberFormatException e) {
                return AuctionServer.common(false, "出价格式不正确");
            }
            if (item.goodsState != 1 || item.endTime < System.currentTimeMillis()) {
                return AuctionServer.common(false, "该拍品已结束拍卖");
            }
            if (item.userId == call.user.id) return AuctionServer.common(false, "不能竞拍自己的拍品");
            if (item.isDeposit == 1 && call.user.isDeposit != 1) {
                return AuctionServer.common(false, "请先支付买家保证金再竞拍");
            }
            double lowest = item.bids.isEmpty() ? item.priceStarting : item.priceAuction + item.pricePer;
            if (price < lowest) return AuctionServer.common(false, "出价不能低于" + lowest);
            State.Bid bid = new State.Bid();
            bid.id = state.nextId();
            bid.userId = call.user.id;
            bid.price = price;
            bid.createTime = System.currentTimeMillis();
            item.bids.add(bid);
            item.priceAuction = price;
            item.priceNum++;
            return AuctionServer.common(true, "出价成功");
        });
        server.route("/app/auction/validate/collectionById.action", call -> {
            State.Goods item = goods(state, call.field("id"));
            if (!item.collectedBy.add(call.user.id)) return AuctionServer.common(false, "您已收藏过该拍品");
            call.user.collectionNo++;
            return AuctionServer.common(true, "收藏成功");
        });
        server.route("/app/auction/validate/likeById.action", call -> {
            State.Goods item = goods(state, call.field("id"));
            if (item.likedBy.remove(call.user.id)) return AuctionServer.common(false, "已取消点赞");
            item.likedBy.add(call.user.id);
            return AuctionServer.common(true, "点赞成功");
        });
        server.route("/app/auction/validate/checkConcernById.action", call ->
                AuctionServer.common(call.user.following.contains(seller(state, call.field("id")).id), ""));
        server.route("/app/auction/validate/concernByUserId.action", call -> {
            State.User seller = seller(state, call.field("id"));
            if (seller.id == call.user.id) return AuctionServer.common(false, "不能关注自己");
            if (call.user.following.remove(seller.id)) {
                call.user.concernNo--;
                return AuctionServer.common(false, "已取消关注");
            }
            call.user.following.add(seller.id);
            call.user.concernNo++;
            return AuctionServer.common(true, "关注成功");
        });
        server.route("/app/auction/getSellerInfo.action", call -> {
            State.User seller = seller(state, call.field("id"));
            seller.shopViews++;
            int fans = 0;
            for (State.User user : state.users.values()) if (user.following.contains(seller.id)) fans++;
            JsonObject data = new JsonObject();
            data.addProperty("concernNum", fans);
            data.addProperty("pageView", seller.shopViews);
            return data;
        });
        server.route("/app/auction/getTgByType.action", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement tg : state.promotions) {
                if (tg.getAsJsonObject().get("tgType").getAsString().equals(call.field("type"))) list.add(tg);
            }
            JsonObject data = new JsonObject();
            data.add("goodsTgList", list);
            return data;
        });
        server.route("/app/uploadImg/validate/imgsUpload.action", call -> {
            JsonArray urls = new JsonArray();
            for (String url : call.field("files").split("\n")) if (!url.isEmpty()) urls.add(url);
            if (urls.size() == 0) return AuctionServer.common(false, "请选择图片");
            return AuctionServer.common(true, urls.toString());
        });
        server.route("/app/auction/validate/add.action", call -> addGoods(state, call));
        server.route("/app/goodsOrder/validate/addOrder.action", call -> {
            State.Goods item = goods(state, call.field("goodsId"));
            if (item.goodsState != 1) return AuctionServer.common(false, "该商品已售出或已下架");
            if (item.priceFixed <= 0) return AuctionServer.common(false, "该商品不支持一口价购买");
            if (item.userId == call.user.id) return AuctionServer.common(false, "不能购买自己的商品");
            State.Order order = new State.Order();
            order.goodsId = item.id;
            order.buyerId = call.user.id;
            order.sellerId = item.userId;
            order.goodsName = item.goodsName;
            order.goodsPrice = item.priceFixed;
            order.freight = item.isBy == 1 ? 0 : item.goodsFreight;
            state.addOrder(order);
            item.goodsState = 2;
            return AuctionServer.common(true, String.valueOf(order.id));
        });
    }

    /** The list endpoints' answer (AuctionItemData): on-sale goods matching, sorted by sortType 1..6, one page. */
    static JsonObject searchList(State state, AuctionServer.Call call, Predicate<State.Goods> filter) {
        List<State.Goods> found = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (State.Goods item : state.goods.values()) {
            if (item.goodsState == 1 && item.endTime > now && filter.test(item)) found.add(item);
        }
        found.sort(order(intField(call, "sortType", 1)));
        int size = intField(call, "pageSize", 10);
        State.User viewer = viewer(state, call);
        JsonArray items = new JsonArray();
        for (State.Goods item : slice(found, intField(call, "pageNumber", 1), size)) items.add(listItem(item, viewer));
        JsonObject list = new JsonObject();
        list.add("itemList", items);
        list.addProperty("recordCount", found.size());
        list.addProperty("totalPages", pages(found.size(), size));
        JsonObject data = new JsonObject();
        data.add("searchList", list);
        return data;
    }

    /** 1 ends soonest, 2 ends latest, 3/4 current price up/down, 5/6 buy-now price up/down. */
    static Comparator<State.Goods> order(int sortType) {
        Comparator<State.Goods> byEnd = Comparator.comparingLong(g -> g.endTime);
        Comparator<State.Goods> byPrice = Comparator.comparingDouble(g -> g.priceAuction);
        Comparator<State.Goods> byFixed = Comparator.comparingDouble(g -> g.priceFixed);
        switch (sortType) {
            case 2: return byEnd.reversed();
            case 3: return byPrice;
            case 4: return byPrice.reversed();
            case 5: return byFixed;
            case 6: return byFixed.reversed();
            default: return byEnd;
        }
    }

    /** AuctionDetailData: the goods, its seller, and whether the viewer likes or collected it. */
    static JsonObject detail(State state, State.Goods item, State.User viewer) {
        JsonObject goods = new Gson().toJsonTree(item).getAsJsonObject();
        for (String hidden : new String[]{"likedBy", "collectedBy", "bids", "tgIds", "searcFound", "searcTop"}) {
            goods.remove(hidden);
        }
        for (JsonElement city : item.goodsType >= 4 ? state.cities : new JsonArray()) { // a city good: its zone's city
            for (JsonElement zone : city.getAsJsonObject().getAsJsonArray("zones")) {
                if (zone.getAsJsonObject().get("acId").getAsInt() != item.acId) continue;
                goods.add("province", city.getAsJsonObject().get("province"));
                goods.add("city", city.getAsJsonObject().get("city"));
            }
        }
        goods.addProperty("numLike", item.likedBy.size());
        goods.addProperty("numCollection", item.collectedBy.size());
        goods.addProperty("isLike", viewer != null && item.likedBy.contains(viewer.id));
        goods.addProperty("isCollection", viewer != null && item.collectedBy.contains(viewer.id));
        State.User seller = state.users.get(item.userId);
        JsonObject sellerInfo = new JsonObject();
        sellerInfo.addProperty("id", seller.id);
        sellerInfo.addProperty("userName", seller.userName);
        sellerInfo.addProperty("userAvatar", seller.userAvatar);
        JsonObject data = new JsonObject();
        data.add("auctionGoods", goods);
        data.add("sellerUserInfo", sellerInfo);
        return data;
    }

    static JsonObject listItem(State.Goods item, State.User viewer) {
        JsonObject row = new JsonObject();
        row.addProperty("goods_commonid", item.id);
        row.addProperty("goods_name", item.goodsName);
        row.addProperty("goods_imageurl", item.imgList.isEmpty() ? "" : item.imgList.get(0));
        row.addProperty("goods_type", item.goodsType);
        row.addProperty("gc_id", item.acId);
        row.addProperty("gc_pid", item.acPid);
        row.addProperty("user_id", item.userId);
        row.addProperty("end_time", item.endTime);
        row.addProperty("price_auction", (int) item.priceAuction);
        row.addProperty("price_fixed", (int) item.priceFixed);
        row.addProperty("price_num", item.priceNum);
        row.addProperty("isCollection", viewer != null && item.collectedBy.contains(viewer.id));
        return row;
    }

    /** Creates goods, or with id edits the caller's unsold goods and puts them on sale again. */
    static Object addGoods(State state, AuctionServer.Call call) throws AuctionServer.Failure {
        if (call.field("goodsName").isEmpty()) return AuctionServer.common(false, "请输入商品标题");
        JsonObject parent = null, child = null;
        int goodsType = 0;
        String[][] trees = {{"auctionList", "acId", "acName"}, {"stallList", "scId", "scName"}};
        for (int t = 0; t < trees.length && child == null; t++) {
            for (JsonElement top : state.classes.getAsJsonArray(trees[t][0])) {
                for (JsonElement sub : top.getAsJsonObject().getAsJsonArray("childList")) {
                    if (sub.getAsJsonObject().get(trees[t][1]).getAsString().equals(call.field("acId"))) {
                        parent = top.getAsJsonObject();
                        child = sub.getAsJsonObject();
                        goodsType = t + 1;
                    }
                }
            }
        }
        if (child == null) return AuctionServer.common(false, "请选择分类");
        if (call.user.payPassword != null && !call.user.payPassword.equals(call.field("payPassword"))) {
            return AuctionServer.common(false, "支付密码错误");
        }
        double coins = promotionCoins(state, call);
        if (coins > call.user.ccoin) return AuctionServer.common(false, "虫币不足，请先购买虫币");
        State.Goods item;
        if (call.field("id").isEmpty() || call.field("id").equals("0")) {
            item = new State.Goods();
            item.id = state.nextId();
            item.userId = call.user.id;
            item.createTime = System.currentTimeMillis();
        } else {
            item = goods(state, call.field("id"));
            if (item.userId != call.user.id) return AuctionServer.common(false, "只能编辑自己的商品");
            if (item.goodsState == 1) return AuctionServer.common(false, "拍卖中的商品不能编辑");
            item.bids.clear();
            item.priceNum = 0;
        }
        String key = goodsType == 1 ? "acId" : "scId", name = goodsType == 1 ? "acName" : "scName";
        try {
            item.priceStarting = Double.parseDouble(call.field("priceStarting"));
            item.pricePer = call.field("pricePer").isEmpty() ? 0 : Double.parseDouble(call.field("pricePer"));
            item.priceFixed = call.field("priceFixed").isEmpty() ? 0 : Double.parseDouble(call.field("priceFixed"));
            item.goodsFreight = call.field("goodsFreight").isEmpty() ? 0 : Double.parseDouble(call.field("goodsFreight"));
        } catch (NumberFormatException e) {
            return AuctionServer.common(false, "价格格式不正确");
        }
        item.goodsType = goodsType;
        item.goodsState = 1;
        item.acId = child.get(key).getAsInt();
        item.acName = child.get(name).getAsString();
        item.acPid = parent.get(key).getAsInt();
        item.acPname = parent.get(name).getAsString();
        item.goodsName = call.field("goodsName");
        item.goodsBody = call.field("goodsBody");
        item.priceAuction = item.priceStarting;
        item.isPrice = intField(call, "isPrice", 0);
        item.isBy = intField(call, "isBy", 0);
        item.isBt = intField(call, "isBt", 0);
        item.isIdentify = intField(call, "isIdentify", 0);
        item.tgIds = call.field("tgIds");
        item.searcFound = intField(call, "searcFound", 0);
        item.searcTop = intField(call, "searcTop", 0);
        item.endTime = System.currentTimeMillis() + AUCTION_MILLIS;
        item.imgList.clear();
        for (int i = 0; i < 9; i++) {
            if (!call.field("goodsImgUrl" + i).isEmpty()) item.imgList.add(call.field("goodsImgUrl" + i));
        }
        WalletApi.spentCoins(call.user, coins);
        state.goods.put(item.id, item);
        return AuctionServer.common(true, "上传成功");
    }

    /** The coins the promotions in tgIds cost (each once): the bid sent for a bidding place (searcFound for a
     * bid-only one, searcTop for one with a fixed price too), else the fixed price, or a bid-only place's lowest bid. */
    static double promotionCoins(State state, AuctionServer.Call call) {
        double coins = 0;
        for (String id : new java.util.HashSet<>(java.util.Arrays.asList(call.field("tgIds").split(",")))) {
            for (JsonElement element : state.promotions) {
                JsonObject tg = element.getAsJsonObject();
                if (!tg.get("tgId").getAsString().equals(id)) continue;
                int isBidding = tg.get("isBidding").getAsInt();
                int bid = isBidding == 2 ? intField(call, "searcFound", 0) : isBidding == 1 ? intField(call, "searcTop", 0) : 0;
                coins += bid > 0 ? bid : tg.get(isBidding == 2 ? "biddingCoin" : "fixCoin").getAsInt();
            }
        }
        return coins;
    }

    /** Goods on sale of one type that bought a search place (hot: ticker order, most coins first). */
    static List<State.Goods> promoted(State state, int goodsType, boolean hot) {
        List<State.Goods> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (State.Goods item : state.goods.values()) {
            if (item.goodsType == goodsType && item.goodsState == 1 && item.endTime > now
                    && item.searcFound + item.searcTop > 0) list.add(item);
        }
        if (hot) list.sort(Comparator.comparingInt((State.Goods g) -> -(g.searcTop + g.searcFound)));
        return list;
    }

    static JsonObject hotRecord(State.Goods item, int coins) {
        JsonObject record = new JsonObject();
        record.addProperty("id", item.id);
        record.addProperty("urlId", item.id);
        record.addProperty("name", item.goodsName);
        record.addProperty("type", item.goodsType);
        record.addProperty("locationType", item.goodsType);
        record.addProperty("biddingPrice", coins);
        record.addProperty("endTime", item.endTime);
        record.addProperty("userId", item.userId);
        return record;
    }

    /** The hot-search location: 1 auction, 2 booth. */
    static int goodsType(AuctionServer.Call call) {
        return intField(call, "locationType", 1);
    }

    static State.Goods goods(State state, String id) throws AuctionServer.Failure {
        State.Goods item = null;
        try {
            item = state.goods.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (item == null) throw new AuctionServer.Failure(404, "商品不存在");
        return item;
    }

    static State.User seller(State state, String id) throws AuctionServer.Failure {
        State.User user = null;
        try {
            user = state.users.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (user == null) throw new AuctionServer.Failure(404, "用户不存在");
        return user;
    }

    /** The logged-in user on paths outside /validate/, or null. */
    static State.User viewer(State state, AuctionServer.Call call) {
        State.Session session = call.token == null ? null : state.sessions.get(call.token);
        return session == null ? null : state.users.get(session.userId);
    }

    static int intField(AuctionServer.Call call, String name, int fallback) {
        try {
            return (int) Double.parseDouble(call.field(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static int pages(int count, int size) {
        return size <= 0 ? 1 : (count + size - 1) / size;
    }

    static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }
}
