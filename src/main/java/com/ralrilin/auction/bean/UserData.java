/*
 * Holds a user profile (UserEntity) with two counts, concernNo and collectionNo. The outer getters
 * return values as stored, so user can be null, while the UserEntity getters for district,
 * userAvatar and userName turn null into "".
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class UserData implements Serializable {

    /**
     * Counts are ints that default to 0 when never set, so 0 cannot tell an unset count from a
     * real zero.
     */
    public int concernNo;
    public int collectionNo;
    /**
     * Returned unchanged by getUser, so a caller must null-check it before reading profile fields.
     */
    public UserEntity user;

    public int getCollectionNo() {
        return collectionNo;
    }

    public int getConcernNo() {
        return concernNo;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setCollectionNo(int collectionNo) {
        this.collectionNo = collectionNo;
    }

    public void setConcernNo(int concernNo) {
        this.concernNo = concernNo;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public static class UserEntity implements Serializable {
        public int id;
        public String userName;
        public String userAvatar;
        /**
         * isReal, gradeId, isDeposit and sex are ints stored as given; nothing here maps them to
         * names or checks their values.
         */
        public int isReal;
        public int gradeId;
        public int isDeposit;
        /**
         * praiseRate is an int, so any rate is whole-numbered, and no range is enforced.
         */
        public int praiseRate;
        public int sex;
        public int userCredit;
        public String district;

        public String getDistrict() {
            // Null becomes ""; the field keeps null, so direct reads of the public field still see
            // it.
            if (district == null) return "";
            return district;
        }

        public int getGradeId() {
            return gradeId;
        }

        public int getId() {
            return id;
        }

        public int getIsDeposit() {
            return isDeposit;
        }

        public int getIsReal() {
            return isReal;
        }

        public int getPraiseRate() {
            return praiseRate;
        }

        public int getSex() {
            return sex;
        }

        public String getUserAvatar() {
            if (userAvatar == null) return "";
            return userAvatar;
        }

        public int getUserCredit() {
            return userCredit;
        }

        public String getUserName() {
            if (userName == null) return "";
            return userName;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDeposit(int isDeposit) {
            this.isDeposit = isDeposit;
        }

        public void setIsReal(int isReal) {
            this.isReal = isReal;
        }

        public void setPraiseRate(int praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserCredit(int userCredit) {
            this.userCredit = userCredit;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
