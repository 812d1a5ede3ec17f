/*
 * Wraps one CmsSearchListEntity, a page of RecordsEntity rows plus paging counters. Each row
 * carries ids, bidding type, status and price, location and sort ints, time longs, a name and a
 * handleType string. The records getter and the name and handleType getters turn null into empty
 * values, so callers can iterate and display without null checks. The outer cmsSearchList getter
 * still returns null when unset.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TitleData implements Serializable {
    /**
     * Returned unchanged, so getCmsSearchList().getRecords() throws NullPointerException when this
     * field is null.
     */
    public CmsSearchListEntity cmsSearchList;

    public CmsSearchListEntity getCmsSearchList() {
        return cmsSearchList;
    }

    public void setCmsSearchList(CmsSearchListEntity cmsSearchList) {
        this.cmsSearchList = cmsSearchList;
    }

    public static class CmsSearchListEntity implements Serializable {
        /**
         * Paging counters are stored as given; none is computed from records, so total can differ
         * from records.size().
         */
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

        public List<RecordsEntity> getRecords() {
            // A null list yields a new empty ArrayList on each call that is not stored back, so
            // additions to it are lost: after setRecords(null), getRecords().add(r) leaves the
            // next getRecords() still empty.
            if (records == null)
                return new ArrayList<>();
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
         * Shares most fields with SearchHotListData's entry types but adds delFlag, version and
         * handleType and lacks userId.
         */
        public static class RecordsEntity implements Serializable{
            public long updateTime;
            public int urlId;
            public int biddingType;
            public long createTime;
            /**
             * delFlag is stored as an int; rows are not filtered by it here, so getRecords
             * includes every row it was given.
             */
            public int delFlag;
            public int locationType;
            public int isHot;
            public long endTime;
            public int sort;
            public int type;
            public long startTime;
            /**
             * version is held as received; nothing here increments or compares it.
             */
            public int version;
            public int biddingStatus;
            public int id;
            public String name;
            public int biddingPrice;
            /**
             * handleType is a String, while the other kind fields such as type, biddingType and
             * locationType are ints.
             */
            public String handleType;

            public int getBiddingPrice() {
                return biddingPrice;
            }

            public int getBiddingStatus() {
                return biddingStatus;
            }

            public int getBiddingType() {
                return biddingType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getHandleType() {
                // Null reads back as "", so string comparisons on the result never throw.
                if (handleType == null) return "";
                return handleType;
            }

            public int getId() {
                return id;
            }

            public int getIsHot() {
                return isHot;
            }

            public int getLocationType() {
                return locationType;
            }

            public String getName() {
                // Same rule for name; the entries in SearchHotListData, by contrast, return a null
                // name unchanged.
                if (name == null) return "";
                return name;
            }

            public int getSort() {
                return sort;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getType() {
                return type;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public int getUrlId() {
                return urlId;
            }

            public int getVersion() {
                return version;
            }

            public void setBiddingPrice(int biddingPrice) {
                this.biddingPrice = biddingPrice;
            }

            public void setBiddingStatus(int biddingStatus) {
                this.biddingStatus = biddingStatus;
            }

            public void setBiddingType(int biddingType) {
                this.biddingType = biddingType;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public void setLocationType(int locationType) {
                this.locationType = locationType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUrlId(int urlId) {
                this.urlId = urlId;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }
}
