package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syratix.wzcx.R;

import java.util.ArrayList;

public class CarBrandAdapter extends BaseAdapter {
    private final ArrayList<String> brands;
    private final Context context;

    public CarBrandAdapter(ArrayList<String> brands, Context context) {
        this.brands = brands;
        this.context = context;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public String getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_frgament_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(brands.get(position));
        return convertView;
    }
}
