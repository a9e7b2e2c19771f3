/*
 * Third-party login request holding the third-party user info object, a sign user id and a third
 * type, all filled through setters. The bind-mobile request holds the same three plus a code and a
 * mobile.
 */
package com.syratix.wzcx.bean.request;

import com.syratix.wzcx.bean.ThirdPartUserInfo;

public class ThirdPartLoginReq {

    private ThirdPartUserInfo data;
    private String signUserId;
    private String thirdType;

    public ThirdPartUserInfo getData() {
        return data;
    }

    public String getSignUserId() {
        return signUserId;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setData(ThirdPartUserInfo data) {
        this.data = data;
    }

    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }



}
