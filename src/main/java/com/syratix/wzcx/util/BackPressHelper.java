package com.syratix.wzcx.util;

import android.app.Activity;

/**
 * "Press back again to exit": a second press within two seconds closes the screen.
 */
public class BackPressHelper {
    private static final long WINDOW_MILLIS = 2000;
    private long lastPress;

    public void onBackPressed(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - lastPress < WINDOW_MILLIS) {
            activity.finish();
        } else {
            lastPress = now;
            ToastUtil.show(activity, "再按一次退出程序");
        }
    }
}
