package com.ralrilin.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon that toggles with its selected state (like, collect, remind, close); its image is a
 * state list that draws the selected and the plain state differently.
 */
public class XImageView extends AppCompatImageView {

    public XImageView(Context context) {
        super(context);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
