/*
 * Request asking for a verification code for a mobile number. msgType selects the purpose and is
 * sent by Gson as msgtype.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;

public class CodeReq {
    /**
     * Intended values for msgType. Neither the constructor nor setMsgType restricts msgType to
     * these five, so any string is accepted.
     */
    public final static String TYPE_CODE_REG = "reg_vcode";
    public final static String TYPE_CODE_ONE_KEY = "one_vcode";
    public final static String TYPE_CODE_BIND_MOBILE = "bid_vcode";
    public final static String TYPE_CODE_MODIFY = "mbe_vcode";
    public final static String TYPE_CODE_RETRIEVE = "pwd_vcode";

    private String mobile;
    @SerializedName("msgtype")
    private String msgType;

    public CodeReq(String mobile, String msgType) {
        this.mobile = mobile;
        this.msgType = msgType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
