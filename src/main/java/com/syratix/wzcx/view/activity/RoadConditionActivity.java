/*
 * Shows a Baidu map with live traffic that follows the device's position. onCreate binds the map
 * view, and initMap sets following mode, turns on the location layer and traffic, and starts a
 * LocationHelper. The helper's callback pushes each fix into the map and animates the camera to
 * it. The activity forwards onPause, onResume and onDestroy to the MapView and stops the helper
 * before tearing the map down.
 */
package com.syratix.wzcx.view.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.base.BaseActivity.BaseActivityConfig;
import com.syratix.wzcx.location.baidu.LocationCallback;
import com.syratix.wzcx.location.baidu.LocationHelper;
import com.syratix.wzcx.location.baidu.LocationInfo;

public class RoadConditionActivity extends BaseActivity{
	@Bind(R.id.mapView)
	MapView mMapView;
	private BaiduMap baiduMap;
	/**
	 * Created and started in initMap, and stopped in onDestroy.
	 */
	LocationHelper locationHelper;

	@Override
	protected boolean shouldShowTitleBar() {
		return false;
	}

	@Override
	protected BaseActivityConfig getActivityConfig() {
		return super.getActivityConfig().setCanSwipeBack(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_road_condition);
		ButterKnife.bind(this);
		initMap();
	}
	private void initMap() {
		baiduMap = mMapView.getMap();
		MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));

		// Turns on the location layer that setMyLocationData feeds and the real-time traffic
		// overlay the screen exists to show.
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setTrafficEnabled(true);
		locationHelper = new LocationHelper(this, new LocationCallback<LocationInfo>() {
			@Override
			public void onLocated(LocationInfo data) {
				// A null fix is dropped without touching the map.
				if (data != null) {
					if (mMapView == null) {
						return;
					}

					// Only latitude and longitude are copied into the location data, so accuracy
					// and direction stay unset.
					MyLocationData locData = new MyLocationData.Builder()
							.latitude(data.getLatLng().latitude)
							.longitude(data.getLatLng().longitude).build();
					baiduMap.setMyLocationData(locData);
					// 设置缩放中心点
					MapStatus.Builder builder = new MapStatus.Builder();
					// The zoom is fixed at 16.0. Every fix recentres the camera and resets the
					// zoom to 16, which replaces any zoom the user set in between.
					builder.target(data.getLatLng()).zoom(16.0f);
					// 改变地图状态
					baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
				}
			}

			// Location errors are ignored, and the map keeps the last position it showed.
			@Override
			public void onError(Error error) {
			}
		}, true);
		locationHelper.start();

	}
	/**
	 * Location stops first, then the map is torn down. The null check in onLocated covers fixes
	 * that arrive afterwards.
	 */
	@Override
	protected void onDestroy() {
		locationHelper.stop();
		// Switches the location layer off before the map view itself is destroyed.
		baiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The MapView gets the pause and resume callbacks before the base class handles them.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}
}
