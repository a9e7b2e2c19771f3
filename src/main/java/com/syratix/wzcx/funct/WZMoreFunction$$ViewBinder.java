/*
 * Butter Knife binder for the WZMoreFunction popup. bind finds the required edit_car and
 * history_wz views in source and routes their debounced clicks to the target's onClick.
 */
package com.syratix.wzcx.funct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

public class WZMoreFunction$$ViewBinder<T extends com.syratix.wzcx.funct.WZMoreFunction> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is missing, the error names onClick as the binding that needed it.
    view = finder.findRequiredView(source, R.id.edit_car, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.history_wz, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * No fields were bound, so there is nothing to release.
   */
  @Override
  public void unbind(T target) {
  }
}
