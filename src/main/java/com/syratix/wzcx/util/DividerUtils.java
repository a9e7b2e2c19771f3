/*
 * Adds a divider drawn with the given drawable between the rows of a vertical list. Each call adds
 * one more decoration, so calling it twice draws both.
 */
package com.syratix.wzcx.util;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

public class DividerUtils {

    public static void addDivider(RecyclerView recyclerView, Drawable divider) {
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(divider);
        recyclerView.addItemDecoration(decoration);
    }
}
