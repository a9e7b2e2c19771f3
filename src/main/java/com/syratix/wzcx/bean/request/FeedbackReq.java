/*
 * Request body carrying feedback text and a contact value, both fixed in the constructor.
 */
package com.syratix.wzcx.bean.request;

public class FeedbackReq {
    private String content;
    private String contact;

    public FeedbackReq(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }
}
