// Stand-in for an obfuscated logger facade (not served): writes to the Android log.
package com.d.a;

import android.util.Log;

public class a_2 {
    public static void a(String message) {
        Log.d("Logger", message);
    }
}
