/*
 * Holds one address record as public fields with getter and setter pairs, and implements
 * Serializable. Every String getter turns a null field into an empty string, so callers can
 * display or compare the result without null checks. Numeric getters return the field as is, which
 * is 0 for anything never set. Setters store their argument unchanged, including null, so the
 * empty-string default appears only on read.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class AddressEntity implements Serializable{
    /**
     * Fields are public, so code that reads them directly sees null where the matching getter
     * would give an empty string.
     */
    public String address;
    public int addressId;
    public String addressName;
    public long createTime;
    public int delFlag;
    public String email;
    /**
     * Stored as an int rather than a boolean; the getter and setter pass the number through
     * without checking its range.
     */
    public int isDefault;
    public String mobile;
    public String procitydis;
    public String tel;
    public long updateTime;
    public int userId;
    public String userName;
    public int version;
    public String zipcode;

    public String getAddress() {
        // Returns the field itself when it is set; a null field yields an empty string and the
        // field stays null.
        return address==null ? "" : address;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName==null ? "" : addressName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getEmail() {
        return email==null ? "" : email;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile==null ? "" : mobile;
    }

    public String getProcitydis() {
        return procitydis==null ? "" : procitydis;
    }

    public String getTel() {
        return tel==null ? "" : tel;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName==null ? "" : userName;
    }

    public int getVersion() {
        return version;
    }

    public String getZipcode() {
        return zipcode==null ? "" : zipcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProcitydis(String procitydis) {
        this.procitydis = procitydis;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
