/*
 * A read-only ad entry with its id and image.
 */
package com.syratix.wzcx.bean;

public class Ad {
    private long id;
    private String image;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
