/*
 * Shows the routes found in a ListView, laid out by RouteLineAdapter according to the route type.
 * A tap passes the row's position to the listener, if one is set, and then closes the dialog. The
 * ListView has no header rows, so the position is the route's index in the list that was passed
 * in.
 */
package com.syratix.wzcx.util.map;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.search.core.RouteLine;
import com.syratix.wzcx.view.activity.ParkingInfoActivity;
import com.syratix.wzcx.view.adapter.RouteLineAdapter;

import java.util.List;

/**
 * Lists the routes found; choosing one hands its index on.
 */
public class RouteSelectDialog extends Dialog {
    private ParkingInfoActivity.RouteSelectListener listener;

    public RouteSelectDialog(Context context, List<? extends RouteLine> lines, RouteLineAdapter.RouteType type) {
        super(context);
        setTitle("选择路线");
        ListView list = new ListView(context);
        list.setAdapter(new RouteLineAdapter(context, lines, type));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onRouteSelected(position);
                }
                // The dialog closes even when no listener is set, so any tap ends the choice.
                dismiss();
            }
        });
        setContentView(list);
    }

    /**
     * Can be set after the dialog is built, because the listener is read only when a row is
     * tapped.
     */
    public void setRouteSelectListener(ParkingInfoActivity.RouteSelectListener listener) {
        this.listener = listener;
    }
}
