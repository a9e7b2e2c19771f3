/*
 * Registration request combining mobile, password, verification code and local app user id. Only
 * the last is renamed, to app_user_id, when Gson writes it.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;

public class RegisterReq {

    private String mobile;
    private String password;
    private String code;
    @SerializedName("app_user_id")
    private String localAppUserId;

    /**
     * Argument order is mobile, password, code, localAppUserId. All four are Strings, so swapping
     * any two still compiles and sends the wrong values under the right keys.
     */
    public RegisterReq(String mobile, String password, String code, String localAppUserId) {
        this.mobile = mobile;
        this.password = password;
        this.code = code;
        this.localAppUserId = localAppUserId;
    }

    public String getCode() {
        return code;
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

    public void setCode(String code) {
        this.code = code;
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
