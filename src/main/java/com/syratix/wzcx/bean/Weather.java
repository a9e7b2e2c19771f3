/*
 * Holds the city, image URL, temperature, weather text and washCar value read from JSON; all are
 * Strings, so temperature must be parsed before any numeric use.
 */
package com.syratix.wzcx.bean;

import com.google.gson.annotations.SerializedName;

public class Weather {

    private String city;
    private String imgurl;
    /**
     * The JSON key for washCar differs from the field name, so changing the annotation value
     * breaks parsing of that value, while renaming the field does not.
     */
    @SerializedName("xiche")
    private String washCar;
    private String temperature;
    private String weather;

    public String getCity() {
        return city;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWashCar() {
        return washCar;
    }

    public String getWeather() {
        return weather;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWashCar(String washCar) {
        this.washCar = washCar;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
