package com.ralrilin.auction.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The bid history of a goods item, a list (rvSort) shown above the bid button.
 */
public class BiddingHistoryPopup extends BasePopupWindow {
    public RecyclerView rvSort;

    public BiddingHistoryPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_bidding_history);
        rvSort = v.findViewById(R.id.rv_sort);
        return v;
    }
}
