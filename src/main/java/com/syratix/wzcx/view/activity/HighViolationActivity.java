/*
 * A map of places with frequent traffic violations near the user. Each onResume calls initMap,
 * which starts a LocationHelper. On the first fix the callback clears the map, marks and centres
 * the user's position, stops locating and calls queryHighViolations. That query sends the
 * coordinates to the third-party service, and addMarker places one marker per returned point.
 * onPause stops locating and turns off the location layer; onDestroy turns the layer off after
 * destroying the map view.
 */
package com.syratix.wzcx.view.activity;

import android.os.Bundle;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.HighViolationResult;
import com.syratix.wzcx.bean.request.HighViolationReq;
import com.syratix.wzcx.location.baidu.LocationCallback;
import com.syratix.wzcx.location.baidu.LocationHelper;
import com.syratix.wzcx.location.baidu.LocationInfo;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.network.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 高发地图
 */
public class HighViolationActivity extends BaseActivity {

    /**
     * Set by initMap; it is null until the first resume, which is why onPause and onDestroy check
     * it.
     */
    private BaiduMap baiduMap;
    /**
     * The helper also stops itself from inside its own callback after the first fix, so each
     * resume drives one query.
     */
    private LocationHelper locationHelper;

    @Bind(R.id.mapView)
    MapView mapView;

    @Override
    protected boolean isSwipeBackEnabled() {
        // Opts this screen out of swipe-back.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_violation);
    }

    private void queryHighViolations(LatLng latLng) {

        // Only latitude and longitude are set here; key, page size and r are read from whatever
        // the request object already holds.
        HighViolationReq highViolationReq = new HighViolationReq();
        // String.valueOf on the double, so for example 39.9 is sent as "39.9".
        highViolationReq.setLat(String.valueOf(latLng.latitude));
        highViolationReq.setLon(String.valueOf(latLng.longitude));

        ApiClient.getThirdPartService().queryHighViolation(highViolationReq.getKey(), highViolationReq.getLat(), highViolationReq.getLon(),
                highViolationReq.getPagesize(), highViolationReq.getR())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HighViolationResult>() {
                    @Override
                    public void call(HighViolationResult result) {
                        // A null result, inner result or list means no markers, and an empty list
                        // adds none either.
                        if (result != null
                                && result.getResult() != null
                                && result.getResult().getList() != null) {
                            for (HighViolationResult.HvPoint point : result.getResult().getList()) {
                                // Each point's location list is read as longitude at index 0 and
                                // latitude at index 1, so [116.4, 39.9] gives a marker at latitude
                                // 39.9, longitude 116.4. The values pass through float before
                                // being widened back to double.
                                addMarker(new LatLng(point.getLocation().get(1).floatValue(), point.getLocation().get(0).floatValue()));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error only shows its message; the user's own marker stays on the map.
                        ToastUtil.show(HighViolationActivity.this, throwable.getMessage());
                    }
                });
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        // Sets zoom level 16 before any fix arrives.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

        locationHelper = new LocationHelper(this, new LocationCallback<LocationInfo>() {
            @Override
            public void onLocated(LocationInfo locationInfo) {
                // Builds location-layer data from the fix, with fixed accuracy and direction
                // values.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(0)
                        .direction(100)
                        .latitude(locationInfo.getLatLng().latitude)
                        .longitude(locationInfo.getLatLng().longitude).build();
                // A fix after a return to the screen draws the markers anew.
                baiduMap.clear();
                baiduMap.setMyLocationData(locData);
                baiduMap.setMyLocationEnabled(true);

                //添加我的位置标记
                MarkerOptions option = new MarkerOptions()
                        .position(locationInfo.getLatLng())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
                // The user's own position uses the same icon_marka drawable as the result markers.
                baiduMap.addOverlay(option);

                //设置中心点
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(locationInfo.getLatLng()));
                LatLng latLng = locationInfo.getLatLng();
                queryHighViolations(latLng);
                // Stopping after the first fix means one query per resume, not one per location
                // update.
                locationHelper.stop();
            }

            @Override
            public void onError(Error error) {
            }
        }, false);
        // Begins locating; fixes arrive in onLocated above.
        locationHelper.start();
    }

    /**
     * Adds one overlay per call, built from a new descriptor each time; markers are removed only
     * by the clear in onLocated.
     */
    public void addMarker(LatLng latLng) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        baiduMap.addOverlay(option);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the map's built-in zoom buttons.
        mapView.showZoomControls(false);
        setTitle("违章高发地");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // initMap runs in onResume, which always comes before onPause, so locationHelper is set by
        // this point.
        locationHelper.stop();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initMap runs on every resume, before the map view resumes, so the map is fetched and a
        // new location request starts each time the screen returns; onPause stops the last one.
        initMap();
        mapView.onResume();
    }
}
