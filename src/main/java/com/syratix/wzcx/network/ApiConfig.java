package com.syratix.wzcx.network;

/**
 * Addresses of the app's server. The base URL is the setting "wzcx.api" (a system property), the
 * points service's the setting "wzcx.points", which defaults to the base URL.
 */
public class ApiConfig {
    public static final String BASE_URL = System.getProperty("wzcx.api", "http://localhost:8080/");
    public static final String POINTS_URL = System.getProperty("wzcx.points", BASE_URL);
    /** Key of the high-violation points service. */
    public static final String POINTS_KEY = System.getProperty("wzcx.points.key", "wzcx");

    public static final String AGREEMENT_URL = BASE_URL + "page/agreement.html";
    public static final String HELP_URL = BASE_URL + "page/help.html";
    public static final String SHARE_URL = BASE_URL + "page/share.html";
}
