/* Part of the replacement for the app's backend: goods orders (State.Order) for their buyer and seller. Lists by
 * state, counts for the badges, cancel, confirm, shipping with a waybill, and the parcel's tracking. */
package com.ralrilin.auction.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderApi {
    /** The states that get a badge, with their names. */
    private static final Map<Integer, String> COUNTED = Map.of(2, "待付款", 3, "待发货", 6, "待收货", 13, "已完成", 16, "退款/售后");
    /** Courier companies by the waybill's prefix. */
    private static final Map<String, String> COURIERS = Map.of("SF", "顺丰速运", "YT", "圆通速递", "ZT", "中通快递", "JD", "京东物流");

    private OrderApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        // orderType is 1 on the buyer's and on the seller's screens alike, so a user gets the orders of both sides.
        server.route("/app/goodsOrder/validate/getUserList.action", call -> {
            String code = call.field("orderCode");
            List<State.Order> mine = new ArrayList<>();
            for (State.Order order : state.orders.values()) {
                boolean party = order.buyerId == call.user.id || order.sellerId == call.user.id;
                if (party && (code.isEmpty() || code.equals(String.valueOf(order.orderState)))) mine.add(order);
            }
            Collections.reverse(mine);
            int size = Math.max(1, number(call, "pageSize", 20));
            int page = Math.max(1, number(call, "pageNumber", 1));
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                records.add(record(state, mine.get(i)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("current", page);
            data.addProperty("size", size);
            data.addProperty("total", mine.size());
            data.addProperty("pages", (mine.size() + size - 1) / size);
            data.add("records", records);
            return data;
        });
        server.route("/app/goodsOrder/validate/getOrderNum.action", call -> counts(state, call.user.id, true));
        server.route("/app/goodsOrder/validate/getSellerOrderNum.action", call -> counts(state, call.user.id, false));
        server.route("/app/goodsOrder/validate/cancelOrder.action", call -> {
            State.Order order = party(state, call);
            if (order.orderState != 2 && order.orderState != 3 && order.orderState != 6) {
                return AuctionServer.common(false, "当前订单状态不能取消");
            }
            order.orderState = 15;
            order.track.add(new State.Track(System.currentTimeMillis(), "订单已取消"));
            return AuctionServer.common(true, "订单已取消");
        });
        server.route("/app/goodsOrder/validate/confirmOrder.action", call -> {
            State.Order order = party(state, call);
            if (order.orderState == 6) {
                order.orderState = 13;
                order.track.add(new State.Track(System.currentTimeMillis(), "买家已签收"));
                return AuctionServer.common(true, "已确认收货");
            }
            if (order.orderState == 16) {
                order.orderState = 17;
                return AuctionServer.common(true, "已确认退款");
            }
            return AuctionServer.common(false, "当前订单状态不能确认");
        });
        server.route("/app/goodsOrder/validate/addExpressWaybill.action", call -> {
            State.Order order = party(state, call);
            String code = call.field("logisticsCode");
            if (order.sellerId != call.user.id) return AuctionServer.common(false, "只有卖家可以发货");
            if (order.orderState != 3) return AuctionServer.common(false, "订单不是待发货状态");
            if (code.isEmpty()) return AuctionServer.common(false, "请输入物流单号");
            order.logisticsCode = code;
            order.orderState = 6;
            order.track.add(new State.Track(System.currentTimeMillis(), "卖家已发货，运单号 " + code));
            return AuctionServer.common(true, "发货成功");
        });
        // The app reads this reply's data as a string holding the tracking JSON.
        server.route("/app/goodsOrder/validate/queryWuLiu.action", call -> {
            String code = call.field("logisticsCode");
            for (State.Order order : state.orders.values()) {
                boolean party = order.buyerId == call.user.id || order.sellerId == call.user.id;
                if (!party || !code.equals(order.logisticsCode)) continue;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                JsonArray list = new JsonArray();
                for (int i = order.track.size() - 1; i >= 0; i--) {
                    JsonObject step = new JsonObject();
                    step.addProperty("content", order.track.get(i).content);
                    step.addProperty("time", format.format(new Date(order.track.get(i).time)));
                    list.add(step);
                }
                JsonObject data = new JsonObject();
                data.addProperty("code", code);
                data.addProperty("no", code);
                data.addProperty("name", COURIERS.getOrDefault(code.length() < 2 ? code : code.substring(0, 2), "快递"));
                data.addProperty("state", order.orderState == 13 ? 3 : 0);
                data.add("list", list);
                return data.toString();
            }
            throw new AuctionServer.Failure(404, "未查到物流信息");
        });
    }

    private static int number(AuctionServer.Call call, String field, int otherwise) {
        try {
            return Integer.parseInt(call.field(field));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The order named by orderId, if the caller is its buyer or seller. */
    private static State.Order party(State state, AuctionServer.Call call) throws AuctionServer.Failure {
        State.Order order = null;
        try {
            order = state.orders.get(Long.parseLong(call.field("orderId")));
        } catch (NumberFormatException ignored) {
        }
        if (order == null || (order.buyerId != call.user.id && order.sellerId != call.user.id)) {
            throw new AuctionServer.Failure(404, "订单不存在");
        }
        return order;
    }

    private static JsonObject counts(State state, long userId, boolean asBuyer) {
        JsonArray list = new JsonArray();
        for (int code : new int[]{2, 3, 6, 13, 16}) {
            int count = 0;
            for (State.Order order : state.orders.values()) {
                if (order.orderState == code && (asBuyer ? order.buyerId : order.sellerId) == userId) count++;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("orderCode", String.valueOf(code));
            entry.addProperty("orderName", COUNTED.get(code));
            entry.addProperty("orderNum", count);
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("orderNumList", list);
        return data;
    }

    private static JsonObject record(State state, State.Order order) {
        State.User seller = state.users.get(order.sellerId);
        State.Goods goods = state.goods.get(order.goodsId);
        JsonObject record = new JsonObject();
        record.addProperty("orderId", String.valueOf(order.id));
        record.addProperty("orderCode", String.valueOf(order.orderState));
        record.addProperty("userId", order.buyerId);
        record.addProperty("sellerUserId", order.sellerId);
        record.addProperty("sellerUserName", seller == null ? "" : seller.userName);
        record.addProperty("consigneeName", order.consigneeName);
        record.addProperty("consigneePhone", order.consigneePhone);
        record.addProperty("consigneeAddress", order.consigneeAddress);
        record.addProperty("goodsId", order.goodsId);
        record.addProperty("goodsName", goods == null ? order.goodsName : goods.goodsName);
        record.addProperty("goodsImgUrl", goods == null || goods.imgList.isEmpty() ? "" : goods.imgList.get(0));
        record.addProperty("goodsPrice", order.goodsPrice);
        record.addProperty("express", order.freight);
        record.addProperty("goodsCount", 1);
        record.addProperty("createTime", order.createTime);
        record.addProperty("logisticsCode", order.logisticsCode);
        return record;
    }
}
