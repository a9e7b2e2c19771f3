/*
 * Robolectric tests of the car rules that need no server. The plate's province and number decide
 * the default city, which of the engine and frame rows show, and how the typed text is cut and
 * upper-cased. They also cover how a car's saved cities are split for the multi-city picker and
 * joined again, how the brand grid shows its text, and how the card deck rotates and refreshes.
 * The static helpers type a plate, fill a row and read the deck's order so each test stays one
 * flat script.
 */
package com.syratix.wzcx.view;

import static com.syratix.wzcx.Screens.back;
import static com.syratix.wzcx.Screens.next;
import static com.syratix.wzcx.Screens.tap;
import static com.syratix.wzcx.Screens.text;
import static com.syratix.wzcx.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.CarPriceInfo;
import com.syratix.wzcx.bean.request.CarWZTotalInfo;
import com.syratix.wzcx.view.activity.AddCarActivity;
import com.syratix.wzcx.view.activity.EditCarActivity;
import com.syratix.wzcx.view.activity.MutilCityPickActivity;
import com.syratix.wzcx.view.adapter.CarPicBrandAdapter;
import com.syratix.wzcx.view.adapter.SwipeCardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarRulesTest {

    /**
     * Types the province first and then the number, so the number's watcher sees the new province
     * when the rules are picked again.
     */
    static void plate(AddCarActivity addCar, String province, String number) {
        type(addCar, R.id.tv_province, province);
        type(addCar, R.id.et_car_num, number);
    }

    /**
     * Returns the field's hint and its filtered text, or "hidden" when the row is not visible. The
     * text is read back only after setText, so the result shows the field's own filtering. For
     * example, "abc1234567" in a six-character engine field comes back as "ABC123".
     */
    static String row(AddCarActivity addCar, int rowId, int fieldId, String typed) {
        EditText field = (EditText) addCar.findViewById(fieldId);
        field.setText(typed);
        return addCar.findViewById(rowId).getVisibility() == View.VISIBLE ? field.getHint() + " " + field.getText() : "hidden";
    }

    @Test
    public void thePlatesCityRuleShowsOrHidesTheEngineAndFrameRows() {
        AddCarActivity addCar = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        plate(addCar, "京", "A88888");
        // The city field ends in a space, the separator before any extra picked cities.
        assertEquals("北京市 ", text(addCar, R.id.et_city));
        assertEquals("hidden", row(addCar, R.id.ll_frame, R.id.ed_car_frame_num, "x"));
        assertEquals("请输入发动机号后6位 ABC123", row(addCar, R.id.ll_engine, R.id.et_engine_num, "abc1234567"));
        plate(addCar, "渝", "A88888");
        assertEquals("hidden", row(addCar, R.id.ll_engine, R.id.et_engine_num, "x"));
        assertEquals("请输入车架号后6位 123456", row(addCar, R.id.ll_frame, R.id.ed_car_frame_num, "1234567"));
        plate(addCar, "粤", "B88888");
        assertEquals("深圳市 ", text(addCar, R.id.et_city));
        assertEquals("请输入完整车架号 LSVAB2BR5EN123456", row(addCar, R.id.ll_frame, R.id.ed_car_frame_num, "LSVAB2BR5EN1234567"));
        plate(addCar, "陕", "A88888");
        assertEquals("请输入完整发动机号 EN1234567", row(addCar, R.id.ll_engine, R.id.et_engine_num, "EN1234567890"));
        // A plate number as short as "A8" still picks the four-digit engine rule. "12-345" reads
        // back as "1234", so the dash is dropped before the cut.
        plate(addCar, "苏", "A8");
        assertEquals("请输入发动机号后4位 1234", row(addCar, R.id.ll_engine, R.id.et_engine_num, "12-345"));
        // This province keeps the same city and four-digit engine rule the previous plate had.
        plate(addCar, "新", "A88888");
        assertEquals("南京市 ", text(addCar, R.id.et_city));
        assertEquals("请输入发动机号后4位 1234", row(addCar, R.id.ll_engine, R.id.et_engine_num, "12345"));
    }

    @Test
    public void aCarsCitiesAreSplitForThePickerAndJoinedFromIt() {
        AddedCar car = new AddedCar();
        car.setProvince("苏");
        car.setCarNo("A12345");
        car.setCity("北京市 上海市");
        EditCarActivity edit = Robolectric.buildActivity(EditCarActivity.class, new Intent().putExtra("car", car)).setup().get();
        // The city derived from the plate comes first, followed by the car's saved extra cities.
        assertEquals("南京市 北京市 上海市", text(edit, R.id.et_city));
        tap(edit, R.id.et_city);
        MutilCityPickActivity picker = next(edit, MutilCityPickActivity.class);
        // Only the saved extra cities are handed to the picker, not the plate's own city.
        assertEquals(Arrays.asList("北京市", "上海市"), picker.getIntent().getStringArrayListExtra("cities"));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll).getVisibility());
        android.widget.GridView selected = (android.widget.GridView) picker.findViewById(R.id.gridview_add_city);
        // Tapping the first selected city removes it, so only the second one returns to the edit
        // screen.
        selected.getAdapter().getView(0, null, selected).performClick();
        picker.onBackPressed();
        back(edit, picker);
        assertEquals("南京市 上海市", text(edit, R.id.et_city));
    }

    /**
     * Builds a deck card whose index is what order() reads back. It has a plate but no engine or
     * frame.
     */
    static AddedCar car(int index) {
        AddedCar car = new AddedCar();
        car.setIndex(index);
        car.setCarNo("A0000" + index);
        car.setTraffic(new CarWZTotalInfo());
        return car;
    }

    /**
     * Joins each card's index in deck order, which reads correctly only for single-digit indexes
     * such as 1 to 4.
     */
    static String order(SwipeCardAdapter deck) {
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < deck.getCount(); i++) {
            order.append(((AddedCar) deck.getItem(i)).getIndex());
        }
        return order.toString();
    }

    @Test
    public void theBrandGridShowsEachItemsText() {
        CarPriceInfo suv = new CarPriceInfo();
        suv.setPrice("SUV");
        View row = new CarPicBrandAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(suv))
                .getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // The grid's title shows the item's price field, here "SUV".
        assertEquals("SUV", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theCardDeckRotatesAndKeepsItsFrontCarAcrossRefreshes() {
        SwipeCardAdapter deck = new SwipeCardAdapter(null);
        List<AddedCar> cars = new ArrayList<>(Arrays.asList(car(1), car(2), car(3), car(4)));
        deck.setCars(new ArrayList<>(cars));
        assertEquals("1234", order(deck));
        // Each rotation moves the front card to the back: 1234 becomes 2341, then 3412.
        deck.rotateCards();
        deck.rotateCards();
        assertEquals("3412", order(deck));
        // Refreshing with the same cars keeps the rotated order, so the front car stays in front.
        deck.setCars(new ArrayList<>(cars));
        assertEquals("3412", order(deck));
        // A different set of cars resets the deck to the given order.
        deck.setCars(new ArrayList<>(Arrays.asList(car(1), car(2))));
        assertEquals("12", order(deck));
    }
}
