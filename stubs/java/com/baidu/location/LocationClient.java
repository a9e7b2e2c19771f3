// Stand-in for the Baidu location SDK (not rebuilt): answers the position that the setting "wzcx.location" gives ("latitude,longitude,city,address";
// "none" fails), on the main thread, once or every scan span.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDLocationListener listener;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            listener.onReceiveLocation(fix());
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored here, while the SDK's client uses it.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private static BDLocation fix() {
        // Unlike the SDK, which locates the device, this stub reads the position from a system
        // property or a fixed default; fewer than four comma parts give a server-error fix.
        String[] setting = System.getProperty("wzcx.location", "32.0603,118.7969,南京市,南京市鼓楼区中山路").split(",");
        if (setting.length < 4) {
            return new BDLocation(BDLocation.TypeServerError, 0, 0, null, null);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(setting[0]),
                Double.parseDouble(setting[1]), setting[2], setting[3]);
    }
}
