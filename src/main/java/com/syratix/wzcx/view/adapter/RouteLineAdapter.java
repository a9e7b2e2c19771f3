/*
 * Lists route lines, one TextView per row built in code, with the route's one-based number and its
 * distance followed by the meter unit.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.List;

/**
 * A row per route: its number and length.
 */
public class RouteLineAdapter extends BaseAdapter {
    private final Context context;
    private final List<? extends RouteLine> lines;

    public enum RouteType {
        DRIVING_ROUTE
    }

    public RouteLineAdapter(Context context, List<? extends RouteLine> lines, RouteType type) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public RouteLine getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast is only applied to a recycled view, and every view this adapter makes is a
        // TextView.
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        // 16dp converted to pixels by the screen density, e.g. density 3 gives 48px of padding on
        // each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // Position 0 is labelled route 1; the distance is the integer RouteLine.getDistance
        // returns, joined directly to the unit.
        view.setText("路线" + (position + 1) + "  " + lines.get(position).getDistance() + "米");
        return view;
    }
}
