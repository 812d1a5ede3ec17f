/*
 * Flat record for one shipped order awaiting receipt. It carries order, buyer, seller, consignee,
 * goods and price fields, and each one is public and also readable through its getter.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

/**
 * One order row of the "all" order lists for an order shipped, awaiting receipt (orderCode 6), copied from an OrderData record.
 */
public class OrderDaiShouHuoData implements Serializable {
    /**
     * orderId is a String, while userId, sellerUserId and goodsId are ints.
     */
    public String orderId;
    public int userId;
    public int sellerUserId;
    public String sellerUserName;
    public String consigneeName;
    public String consigneePhone;
    public String consigneeAddress;
    public int goodsId;
    public String goodsName;
    public String goodsImgUrl;
    /**
     * goodsPrice and express are kept as separate fields, so any order total has to be computed
     * from the two.
     */
    public double goodsPrice;
    public double express;
    /**
     * Held as a String although the class comment names it by number, so it compares as text, e.g.
     * "6" and not 6.
     */
    public String orderCode;

    public String getOrderId() {
        return orderId;
    }

    public int getUserId() {
        return userId;
    }

    public int getSellerUserId() {
        return sellerUserId;
    }

    public String getSellerUserName() {
        return sellerUserName;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public double getExpress() {
        return express;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
