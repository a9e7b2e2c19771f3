/*
 * Binds the map screen's single required MapView by id in bind, failing if the layout lacks it,
 * and clears the field in unbind.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.syratix.wzcx.R;

public class HighViolationActivity$$ViewBinder<T extends HighViolationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
  }
}
