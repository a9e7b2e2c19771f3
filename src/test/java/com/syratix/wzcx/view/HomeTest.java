/*
 * Robolectric tests of the home tab of MainActivity on a 360 by 640 dp screen. They cover the
 * located city's weather, the banners, the function list and the news list, and changing the city
 * through the picker and through the weather screen. They also cover the fallback when location
 * fails, the one-time ad and the number badge widget. home() builds MainActivity and waits until
 * the weather line holds a degree sign. The wzcx.location system property changes the location the
 * app gets; tests that set it rely on the @After hook to clear it for the tests after them.
 */
package com.syratix.wzcx.view;

import static com.syratix.wzcx.Screens.back;
import static com.syratix.wzcx.Screens.idle;
import static com.syratix.wzcx.Screens.next;
import static com.syratix.wzcx.Screens.tap;
import static com.syratix.wzcx.Screens.text;
import static com.syratix.wzcx.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.syratix.wzcx.R;
import com.syratix.wzcx.Screens;
import com.syratix.wzcx.TestServer;
import com.syratix.wzcx.bean.NewsInfo;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.view.activity.CityPickerActivity;
import com.syratix.wzcx.view.activity.ComingSoonActivity;
import com.syratix.wzcx.view.activity.LoginActivity;
import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.activity.NewsWebViewActivity;
import com.syratix.wzcx.view.activity.ParkingInfoActivity;
import com.syratix.wzcx.view.activity.WeatherActivity;
import com.syratix.wzcx.view.fragment.IndexFragment;
import com.syratix.wzcx.widget.NumberImageView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    @After
    public void locateAgain() {
        System.clearProperty("wzcx.location");
    }

    static MainActivity home() throws Exception {
        final MainActivity main = Screens.main();
        // Waiting for the degree sign in the weather line gives the home's loaded data time to
        // arrive before any test reads the city, the banners or the lists.
        TestServer.await(() -> text(main, R.id.weather_detail).contains("℃"));
        return main;
    }

    static RecyclerView list(MainActivity main, int id) {
        return (RecyclerView) main.findViewById(id);
    }

    @Test
    public void theHomeShowsTheLocatedCitysDataAndOpensWhatItOffers() throws Exception {
        MainActivity main = home();
        assertEquals("南京市", text(main, R.id.city_name));
        ViewPager banners = (ViewPager) main.findViewById(R.id.banner_show);
        assertEquals(2, banners.getAdapter().getCount());
        int page = banners.getCurrentItem();
        // Advancing the main looper by 4100 ms must move the banner on by one page and wrap around
        // at two pages: from page 1, (1 + 1) % 2 = 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4100));
        assertEquals((page + 1) % 2, banners.getCurrentItem());

        RecyclerView functions = list(main, R.id.function_show);
        // Items 1 to 3 of the function list open ParkingInfoActivity with the mode in the "info"
        // extra: item 1 gives WZ, item 2 ROAD and item 3 PARKING, hence modes[i - 1].
        String[] modes = {"WZ", "ROAD", "PARKING"};
        for (int i = 1; i <= 3; i++) {
            CarTest.touchItem(functions, i);
            assertEquals(modes[i - 1], next(main, ParkingInfoActivity.class).getIntent().getStringExtra("info"));
        }
        CarTest.touchItem(functions, 5);
        next(main, ComingSoonActivity.class);
        // Item 0 is tapped only after logging out, and then it must lead to LoginActivity.
        UserService.logout(main);
        CarTest.touchItem(functions, 0);
        next(main, LoginActivity.class);

        RecyclerView news = list(main, R.id.news_show);
        // Clicking layout position 1 opens the adapter's data item 0, as the title check shows, so
        // the list puts one row before its news items.
        news.scrollToPosition(1);
        idle();
        news.getLayoutManager().findViewByPosition(1).performClick();
        NewsInfo first = ((com.syratix.wzcx.view.adapter.NewsListAdapter) news.getAdapter()).getData().get(0);
        assertEquals(first.getTitle(), ((NewsInfo) next(main, NewsWebViewActivity.class).getIntent().getParcelableExtra("news")).getTitle());
        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        idle();
        ((android.view.ViewGroup) news.getLayoutManager().findViewByPosition(news.getAdapter().getItemCount() - 1)).getChildAt(0).performClick();
        idle();
        assertEquals(R.id.rb_2, ((RadioGroup) main.findViewById(R.id.rg_bottom)).getCheckedRadioButtonId());

        // The first back press only shows the exit hint, and a second press right after it
        // finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBadgeMadeInCodeDrawsItsNumberOnRed() {
        // With native graphics Robolectric really draws the view. After setNum(3), pixel (39, 1),
        // near the top-right corner of the 48 by 48 view, must be red.
        NumberImageView badge = new NumberImageView(RuntimeEnvironment.getApplication());
        badge.layout(0, 0, 48, 48);
        badge.setNum(3);
        Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(39, 1));
    }

    /** Taps the city in the picker's list. */
    static void pick(CityPickerActivity picker, String name) {
        ListView cities = (ListView) picker.findViewById(R.id.city);
        // The loop starts at getHeaderViewsCount() so the cast to CityListAdapter.Item is applied
        // only to list rows, never to header rows.
        for (int i = cities.getHeaderViewsCount(); i < cities.getAdapter().getCount(); i++) {
            if (((com.syratix.wzcx.view.adapter.CityListAdapter.Item) cities.getAdapter().getItem(i)).model.getAll_name().equals(name)) {
                // Passing a null view is enough here because the position alone selects the city.
                cities.performItemClick(null, i, 0);
                return;
            }
        }
        // Reaching the end of the loop means no row carries that full name, and the AssertionError
        // names the missing city.
        throw new AssertionError(name);
    }

    @Test
    public void aPickedCityAndTheWeatherScreensCityReloadTheHome() throws Exception {
        final MainActivity main = home();
        tap(main, R.id.rl_left);
        CityPickerActivity picker = next(main, CityPickerActivity.class);
        pick(picker, "北京市");
        back(main, picker);
        // Going back from the picker must reload the home for Beijing; the line starts with the
        // city, then the temperature range, then the condition.
        TestServer.await(() -> text(main, R.id.weather_detail).startsWith("北京市 -3℃~6℃ 晴"));
        assertEquals("北京市", text(main, R.id.city_name));

        tap(main, R.id.weather_rl);
        final WeatherActivity weather = next(main, WeatherActivity.class);
        // The weather screen opens on the home's current city, and its list shows five rows once
        // loaded.
        assertEquals("北京市", text(weather, R.id.city_change));
        TestServer.await(() -> ((ListView) weather.findViewById(R.id.weatherlist)).getAdapter() != null);
        assertEquals(5, ((ListView) weather.findViewById(R.id.weatherlist)).getAdapter().getCount());
        tap(weather, R.id.city_change);
        CityPickerActivity other = next(weather, CityPickerActivity.class);
        pick(other, "南京市");
        back(weather, other);
        // A pick made from the weather screen updates that screen's label at once, and going back
        // from it then reloads the home for Nanjing.
        assertEquals("南京市", text(weather, R.id.city_change));
        weather.onBackPressed();
        back(main, weather);
        TestServer.await(() -> text(main, R.id.weather_detail).startsWith("南京市 12℃~20℃"));

        ((IndexFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        TestServer.await(() -> !((android.support.v4.widget.SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void aFailedLocationFallsBackToNanjingAndSaysSo() throws Exception {
        // The value none makes location fail. The fallback label is 南京 without 市, which the
        // startsWith check tells apart from the located case, 南京市.
        System.setProperty("wzcx.location", "none");
        final MainActivity main = Screens.main();
        TestServer.await(() -> text(main, R.id.weather_detail).startsWith("南京 12℃~20℃"));
        assertEquals("定位失败", toast());
    }

    @Test
    public void theAdsAreShownOnceForTheirFirstAdAndCloseWithTheButton() throws Exception {
        final MainActivity main = home();
        // The ad container becomes visible with a single page in the ad pager, and the close
        // button hides it at once.
        TestServer.await(() -> main.findViewById(R.id.ad_container).getVisibility() == View.VISIBLE);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.ad_show)).getAdapter().getCount());
        tap(main, R.id.close);
        assertEquals(View.GONE, main.findViewById(R.id.ad_container).getVisibility());
        // A second MainActivity keeps the ad hidden. The preference AD_ID_KEY in "ad" must then
        // hold 3; -1 is only the default, read when nothing was stored.
        MainActivity again = home();
        assertEquals(View.GONE, again.findViewById(R.id.ad_container).getVisibility());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ad", 0).getLong(MainActivity.AD_ID_KEY, -1) == 3);
    }
}
