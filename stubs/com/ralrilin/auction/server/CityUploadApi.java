/* Part of the replacement for the app's backend: a seller lists a city good (goodsType 4 auction, 5 exhibition) in a
 * city zone, or edits one of theirs ("id"), with the photo URLs the upload endpoint answered (goodsImgUrl0..8). */
package com.ralrilin.auction.server;

import com.google.gson.JsonObject;

final class CityUploadApi {
    private CityUploadApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/auctionCity/validate/add.action", call -> {
            if (call.field("goodsName").isEmpty()) return AuctionServer.common(false, "请输入拍品名称");
            JsonObject zone = call.field("acId").isEmpty() ? null : CityApi.zone(state, Integer.parseInt(call.field("acId")));
            if (zone == null) return AuctionServer.common(false, "请选择专区");
            State.Goods item;
            if (call.field("id").isEmpty() || call.field("id").equals("0")) {
                item = new State.Goods();
                item.id = state.nextId();
                item.userId = call.user.id;
                item.createTime = System.currentTimeMillis();
            } else {
                item = AuctionApi.goods(state, call.field("id"));
                if (item.userId != call.user.id) return AuctionServer.common(false, "只能编辑自己的商品");
            }
            try {
                item.priceStarting = call.field("priceStarting").isEmpty() ? 0 : Double.parseDouble(call.field("priceStarting"));
                item.pricePer = call.field("pricePer").isEmpty() ? 0 : Double.parseDouble(call.field("pricePer"));
                item.priceFixed = call.field("priceFixed").isEmpty() ? 0 : Double.parseDouble(call.field("priceFixed"));
                item.goodsFreight = call.field("goodsFreight").isEmpty() ? 0 : Double.parseDouble(call.field("goodsFreight"));
            } catch (NumberFormatException e) {
                return AuctionServer.common(false, "价格格式不正确");
            }
            item.goodsType = call.field("goodsType").equals("5") ? 5 : 4;
            item.goodsState = 1;
            item.acId = zone.get("acId").getAsInt();
            item.acName = zone.get("acName").getAsString();
            item.acPid = zone.get("acParentId").getAsInt();
            item.goodsName = call.field("goodsName");
            item.goodsBody = call.field("goodsBody");
            item.isBt = call.field("isBt").equals("1") ? 1 : 0;
            item.isIdentify = call.field("isIdentify").equals("1") ? 1 : 0;
            item.isPrice = call.field("isPrice").equals("1") ? 1 : 0;
            item.isBy = call.field("isBy").equals("1") ? 1 : 0;
            item.priceAuction = item.priceStarting;
            item.endTime = System.currentTimeMillis() + AuctionApi.AUCTION_MILLIS;
            item.imgList.clear();
            for (int i = 0; i < 9; i++) {
                if (!call.field("goodsImgUrl" + i).isEmpty()) item.imgList.add(call.field("goodsImgUrl" + i));
            }
            state.goods.put(item.id, item);
            return AuctionServer.common(true, "上传成功");
        });
    }
}
