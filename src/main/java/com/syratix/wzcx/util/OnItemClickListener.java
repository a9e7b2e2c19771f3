/*
 * Creates the gesture detector at the first touch, using the list's context, and feeds it every
 * touch event after that. Its single-tap callback finds the item view under the finger and turns
 * its adapter position into a data index. Both callbacks return false, so the list still scrolls
 * and its views still get their own clicks.
 */
package com.syratix.wzcx.util;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Reports a tap on an item of a list whose adapter is a BaseQuickAdapter, by data position.
 */
public abstract class OnItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private GestureDetector detector;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent event) {
        // The detector and its tap callback keep the RecyclerView from this first call, so an
        // instance is tied to that one list.
        if (detector == null) {
            detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                        // Adapter positions count header views first, so subtracting them gives
                        // the index in getData. Example: with one header, the first data item is
                        // at adapter position 1 and is reported as 0.
                        int position = recyclerView.getChildAdapterPosition(child) - adapter.getHeaderLayoutCount();
                        // Headers give negative values and views after the data give values past
                        // the end, so neither is reported.
                        if (position >= 0 && position < adapter.getData().size()) {
                            onItemClick(adapter, child, position);
                        }
                    }
                    // Not consuming the tap leaves it for the item's own click listeners.
                    return false;
                }
            });
        }
        detector.onTouchEvent(event);
        return false;
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
