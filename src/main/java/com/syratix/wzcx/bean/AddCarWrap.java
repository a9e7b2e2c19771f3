/*
 * Wraps one AddedCar as a list row whose view type comes only from the isEmpty flag: getItemType
 * returns EMPTY_CAR (1) when it is true and REAL_CAR (2) otherwise.
 */
package com.syratix.wzcx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddCarWrap implements MultiItemEntity {

    public static final int EMPTY_CAR = 1;
    public static final int REAL_CAR = 2;

    private AddedCar addedCar;
    private boolean isEmpty;

    public AddCarWrap(AddedCar addedCar, boolean isEmpty) {
        this.addedCar = addedCar;
        this.isEmpty = isEmpty;
    }

    public AddedCar getAddedCar() {
        return addedCar;
    }

    @Override
    public int getItemType() {
        return isEmpty ? EMPTY_CAR : REAL_CAR;
    }

    public boolean isEmpty() {
        return isEmpty;
    }
}
