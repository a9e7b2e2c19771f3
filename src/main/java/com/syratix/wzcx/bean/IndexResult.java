/*
 * Holds the lists and weather read from the JSON keys ad, banner, news and weather; it has no
 * setters, and a key absent from the response leaves its field null.
 */
package com.syratix.wzcx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndexResult {
    @SerializedName("ad")
    private List<Ad> ads;
    @SerializedName("banner")
    private List<Banner> banners;
    private List<NewsInfo> news;
    private Weather weather;

    public List<Ad> getAds() {
        return ads;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<NewsInfo> getNews() {
        return news;
    }

    public Weather getWeather() {
        return weather;
    }
}
