/*
 * End-to-end Robolectric tests that drive the car screens against a TestServer. userWithCars
 * registers and logs in a fresh user through the services, saves that user in the application, and
 * adds the given cars. The screens under test then load those cars on their own. Because the loads
 * are asynchronous, each test waits with TestServer.await before it reads a view. The Screens
 * helpers open the next activity, deliver results back and tap views. The saved user and the
 * location system property are shared state, so each test sets the user it needs before building a
 * screen.
 */
package com.syratix.wzcx.view;

import static com.syratix.wzcx.Screens.back;
import static com.syratix.wzcx.Screens.idle;
import static com.syratix.wzcx.Screens.next;
import static com.syratix.wzcx.Screens.tap;
import static com.syratix.wzcx.Screens.text;
import static com.syratix.wzcx.Screens.toast;
import static com.syratix.wzcx.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.syratix.wzcx.R;
import com.syratix.wzcx.Screens;
import com.syratix.wzcx.TestServer;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.WZinfolistInfo;
import com.syratix.wzcx.bean.request.AddedCarsReq;
import com.syratix.wzcx.bean.request.LoginReq;
import com.syratix.wzcx.bean.request.MyCarReq;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.service.CarService;
import com.syratix.wzcx.service.DeviceIdStore;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.view.activity.AddCarActivity;
import com.syratix.wzcx.view.activity.CityPickerActivity;
import com.syratix.wzcx.view.activity.EditCarActivity;
import com.syratix.wzcx.view.activity.LoginActivity;
import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.activity.MutilCityPickActivity;
import com.syratix.wzcx.view.activity.MyCarActivity;
import com.syratix.wzcx.view.activity.MyCarEditActivity;
import com.syratix.wzcx.view.activity.WZQueryActivity;
import com.syratix.wzcx.view.activity.WZQueryDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CarTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in the class, ahead of the service calls every test makes.
        TestServer.url();
    }

    /** Logs a new user in and gives them cars, each "plate engine frame". */
    static WzUserInfo userWithCars(String... cars) throws Exception {
        // A new mobile each call gives each test its own account, so cars added in one test do not
        // show up in another.
        String mobile = AccountTest.mobile();
        AccountTest.register(mobile, "pw1234");
        WzUserInfo user = new UserService().login(new LoginReq(mobile, "pw1234", "d")).toBlocking().first();
        // Saving the user is what the screens later read as logged in. UserService.logout undoes
        // it.
        UserService.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        for (String car : cars) {
            // Each spec needs exactly three space-separated parts. For example, "苏A12345 5432
            // 123456" gives province "苏", number "A12345", engine "5432" and frame "123456".
            String[] parts = car.split(" ");
            MyCarReq req = new MyCarReq();
            // The province is the plate's first character and the number is the rest.
            req.setProvince(parts[0].substring(0, 1));
            req.setCarNo(parts[0].substring(1));
            req.setEngineId(parts[1]);
            req.setFrameId(parts[2]);
            req.setCarType("02");
            req.setCity("");
            req.setUserId(user.getId());
            // The device id from DeviceIdStore goes into the request as the app user id.
            req.setAppUserId(DeviceIdStore.getDeviceId(RuntimeEnvironment.getApplication()));
            // Blocks until the server confirms each car, so the cars exist before any screen is
            // built.
            new CarService().addCar(req).toBlocking().first();
        }
        return user;
    }

    static List<AddedCar> cars(WzUserInfo user) {
        return new CarService().getAddedCars(new AddedCarsReq(user.getId(), "")).toBlocking().first();
    }

    /**
     * Waits until the home list both counts and lays out two items. Child 1 is then the car deck
     * whether the user has one car or two, since a user with no cars shows just one child.
     */
    static MainActivity homeWithCars() {
        final MainActivity main = Screens.main();
        try {
            TestServer.await(() -> {
                RecyclerView cards = (RecyclerView) main.findViewById(R.id.added_car_show);
                return cards.getAdapter().getItemCount() == 2 && cards.getChildCount() == 2;
            });
        } catch (Exception e) {
            // Wraps the wait's checked exception so callers need no throws clause.
            throw new AssertionError(e);
        }
        return main;
    }

    static String totals(Activity query) {
        // Joins the count, fine and points texts and drops the whitespace before each digit. For
        // example, "违章 2", "罚款 350" and "扣分 6" become "违章2 罚款350 扣分6".
        return (text(query, R.id.weizhang) + " " + text(query, R.id.fakuan) + " " + text(query, R.id.koufen)).replaceAll("\\s+(\\d)", "$1");
    }

    /**
     * Finds the tip dialog by its fragment tag and asserts it is showing. It then taps the first
     * child of its custom view and asserts the dialog is gone or hidden.
     */
    static void closeDialog(AddCarActivity addCar, String tag) {
        DialogFragment tip = (DialogFragment) addCar.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tip.getDialog().isShowing());
        ((ViewGroup) tip.getDialog().findViewById(android.R.id.custom)).getChildAt(0).performClick();
        // The dismissal is posted, so the looper must run before the dialog is checked.
        idle();
        assertTrue(tip.getDialog() == null || !tip.getDialog().isShowing());
    }

    @Test
    public void aCarIsAddedAfterLoggingInAndItsViolationsAreQueried() throws Exception {
        // Logging out first makes the home show only its one non-car child, and makes submitting
        // the car go through login.
        UserService.logout(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.main();
        TestServer.await(() -> ((RecyclerView) main.findViewById(R.id.added_car_show)).getChildCount() == 1);
        ((RecyclerView) main.findViewById(R.id.added_car_show)).getChildAt(0).performClick();
        final AddCarActivity addCar = next(main, AddCarActivity.class);
        tap(addCar, R.id.tv_province);
        // Item 2 of the province list is "沪".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals("沪", text(addCar, R.id.tv_province));
        tap(addCar, R.id.tv_province);
        // The province at item 13 sets the city to "南京市". It also sets the frame hint to six
        // digits and the engine hint to four.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(13);
        idle();
        type(addCar, R.id.et_car_num, "A12345");
        assertEquals("南京市 ", text(addCar, R.id.et_city));
        assertEquals("请输入车架号后6位", ((EditText) addCar.findViewById(R.id.ed_car_frame_num)).getHint().toString());
        assertEquals("请输入发动机号后4位", ((EditText) addCar.findViewById(R.id.et_engine_num)).getHint().toString());
        tap(addCar, R.id.iv_konw_car_type);
        closeDialog(addCar, "tips2");
        tap(addCar, R.id.iv_know_engine_num);
        closeDialog(addCar, "tips");

        tap(addCar, R.id.et_city);
        MutilCityPickActivity picker = next(addCar, MutilCityPickActivity.class);
        GridView hot = (GridView) picker.findViewById(R.id.gridview_hot_city);
        // Item 1 is tapped twice, so it toggles off. Only item 0's city is added, as the later
        // text shows.
        hot.getAdapter().getView(1, null, hot).performClick();
        hot.getAdapter().getView(0, null, hot).performClick();
        hot.getAdapter().getView(1, null, hot).performClick();
        picker.onBackPressed();
        back(addCar, picker);
        assertEquals("南京市 北京市", text(addCar, R.id.et_city));

        type(addCar, R.id.et_engine_num, "5432");
        type(addCar, R.id.ed_car_frame_num, "123456");
        tap(addCar, R.id.btn_bottom);
        // Submitting while logged out opens login instead of saving.
        LoginActivity login = next(addCar, LoginActivity.class);
        // Logs a fresh user in with no cars. Finishing login with RESULT_OK then makes the add
        // screen save the car for that user and open the query.
        WzUserInfo user = userWithCars();
        login.setResult(Activity.RESULT_OK);
        login.finish();
        back(addCar, login);
        TestServer.await(() -> shadowOf(addCar).peekNextStartedActivity() != null);
        final WZQueryActivity query = next(addCar, WZQueryActivity.class);
        // The server keeps only the extra picked city, not the plate's default city.
        assertEquals("北京市", cars(user).get(0).getCity());
        TestServer.await(() -> ((RecyclerView) query.findViewById(R.id.xrecyclerview)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) query.findViewById(R.id.xrecyclerview)).getAdapter().getItemCount());
        assertEquals("违章2 罚款350 扣分6", totals(query));
    }

    /** The content of a screen's popup, shown and laid out (a frame later), so that its taps work. */
    static View popup(Object screen, String field) throws Exception {
        // Runs the main looper for 50 ms so the popup is shown and laid out before its views are
        // tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        // Reads the screen's private PopupWindow field by the name passed in.
        java.lang.reflect.Field popup = screen.getClass().getDeclaredField(field);
        popup.setAccessible(true);
        android.widget.PopupWindow window = (android.widget.PopupWindow) popup.get(screen);
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    static WZQueryActivity query(AddedCar car) {
        return Robolectric.buildActivity(WZQueryActivity.class, new Intent().putExtra("info", car)).setup().get();
    }

    @Test
    public void aCarWhoseNumbersDoNotMatchCountsNothingAndOffersToEditItAndACleanCarSaysSo() throws Exception {
        // Engine "9999" does not match the server's record for this plate, so the car gets no
        // violations.
        userWithCars("苏A12345 9999 123456");
        MainActivity main = homeWithCars();
        ViewGroup deck = (ViewGroup) ((RecyclerView) main.findViewById(R.id.added_car_show)).getChildAt(1);
        assertEquals("0", ((android.widget.TextView) deck.findViewById(R.id.break_rule_count)).getText().toString());
        // A real touch at (20, 20) inside the deck card opens the query for its front car.
        touch(deck, 20, 20);
        final WZQueryActivity query = next(main, WZQueryActivity.class);
        TestServer.await(() -> query.findViewById(R.id.no_info).getVisibility() == View.VISIBLE);
        // For the mismatched car, the query explains that the car's details are wrong and offers a
        // button to edit it.
        assertEquals("您输入的车辆信息有误", text(query, R.id.tv_no_query));
        tap(query, R.id.btn_no_query);
        EditCarActivity edit = next(query, EditCarActivity.class);
        assertEquals("A12345", text(edit, R.id.et_car_num));

        // A second user with a car that has no violations sees the no-record message and no edit
        // button.
        final WZQueryActivity clean = query(cars(userWithCars("浙A77777 123456 0")).get(0));
        TestServer.await(() -> clean.findViewById(R.id.no_info).getVisibility() == View.VISIBLE);
        assertEquals("暂无违章记录", text(clean, R.id.tv_no_query));
        assertEquals(View.GONE, clean.findViewById(R.id.btn_no_query).getVisibility());
    }

    @Test
    public void aViolationOpensItsDetailsWithAMarkerWhereThePlaceIs() throws Exception {
        WzUserInfo user = userWithCars("苏A12345 5432 123456");
        final WZQueryActivity query = query(cars(user).get(0));
        TestServer.await(() -> ((RecyclerView) query.findViewById(R.id.xrecyclerview)).getChildCount() == 2);
        ((RecyclerView) query.findViewById(R.id.xrecyclerview)).getChildAt(0).performClick();
        WZQueryDetailsActivity details = next(query, WZQueryDetailsActivity.class);
        assertEquals("中山路与北京东路交叉口", text(details, R.id.place));
        assertEquals("驾驶机动车违反道路交通信号灯通行的", text(details, R.id.context));
        assertEquals("200", text(details, R.id.money));
        assertEquals("6", text(details, R.id.fen));
        assertEquals("未处理", text(details, R.id.status));
        // The map marker is added after the details screen sets up, so the looper runs before the
        // overlay is read.
        idle();
        Marker marker = (Marker) ((MapView) details.findViewById(R.id.mapView)).getMap().getOverlays().get(0);
        // The marker's latitude must match the server's location for this place to within 1e-6
        // degrees.
        assertEquals(32.0581, marker.getPosition().latitude, 1e-6);

        tap(query, R.id.more_function);
        View popup = popup(query, "moreFunctionPopup");
        Screens.tapInPopup(popup, R.id.edit_car);
        assertEquals("A12345", text(next(query, EditCarActivity.class), R.id.et_car_num));

        // A violation whose place the details screen cannot find ends in a "没有检索到结果" toast instead
        // of a marker.
        WZinfolistInfo unknown = new WZinfolistInfo();
        unknown.setFine_city("北京");
        unknown.setFine_location("东长安街");
        Robolectric.buildActivity(WZQueryDetailsActivity.class, new Intent().putExtra("info", unknown)).setup();
        idle();
        assertEquals("没有检索到结果", toast());
    }

    @Test
    public void aCarIsChangedAndQueriedAgainThenDeletedAfterConfirming() throws Exception {
        WzUserInfo user = userWithCars("沪B66666 9900 045678");
        AddedCar car = cars(user).get(0);
        final EditCarActivity edit = Robolectric.buildActivity(EditCarActivity.class, new Intent().putExtra("car", car)).setup().get();
        assertEquals("沪", text(edit, R.id.tv_province));
        assertEquals("9900", text(edit, R.id.et_engine_num));
        assertEquals("修改并查询", text(edit, R.id.btn_bottom));
        tap(edit, R.id.tv_province);
        // Item 0 of the province list, together with the new number, picks a rule that hides the
        // frame row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        type(edit, R.id.et_car_num, "N00001");
        type(edit, R.id.et_engine_num, "123456");
        idle();
        assertEquals(View.GONE, edit.findViewById(R.id.ll_frame).getVisibility());
        tap(edit, R.id.btn_bottom);
        TestServer.await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        final WZQueryActivity query = next(edit, WZQueryActivity.class);
        // Waits for the totals of the changed car, which the server reports as one violation.
        TestServer.await(() -> totals(query).startsWith("违章1"));
        // The change is stored on the server, not only shown on screen.
        assertEquals("123456", cars(user).get(0).getEngineId());

        shadowOf(edit).clickMenuItem(R.id.action_car_modify_delete);
        // Deletion happens only after the confirm dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TestServer.await(edit::isFinishing);
        // The edit screen finishes with RESULT_OK once the server has removed the car.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(cars(user).isEmpty());
    }

    @Test
    public void myCarsListsTheUsersCarsAndTheHomeMenuOpensTheirManagement() throws Exception {
        WzUserInfo user = userWithCars("苏A12345 5432 123456", "沪B66666 889900 045678");
        MainActivity main = Screens.main();
        // The third bottom tab holds the my-cars entry.
        main.checkBottomTab(R.id.rb_3);
        idle();
        tap(main, R.id.ll_my_car);
        final MyCarActivity mine = next(main, MyCarActivity.class);
        final RecyclerView list = (RecyclerView) mine.findViewById(R.id.car_list);
        TestServer.await(() -> list.getChildCount() == 2);
        assertEquals("苏A12345", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.plate)).getText().toString());
        list.getChildAt(1).performClick();
        // Tapping a row opens the query for that row's car.
        assertEquals("B66666", ((AddedCar) next(mine, WZQueryActivity.class).getIntent().getSerializableExtra("info")).getCarNo());
        list.getChildAt(0).findViewById(R.id.edit).performClick();
        next(mine, EditCarActivity.class);

        main.checkBottomTab(R.id.rb_1);
        idle();
        tap(main, R.id.more_function_container);
        // The more-function popup belongs to the first fragment, so popup() reads the field there.
        Screens.tapInPopup(popup(main.getSupportFragmentManager().getFragments().get(0), "moreFunctionPopup"), R.id.deduct_marks);
        final MyCarEditActivity manage = next(main, MyCarEditActivity.class);
        final RecyclerView cars = (RecyclerView) manage.findViewById(R.id.car_list);
        TestServer.await(() -> cars.getChildCount() == 2);
        cars.getChildAt(0).performClick();
        next(manage, EditCarActivity.class);

        // Once logged out, the same popup entry sends the user to login first.
        UserService.logout(main);
        tap(main, R.id.more_function_container);
        Screens.tapInPopup(popup(main.getSupportFragmentManager().getFragments().get(0), "moreFunctionPopup"), R.id.deduct_marks);
        LoginActivity login = next(main, LoginActivity.class);
        login.setResult(Activity.RESULT_OK);
        back(main, login);
        // A successful login continues to car management.
        MyCarEditActivity afterLogin = next(main, MyCarEditActivity.class);
        afterLogin.setResult(Activity.RESULT_OK);
        back(main, afterLogin);
        // Returning from management with RESULT_OK opens no further screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A tap on the view at (x, y) of its own coordinates. */
    static void touch(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        // Sends DOWN and UP at the same point, 50 ms apart, through the view's own touch dispatch
        // rather than performClick.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A tap on a grid or list item. */
    static void touchItem(RecyclerView list, int position) {
        // The item must already be laid out, or findViewByPosition returns null.
        View item = list.getLayoutManager().findViewByPosition(position);
        // Taps the item's centre in the list's coordinates, so the list routes the touch itself.
        touch(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    @Test
    public void theHomeShowsTheCarDeckWhoseCardsQueryAndEditTheirCar() throws Exception {
        userWithCars("苏A12345 5432 123456", "沪B66666 889900 045678");
        MainActivity main = homeWithCars();
        ViewGroup deck = (ViewGroup) ((RecyclerView) main.findViewById(R.id.added_car_show)).getChildAt(1);
        assertEquals("A12345", ((android.widget.TextView) deck.findViewById(R.id.license_plate_number)).getText().toString());
        assertEquals("2", ((android.widget.TextView) deck.findViewById(R.id.break_rule_count)).getText().toString());
        assertEquals("罚款 350元", ((android.widget.TextView) deck.findViewById(R.id.fine)).getText().toString());
        assertEquals("1/2", ((android.widget.TextView) deck.findViewById(R.id.page_code)).getText().toString());
        touch(deck, 20, 20);
        assertEquals("A12345", ((AddedCar) next(main, WZQueryActivity.class).getIntent().getSerializableExtra("info")).getCarNo());
        deck.findViewById(R.id.edit).performClick();
        assertEquals("A12345", text(next(main, EditCarActivity.class), R.id.et_car_num));
    }

    @Test
    public void theHomeQueryOpensTheAddScreenTheOneCarsQueryOrTheCarList() throws Exception {
        // Each userWithCars call logs in a new user, so the three homes below see 0, 1 and 2 cars.
        userWithCars();
        MainActivity none = Screens.main();
        TestServer.await(() -> ((RecyclerView) none.findViewById(R.id.added_car_show)).getChildCount() == 1);
        // The first function routes by car count: with no cars it opens the add screen, with one
        // car that car's query, and with two the car list.
        touchItem((RecyclerView) none.findViewById(R.id.function_show), 0);
        next(none, AddCarActivity.class);

        userWithCars("苏A12345 5432 123456");
        MainActivity one = homeWithCars();
        touchItem((RecyclerView) one.findViewById(R.id.function_show), 0);
        next(one, WZQueryActivity.class);

        userWithCars("苏A12345 5432 123456", "沪B66666 889900 045678");
        MainActivity two = homeWithCars();
        touchItem((RecyclerView) two.findViewById(R.id.function_show), 0);
        next(two, MyCarActivity.class);
    }

    @Test
    public void theCityPickerListsSearchesAndReturnsTheChosenOrLocatedCity() throws Exception {
        final CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.city);
        // The count leaves out the list's header views.
        assertEquals(24, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertEquals(8, ((GridView) picker.findViewById(R.id.gridview_hot_city)).getAdapter().getCount());
        // With no location property set, the picker locates "南京市".
        TestServer.await(() -> "南京市".equals(text(picker, R.id.location_city)));
        // Typing "shang" shows the results list with one match, and picking it returns "上海市" in
        // the "city" extra.
        type(picker, R.id.et_search, "shang");
        ListView results = (ListView) picker.findViewById(R.id.result_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals("上海市", shadowOf(picker).getResultIntent().getStringExtra("city"));

        // The property must be set before the activity is built so the picker locates "上海市". It is
        // cleared after the wait so later pickers go back to the default.
        System.setProperty("wzcx.location", "31.2304,121.4737,上海市,上海市黄浦区");
        CityPickerActivity located = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        TestServer.await(() -> "上海市".equals(text(located, R.id.location_city)));
        System.clearProperty("wzcx.location");
        // Tapping the located city returns it as the result.
        tap(located, R.id.location_city);
        assertEquals("上海市", shadowOf(located).getResultIntent().getStringExtra("city"));
    }
}
