/*
 * Holds the NewsInfo list read from the JSON key data; it stays null when that key is absent.
 */
package com.syratix.wzcx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsInfoResult {
    @SerializedName("data")
    private List<NewsInfo> newsInfos;

    public List<NewsInfo> getNewsInfos() {
        return newsInfos;
    }
}
