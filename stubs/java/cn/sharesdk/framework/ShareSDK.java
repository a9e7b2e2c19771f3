// Stand-in for ShareSDK (sign-in, not rebuilt): hands out its platforms.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    /**
     * Does nothing in this stub, whereas ShareSDK's initSDK sets the SDK up for the app.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        if (!PLATFORMS.containsKey(name)) {
            PLATFORMS.put(name, new Platform(name));
        }
        return PLATFORMS.get(name);
    }
}
