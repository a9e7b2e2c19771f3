package com.syratix.wzcx.funct;

import android.content.Context;
import android.util.Log;

/**
 * Records user actions. The app has no analytics service here, so they go to the log.
 */
public class EventTracker {

    public static void track(Context context, String eventId) {
        Log.i("EventTracker", eventId);
    }
}
