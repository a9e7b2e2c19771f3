/*
 * Saves profile changes. updateUserInfo sends the request and, on success, stores the user object
 * the server returns through UserService before telling the view. Failures go to onLoadFailed with
 * the server's message or the error's own. detach cancels a request that is still running.
 */
package com.syratix.wzcx.presenter;

import android.content.Context;

import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.UserInfoReq;
import com.syratix.wzcx.contract.UserInfoContract;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.service.UserService;

import rx.subscriptions.CompositeSubscription;

/**
 * Sends the changed profile and keeps the user the server returns.
 */
public class UserInfoPresenterImpl implements UserInfoContract.UserInfoPresenter {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final Context context;
    private final UserInfoContract.UserInfoView view;

    public UserInfoPresenterImpl(Context context, UserInfoContract.UserInfoView view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void updateUserInfo(UserInfoReq req) {
        // ApiResponse.data drops the envelope and turns a non-200 code into an error.
        subscriptions.add(ApiResponse.data(ApiClient.getService().setUserInfo(req))
                .compose(RxSchedulers.<WzUserInfo>ioMain())
                .subscribe(new ResponseSubscriber<WzUserInfo>() {
                    @Override
                    protected void onSuccess(WzUserInfo userInfo) {
                        // The user is stored before onSaveSucceeded, so a screen that reads the
                        // stored user in response already sees the update.
                        UserService.saveUserInfo(context, userInfo);
                        view.onSaveSucceeded();
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.onLoadFailed(message);
                    }
                }));
    }

    @Override
    public void detach() {
        subscriptions.clear();
    }
}
