/*
 * One banner entry, holding only its image, with a getter.
 */
package com.syratix.wzcx.bean;

public class Banner {
    private String image;

    public String getImage() {
        return image;
    }
}
