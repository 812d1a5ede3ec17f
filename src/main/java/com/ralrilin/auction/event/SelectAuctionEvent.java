/*
 * Serializable event that carries a list of selected string entries.
 */
package com.ralrilin.auction.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAuctionEvent implements Serializable {


    private List<String> selectDatas;

    public SelectAuctionEvent(List<String> selectDatas) {
        this.selectDatas = selectDatas;
    }

    public List<String> getSelectDatas() {
        // For a null list the getter returns a new empty ArrayList without storing it, so adding
        // to it leaves the event unchanged.
        return selectDatas == null ? new ArrayList<>() : selectDatas;
    }

    public void setSelectDatas(List<String> selectDatas) {
        this.selectDatas = selectDatas;
    }
}
