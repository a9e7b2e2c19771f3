/*
 * Wraps each account request in an Observable. Requests that only report success or failure go
 * through ApiResponse.check, and those that answer with a user go through ApiResponse.data. The
 * instance methods hold no state. The static methods keep one user as Gson JSON under a single key
 * in the private "wzcx" preferences: saveUserInfo writes it, getUserInfo reads it back, and logout
 * deletes it.
 */
package com.syratix.wzcx.service;

import android.content.Context;

import com.google.gson.Gson;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.BindMobileReq;
import com.syratix.wzcx.bean.request.CodeReq;
import com.syratix.wzcx.bean.request.ComfirmReq;
import com.syratix.wzcx.bean.request.LoginReq;
import com.syratix.wzcx.bean.request.QuickLoginReq;
import com.syratix.wzcx.bean.request.RegisterReq;
import com.syratix.wzcx.bean.request.SetNewCodeReq;
import com.syratix.wzcx.bean.request.ThirdPartLoginReq;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;

import rx.Observable;

/**
 * The account requests, and the logged-in user, kept across restarts.
 */
public class UserService {
    /**
     * The only preference key these static methods touch. All three use the "wzcx" file, so
     * changing either name strands a user saved under the old one.
     */
    private static final String KEY_USER = "user";

    public Observable<ApiResponse> requestCode(CodeReq req) {
        return ApiResponse.check(ApiClient.getService().sendCode(req));
    }

    public Observable<WzUserInfo> login(LoginReq req) {
        return ApiResponse.data(ApiClient.getService().login(req));
    }

    public Observable<WzUserInfo> quickLogin(QuickLoginReq req) {
        return ApiResponse.data(ApiClient.getService().quickLogin(req));
    }

    public Observable<WzUserInfo> register(RegisterReq req) {
        return ApiResponse.data(ApiClient.getService().register(req));
    }

    public Observable<WzUserInfo> bindMobile(BindMobileReq req) {
        return ApiResponse.data(ApiClient.getService().bindMobile(req));
    }

    public Observable<WzUserInfo> thirdPartLogin(ThirdPartLoginReq req) {
        return ApiResponse.data(ApiClient.getService().thirdPartLogin(req));
    }

    public Observable<ApiResponse> confirmCode(ComfirmReq req) {
        return ApiResponse.check(ApiClient.getService().confirm(req));
    }

    public Observable<ApiResponse> resetPassword(SetNewCodeReq req) {
        return ApiResponse.check(ApiClient.getService().setNewCode(req));
    }

    public static void saveUserInfo(Context context, WzUserInfo userInfo) {
        // Replaces any user saved earlier with this whole object as JSON. apply writes to disk in
        // the background, but SharedPreferences updates its in-memory copy at once, so a
        // getUserInfo call right after already sees it.
        context.getSharedPreferences("wzcx", Context.MODE_PRIVATE).edit()
                .putString(KEY_USER, new Gson().toJson(userInfo)).apply();
    }

    /**
     * @return the logged-in user, or null when logged out
     */
    public static WzUserInfo getUserInfo(Context context) {
        String json = context.getSharedPreferences("wzcx", Context.MODE_PRIVATE).getString(KEY_USER, null);
        // A missing key means nothing was saved or logout ran, so this returns null. Otherwise
        // Gson rebuilds a new WzUserInfo from the fields saveUserInfo wrote.
        return json == null ? null : new Gson().fromJson(json, WzUserInfo.class);
    }

    public static void logout(Context context) {
        // After the key is removed, getUserInfo returns null until saveUserInfo runs again.
        context.getSharedPreferences("wzcx", Context.MODE_PRIVATE).edit().remove(KEY_USER).apply();
    }
}
