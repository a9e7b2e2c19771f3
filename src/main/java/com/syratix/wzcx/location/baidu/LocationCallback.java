/*
 * Receives each location result: the located value, or an error instead.
 */
package com.syratix.wzcx.location.baidu;

public interface LocationCallback<T> {
    void onLocated(T data);

    void onError(Error e);
}
