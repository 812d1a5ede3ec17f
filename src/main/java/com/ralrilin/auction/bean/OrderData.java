/*
 * Carries one page of order results: four int counters (current, pages, size, total) plus a list
 * of RecordsEntity objects, each holding the fields of a single order. Everything is plain state
 * with public fields and matching getters and setters; no method computes, validates or links one
 * field to another, and no call order is needed. RecordsEntity's String getters turn a null field
 * into an empty string, while its numeric getters and all getters of the outer class return the
 * raw field. Both classes implement Serializable so a whole page, list included, can go through
 * Java serialization.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

public class OrderData implements Serializable {
    /**
     * Each counter starts at 0 and holds whatever its setter last received, negatives included;
     * nothing here checks that current, pages, size and total agree with each other or with
     * records.size().
     */
    public int current;
    public int pages;
    public int size;
    public int total;
    /**
     * Stays null until setRecords is called or the field is assigned directly, since the class
     * never creates a list itself.
     */
    public List<RecordsEntity> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Hands back the stored reference itself, not a copy, so adding or removing items through the
     * returned list changes this object; returns null when no list was set, unlike the String
     * getters of RecordsEntity, which never return null.
     */
    public List<RecordsEntity> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Keeps the caller's list object as it is, so later edits the caller makes to that list show
     * up here; null is accepted.
     */
    public void setRecords(List<RecordsEntity> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared static, so entries can be built with new OrderData.RecordsEntity() without any
     * OrderData instance. It has to stay Serializable because serializing an OrderData also
     * serializes every element of records; an element type that is not serializable would make
     * that throw NotSerializableException.
     */
    public static class RecordsEntity implements Serializable {
        public int acturalAmount;
        public long buyDate;
        public int ccIntegration;
        public int coinAmount;
        public long confirmReceiptTime;
        /**
         * The String fields are public, so code that reads them directly can still see null; only
         * the getters below replace null with an empty string.
         */
        public String consigneeAddress;
        public String consigneeName;
        public String consigneePhone;
        public long createTime;
        public int depositAmount;
        public int discountAmount;
        public int discountId;
        public int dzSuccess;
        public long endPayDate;
        /**
         * express and goodsPrice are the only double fields; sums of them carry binary rounding,
         * for example 0.1 + 0.2 gives 0.30000000000000004, while the int and long fields stay
         * exact.
         */
        public double express;
        public long failDate;
        public String failMsg;
        public long finalConfirmReceiptTime;
        public int finalPayment;
        public int goodsAmount;
        public int goodsCount;
        public int goodsId;
        public String goodsImgUrl;
        public String goodsName;
        public double goodsPrice;
        public int isInvoice;
        public String logisticsCode;
        public int orderAmount;
        public String orderCode;
        public String orderId;
        public String orderKeyword;
        public String orderName;
        public int orderNum;
        public String orderSettlementStatus;
        public long orderTime;
        public int orderType;
        public long payDate;
        public String payType;
        public String payTypeCode;
        public String remark;
        public long retConfirmReceiptTime;
        public long retFinalConfirmReceiptTime;
        public String retLogisticsCode;
        public int sellerUserId;
        public String sellerUserName;
        public String storeId;
        public String storeName;
        public long updateTime;
        public int userId;


        /**
         * Numeric getters return the field unchanged, so a record whose acturalAmount was never
         * set reports 0, which cannot be told apart from an explicit 0.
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
            // Falls back to an empty string: with consigneeAddress null the call returns "", so a
            // caller can use isEmpty() or length() without a null check, and length() gives 0.
            return consigneeAddress!=null?consigneeAddress:"";
        }

        public String getConsigneeName() {
            return consigneeName!=null?consigneeName:"";
        }

        public String getConsigneePhone() {
            return consigneePhone!=null?consigneePhone:"";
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

        /**
         * Long time fields such as endPayDate default to 0L when unset; the class does not convert
         * or check them, so their unit is whatever the code that fills them uses.
         */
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
            return failMsg!=null?failMsg:"";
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
            return goodsImgUrl!=null?goodsImgUrl:"";
        }

        public String getGoodsName() {
            return goodsName!=null?goodsName:"";
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public String getLogisticsCode() {
            return logisticsCode!=null?logisticsCode:"";
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public String getOrderCode() {
            return orderCode!=null?orderCode:"";
        }

        /**
         * orderId is a String and is replaced by "" when null, so two records that both lack an id
         * compare equal through getOrderId().
         */
        public String getOrderId() {
            return orderId!=null?orderId:"";
        }

        public String getOrderKeyword() {
            return orderKeyword!=null?orderKeyword:"";
        }

        public String getOrderName() {
            return orderName!=null?orderName:"";
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getOrderSettlementStatus() {
            return orderSettlementStatus!=null?orderSettlementStatus:"";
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
            return payType!=null?payType:"";
        }

        public String getPayTypeCode() {
            return payTypeCode!=null?payTypeCode:"";
        }

        public String getRemark() {
            return remark!=null?remark:"";
        }

        public long getRetConfirmReceiptTime() {
            return retConfirmReceiptTime;
        }

        public long getRetFinalConfirmReceiptTime() {
            return retFinalConfirmReceiptTime;
        }

        public String getRetLogisticsCode() {
            return retLogisticsCode!=null?retLogisticsCode:"";
        }

        public int getSellerUserId() {
            return sellerUserId;
        }

        public String getSellerUserName() {
            return sellerUserName!=null?sellerUserName:"";
        }

        public String getStoreId() {
            return storeId!=null?storeId:"";
        }

        public String getStoreName() {
            return storeName!=null?storeName:"";
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * Setters store the argument with no range or null checks; a negative amount or a zero
         * time is kept as given.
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
         * Accepts null: after setConsigneeAddress(null) the field holds null and
         * getConsigneeAddress() returns "".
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
         * The double is stored as passed, including NaN or infinity, and getGoodsPrice returns it
         * unchanged.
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

        /**
         * As with every String setter here, the value is stored as given; an empty string and null
         * both read back as "" through getStoreName().
         */
        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
