/*
 * Binds the weather screen's title, toolbar, list and city-selector views to WeatherActivity
 * fields, and clears them on unbind. The city-selector view also gets a debounced click listener
 * that forwards to the activity's onClick, which opens the city picker.
 */
package com.syratix.wzcx.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

public class WeatherActivity$$ViewBinder<T extends com.syratix.wzcx.view.activity.WeatherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.weatherlist, "field 'weatherlist'");
    target.weatherlist = finder.castView(view, R.id.weatherlist, "field 'weatherlist'");
    // If city_change is missing, binding fails with a message naming both the field and the
    // onClick method.
    view = finder.findRequiredView(source, R.id.city_change, "field 'cityChange' and method 'onClick'");
    target.cityChange = finder.castView(view, R.id.city_change, "field 'cityChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four fields are nulled; nothing here removes the click listener from the view.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.weatherlist = null;
    target.cityChange = null;
  }
}
