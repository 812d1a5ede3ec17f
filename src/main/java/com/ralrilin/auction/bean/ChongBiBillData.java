/*
 * Holds a coin balance plus one page of change records. ChongBiBillData carries ccoin and a
 * UerCcoinLogListEntity with four paging counters and a list of RecordsEntity. Each record holds a
 * reason, a type, an amount, a user and two long time values. Nothing is defaulted, so
 * getUerCcoinLogList and getRecords return null when unset.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ccoin has no getter or setter, so it is reached only as a public field. Tools that go strictly
 * by JavaBeans accessors do not see it as a property.
 */
public class ChongBiBillData implements Serializable {

    public UerCcoinLogListEntity uerCcoinLogList;
    /** The coins held. */
    public double ccoin;

    public UerCcoinLogListEntity getUerCcoinLogList() {
        return uerCcoinLogList;
    }

    public void setUerCcoinLogList(UerCcoinLogListEntity uerCcoinLogList) {
        this.uerCcoinLogList = uerCcoinLogList;
    }

    public static class UerCcoinLogListEntity implements Serializable {

        public int size;
        public int total;
        public int pages;
        public int current;
        public List<RecordsEntity> records;

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getCurrent() {
            return current;
        }

        /**
         * Returns the stored list or null, so callers must check for null before iterating.
         */
        public List<RecordsEntity> getRecords() {
            return records;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setRecords(List<RecordsEntity> records) {
            this.records = records;
        }

        public static class RecordsEntity implements Serializable {

            public String changeReason;
            public long createTime;
            /**
             * changeType and changeAmount are stored independently; nothing links one to the
             * other.
             */
            public int changeType;
            /**
             * A double, so totals over many records pick up binary rounding, such as 0.1 + 0.2
             * giving 0.30000000000000004.
             */
            public double changeAmount;
            public int id;
            public int userId;
            public String userName;
            public long updateTime;

            public String getChangeReason() {
                return changeReason;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getChangeType() {
                return changeType;
            }

            public double getChangeAmount() {
                return changeAmount;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setChangeReason(String changeReason) {
                this.changeReason = changeReason;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setChangeType(int changeType) {
                this.changeType = changeType;
            }

            public void setChangeAmount(double changeAmount) {
                this.changeAmount = changeAmount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
