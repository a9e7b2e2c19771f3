/*
 * Wraps a list of AddedCar as one list row; getItemType returns EMPTY_CAR (1) when isEmpty is true
 * and REAL_CAR (2) otherwise, whatever the list holds.
 */
package com.syratix.wzcx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CarWrap implements MultiItemEntity {
    public static final int EMPTY_CAR = 1;
    public static final int REAL_CAR = 2;

    private boolean isEmpty;
    private List<AddedCar> addedCars;

    /**
     * The list reference is stored as given, so later changes by the caller show through
     * getAddedCars.
     */
    public CarWrap(boolean isEmpty, List<AddedCar> addedCars) {
        this.isEmpty = isEmpty;
        this.addedCars = addedCars;
    }

    public List<AddedCar> getAddedCars() {
        return addedCars;
    }

    @Override
    public int getItemType() {
        return isEmpty ? EMPTY_CAR : REAL_CAR;
    }

    public boolean isEmpty() {
        return isEmpty;
    }
}
