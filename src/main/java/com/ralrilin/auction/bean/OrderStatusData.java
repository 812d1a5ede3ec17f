/*
 * Wraps a list of entries, each pairing an orderCode and orderName with an int orderNum; the
 * getters and setters only read and store these values.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

public class OrderStatusData implements Serializable {

    public List<OrderNumListEntity> orderNumList;

    public static class OrderNumListEntity  implements Serializable{
        public String orderCode;
        public String orderName;
        public int orderNum;

        /**
         * Unlike the order classes, these String getters return the field as it is, so an unset
         * orderCode or orderName comes back null.
         */
        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderName() {
            return orderName;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
    }




    /**
     * Returns the stored list itself rather than a copy, or null if none was set.
     */
    public List<OrderNumListEntity> getOrderNumList() {
        return orderNumList;
    }

    public void setOrderNumList(List<OrderNumListEntity> orderNumList) {
        this.orderNumList = orderNumList;
    }
}
