/*
 * Builds a violation query body from a saved car by copying its six values at construction.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;
import com.syratix.wzcx.bean.AddedCar;

/**
 * The violation query of a car, under the keys AddedCar reads back.
 */
public class WZReq {
    private String carNo;
    /**
     * Sent as province_jc, matching MyCarReq.
     */
    @SerializedName("province_jc")
    private String province;
    private String engineId;
    private String frameId;
    private String carType;
    private String city;

    /**
     * Values are copied once; a later change to the car is not seen by this request.
     */
    public WZReq(AddedCar car) {
        carNo = car.getCarNo();
        province = car.getProvince();
        engineId = car.getEngineId();
        frameId = car.getFrameId();
        carType = car.getCarType();
        city = car.getCity();
    }
}
