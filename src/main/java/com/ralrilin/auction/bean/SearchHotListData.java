/*
 * Holds two lists of entries, top10List and foundList, whose element types Top10ListEntity and
 * FoundListEntity declare the same fields with the same names and types but are separate classes.
 * Because neither extends the other, code that handles both must read each type on its own or copy
 * fields across. Both list getters return the stored reference, so either list can be null when
 * unset, and nothing here limits top10List to ten entries.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHotListData implements Serializable {
    /**
     * May hold any number of entries in whatever order the list was given; the name sets no limit.
     */
    public List<Top10ListEntity> top10List;
    public List<FoundListEntity> foundList;

    /**
     * Returns the stored list with no null fallback, unlike TitleData's records getter.
     */
    public List<FoundListEntity> getFoundList() {
        return foundList;
    }

    public List<Top10ListEntity> getTop10List() {
        return top10List;
    }

    public void setFoundList(List<FoundListEntity> foundList) {
        this.foundList = foundList;
    }

    public void setTop10List(List<Top10ListEntity> top10List) {
        this.top10List = top10List;
    }

    /**
     * Has the same fifteen fields as FoundListEntity; a field added to one type is not seen
     * through the other, so both must change together to stay in step.
     */
    public static class Top10ListEntity implements Serializable{
        public long updateTime;
        public int urlId;
        public int biddingType;
        public long createTime;
        public int locationType;
        public int isHot;
        /**
         * startTime and endTime are longs stored as received; nothing checks that endTime comes
         * after startTime.
         */
        public long endTime;
        /**
         * sort is held as given; the list is not reordered by it here.
         */
        public int sort;
        public int type;
        public long startTime;
        public int biddingStatus;
        public int id;
        public String name;
        /**
         * biddingPrice is an int, so prices carry no fractional part.
         */
        public int biddingPrice;
        /**
         * userId is present here but absent from TitleData's RecordsEntity, which instead has
         * delFlag, version and handleType.
         */
        public int userId;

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

        public long getEndTime() {
            return endTime;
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

        /**
         * Returns null when name was never set, unlike TitleData's record getName, which
         * substitutes "".
         */
        public String getName() {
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

        public int getUserId() {
            return userId;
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

        public void setEndTime(long endTime) {
            this.endTime = endTime;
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

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Field-for-field the same as Top10ListEntity, so the rules noted there on times, sort and
     * price hold here too.
     */
    public static class FoundListEntity implements Serializable {
        public long updateTime;
        public int urlId;
        public int biddingType;
        public long createTime;
        public int locationType;
        public int isHot;
        /**
         * As in Top10ListEntity, no ordering between startTime and endTime is checked.
         */
        public long endTime;
        public int sort;
        public int type;
        public long startTime;
        public int biddingStatus;
        public int id;
        public String name;
        public int biddingPrice;
        public int userId;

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

        public long getEndTime() {
            return endTime;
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

        /**
         * name has no null fallback in this class either; getName returns it as stored.
         */
        public String getName() {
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

        /**
         * Returns 0 when userId was never set, since int fields default to 0, so 0 cannot be told
         * apart from a real id of 0.
         */
        public int getUserId() {
            return userId;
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

        public void setEndTime(long endTime) {
            this.endTime = endTime;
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

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
