/*
 * Paged request for an article's comments. articleId, userId and localUserId go out under
 * snake_case Gson keys, while offset and limit keep their own names.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;

public class CommentListReq {

    @SerializedName("article_id")
    private String articleId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("local_user_id")
    private String localUserId;
    /**
     * Both are primitives, so an untouched request carries 0 for offset and 0 for limit instead of
     * leaving them out.
     */
    private int offset;
    private int limit;

    public String getArticleId() {
        return articleId;
    }

    public int getLimit() {
        return limit;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public int getOffset() {
        return offset;
    }

    public String getUserId() {
        return userId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
