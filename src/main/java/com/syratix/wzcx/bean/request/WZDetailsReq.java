package com.syratix.wzcx.bean.request;

/**
 * 违章详情
 */
public class WZDetailsReq {
}
