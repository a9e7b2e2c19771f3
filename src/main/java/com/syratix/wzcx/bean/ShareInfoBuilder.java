/*
 * Holds the title, content, imageurl and openurl for sharing; its setters return void, so they
 * cannot be chained, and every field stays null until set.
 */
package com.syratix.wzcx.bean;

public class ShareInfoBuilder {
    String title;
    String content;
    String imageurl;
    String openurl;

    public String getContent() {
        return content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getOpenurl() {
        return openurl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
