/*
 * Binds the one map view of the road-condition screen into mMapView and clears it on unbind. bind
 * throws if the layout has no R.id.mapView.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

// Binds the activity's views (ButterKnife)
public class RoadConditionActivity$$ViewBinder<T extends com.syratix.wzcx.view.activity.RoadConditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
  }

  /**
   * After this runs, mMapView is null, so any later use of the field must check for null.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
  }
}
