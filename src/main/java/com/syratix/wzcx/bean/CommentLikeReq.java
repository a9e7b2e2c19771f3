/*
 * Carries a comment-like request whose fields serialize under the keys local_user_id, user_id and
 * comment_id, with every id held as a String.
 */
package com.syratix.wzcx.bean;

import com.google.gson.annotations.SerializedName;

public class CommentLikeReq {
    @SerializedName("local_user_id")
    private String localUserId;
    @SerializedName("user_id")
    private String userId;

    /**
     * Unlike the other two fields, commentId is package-private, so code in the same package can
     * set it without the setter.
     */
    @SerializedName("comment_id")
    String commentId;

    public String getCommentId() {
        return commentId;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
