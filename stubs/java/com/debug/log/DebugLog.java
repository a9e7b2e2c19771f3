// Stand-in for a debug logger (not served): writes to the Android log.
package com.debug.log;

import android.util.Log;

import java.util.Arrays;

public class DebugLog {
    public static void log(String tag, Object... args) {
        Log.d(tag, Arrays.toString(args));
    }
}
