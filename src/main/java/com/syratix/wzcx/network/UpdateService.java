/*
 * Declares a GET call that sends the app's version code as the version query parameter and returns
 * update info wrapped in ApiResponse.
 */
package com.syratix.wzcx.network;

import com.syratix.wzcx.bean.AppUpdateInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface UpdateService {

    /**
     * 查询APP版本更新信息
     *
     * 获取结果：/com/syratix/wzcx/bean/AppUpdateInfo.java
     */
    @GET("/update")
    Observable<ApiResponse<AppUpdateInfo>> getAppUpdateInfo(@Query("version") int versionCode);
}
