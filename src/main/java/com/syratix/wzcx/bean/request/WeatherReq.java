/*
 * Holder for a single package-private city name, set and read through accessors.
 */
package com.syratix.wzcx.bean.request;

public class WeatherReq {

    String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
