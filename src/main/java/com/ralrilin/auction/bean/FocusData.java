/*
 * Serializable pair of int counters, concernNum and pageView, that the plain accessors store and
 * return unchanged; both stay at 0 when never set.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class FocusData implements Serializable {

    public int concernNum;
    public int pageView;

    public int getConcernNum() {
        return concernNum;
    }

    public int getPageView() {
        return pageView;
    }

    public void setConcernNum(int concernNum) {
        this.concernNum = concernNum;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }
}
