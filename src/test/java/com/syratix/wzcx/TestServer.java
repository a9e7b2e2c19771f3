package com.syratix.wzcx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubserver.WzcxServer;

/**
 * Starts the server replacement once for the whole run and points the app's setting at it.
 */
public class TestServer {

    public static String url() throws Exception {
        if (System.getProperty("wzcx.api") == null) {
            System.setProperty("wzcx.api", WzcxServer.start(0).url());
        }
        return System.getProperty("wzcx.api");
    }

    /** The code the server last "sent" to a mobile, read from its outbox. */
    public static String code(String mobile, String type) throws Exception {
        URL outbox = new URL(url() + "outbox?mobile=" + URLEncoder.encode(mobile, "UTF-8") + "&type=" + type);
        try (InputStream in = outbox.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        }
    }

    /** Runs the main looper until the condition holds, as the app's main thread would. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
