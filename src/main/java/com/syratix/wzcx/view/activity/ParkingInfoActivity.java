/*
 * Runs a map screen that shows traffic, nearby parking, high-violation spots or all of these,
 * chosen by the "info" extra. The user can zoom, relocate, open a panorama and plan a driving
 * route to a tapped parking place. A presenter handles location and the map modes and calls back
 * into this activity. Location callbacks fill currentLocation and currentLatLng, which the parking
 * search, the violation query and route planning all read. Parking results go through PoiSearch
 * into an overlay, and tapping a detail window starts a driving search. Its routes are drawn
 * directly, or after a choice dialog when several come back.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.syratix.wzcx.R;
import com.syratix.wzcx.contract.MapContract;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.HighViolationResult;
import com.syratix.wzcx.bean.request.HighViolationReq;
import com.syratix.wzcx.presenter.BaiduMapPresenter;
import com.syratix.wzcx.location.baidu.LocationInfo;
import com.syratix.wzcx.util.map.MapOverlay;
import com.syratix.wzcx.util.map.PoiOverlay;
import com.syratix.wzcx.util.map.RouteOverlay;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.map.DrivingRouteOverlay;
import com.syratix.wzcx.util.map.PoiSearchOverlay;
import com.syratix.wzcx.util.map.RouteSelectDialog;
import com.syratix.wzcx.funct.MapMoreFunction;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.view.adapter.RouteLineAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the callback target of the POI search, the route search, the presenter and the
 * more-functions popup, so all of their results arrive on this one object.
 */
public class ParkingInfoActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetRoutePlanResultListener,
        MapContract.MapContractView,MapMoreFunction.MapMoreListener {
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.add)
    ImageView addimageView;
    @Bind(R.id.minus)
    ImageView minusimageView;
    /**
     * Assigned in initViews and again whenever setPresenter is called.
     */
    MapContract.MapContractPresenter presenter;
    MapMoreFunction moreFunction;
    private BaiduMap baiduMap;
    private PoiSearch poiSearch = null;
    /**
     * Radius of the nearby parking query, in meters; it is also passed to addRadiusMarker.
     */
    private int searchRadius = 1000;//米
    /**
     * currentLocation and currentLatLng are always written together by the two location callbacks.
     * They stay null until a fix arrives, so the parking search, the violation query and route
     * planning need a location first.
     */
    private LocationInfo currentLocation = null;
    private LatLng currentLatLng = null;
    /**
     * Page index sent with the nearby search. onGetPoiResult shows its not-found toast only while
     * this is below 1, that is, on the first page.
     */
    private int pageNum = 0;

    @Override
    protected boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Built-in zoom controls are hidden because the add and minus buttons zoom the map in
        // onClick.
        mapView.showZoomControls(false);
        // The presenter needs mapView, and moreFunction must exist before loadIntentInfo calls
        // selectStatus on it, so these steps must keep this order.
        presenter = new BaiduMapPresenter(this, this, mapView);
        baiduMap = mapView.getMap();
        // The fix comes back later through the location callbacks, not as a return value.
        presenter.startLocation();
        moreFunction = new MapMoreFunction(this);
        moreFunction.setListener(this);
        loadIntentInfo();
    }

    /**
     * Reads the mode from the "info" extra and keeps it in infoType, which the violation callback
     * checks later. It then marks that mode in the popup and switches the map to it.
     */
    private void loadIntentInfo() {
        Intent intent = getIntent();
        infoType = intent.getStringExtra("info");
        moreFunction.selectStatus(infoType);
        switchMapMode(infoType);
    }

    /**
     * The route starts at the last known location and ends at destination. The result arrives
     * asynchronously in onGetDrivingRouteResult.
     */
    private void planDrivingRoute(LatLng destination) {
        PlanNode stNode = PlanNode.withLocation(currentLocation.getLatLng());
        PlanNode enNode = PlanNode.withLocation(destination);
        routeSearch.drivingSearch(
                (new DrivingRoutePlanOption())
                        .from(stNode)
                        .to(enNode));
    }

    /**
     * Searches a fixed keyword around currentLatLng within searchRadius meters, nearest first, for
     * the page in pageNum. Results arrive in onGetPoiResult.
     */
    private void searchNearbyParking() {
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword("停车")
                .sortType(PoiSortType.distance_from_near_to_far) //排序
                .location(currentLatLng)
                .radius(searchRadius) // meter
                .pageNum(pageNum);//load更多
        poiSearch.searchNearby(option);
    }


    /**
     * Places one marker with the shared icon at poi. Markers stay until the map is cleared.
     */
    public void addMarker(LatLng poi) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(poi)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    /**
     * Marks the search center with the same icon as addMarker.
     */
    public void addRadiusMarker(LatLng poi, int radius) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(poi)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }


    @Override
    public void setPresenter(MapContract.MapContractPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * waitingLocation is set only by the location and refresh buttons. The success toast therefore
     * shows once per manual request, not for routine updates.
     */
    @Override
    public void onLocationUpdated(LocationInfo info) {
        if(waitingLocation){
            ToastUtil.show(this,"位置更新成功");
            waitingLocation = false;
        }
        currentLocation = info;
        currentLatLng = info.getLatLng();
    }

    @Override
    public void onStatusChanged(String s) {
    }

    @Override
    public void hideLoading() {
        if(moreFunction!=null)
            moreFunction.dismiss();
    }

    /**
     * Unlike onLocationUpdated, a received location also starts the nearby parking search from
     * that point and closes the popup.
     */
    @Override
    public void onLocationReceived(LocationInfo location) {
        currentLocation = location;
        currentLatLng = location.getLatLng();
        searchNearbyParking();
        if(moreFunction!=null)
        moreFunction.dismiss();
    }

    /**
     * type is compared with equals, case-sensitively, so it must not be null. Any value other than
     * "All", "ROAD" or "PARKING" selects high-violation mode. Only the "All" branch leaves the
     * title unchanged.
     */
    public void switchMapMode(String type){
        if(type.equals("All")){
            presenter.showAll();
        }else if(type.equals("ROAD")){
            setTitle("实时路况");
            presenter.showRoadStatus();
        }else if(type.equals("PARKING")){
            setTitle("周边停车");
            presenter.showParking();
        }else{
            setTitle("违章高发地");
            presenter.showHighViolations();
        }
    }

    /**
     * Holds the one route overlay drawn on the map. onGetDrivingRouteResult removes the previous
     * one before storing a new one, and clearOverlays removes it too.
     */
    MapOverlay routeOverlay = null;

    @Override
    public void clearOverlays() {
        // The route overlay is removed and traffic turned off before the map is cleared of every
        // remaining overlay.
        if(routeOverlay!=null)
        routeOverlay.removeFromMap();
        baiduMap.setTrafficEnabled(false);
        baiduMap.clear();
    }

    @Override
    public void loadHighViolations(LocationInfo location) {
        if(moreFunction!=null)
        moreFunction.dismiss();
        // The request coordinates come from currentLatLng, so a location must have arrived first.
        // The query runs on an IO thread and delivers on the main thread, where markers can be
        // added directly.
        HighViolationReq req = new HighViolationReq();
        req.setLat(String.valueOf(currentLatLng.latitude));
        req.setLon(String.valueOf(currentLatLng.longitude));
        ApiClient.getThirdPartService().queryHighViolation(req.getKey(),req.getLat(),req.getLon(),req.getPagesize(),req.getR()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HighViolationResult>() {
            @Override
            public void call(HighViolationResult result) {
                // Each nested level may be null. Any null one skips the markers, but the zoom
                // check below still runs.
                if(result!=null)
                if(result.getResult()!=null)
               if(result.getResult().getList()!=null)
                {   for(HighViolationResult.HvPoint point:result.getResult().getList()){
                    // Each point's location list holds longitude at index 0 and latitude at index
                    // 1, so [116.4, 39.9] becomes LatLng(39.9, 116.4).
                    addMarker(new LatLng(point.getLocation().get(1),point.getLocation().get(0)));
                }}
                // In "ROAD" mode the map zooms to level 16 once the points are added. Other modes
                // keep the current zoom.
                if(!TextUtils.isEmpty(infoType)) {
                    if(infoType.equals("ROAD")){
                        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors only show their message as a toast; nothing is retried.
                ToastUtil.show(ParkingInfoActivity.this,throwable.getMessage());
            }
        });
    }

    @Override
    public void onAllStatus() {
        // Clears the map directly, then layers all three modes on top of one another.
        baiduMap.clear();
        presenter.showRoadStatus();
        presenter.showParking();
        presenter.showHighViolations();
    }

    @Override
    public void onRoadStatus() {
        // Each single-mode callback clears through the presenter first, so only the chosen mode
        // remains visible.
        presenter.clearMap();
        presenter.showRoadStatus();
    }

    @Override
    public void onParkingStatus() {
        presenter.clearMap();
        presenter.showParking();
    }

    @Override
    public void onWzStatus() {
        presenter.clearMap();
        presenter.showHighViolations();
    }

    @Override
    public void dismissMoreMenu() {
        if(moreFunction!=null)
            moreFunction.dismiss();
    }

    /**
     * Reached through the view binder for all seven ids. Each case is picked by the id of the
     * clicked view.
     */
    @OnClick({R.id.add, R.id.screen, R.id.road_image, R.id.location,R.id.fresh,R.id.minus,R.id.more_function})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen:
                //全景图
                Intent intent = new Intent(this,PanoramaActivity.class);
                // Passes the last known location, which stays null until a fix arrives.
                intent.putExtra("location",currentLocation);
                startActivity(intent);
                break;
            case R.id.add:
                // Zoom in and zoom out change the level by one step, with animation.
                MapStatusUpdate add = MapStatusUpdateFactory.zoomIn();
                baiduMap.animateMapStatus(add);
                break;
            case R.id.minus:
                MapStatusUpdate minus = MapStatusUpdateFactory.zoomOut();
                baiduMap.animateMapStatus(minus);
                break;
            case R.id.road_image:
                //显示路况
                presenter.toggleRoadStatus();
                break;
            case R.id.location:
            // The location and refresh ids share this case. It sets waitingLocation so the next
            // onLocationUpdated confirms with a toast, then asks for a new fix.
            case R.id.fresh:
                waitingLocation = true;
                //定位
                presenter.startLocation();
                break;
            case R.id.more_function:
                // The popup is rebuilt here if it is missing. Then this button toggles it: shown
                // below and centered on the anchor with a vertical offset of 12, or dismissed if
                // already showing.
                if(moreFunction==null) {
                    moreFunction = new MapMoreFunction(this);
                    moreFunction.setListener(this);
                }
                if(!moreFunction.isShowing()){
                    moreFunction.showOnAnchor(view, RelativePopupWindow.BELOW, RelativePopupWindow.CENTER, 0, 12);
                }else{
                    moreFunction.dismiss();
                }
                break;
        }
    }


    //////////////POI SEARCH/////////////////
    private String infoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_info);

        // Both searches are created here with this activity as their listener, and both are
        // destroyed in onDestroy.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null or not-found result ends here. Later pages stay silent, so only an empty first
        // page shows the toast.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if(pageNum<1)
            Toast.makeText(ParkingInfoActivity.this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // A new overlay holds the results and takes over marker clicks from any earlier
            // overlay. The view then zooms to fit the results, and the search center is marked.
            PoiOverlay overlay = new PoiSearchOverlay(baiduMap,poiSearch);
            overlay.setData(result);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.addToMap();
            overlay.zoomToSpan();
            addRadiusMarker(currentLatLng, searchRadius);
            return;
        }
        // For an ambiguous keyword, every suggested city goes into one toast, each city followed
        // by a comma.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(ParkingInfoActivity.this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onGetPoiDetailResult(final PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(ParkingInfoActivity.this, "抱歉，未找到结果",
                    Toast.LENGTH_SHORT).show();
        } else {
            // On success, a styled button with the name and address is turned into a bitmap for
            // the info window. Tapping the window plans a driving route to this place and hides
            // the window.
            Button button = new Button(getApplicationContext());
            button.setBackgroundResource(R.drawable.popup);
            button.setTextColor(Color.BLACK);
            button.setText(result.getName() + "\n" + result.getAddress());
            button.setTextSize(12);
            button.setPadding(10,10,10,20);
            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {
                    planDrivingRoute(result.getLocation());
                    baiduMap.hideInfoWindow();
                }
            };
            LatLng ll = result.getLocation();
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -47, listener);
            baiduMap.showInfoWindow(mInfoWindow);
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The map view is torn down along with the POI and route searches and the presenter when
        // the activity ends.
        mapView.onDestroy();
        // Both searches were created in onCreate and are released here with the activity.
        poiSearch.destroy();
        routeSearch.destroy();
        if (baiduMap != null)
            baiduMap.setMyLocationEnabled(false);
        presenter.destroy();
    }
    //////////////POI SEARCH/////////////////


    private RoutePlanSearch routeSearch;
    /**
     * Kept in a field so the dialog callback can look up the chosen route after the dialog has
     * been shown.
     */
    DrivingRouteResult drivingRouteResult = null;

    /**
     * Called by the route choice dialog with the chosen index into the result's route lines.
     */
    public interface RouteSelectListener{
        void onRouteSelected(int index);
    }

    /**
     * The route drawn most recently; its distance is used in the toast.
     */
    RouteLine selectedRouteLine = null;

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // A null result or any error returns here with a toast.
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(ParkingInfoActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
        }

        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // With several routes, the result is stored and the user picks one in a dialog. A
            // single route is drawn at once, and an empty list draws nothing.
            if (drivingRouteResult.getRouteLines().size() > 1) {
                this.drivingRouteResult = drivingRouteResult;
                RouteSelectDialog dialog = new RouteSelectDialog(this, drivingRouteResult.getRouteLines(), RouteLineAdapter.RouteType.DRIVING_ROUTE);
                dialog.setRouteSelectListener(new RouteSelectListener() {
                    @Override
                    public void onRouteSelected(int index) {
                        selectedRouteLine = ParkingInfoActivity.this.drivingRouteResult.getRouteLines().get(index);
                        RouteOverlay routeOverlay = new DrivingRouteOverlay(baiduMap);
                        baiduMap.setOnMarkerClickListener(routeOverlay);
                        // The old overlay is removed before the field is replaced, so at most one
                        // route overlay stays on the map.
                        if (ParkingInfoActivity.this.routeOverlay != null)
                            ParkingInfoActivity.this.routeOverlay.removeFromMap();
                        ParkingInfoActivity.this.routeOverlay = routeOverlay;
                        routeOverlay.setData(ParkingInfoActivity.this.drivingRouteResult.getRouteLines().get(index));
                        routeOverlay.addToMap();
                        routeOverlay.zoomToSpan();
                        // The route distance is in meters, as the toast text states.
                        ToastUtil.show(ParkingInfoActivity.this, "总长度共" + selectedRouteLine.getDistance() + "米");
                    }
                });
                dialog.show();
            }else if(drivingRouteResult.getRouteLines().size()==1){
                selectedRouteLine = drivingRouteResult.getRouteLines().get(0);
                RouteOverlay routeOverlay = new DrivingRouteOverlay(baiduMap);
                if (this.routeOverlay != null)
                    this.routeOverlay.removeFromMap();
                this.routeOverlay = routeOverlay;
                // The new overlay becomes the marker-click listener, replacing any POI overlay
                // that held that role.
                baiduMap.setOnMarkerClickListener(routeOverlay);
                routeOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
                ToastUtil.show(this, "总长度共" + selectedRouteLine.getDistance() + "米");
            }
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
/*
* 百度地图生命周期
* */

    @Override
    protected void onPause() {
        // Pauses the map together with the activity and turns off the my-location layer.
        super.onPause();
        mapView.onPause();
        //取消定位
        if (baiduMap != null)
            baiduMap.setMyLocationEnabled(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map rendering together with the activity.
        mapView.onResume();
    }

    /**
     * Set by the location and refresh buttons and cleared by the next onLocationUpdated.
     */
    private boolean waitingLocation = false;
}
