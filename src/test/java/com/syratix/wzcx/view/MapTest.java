/*
 * Robolectric tests of the map screens built on the Baidu map SDK. They cover ParkingInfoActivity
 * in its PARKING, ROAD and WZ modes, route drawing and choosing between routes, the more-function
 * menu, HighViolationActivity's markers and RoadConditionActivity's traffic view. map() starts
 * ParkingInfoActivity with its mode in the "info" extra, and baiduMap() reaches the BaiduMap of a
 * screen's mapView. overlays() filters that map's overlays by type, so tests count markers or
 * polylines after waiting for them. Tests that set the wzcx.location system property, which moves
 * the position the screens start from, rely on the @After hook to clear it.
 */
package com.syratix.wzcx.view;

import static com.syratix.wzcx.Screens.idle;
import static com.syratix.wzcx.Screens.next;
import static com.syratix.wzcx.Screens.tap;
import static com.syratix.wzcx.Screens.text;
import static com.syratix.wzcx.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.syratix.wzcx.R;
import com.syratix.wzcx.Screens;
import com.syratix.wzcx.TestServer;
import com.syratix.wzcx.view.activity.HighViolationActivity;
import com.syratix.wzcx.view.activity.PanoramaActivity;
import com.syratix.wzcx.view.activity.ParkingInfoActivity;
import com.syratix.wzcx.view.activity.RoadConditionActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    @After
    public void locateAgain() {
        System.clearProperty("wzcx.location");
    }

    static ParkingInfoActivity map(String mode) {
        return Robolectric.buildActivity(ParkingInfoActivity.class, new Intent().putExtra("info", mode)).setup().get();
    }

    static BaiduMap baiduMap(android.app.Activity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Keeps the order in which getOverlays yields the overlays, and gives an empty list, never
     * null, when none match the type.
     */
    static <T extends Overlay> List<T> overlays(BaiduMap map, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (type.isInstance(overlay)) {
                found.add(type.cast(overlay));
            }
        }
        return found;
    }

    @Test
    public void parkingNearbyIsFoundAndARouteToATappedPlaceIsDrawn() throws Exception {
        final ParkingInfoActivity parking = map("PARKING");
        final BaiduMap map = baiduMap(parking);
        // The parking search from the default position gives three markers, and the first one lies
        // at latitude 32.0625.
        TestServer.await(() -> overlays(map, Marker.class).size() == 3);
        Marker place = overlays(map, Marker.class).get(0);
        assertEquals(32.0625, place.getPosition().latitude, 1e-6);
        // Tapping a marker opens an info window at that marker; tapping the window then draws a
        // route to it and closes the window again.
        assertTrue(map.performMarkerClick(place));
        idle();
        assertNotNull(map.getInfoWindow());
        assertEquals(32.0625, map.getInfoWindow().getPosition().latitude, 1e-6);
        map.getInfoWindow().performClick();
        idle();
        assertNull(map.getInfoWindow());
        List<Polyline> routes = overlays(map, Polyline.class);
        assertEquals(1, routes.size());
        // The single route starts at 32.0603, 118.7969, and the toast gives its whole length in
        // metres.
        assertEquals(new LatLng(32.0603, 118.7969).toString(), routes.get(0).getPoints().get(0).toString());
        assertTrue(toast(), toast().matches("总长度共\\d+米"));

        // Each zoom button changes the zoom by exactly one level, so add followed by minus returns
        // to the starting level, within 0.01.
        float zoom = map.getMapStatus().zoom;
        tap(parking, R.id.add);
        assertEquals(zoom + 1, map.getMapStatus().zoom, 0.01);
        tap(parking, R.id.minus);
        assertEquals(zoom, map.getMapStatus().zoom, 0.01);
        // The road_image button toggles traffic, so two taps go on, then off.
        tap(parking, R.id.road_image);
        assertTrue(map.isTrafficEnabled());
        tap(parking, R.id.road_image);
        assertFalse(map.isTrafficEnabled());
        tap(parking, R.id.location);
        TestServer.await(() -> "位置更新成功".equals(toast()));

        // The screen button opens the panorama for the current place, labelled with its address.
        tap(parking, R.id.screen);
        PanoramaActivity panorama = next(parking, PanoramaActivity.class);
        assertEquals("南京市鼓楼区中山路", text(panorama, R.id.place));
    }

    @Test
    public void ofSeveralRoutesTheChosenOneIsDrawn() throws Exception {
        final ParkingInfoActivity parking = map("PARKING");
        BaiduMap map = baiduMap(parking);
        TestServer.await(() -> overlays(baiduMap(parking), Marker.class).size() == 3);
        // A result built by hand with two lines, one of two points and one of three, makes the
        // screen offer a choice between them in a dialog.
        DrivingRouteResult result = new DrivingRouteResult();
        LatLng from = new LatLng(32.0603, 118.7969);
        result.getRouteLines().add(new DrivingRouteLine(Arrays.asList(from, new LatLng(32.0625, 118.8010))));
        result.getRouteLines().add(new DrivingRouteLine(Arrays.asList(from, new LatLng(32.0603, 118.8010), new LatLng(32.0625, 118.8010))));
        parking.onGetDrivingRouteResult(result);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // findList searches the dialog's view tree because the test reaches the list without using
        // any id.
        android.widget.ListView lines = findList(dialog.getWindow().getDecorView());
        assertEquals(2, lines.getAdapter().getCount());
        // Choosing position 1 must draw the second, three-point line, and the toast must give that
        // line's own distance.
        lines.performItemClick(null, 1, 1);
        idle();
        assertEquals(3, overlays(map, Polyline.class).get(0).getPoints().size());
        assertEquals("总长度共" + result.getRouteLines().get(1).getDistance() + "米", toast());
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, which can be the
     * view itself, or null when the tree has none.
     */
    static android.widget.ListView findList(android.view.View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSearchWithNothingNearbySaysSo() throws Exception {
        // The property holds latitude, longitude, city and address; with a position in Beijing
        // nothing nearby is found, and the no-result toast is expected.
        System.setProperty("wzcx.location", "39.9087,116.3975,北京市,北京市东城区");
        map("PARKING");
        TestServer.await(() -> "未找到结果".equals(toast()));
    }

    @Test
    public void theMoreMenuSwitchesModesAndMarksTheSelectedOne() throws Exception {
        final ParkingInfoActivity parking = map("ROAD");
        final BaiduMap map = baiduMap(parking);
        TestServer.await(() -> map.getLocationData() != null);
        assertTrue(map.isTrafficEnabled());
        tap(parking, R.id.more_function);
        android.view.View menu = CarTest.popup(parking, "moreFunction");
        // The active mode carries a right-hand compound drawable, at index 2. ROAD is marked
        // first, and after the switch only WZ is marked.
        assertNotNull(((TextView) menu.findViewById(R.id.road_status)).getCompoundDrawables()[2]);
        // Switching to WZ gives three markers with traffic off; switching to all_status then gives
        // six markers with traffic back on.
        Screens.tapInPopup(menu, R.id.wz_status);
        TestServer.await(() -> overlays(map, Marker.class).size() == 3);
        assertFalse(map.isTrafficEnabled());
        assertNull(((TextView) menu.findViewById(R.id.road_status)).getCompoundDrawables()[2]);
        assertNotNull(((TextView) menu.findViewById(R.id.wz_status)).getCompoundDrawables()[2]);
        Screens.tapInPopup(menu, R.id.all_status);
        TestServer.await(() -> overlays(map, Marker.class).size() == 6);
        assertTrue(map.isTrafficEnabled());
    }

    @Test
    public void highViolationPlacesNearTheFixBecomeMarkersLatitudeFromTheSecondNumber() throws Exception {
        ActivityController<HighViolationActivity> screen = Robolectric.buildActivity(HighViolationActivity.class).setup();
        HighViolationActivity places = screen.get();
        final BaiduMap map = baiduMap(places);
        TestServer.await(() -> overlays(map, Marker.class).size() == 4);
        // Pausing and resuming the screen leaves a single marker until the places are loaded
        // again, after which there are four again.
        screen.pause().resume();
        idle();
        assertEquals(1, overlays(map, Marker.class).size());
        TestServer.await(() -> overlays(map, Marker.class).size() == 4);
        List<String> positions = new ArrayList<>();
        for (Marker marker : overlays(map, Marker.class)) {
            // Positions are formatted as latitude,longitude to four decimals. 32.0419,118.7836
            // must be among them, and 31.2304,121.4737, away from the position, must be left out.
            positions.add(String.format("%.4f,%.4f", marker.getPosition().latitude, marker.getPosition().longitude));
        }
        assertTrue(positions.toString(), positions.contains("32.0419,118.7836"));
        assertFalse(positions.toString(), positions.contains("31.2304,121.4737"));

        // Latitude 95 lies outside the valid range of -90 to 90, and the request made with it must
        // end in a toast starting with HTTP 400.
        System.setProperty("wzcx.location", "95,118.79,南京市,无效位置");
        Robolectric.buildActivity(HighViolationActivity.class).setup();
        TestServer.await(() -> toast() != null && toast().startsWith("HTTP 400"));
    }

    @Test
    public void roadConditionsShowTrafficAndFollowTheUser() throws Exception {
        // Traffic is on from the start. Once the map has a target, it must be centred at latitude
        // 32.0603 with zoom 16.
        RoadConditionActivity road = Robolectric.buildActivity(RoadConditionActivity.class).setup().get();
        final BaiduMap map = baiduMap(road);
        assertTrue(map.isTrafficEnabled());
        TestServer.await(() -> map.getMapStatus().target != null);
        assertEquals(32.0603, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(16, map.getMapStatus().zoom, 0.01);
    }
}
