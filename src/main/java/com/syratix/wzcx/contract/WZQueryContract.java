package com.syratix.wzcx.contract;

import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.WZinfo;

public interface WZQueryContract {

    interface WZQueryView {
        void setPresenter(WZQueryPresenter presenter);

        void showWZInfo(WZinfo info);

        /** The car's numbers do not match: offer to edit the car. */
        void showNoQueryView();

        void showMessage(String message);
    }

    interface WZQueryPresenter {
        void queryWz(AddedCar car);

        void detach();
    }
}
