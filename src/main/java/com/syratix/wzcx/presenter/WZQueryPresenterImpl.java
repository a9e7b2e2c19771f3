/*
 * Queries the violation records of one car. The car goes into a WZReq, the reply is unwrapped, and
 * the records reach showWZInfo on the main thread. A refusal by the server shows the no-query
 * view; other errors show their message instead. detach cancels a query in flight.
 */
package com.syratix.wzcx.presenter;

import android.content.Context;

import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.WZinfo;
import com.syratix.wzcx.bean.request.WZReq;
import com.syratix.wzcx.contract.WZQueryContract;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;

import rx.subscriptions.CompositeSubscription;

public class WZQueryPresenterImpl implements WZQueryContract.WZQueryPresenter {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final WZQueryContract.WZQueryView view;

    public WZQueryPresenterImpl(Context context, WZQueryContract.WZQueryView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** The server refuses a car whose engine or frame number does not match its record. */
    @Override
    public void queryWz(AddedCar car) {
        subscriptions.add(ApiResponse.data(ApiClient.getService().getWZInfos(new WZReq(car)))
                .compose(RxSchedulers.<WZinfo>ioMain())
                .subscribe(new ResponseSubscriber<WZinfo>() {
                    @Override
                    protected void onSuccess(WZinfo info) {
                        view.showWZInfo(info);
                    }

                    // Overriding the two-argument form catches only server replies with a
                    // non-success code. The server's message is not shown here.
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showNoQueryView();
                    }

                    // Reached for errors that are not an ApiException, such as connection or
                    // parsing failures.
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
