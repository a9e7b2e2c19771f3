/*
 * Loads the weather list for a city name. The name goes into a WeatherReq, and the unwrapped list
 * reaches showWeatherList on the main thread. Any failure, from the server or the connection,
 * reaches showMessage. The request joins a CompositeSubscription so that detach can cancel it.
 */
package com.syratix.wzcx.presenter;

import android.content.Context;

import com.syratix.wzcx.bean.WeatherInfo;
import com.syratix.wzcx.bean.request.WeatherReq;
import com.syratix.wzcx.contract.WeatherContract;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

public class WeatherPresenterImpl implements WeatherContract.WeatherPresenter {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final WeatherContract.WeatherView view;

    public WeatherPresenterImpl(Context context, WeatherContract.WeatherView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadWeather(String city) {
        WeatherReq req = new WeatherReq();
        req.setCity(city);
        // ApiResponse.data turns a reply whose code is not 200 into an error that carries the
        // server's message, which ResponseSubscriber passes to onFailure.
        subscriptions.add(ApiResponse.data(ApiClient.getService().queryWeatherInfo(req))
                .compose(RxSchedulers.<ArrayList<WeatherInfo>>ioMain())
                .subscribe(new ResponseSubscriber<ArrayList<WeatherInfo>>() {
                    @Override
                    protected void onSuccess(ArrayList<WeatherInfo> infos) {
                        view.showWeatherList(infos);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.showMessage(message);
                    }
                }));
    }

    @Override
    public void detach() {
        subscriptions.clear();
    }
}
