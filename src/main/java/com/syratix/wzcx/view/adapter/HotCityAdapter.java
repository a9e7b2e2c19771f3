/*
 * Shows a grid of city names and, on a tap, hands the listener a new CityModel with only its full
 * name set. The names list given to the three-argument constructor is kept by reference; the
 * two-argument constructor starts with a new empty list.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.CityModel;
import com.syratix.wzcx.view.listener.CityChooseListener;

import java.util.ArrayList;

/**
 * A grid of city names; a tap chooses the city.
 */
public class HotCityAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> cityNames;
    private final CityChooseListener listener;

    public HotCityAdapter(Context context, CityChooseListener listener) {
        this(context, new ArrayList<String>(), listener);
    }

    public HotCityAdapter(Context context, ArrayList<String> cityNames, CityChooseListener listener) {
        this.context = context;
        this.cityNames = cityNames;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cityNames.size();
    }

    @Override
    public String getItem(int position) {
        return cityNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; the item layout's root must be a TextView,
        // or the cast fails.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_hot_city, parent, false));
        view.setText(cityNames.get(position));
        // The click listener is replaced on every bind, so a recycled view reports the name of the
        // row it now shows, looked up by the captured position at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the full name is set; every other CityModel field stays at its default, so
                // the receiver cannot rely on them.
                CityModel city = new CityModel();
                city.setAll_name(cityNames.get(position));
                listener.onCitySelected(city);
            }
        });
        return view;
    }
}
