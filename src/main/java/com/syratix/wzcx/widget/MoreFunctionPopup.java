/*
 * Shows a popup menu with three items and forwards their clicks to a MenuActionListener. The
 * constructor inflates the menu layout, binds its clicks and sizes the window to its content.
 * showOnAnchor places the popup relative to an anchor view and dims the host window. dismiss is
 * held back while an optional animator runs, and every item click calls dismiss first, then the
 * matching listener method.
 */
package com.syratix.wzcx.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.syratix.wzcx.R;

public class MoreFunctionPopup extends RelativePopupWindow {

    /**
     * Set from outside through setAnimator; while it is running, dismiss does nothing.
     */
    private ObjectAnimator animator;

    public void setAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    /**
     * Must be set through setListener before any item is clicked, because onClick calls it
     * directly.
     */
    private MenuActionListener menuListener;
    public interface MenuActionListener{
        void onAddCar();
        void onDeductMarks();
        void onRefresh();
    }

    public MoreFunctionPopup(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_more_function, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Animation style 0 turns off the popup window's enter and exit animation on Lollipop
            // and later.
            setAnimationStyle(0);
        }
    }

    @Override
    public void showOnAnchor(View anchor, int vertical, int horizontal, int x, int y) {
        super.showOnAnchor(anchor, vertical, horizontal, x, y);
        // The anchor's context must be an Activity, or this cast throws. Setting alpha to 0.5
        // makes the host window half transparent.
        Window window=((Activity)anchor.getContext()).getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.alpha=0.5f;
        window.setAttributes(lp);
    }

    public void setListener(MenuActionListener listener) {
        menuListener=listener;
    }

    @Override
    public void dismiss() {
        if(animator == null || !animator.isRunning())
            super.dismiss();
    }

    @OnClick({R.id.add_car,R.id.deduct_marks,R.id.refresh})
    public void onClick(View view){
        // dismiss runs before the listener, so the callback runs with the popup closed unless the
        // animator is still running.
        dismiss();
        switch (view.getId()){
            case R.id.add_car:
                menuListener.onAddCar();
                break;
            case R.id.deduct_marks:
                menuListener.onDeductMarks();
                break;
            case R.id.refresh:
                menuListener.onRefresh();
                break;
        }
    }
}
