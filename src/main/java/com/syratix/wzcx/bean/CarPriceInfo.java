/*
 * Holds one price value as text, readable and settable.
 */
package com.syratix.wzcx.bean;

public class CarPriceInfo {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
