/*
 * Carries one order record as a serializable bean with the same fields, getters and setters as
 * OrderYiShouHuoData. The two classes are unrelated types, so an instance of one cannot be
 * assigned or cast to the other, and converting means copying field by field. Getters for text
 * fields return "" in place of null, while number and time getters pass stored values through.
 * Setters write one field each with no checks, so any order of calls gives the same result.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

/**
 * Default Java serialization writes all these public fields directly, so a null text field travels
 * as null even though its getter reports "". The stream version follows the class's members, so
 * changing the field set breaks reading data written before.
 */
public class OrderYiWanChengData implements Serializable {

    /**
     * Public fields allow direct access that skips the getters' null-to-empty mapping. On a new
     * instance each number is 0 and each string is null.
     */
    public int    acturalAmount;
    public long   buyDate;
    public int    ccIntegration;
    public int    coinAmount;
    public long   confirmReceiptTime;
    /**
     * Direct reads of this field may give null, but getConsigneeAddress() gives "" for the same
     * state, so the access path changes the result.
     */
    public String consigneeAddress;
    public String consigneeName;
    public String consigneePhone;
    public long   createTime;
    public int    depositAmount;
    public int    discountAmount;
    public int    discountId;
    public int    dzSuccess;
    public long   endPayDate;
    /**
     * Being a double among mostly int amounts, arithmetic with it promotes to double: orderAmount
     * 200 plus express 12.5 is 212.5, which a cast back to int cuts to 212.
     */
    public double express;
    public long   failDate;
    public String failMsg;
    public long   finalConfirmReceiptTime;
    public int    finalPayment;
    public int    goodsAmount;
    public int    goodsCount;
    public int    goodsId;
    public String goodsImgUrl;
    public String goodsName;
    /**
     * Multiplying this double by goodsCount gives a double: 9.9 times 2 is about 19.8, and casting
     * to int keeps 19.
     */
    public double goodsPrice;
    public int    isInvoice;
    public String logisticsCode;
    public int    orderAmount;
    public String orderCode;
    public String orderId;
    public String orderKeyword;
    public String orderName;
    public int    orderNum;
    public String orderSettlementStatus;
    public long   orderTime;
    public int    orderType;
    public long   payDate;
    public String payType;
    public String payTypeCode;
    public String remark;
    public long   retConfirmReceiptTime;
    public long   retFinalConfirmReceiptTime;
    public String retLogisticsCode;
    public int    sellerUserId;
    public String sellerUserName;
    public String storeId;
    public String storeName;
    public long   updateTime;
    public int    userId;

    /**
     * Number getters hand back the field as stored, so a default 0 and a deliberately stored 0
     * look the same to callers.
     */
    public int getActuralAmount() {
        return acturalAmount;
    }

    public long getBuyDate() {
        return buyDate;
    }

    public int getCcIntegration() {
        return ccIntegration;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public long getConfirmReceiptTime() {
        return confirmReceiptTime;
    }

    public String getConsigneeAddress() {
        // Null becomes "" here, so getConsigneeAddress().isEmpty() is true both for an unset field
        // and for one set to "".
        return consigneeAddress == null ? "" : consigneeAddress;
    }

    public String getConsigneeName() {
        return consigneeName == null ? "" : consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone == null ? "" : consigneePhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDepositAmount() {
        return depositAmount;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountId() {
        return discountId;
    }

    public int getDzSuccess() {
        return dzSuccess;
    }

    public long getEndPayDate() {
        return endPayDate;
    }

    public double getExpress() {
        return express;
    }

    public long getFailDate() {
        return failDate;
    }

    public String getFailMsg() {
        // Because failMsg null and failMsg "" read back identically, telling the two cases apart
        // needs a direct read of the field.
        return failMsg == null ? "" : failMsg;
    }

    public long getFinalConfirmReceiptTime() {
        return finalConfirmReceiptTime;
    }

    public int getFinalPayment() {
        return finalPayment;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl == null ? "" : goodsImgUrl;
    }

    public String getGoodsName() {
        return goodsName == null ? "" : goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public String getLogisticsCode() {
        return logisticsCode == null ? "" : logisticsCode;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public String getOrderKeyword() {
        return orderKeyword == null ? "" : orderKeyword;
    }

    public String getOrderName() {
        return orderName == null ? "" : orderName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getOrderSettlementStatus() {
        return orderSettlementStatus == null ? "" : orderSettlementStatus;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getPayDate() {
        return payDate;
    }

    public String getPayType() {
        return payType == null ? "" : payType;
    }

    public String getPayTypeCode() {
        return payTypeCode == null ? "" : payTypeCode;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public long getRetConfirmReceiptTime() {
        return retConfirmReceiptTime;
    }

    public long getRetFinalConfirmReceiptTime() {
        return retFinalConfirmReceiptTime;
    }

    public String getRetLogisticsCode() {
        return retLogisticsCode == null ? "" : retLogisticsCode;
    }

    public int getSellerUserId() {
        return sellerUserId;
    }

    public String getSellerUserName() {
        return sellerUserName == null ? "" : sellerUserName;
    }

    public String getStoreId() {
        return storeId == null ? "" : storeId;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Setters accept any value, including negative amounts, and store it unchanged.
     */
    public void setActuralAmount(int acturalAmount) {
        this.acturalAmount = acturalAmount;
    }

    public void setBuyDate(long buyDate) {
        this.buyDate = buyDate;
    }

    public void setCcIntegration(int ccIntegration) {
        this.ccIntegration = ccIntegration;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setConfirmReceiptTime(long confirmReceiptTime) {
        this.confirmReceiptTime = confirmReceiptTime;
    }

    /**
     * Passing null keeps null in the field and in serialized output; only the getter turns it into
     * "".
     */
    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDepositAmount(int depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public void setDzSuccess(int dzSuccess) {
        this.dzSuccess = dzSuccess;
    }

    public void setEndPayDate(long endPayDate) {
        this.endPayDate = endPayDate;
    }

    public void setExpress(double express) {
        this.express = express;
    }

    public void setFailDate(long failDate) {
        this.failDate = failDate;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public void setFinalConfirmReceiptTime(long finalConfirmReceiptTime) {
        this.finalConfirmReceiptTime = finalConfirmReceiptTime;
    }

    public void setFinalPayment(int finalPayment) {
        this.finalPayment = finalPayment;
    }

    public void setGoodsAmount(int goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The price is stored without rounding, so decimal values such as 0.1 are held as their
     * nearest double, and totals built from them may differ slightly from exact decimal sums.
     */
    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderKeyword(String orderKeyword) {
        this.orderKeyword = orderKeyword;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderSettlementStatus(String orderSettlementStatus) {
        this.orderSettlementStatus = orderSettlementStatus;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetConfirmReceiptTime(long retConfirmReceiptTime) {
        this.retConfirmReceiptTime = retConfirmReceiptTime;
    }

    public void setRetFinalConfirmReceiptTime(long retFinalConfirmReceiptTime) {
        this.retFinalConfirmReceiptTime = retFinalConfirmReceiptTime;
    }

    public void setRetLogisticsCode(String retLogisticsCode) {
        this.retLogisticsCode = retLogisticsCode;
    }

    public void setSellerUserId(int sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public void setSellerUserName(String sellerUserName) {
        this.sellerUserName = sellerUserName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * As with the other setters, this changes only its own field and has no effect on the rest of
     * the record.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
