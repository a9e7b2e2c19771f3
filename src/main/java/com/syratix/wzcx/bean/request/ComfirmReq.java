package com.syratix.wzcx.bean.request;

/**
 * Checks the code sent to a mobile to find its password.
 */
public class ComfirmReq {
    private String mobile;
    private String code;

    public ComfirmReq(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
