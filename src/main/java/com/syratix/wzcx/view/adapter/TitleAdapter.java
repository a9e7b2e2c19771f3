/*
 * Base for the simple list and grid adapters: a subclass says how an item becomes its title, and
 * this class inflates the title row layout, reuses recycled rows and writes the title into the
 * row. The list is kept by reference, so callers that change it must call notifyDataSetChanged for
 * the rows to follow.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syratix.wzcx.R;

import java.util.List;

/**
 * A grid or list of items, each shown by its title.
 */
public abstract class TitleAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;

    protected TitleAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Called once per bind with the item at the row's position, whose result goes straight into
     * the row's title view.
     */
    protected abstract String title(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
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
        ((TextView) convertView.findViewById(R.id.title)).setText(title(items.get(position)));
        return convertView;
    }
}
