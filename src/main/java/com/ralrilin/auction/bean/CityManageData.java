package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The zones of a city, for the city goods manager's zone choice (ZoneManagerTitleAdapter).
 */
public class CityManageData implements Serializable {
    private ArrayList<ClassListEntity> classList;

    public ArrayList<ClassListEntity> getClassList() {
        return classList;
    }

    public static class ClassListEntity implements Serializable {
        private int acId;
        private String acName;

        public int getAcId() {
            return acId;
        }

        public String getAcName() {
            return acName;
        }
    }
}
