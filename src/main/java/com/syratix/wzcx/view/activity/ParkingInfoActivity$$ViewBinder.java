/*
 * Connects ParkingInfoActivity to its layout. bind looks up each view by id in the given source
 * and stores the map view and the two zoom buttons in the activity's fields. It also routes clicks
 * on seven views to the activity's single onClick, which then branches on the view id. unbind
 * clears only the three stored fields.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.syratix.wzcx.R;

public class ParkingInfoActivity$$ViewBinder<T extends ParkingInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names what needed it, so
    // every id used here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.add, "field 'addimageView' and method 'onClick'");
    target.addimageView = finder.castView(view, R.id.add, "field 'addimageView'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a burst of
    // taps on one view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.minus, "field 'minusimageView' and method 'onClick'");
    target.minusimageView = finder.castView(view, R.id.minus, "field 'minusimageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views only get a click listener and no field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.fresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.more_function, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.road_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.screen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the three field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.addimageView = null;
    target.minusimageView = null;
  }
}
