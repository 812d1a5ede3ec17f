/*
 * Popup with three vertical lists that slides in and out vertically. It only inflates its layout
 * and gives each list a layout manager. It sets no adapters, so whoever shows it must supply them
 * through the public list fields.
 */
package com.ralrilin.auction.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The list fields are assigned only in onCreateContentView(), so they are null until it has run.
 */
public class LocationPopup extends BasePopupWindow {
    public RecyclerView provinceList;
    public RecyclerView cityList;
    public RecyclerView districtList;

    public LocationPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_location);
        provinceList = v.findViewById(R.id.province_list);
        // A RecyclerView lays out no items until it has a layout manager. Each list uses the
        // context of the inflated view.
        provinceList.setLayoutManager(new LinearLayoutManager(v.getContext()));

        cityList = v.findViewById(R.id.city_list);
        cityList.setLayoutManager(new LinearLayoutManager(v.getContext()));

        districtList = v.findViewById(R.id.district_list);
        districtList.setLayoutManager(new LinearLayoutManager(v.getContext()));
        return v;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Show and dismiss use the same 250 ms vertical translation with the start and end values
        // swapped, so dismissing plays the show animation in reverse.
        return getTranslateVerticalAnimation(0,-1,250);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(-1,0,250);
    }
}
