/*
 * Wraps a list of ClassListEntity records, each holding an int acId, a name, a parent id string
 * and an image URL. The outer class and its nested class can both pass through Java serialization
 * together.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 展区数据
 */
public class ZoneData  implements Serializable {
    private ArrayList<ClassListEntity> classList;

    public ArrayList<ClassListEntity> getClassList() {
        return classList;
    }

    public void setClassList(ArrayList<ClassListEntity> classList) {
        this.classList = classList;
    }

    public static class ClassListEntity  implements Serializable {

        private String acParentId;
        private String acName;
        private int acId;

        private String imgUrl;

        public int getAcId() {
            return acId;
        }

        public String getAcName() {
            return acName;
        }

        /**
         * Returns an empty string in place of null, so callers can compare or test the parent id
         * without a null check; acName has no such default and can still be null.
         */
        public String getAcParentId() {

            return acParentId == null ? "" : acParentId;
        }

        /**
         * Follows the same null-to-empty rule as the parent id, so an image URL that was never set
         * reads as "".
         */
        public String getImgUrl() {

            return imgUrl == null ? "" : imgUrl;
        }

        public void setAcId(int acId) {
            this.acId = acId;
        }

        public void setAcName(String acName) {
            this.acName = acName;
        }

        public void setAcParentId(String acParentId) {
            this.acParentId = acParentId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
