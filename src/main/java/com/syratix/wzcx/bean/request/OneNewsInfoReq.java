/*
 * Request body naming one article by id, sent under the key article_id.
 */
package com.syratix.wzcx.bean.request;

import com.google.gson.annotations.SerializedName;

public class OneNewsInfoReq {
    @SerializedName("article_id")
    private String articleId;

    public OneNewsInfoReq(String articleId) {
        this.articleId = articleId;
    }
}
