/*
 * Creates Retrofit service proxies for the app's server and for the points server. Each call
 * builds a fresh Retrofit that uses Gson for bodies and RxJava call adapters, so the service
 * methods return Observables.
 */
package com.syratix.wzcx.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's services on the addresses that {@link ApiConfig} gives.
 */
public class ApiClient {

    /**
     * Retrofit's builder rejects a base URL that does not end with "/".
     */
    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static CommonService getService() {
        return retrofit(ApiConfig.BASE_URL).create(CommonService.class);
    }

    public static ThirdPartService getThirdPartService() {
        return retrofit(ApiConfig.POINTS_URL).create(ThirdPartService.class);
    }

    public static UpdateService getUpdateService() {
        return retrofit(ApiConfig.BASE_URL).create(UpdateService.class);
    }
}
