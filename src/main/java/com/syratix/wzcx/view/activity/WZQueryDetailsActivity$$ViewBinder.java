/*
 * Binds the violation-detail layout's views to WZQueryDetailsActivity fields and clears them on
 * unbind. Each id is looked up in the source, cast to the field's type and assigned. The
 * city_change view is both stored and given a click listener that calls the activity's onClick.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.syratix.wzcx.R;

public class WZQueryDetailsActivity$$ViewBinder<T extends com.syratix.wzcx.view.activity.WZQueryDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = finder.castView(view, R.id.place, "field 'place'");
    view = finder.findRequiredView(source, R.id.context, "field 'context'");
    target.context = finder.castView(view, R.id.context, "field 'context'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.fen, "field 'fen'");
    target.fen = finder.castView(view, R.id.fen, "field 'fen'");
    // The description names both the field and the method, so a missing city_change view is
    // reported for both uses.
    view = finder.findRequiredView(source, R.id.city_change, "field 'cityChange' and method 'onClick'");
    target.cityChange = finder.castView(view, R.id.city_change, "field 'cityChange'");
    // Clicks are debounced before they reach the target's no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    // unbind only drops the reference to the map view; the activity drives the map's lifecycle in
    // its own onResume, onPause and onDestroy.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  @Override
  public void unbind(T target) {
    target.place = null;
    target.context = null;
    target.time = null;
    target.status = null;
    target.money = null;
    target.fen = null;
    target.cityChange = null;
    target.mapView = null;
  }
}
