/*
 * Request body pairing a new password with a mobile number, both fixed at construction.
 */
package com.syratix.wzcx.bean.request;

public class SetNewCodeReq {
    private String password;
    private String mobile;

    public SetNewCodeReq(String password, String mobile) {
        this.password = password;
        this.mobile = mobile;
    }
}
