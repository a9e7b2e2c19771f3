package com.syratix.wzcx.contract;

import android.content.Context;

import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.CarQueryRule;
import com.syratix.wzcx.bean.request.MyCarReq;

public interface AddCarContract {

    interface AddCarView {
        void setPresenter(AddCarPresenter presenter);

        /** The car added or changed; null once it is deleted. */
        void onAddCarSuccess(AddedCar car);

        void applyCarRule(CarQueryRule rule);

        void navigateToLogin();

        void showToast(String message);
    }

    interface AddCarPresenter {
        /** @param key the plate so far, province first, such as "苏A12345" */
        void queryCarRule(Context context, String key);

        void addCar(MyCarReq req);

        void updateCar(MyCarReq req);

        void deleteCar(String carId, Context context);
    }
}
