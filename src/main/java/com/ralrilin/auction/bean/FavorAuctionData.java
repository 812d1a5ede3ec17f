/*
 * Serializable page of records: current, pages, size and total are paging counters stored exactly
 * as set, and records holds the RecordsEntity rows for that page. Each row mixes int ids and
 * prices, long times and String fields. Only getCity, getProvince and getStoreId turn a null field
 * into an empty string. Every other getter, including getRecords, hands back the raw value, so
 * null can reach callers.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

public class FavorAuctionData implements Serializable {

    /**
     * The counters are independent fields, and nothing here checks that current stays within pages
     * or that records.size() matches size.
     */
    public int current;
    public int pages;
    public int size;
    public int total;
    /**
     * Null unless set, and getRecords does not replace it with an empty list.
     */
    public List<RecordsEntity> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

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
     * Static nested row type, serializable on its own, so a single record can be passed around
     * apart from its page.
     */
    public static class RecordsEntity  implements Serializable{

        public String collectionName;
        /**
         * Times are long, so values above Integer.MAX_VALUE (2147483647) fit without overflow.
         */
        public long createTime;
        public long endTime;
        public int goodId;
        public int id;
        public String imgUrl;
        public int priceFixed;
        public int priceNum;
        /**
         * storeId is a String here, while goodId, id and userId are ints.
         */
        public String storeId;
        public int type;
        public long updateTime;
        public int userId;
        public String city;
        public String province;

        public String getCity() {
            // Null becomes "" only in the returned value; the field itself stays null until
            // setCity is called.
            return city == null ? "" : city;
        }

        public String getCollectionName() {
            // Returned raw, so collectionName and imgUrl can come back null, unlike city, province
            // and storeId.
            return collectionName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getGoodId() {
            return goodId;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPriceFixed() {
            return priceFixed;
        }

        public int getPriceNum() {
            return priceNum;
        }

        public String getProvince() {
            return province == null ? "" : province;
        }

        public String getStoreId() {
            return storeId == null ? "" : storeId;
        }

        public int getType() {
            return type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCollectionName(String collectionName) {
            this.collectionName = collectionName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGoodId(int goodId) {
            this.goodId = goodId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPriceFixed(int priceFixed) {
            this.priceFixed = priceFixed;
        }

        public void setPriceNum(int priceNum) {
            this.priceNum = priceNum;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

}
