/*
 * Drives a Baidu map for the map screen. startLocation asks LocationHelper for a single fix, then
 * marks the user on the map, centres it and hands the fix to the view. The parking and
 * high-violation layers need that fix. If they are asked for earlier, they set a pending flag that
 * onLocated checks, and clearMap drops the flags. Traffic is a map setting switched directly.
 */
package com.syratix.wzcx.presenter;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.syratix.wzcx.contract.MapContract;
import com.syratix.wzcx.location.baidu.LocationCallback;
import com.syratix.wzcx.location.baidu.LocationHelper;
import com.syratix.wzcx.location.baidu.LocationInfo;
import com.syratix.wzcx.util.ToastUtil;

/**
 * Locates the user on the map and switches its layers: road conditions, parking nearby and
 * high-violation places. A layer asked for before the first fix is shown once it arrives.
 */
public class BaiduMapPresenter implements MapContract.MapContractPresenter {
    private final Context context;
    private final MapContract.MapContractView view;
    private final BaiduMap baiduMap;
    private LocationHelper locationHelper;
    /**
     * Null until the first fix arrives. showParking and showHighViolations check it to decide
     * whether to act now or to wait.
     */
    private LocationInfo location;
    private boolean parkingPending;
    private boolean violationsPending;

    public BaiduMapPresenter(Context context, MapContract.MapContractView view, MapView mapView) {
        this.context = context;
        this.view = view;
        this.baiduMap = mapView.getMap();
        view.setPresenter(this);
    }

    @Override
    public void startLocation() {
        // Stops the helper from an earlier call, so two location clients don't run at once.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        locationHelper = new LocationHelper(context, new LocationCallback<LocationInfo>() {
            @Override
            public void onLocated(LocationInfo info) {
                // The helper was built with continuous off, so it asks for one fix. Stopping here
                // releases the client once that fix has arrived.
                locationHelper.stop();
                location = info;
                baiduMap.setMyLocationEnabled(true);
                baiduMap.setMyLocationData(new MyLocationData.Builder()
                        .latitude(info.getLatLng().latitude).longitude(info.getLatLng().longitude).build());
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(info.getLatLng()));
                view.onLocationUpdated(info);
                // Layers asked for before this fix were only flagged. Now that location is set,
                // the show methods reach the view and clear their flags.
                if (parkingPending) {
                    showParking();
                }
                if (violationsPending) {
                    showHighViolations();
                }
            }

            @Override
            public void onError(Error e) {
                locationHelper.stop();
                ToastUtil.show(context, "定位失败");
            }
        }, false);
        locationHelper.start();
    }

    @Override
    public void showAll() {
        showRoadStatus();
        showParking();
        showHighViolations();
    }

    @Override
    public void showRoadStatus() {
        baiduMap.setTrafficEnabled(true);
    }

    @Override
    public void toggleRoadStatus() {
        baiduMap.setTrafficEnabled(!baiduMap.isTrafficEnabled());
    }

    @Override
    public void showParking() {
        // With no fix yet, the request is remembered and replayed from onLocated. With a fix, the
        // flag is cleared and the view gets the fix to load parking around it.
        parkingPending = location == null;
        if (location != null) {
            view.onLocationReceived(location);
        }
    }

    @Override
    public void showHighViolations() {
        violationsPending = location == null;
        if (location != null) {
            view.loadHighViolations(location);
        }
    }

    @Override
    public void clearMap() {
        parkingPending = false;
        violationsPending = false;
        view.clearOverlays();
    }

    @Override
    public void destroy() {
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }
}
