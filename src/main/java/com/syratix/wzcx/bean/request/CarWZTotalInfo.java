/*
 * Serializable holder for three totals, each kept as a String.
 */
package com.syratix.wzcx.bean.request;

import java.io.Serializable;

/**
 * 车辆违章罚款总计
 */
public class CarWZTotalInfo implements Serializable{
    /**
     * Package-private and named with underscores rather than camelCase; callers must parse these
     * strings before doing any arithmetic.
     */
    String count;
    String fine_deduct_points;
    String fine_fee;

    public String getCount() {
        return count;
    }

    public String getFine_deduct_points() {
        return fine_deduct_points;
    }

    public String getFine_fee() {
        return fine_fee;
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
}
