/*
 * Feeds the home screen. loadIndex fetches a city's home data from the server, and loadCars
 * fetches the cars bound to a user id or device id through CarService. Both run on IO threads,
 * deliver their results on the main thread and report any failure to the same onLoadError. Each
 * subscription goes into one CompositeSubscription, so detach can cancel every pending request.
 */
package com.syratix.wzcx.presenter;

import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.IndexResult;
import com.syratix.wzcx.bean.request.AddedCarsReq;
import com.syratix.wzcx.bean.request.IndexReq;
import com.syratix.wzcx.contract.index.IndexView;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.service.CarService;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the home data of a city and the user's (or device's) cars for the home screen.
 */
public class IndexPresenter implements com.syratix.wzcx.contract.index.IndexPresenter {
    /**
     * Collects every request in flight. Unlike unsubscribe, clear leaves it able to take new
     * requests afterwards.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private IndexView view;

    public IndexPresenter(IndexView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadIndex(String city) {
        subscriptions.add(ApiResponse.data(ApiClient.getService().queryIndex(new IndexReq(city)))
                .compose(RxSchedulers.<IndexResult>ioMain())
                .subscribe(new ResponseSubscriber<IndexResult>() {
                    @Override
                    protected void onSuccess(IndexResult result) {
                        view.showIndexResult(result);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.onLoadError(message);
                    }
                }));
    }

    @Override
    public void loadCars(String userId, String deviceId) {
        // Goes through CarService, which unwraps the reply envelope, so a non-success code arrives
        // here as an error.
        subscriptions.add(new CarService().getAddedCars(new AddedCarsReq(userId, deviceId))
                .compose(RxSchedulers.<List<AddedCar>>ioMain())
                .subscribe(new ResponseSubscriber<List<AddedCar>>() {
                    @Override
                    protected void onSuccess(List<AddedCar> cars) {
                        view.showAddedCars(cars);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.onLoadError(message);
                    }
                }));
    }

    /**
     * Call this when the view goes away, so that pending replies are no longer delivered to it.
     */
    @Override
    public void detach() {
        subscriptions.clear();
    }
}
