/*
 * Request for posting a comment on an article, filled through setters. Every field carries an
 * explicit @SerializedName key.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 发送文章评论
 * article_id,user_id,local_user_id,content
 */
public class SendCommentReq {

    @SerializedName("article_id")
    private String articleId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("local_user_id")
    private String localUserId;
    /**
     * The only field whose Java name differs from its key. getComment and setComment read and
     * write what is sent as content.
     */
    @SerializedName("content")
    private String comment;

    public String getArticleId() {
        return articleId;
    }

    public String getComment() {
        return comment;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
