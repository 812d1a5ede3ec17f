/* Part of the replacement for the app's backend: payments. The platform usage fee and its orders, the deposits by
 * kind, the first-payment check, orders for the third-party pay apps (Alipay/WeChat: the server only hands out the
 * order string, their payment never comes back here), and payment from the balance with the pay password, which
 * takes the money and moves the order on: a goods order to "paid", a fee to "paid", a deposit up to its level. */
package com.ralrilin.auction.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PayApi {
    /** Pay types of the app's pay sheet: Alipay and WeChat get an order string. */
    private static final int ALIPAY = 1;
    private static final int WECHAT = 5;

    private PayApi() {
    }

    /** Something a user can pay: its amount and what paying does. */
    interface Payable {
        double amount();

        void paid();
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/personal/validate/checkPayPlatform.action",
                call -> AuctionServer.common(call.user.payPlatform, ""));
        server.route("/app/personal/validate/getPlatformAmont.action",
                call -> AuctionServer.common(true, String.valueOf(state.platformFee)));
        server.route("/app/personal/validate/addPlatformOrder.action", call -> {
            if (call.user.payPlatform) return AuctionServer.common(false, "您已缴纳平台使用费");
            State.FeeOrder order = new State.FeeOrder("PF" + state.nextId(), call.user.id, 5, state.platformFee);
            state.feeOrders.put(order.orderId, order);
            return AuctionServer.common(true, order.orderId);
        });
        server.route("/app/personal/validate/checkFirstPay.action",
                call -> AuctionServer.common(!call.user.paidTypes.contains(number(call, "type")), ""));
        server.route("/app/personal/validate/checkUserDeposit.action", call -> {
            int type = number(call, "type");
            if (type < 1 || type >= State.DEPOSIT_KINDS.length) throw new AuctionServer.Failure(200, "保证金类型错误");
            boolean paid = call.user.deposits.getOrDefault(type, 0.0) > 0;
            return AuctionServer.common(paid, paid ? "" : "您尚未缴纳" + State.DEPOSIT_KINDS[type]);
        });
        // The deposit screen's list: one row per kind; a paid row shows what is held, an unpaid one what is due.
        server.route("/app/personal/validate/getDepositList.action", call -> {
            JsonArray list = new JsonArray();
            double total = 0;
            for (int type = 1; type < State.DEPOSIT_KINDS.length; type++) {
                double held = call.user.deposits.getOrDefault(type, 0.0);
                total += held;
                JsonObject row = new JsonObject();
                row.addProperty("depositId", "DP" + type);
                row.addProperty("isPay", held > 0);
                row.addProperty("paramName", State.DEPOSIT_KINDS[type]);
                row.addProperty("paramValue", held > 0 ? held : state.depositLevel);
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalSum", total);
            data.add("depositList", list);
            return data;
        });
        server.route("/app/pay/validate/unifiedOrder.action", call -> {
            Payable wallet = WalletApi.payable(state, call);
            return payApp(call, wallet != null ? wallet : goods(state, call));
        });
        server.route("/app/pay/validate/realNameOrder.action", call -> payApp(call, realName(state, call)));
        server.route("/app/pay/validate/platformOrder.action", call -> payApp(call, fee(state, call)));
        server.route("/app/pay/validate/depositOrder.action", call -> payApp(call, deposit(state, call)));
        server.route("/app/goodsOrder/validate/payOrderByBalance.action", call -> {
            State.User user = call.user;
            if (user.payPassword == null) return AuctionServer.common(false, "您尚未设置交易密码");
            if (!user.payPassword.equals(call.field("password"))) return AuctionServer.common(false, "支付密码错误");
            String orderId = call.field("orderId");
            Payable payable = orderId.startsWith("DP") ? deposit(state, call)
                    : orderId.startsWith("PF") ? fee(state, call)
                    : orderId.startsWith("CB") ? WalletApi.payable(state, call)
                    : state.realNameOrders.containsKey(orderId) ? realName(state, call) : goods(state, call);
            if (user.balance < payable.amount()) return AuctionServer.common(false, "余额不足");
            user.balance -= payable.amount();
            WalletApi.spent(user, orderId, payable.amount());
            payable.paid();
            return AuctionServer.common(true, "支付成功");
        });
    }

    /** The order string the pay app would be started with; the order itself stays unpaid. */
    private static JsonObject payApp(AuctionServer.Call call, Payable payable) throws AuctionServer.Failure {
        int payType = number(call, "payType");
        if (payType != ALIPAY && payType != WECHAT) throw new AuctionServer.Failure(200, "不支持的支付方式");
        JsonObject data = new JsonObject();
        data.addProperty("orderStr", (payType == ALIPAY ? "alipay" : "wechat") + "&out_trade_no="
                + call.field("orderId") + "&total_amount=" + String.format("%.2f", payable.amount()));
        data.addProperty("result", true);
        return data;
    }

    private static Long orderNumber(AuctionServer.Call call) {
        try {
            return Long.parseLong(call.field("orderId"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The caller's unpaid goods order: paying it makes it "to ship" (orderCode 3). */
    private static Payable goods(State state, AuctionServer.Call call) throws AuctionServer.Failure {
        State.Order order = state.orders.get(orderNumber(call));
        if (order == null || order.buyerId != call.user.id) throw new AuctionServer.Failure(404, "订单不存在");
        if (order.orderState != 2) throw new AuctionServer.Failure(200, "订单不是待付款状态");
        return new Payable() {
            public double amount() {
                return order.goodsPrice + order.freight;
            }

            public void paid() {
                order.orderState = 3;
                order.track.add(new State.Track(System.currentTimeMillis(), "买家已付款"));
            }
        };
    }

    /** The caller's unpaid platform-fee order: paying it lets the user past the platform-fee gate. */
    private static Payable fee(State state, AuctionServer.Call call) throws AuctionServer.Failure {
        State.FeeOrder order = state.feeOrders.get(call.field("orderId"));
        if (order == null || order.userId != call.user.id || order.type != 5) {
            throw new AuctionServer.Failure(404, "订单不存在");
        }
        return feePayable(call.user, order, () -> call.user.payPlatform = true);
    }

    /** The caller's real-name order (made by the ID card upload), for the real-name fee: paying it verifies the user. */
    private static Payable realName(State state, AuctionServer.Call call) throws AuctionServer.Failure {
        String orderId = call.field("orderId");
        Long userId = state.realNameOrders.get(orderId);
        if (userId == null || userId != call.user.id) throw new AuctionServer.Failure(404, "订单不存在");
        State.FeeOrder order = state.feeOrders.computeIfAbsent(orderId,
                id -> new State.FeeOrder(id, userId, 2, state.realNameFee));
        return feePayable(call.user, order, () -> call.user.isReal = 1);
    }

    private static Payable feePayable(State.User user, State.FeeOrder order, Runnable then) throws AuctionServer.Failure {
        if (order.paid) throw new AuctionServer.Failure(200, "订单已支付");
        return new Payable() {
            public double amount() {
                return order.amount;
            }

            public void paid() {
                order.paid = true;
                user.paidTypes.add(order.type);
                then.run();
            }
        };
    }

    /** The caller's deposit of one kind ("DP" + type): what is due brings it up to the deposit level. */
    private static Payable deposit(State state, AuctionServer.Call call) throws AuctionServer.Failure {
        String orderId = call.field("orderId");
        int type = orderId.startsWith("DP") ? number(call, "orderId", 2) : 0;
        if (type < 1 || type >= State.DEPOSIT_KINDS.length) throw new AuctionServer.Failure(404, "订单不存在");
        State.User user = call.user;
        double held = user.deposits.getOrDefault(type, 0.0);
        if (held >= state.depositLevel) throw new AuctionServer.Failure(200, "保证金已缴足");
        return new Payable() {
            public double amount() {
                return state.depositLevel - held;
            }

            public void paid() {
                user.deposits.put(type, state.depositLevel);
                user.paidTypes.add(type);
                // The buyer's deposit is what bidding on a deposit item asks for (AuctionApi).
                if (type == 4) user.isDeposit = 1;
            }
        };
    }

    private static int number(AuctionServer.Call call, String field) {
        return number(call, field, 0);
    }

    /** The field as a number, from the character at index from on; 0 if it is none. */
    private static int number(AuctionServer.Call call, String field, int from) {
        try {
            return Integer.parseInt(call.field(field).substring(from));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
