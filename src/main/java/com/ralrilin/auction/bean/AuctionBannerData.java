/*
 * Wraps a single list of slide records, each carrying names, image and video URLs, a link target,
 * sort and status numbers, and type codes. getCmslist returns a fresh empty list when the field is
 * null, so callers can loop over it without a null check. Each String getter in CmslistEntity
 * returns an empty string in place of null. Setters store values as given.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuctionBannerData implements Serializable {


    public List<CmslistEntity> cmslist;

    public List<CmslistEntity> getCmslist() {
        // The empty list made for a null field is not stored, so entries added to it are lost; to
        // keep a list, pass it to setCmslist, which stores the reference without copying.
        return cmslist==null ? new ArrayList<>() : cmslist;
    }

    public void setCmslist(List<CmslistEntity> cmslist) {
        this.cmslist = cmslist;
    }

    /**
     * Every String getter here defaults null to an empty string, and every int getter returns 0
     * when the field was never set, so a missing URL reads as an empty string rather than null.
     */
    public static class CmslistEntity implements Serializable {
        public int id;
        public String imageName;
        public String slideBody;
        public String slideImageUrl;
        public String slideName;
        public int slideSort;
        public int slideStatus;
        public String slideUrl;
        public String slideVideoUrl;
        /**
         * toId and videoIds are held as Strings, not numbers, so their getters return them as
         * stored, with no parsing or splitting.
         */
        public String toId;
        public int type;
        public int urlType;
        public String videoIds;

        public int getId() {
            return this.id;
        }

        public String getImageName() {
            return this.imageName==null ? "" : imageName;
        }

        public String getSlideBody() {
            return this.slideBody==null ? "" : slideBody;
        }

        public String getSlideImageUrl() {
            return this.slideImageUrl==null ? "" : slideImageUrl;
        }

        public String getSlideName() {
            return this.slideName==null ? "" : slideName;
        }

        public int getSlideSort() {
            return this.slideSort;
        }

        public int getSlideStatus() {
            return this.slideStatus;
        }

        public String getSlideUrl() {
            return this.slideUrl==null ? "" : slideUrl;
        }

        public String getSlideVideoUrl() {
            return this.slideVideoUrl==null ? "" : slideVideoUrl;
        }

        public String getToId() {
            return this.toId==null ? "" : toId;
        }

        public int getType() {
            return this.type;
        }

        public int getUrlType() {
            return this.urlType;
        }

        public String getVideoIds() {
            return this.videoIds==null ? "" : videoIds;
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

        public void setToId(String toId) {
            this.toId = toId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public void setVideoIds(String videoIds) {
            this.videoIds = videoIds;
        }
    }
}
