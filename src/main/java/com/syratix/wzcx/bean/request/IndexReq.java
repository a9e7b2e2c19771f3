/*
 * Request carrying only a city name, sent by Gson under the key city.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;

public class IndexReq {

    @SerializedName("city")
    private String cityName;

    public IndexReq(String cityName){
        this.cityName = cityName;
    }
}
