// Stand-in for GoodView (not served): a short text that floats up from a view and fades.
package com.wx.goodview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView {
    private final PopupWindow popup;
    private final TextView text;

    public GoodView(Context context) {
        text = new TextView(context);
        text.setTextColor(0xFFE53935);
        popup = new PopupWindow(text, -2, -2);
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void show(View anchor) {
        // This uses the anchor's position within its parent, not its on-screen location as the
        // library does.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) anchor.getX(), (int) anchor.getY());
        text.animate().translationY(-60).alpha(0).setDuration(800).withEndAction(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
                text.setTranslationY(0);
                text.setAlpha(1);
            }
        }).start();
    }
}
