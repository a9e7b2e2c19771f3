/*
 * Extends ApiResponse with a count, a points total, a fee total and an item list; the totals are
 * Strings, so they must be parsed before any arithmetic.
 */
package com.syratix.wzcx.bean;

import com.syratix.wzcx.network.ApiResponse;

import java.util.ArrayList;

public class WZinfo extends ApiResponse {
    String count;
    String fine_deduct_points;
    String fine_fee;
    /**
     * getItem returns the stored ArrayList itself, so changes made through it affect this object,
     * and it is null until set.
     */
    ArrayList<WZinfolistInfo> item;

    public String getCount() {
        return count;
    }

    public String getFine_deduct_points() {
        return fine_deduct_points;
    }

    public String getFine_fee() {
        return fine_fee;
    }

    public ArrayList<WZinfolistInfo> getItem() {
        return item;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFine_deduct_points(String fine_deduct_points) {
        this.fine_deduct_points = fine_deduct_points;
    }

    public void setFine_fee(String fine_fee) {
        this.fine_fee = fine_fee;
    }

    public void setItem(ArrayList<WZinfolistInfo> item) {
        this.item = item;
    }
}
