/*
 * Holds a ret flag with idcardNo, realName and message, each a plain field with a matching getter
 * and setter. There are no defaults, so getMessage here can return null, unlike
 * CommonData.getMessage.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class CheckIDCardResultData implements Serializable {

    public boolean ret;
    public String idcardNo;
    public String realName;
    public String message;

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
