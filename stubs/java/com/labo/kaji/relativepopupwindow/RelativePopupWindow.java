// Stand-in for RelativePopupWindow (not served): a PopupWindow placed against an anchor.
package com.labo.kaji.relativepopupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {
    public static final int CENTER = 0, ABOVE = 1, BELOW = 2, ALIGN_TOP = 3, ALIGN_BOTTOM = 4;
    public static final int LEFT = 1, RIGHT = 2, ALIGN_LEFT = 3, ALIGN_RIGHT = 4;

    public RelativePopupWindow(Context context) {
        super(context);
    }

    /**
     * Shows the popup against the anchor: vertical is one of CENTER, ABOVE, BELOW, ALIGN_TOP,
     * ALIGN_BOTTOM; horizontal one of CENTER, LEFT, RIGHT, ALIGN_LEFT, ALIGN_RIGHT; then moved by
     * (x, y).
     */
    public void showOnAnchor(View anchor, int vertical, int horizontal, int x, int y) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int left = location[0], top = location[1];
        switch (vertical) {
            case ABOVE: top -= height; break;
            case BELOW: top += anchor.getHeight(); break;
            case ALIGN_BOTTOM: top += anchor.getHeight() - height; break;
            case CENTER: top += (anchor.getHeight() - height) / 2; break;
            default: break;
        }
        switch (horizontal) {
            case LEFT: left -= width; break;
            case RIGHT: left += anchor.getWidth(); break;
            case ALIGN_RIGHT: left += anchor.getWidth() - width; break;
            case CENTER: left += (anchor.getWidth() - width) / 2; break;
            default: break;
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y);
    }
}
