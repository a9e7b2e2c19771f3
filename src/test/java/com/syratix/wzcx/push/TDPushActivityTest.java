/*
 * Checks where a tap on a push notification leads. The payload arrives either as a JSON body extra
 * or as flat extras, and the screen passes its fields on under _push.* keys. It goes to the
 * splash, or to MainActivity once one has been built, and then finishes. A tap with no payload
 * opens nothing and the screen closes itself after a delay.
 */
package com.syratix.wzcx.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TDPushActivityTest {

    /**
     * Each call builds a fresh TDPushActivity through its full setup, as a notification tap would.
     */
    static TDPushActivity click(Intent intent) {
        return Robolectric.buildActivity(TDPushActivity.class, intent).setup().get();
    }

    @Test
    public void aClickOpensTheRunningAppOrTheSplashWithThePushsData() {
        Intent body = new Intent().putExtra("body", "{\"msg_id\":\"m1\",\"extra\":{\"target\":\"violation\",\"title\":\"新违章\","
                + "\"url\":\"page/news101.html\",\"userCarId\":\"1001\",\"violation\":\"F88\"}}");
        // No MainActivity exists yet in this test, so the tap goes to the splash; the body's
        // violation field arrives there as _push.fineNo.
        TDPushActivity notRunning = click(body);
        Intent splash = shadowOf(notRunning).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("violation", splash.getStringExtra("_push.target"));
        assertEquals("F88", splash.getStringExtra("_push.fineNo"));
        assertTrue(splash.getBooleanExtra("Baidu_mtj_push_call", false));
        assertTrue(notRunning.isFinishing());

        // Building a MainActivity here is what turns the second tap's destination from the splash
        // into MainActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        TDPushActivity running = click(new Intent().putExtra("target", "news").putExtra("title", "资讯").putExtra("userCarId", "7").putExtra("bbsId", "b3"));
        Intent main = shadowOf(running).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("news", main.getStringExtra("_push.target"));
        assertEquals("资讯", main.getStringExtra("_push.title"));
        assertEquals("7", main.getStringExtra("_push.userCarId"));
        assertEquals("b3", main.getStringExtra("_push.bbsId"));

        // A message handed to the already open push screen starts nothing further.
        running.onMessage(new Intent().putExtra("target", "news"));
        assertNull(shadowOf(running).getNextStartedActivity());
    }

    @Test
    public void aClickWithNoPayloadClosesAfterThreeSeconds() {
        TDPushActivity empty = click(new Intent());
        // 2900 ms of looper time leaves the screen open and 200 more, 3100 ms in all, closes it,
        // so the delay lies between those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(empty.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
