/*
 * Answer read by WalletActivity from getUserBalanceLog: balance feeds the balance label, and
 * uerBalanceLogList feeds the bill list, where records is one page of changes and pages is the
 * total page count.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet: the balance and one page of its changes under uerBalanceLogList.
 */
public class BillData implements Serializable {

    /**
     * Shown on the wallet screen through DoubleUtil.currencyFormat each time a page loads,
     * including load-more pages.
     */
    public double balance;
    public UerBalanceLogListEntity uerBalanceLogList;

    public double getBalance() {
        return balance;
    }

    public UerBalanceLogListEntity getUerBalanceLogList() {
        return uerBalanceLogList;
    }

    public static class UerBalanceLogListEntity implements Serializable {

        /**
         * WalletActivity ends load-more once the page it requested is at or beyond this count,
         * e.g. page 2 of 2.
         */
        public int pages;
        /**
         * Set as the whole list for page 1 and appended for later pages.
         */
        public List<RecordsEntity> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsEntity> getRecords() {
            return records;
        }

        /**
         * One change of the balance: changeType 1 is income, any other an expense.
         */
        public static class RecordsEntity implements Serializable {

            public String changeReason;
            public long createTime;
            /**
             * Compared against 1 only: 1 counts as income, and every other value, 0 included,
             * counts as an expense.
             */
            public int changeType;
            public double changeAmount;

            public String getChangeReason() {
                return changeReason;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getChangeType() {
                return changeType;
            }

            public double getChangeAmount() {
                return changeAmount;
            }
        }
    }
}
