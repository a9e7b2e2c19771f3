/*
 * Update-check request holding a channel string and an integer version code.
 */
package com.syratix.wzcx.bean.request;

public class UpdateReq {
    private String channel;
    private int versionCode;

    /**
     * The appMarket argument is stored as channel, so channel is the field name that gets carried.
     */
    public UpdateReq(String appMarket, int versionCode) {
        this.channel = appMarket;
        this.versionCode = versionCode;
    }

    public String getChannel() {
        return channel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
