/*
 * Holds a list of CityModel in the package-private field citys, set and read as the same list
 * reference.
 */
package com.syratix.wzcx.bean;

import java.util.ArrayList;

public class CityBuilder {
    ArrayList<CityModel> citys;

    public ArrayList<CityModel> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<CityModel> citys) {
        this.citys = citys;
    }
}
