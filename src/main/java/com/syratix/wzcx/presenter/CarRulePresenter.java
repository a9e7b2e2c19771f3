/*
 * Serves the add-car screen. queryCarRule matches a plate against the city list from
 * CityDataLoader, which is read once and kept, and tells the view which city applies and what
 * engine and frame lengths it needs. Adding, changing and deleting cars go to the server. send
 * reports every result to the view on the main thread, through onAddCarSuccess or a toast.
 */
package com.syratix.wzcx.presenter;

import android.content.Context;

import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.CarQueryRule;
import com.syratix.wzcx.bean.CityModel;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.MyCarDeleteReq;
import com.syratix.wzcx.bean.request.MyCarReq;
import com.syratix.wzcx.contract.AddCarContract;
import com.syratix.wzcx.data.CityDataLoader;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.service.CarService;
import com.syratix.wzcx.service.DeviceIdStore;
import com.syratix.wzcx.service.UserService;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Finds a plate's city rule in the city data, and adds, changes and deletes cars.
 */
public class CarRulePresenter implements AddCarContract.AddCarPresenter {
    private final Context context;
    private final AddCarContract.AddCarView view;
    private List<CityModel> cities;

    public CarRulePresenter(Context context, AddCarContract.AddCarView view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * The city whose plate prefix ("苏A", or "京" for a whole province) is the longest that the
     * key starts with gives the rule; a length of "0" means the number is not needed.
     */
    @Override
    public void queryCarRule(Context context, String key) {
        // The city list is loaded on the first query only and reused after that.
        if (cities == null) {
            cities = CityDataLoader.load(context);
        }
        CityModel found = null;
        for (CityModel city : cities) {
            String prefix = city.getNum();
            // The longest prefix wins. For key "苏A12345", cities with "苏" and with "苏A" both
            // match, and "苏A" is kept because it has two characters against one. On equal lengths,
            // the city that comes first in the list stays.
            if (prefix != null && key.startsWith(prefix) && (found == null || prefix.length() > found.getNum().length())) {
                found = city;
            }
        }
        // A key with no matching prefix leaves the view unchanged.
        if (found == null) {
            return;
        }
        CarQueryRule rule = new CarQueryRule();
        rule.setCity(found.getAll_name());
        rule.setCityNo(found.getCity_id());
        rule.setEngineNo(rule(found.getCar_engine_len()));
        rule.setFrameNo(rule(found.getCar_code_len()));
        view.applyCarRule(rule);
    }

    /**
     * A missing length or "0" becomes RULE_NO_NEED. Any other value, such as "6", is passed on as
     * the required length.
     */
    private static String rule(String length) {
        return length == null || "0".equals(length) ? CarQueryRule.RULE_NO_NEED : length;
    }

    /** A car is kept for a logged-in user: without one, log in first. */
    @Override
    public void addCar(MyCarReq req) {
        WzUserInfo user = UserService.getUserInfo(context);
        if (user == null) {
            view.navigateToLogin();
            return;
        }
        // The user id ties the car to the account, and the device id is sent along with it.
        req.setUserId(user.getId());
        req.setAppUserId(DeviceIdStore.getDeviceId(context));
        send(new CarService().addCar(req));
    }

    @Override
    public void updateCar(MyCarReq req) {
        send(ApiResponse.data(ApiClient.getService().modifyCar(req)));
    }

    @Override
    public void deleteCar(String carId, Context context) {
        // The delete reply carries no car. After the status check it is mapped to null, so the
        // view's onAddCarSuccess receives null.
        send(ApiResponse.check(ApiClient.getService().deleteCar(new MyCarDeleteReq(carId))).map(new Func1<ApiResponse, AddedCar>() {
            @Override
            public AddedCar call(ApiResponse response) {
                return null;
            }
        }));
    }

    private void send(Observable<AddedCar> call) {
        call.compose(RxSchedulers.<AddedCar>ioMain()).subscribe(new ResponseSubscriber<AddedCar>() {
            @Override
            protected void onSuccess(AddedCar car) {
                view.onAddCarSuccess(car);
            }

            @Override
            protected void onFailure(String message) {
                view.showToast(message);
            }
        });
    }
}
