/*
 * Popup anchored to a view that offers four map status filters and reports the chosen one to a
 * MapMoreListener. The constructor inflates the layout, gathers the four TextViews into
 * statusViews, binds clicks through Butter Knife and marks the all-status row. A tap runs onClick,
 * which first moves the check mark with highlightSelected and then calls the matching listener
 * method. selectStatus moves the mark without notifying anyone. On API 21 and up, showOnAnchor
 * follows the normal show with a circular reveal centred on the anchor.
 */
package com.syratix.wzcx.funct;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.syratix.wzcx.R;

import java.util.ArrayList;

public class MapMoreFunction extends RelativePopupWindow {
    /**
     * Must be set with setListener before any row is tapped, because onClick calls it without a
     * null check.
     */
    private MapMoreListener listener;
    /**
     * Kept to load the check-mark drawable each time highlightSelected runs.
     */
    private Context context;
    TextView allStatusText;
    TextView roadStatusText;
    TextView parkingStatusText;
    TextView wzStatusText;
    /**
     * Fixed list of the four rows that highlightSelected scans, so only the matching row keeps the
     * mark.
     */
    private ArrayList<TextView> statusViews;

    public MapMoreFunction(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_map_more_function, null);
        setContentView(view);

        allStatusText = (TextView) view.findViewById(R.id.all_status);
        roadStatusText = (TextView) view.findViewById(R.id.road_status);
        parkingStatusText = (TextView) view.findViewById(R.id.parking_status);
        wzStatusText = (TextView) view.findViewById(R.id.wz_status);
        statusViews = new ArrayList<>();
        statusViews.add(allStatusText);
        statusViews.add(roadStatusText);
        statusViews.add(parkingStatusText);
        statusViews.add(wzStatusText);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(false);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Has to follow setContentView, since the binder finds the row ids inside view.
        ButterKnife.bind(this,view);
        // On API 21 and up the window animation is disabled so the circular reveal started in showOnAnchor()
        // is the only entrance effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0);
        }
        // Initial state: the all-status row shows the mark before any selection is made.
        highlightSelected(allStatusText);
    }

    // Circular reveal of the popup, centred on the anchor view
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void revealFromView(final View anchor) {
        // Posted so it runs after the shown content is attached and laid out, when its screen
        // position is valid.
        final View contentView = this.getContentView();
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int popupLocation[] = new int[2];
                int anchorLocation[] = new int[2];
                contentView.getLocationOnScreen(popupLocation);
                anchor.getLocationOnScreen(anchorLocation);
                // Converts the anchor centre to popup-local coordinates. For example, an anchor at
                // screen x 900 with width 100 and a popup at x 700 give cx = 900 - 700 + 50 = 250.
                int cx = anchorLocation[0] - popupLocation[0] + anchor.getWidth() / 2;
                int cy = anchorLocation[1] - popupLocation[1] + anchor.getHeight() / 2;
                // Zero specs are UNSPECIFIED, so the measured size is the content's preferred
                // size.
                contentView.measure(0, 0);
                // The radius reaches the corner farthest from the centre. With width 300, height
                // 400, cx 250 and cy -20, this gives hypot(max(250,50), max(-20,420)) =
                // hypot(250,420) ≈ 488.8.
                float endRadius = (float) Math.hypot(Math.max(cx, contentView.getMeasuredWidth() - cx), Math.max(cy, contentView.getMeasuredHeight() - cy));
                Animator anim = ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0.0F, endRadius);
                anim.setDuration(500);
                anim.start();
            }
        });

    }

    /**
     * Matches rows by id, and the argument must be a TextView because of the cast below. The
     * matching row gets the right drawable with bounds set to its minimum size, which
     * setCompoundDrawables needs because it uses whatever bounds the drawable already has. Every
     * other row is cleared.
     */
    private void highlightSelected(View view){
        for (TextView textView : statusViews){
            if (textView.getId() == view.getId()){
                Drawable img_on = context.getResources().getDrawable(R.drawable.right);
                img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                ((TextView)view).setCompoundDrawables(null, null, img_on, null);
            }else {
                textView.setCompoundDrawables(null,null,null,null);
            }
        }
    }

    /**
     * super.showOnAnchor runs first, then the reveal is queued, only on API 21 and up.
     */
    @Override
    public void showOnAnchor(View anchor, int vertical, int horizontal, int x, int y) {
        super.showOnAnchor(anchor, vertical, horizontal, x, y);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            revealFromView(anchor);
        }
    }

    public void setListener(MapMoreListener listener) {
        this.listener = listener;
    }

    public static interface MapMoreListener {
        void onAllStatus();
        void onRoadStatus();
        void onParkingStatus();
        void onWzStatus();
    }

    /**
     * Compares exact, case-sensitive strings "All", "ROAD" and "PARKING". Any other value, such as
     * "all", marks the wz row, and a null status throws on equals. The listener is not notified.
     */
    public void selectStatus(String status){
        if(status.equals("All")){
            highlightSelected(allStatusText);
        }else if(status.equals("ROAD")){
            highlightSelected(roadStatusText);
        }else if(status.equals("PARKING")){
            highlightSelected(parkingStatusText);
        }else {
            highlightSelected(wzStatusText);
        }
    }

    /**
     * The mark moves before dispatch, so it is already updated when the listener runs.
     */
    @OnClick({R.id.all_status,R.id.road_status,R.id.parking_status,R.id.wz_status})
    public void onClick(View view) {
        highlightSelected(view);
        switch (view.getId()) {
            case R.id.all_status:
                listener.onAllStatus();
                break;
            case R.id.road_status:
                listener.onRoadStatus();
                break;
            case R.id.parking_status:
                listener.onParkingStatus();
                break;
            case R.id.wz_status:
                listener.onWzStatus();
                break;
        }
    }
}
