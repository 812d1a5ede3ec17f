/*
 * Holds a partner summary: a memberTypeSum string plus one page of per-user income rows, nested as
 * UserIncomeMonthListEntity with RecordsEntity rows inside. The three classes only store values;
 * nothing computes sums or checks the paging numbers against the list. Each class is Serializable,
 * and the nested classes are static, so each can be created and serialized without an outer
 * instance. Fields are public, so reading a field directly skips the null-to-empty rule in the
 * record getters.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

public class PartnerData implements Serializable {
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs the caller to parse it
     * first.
     */
    public String memberTypeSum;
    /**
     * May be null; the getter returns it unchanged, so callers must check it before reading
     * records.
     */
    public UserIncomeMonthListEntity userIncomeMonthList;

    public String getMemberTypeSum() {
        return memberTypeSum;
    }

    public UserIncomeMonthListEntity getUserIncomeMonthList() {
        return userIncomeMonthList;
    }

    public void setMemberTypeSum(String memberTypeSum) {
        this.memberTypeSum = memberTypeSum;
    }

    public void setUserIncomeMonthList(UserIncomeMonthListEntity userIncomeMonthList) {
        this.userIncomeMonthList = userIncomeMonthList;
    }

    /**
     * One page of rows with its paging counters; total, size, pages and current are stored as
     * given and are never derived from records here.
     */
    public static class UserIncomeMonthListEntity implements Serializable {
        public int total;
        public int size;
        public int pages;
        public int current;
        public List<RecordsEntity> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Returns the stored list, which may be null, unlike TitleData's records getter, which
         * substitutes an empty list.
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
         * One row per user, with the same fields as UserIncomeMonth except createTime and
         * updateTime, yet a separate type with no conversion between the two.
         */
        public static class RecordsEntity implements Serializable{
            public String userName;
            public int userId;
            /**
             * Amounts are doubles, so summing rows can carry binary rounding, e.g. 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            public double auctionAmount;
            /**
             * isRn, isPlatform, isAuction and isStore are plain ints with no enforced range, so
             * any value a setter receives is kept.
             */
            public int isRn;
            public int id;
            public String userAvatar;
            public int memberType;
            public double platformAmount;
            public double storeAmount;
            public int parentId;
            public int isPlatform;
            public int isAuction;
            public double rnAmount;
            public int isStore;

            public double getAuctionAmount() {
                return auctionAmount;
            }

            public int getId() {
                return id;
            }

            public int getIsAuction() {
                return isAuction;
            }

            public int getIsPlatform() {
                return isPlatform;
            }

            public int getIsRn() {
                return isRn;
            }

            public int getIsStore() {
                return isStore;
            }

            public int getMemberType() {
                return memberType;
            }

            public int getParentId() {
                return parentId;
            }

            public double getPlatformAmount() {
                return platformAmount;
            }

            public double getRnAmount() {
                return rnAmount;
            }

            public double getStoreAmount() {
                return storeAmount;
            }

            public String getUserAvatar() {
                // Null becomes an empty string so callers can use the result without a null check;
                // the field itself stays null.
                if (userAvatar == null) return "";
                return userAvatar;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                // Same null-to-empty rule as the avatar: a name set to null reads back as "".
                if (userName == null) return "";
                return userName;
            }

            public void setAuctionAmount(double auctionAmount) {
                this.auctionAmount = auctionAmount;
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
    }
}
