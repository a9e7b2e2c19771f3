/*
 * onCreate sets the layout, and initViews builds the adapter, subscribes to item clicks and starts
 * loadCars. loadCars asks CarService for the cars of the stored user on this device and replaces
 * the adapter's data with the answer. Both screens opened from here use request code 22. Any
 * RESULT_OK reply from them is passed on to this screen's caller and makes the list reload.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.AddedCarsReq;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.service.CarService;
import com.syratix.wzcx.service.DeviceIdStore;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.rx.ViewClickObservables;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The user's cars: a car opens its violations, its edit button the car's form. Any change made
 * from here is reported back with RESULT_OK.
 */
public class MyCarActivity extends BaseActivity {

    private RecyclerView carList;

    private BaseQuickAdapter<AddedCar> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car);
    }

    @Override
    protected void initViews() {
        setTitle("我的车辆");
        carList = (RecyclerView) findViewById(R.id.car_list);
        adapter = new BaseQuickAdapter<AddedCar>(R.layout.item_my_car, new ArrayList<AddedCar>()) {
            @Override
            protected void convert(BaseViewHolder helper, final AddedCar car) {
                // The plate is the province prefix followed by the car number.
                helper.setText(R.id.plate, car.getProvince() + car.getCarNo());
                // Example: a count of 3, a fee of 200 and 6 points show "违章3次  罚款200元  扣6分". %s
                // prints whatever the getters return, so a null value shows as "null".
                helper.setText(R.id.totals, String.format("违章%s次  罚款%s元  扣%s分",
                        car.getTraffic().getCount(), car.getTraffic().getFine_fee(), car.getTraffic().getFine_deduct_points()));
                // Set again at every bind because rows are reused; the listener captures this
                // row's car, so a tap edits the car the row shows at that moment.
                helper.getView(R.id.edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEdit(car);
                    }
                });
            }
        };
        carList.setLayoutManager(new LinearLayoutManager(this));
        carList.setAdapter(adapter);
        // ViewClickObservables already subtracts the header rows, so the position it emits is the
        // data index that getItem expects.
        ViewClickObservables.itemClicks(carList).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                onCarClicked(adapter.getItem(position));
            }
        });
        loadCars();
    }

    protected void onCarClicked(AddedCar car) {
        Intent intent = new Intent(this, WZQueryActivity.class);
        // Passed under the extra "info". putExtra accepts it only because AddedCar is Serializable
        // or Parcelable.
        intent.putExtra("info", car);
        startActivityForResult(intent, 22);
    }

    protected void openEdit(AddedCar car) {
        Intent intent = new Intent(this, EditCarActivity.class);
        intent.putExtra("car", car);
        // The car goes under "car", a different key from the one the violations screen reads.
        startActivityForResult(intent, 22);
    }

    private void loadCars() {
        WzUserInfo user = UserService.getUserInfo(this);
        // With no stored user the id sent is the empty string; the device id is sent in every
        // case.
        new CarService().getAddedCars(new AddedCarsReq(user == null ? "" : user.getId(), DeviceIdStore.getDeviceId(this)))
                .compose(RxSchedulers.<List<AddedCar>>ioMain())
                .subscribe(new ResponseSubscriber<List<AddedCar>>() {
                    @Override
                    protected void onSuccess(List<AddedCar> cars) {
                        // setNewData replaces the whole list, so a reload leaves no stale cars.
                        adapter.setNewData(cars);
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtil.show(MyCarActivity.this, message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child that returns RESULT_OK causes a reload. The
        // result set here stays RESULT_OK even if a later child is cancelled.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadCars();
        }
    }
}
