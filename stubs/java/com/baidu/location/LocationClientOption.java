// Stand-in for the Baidu location SDK (not rebuilt): how often to locate.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    /** Milliseconds between fixes; under 1000 locates once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
