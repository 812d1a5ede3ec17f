/*
 * Serializable holder that pairs a double totalSum with a list of DepositListEntity rows, each row
 * carrying a String id, a boolean flag, a name, a double value and an int amount. Accessors store
 * and return fields unchanged, and no getter replaces null with an empty value.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

public class DepositData implements Serializable {

    public double totalSum;
    /**
     * Can be null, and getDepositList returns it as is, so callers must null-check before
     * iterating.
     */
    public List<DepositListEntity> depositList;

    public List<DepositListEntity> getDepositList() {
        return depositList;
    }

    public double getTotalSum() {
        return totalSum;
    }

    public void setDepositList(List<DepositListEntity> depositList) {
        this.depositList = depositList;
    }

    public void setTotalSum(double totalSum) {
        this.totalSum = totalSum;
    }

    /**
     * Static nested type, so rows can be created and serialized without a DepositData instance.
     */
    public static class DepositListEntity  implements Serializable{

        public String depositId;
        public boolean isPay;
        public String paramName;
        public double paramValue;
        /**
         * shouldPayment is an int, unlike the double totalSum and paramValue, so it holds whole
         * numbers only.
         */
        public int shouldPayment;

        public String getDepositId() {
            return depositId;
        }

        public String getParamName() {
            return paramName;
        }

        public double getParamValue() {
            return paramValue;
        }

        public int getShouldPayment() {
            return shouldPayment;
        }

        /**
         * The field isPay, with getter isIsPay and setter setIsPay, gives the JavaBeans property
         * name isPay.
         */
        public boolean isIsPay() {
            return isPay;
        }

        public void setDepositId(String depositId) {
            this.depositId = depositId;
        }

        public void setIsPay(boolean isPay) {
            this.isPay = isPay;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public void setParamValue(double paramValue) {
            this.paramValue = paramValue;
        }

        public void setShouldPayment(int shouldPayment) {
            this.shouldPayment = shouldPayment;
        }
    }
}
