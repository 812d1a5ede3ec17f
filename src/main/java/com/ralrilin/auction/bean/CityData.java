/*
 * Holds a named entry with a list of CityEntity items, and each CityEntity carries its own name
 * and a list of strings for the districts and counties under it. Both classes are plain
 * Serializable holders with getters and setters. Every getter returns its field exactly as it was
 * set, so a list stays null until it is assigned.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 城市数据
 */
public class CityData implements Serializable {

    private String name;
    //城市列表
    private List<CityEntity> city;

    public String getName() {
        return name;
    }

    public List<CityEntity> getCity() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(List<CityEntity> city) {
        this.city = city;
    }

    public static class CityEntity implements Serializable {

        // 详细城市名
        private String name;
        //县区镇
        private List<String> districtAndCounty;

        public String getName() {
            return name;
        }

        public List<String> getDistrictAndCounty() {
            return districtAndCounty;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDistrictAndCounty(List<String> districtAndCounty) {
            this.districtAndCounty = districtAndCounty;
        }
    }
}
