/*
 * Read-only record of one day's forecast, every value kept as text: temperature, weather, date,
 * weekday, two image references and xiche.
 */
package com.syratix.wzcx.bean;

/**
 * The weather of one day.
 */
public class WeatherInfo {
    /**
     * Kept as text, so any range or unit arrives exactly as given.
     */
    private String temperature;
    private String weather;
    private String date;
    private String week;
    private String imgurl;
    private String png;
    private String xiche;

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPng() {
        return png;
    }

    public String getXiche() {
        return xiche;
    }
}
