/*
 * Declares a request type with no fields or methods.
 */
package com.syratix.wzcx.bean.request;

public class DumpReq {
}
