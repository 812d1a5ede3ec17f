package com.ralrilin.auction.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import androidx.palette.graphics.Palette;

import com.ralrilin.auction.bean.BankCard;

import io.reactivex.functions.Consumer;

/**
 * Handles the parsed card lookup by showing the bank's logo and then generating its palette.
 */
public class BankCardAdapter$1$1 implements Consumer<BankCard> {
    public final BankCardAdapter$1 parent;

    public BankCardAdapter$1$1(BankCardAdapter$1 parent) {
        this.parent = parent;
    }

    @Override
    public void accept(BankCard bankCard) throws Exception {
        // The asset path is built from the bank value, e.g. XYZ gives "small_logo/XYZ.png". A
        // missing file makes open throw, so no logo is set.
        Bitmap bitmap;
        try (InputStream in = parent.holder.itemView.getContext().getAssets().open("small_logo/" + bankCard.getBank() + ".png")) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        parent.bankImage.setImageBitmap(bitmap);
        Palette.Builder builder = new Palette.Builder(bitmap);
        builder.maximumColorCount(10);
        BankCardAdapter$1$1$1 listener = new BankCardAdapter$1$1$1(this);
        // Generates the palette of the bank logo in the background
        builder.generate(listener);
    }
}
