/*
 * Serializable container for three lists: storeList of StoreListEntity, cmsList of CmsListEntity
 * and auctionList of AuctionListEntity. Each list getter returns a new empty ArrayList when its
 * field is null, so callers can iterate without a null check, but anything added to that returned
 * list is not stored. StoreListEntity and AuctionListEntity share one shape: an id, a name, a
 * parent id, a sort order, timestamps, a delete flag, a version, int cash fields and a boolean.
 * CmsListEntity carries many String fields. Every String getter in the three nested types maps
 * null to an empty string, while numeric, boolean and Object getters return the stored value.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeData implements Serializable {
    /**
     * Each list field may be null until it is set, so read them through the getters to get an
     * empty list instead.
     */
    public List<StoreListEntity> storeList;
    public List<CmsListEntity> cmsList;
    public List<AuctionListEntity> auctionList;

    public List<AuctionListEntity> getAuctionList() {
        // A null field yields a fresh ArrayList on every call. Two calls therefore return
        // different objects, and adding to the result leaves auctionList null, so call
        // setAuctionList to keep a list.
        return auctionList == null ? new ArrayList<>() : auctionList;
    }

    public List<CmsListEntity> getCmsList() {
        // Same null handling as getAuctionList: a new empty list is made per call and is not
        // stored in cmsList.
        return cmsList == null ? new ArrayList<>() : cmsList;
    }

    public List<StoreListEntity> getStoreList() {
        // Same null handling as getAuctionList: a new empty list is made per call and is not
        // stored in storeList.
        return storeList == null ? new ArrayList<>() : storeList;
    }

    public void setAuctionList(List<AuctionListEntity> auctionList) {
        this.auctionList = auctionList;
    }

    public void setCmsList(List<CmsListEntity> cmsList) {
        this.cmsList = cmsList;
    }

    public void setStoreList(List<StoreListEntity> storeList) {
        this.storeList = storeList;
    }

    /**
     * Static nested row type for storeList, serializable on its own. Its fields match
     * AuctionListEntity's, except that the sc prefix replaces ac and there is no childList.
     */
    public static class StoreListEntity implements Serializable {

        /**
         * createTime and updateTime are long, so values above Integer.MAX_VALUE fit.
         */
        public long createTime;
        /**
         * delFlag is an int, not a boolean, and getDelFlag returns whatever integer was set.
         */
        public int delFlag;
        /**
         * depositCash and addCash are ints, so they hold whole amounts only, and adding two of
         * them in int arithmetic wraps past 2147483647.
         */
        public int depositCash;
        /**
         * The field pay, with getter isPay and setter setPay, gives the JavaBeans property name
         * pay.
         */
        public boolean pay;
        public int scId;
        public String scName;
        public int scParentId;
        public int scSort;
        public long updateTime;
        public int version;
        public int addCash;

        public int getAddCash() {
            return addCash;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public int getDepositCash() {
            return depositCash;
        }

        public int getScId() {
            return scId;
        }

        public String getScName() {
            // Null becomes "" in the returned value only; the field stays null.
            return scName == null ? "" : scName;
        }

        public int getScParentId() {
            return scParentId;
        }

        public int getScSort() {
            return scSort;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getVersion() {
            return version;
        }

        public boolean isPay() {
            return pay;
        }

        public void setAddCash(int addCash) {
            this.addCash = addCash;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setDepositCash(int depositCash) {
            this.depositCash = depositCash;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public void setScId(int scId) {
            this.scId = scId;
        }

        public void setScName(String scName) {
            this.scName = scName;
        }

        public void setScParentId(int scParentId) {
            this.scParentId = scParentId;
        }

        public void setScSort(int scSort) {
            this.scSort = scSort;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Static nested row type for cmsList, serializable on its own. Ids and the sort, status and
     * type codes are ints, and it has four long times and nine String fields.
     */
    public static class CmsListEntity implements Serializable {

        public int createId;
        public String createName;
        public long createTime;
        public int delFlag;
        public int id;
        public String imageName;
        public String slideBody;
        public String slideImageUrl;
        public String slideName;
        /**
         * slideSort, slideStatus, type and urlType are plain ints, and no ordering or allowed
         * range is enforced here.
         */
        public int slideSort;
        public int slideStatus;
        public String slideUrl;
        public String slideVideoUrl;
        public int toId;
        public int type;
        public long underTime;
        public int updateId;
        public String updateName;
        public long updateTime;
        /**
         * underTime and uploadTime are long like createTime and updateTime, and no order between
         * these times is checked.
         */
        public long uploadTime;
        public int urlType;
        public int version;
        /**
         * videoIds is a single String, not a list, so splitting it into separate ids is left to
         * callers.
         */
        public String videoIds;

        public int getCreateId() {
            return createId;
        }

        public String getCreateName() {
            // Every String getter in this class maps null to "" the same way, without changing the
            // field.
            return createName == null ? "" : createName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public int getId() {
            return id;
        }

        public String getImageName() {
            return imageName == null ? "" : imageName;
        }

        public String getSlideBody() {
            return slideBody == null ? "" : slideBody;
        }

        public String getSlideImageUrl() {
            return slideImageUrl == null ? "" : slideImageUrl;
        }

        public String getSlideName() {
            return slideName == null ? "" : slideName;
        }

        public int getSlideSort() {
            return slideSort;
        }

        public int getSlideStatus() {
            return slideStatus;
        }

        public String getSlideUrl() {
            return slideUrl == null ? "" : slideUrl;
        }

        public String getSlideVideoUrl() {
            return slideVideoUrl == null ? "" : slideVideoUrl;
        }

        public int getToId() {
            return toId;
        }

        public int getType() {
            return type;
        }

        public long getUnderTime() {
            return underTime;
        }

        public int getUpdateId() {
            return updateId;
        }

        public String getUpdateName() {
            return updateName == null ? "" : updateName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public long getUploadTime() {
            return uploadTime;
        }

        public int getUrlType() {
            return urlType;
        }

        public int getVersion() {
            return version;
        }

        public String getVideoIds() {
            return videoIds == null ? "" : videoIds;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setSlideBody(String slideBody) {
            this.slideBody = slideBody;
        }

        public void setSlideImageUrl(String slideImageUrl) {
            this.slideImageUrl = slideImageUrl;
        }

        public void setSlideName(String slideName) {
            this.slideName = slideName;
        }

        public void setSlideSort(int slideSort) {
            this.slideSort = slideSort;
        }

        public void setSlideStatus(int slideStatus) {
            this.slideStatus = slideStatus;
        }

        public void setSlideUrl(String slideUrl) {
            this.slideUrl = slideUrl;
        }

        public void setSlideVideoUrl(String slideVideoUrl) {
            this.slideVideoUrl = slideVideoUrl;
        }

        public void setToId(int toId) {
            this.toId = toId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnderTime(long underTime) {
            this.underTime = underTime;
        }

        public void setUpdateId(int updateId) {
            this.updateId = updateId;
        }

        public void setUpdateName(String updateName) {
            this.updateName = updateName;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUploadTime(long uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setVideoIds(String videoIds) {
            this.videoIds = videoIds;
        }
    }

    /**
     * Static nested row type for auctionList, serializable on its own. It adds childList to the
     * StoreListEntity shape.
     */
    public static class AuctionListEntity implements Serializable {

        public int acId;
        public String acName;
        public int acParentId;
        public int acSort;
        /**
         * childList is typed Object, so callers must check its runtime type with instanceof before
         * casting it to a list or other type.
         */
        public Object childList;
        public long createTime;
        public int delFlag;
        public long updateTime;
        public int version;
        public int depositCash;
        /**
         * The field pay, with isPay and setPay, forms the JavaBeans property pay, as in
         * StoreListEntity.
         */
        public boolean pay;
        public int addCash;

        public int getAcId() {
            return acId;
        }

        public String getAcName() {
            // acName is the only field here whose getter replaces null with "".
            return acName == null ? "" : acName;
        }

        public int getAcParentId() {
            return acParentId;
        }

        public int getAcSort() {
            return acSort;
        }

        public int getAddCash() {
            return addCash;
        }

        public Object getChildList() {
            // Returned raw and may be null, unlike acName.
            return childList;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public int getDepositCash() {
            return depositCash;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getVersion() {
            return version;
        }

        public boolean isPay() {
            return pay;
        }

        public void setAcId(int acId) {
            this.acId = acId;
        }

        public void setAcName(String acName) {
            this.acName = acName;
        }

        public void setAcParentId(int acParentId) {
            this.acParentId = acParentId;
        }

        public void setAcSort(int acSort) {
            this.acSort = acSort;
        }

        public void setAddCash(int addCash) {
            this.addCash = addCash;
        }

        public void setChildList(Object childList) {
            this.childList = childList;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setDepositCash(int depositCash) {
            this.depositCash = depositCash;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
