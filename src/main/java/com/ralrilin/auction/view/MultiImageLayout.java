/*
 * setData clears both the grid and the stored list. It then adds one fixed-size square ImageView
 * per picture until nine are held, loading each through Glide with a placeholder. getData and
 * getItemCount therefore report exactly what is shown.
 */
package com.ralrilin.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrilin.auction.R;

import java.util.ArrayList;

/**
 * A three-column grid of the pictures picked for an upload (files or paths), at most nine.
 */
public class MultiImageLayout extends GridLayout {

    private final ArrayList<Object> data = new ArrayList<>();
    private final int maxItemCount = 9;

    public MultiImageLayout(Context context) {
        this(context, null);
    }

    public MultiImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    /**
     * Shows the given pictures in place of the current ones, the first nine of them.
     */
    public void setData(ArrayList<?> images) {
        data.clear();
        removeAllViews();
        // Tiles are 100dp squares, e.g. 275 px at density 2.75.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        for (Object image : images) {
            // The check at the top of the loop stops after the ninth item is added, so a list of
            // twelve shows nine and getItemCount returns 9.
            if (data.size() == maxItemCount) {
                break;
            }
            data.add(image);
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            addView(view, params);
            Glide.with(view).load(image).placeholder(R.mipmap.ic_image_defalt).into(view);
        }
    }

    /**
     * Returns the live list itself, so changes a caller makes to it alter the stored data without
     * updating the views.
     */
    public ArrayList<Object> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }
}
