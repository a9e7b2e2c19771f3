/*
 * Popup with two actions, edit car and history wz, forwarded to a WZMoreListener. The constructor
 * inflates the layout, sizes the window to its content, binds clicks with Butter Knife and clears
 * the window animation on API 21 and up. showOnAnchor then adds a circular reveal from the anchor.
 * Unlike MapMoreFunction, this class keeps no selection state.
 */
package com.syratix.wzcx.funct;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.syratix.wzcx.R;

public class WZMoreFunction extends RelativePopupWindow {
    /**
     * Set through setListener before any tap, because onClick uses it directly.
     */
    private WZMoreListener listener;

    public WZMoreFunction(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_wz_more_function, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(false);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come after setContentView so both ids are found in the inflated view.
        ButterKnife.bind(this,view);
        // With the window animation removed, the posted reveal is the only entrance effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0);
        }
    }

    // Circular reveal of the popup, centred on the anchor view
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void revealFromView(final View anchor) {
        final View contentView = this.getContentView();
        // Runs after layout, when the on-screen positions of popup and anchor are known.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int popupLocation[] = new int[2];
                int anchorLocation[] = new int[2];
                contentView.getLocationOnScreen(popupLocation);
                anchor.getLocationOnScreen(anchorLocation);
                // Anchor centre in popup coordinates. For example, an anchor at left 40 with width
                // 80 and a popup at left 0 give cx = 40 + 40 = 80.
                int cx = anchorLocation[0] - popupLocation[0] + anchor.getWidth() / 2;
                int cy = anchorLocation[1] - popupLocation[1] + anchor.getHeight() / 2;
                contentView.measure(0, 0);
                // The radius reaches the farthest corner, so the circle ends covering all content.
                // With width 200, height 120, cx 80 and cy 10, it is hypot(120, 110) ≈ 162.8.
                float endRadius = (float) Math.hypot(Math.max(cx, contentView.getMeasuredWidth() - cx), Math.max(cy, contentView.getMeasuredHeight() - cy));
                Animator anim = ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0.0F, endRadius);
                anim.setDuration(500);
                anim.start();
            }
        });

    }

    /**
     * super.showOnAnchor runs first. The reveal is posted afterwards, on API 21 and up only.
     */
    @Override
    public void showOnAnchor(View anchor, int vertical, int horizontal, int x, int y) {
        super.showOnAnchor(anchor, vertical, horizontal, x, y);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            revealFromView(anchor);
        }
    }

    public void setListener(WZMoreListener listener) {
        this.listener = listener;
    }

    public static interface WZMoreListener {
        void onEditCar();
        void onHistoryWz();
    }

    @OnClick({R.id.edit_car,R.id.history_wz})
    public void onClick(View view) {
        // Any other id is ignored, and no highlight is kept for the tapped row.
        switch (view.getId()) {
            case R.id.edit_car:
                listener.onEditCar();
                break;
            case R.id.history_wz:
                listener.onHistoryWz();
                break;
        }
    }
}
