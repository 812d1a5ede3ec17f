/*
 * Holds one page of the user's bank cards as read from the server: the total page count and the
 * records on this page, each giving a card number and its deposit bank.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bank cards, one page under bankList.
 */
public class BankCardData implements Serializable {

    public BankListEntity bankList;

    public BankListEntity getBankList() {
        return bankList;
    }

    public static class BankListEntity implements Serializable {

        /**
         * Total number of pages; records holds only the page that was requested.
         */
        public int pages;
        public List<RecordsEntity> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsEntity> getRecords() {
            return records;
        }

        public static class RecordsEntity implements Serializable {

            /**
             * Kept as a String, so the card number's digits, including leading zeros, are
             * preserved as given.
             */
            public String bankCardnum;
            public String depositBank;

            public String getBankCardnum() {
                return bankCardnum;
            }

            public String getDepositBank() {
                return depositBank;
            }
        }
    }
}
