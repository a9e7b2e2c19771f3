/*
 * Binds the eight views of a weather row holder: two image views (icon and background) and six
 * text views (line, temperature, time, weather description, temperature context and week day).
 * Each id is looked up with findRequiredView and cast to the field's type with castView. A row
 * layout lacking any of these ids, or holding a view of another type, therefore fails at bind
 * time. The field name string is passed along for the error message. unbind nulls all eight fields
 * so the holder stops referring to the views.
 */
package com.syratix.wzcx.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class WeatherAdapter$ViewHolder$$ViewBinder<T extends WeatherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.temperature, "field 'temperature'");
    target.temperature = finder.castView(view, R.id.temperature, "field 'temperature'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.temperature_ds, "field 'temperatureDs'");
    target.temperatureDs = finder.castView(view, R.id.temperature_ds, "field 'temperatureDs'");
    view = finder.findRequiredView(source, R.id.temperature_context, "field 'temperatureContext'");
    target.temperatureContext = finder.castView(view, R.id.temperature_context, "field 'temperatureContext'");
    view = finder.findRequiredView(source, R.id.back_png, "field 'backimage'");
    target.backimage = finder.castView(view, R.id.back_png, "field 'backimage'");
    view = finder.findRequiredView(source, R.id.week, "field 'weekTextView'");
    target.weekTextView = finder.castView(view, R.id.week, "field 'weekTextView'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.line = null;
    target.temperature = null;
    target.time = null;
    target.temperatureDs = null;
    target.temperatureContext = null;
    target.backimage = null;
    target.weekTextView = null;
  }
}
