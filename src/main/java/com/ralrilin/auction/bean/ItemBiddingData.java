/*
 * Serializable flat record with int coin amounts, int codes and flags, a String name and long
 * timestamps, and every accessor stores or returns its field unchanged.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class ItemBiddingData implements Serializable {

    /**
     * biddingCoin and fixCoin are ints, so they hold whole coins only.
     */
    public int biddingCoin;
    public long createTime;
    public int delFlag;
    public int fixCoin;
    /**
     * isBidding is an int rather than a boolean, and getIsBidding passes through whatever integer
     * was set.
     */
    public int isBidding;
    public int tgId;
    /**
     * getTgName returns this field raw, so it can be null, unlike the String getters in the other
     * beans that map null to "".
     */
    public String tgName;
    /**
     * tgSort, tgTag and tgType are plain ints, and no range is checked here.
     */
    public int tgSort;
    public int tgTag;
    public int tgType;
    /**
     * createTime and updateTime are long, so they hold values beyond Integer.MAX_VALUE.
     */
    public long updateTime;
    public int version;

    public int getBiddingCoin() {
        return biddingCoin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getFixCoin() {
        return fixCoin;
    }

    public int getIsBidding() {
        return isBidding;
    }

    public int getTgId() {
        return tgId;
    }

    public String getTgName() {
        return tgName;
    }

    public int getTgSort() {
        return tgSort;
    }

    public int getTgTag() {
        return tgTag;
    }

    public int getTgType() {
        return tgType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVersion() {
        return version;
    }

    public void setBiddingCoin(int biddingCoin) {
        this.biddingCoin = biddingCoin;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setFixCoin(int fixCoin) {
        this.fixCoin = fixCoin;
    }

    public void setIsBidding(int isBidding) {
        this.isBidding = isBidding;
    }

    public void setTgId(int tgId) {
        this.tgId = tgId;
    }

    public void setTgName(String tgName) {
        this.tgName = tgName;
    }

    public void setTgSort(int tgSort) {
        this.tgSort = tgSort;
    }

    public void setTgTag(int tgTag) {
        this.tgTag = tgTag;
    }

    public void setTgType(int tgType) {
        this.tgType = tgType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
