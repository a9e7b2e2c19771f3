/*
 * Password login request holding mobile, password and a local app user id. Only the last of these
 * is renamed, to app_user_id, by Gson.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;

public class LoginReq {
    private String mobile;
    private String password;
    @SerializedName("app_user_id")
    private String localAppUserId;

    /**
     * All three values are set together here. The setters below can still change them before the
     * object is serialized.
     */
    public LoginReq(String mobile, String password, String localAppUserId) {
        this.mobile = mobile;
        this.password = password;
        this.localAppUserId = localAppUserId;
    }

    public String getLocalAppUserId() {
        return localAppUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setLocalAppUserId(String localAppUserId) {
        this.localAppUserId = localAppUserId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
