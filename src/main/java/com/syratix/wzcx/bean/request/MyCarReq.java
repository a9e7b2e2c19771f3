/*
 * Body for adding or changing a car, filled field by field through setters.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * A car to add or change, under the keys AddedCar reads back.
 */
public class MyCarReq {
    private String id;
    /**
     * Fields without an annotation keep their field names as keys, so carNo stays carNo.
     */
    private String carNo;
    private String engineId;
    private String frameId;
    private String carType;
    private String city;
    /**
     * Sent under province_jc, the same key WZReq uses for the province.
     */
    @SerializedName("province_jc")
    private String province;
    /**
     * Two ids go out under snake_case keys, user_id and app_user_id.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("app_user_id")
    private String appUserId;

    public void setId(String id) {
        this.id = id;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }
}
