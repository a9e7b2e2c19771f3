/*
 * Holds one saved car record as read from JSON and passed around as a Serializable object, with a
 * getter and setter for every field and no logic of its own. Four fields take their JSON keys from
 * @SerializedName, and the rest use the field name as the key.
 */
package com.syratix.wzcx.bean;

import com.google.gson.annotations.SerializedName;
import com.syratix.wzcx.bean.request.CarWZTotalInfo;

import java.io.Serializable;

public class AddedCar implements Serializable {

    /**
     * CAR_TYPE_LITTLE is a String, so compare it with carType using equals, not ==.
     */
    public static final String CAR_TYPE_LITTLE = "02";

    /**
     * addtime lands in an int, so a JSON value beyond the int range fails to parse.
     */
    @SerializedName("addtime")
    private int addTime;
    @SerializedName("app_user_id")
    private String appUserId;
    private String carNo;
    private String carType;
    private String city;
    private String engineId;
    private String frameId;
    private long id;
    private int index;
    private String number;
    @SerializedName("province_jc")
    private String province;
    private int status;
    /**
     * Java serialization of this object also writes traffic, so when traffic is non-null
     * CarWZTotalInfo must itself be Serializable or writing throws NotSerializableException.
     */
    private CarWZTotalInfo traffic;
    @SerializedName("user_id")
    private long userId;

    /**
     * Gson can build instances through this no-arg constructor, and any field whose key is missing
     * from the JSON keeps its default, null or 0.
     */
    public AddedCar() {
    }

    public int getAddTime() {
        return addTime;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarType() {
        return carType;
    }

    public String getCity() {
        return city;
    }

    public String getEngineId() {
        return engineId;
    }

    public String getFrameId() {
        return frameId;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getNumber() {
        return number;
    }

    public String getProvince() {
        return province;
    }

    public int getStatus() {
        return status;
    }

    public CarWZTotalInfo getTraffic() {
        return traffic;
    }

    public long getUserId() {
        return userId;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTraffic(CarWZTotalInfo traffic) {
        this.traffic = traffic;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
