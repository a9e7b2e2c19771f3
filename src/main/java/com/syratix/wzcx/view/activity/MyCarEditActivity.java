package com.syratix.wzcx.view.activity;

import com.syratix.wzcx.bean.AddedCar;

/**
 * Car management: the user's cars, each opening its form to change or delete it.
 */
public class MyCarEditActivity extends MyCarActivity {

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("车辆管理");
    }

    @Override
    protected void onCarClicked(AddedCar car) {
        openEdit(car);
    }
}
