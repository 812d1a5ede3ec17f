/*
 * Carries one page of per-user records in two nested levels. AuctionRecordData wraps an
 * AuctionLogListEntity, which holds four paging counters and a list of RecordsEntity rows, each
 * with a user, a goodId, a priceAuction value and several status numbers. Three getters soften
 * missing data: getRecords returns an empty list, and getUserAvatar and getUserName return "" when
 * the field is null. The public fields themselves still hold null.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuctionRecordData implements Serializable {

    public AuctionLogListEntity auctionLogList;

    public AuctionLogListEntity getAuctionLogList() {
        return auctionLogList;
    }

    public void setAuctionLogList(AuctionLogListEntity auctionLogList) {
        this.auctionLogList = auctionLogList;
    }

    public static class AuctionLogListEntity implements Serializable {

        public int size;
        public int total;
        public int pages;
        public int current;
        /**
         * Stays null until set. Direct reads of this field get that null, while getRecords does
         * not.
         */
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
         * When records is null, a new empty ArrayList is built on each call and not stored. Two
         * calls then return different objects, and elements added to the returned list are lost.
         * Once a list is set, the stored list is returned and changes to it persist.
         */
        public List<RecordsEntity> getRecords() {
            return records == null ? new ArrayList<>() : records;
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

            /**
             * auctionStatus, delFlag, userClass and version are plain ints stored and returned
             * unchanged, with no range check.
             */
            public int auctionStatus;
            public long createTime;
            public int delFlag;
            public int goodId;
            public int id;
            public int priceAuction;
            public long updateTime;
            public String userAvatar;
            public int userClass;
            public int userId;
            public String userName;
            public int version;

            public int getAuctionStatus() {
                return auctionStatus;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public int getGoodId() {
                return goodId;
            }

            public int getId() {
                return id;
            }

            public int getPriceAuction() {
                return priceAuction;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            /**
             * Returns "" instead of null, so callers can call length() or compare without a null
             * check. Code reading the userAvatar field directly gets no such default.
             */
            public String getUserAvatar() {
                return userAvatar == null ? "" : userAvatar;
            }

            public int getUserClass() {
                return userClass;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Same null-to-"" treatment as getUserAvatar. A missing name therefore prints as
             * nothing rather than "null".
             */
            public String getUserName() {
                return userName == null ? "" : userName;
            }

            public int getVersion() {
                return version;
            }

            public void setAuctionStatus(int auctionStatus) {
                this.auctionStatus = auctionStatus;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPriceAuction(int priceAuction) {
                this.priceAuction = priceAuction;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Stores null as given; the getter turns it into "" only on read.
             */
            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public void setUserClass(int userClass) {
                this.userClass = userClass;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }
}
