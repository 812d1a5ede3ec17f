/*
 * Holds a ret flag and a message. getMessage returns "" in place of null, and isRet returns the
 * stored boolean, which is false by default.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class CommonData implements Serializable {

    public String message;
    public boolean ret;

    public String getMessage() {
        return message == null ? "" : message;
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
}
