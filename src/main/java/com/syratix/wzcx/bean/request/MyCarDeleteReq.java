/*
 * Request body naming by id the car to delete.
 */
package com.syratix.wzcx.bean.request;

public class MyCarDeleteReq {
    private String id;

    public MyCarDeleteReq(String id) {
        this.id = id;
    }
}
