/*
 * Mutable request for binding a mobile number to a third-party account. It holds a verification
 * code, the third-party user info object, a sign user id, a third type and the mobile, all filled
 * through setters. It has no constructor arguments and no @SerializedName keys, unlike several
 * other request classes here.
 */
package com.syratix.wzcx.bean.request;

import com.syratix.wzcx.bean.ThirdPartUserInfo;

public class BindMobileReq {

    private String code;
    /**
     * Nested object, so a serializer writes it as a sub-object rather than a string.
     */
    private ThirdPartUserInfo data;
    private String signUserId;
    private String thirdType;
    private String mobile;
    public String getCode() {
        return code;
    }

    public ThirdPartUserInfo getData() {
        return data;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSignUserId() {
        return signUserId;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ThirdPartUserInfo data) {
        this.data = data;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }



}
