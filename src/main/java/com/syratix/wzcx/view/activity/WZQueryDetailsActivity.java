/*
 * Shows one violation record passed in the intent and places its location on a Baidu map. onResume
 * reads the record under "info", fills the text fields and starts a geocoding request built from
 * the record's city and location text. The result callback zooms the map, drops a marker at the
 * found point and centers on it. The MapView follows the activity's onResume, onPause and
 * onDestroy, and the GeoCoder is replaced for each request and destroyed with the activity.
 */
package com.syratix.wzcx.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.WZinfolistInfo;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.funct.WZMoreFunction;

public class WZQueryDetailsActivity extends BaseActivity implements WZMoreFunction.WZMoreListener {
    private WZMoreFunction moreFunctionPopup;
    @Bind(R.id.place)
    TextView place;
    @Bind(R.id.context)
    TextView context;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.fen)
    TextView fen;
    @Bind(R.id.city_change)
    TextView cityChange;
    @Bind(R.id.mapView)
    MapView mapView;
    /**
     * Set only inside a successful geocode callback, so it stays null until a result arrives;
     * onPause and onDestroy check for that.
     */
    private BaiduMap baiduMap;
    /**
     * One GeoCoder is kept at a time; geocodeLocation destroys the previous one before creating
     * the next.
     */
    private GeoCoder geoCoder;

    @Override
    public void onEditCar() {

    }

    @Override
    public void onHistoryWz() {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Each call throws away the previous GeoCoder, so repeated onResume calls do not pile up
     * instances, and then sends a new request for the record's address.
     */
    private void geocodeLocation(WZinfolistInfo info) {
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A null result or any error code shows a "no result" toast and leaves the map
                // unchanged.
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtil.show(WZQueryDetailsActivity.this, "没有检索到结果", Toast.LENGTH_SHORT);
                    return;
                }
                // The field is null after unbind, so a late callback must check it before touching
                // the map.
                if (mapView != null) {
                    baiduMap = mapView.getMap();
                    if (baiduMap != null) {
                        // The steps run in order: zoom to level 17, clear old overlays so only
                        // this record's marker remains, add the marker, then move the center onto
                        // it.
                        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(17.0f);
                        baiduMap.setMapStatus(u);
                        baiduMap.clear();
                        baiduMap.setMyLocationEnabled(true);
                        // 向地图添加Marker点
                        MarkerOptions options = new MarkerOptions()
                                .position(result.getLocation())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
                        baiduMap.addOverlay(options);
                        MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(result.getLocation());
                        baiduMap.setMapStatus(u2);
                    }
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The listener interface requires this callback, but this class sends no
                // reverse-geocode request.
                if (result != null
                        && result.error != SearchResult.ERRORNO.NO_ERROR) {// 没有检测到结果

                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // The record's violation city is preferred, and the record's general city is used when it
        // is null or empty. Either way the address searched is the violation location text within
        // that city.
        if(TextUtils.isEmpty(info.getFine_city())){
            geoCoder.geocode(new GeoCodeOption()
                    .city(info.getCity())
                    .address(info.getFine_location()));
        }else{
            geoCoder.geocode(new GeoCodeOption()
                    .city(info.getFine_city())
                    .address(info.getFine_location()));
        }


    }


    @Override
    protected void init() {
        super.init();

        moreFunctionPopup = new WZMoreFunction(this);
        moreFunctionPopup.setListener(this);

        moreFunctionPopup.setListener(new WZMoreFunction.WZMoreListener() {


            @Override
            public void onEditCar() {
            }

            @Override
            public void onHistoryWz() {

            }
        });

        cityChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!moreFunctionPopup.isShowing()) {
                    moreFunctionPopup.showOnAnchor(view, RelativePopupWindow.BELOW, RelativePopupWindow.CENTER, 0, 0);
                } else {
                    moreFunctionPopup.dismiss();
                }
            }
        });
        // While a finger moves on the map, the parents are told not to intercept, so a scrolling
        // container does not take over the drag. On up or cancel they may intercept again.
        // Returning false leaves the event to the map, so panning still works.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

    }

    int count=0;
    /**
     * Fills the six text views with the record's values as given, then geocodes its location.
     * Because onResume calls this, every return to the screen refreshes the fields and sends a new
     * geocode request.
     */
    public void showDetails(WZinfolistInfo info) {
        place.setText(info.getFine_location());
        context.setText(info.getFine_detail());
        money.setText(info.getFine_fee());
        time.setText(info.getFine_time());
        status.setText(info.getStatus());
        fen.setText(info.getFine_deduct_points());

        geocodeLocation(info);
    }

    @OnClick(R.id.city_change)
    public void onClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wzdetails);
        // cityChange gets an icon background and is then hidden on this screen.
        cityChange.setBackgroundResource(R.drawable.icon_add);
        cityChange.setVisibility(View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView must get onResume forwarded. The record is read here rather than in
        // init, so it is read again each time the activity resumes.
        mapView.onResume();

        WZinfolistInfo info = (WZinfolistInfo) getIntent().getSerializableExtra("info");
        // Without an "info" extra the title and fields stay as they are and no geocode request is
        // made.
        if (info != null) {
            setTitle("违章详情");
            showDetails(info);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mapView.onPause();//在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        // baiduMap is still null if no geocode has succeeded yet.
        if(baiduMap!=null){
            baiduMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mapView.onDestroy();//在activity执行onDestroy时执行mMapView. onDestroy ()，实现地图生命周期管理
        // The current GeoCoder is released together with the map.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if(baiduMap!=null){
            baiduMap.setMyLocationEnabled(false);
        }
    }


}
