/*
 * Wraps the car calls of the app's server so that callers get the payload directly. Each reply
 * passes through ApiResponse.data, so a reply whose code is not 200 arrives as an ApiException
 * error.
 */
package com.syratix.wzcx.service;

import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.request.AddedCarsReq;
import com.syratix.wzcx.bean.request.MyCarReq;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;

import java.util.List;

import rx.Observable;

/**
 * The cars of a user, or of a device with no login.
 */
public class CarService {

    public Observable<List<AddedCar>> getAddedCars(AddedCarsReq req) {
        return ApiResponse.data(ApiClient.getService().getAddedCars(req));
    }

    public Observable<AddedCar> addCar(MyCarReq req) {
        return ApiResponse.data(ApiClient.getService().addCar(req));
    }
}
