/*
 * Robolectric test that launches the splash screen, follows it to the main screen and checks the
 * home page's weather line, city name and news titles. start is public and static so other tests
 * can reuse the same launch, and TestServer.url is called once before any test in the class runs.
 */
package com.syratix.wzcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syratix.wzcx.bean.NewsInfo;
import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.activity.WelcomeActivity;
import com.syratix.wzcx.view.adapter.NewsListAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    /** Starts the launcher, lets the splash pass and returns the main screen it opens. */
    public static MainActivity start() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The condition stores the next started activity each time it is evaluated and holds once
        // there is one, so next[0] is set when the call returns.
        TestServer.await(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Building MainActivity with the captured intent passes on whatever extras the splash put
        // in it.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    @Test
    public void theSplashOpensTheMainScreenWhoseHomeShowsTheLocatedCitysWeatherAndNews() throws Exception {
        final MainActivity main = start();
        // The weather line is filled in after startup, so the test waits for it to begin with the
        // city before comparing the whole line.
        TestServer.await(() -> {
            TextView weather = (TextView) main.findViewById(R.id.weather_detail);
            return weather != null && weather.getText().toString().startsWith("南京市 ");
        });
        assertEquals("南京市 12℃~20℃ 晴 适宜洗车", ((TextView) main.findViewById(R.id.weather_detail)).getText().toString());
        assertEquals("南京市", ((TextView) main.findViewById(R.id.city_name)).getText().toString());
        RecyclerView news = (RecyclerView) main.findViewById(R.id.news_show);
        List<String> titles = new ArrayList<>();
        for (NewsInfo info : ((NewsListAdapter) news.getAdapter()).getData()) {
            titles.add(info.getTitle());
        }
        // The title list is the failure message, so a failing run shows which titles were actually
        // loaded.
        assertTrue(titles.toString(), titles.contains("年底交通安全提示：雨雪天气谨慎驾驶"));
    }
}
