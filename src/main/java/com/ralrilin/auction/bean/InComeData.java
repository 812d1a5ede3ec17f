/*
 * Serializable wrapper holding one UserIncomeEntity. Its fields mix double sums, an int money
 * value, an int id and userId, and long timestamps, all stored and returned unchanged with no null
 * or range handling.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class InComeData implements Serializable {

    /**
     * May be null, and getUserIncome returns it as is.
     */
    public UserIncomeEntity userIncome;

    public UserIncomeEntity getUserIncome() {
        return userIncome;
    }

    public void setUserIncome(UserIncomeEntity userIncome) {
        this.userIncome = userIncome;
    }

    public static class UserIncomeEntity implements Serializable {

        /**
         * accountFrozen, totalInput and withdrawed are doubles, so sums of them can carry binary
         * rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double accountFrozen;
        public long createTime;
        public int id;
        /**
         * money is an int, unlike the double amounts, so it holds whole units only. Passing a
         * fractional amount to setMoney needs a cast that truncates, so (int) 12.9 gives 12.
         */
        public int money;
        public double totalInput;
        public long updateTime;
        public int userId;
        public double withdrawed;

        public double getAccountFrozen() {
            return accountFrozen;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getMoney() {
            return money;
        }

        public double getTotalInput() {
            return totalInput;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public double getWithdrawed() {
            return withdrawed;
        }

        public void setAccountFrozen(double accountFrozen) {
            this.accountFrozen = accountFrozen;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setTotalInput(double totalInput) {
            this.totalInput = totalInput;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWithdrawed(double withdrawed) {
            this.withdrawed = withdrawed;
        }
    }
}
