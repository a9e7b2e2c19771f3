/*
 * Adds the given pixel space below each item and half of it on each side, so items side by side
 * end up one full space apart.
 */
package com.syratix.wzcx.view.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same space below and beside every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // Integer halving drops the remainder: a space of 15 gives 7 on each side, so neighbours
        // are 14 apart.
        outRect.left = space / 2;
        outRect.right = space / 2;
    }
}
