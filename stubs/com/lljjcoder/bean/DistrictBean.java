// Stand-in for CityPicker's DistrictBean (com.lljjcoder.bean), a library no registry serves: one district of the city data.
package com.lljjcoder.bean;

public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
