/*
 * Sends the user's feedback text and contact details to the server, returning the response passed
 * through ApiResponse.check.
 */
package com.syratix.wzcx.service;

import com.syratix.wzcx.bean.request.FeedbackReq;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;

import rx.Observable;

public class FeedbackService {

    public Observable<ApiResponse> feedback(String content, String contact) {
        return ApiResponse.check(ApiClient.getService().getFeedBack(new FeedbackReq(content, contact)));
    }
}
