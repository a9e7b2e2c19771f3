/*
 * Holds either a URL or a comment with topic settings for one news detail entry; showTopic starts
 * false until set.
 */
package com.syratix.wzcx.bean;

public class NewsDetailItem {
    /**
     * WEBVIEW (1) and ITEM (2) are not read anywhere in this class, so which one an instance
     * stands for is decided by the code that uses it.
     */
    public static final int WEBVIEW = 1;
    public static final int ITEM = 2;
    private CommentListResult.NewsComment comment;
    private boolean showTopic;
    private String topic;
    private String url;

    public CommentListResult.NewsComment getComment() {
        return comment;
    }

    public String getTopic() {
        return topic;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowTopic() {
        return showTopic;
    }

    public void setComment(CommentListResult.NewsComment comment) {
        this.comment = comment;
    }

    public void setShowTopic(boolean showTopic) {
        this.showTopic = showTopic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
