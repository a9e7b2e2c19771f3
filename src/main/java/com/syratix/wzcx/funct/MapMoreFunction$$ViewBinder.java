/*
 * Butter Knife binder that wires the four status rows of a MapMoreFunction to its onClick method.
 * bind looks up each id in source with findRequiredView, which throws if the view is missing. Each
 * row gets a DebouncingOnClickListener, so a burst of taps yields one forwarded click.
 */
package com.syratix.wzcx.funct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

public class MapMoreFunction$$ViewBinder<T extends com.syratix.wzcx.funct.MapMoreFunction> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error raised when all_status is not in the layout.
    view = finder.findRequiredView(source, R.id.all_status, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.road_status, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.parking_status, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.wz_status, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * bind assigns no fields on the target, only listeners on views, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
