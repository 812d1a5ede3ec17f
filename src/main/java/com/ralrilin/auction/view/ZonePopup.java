/*
 * Popup holding a one-column list and a two-column grid that slides in and out vertically. It only
 * inflates its layout and sets up the layout managers, so data must be attached through the public
 * fields.
 */
package com.ralrilin.auction.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The list fields are assigned only in onCreateContentView(), so they are null until it has run.
 */
public class ZonePopup extends BasePopupWindow {
    public RecyclerView zoneListView;
    public RecyclerView zoneGridView;

    public ZonePopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_zone);
        zoneListView = v.findViewById(R.id.zone_list);
        zoneGridView = v.findViewById(R.id.zone_grid);
        zoneListView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // The grid places two items per row. For example, five items take three rows, and the last
        // row is half empty.
        zoneGridView.setLayoutManager(new GridLayoutManager(v.getContext(),2));
        return v;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Show and dismiss use one 250 ms vertical slide, with dismiss running the show's start
        // and end values in reverse.
        return getTranslateVerticalAnimation(0,-1,250);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(-1,0,250);
    }
}
