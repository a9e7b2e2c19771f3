/*
 * Describes one app version by number and name, with a url and description text, all read only
 * through getters.
 */
package com.syratix.wzcx.bean;

public class AppUpdateInfo {
    private int versionCode;
    private String versionName;
    private String url;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
