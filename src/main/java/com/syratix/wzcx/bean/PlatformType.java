package com.syratix.wzcx.bean;

/**
 * The sign-in platforms, by the name the server knows them under.
 */
public enum PlatformType {
    QQ("qq"), WECHAT("wechat");

    private final String name;

    PlatformType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
