package com.syratix.wzcx.location.baidu;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Locates through the Baidu location client and hands each fix, as a LocationInfo, to the
 * callback.
 */
public class LocationHelper {
    private final LocationClient client;

    /**
     * @param continuous keep locating every few seconds, for a map that follows the user
     */
    public LocationHelper(Context context, final LocationCallback<LocationInfo> callback, boolean continuous) {
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(continuous ? 5000 : 0);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    callback.onLocated(new LocationInfo(location.getLatitude(), location.getLongitude(),
                            location.getCity(), location.getAddrStr()));
                } else {
                    callback.onError(new Error("定位失败"));
                }
            }
        });
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
