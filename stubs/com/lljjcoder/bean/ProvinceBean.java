// Stand-in for CityPicker's ProvinceBean (com.lljjcoder.bean), a library no registry serves: one province of the city data.
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {

    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
