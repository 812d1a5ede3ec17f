// Stand-in for CityPicker's CityBean (com.lljjcoder.bean), a library no registry serves: one city of the city data.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {

    private String id;
    private String name;
    private List<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
