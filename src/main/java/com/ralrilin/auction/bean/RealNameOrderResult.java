/*
 * Holds a ret flag, a message and an IdcardImg string from one operation; the getters return
 * fields unchanged, so message and IdcardImg may be null.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class RealNameOrderResult implements Serializable {
    public String IdcardImg;
    public boolean ret;
    public String message;

    public String getIdcardImg() {
        return IdcardImg;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRet() {
        return ret;
    }

    public void setIdcardImg(String idcardImg) {
        IdcardImg = idcardImg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
