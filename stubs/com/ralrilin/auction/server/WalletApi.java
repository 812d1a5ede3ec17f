/* Part of the replacement for the app's backend: the wallet. The balance and its bill, the coins (虫币) and their
 * bill, orders that recharge the balance (paid only through the pay apps, which never report back here) or buy coins
 * (one yuan a coin, payable from the balance too), the user's bank cards, and the card-BIN lookup that the card list
 * asks an outside service for (under that service's path): the bank by the card number's first six digits. The app
 * names none of the other paths; they are this server's choice. */
package com.ralrilin.auction.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class WalletApi {
    /** Card BINs of a few banks: the first six digits, the bank's code (its logo's name) and its name. */
    private static final String[][] BINS = {{"622202", "ICBC", "中国工商银行"}, {"621700", "CCB", "中国建设银行"},
            {"622848", "ABC", "中国农业银行"}, {"621661", "BOC", "中国银行"}, {"622588", "CMB", "招商银行"}};

    private WalletApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/personal/validate/getUserBalanceLog.action", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("balance", call.user.balance);
            data.add("uerBalanceLogList", bill(call, call.user.balanceLog));
            return data;
        });
        server.route("/app/personal/validate/getUserCcoinLog.action", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("ccoin", call.user.ccoin);
            data.add("uerCcoinLogList", bill(call, call.user.ccoinLog));
            return data;
        });
        server.route("/app/personal/validate/addRechargeOrder.action", call -> order(state, call, "RC", "money"));
        server.route("/app/personal/validate/addCcoinOrder.action", call -> order(state, call, "CB", "ccoin"));
        server.route("/app/personal/validate/getBankList.action", call -> {
            JsonArray records = new JsonArray();
            for (String number : call.user.bankCards) {
                JsonObject row = new JsonObject();
                String[] bank = bank(number);
                row.addProperty("bankCardnum", number);
                row.addProperty("depositBank", bank == null ? "" : bank[2]);
                records.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("bankList", MineApi.pageData(records, records.size(), Math.max(1, records.size())));
            return data;
        });
        server.route("/validateAndCacheCardInfo.json", call -> {
            String[] bank = bank(call.field("cardNo"));
            JsonObject data = new JsonObject();
            data.addProperty("key", call.field("cardNo"));
            data.addProperty("validated", bank != null);
            data.addProperty("stat", "ok");
            if (bank != null) data.addProperty("bank", bank[1]);
            return data;
        });
    }

    private static String[] bank(String cardNumber) {
        for (String[] bank : BINS) if (cardNumber.startsWith(bank[0])) return bank;
        return null;
    }

    /** The asked page of a bill, newest first. */
    private static JsonObject bill(AuctionServer.Call call, List<State.Change> log) {
        List<State.Change> newest = new ArrayList<>(log);
        Collections.reverse(newest);
        JsonArray records = new JsonArray();
        for (State.Change change : MineApi.page(call, newest, 20)) {
            JsonObject row = new JsonObject();
            row.addProperty("changeReason", change.reason);
            row.addProperty("changeType", change.type);
            row.addProperty("changeAmount", change.amount);
            row.addProperty("createTime", change.time);
            records.add(row);
        }
        return MineApi.pageData(records, newest.size(), AuctionApi.intField(call, "pageSize", 20));
    }

    /** A recharge ("RC") or coin ("CB") order of the amount in field; its id is the message. */
    private static JsonObject order(State state, AuctionServer.Call call, String kind, String field) {
        double amount;
        try {
            amount = Double.parseDouble(call.field(field));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) return AuctionServer.common(false, "请输入正确的金额");
        State.FeeOrder order = new State.FeeOrder(kind + state.nextId(), call.user.id, 0, amount);
        state.feeOrders.put(order.orderId, order);
        return AuctionServer.common(true, order.orderId);
    }

    /** The caller's unpaid recharge or coin order named by orderId; null when orderId names another kind. Paid, a
     * recharge adds to the balance, coins to the coins, each with its bill entry. */
    static PayApi.Payable payable(State state, AuctionServer.Call call) throws AuctionServer.Failure {
        String orderId = call.field("orderId");
        if (!orderId.startsWith("RC") && !orderId.startsWith("CB")) return null;
        State.FeeOrder order = state.feeOrders.get(orderId);
        State.User user = call.user;
        if (order == null || order.userId != user.id) throw new AuctionServer.Failure(404, "订单不存在");
        if (order.paid) throw new AuctionServer.Failure(200, "订单已支付");
        return new PayApi.Payable() {
            public double amount() {
                return order.amount;
            }

            public void paid() {
                order.paid = true;
                if (orderId.startsWith("RC")) {
                    user.balance += order.amount;
                    user.balanceLog.add(new State.Change("充值", 1, order.amount));
                } else {
                    user.ccoin += order.amount;
                    user.ccoinLog.add(new State.Change("购买虫币", 1, order.amount));
                }
            }
        };
    }

    /** Enters a payment from the balance in its bill, named by the order's kind. */
    static void spent(State.User user, String orderId, double amount) {
        String reason = orderId.startsWith("CB") ? "购买虫币" : orderId.startsWith("DP") ? "缴纳保证金"
                : orderId.startsWith("PF") ? "平台使用费" : "订单支付";
        user.balanceLog.add(new State.Change(reason, 2, amount));
    }

    /** Takes the coins promotions cost, entered in the coin bill. */
    static void spentCoins(State.User user, double coins) {
        if (coins <= 0) return;
        user.ccoin -= coins;
        user.ccoinLog.add(new State.Change("商品推广", 2, coins));
    }
}
