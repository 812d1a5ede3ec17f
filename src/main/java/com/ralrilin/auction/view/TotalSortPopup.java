package com.ralrilin.auction.view;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The full class picker: tabs for auction, booth and store classes (radioGroup), the tab's
 * first-level classes (rvTitle) and the chosen class's sub-classes (rvSort).
 */
public class TotalSortPopup extends BasePopupWindow {
    public RadioGroup radioGroup;
    public RecyclerView rvTitle;
    public RecyclerView rvSort;

    public TotalSortPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_total_sort);
        radioGroup = v.findViewById(R.id.radio_group);
        rvTitle = v.findViewById(R.id.rv_title);
        rvTitle.setLayoutManager(new LinearLayoutManager(v.getContext()));
        rvSort = v.findViewById(R.id.rv_sort);
        rvSort.setLayoutManager(new GridLayoutManager(v.getContext(), 2));
        return v;
    }
}
