/*
 * Receives a tapped push notification, hands its payload to the main or welcome screen, then
 * closes itself. Both onCreate and onMessage pass their intent to handleIntent. It reads the
 * payload either from a JSON "body" extra parsed into a UMessage, or from separate intent extras
 * when "target" is present. handleMessage picks the destination, copies each field under a
 * "_push." prefix, starts it and finishes. The handled flag makes any later delivery just finish
 * instead of launching again.
 */
package com.syratix.wzcx.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.syratix.wzcx.view.activity.WelcomeActivity;
import com.syratix.wzcx.view.activity.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TDPushActivity extends UmengNotifyClickActivity {
    private static final String TAG = "TDPushActivity";

    private static final String EXTRA_TARGET = "target";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_USER_CAR_ID = "userCarId";
    private static final String EXTRA_FINE_NO = "violation";
    private static final String EXTRA_BBS_ID = "bbsId";


    /**
     * Set once the first payload is forwarded; stays false if no payload ever arrives.
     */
    private boolean handled = false;

    private Handler handler = null;
    private Runnable waitFinish = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must exist before handleIntent runs, because its no-payload branch posts waitFinish to
        // this handler.
        handler = new Handler();
        handleIntent(getIntent());
    }

    @Override
    public void onMessage(Intent intent) {
        // A null intent returns without calling the base class; otherwise the base class sees it
        // first, so onCreate and this path can both reach handleMessage, which the handled flag
        // covers.
        if (intent != null) {
            super.onMessage(intent);
        } else {
            return;
        }
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            Log.e(TAG, "handleIntent --> intent is null");
            return;
        }
        try {
            String body = intent.getStringExtra("body");
            if (!TextUtils.isEmpty(body)) {
                // A malformed body throws here and the catch only prints it, so nothing starts and
                // no delayed finish is scheduled.
                JSONObject object = new JSONObject(body);
                UMessage msg = new UMessage(object);
                handleMessage(msg.extra);
            } else {
                Bundle bundle = intent.getExtras();
                // Only "target" is checked; any other missing key is stored as a null value.
                if (bundle != null && bundle.containsKey("target")) {
                    Map<String, String> map = new HashMap<>();
                    map.put(EXTRA_TARGET, intent.getStringExtra(EXTRA_TARGET));
                    map.put(EXTRA_URL, intent.getStringExtra(EXTRA_URL));
                    map.put(EXTRA_TITLE, intent.getStringExtra(EXTRA_TITLE));
                    map.put(EXTRA_USER_CAR_ID, intent.getStringExtra(EXTRA_USER_CAR_ID));
                    map.put(EXTRA_FINE_NO, intent.getStringExtra(EXTRA_FINE_NO));
                    map.put(EXTRA_BBS_ID, intent.getStringExtra(EXTRA_BBS_ID));
                    handleMessage(map);
                } else {
                    // No push payload: close this activity after a short delay
                    handler.removeCallbacks(waitFinish);
                    handler.postDelayed(waitFinish, 3000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleMessage(Map<String, String> extra) {
        if (handled) {
            finish();
            return;
        }
        List<Activity> activities = ActivityUtils.getActivityList();
        // If the tracked list is empty or its first entry is this activity, the app counts as not
        // running and the push goes through WelcomeActivity instead.
        boolean appIsRunning = (null != activities && !activities.isEmpty() && activities.get(0) != this);

        Intent intent = null;

        if (appIsRunning) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, WelcomeActivity.class);
        }

        // A null or empty map starts the destination with no push fields; the fine number goes
        // under "_push.fineNo", not the "violation" key it was read from.
        if (null != extra && !extra.isEmpty()) {
            intent.putExtra("_push." + EXTRA_TARGET, extra.get(EXTRA_TARGET));
            intent.putExtra("_push." + EXTRA_TITLE, extra.get(EXTRA_TITLE));
            intent.putExtra("_push." + EXTRA_URL, extra.get(EXTRA_URL));
            intent.putExtra("_push." + EXTRA_USER_CAR_ID, extra.get(EXTRA_USER_CAR_ID));
            intent.putExtra("_push." + EXTRA_BBS_ID, extra.get(EXTRA_BBS_ID));
            intent.putExtra("_push.fineNo", extra.get(EXTRA_FINE_NO));
        }
        intent.putExtra("Baidu_mtj_push_call", true);
        // With CLEAR_TOP and SINGLE_TOP, an instance already running is brought forward and gets
        // the extras through onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        handled = true;
        // Zero animations make the hand-off show no transition.
        overridePendingTransition(0, 0);
        finish();
    }
}
