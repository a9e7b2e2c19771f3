/*
 * Adds a car through CarService under the device id and reads the car list back from the server
 * replacement. The test then checks the car number and the traffic totals the server reports for
 * that car. Both calls go through UserServiceTest.run, which subscribes and keeps driving the main
 * looper until a result has arrived.
 */
package com.syratix.wzcx.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syratix.wzcx.TestServer;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.request.AddedCarsReq;
import com.syratix.wzcx.bean.request.MyCarReq;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * url() starts the server replacement once and records its address in wzcx.api before the
     * first test runs.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    @Test
    public void aCarAddedUnderTheDeviceIdComesBackWithItsTotals() throws Exception {
        String device = DeviceIdStore.getDeviceId(context);
        MyCarReq req = new MyCarReq();
        req.setProvince("苏");
        req.setCarNo("A12345");
        req.setEngineId("5432");
        req.setFrameId("123456");
        req.setCarType("02");
        req.setCity("南京");
        req.setAppUserId(device);
        UserServiceTest.run(new CarService().addCar(req));

        // The list is asked for under the same device id the car was added under, and exactly one
        // car is expected back.
        List<AddedCar> cars = UserServiceTest.run(new CarService().getAddedCars(new AddedCarsReq("", device))).value;
        assertEquals(1, cars.size());
        assertEquals("A12345", cars.get(0).getCarNo());
        assertEquals("2", cars.get(0).getTraffic().getCount());
        assertEquals("350", cars.get(0).getTraffic().getFine_fee());
        assertEquals("6", cars.get(0).getTraffic().getFine_deduct_points());
    }
}
