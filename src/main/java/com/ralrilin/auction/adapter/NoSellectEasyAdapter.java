package com.ralrilin.auction.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows can be picked. In single-select mode a tap marks that row (its item view becomes
 * selected) and tells the listener; nothing is marked while the selected position is -1.
 */
public abstract class NoSellectEasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum SelectMode {
        CLICK, SINGLE_SELECT
    }

    public interface OnItemSingleSelectListener {
        void onSelected(int position, boolean isCurrentInvert);
    }

    private SelectMode selectMode = SelectMode.CLICK;
    private OnItemSingleSelectListener singleSelectListener;
    private int selectedPosition = -1;

    public abstract void onBindItem(VH holder, int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setSelected(selectMode == SelectMode.SINGLE_SELECT && position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) return;
                boolean invert = clicked == selectedPosition;
                if (selectMode == SelectMode.SINGLE_SELECT) setSelectedPosition(clicked);
                if (singleSelectListener != null) singleSelectListener.onSelected(clicked, invert);
            }
        });
        onBindItem(holder, position);
    }

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setOnItemSingleSelectListener(OnItemSingleSelectListener listener) {
        this.singleSelectListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Marks one row (-1 marks none) without telling the listener. */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
