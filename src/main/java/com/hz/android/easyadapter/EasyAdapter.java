/*
 * Base RecyclerView adapter that adds click, single-select and multi-select behaviour on top of a
 * subclass's bindItemView. onBindViewHolder stores each row's position as the view's tag and
 * registers the adapter as its click listener. onClick reads that tag back, updates
 * selectedPosition or selectedPositions by selectMode and refreshes the whole list, so binding
 * recomputes every row's selected state. While selectMode is null, binding leaves selected state
 * untouched and clicks do nothing.
 */
package com.hz.android.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {


    /**
     * 列表项状态改变监听,单选模式/多选模式
     */
    public interface OnItemSingleSelectListener {

        void onItemSingleSelect(int position, boolean checked);

    }

    /**
     * 列表选择模式
     * CLICK单击,SELECT选中
     */
    public enum SelectMode {
        CLICK, SINGLE_SELECT, MULTI_SELECT
    }

    /**
     * 支持的常规操作
     * 单选、全选、反选、清空选择
     */
    public enum Operation {
        ORDINARY, ALL_SELECTED, REVERSE_SELECTED, ALL_CANCEL, SET_MAX_COUNT
    }

    /**
     * Starts at 0, so in single-select mode the first row is selected before any click.
     */
    public int selectedPosition = 0;

    public List<Integer> selectedPositions = new ArrayList<>();

    public SelectMode selectMode;

    public EasyAdapter.OnItemSingleSelectListener listener;

    /**
     * Any value of 0 or less means multi-select has no limit.
     */
    public int maxSelectCount = -1;

    /**
     * 如果是单选，则只对第一项选择生效
     * 如果是多选，则对选中项列表生效
     * 如果是点击，则对选中项列表生效
     * @param positions
     */
    public void setSelectedPositions(int ... positions){
        // Cleared in every mode, so a single-select call also drops any earlier multi-select list.
        selectedPositions.clear();
        if(selectMode == SelectMode.SINGLE_SELECT){
            // At least one position must be passed here; any after the first are ignored.
            selectedPosition = positions[0];
            if(listener != null){
                listener.onItemSingleSelect(selectedPosition, true);
            }
        }else{
            for (int position : positions) {
                selectedPositions.add(position);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItemView(holder, position);
        // onClick depends on this tag to know which position was clicked.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // In click mode rows are always shown unselected.
        if(selectMode == SelectMode.CLICK){
            holder.itemView.setSelected(false);
        }else if(selectMode == SelectMode.SINGLE_SELECT){
            if(selectedPosition == position){
                holder.itemView.setSelected(true);
            }else{
                holder.itemView.setSelected(false);
            }
        }else if(selectMode == SelectMode.MULTI_SELECT){
            if(selectedPositions.contains(position)){
                holder.itemView.setSelected(true);
            }else{
                holder.itemView.setSelected(false);
            }
        }
    }

    public abstract void bindItemView(VH holder, int position);

    @Override
    public void onClick(View view) {
        // Relies on the Integer tag set in onBindViewHolder.
        int i = (int) view.getTag();
        if(selectMode == SelectMode.CLICK){

        }else if(selectMode == SelectMode.SINGLE_SELECT){
            if(null != listener){
               // Clicking the current selection reports it as unchecked but keeps
               // selectedPosition, so it stays highlighted.
               if(selectedPosition == i){
                   listener.onItemSingleSelect(i,false);
               }else{
                   selectedPosition = i;
                   listener.onItemSingleSelect(i, true);
               }
            }
            notifyDataSetChanged();
        }else if(selectMode == SelectMode.MULTI_SELECT){
            // With a limit of 2 and [1, 3] selected, clicking 5 is ignored while clicking 3
            // removes it.
            if(maxSelectCount > 0){
                if(selectedPositions.size() < maxSelectCount){
                    if(selectedPositions.contains(i)){
                        // The Integer cast makes this remove by value, not by index.
                        selectedPositions.remove((Integer) i);
                    }else{
                        selectedPositions.add(i);
                    }
                }else if(selectedPositions.size() == maxSelectCount && selectedPositions.contains(i)){
                    selectedPositions.remove((Integer) i);
                }
            }else{
                if(selectedPositions.contains(i)){
                    selectedPositions.remove((Integer) i);
                }else{
                    selectedPositions.add(i);
                }
            }
            notifyDataSetChanged();
        }
    }

}
