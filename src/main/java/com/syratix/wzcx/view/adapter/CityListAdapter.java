/*
 * Backs a list of CityModel cities, showing each full name and a letter header on the first row of
 * each run of equal initials. The header is decided by comparing each row with the one above it,
 * so the list must already be sorted by initial for each letter to appear only once. getCities
 * exposes the very list the adapter reads, so changes made through it show after
 * notifyDataSetChanged.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The cities, each row with its initial above it where the initial changes.
 */
public class CityListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<CityModel> cities;

    /**
     * Wraps one city; getItem builds a new wrapper on each call, so two calls for the same row
     * give different objects around the same model.
     */
    public static class Item {
        public final CityModel model;

        Item(CityModel model) {
            this.model = model;
        }
    }

    public CityListAdapter(Context context, ArrayList<CityModel> cities) {
        this.context = context;
        this.cities = cities;
    }

    public List<CityModel> getCities() {
        return cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Item getItem(int position) {
        return new Item(cities.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        }
        CityModel city = cities.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.letter);
        // E.g. initials A, A, B: row 0 shows "A", row 1 hides its header, row 2 shows "B".
        // Visibility is set in both cases because a recycled view keeps the previous row's state.
        boolean first = position == 0 || !cities.get(position - 1).getInitial().equals(city.getInitial());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(city.getInitial());
        ((TextView) convertView.findViewById(R.id.name)).setText(city.getAll_name());
        return convertView;
    }
}
