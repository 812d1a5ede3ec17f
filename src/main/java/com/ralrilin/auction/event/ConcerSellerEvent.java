package com.ralrilin.auction.event;

import java.io.Serializable;

/**
 * Posted on "focus_or_not_seller" when the user follows (type true) or unfollows (false) a seller.
 */
public class ConcerSellerEvent implements Serializable {

    public String sellerid;

    public boolean type;

    public ConcerSellerEvent(String sellerid, boolean type) {
        this.sellerid = sellerid;
        this.type = type;
    }
}
