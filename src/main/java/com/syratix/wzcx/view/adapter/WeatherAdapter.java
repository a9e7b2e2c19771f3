/*
 * List adapter that shows one row per WeatherInfo: temperature, weather text, date, week day and
 * an extra text, plus an icon and a background image loaded by Glide. Rows are recycled through a
 * ViewHolder kept in the view tag. Each bind rewrites those views, so nothing from the previous
 * item remains.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.WeatherInfo;

import java.util.ArrayList;

public class WeatherAdapter extends BaseAdapter {
    private ArrayList<WeatherInfo> weatherList;
    private Context context;

    public WeatherAdapter(ArrayList<WeatherInfo> weatherList, Context context) {
        this.weatherList = weatherList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null, because the count is read from it directly.
        return weatherList.size();
    }

    @Override
    public Object getItem(int position) {
        return weatherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.weather_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WeatherInfo weather = weatherList.get(position);

        viewHolder.temperature.setText(weather.getTemperature());
        viewHolder.temperatureDs.setText(weather.getWeather());
        viewHolder.time.setText(weather.getDate());
        viewHolder.weekTextView.setText(weather.getWeek());
        // Each Glide load targets the holder's own image view, so on a recycled row the new
        // request replaces the one made for the earlier item.
        Glide.with(context).load(weather.getImgurl())
                .into(viewHolder.image);
        Glide.with(context).load(weather.getPng())
                .into(viewHolder.backimage);
        viewHolder.temperatureContext.setText(weather.getXiche());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.line)
        TextView line;
        @Bind(R.id.temperature)
        TextView temperature;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.temperature_ds)
        TextView temperatureDs;
        @Bind(R.id.temperature_context)
        TextView temperatureContext;
        @Bind(R.id.back_png)
        ImageView backimage;
        @Bind(R.id.week)
        TextView weekTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
