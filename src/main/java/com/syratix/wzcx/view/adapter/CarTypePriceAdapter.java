package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.CarPriceInfo;

import java.util.ArrayList;

public class CarTypePriceAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<CarPriceInfo> items;

    public CarTypePriceAdapter(Context context, ArrayList<CarPriceInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CarPriceInfo getItem(int position) {
        return items.get(position);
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
        ((TextView) convertView.findViewById(R.id.title)).setText(items.get(position).getPrice());
        return convertView;
    }
}
