package com.syratix.wzcx.bean.request;

/**
 * One page of news of a type.
 */
public class NewsReq {
    private int type;
    private int offset;
    private int limit;

    public NewsReq(int type, int offset, int limit) {
        this.type = type;
        this.offset = offset;
        this.limit = limit;
    }
}
