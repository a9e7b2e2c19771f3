/*
 * Plain holder of a news entry's id, inputTime, thumb and title, all Strings; inputTime is kept as
 * text, so any date handling is left to the caller.
 */
package com.syratix.wzcx.bean;

public class News {
    private String id;
    private String inputTime;
    private String thumb;
    private String title;

    public String getId() {
        return id;
    }

    public String getInputTime() {
        return inputTime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
