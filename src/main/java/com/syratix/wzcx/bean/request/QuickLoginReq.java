/*
 * Code-based login request pairing a mobile number with a verification code, with no accessors.
 */
package com.syratix.wzcx.bean.request;

public class QuickLoginReq {
    private String mobile;
    private String code;

    public QuickLoginReq(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
