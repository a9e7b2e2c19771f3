package com.syratix.wzcx.bean;

/**
 * The splash data, kept for the next start.
 */
public class Welcome {
    private String image;
    private String url;
}
