/*
 * Request body holding a user id and an app user id, sent by Gson under the keys user_id and
 * app_user_id.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;

public class AddedCarsReq {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("app_user_id")
    private String appUserId;

    /**
     * The second argument, udId, is what ends up in appUserId.
     */
    public AddedCarsReq(String userId, String udId) {
        this.userId = userId;
        this.appUserId = udId;
    }
}
