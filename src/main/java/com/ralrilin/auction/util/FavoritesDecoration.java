package com.ralrilin.auction.util;

/**
 * Spacing of the favourites grid.
 */
public class FavoritesDecoration extends AuctionItemDecoration {

    public FavoritesDecoration(int space) {
        super(space);
    }
}
