/*
 * Declares one GET call that sends a key, a position and a radius as query parameters and returns
 * the parsed HighViolationResult as an Observable.
 */
package com.syratix.wzcx.network;

import com.syratix.wzcx.bean.HighViolationResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ThirdPartService {
    /**
     * The leading slash makes this path start at the host root.
     */
    @GET("/wzpoints/query")
    Observable<HighViolationResult> queryHighViolation(@Query("key") String key,
                                                  @Query("lat") String latitude,
                                                  @Query("lon") String longitude,
                                                  @Query("pagesize") String pagesize,
                                                  @Query("r") int radius);
}
