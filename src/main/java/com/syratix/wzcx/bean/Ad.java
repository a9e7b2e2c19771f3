package com.syratix.wzcx.bean;

public class Ad {
    private long id;
    private String image;
    private String url;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
