/*
 * List adapter that shows one row per CarPriceInfo, writing each item's price into the row's title
 * text view. Rows are recycled: a new row is inflated only when convertView is null, and its
 * ViewHolder is stored as the view tag for later reuse.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.CarPriceInfo;

import java.util.List;

public class CarPicBrandAdapter extends BaseAdapter {
    private Context context;
    private List<CarPriceInfo> brands;
    public CarPicBrandAdapter(Context context, List<CarPriceInfo> brands) {
        this.context = context;
        this.brands = brands;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands == null ? null : brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_frgament_title, parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder in the tag, so no view lookup is repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv.setText(brands.get(position).getPrice());

        return convertView;
    }



    static class ViewHolder {
        @Bind(R.id.title) TextView tv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
