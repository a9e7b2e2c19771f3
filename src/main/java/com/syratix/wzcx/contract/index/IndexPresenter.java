/*
 * Presenter side of the home screen: loads data by city and cars by user and device.
 */
package com.syratix.wzcx.contract.index;

public interface IndexPresenter {
    void loadIndex(String city);

    void loadCars(String userId, String deviceId);

    void detach();
}
