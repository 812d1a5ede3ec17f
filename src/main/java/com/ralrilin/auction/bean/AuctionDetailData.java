/*
 * Holds the data for one auction item's detail view: the item entity, the seller's id, name and
 * avatar, and an untyped store value. The outer class only groups the two nested entities and the
 * store value. Every field is public, so callers can use it directly or through the getter and
 * setter pairs, which only read or assign the field. No method checks or transforms its input, so
 * nulls and any numbers pass through unchanged. All three classes implement Serializable, so Java
 * serialization of an instance works only if whatever sits in storeInfo and imgList is
 * serializable too.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

public class AuctionDetailData implements Serializable {

    /**
     * Either entity may be null; the getters return exactly what was assigned and never build a
     * default object.
     */
    public AuctionGoodsEntity auctionGoods;
    public SellerUserInfoEntity sellerUserInfo;
    /**
     * Declared as Object, so any value can be stored here and readers must check its type before
     * casting. Java serialization of the outer object throws NotSerializableException if the
     * stored value does not implement Serializable.
     */
    public Object storeInfo;

    public AuctionGoodsEntity getAuctionGoods() {
        return auctionGoods;
    }

    public SellerUserInfoEntity getSellerUserInfo() {
        return sellerUserInfo;
    }

    /**
     * Returns the stored reference as is, so the caller gets whatever type was put in, or null.
     */
    public Object getStoreInfo() {
        return storeInfo;
    }

    public void setAuctionGoods(AuctionGoodsEntity auctionGoods) {
        this.auctionGoods = auctionGoods;
    }

    public void setSellerUserInfo(SellerUserInfoEntity sellerUserInfo) {
        this.sellerUserInfo = sellerUserInfo;
    }

    public void setStoreInfo(Object storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * Static nested, so it can be created without an AuctionDetailData instance and serialized on
     * its own. Its three fields are not validated, and userName or userAvatar may be null.
     */
    public static class SellerUserInfoEntity implements Serializable {

        public int id;
        public String userName;
        public String userAvatar;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }

    /**
     * Flat holder for one auction item's ids, names, location, counts, prices, timestamps and
     * flags. Numeric fields default to 0 and booleans to false when never set, so a zero here
     * cannot be told apart from a value that was never supplied.
     */
    public static class AuctionGoodsEntity implements Serializable {

        public int id;
        /**
         * The four timestamps are plain longs with no unit or range check; createTime, updateTime,
         * startTime and endTime are stored and returned exactly as set.
         */
        public long createTime;
        public int acId;
        public String acName;
        public String province;
        public String city;
        public int acPid;
        public String acPname;
        public int userId;
        public String goodsName;
        public int goodsTotalstorage;
        public int salesTotalnum;
        public int goodsState;
        public int goodsDeposit;
        public String goodsImgName0;
        public String goodsImgName1;
        /**
         * priceStarting is an int while the other price fields are double. Mixing them in
         * arithmetic promotes it to double, and storing a double result back here needs an
         * explicit cast that drops the fraction, e.g. 12.75 becomes 12.
         */
        public int priceStarting;
        public double priceAuction;
        public double pricePer;
        public int priceNum;
        public int goodsVerify;
        public long endTime;
        public int isDeposit;
        public int isPrice;
        public long updateTime;
        public double goodsFreight;
        public int goodsType;
        public int commendList;
        public int commendInfo;
        public int goodsLock;
        public String goodsBody;
        public long startTime;
        public double priceFixed;
        public int numLike;
        public int numCollection;
        /**
         * These are the only two boolean fields in this class. Each one has two accessor pairs
         * further down, and both pairs read and write this same field.
         */
        public boolean isCollection;
        public boolean isLike;
        public int isBy;
        public int isBt;
        public int isIdentify;
        public int pageView;
        /**
         * The code does not link this list to goodsImgName0 or goodsImgName1; it is neither copied
         * nor defaulted on get or set.
         */
        public List<String> imgList;

        public int getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getAcId() {
            return acId;
        }

        public String getAcName() {
            return acName;
        }

        public int getAcPid() {
            return acPid;
        }

        public String getAcPname() {
            return acPname;
        }

        public int getUserId() {
            return userId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsTotalstorage() {
            return goodsTotalstorage;
        }

        public int getSalesTotalnum() {
            return salesTotalnum;
        }

        public int getGoodsState() {
            return goodsState;
        }

        public int getGoodsDeposit() {
            return goodsDeposit;
        }

        public String getGoodsImgName0() {
            return goodsImgName0;
        }

        public String getGoodsImgName1() {
            return goodsImgName1;
        }

        public int getPriceStarting() {
            return priceStarting;
        }

        public double getPriceAuction() {
            return priceAuction;
        }

        public double getPricePer() {
            return pricePer;
        }

        public int getPriceNum() {
            return priceNum;
        }

        public int getGoodsVerify() {
            return goodsVerify;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getIsDeposit() {
            return isDeposit;
        }

        public int getIsPrice() {
            return isPrice;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public double getGoodsFreight() {
            return goodsFreight;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getCommendList() {
            return commendList;
        }

        public int getCommendInfo() {
            return commendInfo;
        }

        public int getGoodsLock() {
            return goodsLock;
        }

        public String getGoodsBody() {
            return goodsBody;
        }

        public long getStartTime() {
            return startTime;
        }

        public double getPriceFixed() {
            return priceFixed;
        }

        public int getNumLike() {
            return numLike;
        }

        public int getNumCollection() {
            return numCollection;
        }

        /**
         * Reads the same field as isCollection() below, so the name with the doubled "Is" and the
         * shorter name always return one value.
         */
        public boolean isIsCollection() {
            return isCollection;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public int getIsBy() {
            return isBy;
        }

        public int getIsBt() {
            return isBt;
        }

        public int getIsIdentify() {
            return isIdentify;
        }

        public int getPageView() {
            return pageView;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it show up in
         * this entity. Unlike the list getter in AuctionItemData, it returns null when nothing was
         * set.
         */
        public List<String> getImgList() {
            return imgList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setAcId(int acId) {
            this.acId = acId;
        }

        public void setAcName(String acName) {
            this.acName = acName;
        }

        public void setAcPid(int acPid) {
            this.acPid = acPid;
        }

        public void setAcPname(String acPname) {
            this.acPname = acPname;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsTotalstorage(int goodsTotalstorage) {
            this.goodsTotalstorage = goodsTotalstorage;
        }

        public void setSalesTotalnum(int salesTotalnum) {
            this.salesTotalnum = salesTotalnum;
        }

        public void setGoodsState(int goodsState) {
            this.goodsState = goodsState;
        }

        public void setGoodsDeposit(int goodsDeposit) {
            this.goodsDeposit = goodsDeposit;
        }

        public void setGoodsImgName0(String goodsImgName0) {
            this.goodsImgName0 = goodsImgName0;
        }

        public void setGoodsImgName1(String goodsImgName1) {
            this.goodsImgName1 = goodsImgName1;
        }

        public void setPriceStarting(int priceStarting) {
            this.priceStarting = priceStarting;
        }

        public void setPriceAuction(double priceAuction) {
            this.priceAuction = priceAuction;
        }

        public void setPricePer(double pricePer) {
            this.pricePer = pricePer;
        }

        public void setPriceNum(int priceNum) {
            this.priceNum = priceNum;
        }

        public void setGoodsVerify(int goodsVerify) {
            this.goodsVerify = goodsVerify;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setIsDeposit(int isDeposit) {
            this.isDeposit = isDeposit;
        }

        public void setIsPrice(int isPrice) {
            this.isPrice = isPrice;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setGoodsFreight(double goodsFreight) {
            this.goodsFreight = goodsFreight;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setCommendList(int commendList) {
            this.commendList = commendList;
        }

        public void setCommendInfo(int commendInfo) {
            this.commendInfo = commendInfo;
        }

        public void setGoodsLock(int goodsLock) {
            this.goodsLock = goodsLock;
        }

        public void setGoodsBody(String goodsBody) {
            this.goodsBody = goodsBody;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setPriceFixed(double priceFixed) {
            this.priceFixed = priceFixed;
        }

        public void setNumLike(int numLike) {
            this.numLike = numLike;
        }

        public void setNumCollection(int numCollection) {
            this.numCollection = numCollection;
        }

        public void setIsCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setIsBy(int isBy) {
            this.isBy = isBy;
        }

        public void setIsBt(int isBt) {
            this.isBt = isBt;
        }

        public void setIsIdentify(int isIdentify) {
            this.isIdentify = isIdentify;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * are visible here.
         */
        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public boolean isCollection() {
            return isCollection;
        }

        /**
         * Writes the same field as setIsCollection, so a value set through either method is
         * returned by both isCollection() and isIsCollection().
         */
        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        public boolean isLike() {
            return isLike;
        }

        /**
         * Shares isLike with setIsLike and isIsLike(), so all four like accessors stay in step.
         */
        public void setLike(boolean like) {
            isLike = like;
        }
    }
}
