/*
 * Wraps a result flag with a nested DataEntity carrying one orderStr string; data may be null and
 * nothing ties it to result, so callers must check both.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class PayOderData implements Serializable {
    public DataEntity data;
    public boolean result;

    public DataEntity getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class DataEntity implements Serializable {
        public String orderStr;

        public String getOrderStr() {
            return orderStr;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }
    }
}
