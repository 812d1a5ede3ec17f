package com.ralrilin.auction.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The two-level class picker under the sort bar: first-level classes on the left (recyclerView),
 * the chosen class's sub-classes on the right (rvSort). The lists are set in onCreateContentView,
 * which the base constructor runs.
 */
public class SortPopup extends BasePopupWindow {
    public RecyclerView recyclerView;
    public RecyclerView rvSort;

    public SortPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_sort);
        recyclerView = v.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        rvSort = v.findViewById(R.id.rv_sort);
        rvSort.setLayoutManager(new GridLayoutManager(v.getContext(), 2));
        return v;
    }
}
