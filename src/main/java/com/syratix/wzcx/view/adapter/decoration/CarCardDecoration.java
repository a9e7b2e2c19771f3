/*
 * Gives the first card 28dp of space on its left and every card 16dp on its right, converting both
 * to pixels once in the constructor.
 */
package com.syratix.wzcx.view.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the home screen's cards: 28dp before the first, 16dp after each.
 */
public class CarCardDecoration extends RecyclerView.ItemDecoration {
    private final int first;
    private final int gap;

    public CarCardDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // E.g. density 2.0 gives 56px and 32px; the int cast drops any fraction, so density 1.5
        // gives 42px and 24px.
        first = (int) (28 * density);
        gap = (int) (16 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition is the position in the adapter, so only the real first card gets
        // the lead space, however far the list has scrolled.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? first : 0;
        outRect.right = gap;
    }
}
