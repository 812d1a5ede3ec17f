package com.ralrilin.auction.adapter;

import androidx.palette.graphics.Palette;

/**
 * Receives the generated logo palette; onGenerated changes no view.
 */
public class BankCardAdapter$1$1$1 implements Palette.PaletteAsyncListener {
    public final BankCardAdapter$1$1 parent;

    public BankCardAdapter$1$1$1(BankCardAdapter$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onGenerated(Palette palette) {
    }
}
