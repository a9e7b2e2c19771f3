/*
 * Holds a single text value with a getter and setter.
 */
package com.syratix.wzcx.bean;

public class CarTypeHeadInfo {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
