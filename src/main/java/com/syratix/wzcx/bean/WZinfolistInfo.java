/*
 * Describes one entry of WZinfo's item list with eight String fields, each with a getter and
 * setter and no checks.
 */
package com.syratix.wzcx.bean;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of an instance needs no other class to be
 * Serializable.
 */
public class WZinfolistInfo  implements Serializable {
    String city;
    String fine_city;
    /**
     * fine_deduct_points and fine_fee are text, so summing them across entries means parsing each
     * one and handling null or non-numeric values.
     */
    String fine_deduct_points;
    String fine_detail;
    String fine_fee;
    String fine_location;
    /**
     * fine_time is also kept as text, and no format is enforced here.
     */
    String fine_time;
    String status;

    public String getCity() {
        return city;
    }

    public String getFine_city() {
        return fine_city;
    }

    public String getFine_deduct_points() {
        return fine_deduct_points;
    }

    public String getFine_detail() {
        return fine_detail;
    }

    public String getFine_fee() {
        return fine_fee;
    }

    public String getFine_location() {
        return fine_location;
    }

    public String getFine_time() {
        return fine_time;
    }

    public String getStatus() {
        return status;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFine_city(String fine_city) {
        this.fine_city = fine_city;
    }

    public void setFine_deduct_points(String fine_deduct_points) {
        this.fine_deduct_points = fine_deduct_points;
    }

    public void setFine_detail(String fine_detail) {
        this.fine_detail = fine_detail;
    }

    public void setFine_fee(String fine_fee) {
        this.fine_fee = fine_fee;
    }

    public void setFine_location(String fine_location) {
        this.fine_location = fine_location;
    }

    public void setFine_time(String fine_time) {
        this.fine_time = fine_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
