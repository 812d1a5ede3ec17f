package com.ralrilin.auction.util;

/**
 * Spacing of the picture grid on a goods detail screen.
 */
public class AuctionDetailItemDecoration extends AuctionItemDecoration {

    public AuctionDetailItemDecoration(int space) {
        super(space);
    }
}
