package com.syratix.wzcx.funct;

import android.app.Activity;
import android.content.Intent;

import com.syratix.wzcx.bean.ShareInfoBuilder;

/**
 * Shares a title, text and link through the apps the system offers.
 */
public class ShareHelper {

    public static void share(Activity activity, ShareInfoBuilder info) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, info.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, info.getContent() + " " + info.getOpenurl());
        activity.startActivity(Intent.createChooser(intent, info.getTitle()));
    }
}
