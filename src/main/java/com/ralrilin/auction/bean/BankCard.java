package com.ralrilin.auction.bean;

import java.io.Serializable;

/**
 * The card-BIN lookup's answer for one card number: the bank's code (e.g. ICBC), which names its logo.
 */
public class BankCard implements Serializable {

    public String bank;

    public String getBank() {
        return bank;
    }
}
