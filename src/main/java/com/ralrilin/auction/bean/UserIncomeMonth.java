/*
 * Holds one user's income row: user identity, parentId, memberType, four double amounts with
 * matching int flags, and create and update times. The fields match PartnerData's RecordsEntity
 * plus createTime and updateTime, but the two types are unrelated and nothing here converts
 * between them. The userName and userAvatar getters return "" for null; every other getter returns
 * the raw field.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class UserIncomeMonth implements Serializable {
    /**
     * Times are longs stored as received with no unit conversion; unset they read 0.
     */
    public long updateTime;
    public String userName;
    public int userId;
    /**
     * Amounts are doubles, so adding many of them can drift, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004, and totals shown to users may need rounding.
     */
    public double auctionAmount;
    public int isRn;
    public int id;
    public String userAvatar;
    public int memberType;
    public double platformAmount;
    public double storeAmount;
    /**
     * parentId is a plain int; 0 is also its value when it was never set, so the two cases look
     * the same.
     */
    public int parentId;
    public int isPlatform;
    public int isAuction;
    public double rnAmount;
    public long createTime;
    public int isStore;

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        if (userName == null) return "";
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public double getAuctionAmount() {
        return auctionAmount;
    }

    public int getIsRn() {
        return isRn;
    }

    public int getId() {
        return id;
    }

    public String getUserAvatar() {
        // Null becomes "" only through this getter; the public field itself stays null.
        if (userAvatar == null) return "";
        return userAvatar;
    }

    public int getMemberType() {
        return memberType;
    }

    public double getPlatformAmount() {
        return platformAmount;
    }

    public double getStoreAmount() {
        return storeAmount;
    }

    public int getParentId() {
        return parentId;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public int getIsAuction() {
        return isAuction;
    }

    public double getRnAmount() {
        return rnAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsStore() {
        return isStore;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setAuctionAmount(double auctionAmount) {
        this.auctionAmount = auctionAmount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAuction(int isAuction) {
        this.isAuction = isAuction;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public void setIsRn(int isRn) {
        this.isRn = isRn;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPlatformAmount(double platformAmount) {
        this.platformAmount = platformAmount;
    }

    public void setRnAmount(double rnAmount) {
        this.rnAmount = rnAmount;
    }

    public void setStoreAmount(double storeAmount) {
        this.storeAmount = storeAmount;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
