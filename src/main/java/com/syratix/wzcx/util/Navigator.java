/*
 * Starts activities by class, and posts UI work that is skipped if its activity is closing.
 */
package com.syratix.wzcx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class Navigator {

    public static void start(Context context, Class<?> activity) {
        // A blank intent, so the started activity gets no extras.
        start(new Intent(), context, activity);
    }

    public static void start(Intent intent, Context context, Class<?> activity) {
        // Only the target class is set. Extras and flags the caller put on the intent are kept.
        intent.setClass(context, activity);
        context.startActivity(intent);
    }

    /** Posts the work on the handler, to run unless the activity is finishing by then. */
    public static void runOnHandler(final Activity activity, Handler handler, final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the work runs rather than when it is posted, because the activity
                // may finish while the post waits in the queue.
                if (activity != null && !activity.isFinishing()) {
                    runnable.run();
                }
            }
        });
    }
}
