/* Part of the replacement for the app's backend (which can't be had): its in-memory state, loaded from seed.json.
 * Later endpoints add their records here (goods, orders, balances...) beside the users. Handlers run one at a time
 * (AuctionServer locks the state), so plain collections are enough. */
package com.ralrilin.auction.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class State {
    /** How long a login token is valid; afterwards requests get HTTP 999 and the app refreshes it. */
    public long tokenTtlMillis = 7L * 24 * 3600 * 1000;
    /** How long a sent SMS code is valid. */
    public long codeTtlMillis = 5 * 60 * 1000;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    /** The last code sent to each mobile. */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /* Profile and pay security (PersonalApi): uploaded files by name, the real-name fee and its orders (id -> user). */
    public final Map<String, byte[]> uploads = new HashMap<>();
    public double realNameFee = 20;
    public final Map<String, Long> realNameOrders = new HashMap<>();
    /** Catalogue data from the seed: goods classes, cities with zone groups and zones, banners. */
    public final JsonObject classes;
    public final JsonArray cities;
    public final JsonArray banners;
    /** The app release on offer (home/checkVersion.action) and its APK file, served under /wechat/download/. */
    public int appVersionCode;
    public String appVersionName;
    public byte[] apk;

    /* Goods of the auction and booth channels (AuctionApi): goods by id, the promotions on offer, buy-now orders. */
    public final Map<Long, Goods> goods = new LinkedHashMap<>();
    public final JsonArray promotions;
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    /* Payments (PayApi): the platform usage fee, the deposit kinds by type (1..5) with the level a deposit is paid
     * up to, and the platform-fee and real-name orders by orderId. */
    public double platformFee = 99;
    public static final String[] DEPOSIT_KINDS = {"", "拍场保证金", "店铺保证金", "地摊保证金", "买家保证金", "都市保证金"};
    public double depositLevel = 1000;
    public final Map<String, FeeOrder> feeOrders = new HashMap<>();

    private long lastId;

    public State() {
        JsonObject seed;
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        for (JsonElement element : seed.getAsJsonArray("users")) {
            User user = new Gson().fromJson(element, User.class);
            user.id = nextId();
            users.put(user.id, user);
        }
        classes = seed.getAsJsonObject("classes");
        cities = seed.getAsJsonArray("cities");
        banners = seed.getAsJsonArray("banners");
        promotions = seed.getAsJsonArray("promotions");
        for (JsonElement element : seed.getAsJsonArray("goods")) {
            Goods item = new Gson().fromJson(element, Goods.class);
            item.id = nextId();
            item.createTime = System.currentTimeMillis();
            item.endTime = item.createTime + element.getAsJsonObject().get("hoursLeft").getAsLong() * 3600_000;
            item.priceAuction = item.priceStarting;
            goods.put(item.id, item);
        }
        JsonObject app = seed.getAsJsonObject("app");
        appVersionCode = app.get("versionCode").getAsInt();
        appVersionName = app.get("versionName").getAsString();
        apk = new byte[app.get("apkSize").getAsInt()];
    }

    public long nextId() {
        return ++lastId;
    }

    /** Gives the order its id and creation time and keeps it. */
    public Order addOrder(Order order) {
        order.id = nextId();
        order.createTime = System.currentTimeMillis();
        orders.put(order.id, order);
        return order;
    }

    public User userByMobile(String mobile) {
        for (User user : users.values()) if (user.mobile.equals(mobile)) return user;
        return null;
    }

    public static class User {
        public long id;
        public String mobile;
        public String password;
        public String userName;
        public String userAvatar;
        /* 1 男, 0 女, 2 not set yet (the app's 未设置). */
        public int sex = 2;
        public String district;
        public int isReal;
        public int isDeposit;
        public int gradeId;
        public int praiseRate;
        public int userCredit;
        public int collectionNo;
        public int concernNo;
        /* Sellers this user follows, and how often their shop was visited (AuctionApi). */
        public final java.util.Set<Long> following = new java.util.HashSet<>();
        public int shopViews;
        /* Whether the platform usage fee is paid (AuctionApi's upload gate). */
        public boolean payPlatform;
        /* Pay security and real name (PersonalApi): the 6-digit pay password (null: not set), the ID card photo. */
        public String payPassword;
        public String idcardImg;
        /* Payments (PayApi): balance, deposits held by type, the types of payment made once. */
        public double balance;
        public final Map<Integer, Double> deposits = new HashMap<>();
        public final java.util.Set<Integer> paidTypes = new java.util.HashSet<>();
        /* Who invited this user (TeamApi), 0: nobody. */
        public long parentId;
        /* Wallet (WalletApi): the coins held, the bills of the balance and of the coins (oldest first), bank cards. */
        public double ccoin;
        public final java.util.List<Change> balanceLog = new java.util.ArrayList<>();
        public final java.util.List<Change> ccoinLog = new java.util.ArrayList<>();
        public final java.util.List<String> bankCards = new java.util.ArrayList<>();
    }

    /** One entry of a bill (WalletApi): type 1 income, 2 expense. */
    public static class Change {
        public final String reason;
        public final int type;
        public final double amount;
        public final long time = System.currentTimeMillis();

        public Change(String reason, int type, double amount) {
            this.reason = reason;
            this.type = type;
            this.amount = amount;
        }
    }

    /** A platform-fee (type 5) or real-name (type 2) order awaiting payment, or a wallet one (type 0, WalletApi). */
    public static class FeeOrder {
        public final String orderId;
        public final long userId;
        public final int type;
        public final double amount;
        public boolean paid;

        public FeeOrder(String orderId, long userId, int type, double amount) {
            this.orderId = orderId;
            this.userId = userId;
            this.type = type;
            this.amount = amount;
        }
    }

    public static class Session {
        public final long userId;
        public final long issuedAt;

        public Session(long userId, long issuedAt) {
            this.userId = userId;
            this.issuedAt = issuedAt;
        }
    }

    public static class SmsCode {
        public final String code;
        public final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** An auction (goodsType 1) or booth (2) item; goodsState 1 on sale, 2 sold, 3 unsold. */
    public static class Goods {
        public long id;
        public long userId;
        public int goodsType = 1;
        public int goodsState = 1;
        public int acId;
        public String acName;
        public int acPid;
        public String acPname;
        public String goodsName;
        public String goodsBody;
        public double priceStarting;
        public double priceAuction;
        public double pricePer;
        public double priceFixed;
        public double goodsFreight;
        public int priceNum;
        public int isPrice;
        public int isBy;
        public int isBt;
        public int isIdentify;
        public int isDeposit;
        public int pageView;
        public long createTime;
        public long endTime;
        /** Promotions bought at upload: tg ids, and the coins bid for the search-found and hot-list places. */
        public String tgIds = "";
        public int searcFound;
        public int searcTop;
        public java.util.List<String> imgList = new java.util.ArrayList<>();
        public final java.util.Set<Long> likedBy = new java.util.HashSet<>();
        public final java.util.Set<Long> collectedBy = new java.util.HashSet<>();
        /** Bids, oldest first. */
        public final java.util.List<Bid> bids = new java.util.ArrayList<>();
    }

    public static class Bid {
        public long id;
        public long userId;
        public double price;
        public long createTime;
    }

    /** A goods order (made by buy-now). orderState is the app's orderCode: 2 awaits payment, 3 paid (to ship),
     * 6 shipped, 13 received, 15 cancelled, 16 refund asked, 17 refunded (OrderApi). */
    public static class Order {
        public long id;
        public long goodsId;
        public long buyerId;
        public long sellerId;
        public double goodsPrice;
        public double freight;
        public int orderState = 2;
        public long createTime;
        public String goodsName;
        public String consigneeName;
        public String consigneePhone;
        public String consigneeAddress;
        public String logisticsCode;
        /** The parcel's steps, oldest first: what tracking shows. */
        public final java.util.List<Track> track = new java.util.ArrayList<>();
    }

    public static class Track {
        public final long time;
        public final String content;

        public Track(long time, String content) {
            this.time = time;
            this.content = content;
        }
    }
}
