/*
 * Carries a list of GoodsTgListEntity rows, each a tgId with a name, two coin counts, type, sort,
 * tag and flag ints, and create and update times. The outer class only holds the list, which may
 * be null because getGoodsTgList returns it unchanged with no empty default. Nothing here orders
 * rows by tgSort or filters them by delFlag or isBidding.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

public class PromoteData implements Serializable {

    public List<GoodsTgListEntity> goodsTgList;

    public List<GoodsTgListEntity> getGoodsTgList() {
        return goodsTgList;
    }

    public void setGoodsTgList(List<GoodsTgListEntity> goodsTgList) {
        this.goodsTgList = goodsTgList;
    }

    public static class GoodsTgListEntity implements Serializable {
        public int tgId;
        public String tgName;
        /**
         * biddingCoin and fixCoin are ints, so coin amounts here are whole numbers.
         */
        public int biddingCoin;
        public int tgType;
        public int tgSort;
        public int fixCoin;
        /**
         * Times are longs stored as received, with no unit or time zone conversion in this class;
         * unset they read 0.
         */
        public long createTime;
        public long updateTime;
        /**
         * version is held as a plain int; nothing here increments or compares it.
         */
        public int version;
        public int isBidding;
        public int delFlag;
        public int tgTag;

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

        /**
         * Returns null unchanged when tgName was never set, unlike the null-to-empty getters in
         * other beans.
         */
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
}
