// Stand-in for Umeng push's notification click activity (not rebuilt): the push service hands the click to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

public class UmengNotifyClickActivity extends Activity {

    public void onMessage(Intent intent) {
    }
}
